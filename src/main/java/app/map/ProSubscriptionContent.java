/*
 * Composable content lambda that draws one labelButton for each pair in EffectOptions.choices,
 * where each pair gives a stored value and a label. When enabled is false, the current mode counts
 * as "off", so the off option shows as picked and every other option is locked. Each button's
 * click handler is a remembered MicPermissionTask.
 */
package app.map;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** One option button per music map mode setting. */
public final class ProSubscriptionContent implements Function2 {
    public final boolean enabled;
    public final long tint;
    public final SearchState searchState;
    public final Context context;
    public final androidx.compose.runtime.MutableState pendingState;

    public ProSubscriptionContent(long tint, SearchState searchState, androidx.compose.runtime.MutableState pendingState, Context context, boolean enabled) {
        this.enabled = enabled;
        this.tint = tint;
        this.searchState = searchState;
        this.context = context;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke(Object obj, Object obj_3) {
        androidx.compose.runtime.Composer _fCurrentComposer = (androidx.compose.runtime.Composer) obj;
        Number changed = (Number) obj_3;
        int changedFlags = changed.intValue();
        // When the low two bits equal 2 and getSkipping() is true, the skipToGroupEnd() path runs and no buttons are
        // emitted. For example, flags 6 give 6 & 3 = 2.
        if ((changedFlags & 3) == 2 && _fCurrentComposer.getSkipping()) {
            _fCurrentComposer.skipToGroupEnd();
        } else {
            Iterator _fIter0 = EffectOptions.choices.iterator();
            while (_fIter0.hasNext()) {
                kotlin.Pair opt = (kotlin.Pair) _fIter0.next();
                String optValue = (String) opt.getFirst();
                String optLabel = (String) opt.getSecond();
                // For example, with enabled false and an option value other than "off", current is
                // "off", so pick is false and locked is true.
                String curMusicMapMode = this.enabled ? NavigationController.getMusicMapMode() : "off";
                boolean pick = Intrinsics.areEqual(curMusicMapMode, optValue);
                boolean locked = !Intrinsics.areEqual(optValue, "off") && !this.enabled;
                _fCurrentComposer.startReplaceGroup(-1577117826);
                // The non-short-circuit | makes all three checks run, so the composer records
                // every slot on each pass. The handler is rebuilt when the search state, the
                // context or the option value changes.
                boolean invalid = _fCurrentComposer.changedInstance(this.searchState) | _fCurrentComposer.changedInstance(this.context) | _fCurrentComposer.changed(optValue);
                Object rRemember = _fCurrentComposer.rememberedValue();
                // The empty marker means nothing has been remembered yet, as on the first
                // composition.
                if (invalid || rRemember == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rRemember = new MicPermissionTask(optValue, this.searchState, this.context, this.pendingState);
                    _fCurrentComposer.updateRememberedValue(rRemember);
                }
                Function0 onClick = (Function0) rRemember;
                _fCurrentComposer.endReplaceGroup();
                // A default mask of 16 sets bit 4, which marks the fifth parameter, passed here as
                // null, as defaulted. Changed flags of 0 leave comparison to the callee.
                AppUiUtils.labelButton(optLabel, pick, locked, this.tint, null, onClick, _fCurrentComposer, 0, 16);
            }
        }
        return Unit.INSTANCE;
    }
}
