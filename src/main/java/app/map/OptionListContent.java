/*
 * Composes the picker lists for map looks (mode 0) and for vehicle skins (any other mode). Each
 * branch loops over the global catalog and marks the entry matching the current value as selected.
 * Pro entries are locked when enabled is false. Each entry is rendered as a RouteCard or
 * labelButton, with a remembered MapStyleActions click handler built from the shared host,
 * context, camera state and two mutable states. The mode given to MapStyleActions (0 or 1) matches
 * the branch, so one handler class serves both lists.
 */
package app.map;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import n0.t_2;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.runtime.Composer;
import java.lang.Object;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

public final class OptionListContent implements Function2 {
    public final int mode;
    public final boolean enabled;
    /**
     * The currently selected Look in mode 0 or Skin otherwise; invoke casts it to match.
     */
    public final Object value;
    public final MapCameraState renderer;
    public final Context context;
    /**
     * Passed unchanged to every card or button as its long argument.
     */
    public final long time;
    public final MutableState state1;
    public final MutableState state2;
    public final SearchState host;

    public OptionListContent(Object obj, boolean z, long j, SearchState mapControls, Context context, MapCameraState mapCameraState, MutableState mutableState, MutableState mutableState2, int i) {
        this.mode = i;
        this.value = obj;
        this.enabled = z;
        this.time = j;
        this.host = mapControls;
        this.context = context;
        this.renderer = mapCameraState;
        this.state1 = mutableState;
        this.state2 = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Compose stores this marker while nothing has been remembered yet; it is compared below
        // to decide whether a click handler must be built.
        Object objRef = androidx.compose.runtime.Composer.Companion.getEmpty();
        boolean enabled = this.enabled;
        Object value = this.value;
        switch (this.mode) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // When the low two bits of the changed argument equal 2 and the composer
                    // reports skipping, the whole group is skipped instead of rebuilding the list.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        for (Look look : (ArrayList<Look>) MapStyles.looks) {
                            Look current = (Look) value;
                            String lookId = look.lookId;
                            // Selection compares lookId strings, so a different Look object with
                            // the same ID still counts as selected.
                            boolean a = Intrinsics.areEqual(current.lookId, lookId);
                            // Pro looks are locked unless enabled
                            boolean z = look.pro && !enabled;
                            // Each card's handler sits in its own replace group, so the remembered
                            // slot read below belongs to this iteration.
                            composer.startReplaceGroup(-1577332492);
                            SearchState mapControls = host;
                            boolean changed1 = composer.changedInstance(mapControls) | composer.changedInstance(look);
                            Context context = this.context;
                            boolean changed2 = changed1 | composer.changedInstance(context);
                            MapCameraState mapCameraState = this.renderer;
                            boolean changed3 = changed2 | composer.changedInstance(mapCameraState);
                            Object remembered = composer.rememberedValue();
                            // The handler is rebuilt when the host, look, context or camera state
                            // changed, or when nothing is remembered yet. Otherwise the remembered
                            // instance is reused.
                            if (changed3 || remembered == objRef) {
                                MutableState state1 = this.state1;
                                MutableState state2 = this.state2;
                                MapStyleActions mapStyleActions = new MapStyleActions(mapControls, look, state1, context, mapCameraState, state2, 0);
                                composer.updateRememberedValue(mapStyleActions);
                                remembered = mapStyleActions;
                            }
                            Function0 onClick = (Function0) remembered;
                            composer.endReplaceGroup();
                            // RouteCard receives the selected flag, the locked flag, the shared
                            // time value and the handler, with 8 as its changed flags.
                            AppUiUtils.RouteCard(look, a, z, this.time, onClick, composer, 8);
                        }
                    }
                    return unit;
                }
            default:
                {
                    Composer composer2 = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        for (Skin skin : (List<Skin>) VehicleCatalog.skins) {
                            String label = skin.label;
                            // As with looks, selection compares IDs, here skinId.
                            boolean a5 = Intrinsics.areEqual(((Skin) value).skinId, skin.skinId);
                            boolean z2 = skin.pro && !enabled;
                            // A non-null number resolved for the skin from CarMapHost's style map
                            // becomes the accent through ColorKt.Color; without one, accent stays
                            // null.
                            Number savedPrice = VehicleCatalog.resolveSavedPrice(skin, CarMapHost.getStyleMap());
                            androidx.compose.ui.graphics.Color accent;
                            if (savedPrice != null) {
                                long j = ColorKt.Color(savedPrice.longValue());
                                accent = t_2.a(j);
                            } else {
                                accent = null;
                            }
                            composer2.startReplaceGroup(-1577318695);
                            SearchState mapControls2 = host;
                            // Unlike the look branch, the skin is compared with changed rather
                            // than changedInstance.
                            boolean changed1 = composer2.changedInstance(mapControls2) | composer2.changed(skin);
                            Context context3 = this.context;
                            boolean changed2 = changed1 | composer2.changedInstance(context3);
                            MapCameraState mapCameraState2 = this.renderer;
                            boolean changed3 = changed2 | composer2.changedInstance(mapCameraState2);
                            Object remembered = composer2.rememberedValue();
                            if (changed3 || remembered == objRef) {
                                MutableState state2 = this.state2;
                                MutableState state1 = this.state1;
                                // The state order matches the look branch: state1 before the
                                // context and state2 after the camera state, with mode 1 selecting
                                // the skin action.
                                MapStyleActions mapStyleActions2 = new MapStyleActions(mapControls2, skin, state1, context3, mapCameraState2, state2, 1);
                                composer2.updateRememberedValue(mapStyleActions2);
                                remembered = mapStyleActions2;
                            }
                            Function0 onClick = (Function0) remembered;
                            composer2.endReplaceGroup();
                            // labelButton takes the skin's label, the selection and lock flags,
                            // the time value, the optional accent and the handler, with zeros for
                            // its trailing int arguments.
                            AppUiUtils.labelButton(label, a5, z2, this.time, accent, onClick, composer2, 0, 0);
                        }
                    }
                    return unit;
                }
        }
    }
}
