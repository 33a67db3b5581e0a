/*
 * Decides which Compose overlay content to draw on top of the map on each composition pass. The
 * decision uses the flags and MutableState holders captured at construction, together with static
 * state read from NavigationController. invoke first may draw a full-width speed row, then walks
 * an ordered else-if chain and composes exactly one panel: nothing when compact, the more sheet,
 * the stop editor, the picker dialog, the arrival screen, the place card, the navigation card with
 * its controls, nothing, or the route list. Each callback handed to a panel is stored in the
 * composer's remembered slots and is rebuilt only when the instances it is keyed on report a
 * change. Every branch opens and closes its replace groups in matched pairs, so the slot layout
 * stays consistent whichever branch runs.
 */
package app.map;

import android.content.Context;
import android.location.Location;

import androidx.compose.foundation.layout.SizeKt;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds every value one overlay body needs, and is invoked as a three-argument function with the
 * scope, the composer and the change flags. The plain fields are final and fixed when the instance
 * is built. The MutableState fields carry state that can change between passes without a new
 * instance, and invoke reads their current values on every run.
 */
public final class RouteOverlayContent implements kotlin.jvm.functions.Function3 {
    public final boolean wide;
    public final boolean circle;
    public final boolean overlayOpen;
    public final boolean navigating;
    public final boolean isCompact;
    /**
     * A FocusManager under this name. It is captured by the stop-picking callback and the add-stop
     * callback, and a change in its instance rebuilds both.
     */
    public final androidx.compose.ui.focus.FocusManager insets;
    /**
     * Forwarded unchanged as the long argument to StopEditor, PickerDialog, doneScreen, OpenCard,
     * StopCard, routeList and NavSettingsContent.
     */
    public final long routeId;
    public final boolean driving;
    public final SpeechSession routeStore;
    public final Context context;
    public final SearchState mapState;
    public final kotlin.jvm.functions.Function0 onAction;
    public final RouteResult routeSummary;
    public final MapCameraState navigator;
    public final RouteProgress waypoint;
    public final androidx.compose.ui.unit.Density mapController;
    public final boolean showTraffic;
    /**
     * A non-null value both hides the speed row and selects the place-card branch. The holder
     * itself is also captured by several callbacks built below.
     */
    public final androidx.compose.runtime.MutableState selectedPlace;
    /**
     * Its Boolean value picks the more-sheet branch, which is tested right after isCompact. The
     * value must be non-null, because it is unboxed directly.
     */
    public final androidx.compose.runtime.MutableState isSheetOpen;
    public final boolean showIncidents;
    public final androidx.compose.runtime.MutableState selectedStop;
    public final androidx.compose.runtime.MutableState routeDetails;
    public final androidx.compose.runtime.MutableState onRouteSelect;
    public final androidx.compose.runtime.MutableState onDismiss;
    /**
     * Passed to AppUiUtils.isFlagSet to choose the stop-editor branch. It is also captured by
     * NavSettingsContent, ResetAction and one StateSetter.
     */
    public final androidx.compose.runtime.MutableState onRetry;
    public final androidx.compose.runtime.MutableState onShare;
    public final androidx.compose.runtime.MutableState onNavigate;
    public final androidx.compose.runtime.MutableState onMapTap;
    public final androidx.compose.runtime.MutableState onStopSelect;
    public final androidx.compose.runtime.MutableState onExpand;
    public final androidx.compose.runtime.MutableState onCollapse;
    public final androidx.compose.runtime.MutableState onZoom;
    public final androidx.compose.runtime.MutableState onPan;
    /**
     * Its Boolean value picks the picker-dialog branch. The holder is captured by StateUpdater 1
     * and by the StateSetter instances 18, 22 and 23.
     */
    public final androidx.compose.runtime.MutableState onClear;
    public final androidx.compose.runtime.MutableState onSave;
    public final androidx.compose.runtime.MutableState onError;
    public final androidx.compose.runtime.MutableState onReport;
    public final androidx.compose.runtime.MutableState onSearch;
    public final androidx.compose.runtime.MutableState onFilter;
    public final androidx.compose.runtime.MutableState onRecenter;
    public final androidx.compose.runtime.MutableState onSelect;
    public final androidx.compose.runtime.MutableState onToggle;
    public final androidx.compose.runtime.MutableState onRefresh;

