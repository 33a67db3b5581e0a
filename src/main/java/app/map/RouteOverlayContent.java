package app.map;

import android.content.Context;
import android.location.Location;

import androidx.compose.foundation.layout.FillElement;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Picks at most one overlay from an ordered chain, and the first matching condition wins: compact
 * layout, open sheet, stop editor (onRetry flag), picker (onClear), done screen, selected place
 * card, active-route stop card, nothing, then the route list. The speed display is decided
 * separately, before the chain. Reordering the branches changes which overlay wins when several
 * states are set at once.
 */
public final class RouteOverlayContent implements w2.f_2 {
    public final boolean isDriving;
    public final boolean isPreview;
    public final boolean isDisabled;
    public final boolean ignoreSpeed;
    public final boolean isCompact;
    public final l0.i_2 insets;
    public final long routeId;
    public final boolean isRerouting;
    public final RouteStore routeStore;
    public final Context context;
    public final MapState mapState;
    public final w2.a_2 onAction;
    public final RouteSummary routeSummary;
    public final Navigator navigator;
    public final Waypoint waypoint;
    public final Z0.b_2 mapController;
    public final boolean showTraffic;
    public final U.X_2 selectedPlace;
    public final U.X_2 isSheetOpen;
    public final boolean showIncidents;
    public final U.X_2 selectedStop;
    public final U.X_2 routeDetails;
    public final U.X_2 onRouteSelect;
    public final U.X_2 onDismiss;
    public final U.X_2 onRetry;
    public final U.X_2 onShare;
    public final U.X_2 onNavigate;
    public final U.X_2 onMapTap;
    public final U.X_2 onStopSelect;
    public final U.X_2 onExpand;
    public final U.X_2 onCollapse;
    public final U.X_2 onZoom;
    public final U.X_2 onPan;
    public final U.X_2 onClear;
    public final U.X_2 onSave;
    public final U.X_2 onError;
    public final U.X_2 onReport;
    public final U.X_2 onSearch;
    public final U.X_2 onFilter;
    public final U.X_2 onRecenter;
    public final U.X_2 onSelect;
    public final U.X_2 onToggle;
    public final U.X_2 onRefresh;

