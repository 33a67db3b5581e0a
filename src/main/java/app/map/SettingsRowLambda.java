package app.map;

import java.util.List;

/**
 * Row callback that re-invokes one composable, picked by caseIndex, with the captured arguments.
 */
public final class SettingsRowLambda implements w2.e_2 {
    public final int caseIndex;
    public final long duration;
    public final Object settings;
    public final Object firstAction;
    public final int changedFlags;
    public final Object secondAction;

    /**
     * Always builds case 1, the saved-areas screen.
     */
    public SettingsRowLambda(MapState mapState, long duration, w2.a_2 firstAction, w2.a_2 secondAction, int changedFlags) {
        this.caseIndex = 1;
        this.settings = mapState;
        this.duration = duration;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changedFlags = changedFlags;
    }

    /**
     * The types must fit caseIndex. For 0: List, Long, w2.c_2. For 2: String, w2.a_2, g0.o_2. For
     * any other value except 1: VoiceState, String, w2.a_2.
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
    public final Object g(Object arg1, Object arg2) {
        // arg2 must be a non-null Integer. Its value is unused, but the cast or unboxing throws on
        // anything else.
        switch (caseIndex) {
            case 0: {
                U.p_2 composer = (U.p_2) arg1;
                ((Integer) arg2).intValue();
                // The low bit of changedFlags is forced on before it goes through U.d_2.a0.
                AppUiUtils.valueSelector((List) this.settings, (Long) this.firstAction, this.duration, (w2.c_2) this.secondAction, composer, U.d_2.a0(changedFlags | 1));
                return j2.o_2.a;
            }
            case 1: {
                U.p_2 composer = (U.p_2) arg1;
                ((Integer) arg2).getClass();
                int flags = U.d_2.a0(changedFlags | 1);
                w2.a_2 firstAction = (w2.a_2) this.firstAction;

                OfflineScreens.showSavedAreas((MapState) this.settings, this.duration, firstAction, (w2.a_2) this.secondAction, composer, flags);
                return j2.o_2.a;
            }
            case 2: {
                U.p_2 composer = (U.p_2) arg1;
                ((Integer) arg2).intValue();
                AppUiUtils.actionRow((String) this.settings, (w2.a_2) this.firstAction, this.duration, (g0.o_2) this.secondAction, composer, U.d_2.a0(changedFlags | 1));
                return j2.o_2.a;
            }
            default: {
                U.p_2 composer = (U.p_2) arg1;
                ((Integer) arg2).intValue();
                AppUiUtils.voiceRow((VoiceState) this.settings, (String) this.firstAction, this.duration, (w2.a_2) this.secondAction, composer, U.d_2.a0(changedFlags | 1));
                return j2.o_2.a;
            }
        }
    }
}