    /**
     * Stores each argument in the field of the same name, without any check, so a null passes
     * through to wherever the field is later read.
     */
    public RouteOverlayContent(final boolean wide, final boolean circle, final boolean overlayOpen, final boolean navigating, final boolean isCompact, final androidx.compose.ui.focus.FocusManager insets, final long routeId, final boolean driving, final SpeechSession routeStore, final Context context, final SearchState mapState, final kotlin.jvm.functions.Function0 onAction, final RouteResult routeSummary, final MapCameraState navigator, final RouteProgress waypoint, final androidx.compose.ui.unit.Density mapController, final boolean showTraffic, final androidx.compose.runtime.MutableState selectedPlace, final androidx.compose.runtime.MutableState isSheetOpen, final boolean showIncidents, final androidx.compose.runtime.MutableState selectedStop, final androidx.compose.runtime.MutableState routeDetails, final androidx.compose.runtime.MutableState onRouteSelect, final androidx.compose.runtime.MutableState onDismiss, final androidx.compose.runtime.MutableState onRetry, final androidx.compose.runtime.MutableState onShare, final androidx.compose.runtime.MutableState onNavigate, final androidx.compose.runtime.MutableState onMapTap, final androidx.compose.runtime.MutableState onStopSelect, final androidx.compose.runtime.MutableState onExpand, final androidx.compose.runtime.MutableState onCollapse, final androidx.compose.runtime.MutableState onZoom, final androidx.compose.runtime.MutableState onPan, final androidx.compose.runtime.MutableState onClear, final androidx.compose.runtime.MutableState onSave, final androidx.compose.runtime.MutableState onError, final androidx.compose.runtime.MutableState onReport, final androidx.compose.runtime.MutableState onSearch, final androidx.compose.runtime.MutableState onFilter, final androidx.compose.runtime.MutableState onRecenter, final androidx.compose.runtime.MutableState onSelect, final androidx.compose.runtime.MutableState onToggle, final androidx.compose.runtime.MutableState onRefresh) {
        this.wide = wide;
        this.circle = circle;
        this.overlayOpen = overlayOpen;
        this.navigating = navigating;
        this.isCompact = isCompact;
        this.insets = insets;
        this.routeId = routeId;
        this.driving = driving;
        this.routeStore = routeStore;
        this.context = context;
        this.mapState = mapState;
        this.onAction = onAction;
        this.routeSummary = routeSummary;
        this.navigator = navigator;
        this.waypoint = waypoint;
        this.mapController = mapController;
        this.showTraffic = showTraffic;
        this.selectedPlace = selectedPlace;
        this.isSheetOpen = isSheetOpen;
        this.showIncidents = showIncidents;
        this.selectedStop = selectedStop;
        this.routeDetails = routeDetails;
        this.onRouteSelect = onRouteSelect;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onShare = onShare;
        this.onNavigate = onNavigate;
        this.onMapTap = onMapTap;
        this.onStopSelect = onStopSelect;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.onZoom = onZoom;
        this.onPan = onPan;
        this.onClear = onClear;
        this.onSave = onSave;
        this.onError = onError;
        this.onReport = onReport;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.onRecenter = onRecenter;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.onRefresh = onRefresh;
    }

