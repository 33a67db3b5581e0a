/*
 * Draws the body of one of three settings menu groups, chosen by $r8$classId: id 0 shows rows for
 * offline maps, saved routes and recent searches, id 1 shows a microphone permission row, and any
 * other id shows a version row plus a button for adding an OpenStreetMap note. invoke takes the
 * ColumnScope receiver, the Composer and a changed-flags integer. It skips the group when those
 * flags say nothing changed; otherwise it emits the rows through AppUiUtils. Click handlers are
 * cached in the composer's remembered slots and rebuilt only when the values they capture change.
 * The two Object fields hold different types per id: a MutableState and a Context for 0, a Context
 * and a SearchState for 1, and a MapCameraState and a SearchState otherwise.
 */
package app.map;

import android.content.Context;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import java.lang.Object;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.ColumnScope;
import kotlin.jvm.internal.Intrinsics;

/** Content of the settings menu groups, selected by {@link #$r8$classId}. */
public final class MenuGroupContent implements Function3 {
    public final int $r8$classId;
    public final long $timestamp;
    public final Object $context$delegate;
    public final Object $viewModel$delegate;

    /**
     * General constructor; the two Object slots must hold the types that the chosen id casts them
     * to.
     */
    public MenuGroupContent(long timestamp, Object context, Object viewModel, int classId) {
        this.$r8$classId = classId;
        this.$timestamp = timestamp;
        this.$context$delegate = context;
        this.$viewModel$delegate = viewModel;
    }

