package app.map;

/**
 * Built once at class load, so every use shares the same instance. Each entry pairs a fixed
 * integer with one body, and the integers are all distinct; a new entry needs one of its own.
 */
public abstract class SettingKeys {
    public static final c0.a_2 loadingStateLambda = new c0.a_2(555326413, ComposableLambdas.loadingState, false);
    public static final c0.a_2 darkModeIconLambda = new c0.a_2(1946375267, ComposableLambdas.darkModeIcon, false);
    public static final c0.a_2 testerCodeSectionLambda = new c0.a_2(2127187051, ComposableLambdas.testerCodeSection, false);
    public static final c0.a_2 voiceMenuItemsLambda = new c0.a_2(1950347671, VoiceMenuItems.instance, false);
    public static final c0.a_2 fixSuggestionSectionLambda = new c0.a_2(311497399, ComposableLambdas.fixSuggestionSection, false);
    public static final c0.a_2 eyesOnRoadDialogLambda = new c0.a_2(1647680616, ComposableLambdas.eyesOnRoadDialog, false);
    public static final c0.a_2 destinationWarningLambda = new c0.a_2(1253276777, ComposableLambdas.destinationWarning, false);
    public static final c0.a_2 microphoneDialogLambda = new c0.a_2(-95819246, ComposableLambdas.microphoneDialog, false);
    public static final c0.a_2 microphonePermissionTextLambda = new c0.a_2(-419827629, ComposableLambdas.microphonePermissionText, false);
    public static final c0.a_2 favoritesRemoveDialogLambda = new c0.a_2(312306887, ComposableLambdas.favoritesRemoveDialog, false);
}
