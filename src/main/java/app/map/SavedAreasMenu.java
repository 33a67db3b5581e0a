/*
 * Composable body for a menu group that lists saved areas through OfflineScreens.showDownloadRow.
 * An empty list first shows a hint text. Each area then gets three remembered click handlers: an
 * ActionTask tied to onSelect, the map state and the area; an ActionDispatch tied to the context
 * and the area; and a ProgressAction tied to the area. Each handler is rebuilt only when one of
 * its inputs changes.
 */
package app.map;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/** Saved-areas menu group: one row per saved area. */
public final class SavedAreasMenu implements Function3 {
    public final List areas;
    public final long now;
    public final Function0 onSelect;
    public final MapCameraState mapState;
    public final Context context;

    public SavedAreasMenu(List list, long j, Function0 onSelect, MapCameraState mapState, Context context) {
        this.areas = list;
        this.now = j;
        this.onSelect = onSelect;
        this.mapState = mapState;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj_4, Object obj_5) {
        androidx.compose.foundation.layout.ColumnScope MenuGroup = (androidx.compose.foundation.layout.ColumnScope) obj;
        androidx.compose.runtime.Composer _fCurrentComposer = (androidx.compose.runtime.Composer) obj_4;
        int changed = ((Number) obj_5).intValue();
        // The receiver must not be null; checkNotNullParameter throws otherwise.
        Intrinsics.checkNotNullParameter(MenuGroup, "$this$MenuGroup");
        // Mask 17 tests bits 0 and 4. Only the value 16 with getSkipping() true skips the whole group: flags
        // 16 skip, flags 17 do not.
        if ((changed & 17) == 16 && _fCurrentComposer.getSkipping()) {
            _fCurrentComposer.skipToGroupEnd();
        } else {
            // This group opens and closes even when the list has items, so the slot layout stays
            // the same whether or not the hint is emitted.
            _fCurrentComposer.startReplaceGroup(-1301155178);
            if (this.areas.isEmpty()) {
                R.N0_2.b("Nothing saved yet. Pick an area you drive in, or one you're heading to.", null, BannerTheme.getTrackColor(_fCurrentComposer), androidx.compose.ui.unit.TextUnitKt.getSp(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, _fCurrentComposer, 3078, 0, 131058);
            }
            _fCurrentComposer.endReplaceGroup();
            Iterator _fIter0 = this.areas.iterator();
            while (_fIter0.hasNext()) {
                Area area = (Area) _fIter0.next();
                // Each area's three remember groups use fixed keys. changed(area) makes a
                // different area at the same list position rebuild its handlers instead of reusing
                // the previous area's.
                _fCurrentComposer.startReplaceGroup(1577861025);
                boolean invalid = _fCurrentComposer.changed(this.onSelect) | _fCurrentComposer.changedInstance(this.mapState) | _fCurrentComposer.changed(area);
                Object rRemember = _fCurrentComposer.rememberedValue();
                // The composer's empty marker is fetched once and reused for all three remember
                // checks in this pass.
                Object cacheRemember = androidx.compose.runtime.Composer.Companion.getEmpty();
                if (invalid || rRemember == cacheRemember) {
                    rRemember = new ActionTask(this.onSelect, this.mapState, area, 8);
                    _fCurrentComposer.updateRememberedValue(rRemember);
                }
                Function0 zoomIn = (Function0) rRemember;
                _fCurrentComposer.endReplaceGroup();
                _fCurrentComposer.startReplaceGroup(1577865428);
                boolean invalid2 = _fCurrentComposer.changedInstance(this.context) | _fCurrentComposer.changed(area);
                Object rRemember2 = _fCurrentComposer.rememberedValue();
                if (invalid2 || rRemember2 == cacheRemember) {
                    rRemember2 = new ActionDispatch(this.context, 5, area);
                    _fCurrentComposer.updateRememberedValue(rRemember2);
                }
                Function0 forget = (Function0) rRemember2;
                _fCurrentComposer.endReplaceGroup();
                _fCurrentComposer.startReplaceGroup(1577866450);
                boolean invalid22 = _fCurrentComposer.changed(area);
                Object rRemember22 = _fCurrentComposer.rememberedValue();
                if (invalid22 || rRemember22 == cacheRemember) {
                    rRemember22 = new ProgressAction(area, 1);
                    _fCurrentComposer.updateRememberedValue(rRemember22);
                }
                Function0 cancel = (Function0) rRemember22;
                _fCurrentComposer.endReplaceGroup();
                // The same now value goes to every row. Changed flags of 0 make the row compare
                // its own arguments.
                OfflineScreens.showDownloadRow(area, this.now, zoomIn, forget, cancel, _fCurrentComposer, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
