/*
 * Holds ten ComposableLambda singletons created once when the class loads, so every use shares the
 * same instance. Each wraps one composable body: nine come from ComposableLambdas and one from
 * VoiceMenuItems.instance. Read the third argument, not the field name, to see what each instance
 * draws.
 */
package app.map;

public abstract class SettingKeys {
    /**
     * composableLambdaInstance takes an integer key, a tracked flag and the body. The key
     * identifies the lambda to Compose, and false creates the instance with tracking disabled.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda loadingStateLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(555326413, false, ComposableLambdas.PLACE_SAVE_SHEET);
    public static final androidx.compose.runtime.internal.ComposableLambda darkModeIconLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1946375267, false, ComposableLambdas.BANNER);
    public static final androidx.compose.runtime.internal.ComposableLambda testerCodeSectionLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2127187051, false, ComposableLambdas.TESTER_CODE_LABEL);
    /**
     * This is the only body here that is not taken from ComposableLambdas.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda voiceMenuItemsLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1950347671, false, VoiceMenuItems.instance);
    public static final androidx.compose.runtime.internal.ComposableLambda fixSuggestionSectionLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(311497399, false, ComposableLambdas.FEEDBACK_LABEL);
    public static final androidx.compose.runtime.internal.ComposableLambda eyesOnRoadDialogLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1647680616, false, ComposableLambdas.EYES_ON_ROAD_TITLE);
    public static final androidx.compose.runtime.internal.ComposableLambda destinationWarningLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1253276777, false, ComposableLambdas.EYES_ON_ROAD_TEXT);
    public static final androidx.compose.runtime.internal.ComposableLambda microphoneDialogLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-95819246, false, ComposableLambdas.MICROPHONE_TITLE);
    public static final androidx.compose.runtime.internal.ComposableLambda microphonePermissionTextLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-419827629, false, ComposableLambdas.MICROPHONE_TEXT);
    public static final androidx.compose.runtime.internal.ComposableLambda favoritesRemoveDialogLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(312306887, false, ComposableLambdas.REMOVE_FAVORITE_TITLE);
}