    public RouteOverlayContent(final boolean isDriving, final boolean isPreview, final boolean isDisabled, final boolean ignoreSpeed, final boolean isCompact, final l0.i_2 insets, final long routeId, final boolean isRerouting, final RouteStore routeStore, final Context context, final MapState mapState, final w2.a_2 onAction, final RouteSummary routeSummary, final Navigator navigator, final Waypoint waypoint, final Z0.b_2 mapController, final boolean showTraffic, final U.X_2 selectedPlace, final U.X_2 isSheetOpen, final boolean showIncidents, final U.X_2 selectedStop, final U.X_2 routeDetails, final U.X_2 onRouteSelect, final U.X_2 onDismiss, final U.X_2 onRetry, final U.X_2 onShare, final U.X_2 onNavigate, final U.X_2 onMapTap, final U.X_2 onStopSelect, final U.X_2 onExpand, final U.X_2 onCollapse, final U.X_2 onZoom, final U.X_2 onPan, final U.X_2 onClear, final U.X_2 onSave, final U.X_2 onError, final U.X_2 onReport, final U.X_2 onSearch, final U.X_2 onFilter, final U.X_2 onRecenter, final U.X_2 onSelect, final U.X_2 onToggle, final U.X_2 onRefresh) {
        this.isDriving = isDriving;
        this.isPreview = isPreview;
        this.isDisabled = isDisabled;
        this.ignoreSpeed = ignoreSpeed;
        this.isCompact = isCompact;
        this.insets = insets;
        this.routeId = routeId;
        this.isRerouting = isRerouting;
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

    @Override
    public final Object f(Object scopeArg, Object composerArg, Object changedArg) {
        F.w_2 boxScope = (F.w_2) scopeArg;
        U.p_2 composer = (U.p_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        x2.l_2.e(boxScope, "<this>");
        // When bits 2 and 4 of changed are both clear, one of them is set from
        // composer.g(boxScope): true adds 4, false adds 2. With changed 0 that gives flags 4 or 2;
        // if either bit is already set, changed is used as it is.
        int flags = (changed & 6) == 0 ? changed | (composer.g(boxScope) ? 4 : 2) : changed;
        // 0x13 keeps bits 1, 2 and 16, and the body is skipped only when that leaves exactly 18
        // (bits 2 and 16 set, bit 1 clear) and composer.C() returns true. For example flags 18 can
        // skip, while 19 (19 & 19 = 19) and 20 (20 & 19 = 16) always run the body.
        if ((flags & 0x13) == 18 && composer.C()) {
            composer.Q();
        } else {
            AppState appState = AppState.instance;
            Location location = AppState.getLocation();
            composer.V(-1925333071);
            // The speed display is hidden whenever isDriving or isPreview is true, since isPreview
            // alone also hides it. Beyond that it needs a location, isDisabled false, no selected
            // place and not walking. Unless ignoreSpeed is set, the location must report a speed
            // above 1.0 m/s, so exactly 1.0 stays hidden.
            if (!(this.isDriving && !this.isPreview || location == null || this.isDisabled
                    || (Place) this.selectedPlace.getValue() != null || AppState.isWalking() || this.isPreview
                    || !this.ignoreSpeed && (!location.hasSpeed() || !(location.getSpeed() > 1.0F)))) {
                FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
                F.n0_2 rowPolicy = F.l0_2.b(F.j.a, g0.b_2.n, composer, 0);
                int compositeKey = composer.P;
                U.i0_2 localMap = composer.n();
                g0.o_2 modifier = g0.a_2.d(composer, fillElement);
                E0.i_2 nodeFactory = E0.j.b;
                composer.Y();
                if (composer.O) {
                    composer.m(nodeFactory);
                } else {
                    composer.h0();
                }
                U.d_2.W(composer, rowPolicy, E0.j.f);
                U.d_2.W(composer, localMap, E0.j.e);
                E0.h_2 setCompositeKey = E0.j.g;
                if (composer.O || !x2.l_2.a(composer.L(), compositeKey)) {
                    r.a_2.f(compositeKey, composer, compositeKey, setCompositeKey);
                }
                U.d_2.W(composer, modifier, E0.j.d);
                // metres per second to miles per hour
                int speedMph = z2.b_2.F(location.getSpeed() * 2.23694F);
                SpeedLimit speedLimit = (SpeedLimit) AppState.address.getValue();
                // With no speed limit value, null is passed as the limit.
                Integer limitMph = speedLimit != null ? Integer.valueOf(speedLimit.mph) : null;
                AppUtils.speedLimitDisplay(speedMph, limitMph, null, composer, 0, 4);
                composer.q(true);
            }
            // This q(false) runs on both outcomes of the check and follows the V call placed
            // before it. Keep it outside the if, or the hidden case leaves that call unmatched.
            composer.q(false);
            // The compact layout renders nothing from this chain. The speed display above is
            // unaffected.
            if (this.isCompact) {
                composer.V(-1925323590);
                composer.q(false);
            } else if ((Boolean) this.isSheetOpen.getValue()) {
                composer.V(-1925320166);
                composer.V(-1925321946);
                Object rememberedValue = composer.L();
                if (rememberedValue == U.l_2.a) {
                    // Created only while the slot holds U.l_2.a and never rebuilt, so it keeps the
                    // isSheetOpen instance from the first time this branch ran. The same holds for
                    // every remembered value here that is built without a key check.
                    rememberedValue = new StateAction(this.isSheetOpen, 17);
                    composer.e0(rememberedValue);
                }
                w2.a_2 onDismissSheet = (w2.a_2) rememberedValue;
                composer.q(false);
                AppUtils.drawMoreSheet(onDismissSheet, null,
                        c0.f_2.b(-320258887, new NavSettingsContent(this.navigator, this.mapController, this.routeId,
                                this.context, this.showIncidents, this.mapState, this.routeSummary, this.isRerouting,
                                this.isSheetOpen, this.selectedStop, this.routeDetails, this.onRouteSelect,
                                this.onDismiss, this.onRetry, this.onShare, this.onNavigate), composer),
                        composer, 3126);
                composer.q(false);

            } else if (AppUtils.isFlagSet(this.onRetry)) {
                composer.V(446949471);
                Route route = AppState.getRouteState();
                RouteSummary summary = (RouteSummary) k2.l_2.Z(AppState.getRouteList(), AppState.offRouteCounter.g());
                List oldStops;
                // Stops come from the route when there is one, otherwise from the recent list.
                if (route != null) {
                    oldStops = route.stops();
                } else {
                    oldStops = AppState.getRecent();
                }
                List places;
                Place place;
                // Falls back to the current place when there is no route, the route has no place
                // list, or k2.l_2.e0 yields null for it.
                if (route == null || (places = route.places) == null || (place = (Place) k2.l_2.e0(places)) == null) {
                    place = AppState.getCurrentPlace();
                }
                List weights;
                if (route != null) {
                    // With a route, each leg's weight is the numeric f value of its pair, taken as
                    // a Double.
                    Iterable legs = AppState.legPairs(route);
                    ArrayList legWeights = new ArrayList<>(k2.n_2.N(legs));
                    for (j2.g_2 leg : (Iterable<j2.g_2>) legs) {
                        legWeights.add(Double.valueOf(((Number) leg.f).doubleValue()));
                    }
                    weights = legWeights;
                } else if (summary != null) {
                    int[] segmentDurations = new RouteGeometry(summary).pointSegments;
                    ArrayList segmentWeights = new ArrayList<>(segmentDurations.length);
                    weights = segmentWeights;
                    // Every segment starts from index 0 and sums up to its own count from
                    // pointSegments. The sum is multiplied by AppState.durationScale(summary) and
                    // divided by the value z2.b_2.e gives for the durations and 1.0.
                    for (int segment = 0; segment < segmentDurations.length; segment++) {
                        Iterator iterator = z2.b_2.N(0, segmentDurations[segment]).iterator();
                        double sum = 0.0;
                        List durations;
                        while (true) {
                            boolean hasNext = ((C2.c_2) iterator).g;
                            // Assigned before the exit check, so durations is set even when the
                            // range is empty. The divisor after the loop depends on it.
                            durations = summary.durations;
                            if (!hasNext) {
                                break;
                            }
                            int index = ((C2.c_2) iterator).a();
                            // An index outside durations adds 0.0, so a count beyond
                            // durations.size() adds nothing more.
                            sum = ((Number) (index >= 0 && index < durations.size() ? durations.get(index) : Double.valueOf(0.0)))
                                    .doubleValue() + sum;
                        }
                        segmentWeights.add(Double.valueOf(AppState.durationScale(summary) * sum
                                / z2.b_2.e(k2.l_2.m0((Iterable) durations), 1.0)));
                    }
                } else {
                    // With neither a route nor a summary, weights falls back to k2.t_2.e.
                    weights = k2.t_2.e;
                }
                String query = (String) this.onMapTap.getValue();
                composer.V(-1925237599);
                Object rememberedValue2 = composer.L();
                if (rememberedValue2 == U.l_2.a) {
                    rememberedValue2 = new StateSetter(this.onMapTap, 2);
                    composer.e0(rememberedValue2);
                }
                w2.c_2 onQueryChange = (w2.c_2) rememberedValue2;
                composer.q(false);
                List suggestions = (List) this.onStopSelect.getValue();
                boolean expanded = (Boolean) this.onExpand.getValue();
                composer.V(-1925236731);
                // Rebuilt only when insets changes. The captured states are kept from the first
                // build.
                boolean insetsChanged = composer.i(this.insets);
                Object rememberedValue3 = composer.L();
                if (insetsChanged || rememberedValue3 == U.l_2.a) {
                    rememberedValue3 = new StopUpdateAction(this.insets, this.onMapTap, this.onStopSelect, this.selectedPlace, 0);
                    composer.e0(rememberedValue3);
                }
                w2.c_2 onStopPicked = (w2.c_2) rememberedValue3;
                composer.q(false);
                composer.V(-1925236060);
                // route may be null here. The move and remove actions are rebuilt whenever
                // composer.i(route) returns true.
                boolean routeChanged = composer.i(route);
                Object rememberedValue4 = composer.L();
                if (routeChanged || rememberedValue4 == U.l_2.a) {
                    rememberedValue4 = new RouteMoveAction(1, route);
                    composer.e0(rememberedValue4);
                }
                w2.e_2 onMoveStop = (w2.e_2) rememberedValue4;
                composer.q(false);
                composer.V(-1925231510);
                boolean routeChanged2 = composer.i(route);
                Object rememberedValue5 = composer.L();
                if (routeChanged2 || rememberedValue5 == U.l_2.a) {
                    rememberedValue5 = new RouteRemoveAction(6, route);
                    composer.e0(rememberedValue5);
                }
                w2.c_2 onRemoveStop = (w2.c_2) rememberedValue5;
                Object rememberedValue6 = A.S_2.i(composer, false, -1925228812);
                if (rememberedValue6 == U.l_2.a) {
                    rememberedValue6 = new CloseEditorAction(this.onRetry, this.onMapTap, 3);
                    composer.e0(rememberedValue6);
                }
                w2.a_2 onCloseEditor = (w2.a_2) rememberedValue6;
                composer.q(false);
                composer.V(-1925226751);
                // The | operator, not ||, makes every composer.i call run on each pass. With ||
                // the later calls would be skipped as soon as one returned true. The same holds
                // for the other combined checks in this method.
                boolean storeChanged = composer.i(this.routeStore) | composer.i(this.context) | composer.i(this.mapState);
                Object rememberedValue7 = composer.L();
                if (storeChanged || rememberedValue7 == U.l_2.a) {
                    rememberedValue7 = new ConfirmStopsAction(this.routeStore, this.onCollapse, this.onZoom, this.onPan,
                            this.mapState, this.context, this.onShare, 0);
                    composer.e0(rememberedValue7);
                }
                w2.a_2 onConfirmStops = (w2.a_2) rememberedValue7;
                composer.q(false);
                AppUtils.StopEditor(oldStops, place, weights, query, onQueryChange, suggestions, expanded, onStopPicked,
                        onMoveStop, onRemoveStop, onCloseEditor, this.routeId, null, this.isRerouting, onConfirmStops,
                        this.onAction, composer, 24576, 6);
                composer.q(false);

            } else if ((Boolean) this.onClear.getValue()) {
                composer.V(-1925224401);
                composer.V(-1925224153);
                Object rememberedValue8 = composer.L();
                if (rememberedValue8 == U.l_2.a) {
                    rememberedValue8 = new PickerResultAction(this.onClear, 1);
                    composer.e0(rememberedValue8);
                }
                w2.e_2 onPick = (w2.e_2) rememberedValue8;
                composer.q(false);
                composer.V(-1925222480);
                Iterable history = (Iterable) AppState.getRouteHistory();
                w2.a_2 onClearFavorites = null;
                // Collections are checked for emptiness first, while other iterables are walked
                // anyway. onClearFavorites stays null unless some entry has favorite set, and the
                // loop stops at the first such entry. Every entry must be a HistoryEntry, or the
                // cast throws ClassCastException.
                if (!(history instanceof Collection) || !((Collection) history).isEmpty()) {
                    for (Object entry : history) {
                        if (((HistoryEntry) entry).favorite) {
                            composer.V(-1925221375);
                            Object rememberedValue9 = composer.L();
                            if (rememberedValue9 == U.l_2.a) {
                                rememberedValue9 = new StateAction(this.onClear, 22);
                                composer.e0(rememberedValue9);
                            }
                            onClearFavorites = (w2.a_2) rememberedValue9;
                            composer.q(false);
                            break;
                        }
                    }
                }
                Object rememberedValue10 = A.S_2.i(composer, false, -1925219605);
                if (rememberedValue10 == U.l_2.a) {
                    rememberedValue10 = new StateAction(this.onClear, 23);
                    composer.e0(rememberedValue10);
                }
                w2.a_2 onDismissPicker = (w2.a_2) rememberedValue10;
                composer.q(false);
                AppUtils.PickerDialog(onPick, onClearFavorites, onDismissPicker, this.routeId, null, composer, 390);
                composer.q(false);

            } else if (AppState.isTracking() && this.routeSummary != null) {
                composer.V(-1925216874);
                Place currentPlace = AppState.getCurrentPlace();
                String title;
                // A missing place or a null name gives "Destination".
                if (currentPlace == null || (title = currentPlace.name) == null) {
                    title = "Destination";
                }
                // Elapsed time is the gap from AppState.stepStateFlow.g() to now, taken as
                // milliseconds and turned into seconds. A gap of 90000 gives 90.0.
                String subtitle = AppUtils.formatDistance(this.routeSummary.distance) + " in "
                        + AppUtils.formatDuration((System.currentTimeMillis() - AppState.stepStateFlow.g()) / 1000.0);
                composer.V(-1925212481);
                boolean navigatorChanged = composer.i(this.navigator);
                Object rememberedValue = composer.L();
                if (navigatorChanged || rememberedValue == U.l_2.a) {
                    rememberedValue = new NavigatorAction(this.navigator, 3);
                    composer.e0(rememberedValue);
                }
                w2.a_2 onDone = (w2.a_2) rememberedValue;
                composer.q(false);
                AppUtils.doneScreen(0, this.routeId, composer, null, title, subtitle, onDone);
                composer.q(false);

            } else if ((Place) this.selectedPlace.getValue() != null) {
                composer.V(-1925209467);
                Place place = (Place) this.selectedPlace.getValue();
                // selectedPlace is read again. If it is null on this read the card is skipped, but
                // the branch's closing q(false) below still runs.
                if (place != null) {
                    U.Q0_2 businessState = this.onSave;
                    Business business = (Business) businessState.getValue();
                    StatusText status;
                    // A "coordinates" place always shows "Dropped pin", even when the error flag
                    // is set. Otherwise the error text wins over opening hours, and with no
                    // business details status is null.
                    if (x2.l_2.a(place.kind, "coordinates")) {
                        status = new StatusText("Dropped pin", null);
                    } else if ((Boolean) this.onError.getValue()) {
                        status = new StatusText("Couldn't load details \u00b7 Tap to retry", null);
                    } else {
                        Business details = (Business) businessState.getValue();
                        if (details != null) {
                            List weekdays = OpeningHours.weekdays;
                            String hours = details.hours;
                            LocalDateTime now = LocalDateTime.now();
                            x2.l_2.d(now, "now(...)");
                            status = OpeningHours.describeStatus(hours, now);
                        } else {
                            status = null;
                        }
                    }
                    composer.V(-720826367);
                    Object rememberedValue5 = composer.L();
                    if (rememberedValue5 == U.l_2.a) {
                        rememberedValue5 = new StateAction(this.onReport, 21);
                        composer.e0(rememberedValue5);
                    }
                    w2.a_2 onRetryDetails = (w2.a_2) rememberedValue5;
                    composer.q(false);
                    composer.V(-720825850);
                    final boolean speed = this.ignoreSpeed;
                    // Rebuilt when ignoreSpeed, place or navigator change. The other captured
                    // states are not checked, so their first instances stay in use.
                    boolean directionsChanged = composer.h(speed) | composer.g(place);
                    final Navigator placeNavigator = this.navigator;
                    directionsChanged = directionsChanged | composer.i(placeNavigator);
                    Object rememberedValue6 = composer.L();
                    if (directionsChanged || rememberedValue6 == U.l_2.a) {
                        rememberedValue6 = new PlaceDirectionsAction(speed, place, placeNavigator, this.selectedPlace,
                                this.onSearch, this.onFilter, this.onRecenter, this.onSelect, this.onToggle);
                        composer.e0(rememberedValue6);
                    }
                    w2.a_2 onDirections = (w2.a_2) rememberedValue6;
                    composer.q(false);
                    composer.V(-1925199000);
                    w2.a_2 onAddStop;
                    // Adding a stop is offered only when a route exists or the route list is
                    // non-empty. Otherwise OpenCard gets null.
                    if (AppState.getRoute() == null && ((Collection) AppState.getRouteList()).isEmpty()) {
                        onAddStop = null;
                    } else {
                        composer.V(-720821468);
                        final l0.i_2 listInsets = this.insets;
                        boolean addStopChanged = composer.i(listInsets) | composer.g(place);
                        Object rememberedValue7 = composer.L();
                        if (addStopChanged || rememberedValue7 == U.l_2.a) {
                            rememberedValue7 = new PlaceRouteAction(place, this.onMapTap, this.onStopSelect, this.selectedPlace, listInsets);
                            composer.e0(rememberedValue7);
                        }
                        onAddStop = (w2.a_2) rememberedValue7;
                        composer.q(false);
                    }
                    composer.q(false);
                    composer.V(-720820537);
                    boolean shareChanged = composer.i(this.context) | composer.i(this.mapState) | composer.g(place);
                    Object rememberedValue8 = composer.L();
                    if (shareChanged || rememberedValue8 == U.l_2.a) {
                        rememberedValue8 = new PlaceShareAction(place, this.context, this.mapState, this.selectedPlace, 0);
                        composer.e0(rememberedValue8);
                    }
                    w2.a_2 onSharePlace = (w2.a_2) rememberedValue8;
                    composer.q(false);
                    composer.V(-720818827);
                    // bits of the scope's change flags
                    int scopeFlags = flags & 0xe;
                    // Only a masked value of exactly 4 counts as a scope change. Flags 4 gives
                    // true, while 2 or 6 give false, so a set bit 2 suppresses it even when bit 4
                    // is set.
                    boolean scopeChanged = scopeFlags == 4;
                    boolean centerChanged = composer.i(this.mapState) | scopeChanged;
                    Object rememberedValue9 = composer.L();
                    if (centerChanged || rememberedValue9 == U.l_2.a) {
                        rememberedValue9 = new MapScopeAction(boxScope, this.mapState, 3);
                        composer.e0(rememberedValue9);
                    }
                    w2.c_2 onCenterMap = (w2.c_2) rememberedValue9;
                    composer.q(false);
                    composer.V(-720815714);
                    boolean fitChanged = scopeFlags == 4 | composer.i(this.mapState);
                    Object rememberedValue10 = composer.L();
                    if (fitChanged || rememberedValue10 == U.l_2.a) {
                        rememberedValue10 = new MapScopeAction(boxScope, this.mapState, 4);
                        composer.e0(rememberedValue10);
                    }
                    w2.c_2 onFitMap = (w2.c_2) rememberedValue10;
                    Object rememberedValue11 = A.S_2.i(composer, false, -720813366);
                    if (rememberedValue11 == U.l_2.a) {
                        rememberedValue11 = new StateAction(this.selectedPlace, 24);
                        composer.e0(rememberedValue11);
                    }
                    w2.a_2 onClosePlace = (w2.a_2) rememberedValue11;
                    composer.q(false);
                    AppUtils.OpenCard(place, business, status, onRetryDetails, onDirections, onAddStop, onSharePlace,
                            onCenterMap, onFitMap, onClosePlace, this.routeId, null, composer, 805309440, 0);
                }
                composer.q(false);

            } else if (this.ignoreSpeed && this.routeSummary != null) {
                composer.V(448765451);
                Double pendingDistance = AppState.pendingDistance();
                // A pending distance, when present, replaces the summary's remaining distance.
                double remaining = pendingDistance != null ? pendingDistance.doubleValue() : this.routeSummary.remainingDistance;
                // Distance comes from the waypoint when there is one, and the leg index below
                // falls back to 0 without one.
                double distance = this.waypoint != null ? this.waypoint.distance : this.routeSummary.distance;
                TrafficInfo traffic = this.routeSummary.traffic;
                Double delay;
                if (traffic != null) {
                    final Set trustedSources = TrafficRoutes.trustedSources;
                    delay = TrafficRoutes.estimateDelay(this.routeSummary, traffic, this.waypoint != null ? this.waypoint.legIndex : 0);
                } else {
                    delay = null;
                }
                Route routeState = AppState.getRouteState();
                j2.g_2 nextLeg;
                if (routeState != null) {
                    // There is no next leg once currentIndex reaches the last place. With 3 places
                    // lastIndex is 2, so currentIndex 2 gives null while 1 looks up a leg from
                    // AppState.legPairs. With an empty place list lastIndex is -1.
                    int lastIndex = routeState.places.size() - 1;
                    if (routeState.currentIndex >= lastIndex) {
                        routeState = null;
                    }
                    if (routeState != null) {
                        nextLeg = (j2.g_2) k2.l_2.Y(AppState.legPairs(routeState));
                    } else {
                        nextLeg = null;
                    }
                } else {
                    nextLeg = null;
                }
                composer.V(-1925179701);
                boolean cardChanged = composer.i(this.navigator) | composer.g(this.mapController);
                Object rememberedValue2 = composer.L();
                if (cardChanged || rememberedValue2 == U.l_2.a) {
                    rememberedValue2 = new StopCardAction(this.navigator, this.selectedStop, this.mapController, this.routeDetails, 1);
                    composer.e0(rememberedValue2);
                }
                w2.a_2 onStopCardTap = (w2.a_2) rememberedValue2;
                composer.q(false);
                AppUtils.StopCard(remaining, distance, delay, nextLeg, onStopCardTap, this.routeId, null, composer, 0);
                // In preview the stop card still shows, but the navigation controls do not.
                if (!this.isPreview) {
                    final boolean ttsEnabled = AppState.isTtsEnabled();
                    composer.V(-1925175619);
                    boolean ttsChanged = composer.i(this.context) | composer.i(this.navigator);
                    Object rememberedValue3 = composer.L();
                    if (ttsChanged || rememberedValue3 == U.l_2.a) {
                        rememberedValue3 = new NavigatorContextAction(this.context, this.navigator, this.onRouteSelect, this.onDismiss, 13);
                        composer.e0(rememberedValue3);
                    }
                    w2.a_2 tts = (w2.a_2) rememberedValue3;
                    Object rememberedValue4 = A.S_2.i(composer, false, -1925174326);
                    if (rememberedValue4 == U.l_2.a) {
                        rememberedValue4 = new StateAction(this.onClear, 18);
                        composer.e0(rememberedValue4);
                    }
                    w2.a_2 onOpenPicker = (w2.a_2) rememberedValue4;
                    composer.q(false);
                    composer.V(-1925173593);
                    boolean rerouteChanged = composer.h(this.isRerouting) | composer.i(this.routeStore)
                            | composer.i(this.context) | composer.i(this.mapState);
                    Object rememberedValue13 = composer.L();
                    if (rerouteChanged || rememberedValue13 == U.l_2.a) {
                        rememberedValue13 = new RerouteAction(this.isRerouting, this.onRefresh, this.onFilter, this.routeStore,
                                this.onCollapse, this.onZoom, this.onPan, this.mapState, this.context, this.onShare);
                        composer.e0(rememberedValue13);
                    }
                    w2.a_2 refresh = (w2.a_2) rememberedValue13;
                    Object rememberedValue14 = A.S_2.i(composer, false, -1925171995);
                    if (rememberedValue14 == U.l_2.a) {
                        rememberedValue14 = new StateAction(this.isSheetOpen, 19);
                        composer.e0(rememberedValue14);
                    }
                    w2.a_2 onOpenSheet = (w2.a_2) rememberedValue14;
                    composer.q(false);
                    composer.V(-1925171457);
                    boolean stopChanged = composer.i(this.navigator);
                    Object rememberedValue15 = composer.L();
                    if (stopChanged || rememberedValue15 == U.l_2.a) {
                        rememberedValue15 = new NavigatorAction(this.navigator, 2);
                        composer.e0(rememberedValue15);
                    }
                    w2.a_2 onStopNavigation = (w2.a_2) rememberedValue15;
                    composer.q(false);
                    AppUtils.NavControls(ttsEnabled, tts, onOpenPicker, refresh, onOpenSheet, onStopNavigation, null, composer, 24960);
                }
                composer.q(false);

            } else if (((Collection) AppState.getRouteList()).isEmpty() && !AppState.isVoiceEnabled()) {
                composer.V(449963756);
                composer.q(false);

            } else {
                composer.V(-1925167734);
                final Place currentPlace = AppState.getCurrentPlace();
                String title;
                if (currentPlace == null || (title = currentPlace.name) == null) {
                    // Here a missing place or name gives "Route" rather than "Destination".
                    title = "Route";
                }
                final List routes = AppState.getRouteList();
                final int counter = AppState.offRouteCounter.g();
                composer.V(-1925166168);
                Object rememberedValue4 = composer.L();
                if (rememberedValue4 == U.l_2.a) {
                    rememberedValue4 = new IndexedCallback(18);
                    composer.e0(rememberedValue4);
                }
                w2.c_2 onSelectRoute = (w2.c_2) rememberedValue4;
                composer.q(false);
                boolean noHardware = AppState.isNoHardware();
                composer.V(-1925165120);
                Object rememberedValue5 = composer.L();
                if (rememberedValue5 == U.l_2.a) {
                    rememberedValue5 = new RouteOptionAction(7);
                    composer.e0(rememberedValue5);
                }
                w2.a_2 onToggleNoHardware = (w2.a_2) rememberedValue5;
                composer.q(false);
                boolean tollFree = AppState.isTollFree();
                composer.V(-1925163264);
                Object rememberedValue6 = composer.L();
                if (rememberedValue6 == U.l_2.a) {
                    rememberedValue6 = new RouteOptionAction(8);
                    composer.e0(rememberedValue6);
                }
                w2.a_2 onToggleTollFree = (w2.a_2) rememberedValue6;
                composer.q(false);
                // True when voice is enabled or AppState.cacheM holds true. cacheM is read only
                // when voice is off.
                boolean value4 = AppState.isVoiceEnabled() || (Boolean) AppState.cacheM.getValue();
                composer.V(-1925160858);
                boolean startChanged = composer.i(this.navigator) | composer.i(this.context);
                Object rememberedValue7 = composer.L();
                if (startChanged || rememberedValue7 == U.l_2.a) {
                    rememberedValue7 = new NavigatorContextAction(this.navigator, this.context, this.onRouteSelect, this.onDismiss, 14);
                    composer.e0(rememberedValue7);
                }
                w2.a_2 onStart = (w2.a_2) rememberedValue7;
                composer.q(false);
                composer.V(-1925160283);
                boolean previewChanged = composer.i(this.navigator) | composer.i(this.context);
                Object rememberedValue8 = composer.L();
                if (previewChanged || rememberedValue8 == U.l_2.a) {
                    rememberedValue8 = new NavigatorContextAction(this.navigator, this.context, this.onRouteSelect, this.onDismiss, 15);
                    composer.e0(rememberedValue8);
                }
                w2.a_2 onPreviewRoute = (w2.a_2) rememberedValue8;
                Object rememberedValue9 = A.S_2.i(composer, false, -1925159708);
                if (rememberedValue9 == U.l_2.a) {
                    rememberedValue9 = new RouteOptionAction(9);
                    composer.e0(rememberedValue9);
                }
                w2.a_2 onRouteOptionsTap = (w2.a_2) rememberedValue9;
                Object rememberedValue10 = A.S_2.i(composer, false, -1925158172);
                if (rememberedValue10 == U.l_2.a) {
                    rememberedValue10 = new RouteOptionAction(10);
                    composer.e0(rememberedValue10);
                }
                w2.a_2 onRouteInfoTap = (w2.a_2) rememberedValue10;
                Object rememberedValue11 = A.S_2.i(composer, false, -1925156664);
                if (rememberedValue11 == U.l_2.a) {
                    rememberedValue11 = new RouteOptionAction(11);
                    composer.e0(rememberedValue11);
                }
                w2.a_2 onRouteMenuTap = (w2.a_2) rememberedValue11;
                composer.q(false);
                boolean walking = AppState.isWalking();
                composer.V(-1925155498);
                boolean changed4 = composer.i(this.context);
                boolean changed5 = composer.i(this.navigator) | changed4;
                Object rememberedValue12 = composer.L();
                if (changed5 || rememberedValue12 == U.l_2.a) {
                    rememberedValue12 = new RouteSelectAction(this.context, this.navigator, this.onRouteSelect, this.onDismiss,
                            this.onSearch, this.onFilter, this.onRecenter, this.onSelect, this.selectedPlace, this.onToggle);
                    composer.e0(rememberedValue12);
                }
                w2.c_2 onRouteChosen = (w2.c_2) rememberedValue12;
                composer.q(false);
                composer.V(-1925153370);
                boolean shareChanged = composer.i(this.context) | composer.i(this.mapState);
                Object rememberedValue13 = composer.L();
                if (shareChanged || rememberedValue13 == U.l_2.a) {
                    rememberedValue13 = new ShareRouteAction(this.context, this.mapState);
                    composer.e0(rememberedValue13);
                }
                w2.a_2 onShareRoute = (w2.a_2) rememberedValue13;
                composer.q(false);
                final int size = AppState.getRecent().size();
                composer.V(-1925150230);
                Object rememberedValue14 = composer.L();
                if (rememberedValue14 == U.l_2.a) {
                    rememberedValue14 = new StateAction(this.onRetry, 20);
                    composer.e0(rememberedValue14);
                }
                w2.a_2 onEditStops = (w2.a_2) rememberedValue14;
                composer.q(false);
                // Set when showTraffic or isPreview is true.
                boolean hideExtras = this.showTraffic || this.isPreview;
                AppUtils.routeList(title, routes, counter, onSelectRoute, noHardware, onToggleNoHardware, tollFree,
                        onToggleTollFree, value4, onStart, onPreviewRoute, onRouteOptionsTap, onRouteInfoTap,
                        onRouteMenuTap, walking, onRouteChosen, onShareRoute, size, onEditStops, this.routeId, null,
                        hideExtras, composer, 12782592, 100666800, 0);
                composer.q(false);
            }
        }
        // Returned on both the skipped path and the composed path.
        return j2.o_2.a;
    }
}
