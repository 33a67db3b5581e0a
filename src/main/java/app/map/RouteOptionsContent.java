package app.map;

/**
 * FlowRow content for route options: travel-mode toggles, drive-only avoid toggles, then save,
 * home, work and demo buttons.
 */
public final class RouteOptionsContent implements w2.f_2 {
    public final boolean $avoidHighways;
    public final boolean $avoidTolls;
    public final w2.a_2 $onAvoidHighways;
    public final w2.a_2 $onAvoidTolls;
    public final w2.a_2 $onDemo;
    public final w2.a_2 $onSave;
    public final w2.a_2 $onSetHome;
    public final w2.a_2 $onSetWork;
    public final w2.c_2 $onModeSelected;
    public final long $spacing;
    public final boolean $walkMode;

    public RouteOptionsContent(boolean walkMode, long spacing, w2.c_2 onModeSelected, boolean avoidHighways, w2.a_2 onAvoidHighways, boolean avoidTolls, w2.a_2 onAvoidTolls, w2.a_2 onSave, w2.a_2 onSetHome, w2.a_2 onSetWork, w2.a_2 onDemo) {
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
    public final Object f(Object obj, Object obj2, Object obj3) {
        F.V_2 flowRowScope = (F.V_2) obj;
        U.p_2 composer = (U.p_2) obj2;
        int changedFlags = ((Number) obj3).intValue();
        x2.l_2.e(flowRowScope, "$this$FlowRow");
        // Only the bits under mask 17 are tested, so other flag bits never force the buttons to be
        // emitted again.
        if ((changedFlags & 17) != 16 || !composer.C()) {
            boolean walkMode = this.$walkMode;
            boolean driveMode = !walkMode;
            // Each composer.V call here is closed by a composer.q(false) after its block, even
            // when the block's if is false. Keep them paired and keep the keys distinct.
            composer.V(1620496458);
            w2.c_2 onModeSelected = this.$onModeSelected;
            // Re-create the mode callbacks only when the handler changed
            boolean driveChanged = composer.g(onModeSelected);
            Object driveAction = composer.L();
            if (driveChanged || driveAction == U.l_2.a) {
                // The drive and walk setters differ only in the number given to TravelModeSetter,
                // 2 for drive and 3 for walk.
                driveAction = new TravelModeSetter(2, onModeSelected);
                composer.e0(driveAction);
            }
            composer.q(false);
            // Drive is selected as the negation of walkMode, so exactly one mode toggle is ever
            // selected.
            AppUtils.ToggleLabelButton("\ud83d\ude97 Drive", driveMode, this.$spacing, false, (w2.a_2) driveAction, composer, 6);
            composer.V(1620498697);
            boolean walkChanged = composer.g(onModeSelected);
            Object walkAction = composer.L();
            if (walkChanged || walkAction == U.l_2.a) {
                walkAction = new TravelModeSetter(3, onModeSelected);
                composer.e0(walkAction);
            }
            composer.q(false);
            AppUtils.ToggleLabelButton("\ud83d\udeb6 Walk", this.$walkMode, this.$spacing, false, (w2.a_2) walkAction, composer, 6);
            composer.V(1620499741);
            // The highway and toll toggles are emitted only in drive mode. Walking hides them, but
            // their groups are still opened and closed.
            if (!walkMode) {
                long spacing = this.$spacing;
                AppUtils.ToggleLabelButton("No highways", this.$avoidHighways, spacing, false, this.$onAvoidHighways, composer, 6);
            }
            composer.q(false);
            composer.V(1620502398);
            if (!walkMode) {
                long spacing = this.$spacing;
                AppUtils.ToggleLabelButton("No tolls", this.$avoidTolls, spacing, false, this.$onAvoidTolls, composer, 6);
            }
            composer.q(false);
            AppUtils.ToggleLabelButton("\u2606 Save", false, this.$spacing, false, this.$onSave, composer, 54);
            AppUtils.ToggleLabelButton("Set Home", false, this.$spacing, false, this.$onSetHome, composer, 54);
            AppUtils.ToggleLabelButton("Set Work", false, this.$spacing, false, this.$onSetWork, composer, 54);
            // The demo button is always shown, and its label follows the current mode.
            AppUtils.ToggleLabelButton(walkMode ? "Demo walk" : "Demo drive", false, this.$spacing, false, this.$onDemo, composer, 48);
        } else {
            composer.Q();
        }
        return j2.o_2.a;
    }
}
