/*
 * Defers a call to one of four composables inside a Function2 that receives a Composer and an
 * Integer. caseIndex picks AppUiUtils.drawColorPicker for 0, OfflineScreens.showSavedAreas for 1,
 * AppUiUtils.outlinedButton for 2 and AppUiUtils.voiceRow for any other value. The Object fields
 * are cast to the parameter types of the chosen call, and the stored changedFlags is passed on
 * with its low bit set, after updateChangedFlags. The Integer argument is unboxed but not used,
 * and the result is always Unit.
 */
package app.map;

import java.util.List;

public final class SettingsRowLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final long duration;
    public final Object settings;
    public final Object firstAction;
    public final int changedFlags;
    public final Object secondAction;

    /**
     * Fixes caseIndex at 1, the saved-areas branch, with typed parameters for that call.
     */
    public SettingsRowLambda(MapCameraState mapState, long duration, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, int changedFlags) {
        this.caseIndex = 1;
        this.settings = mapState;
        this.duration = duration;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changedFlags = changedFlags;
    }

    /**
     * The types must fit caseIndex. For 0: List, Long, Function1. For 2: String, Function0, androidx.compose.ui.Modifier. For
     * any other value except 1: VoiceState, String, Function0.
     */
    public SettingsRowLambda(Object settings, Object firstAction, long duration, Object secondAction, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.settings = settings;
        this.firstAction = firstAction;
        this.duration = duration;
        this.secondAction = secondAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (caseIndex) {
            case 0: {
                // The Integer argument is cast and unboxed, so a null or non-Integer value throws,
                // but the value itself is ignored. The flags come from changedFlags.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                ((Integer) arg2).intValue();
                // The low bit of changedFlags is forced on before it goes through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags.
                AppUiUtils.drawColorPicker((List) this.settings, (Long) this.firstAction, this.duration, (kotlin.jvm.functions.Function1) this.secondAction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                ((Integer) arg2).getClass();
                // Example: a stored changedFlags of 4 becomes 5 before updateChangedFlags, while
                // an odd value is unchanged by the OR.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) this.firstAction;

                OfflineScreens.showSavedAreas((MapCameraState) this.settings, this.duration, firstAction, (kotlin.jvm.functions.Function0) this.secondAction, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                ((Integer) arg2).intValue();
                AppUiUtils.outlinedButton((String) this.settings, (kotlin.jvm.functions.Function0) this.firstAction, this.duration, (androidx.compose.ui.Modifier) this.secondAction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            // Taken for any caseIndex other than 0, 1 and 2.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                ((Integer) arg2).intValue();
                AppUiUtils.voiceRow((VoiceState) this.settings, (String) this.firstAction, this.duration, (kotlin.jvm.functions.Function0) this.secondAction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