    /**
     * Unpacks the three arguments and either skips the whole body or composes the optional speed
     * row followed by one panel. In both cases it returns Unit.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.layout.ColumnScope boxScope = (androidx.compose.foundation.layout.ColumnScope) scopeArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // changedArg must be a Number. Its int value carries the caller's change bits, which are
        // tested just below.
        int changed = ((Number) changedArg).intValue();
        // Throws if the scope is null, reporting the parameter name "<this>".
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(boxScope, "<this>");
        // When bits 2 and 4 of changed are both clear, one of them is set from
        // composer.changed(boxScope): true adds 4, false adds 2. With changed 0 that gives flags 4 or 2;
        // if either bit is already set, changed is used as it is.
        int flags = (changed & 6) == 0 ? changed | (composer.changed(boxScope) ? 4 : 2) : changed;
        // 0x13 keeps bits 1, 2 and 16, and the body is skipped only when that leaves exactly 18
        // (bits 2 and 16 set, bit 1 clear) and composer.getSkipping() returns true. For example flags 18 can
        // skip, while 19 (19 & 19 = 19) and 20 (20 & 19 = 16) always run the body.
        if ((flags & 0x13) == 18 && composer.getSkipping()) {
            // Keeps whatever the previous pass produced. No state is read and no remembered
            // callback is rebuilt on this path.
            composer.skipToGroupEnd();
        } else {
            // Read once, so the visibility check and the mph conversion below both use the same
            // Location object.
            Location location = NavigationController.getLocation();
            // Wraps the optional speed row in its own group. Whether the row shows or not, the
            // panels after it then start from the same slot position.
            composer.startReplaceGroup(-1925333071);
            // The speed display is hidden on a wide or a round screen. Beyond that it needs a
            // location, no open overlay, no selected place and not walking. Unless navigating, the
            // location must report a speed above 1.0 m/s, so exactly 1.0 stays hidden.
            if (!(this.wide && !this.circle || location == null || this.overlayOpen
                    || (Place) this.selectedPlace.getValue() != null || NavigationController.isWalking() || this.circle
                    || !this.navigating && (!location.hasSpeed() || !(location.getSpeed() > 1.0F)))) {
                // The row spans the full available width.
                androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f);
                // Children are placed from the start edge and aligned to the top.
                androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), androidx.compose.ui.Alignment.Companion.getTop(), composer, 0);
                int compositeKey = composer.getCompoundKeyHash();
                androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier modifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillElement);
                kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                // Opens the row's layout node. On the first insertion a node is built from
                // nodeFactory, and on later passes the existing node is reused. The properties set
                // next belong to that node, and endNode below closes it.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                U.d_2.W(composer, rowPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                U.d_2.W(composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                kotlin.jvm.functions.Function2 setCompositeKey = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The composite key hash is applied only on insertion, or when the value
                // remembered in the current slot differs from compositeKey.
                if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compositeKey)) {
                    r.a_2.f(compositeKey, composer, compositeKey, setCompositeKey);
                }
                U.d_2.W(composer, modifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                // metres per second to miles per hour
                int speedMph = kotlin.math.MathKt.roundToInt(location.getSpeed() * 2.23694F);
                SpeedLimit speedLimit = NavigationController.speedLimit.getValue();
                // Null when the speedLimit state holds null, so speedLimitDisplay receives no
                // limit to compare with.
                Integer limitMph = speedLimit != null ? Integer.valueOf(speedLimit.mph) : null;
                AppUiUtils.speedLimitDisplay(speedMph, limitMph, null, composer, 0, 4);
                composer.endNode();
            }
            // This endReplaceGroup() runs on both outcomes of the check and follows the startReplaceGroup call placed
            // before it. Keep it outside the if, or the hidden case leaves that call unmatched.
            composer.endReplaceGroup();
            // Compact mode wins over every other state because it is tested first. It only opens
            // and closes an empty group, so no panel is drawn.
            if (this.isCompact) {
                composer.startReplaceGroup(-1925323590);
                composer.endReplaceGroup();
            } else if ((Boolean) this.isSheetOpen.getValue()) {
                composer.startReplaceGroup(-1925320166);
                composer.startReplaceGroup(-1925321946);
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // Created only while the slot holds androidx.compose.runtime.Composer.Companion.getEmpty() and never rebuilt, so it keeps the
                    // isSheetOpen instance from the first time this branch ran. The same holds for
                    // every remembered value here that is built without a key check.
                    rememberedValue = new StateSetter(this.isSheetOpen, 17);
                    composer.updateRememberedValue(rememberedValue);
                }
                kotlin.jvm.functions.Function0 onDismissSheet = (kotlin.jvm.functions.Function0) rememberedValue;
                composer.endReplaceGroup();
                // The sheet body is a composable lambda remembered under key -320258887. Each pass
                // gives it a fresh NavSettingsContent carrying the current captured values, while
                // the dismiss function stays the one remembered above.
                AppUiUtils.drawMoreSheet(onDismissSheet, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-320258887, true, new NavSettingsContent(this.navigator, this.mapController, this.routeId,
                                this.context, this.showIncidents, this.mapState, this.routeSummary, this.driving,
                                this.isSheetOpen, this.selectedStop, this.routeDetails, this.onRouteSelect,
                                this.onDismiss, this.onRetry, this.onShare, this.onNavigate), composer, 54),
                        composer, 3126);
                composer.endReplaceGroup();

            } else if (AppUiUtils.isFlagSet(this.onRetry)) {
                composer.startReplaceGroup(446949471);
                Route route = NavigationController.getRouteState();
                // getOrNull yields null when selectedIndex falls outside the route list. For
                // example, an empty list, or index 3 in a list of three, both give null.
                RouteResult summary = kotlin.collections.CollectionsKt.getOrNull(NavigationController.getRouteList(), NavigationController.selectedIndex.getIntValue());
                List oldStops;
                // With an active route, the existing stops come from its flattened legs. Without
                // one, they come from NavigationController.getTargets().
                if (route != null) {
                    oldStops = route.flatLegs();
                } else {
                    oldStops = NavigationController.getTargets();
                }
                List places;
                Place place;
                // Falls back to the current place when there is no route, the route has no place
                // list, or CollectionsKt.lastOrNull yields null for it.
                if (route == null || (places = kotlin.collections.CollectionsKt.flatten(route.legs)) == null || (place = (Place) kotlin.collections.CollectionsKt.lastOrNull(places)) == null) {
                    place = NavigationController.getCurrentPlace();
                }
                List weights;
                // Weights come from the second value of each leg pair, turned into a double. For
                // example, pairs holding 120 and 300 give [120.0, 300.0].
                if (route != null) {
                    Iterable legs = NavigationController.legPairs(route);
                    // collectionSizeOrDefault gives the size when legs is a Collection and 10
                    // otherwise. This only sets the starting capacity of the list.
                    ArrayList legWeights = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(legs, 10));
                    for (kotlin.Pair leg : (Iterable<kotlin.Pair>) legs) {
                        legWeights.add(Double.valueOf(((Number) leg.getSecond()).doubleValue()));
                    }
                    weights = legWeights;
                } else if (summary != null) {
                    // One weight is produced per entry of pointSegments, so an empty pointSegments
                    // array gives an empty weight list.
                    int[] segmentDurations = new RouteGeometry(summary).pointSegments;
                    ArrayList segmentWeights = new ArrayList<>(segmentDurations.length);
                    weights = segmentWeights;
                    // Every segment starts from index 0 and sums up to its own count from
                    // pointSegments. The sum is multiplied by NavigationController.durationScale(summary) and
                    // divided by the value RangesKt.coerceAtLeast gives for the durations and 1.0.
                    for (int segment = 0; segment < segmentDurations.length; segment++) {
                        Iterator iterator = kotlin.ranges.RangesKt.until(0, segmentDurations[segment]).iterator();
                        double sum = 0.0;
                        List durations;
                        while (true) {
                            boolean hasNext = ((kotlin.collections.IntIterator) iterator).hasNext();
                            // Assigned on every loop turn, including the final one, so after the
                            // loop durations holds the list whose total forms the divisor.
                            durations = summary.segmentDurations;
                            if (!hasNext) {
                                break;
                            }
                            int index = ((kotlin.collections.IntIterator) iterator).nextInt();
                            // An index past the end of the list adds 0.0. For example, a count of
                            // 5 with three durations adds nothing for indices 3 and 4.
                            sum = ((Number) (index >= 0 && index < durations.size() ? durations.get(index) : Double.valueOf(0.0)))
                                    .doubleValue() + sum;
                        }
                        // Worked example: pointSegments [2,3], durations [10,20,30] and scale s.
                        // The first weight is s·30/60 = 0.5·s and the second is s·60/60 = s.
                        // Because each sum restarts at index 0, the weights are running totals,
                        // not separate segment lengths.
                        segmentWeights.add(Double.valueOf(NavigationController.durationScale(summary) * sum
                                / kotlin.ranges.RangesKt.coerceAtLeast(kotlin.collections.CollectionsKt.sumOfDouble(durations), 1.0)));
                    }
                } else {
                    // With neither a route nor a summary, weights falls back to EmptyList.INSTANCE.
                    weights = kotlin.collections.EmptyList.INSTANCE;
                }
                // The editor's search text is read from onMapTap's current value. Any non-String
                // value would fail this cast.
                String query = (String) this.onMapTap.getValue();
                composer.startReplaceGroup(-1925237599);
                Object rememberedValue2 = composer.rememberedValue();
                if (rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // Built only once, so it keeps the first onMapTap holder even if a later
                    // instance is passed in.
                    rememberedValue2 = new StateUpdater2(this.onMapTap, 2);
                    composer.updateRememberedValue(rememberedValue2);
                }
                kotlin.jvm.functions.Function1 onQueryChange = (kotlin.jvm.functions.Function1) rememberedValue2;
                composer.endReplaceGroup();
                // The suggestion list comes from onStopSelect's value, and the expanded flag comes
                // from onExpand, which must be non-null for unboxing.
                List suggestions = (List) this.onStopSelect.getValue();
                boolean expanded = (Boolean) this.onExpand.getValue();
                composer.startReplaceGroup(-1925236731);
                boolean insetsChanged = composer.changedInstance(this.insets);
                Object rememberedValue3 = composer.rememberedValue();
                if (insetsChanged || rememberedValue3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // Captures insets, onMapTap, onStopSelect and selectedPlace, but only a change
                    // in the insets instance causes a rebuild.
                    rememberedValue3 = new SelectionHandler(this.insets, this.onMapTap, this.onStopSelect, this.selectedPlace, 0);
                    composer.updateRememberedValue(rememberedValue3);
                }
                kotlin.jvm.functions.Function1 onStopPicked = (kotlin.jvm.functions.Function1) rememberedValue3;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1925236060);
                // route may be null here. The move and remove actions are rebuilt whenever
                // composer.changedInstance(route) returns true.
                boolean routeChanged = composer.changedInstance(route);
                Object rememberedValue4 = composer.rememberedValue();
                if (routeChanged || rememberedValue4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // Holds the route seen on the pass that built it. A different route instance,
                    // including a change to or from null, replaces it on the next pass.
                    rememberedValue4 = new DispatchFunction(1, route);
                    composer.updateRememberedValue(rememberedValue4);
                }
                kotlin.jvm.functions.Function2 onMoveStop = (kotlin.jvm.functions.Function2) rememberedValue4;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1925231510);
                boolean routeChanged2 = composer.changedInstance(route);
                Object rememberedValue5 = composer.rememberedValue();
                if (routeChanged2 || rememberedValue5 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue5 = new MapCallback(6, route);
                    composer.updateRememberedValue(rememberedValue5);
                }
                kotlin.jvm.functions.Function1 onRemoveStop = (kotlin.jvm.functions.Function1) rememberedValue5;
                Object rememberedValue6 = A.S_2.i(composer, false, -1925228812);
                if (rememberedValue6 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // Built only once, with the onRetry and onMapTap holders from that first pass.
                    rememberedValue6 = new ResetAction(this.onRetry, this.onMapTap, 3);
                    composer.updateRememberedValue(rememberedValue6);
                }
                kotlin.jvm.functions.Function0 onCloseEditor = (kotlin.jvm.functions.Function0) rememberedValue6;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1925226751);
                // The | operator, not ||, makes every composer.changedInstance call run on each pass. With ||
                // the later calls would be skipped as soon as one returned true. The same holds
                // for the other combined checks in this method.
                boolean storeChanged = composer.changedInstance(this.routeStore) | composer.changedInstance(this.context) | composer.changedInstance(this.mapState);
                Object rememberedValue7 = composer.rememberedValue();
                if (storeChanged || rememberedValue7 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // Rebuilt when the routeStore, context or mapState instance changes.
                    // onCollapse, onZoom, onPan and onShare are captured but are not part of the
                    // check.
                    rememberedValue7 = new RouteActionRunner(this.routeStore, this.onCollapse, this.onZoom, this.onPan,
                            this.mapState, this.context, this.onShare, 0);
                    composer.updateRememberedValue(rememberedValue7);
                }
                kotlin.jvm.functions.Function0 onConfirmStops = (kotlin.jvm.functions.Function0) rememberedValue7;
                composer.endReplaceGroup();
                // onAction is passed straight through rather than remembered, so each pass hands
                // the editor the instance held by this object.
                AppUiUtils.StopEditor(oldStops, place, weights, query, onQueryChange, suggestions, expanded, onStopPicked,
                        onMoveStop, onRemoveStop, onCloseEditor, this.routeId, null, this.driving, onConfirmStops,
                        this.onAction, composer, 24576, 6);
                composer.endReplaceGroup();

            } else if ((Boolean) this.onClear.getValue()) {
                composer.startReplaceGroup(-1925224401);
                composer.startReplaceGroup(-1925224153);
                Object rememberedValue8 = composer.rememberedValue();
                if (rememberedValue8 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue8 = new StateUpdater(this.onClear, 1);
                    composer.updateRememberedValue(rememberedValue8);
                }
                kotlin.jvm.functions.Function2 onPick = (kotlin.jvm.functions.Function2) rememberedValue8;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1925222480);
                // onClearFavorites stays null unless some report is marked mine. The loop stops at
                // the first such entry.
                Iterable history = NavigationController.getMyReports();
                kotlin.jvm.functions.Function0 onClearFavorites = null;
                // An empty Collection skips the loop without iterating. A non-Collection Iterable
                // is always iterated.
                if (!(history instanceof Collection) || !((Collection) history).isEmpty()) {
                    for (Object entry : history) {
                        // Each entry is cast to TrafficReport, so an entry of any other type
                        // throws here.
                        if (((TrafficReport) entry).mine) {
                            // This inner group is opened only when a report marked mine is found,
                            // so whether it exists depends on the current list.
                            composer.startReplaceGroup(-1925221375);
                            Object rememberedValue9 = composer.rememberedValue();
                            if (rememberedValue9 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                rememberedValue9 = new StateSetter(this.onClear, 22);
                                composer.updateRememberedValue(rememberedValue9);
                            }
                            onClearFavorites = (kotlin.jvm.functions.Function0) rememberedValue9;
                            composer.endReplaceGroup();
                            break;
                        }
                    }
                }
                Object rememberedValue10 = A.S_2.i(composer, false, -1925219605);
                if (rememberedValue10 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue10 = new StateSetter(this.onClear, 23);
                    composer.updateRememberedValue(rememberedValue10);
                }
                kotlin.jvm.functions.Function0 onDismissPicker = (kotlin.jvm.functions.Function0) rememberedValue10;
                composer.endReplaceGroup();
                // The dialog gets a null clear action when no report is marked mine, and the two
                // remembered actions otherwise.
                AppUiUtils.PickerDialog(onPick, onClearFavorites, onDismissPicker, this.routeId, null, composer, 390);
                composer.endReplaceGroup();

            } else if (NavigationController.hasArrived() && this.routeSummary != null) {
                composer.startReplaceGroup(-1925216874);
                Place currentPlace = NavigationController.getCurrentPlace();
                String title;
                // "Destination" is used when there is no current place, or when its name is null.
                if (currentPlace == null || (title = currentPlace.name) == null) {
                    title = "Destination";
                }
                // Elapsed time is the gap from NavigationController.tripStartMs.getLongValue() to now, taken as
                // milliseconds and turned into seconds. A gap of 90000 gives 90.0.
                String subtitle = AppUiUtils.formatDistance(this.routeSummary.distanceM) + " in "
                        + AppUiUtils.formatDuration((System.currentTimeMillis() - NavigationController.tripStartMs.getLongValue()) / 1000.0);
                composer.startReplaceGroup(-1925212481);
                boolean navigatorChanged = composer.changedInstance(this.navigator);
                Object rememberedValue = composer.rememberedValue();
                if (navigatorChanged || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // The done action is rebuilt whenever the navigator instance changes.
                    rememberedValue = new DispatchAction(this.navigator, 3);
                    composer.updateRememberedValue(rememberedValue);
                }
                kotlin.jvm.functions.Function0 onDone = (kotlin.jvm.functions.Function0) rememberedValue;
                composer.endReplaceGroup();
                AppUiUtils.doneScreen(title, subtitle, onDone, this.routeId, null, composer, 0);
                composer.endReplaceGroup();

            } else if ((Place) this.selectedPlace.getValue() != null) {
                composer.startReplaceGroup(-1925209467);
                Place place = (Place) this.selectedPlace.getValue();
                // selectedPlace is read again. If it is null on this read the card is skipped, but
                // the branch's closing endReplaceGroup() below still runs.
                if (place != null) {
                    androidx.compose.runtime.State businessState = this.onSave;
                    // The business is read from onSave's value and may be null. It is handed to
                    // the card whatever the status turns out to be.
                    Business business = (Business) businessState.getValue();
                    OpenState status;
                    // The coordinates check comes first, so a dropped pin never shows the
                    // load-error text, even while onError is true.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(place.detail, "coordinates")) {
                        status = new OpenState("Dropped pin", null);
                    } else if ((Boolean) this.onError.getValue()) {
                        status = new OpenState("Couldn't load details \u00b7 Tap to retry", null);
                    } else {
                        // The same state is read again. Opening hours are used only when details
                        // exist; otherwise the status stays null.
                        Business details = (Business) businessState.getValue();
                        if (details != null) {
                            List weekdays = OpeningHours.weekdays;
                            String hours = details.hours;
                            // Taken fresh on each pass, so the described open or closed status
                            // follows the local clock at the time of composition.
                            LocalDateTime now = LocalDateTime.now();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(now, "now(...)");
                            status = OpeningHours.describeStatus(hours, now);
                        } else {
                            status = null;
                        }
                    }
                    composer.startReplaceGroup(-720826367);
                    Object rememberedValue5 = composer.rememberedValue();
                    if (rememberedValue5 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Built once. It captures the onReport holder, not onError.
                        rememberedValue5 = new StateSetter(this.onReport, 21);
                        composer.updateRememberedValue(rememberedValue5);
                    }
                    kotlin.jvm.functions.Function0 onRetryDetails = (kotlin.jvm.functions.Function0) rememberedValue5;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-720825850);
                    // composer.changed(speed) compares the navigating flag by value, so flipping
                    // it between passes rebuilds the directions action.
                    final boolean speed = this.navigating;
                    // Rebuilt when navigating, place or navigator change. The other captured
                    // states are not checked, so their first instances stay in use.
                    boolean directionsChanged = composer.changed(speed) | composer.changed(place);
                    final MapCameraState placeNavigator = this.navigator;
                    directionsChanged = directionsChanged | composer.changedInstance(placeNavigator);
                    Object rememberedValue6 = composer.rememberedValue();
                    if (directionsChanged || rememberedValue6 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue6 = new RouteResetTask(speed, place, placeNavigator, this.selectedPlace,
                                this.onSearch, this.onFilter, this.onRecenter, this.onSelect, this.onToggle);
                        composer.updateRememberedValue(rememberedValue6);
                    }
                    kotlin.jvm.functions.Function0 onDirections = (kotlin.jvm.functions.Function0) rememberedValue6;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1925199000);
                    kotlin.jvm.functions.Function0 onAddStop;
                    // With no route and an empty route list, the card gets a null add-stop action.
                    // Otherwise an action keyed on insets and place is remembered.
                    if (NavigationController.getRoute() == null && ((Collection) NavigationController.getRouteList()).isEmpty()) {
                        onAddStop = null;
                    } else {
                        composer.startReplaceGroup(-720821468);
                        final androidx.compose.ui.focus.FocusManager listInsets = this.insets;
                        // composer.changed(place) compares by equality, whereas changedInstance
                        // compares identity. A new but equal place therefore does not trigger a
                        // rebuild through this check.
                        boolean addStopChanged = composer.changedInstance(listInsets) | composer.changed(place);
                        Object rememberedValue7 = composer.rememberedValue();
                        if (addStopChanged || rememberedValue7 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            rememberedValue7 = new ActionRunner2(place, this.onMapTap, this.onStopSelect, this.selectedPlace, listInsets);
                            composer.updateRememberedValue(rememberedValue7);
                        }
                        onAddStop = (kotlin.jvm.functions.Function0) rememberedValue7;
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-720820537);
                    boolean shareChanged = composer.changedInstance(this.context) | composer.changedInstance(this.mapState) | composer.changed(place);
                    Object rememberedValue8 = composer.rememberedValue();
                    if (shareChanged || rememberedValue8 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Rebuilt when the context or mapState instance changes, or when the place
                        // compares unequal to the previous one.
                        rememberedValue8 = new PlaceAction(place, this.context, this.mapState, this.selectedPlace, 0);
                        composer.updateRememberedValue(rememberedValue8);
                    }
                    kotlin.jvm.functions.Function0 onSharePlace = (kotlin.jvm.functions.Function0) rememberedValue8;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-720818827);
                    // bits of the scope's change flags
                    int scopeFlags = flags & 0xe;
                    // True only when flags & 0xe equals 4. For example, flags 4 gives true, while
                    // 2, 6 or 8 give false.
                    boolean scopeChanged = scopeFlags == 4;
                    boolean centerChanged = composer.changedInstance(this.mapState) | scopeChanged;
                    Object rememberedValue9 = composer.rememberedValue();
                    if (centerChanged || rememberedValue9 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Captures the column scope and mapState. Instance 3 and instance 4 below
                        // differ only in their final int.
                        rememberedValue9 = new ActionHandler3(boxScope, this.mapState, 3);
                        composer.updateRememberedValue(rememberedValue9);
                    }
                    kotlin.jvm.functions.Function1 onCenterMap = (kotlin.jvm.functions.Function1) rememberedValue9;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-720815714);
                    // The same test as centerChanged, with its operands swapped. Both operands are
                    // evaluated because the operator is |.
                    boolean fitChanged = scopeFlags == 4 | composer.changedInstance(this.mapState);
                    Object rememberedValue10 = composer.rememberedValue();
                    if (fitChanged || rememberedValue10 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue10 = new ActionHandler3(boxScope, this.mapState, 4);
                        composer.updateRememberedValue(rememberedValue10);
                    }
                    kotlin.jvm.functions.Function1 onFitMap = (kotlin.jvm.functions.Function1) rememberedValue10;
                    Object rememberedValue11 = A.S_2.i(composer, false, -720813366);
                    if (rememberedValue11 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue11 = new StateSetter(this.selectedPlace, 24);
                        composer.updateRememberedValue(rememberedValue11);
                    }
                    kotlin.jvm.functions.Function0 onClosePlace = (kotlin.jvm.functions.Function0) rememberedValue11;
                    composer.endReplaceGroup();
                    // The card receives business and status as computed above, and every callback
                    // remembered in this branch.
                    AppUiUtils.OpenCard(place, business, status, onRetryDetails, onDirections, onAddStop, onSharePlace,
                            onCenterMap, onFitMap, onClosePlace, this.routeId, null, composer, 805309440, 0);
                }
                composer.endReplaceGroup();

            } else if (this.navigating && this.routeSummary != null) {
                composer.startReplaceGroup(448765451);
                Double pendingDistance = NavigationController.getRemainingDuration();
                // The live remaining duration, when present, replaces the summary's duration.
                double remaining = pendingDistance != null ? pendingDistance.doubleValue() : this.routeSummary.durationS;
                // The remaining metres from waypoint are used when a waypoint exists, and the
                // summary's distance otherwise.
                double distance = this.waypoint != null ? this.waypoint.remainMeters : this.routeSummary.distanceM;
                LiveTraffic traffic = this.routeSummary.live;
                Double delay;
                // A delay is estimated only when the summary carries live traffic data. Without a
                // waypoint it counts from segment 0.
                if (traffic != null) {
                    final Set trustedSources = TrafficRoutes.trustedSources;
                    delay = TrafficRoutes.estimateDelay(this.routeSummary, traffic, this.waypoint != null ? this.waypoint.segment : 0);
                } else {
                    delay = null;
                }
                Route routeState = NavigationController.getRouteState();
                kotlin.Pair nextLeg;
                if (routeState != null) {
                    // There is no next leg once currentIndex reaches the last place. With 3 places
                    // lastIndex is 2, so currentIndex 2 gives null while 1 looks up a leg from
                    // NavigationController.legPairs. With an empty place list lastIndex is -1.
                    int lastIndex = kotlin.collections.CollectionsKt.flatten(routeState.legs).size() - 1;
                    if (routeState.legIndex >= lastIndex) {
                        routeState = null;
                    }
                    if (routeState != null) {
                        nextLeg = (kotlin.Pair) kotlin.collections.CollectionsKt.firstOrNull(NavigationController.legPairs(routeState));
                    } else {
                        nextLeg = null;
                    }
                } else {
                    nextLeg = null;
                }
                composer.startReplaceGroup(-1925179701);
                // composer.changed(mapController) compares the Density by equality, while
                // navigator is compared by identity.
                boolean cardChanged = composer.changedInstance(this.navigator) | composer.changed(this.mapController);
                Object rememberedValue2 = composer.rememberedValue();
                if (cardChanged || rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue2 = new DeferredAction(this.navigator, this.selectedStop, this.mapController, this.routeDetails, 1);
                    composer.updateRememberedValue(rememberedValue2);
                }
                kotlin.jvm.functions.Function0 onStopCardTap = (kotlin.jvm.functions.Function0) rememberedValue2;
                composer.endReplaceGroup();
                // StopCard is drawn whether or not the screen is round. Only the controls below
                // depend on circle.
                AppUiUtils.StopCard(remaining, distance, delay, nextLeg, onStopCardTap, this.routeId, null, composer, 0);
                // On a round screen the stop card still shows, but the navigation controls do not.
                if (!this.circle) {
                    // Read on every pass and passed by value, so the controls reflect the mute
                    // state at composition time.
                    final boolean muted = NavigationController.isMuted();
                    composer.startReplaceGroup(-1925175619);
                    boolean ttsChanged = composer.changedInstance(this.context) | composer.changedInstance(this.navigator);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (ttsChanged || rememberedValue3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // The final 13 is the only argument separating this instance from the
                        // start and preview actions in the route list, which also swap context and
                        // navigator.
                        rememberedValue3 = new ToggleAction3(this.context, this.navigator, this.onRouteSelect, this.onDismiss, 13);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    kotlin.jvm.functions.Function0 tts = (kotlin.jvm.functions.Function0) rememberedValue3;
                    Object rememberedValue4 = A.S_2.i(composer, false, -1925174326);
                    if (rememberedValue4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue4 = new StateSetter(this.onClear, 18);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    kotlin.jvm.functions.Function0 onOpenPicker = (kotlin.jvm.functions.Function0) rememberedValue4;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1925173593);
                    // driving is compared by value. routeStore, context and mapState are compared
                    // by instance, and the other captured holders are not checked.
                    boolean drivingChanged = composer.changed(this.driving) | composer.changedInstance(this.routeStore)
                            | composer.changedInstance(this.context) | composer.changedInstance(this.mapState);
                    Object rememberedValue13 = composer.rememberedValue();
                    if (drivingChanged || rememberedValue13 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue13 = new ClearSearchAction(this.driving, this.onRefresh, this.onFilter, this.routeStore,
                                this.onCollapse, this.onZoom, this.onPan, this.mapState, this.context, this.onShare);
                        composer.updateRememberedValue(rememberedValue13);
                    }
                    kotlin.jvm.functions.Function0 refresh = (kotlin.jvm.functions.Function0) rememberedValue13;
                    Object rememberedValue14 = A.S_2.i(composer, false, -1925171995);
                    if (rememberedValue14 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Built once. It captures isSheetOpen, whose true value selects the
                        // more-sheet branch on a later pass.
                        rememberedValue14 = new StateSetter(this.isSheetOpen, 19);
                        composer.updateRememberedValue(rememberedValue14);
                    }
                    kotlin.jvm.functions.Function0 onOpenSheet = (kotlin.jvm.functions.Function0) rememberedValue14;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1925171457);
                    boolean stopChanged = composer.changedInstance(this.navigator);
                    Object rememberedValue15 = composer.rememberedValue();
                    if (stopChanged || rememberedValue15 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Rebuilt whenever the navigator instance changes. It shares
                        // DispatchAction with the done action, but differs in its final int.
                        rememberedValue15 = new DispatchAction(this.navigator, 2);
                        composer.updateRememberedValue(rememberedValue15);
                    }
                    kotlin.jvm.functions.Function0 onStopNavigation = (kotlin.jvm.functions.Function0) rememberedValue15;
                    composer.endReplaceGroup();
                    AppUiUtils.NavControls(muted, tts, onOpenPicker, refresh, onOpenSheet, onStopNavigation, null, composer, 24960);
                }
                composer.endReplaceGroup();

            } else if (((Collection) NavigationController.getRouteList()).isEmpty() && !NavigationController.isLoadingRoute()) {
                composer.startReplaceGroup(449963756);
                composer.endReplaceGroup();

            } else {
                // Route-list branch, reached when routes exist or are still loading.
                composer.startReplaceGroup(-1925167734);
                final Place currentPlace = NavigationController.getCurrentPlace();
                String title;
                if (currentPlace == null || (title = currentPlace.name) == null) {
                    title = "Route";
                }
                final List routes = NavigationController.getRouteList();
                // The selected index is passed as it is, without checking that it lies within
                // routes.
                final int counter = NavigationController.selectedIndex.getIntValue();
                composer.startReplaceGroup(-1925166168);
                Object rememberedValue4 = composer.rememberedValue();
                if (rememberedValue4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // Built once, with no captured state.
                    rememberedValue4 = new LabelFormatter(18);
                    composer.updateRememberedValue(rememberedValue4);
                }
                kotlin.jvm.functions.Function1 onSelectRoute = (kotlin.jvm.functions.Function1) rememberedValue4;
                composer.endReplaceGroup();
                boolean avoidHighways = NavigationController.isAvoidHighways();
                composer.startReplaceGroup(-1925165120);
                Object rememberedValue5 = composer.rememberedValue();
                if (rememberedValue5 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // Built once, with no captured state, as are the other ActionHandler instances
                    // in this branch.
                    rememberedValue5 = new ActionHandler(7);
                    composer.updateRememberedValue(rememberedValue5);
                }
                kotlin.jvm.functions.Function0 onToggleAvoidHighways = (kotlin.jvm.functions.Function0) rememberedValue5;
                composer.endReplaceGroup();
                boolean tollFree = NavigationController.isTollFree();
                composer.startReplaceGroup(-1925163264);
                Object rememberedValue6 = composer.rememberedValue();
                if (rememberedValue6 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue6 = new ActionHandler(8);
                    composer.updateRememberedValue(rememberedValue6);
                }
                kotlin.jvm.functions.Function0 onToggleTollFree = (kotlin.jvm.functions.Function0) rememberedValue6;
                composer.endReplaceGroup();
                // True while routes load or NavigationController.showingSavedRoute holds true. showingSavedRoute is read only
                // when no routes are loading.
                boolean value4 = NavigationController.isLoadingRoute() || NavigationController.showingSavedRoute.getValue();
                composer.startReplaceGroup(-1925160858);
                boolean startChanged = composer.changedInstance(this.navigator) | composer.changedInstance(this.context);
                Object rememberedValue7 = composer.rememberedValue();
                if (startChanged || rememberedValue7 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // Rebuilt when the navigator or context instance changes. onRouteSelect and
                    // onDismiss are captured but not checked.
                    rememberedValue7 = new ToggleAction3(this.navigator, this.context, this.onRouteSelect, this.onDismiss, 14);
                    composer.updateRememberedValue(rememberedValue7);
                }
                kotlin.jvm.functions.Function0 onStart = (kotlin.jvm.functions.Function0) rememberedValue7;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1925160283);
                boolean previewChanged = composer.changedInstance(this.navigator) | composer.changedInstance(this.context);
                Object rememberedValue8 = composer.rememberedValue();
                if (previewChanged || rememberedValue8 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue8 = new ToggleAction3(this.navigator, this.context, this.onRouteSelect, this.onDismiss, 15);
                    composer.updateRememberedValue(rememberedValue8);
                }
                kotlin.jvm.functions.Function0 onPreviewRoute = (kotlin.jvm.functions.Function0) rememberedValue8;
                Object rememberedValue9 = A.S_2.i(composer, false, -1925159708);
                if (rememberedValue9 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue9 = new ActionHandler(9);
                    composer.updateRememberedValue(rememberedValue9);
                }
                kotlin.jvm.functions.Function0 onRouteOptionsTap = (kotlin.jvm.functions.Function0) rememberedValue9;
                Object rememberedValue10 = A.S_2.i(composer, false, -1925158172);
                if (rememberedValue10 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue10 = new ActionHandler(10);
                    composer.updateRememberedValue(rememberedValue10);
                }
                kotlin.jvm.functions.Function0 onRouteInfoTap = (kotlin.jvm.functions.Function0) rememberedValue10;
                Object rememberedValue11 = A.S_2.i(composer, false, -1925156664);
                if (rememberedValue11 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue11 = new ActionHandler(11);
                    composer.updateRememberedValue(rememberedValue11);
                }
                kotlin.jvm.functions.Function0 onRouteMenuTap = (kotlin.jvm.functions.Function0) rememberedValue11;
                composer.endReplaceGroup();
                boolean walking = NavigationController.isWalking();
                composer.startReplaceGroup(-1925155498);
                // Computed on its own line, so both changedInstance calls run on every pass before
                // being combined.
                boolean changed4 = composer.changedInstance(this.context);
                boolean changed5 = composer.changedInstance(this.navigator) | changed4;
                Object rememberedValue12 = composer.rememberedValue();
                if (changed5 || rememberedValue12 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // Captures ten values, but only the context and navigator instances decide
                    // whether it is rebuilt.
                    rememberedValue12 = new SearchSubmit(this.context, this.navigator, this.onRouteSelect, this.onDismiss,
                            this.onSearch, this.onFilter, this.onRecenter, this.onSelect, this.selectedPlace, this.onToggle);
                    composer.updateRememberedValue(rememberedValue12);
                }
                kotlin.jvm.functions.Function1 onRouteChosen = (kotlin.jvm.functions.Function1) rememberedValue12;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1925153370);
                boolean shareChanged = composer.changedInstance(this.context) | composer.changedInstance(this.mapState);
                Object rememberedValue13 = composer.rememberedValue();
                if (shareChanged || rememberedValue13 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue13 = new ActionRunner(this.context, this.mapState);
                    composer.updateRememberedValue(rememberedValue13);
                }
                kotlin.jvm.functions.Function0 onShareRoute = (kotlin.jvm.functions.Function0) rememberedValue13;
                composer.endReplaceGroup();
                // Counts the current targets, which the route list receives as a plain int.
                final int size = NavigationController.getTargets().size();
                composer.startReplaceGroup(-1925150230);
                Object rememberedValue14 = composer.rememberedValue();
                if (rememberedValue14 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue14 = new StateSetter(this.onRetry, 20);
                    composer.updateRememberedValue(rememberedValue14);
                }
                kotlin.jvm.functions.Function0 onEditStops = (kotlin.jvm.functions.Function0) rememberedValue14;
                composer.endReplaceGroup();
                // Set when showTraffic or circle is true.
                boolean hideExtras = this.showTraffic || this.circle;
                // The route list receives the current routes, both toggle states, the loading flag
                // and every remembered action in this branch.
                AppUiUtils.routeList(title, routes, counter, onSelectRoute, avoidHighways, onToggleAvoidHighways, tollFree,
                        onToggleTollFree, value4, onStart, onPreviewRoute, onRouteOptionsTap, onRouteInfoTap,
                        onRouteMenuTap, walking, onRouteChosen, onShareRoute, size, onEditStops, this.routeId, null,
                        hideExtras, composer, 12782592, 100666800, 0);
                composer.endReplaceGroup();
            }
        }
        // Returned on both the skipped path and the composed path.
        return kotlin.Unit.INSTANCE;
    }
}
