/*
 * Holds the arguments of one of two composable calls and replays that call with the composer
 * passed to invoke. Mode 0 replays OfflineScreens.showDownloadArea and any other mode replays
 * AppUiUtils.showText. The generic fields are cast according to the mode, so their types must
 * match the chosen target or invoke throws ClassCastException.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionBinder implements Function2<Object, Object, Object> {

    public final int mode;
    public final Object value;
    public final long number;
    public final Object extra;
    public final int changed;

    public ActionBinder(Object value, long number, Object extra, int changed, int mode) {
        this.mode = mode;
        this.value = value;
        this.number = number;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The flags argument is ignored. Each branch passes the stored changed mask with its
        // lowest bit set through updateChangedFlags. Mode 0 reads value as MapCameraState and
        // extra as Function0, while other modes read value as String and extra as Modifier.
        switch (this.mode) {
            case 0: {
                OfflineScreens.showDownloadArea(
                        (app.map.MapCameraState) this.value,
                        this.number,
                        (Function0) this.extra,
                        (androidx.compose.runtime.Composer) composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
                );
                return Unit.INSTANCE;
            }
            default: {
                AppUiUtils.showText(
                        (String) this.value,
                        this.number,
                        (androidx.compose.ui.Modifier) this.extra,
                        (androidx.compose.runtime.Composer) composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