    /**
     * Fixes id 1, with a Context and a SearchState.
     */
    public MenuGroupContent(Context context, long timestamp, SearchState viewModel) {
        this.$r8$classId = 1;
        this.$context$delegate = context;
        this.$timestamp = timestamp;
        this.$viewModel$delegate = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        // Sentinel that rememberedValue returns for a slot that no earlier composition filled.
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        switch (this.$r8$classId) {
            case 0: {
                ColumnScope menuGroupScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(menuGroupScope, "$this$MenuGroup");
                // When the changed flags masked with 17 equal 16 and the composer allows skipping,
                // the previous output is kept.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String summary = GeoNames.describeSavedAreas();
                    // With no saved areas the row says so; otherwise it shows the summary followed
                    // by a note.
                    String offlineDetail = GeoNames.getSavedAreas().isEmpty() ? "No areas saved" : summary + ". Kept on this phone.";
                    composer.startReplaceGroup(-1670730554);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == empty) {
                        // No key is compared here, so this handler is built once and reused for
                        // the life of this slot.
                        rememberedValue = new StateSetter((MutableState) this.$viewModel$delegate, 15);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 manageAction = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    AppUiUtils.InfoRow("Offline maps", offlineDetail, "Manage", this.$timestamp, manageAction, composer, 24966, 0);
                    MutableIntState tripCount = NavigationController.savedTripCount;
                    // Pluralises by count: 1 gives "1 trip", while 0 or 2 give "0 trips" or "2
                    // trips".
                    String routesDetail = tripCount.getValue() + " trip" + (tripCount.getValue() == 1 ? "" : "s")
                            + " for instant and offline routes. Never uploaded or backed up.";
                    String routesAction = tripCount.getValue() > 0 ? "Clear" : null;
                    composer.startReplaceGroup(-1670722036);
                    Context context = (Context) this.$context$delegate;
                    boolean contextChanged = composer.changedInstance(context);
                    Object rememberedRoutesAction = composer.rememberedValue();
                    // The clear handler is rebuilt whenever the Context instance changes, so it
                    // never holds an older one.
                    if (contextChanged || rememberedRoutesAction == empty) {
                        rememberedRoutesAction = new ToastAction(context, 1);
                        composer.updateRememberedValue(rememberedRoutesAction);
                    }
                    Function0 clearRoutes = (Function0) rememberedRoutesAction;
                    composer.endReplaceGroup();
                    AppUiUtils.InfoRow("Saved routes", routesDetail, routesAction, this.$timestamp, clearRoutes, composer, 6, 0);
                    String searchesDetail = NavigationController.recentPlaces().size() + " saved";
                    String searchesAction = !NavigationController.recentPlaces().isEmpty() ? "Clear" : null;
                    composer.startReplaceGroup(-1670714427);
                    boolean contextChangedAgain = composer.changedInstance(context);
                    Object rememberedSearchesAction = composer.rememberedValue();
                    if (contextChangedAgain || rememberedSearchesAction == empty) {
                        rememberedSearchesAction = new ToastAction(context, 2);
                        composer.updateRememberedValue(rememberedSearchesAction);
                    }
                    Function0 clearSearches = (Function0) rememberedSearchesAction;
                    composer.endReplaceGroup();
                    AppUiUtils.InfoRow("Recent searches", searchesDetail, searchesAction, this.$timestamp, clearSearches, composer, 6, 0);
                }
                return unit;
            }
            case 1: {
                ColumnScope menuGroupScope = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(menuGroupScope, "$this$MenuGroup");
                // When the caller left the receiver bits unset, they are filled in: 4 if the scope
                // changed, 2 if it did not.
                if ((intValue & 6) == 0) {
                    intValue |= composer2.changed(menuGroupScope) ? 4 : 2;
                }
                // Skips only when the masked flags equal 18 and the composer allows it.
                if ((intValue & 19) == 18 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    RateTracker appResources = BeatVisualizer.state;
                    Context context = (Context) this.$context$delegate;
                    // The permission is checked each time this group recomposes.
                    String str = BeatVisualizer.hasRecordPermission(context) ? "Allowed" : "Not allowed. Voice search still works through your phone's speech app.";
                    composer2.startReplaceGroup(-1670696036);
                    // Receiver bits masked with 14 that equal 4 mean the scope is known to have
                    // changed.
                    boolean scopeChanged = (intValue & 14) == 4;
                    SearchState viewModel = (SearchState) this.$viewModel$delegate;
                    // The settings handler is rebuilt when the scope, the view model or the
                    // context changes.
                    boolean changed = scopeChanged | composer2.changedInstance(viewModel) | composer2.changedInstance(context);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new ActionRunner(menuGroupScope, viewModel, context, 1);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function0 openSettings = (Function0) rememberedValue;
                    composer2.endReplaceGroup();
                    AppUiUtils.InfoRow("Microphone", str, "Settings", this.$timestamp, openSettings, composer2, 390, 0);
                }
                return unit;
            }
            default: {
                ColumnScope menuGroupScope2 = (ColumnScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(menuGroupScope2, "$this$MenuGroup");
                // The same flag completion as id 1, done in one expression.
                int flags = (intValue2 & 6) == 0 ? intValue2 | (composer3.changed(menuGroupScope2) ? 4 : 2) : intValue2;
                if ((flags & 19) == 18 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    AppUiUtils.InfoRow("Version", "2.15.2 (41) \u00b7 by Pinecrest Labs, built on OpenStreetMap", null, this.$timestamp, null, composer3, 390, 16);
                    composer3.startReplaceGroup(-1670671288);
                    MapCameraState mapCameraState = (MapCameraState) this.$context$delegate;
                    // The note handler depends on the camera state, the scope and the view model,
                    // and is rebuilt when any of them changes.
                    boolean changed2 = composer3.changedInstance(mapCameraState) | (flags & 14) == 4;
                    SearchState viewModel = (SearchState) this.$viewModel$delegate;
                    boolean changed3 = changed2 | composer3.changedInstance(viewModel);
                    Object rememberedValue = composer3.rememberedValue();
                    if (changed3 || rememberedValue == empty) {
                        rememberedValue = new OpenOsmNoteAction(mapCameraState, menuGroupScope2, viewModel, 0);
                        composer3.updateRememberedValue(rememberedValue);
                    }
                    Function0 addNote = (Function0) rememberedValue;
                    composer3.endReplaceGroup();
                    AppUiUtils.textButton("Missing a place? Add a note on OpenStreetMap", this.$timestamp, addNote, null, false, composer3, 6, 24);
                }
                return unit;
            }
        }
    }
}
