/*
 * Builds the route option buttons inside a Compose FlowRow: a Drive and a Walk toggle, the No
 * highways and No tolls toggles only when not walking, then Save, Set Home, Set Work and a demo
 * button. Each button goes through AppUiUtils.ToggleLabelButton with the shared spacing value and
 * a callback captured in the constructor. The two mode callbacks are TravelModeSetter objects held
 * in the composer's remembered slots and rebuilt only when onModeSelected changes, so
 * recompositions reuse them.
 */
package app.map;

public final class RouteOptionsContent implements kotlin.jvm.functions.Function3 {
    public final boolean $avoidHighways;
    public final boolean $avoidTolls;
    public final kotlin.jvm.functions.Function0 $onAvoidHighways;
    public final kotlin.jvm.functions.Function0 $onAvoidTolls;
    public final kotlin.jvm.functions.Function0 $onDemo;
    public final kotlin.jvm.functions.Function0 $onSave;
    public final kotlin.jvm.functions.Function0 $onSetHome;
    public final kotlin.jvm.functions.Function0 $onSetWork;
    public final kotlin.jvm.functions.Function1 $onModeSelected;
    public final long $spacing;
    public final boolean $walkMode;

    public RouteOptionsContent(boolean walkMode, long spacing, kotlin.jvm.functions.Function1 onModeSelected, boolean avoidHighways, kotlin.jvm.functions.Function0 onAvoidHighways, boolean avoidTolls, kotlin.jvm.functions.Function0 onAvoidTolls, kotlin.jvm.functions.Function0 onSave, kotlin.jvm.functions.Function0 onSetHome, kotlin.jvm.functions.Function0 onSetWork, kotlin.jvm.functions.Function0 onDemo) {
        this.$walkMode = walkMode;
        this.$spacing = spacing;
        this.$onModeSelected = onModeSelected;
        this.$avoidHighways = avoidHighways;
        this.$onAvoidHighways = onAvoidHighways;
        this.$avoidTolls = avoidTolls;
        this.$onAvoidTolls = onAvoidTolls;
        this.$onSave = onSave;
        this.$onSetHome = onSetHome;
        this.$onSetWork = onSetWork;
        this.$onDemo = onDemo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.foundation.layout.FlowRowScope flowRowScope = (androidx.compose.foundation.layout.FlowRowScope) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int changedFlags = ((Number) obj3).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowRowScope, "$this$FlowRow");
        // The body runs unless the masked change flags equal 16 and the composer also reports it
        // may skip. In that case skipToGroupEnd keeps the buttons emitted last time.
        if ((changedFlags & 17) != 16 || !composer.getSkipping()) {
            boolean walkMode = this.$walkMode;
            boolean driveMode = !walkMode;
            // Each composer.startReplaceGroup call here is closed by a composer.endReplaceGroup() after its block, even
            // when the block's if is false. Keep them paired and keep the keys distinct.
            composer.startReplaceGroup(1620496458);
            kotlin.jvm.functions.Function1 onModeSelected = this.$onModeSelected;
            // Re-create the mode callbacks only when the handler changed
            boolean driveChanged = composer.changed(onModeSelected);
            // On the first composition rememberedValue returns Composer.Companion.getEmpty(), so
            // the setter is always created once there and stored with updateRememberedValue.
            Object driveAction = composer.rememberedValue();
            if (driveChanged || driveAction == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // The first argument is 2 for the Drive button and 3 for the Walk button below,
                // and both wrap the same onModeSelected handler.
                driveAction = new TravelModeSetter(2, onModeSelected);
                composer.updateRememberedValue(driveAction);
            }
            composer.endReplaceGroup();
            // driveMode is the negation of walkMode, so exactly one of Drive and Walk is shown as
            // on. For example, walkMode false turns Drive on and Walk off.
            AppUiUtils.ToggleLabelButton("\ud83d\ude97 Drive", driveMode, this.$spacing, false, (kotlin.jvm.functions.Function0) driveAction, composer, 6);
            composer.startReplaceGroup(1620498697);
            boolean walkChanged = composer.changed(onModeSelected);
            Object walkAction = composer.rememberedValue();
            if (walkChanged || walkAction == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                walkAction = new TravelModeSetter(3, onModeSelected);
                composer.updateRememberedValue(walkAction);
            }
            composer.endReplaceGroup();
            AppUiUtils.ToggleLabelButton("\ud83d\udeb6 Walk", this.$walkMode, this.$spacing, false, (kotlin.jvm.functions.Function0) walkAction, composer, 6);
            // This group is opened and closed whether or not the toggle is shown, which keeps the
            // group structure the same in walk and drive modes.
            composer.startReplaceGroup(1620499741);
            if (!walkMode) {
                long spacing = this.$spacing;
                AppUiUtils.ToggleLabelButton("No highways", this.$avoidHighways, spacing, false, this.$onAvoidHighways, composer, 6);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1620502398);
            if (!walkMode) {
                long spacing = this.$spacing;
                AppUiUtils.ToggleLabelButton("No tolls", this.$avoidTolls, spacing, false, this.$onAvoidTolls, composer, 6);
            }
            composer.endReplaceGroup();
            AppUiUtils.ToggleLabelButton("\u2606 Save", false, this.$spacing, false, this.$onSave, composer, 54);
            AppUiUtils.ToggleLabelButton("Set Home", false, this.$spacing, false, this.$onSetHome, composer, 54);
            AppUiUtils.ToggleLabelButton("Set Work", false, this.$spacing, false, this.$onSetWork, composer, 54);
            // The demo label follows the mode, reading Demo walk when walkMode is true and Demo
            // drive otherwise. This button and the three above always pass false as their toggle
            // state.
            AppUiUtils.ToggleLabelButton(walkMode ? "Demo walk" : "Demo drive", false, this.$spacing, false, this.$onDemo, composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
