package app.map;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** One option button per jam mode setting. */
public final class ProSubscriptionContent implements Function2 {
    public final boolean enabled;
    public final long tint;
    public final SearchState searchState;
    public final Context context;
    public final U.X_2 pendingState;

    public ProSubscriptionContent(long tint, SearchState searchState, U.X_2 pendingState, Context context, boolean enabled) {
        this.enabled = enabled;
        this.tint = tint;
        this.searchState = searchState;
        this.context = context;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke(Object obj, Object obj_3) {
        U.p_2 _fCurrentComposer = (U.p_2) obj;
        Number changed = (Number) obj_3;
        int changedFlags = changed.intValue();
        // When the low two bits equal 2 and C() is true, the Q() path runs and no buttons are
        // emitted. For example, flags 6 give 6 & 3 = 2.
        if ((changedFlags & 3) == 2 && _fCurrentComposer.C()) {
            _fCurrentComposer.Q();
        } else {
            Iterator _fIter0 = ((List) ListConfig.jamModeOptions).iterator();
            while (_fIter0.hasNext()) {
                j2.g_2 opt = (j2.g_2) _fIter0.next();
                String optValue = (String) opt.e;
                String optLabel = (String) opt.f;
                // While disabled, the current mode reads as "off", so only the "off" option shows
                // as picked, whatever mode is stored.
                String curJamMode = this.enabled ? AppState.getJamMode() : "off";
                boolean pick = Intrinsics.areEqual(curJamMode, optValue);
                // Every option except "off" is locked while disabled; "off" itself stays usable.
                boolean locked = !Intrinsics.areEqual(optValue, "off") && !this.enabled;
                _fCurrentComposer.V(-1577117826);
                // The non-short-circuit | runs all three checks on every pass. The click handler
                // is rebuilt only when one of them reports a change or nothing was remembered yet.
                boolean invalid = _fCurrentComposer.i(this.searchState) | _fCurrentComposer.i(this.context) | _fCurrentComposer.g(optValue);
                Object rRemember = _fCurrentComposer.L();
                if (invalid || rRemember == U.l_2.a) {
                    rRemember = new MicPermissionTask(optValue, this.searchState, this.context, this.pendingState);
                    _fCurrentComposer.e0(rRemember);
                }
                Function0 onClick = (Function0) rRemember;
                _fCurrentComposer.q(false);
                AppUtils.labelButton(optLabel, pick, locked, this.tint, null, onClick, _fCurrentComposer, 0, 16);
            }
        }
        return Unit.INSTANCE;
    }
}
