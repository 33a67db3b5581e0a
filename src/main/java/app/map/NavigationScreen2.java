package app.map;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the navigation overlay from state captured at construction. Several fields hold other
 * types than their names suggest: statusTitle holds the query String, isEditing holds a String
 * shown as detail text, and routeItems holds a List.
 */
public final class NavigationScreen2 implements w2.f_2 {
    public final boolean isNavigating;
    public final SearchState navState;
    public final boolean isPreview;
    public final boolean isDemoMode;
    public final SpeechSession settings;
    public final G2.z_2 locationSource;
    public final U.X_2 isTrafficShown;
    public final U.X_2 isRouteActive;
    public final U.X_2 statusTitle;
    public final U.X_2 routeItems;
    public final U.X_2 isFavoritesVisible;
    public final U.X_2 isEditing;
    public final U.X_2 statusText;
    public final U.X_2 isStarting;
    public final long durationMs;
    public final Context context;
    public final RouteResult route;
    public final boolean isMusicEnabled;
    public final U.X_2 isIdle;
    public final RouteProgress currentStep;
    public final U.X_2 isSharedAudio;
    public final U.b0_2 progress;
    public final U.X_2 isMapDragged;
    public final MapCameraState navigator;
    public final Z0.b_2 mapController;
    public final U.X_2 isLoading;
    public final U.X_2 isRecalculating;
    public final U.X_2 isDisplayed;
    public final U.X_2 isNightMode;
    public final w2.a_2 onDismiss;
    public final U.X_2 isDetailVisible;
    public final U.X_2 isOverviewVisible;
    public final U.X_2 isHelpShown;
    public final boolean isArriving;
    public final Double speedCamera;
    public final l0.i_2 routeRepository;
    public final boolean isRerouting;

    /**
     * Parameters come in a different order from the field declarations, so callers must follow
     * this constructor's order. Many of the U.X_2 values share a type, so a swap still compiles.
     */
    public NavigationScreen2(SearchState navState, boolean isPreview, boolean isNavigating, G2.z_2 locationSource, MapCameraState navigator, Z0.b_2 mapController, l0.i_2 routeRepository, long durationMs, SpeechSession settings, Context context, w2.a_2 onDismiss, RouteProgress currentStep, RouteResult route, Double speedCamera, boolean isRerouting, boolean isArriving, boolean isDemoMode, boolean isMusicEnabled, U.X_2 isRouteActive, U.X_2 statusTitle, U.X_2 routeItems, U.X_2 isFavoritesVisible, U.X_2 isStarting, U.X_2 statusText, U.b0_2 progress, U.X_2 isEditing, U.X_2 isIdle, U.X_2 isTrafficShown, U.X_2 isLoading, U.X_2 isMapDragged, U.X_2 isRecalculating, U.X_2 isDisplayed, U.X_2 isDetailVisible, U.X_2 isOverviewVisible, U.X_2 isHelpShown, U.X_2 isSharedAudio, U.X_2 isNightMode) {
        this.navState = navState;
        this.isPreview = isPreview;
        this.isNavigating = isNavigating;
        this.locationSource = locationSource;
        this.navigator = navigator;
        this.mapController = mapController;
        this.routeRepository = routeRepository;
        this.durationMs = durationMs;
        this.settings = settings;
        this.context = context;
        this.onDismiss = onDismiss;
        this.currentStep = currentStep;
        this.route = route;
        this.speedCamera = speedCamera;
        this.isRerouting = isRerouting;
        this.isArriving = isArriving;
        this.isDemoMode = isDemoMode;
        this.isMusicEnabled = isMusicEnabled;
        this.isRouteActive = isRouteActive;
        this.statusTitle = statusTitle;
        this.routeItems = routeItems;
        this.isFavoritesVisible = isFavoritesVisible;
        this.isStarting = isStarting;
        this.statusText = statusText;
        this.progress = progress;
        this.isEditing = isEditing;
        this.isIdle = isIdle;
        this.isTrafficShown = isTrafficShown;
        this.isLoading = isLoading;
        this.isMapDragged = isMapDragged;
        this.isRecalculating = isRecalculating;
        this.isDisplayed = isDisplayed;
        this.isDetailVisible = isDetailVisible;
        this.isOverviewVisible = isOverviewVisible;
        this.isHelpShown = isHelpShown;
        this.isSharedAudio = isSharedAudio;
        this.isNightMode = isNightMode;
    }

    @Override
    public final Object f(Object modifierArg, Object composerArg, Object changesArg) {
        F.w_2 modifier = (F.w_2) modifierArg;
        U.p_2 composer = (U.p_2) composerArg;
        int changes = ((Number) changesArg).intValue();
        x2.l_2.e(modifier, "<this>");
        // If the caller left bits 2 and 4 clear, bit 4 is set when g reports a change for
        // modifier, and bit 2 otherwise. If either bit is already set, changes is used unchanged.
        int dirty = (changes & 6) == 0 ? changes | (composer.g(modifier) ? 4 : 2) : changes;
        // Skipping needs bits 0x10 and 0x02 set and bit 0x01 clear. For example, changes = 16 with
        // g false gives dirty = 18, so Q runs if C() is true. changes = 0 gives dirty = 2 or 4,
        // which never skips.
        if ((dirty & 0x13) == 18 && composer.C()) {
            composer.Q();
        } else {
            // Every V call below is matched by a q(false), including branches that draw nothing.
            // Keep that pairing when adding or removing a branch.
            composer.V(-1925470353);
            U.S_2 empty = U.l_2.a;
            // Update banner
            if (!navState.enabled) {
                // The update banner appears only when navState is not enabled, no check is
                // running, this is not a preview, and updateState is non-null.
                if (!(Boolean) UpdateManager.checking.getValue() && !isPreview) {
                    MapRelease updateState = (MapRelease) UpdateManager.updateState.getValue();
                    if (updateState != null) {
                        boolean installing = UpdateManager.isInstalling();
                        String version = updateState.version;
                        // While installing, the title shows the download percentage. Otherwise it
                        // says the update is ready. The button label follows the same split,
                        // showing the percentage or "Update".
                        String title = installing
                                ? "\u2b07 Downloading Amni-Map v" + version + " \u00b7 " + UpdateManager.progress.g() + "%"
                                : A.S_2.n("\u2b06 Amni-Map v", version, " update ready");
                        String label = UpdateManager.isInstalling() ? UpdateManager.progress.g() + "%" : "Update";
                        composer.V(-721083266);
                        boolean contextChanged = composer.i(context);
                        Object confirmObj = composer.L();
                        // The confirm action captures context, so it is rebuilt when context
                        // changes or when the slot holds the empty marker. Otherwise the stored
                        // instance is reused. Callbacks below that capture no changing input are
                        // built only when the slot is empty.
                        if (contextChanged || confirmObj == empty) {
                            confirmObj = new ToastAction(context, 5);
                            composer.e0(confirmObj);
                        }
                        w2.a_2 onConfirm = (w2.a_2) confirmObj;
                        Object laterObj = A.S_2.i(composer, false, -721081008);
                        if (laterObj == empty) {
                            laterObj = new ActionHandler(14);
                            composer.e0(laterObj);
                        }
                        w2.a_2 onLater = (w2.a_2) laterObj;
                        composer.q(false);
                        AppUiUtils.ActionBanner(title, label, onConfirm, onLater, durationMs, null, composer, 3072);
                    }
                }
            }
            composer.q(false);

            // The branches are tried in order: route planning, then guidance, then the idle search
            // panel when there is no route. Any other state draws nothing in this section.
            if (isNavigating && (Boolean) isRouteActive.getValue()) {
                // Search panel while a route is being planned
                composer.V(440568586);
                String query = (String) statusTitle.getValue();
                List items = (List) routeItems.getValue();
                boolean favoritesVisible = (Boolean) isFavoritesVisible.getValue();
                List recents = NavigationController.recentPlaces();
                Place home = NavigationController.homePlace();
                Place work = NavigationController.workPlace();
                List favorites = NavigationController.favorites();
                x2.l_2.e(favorites, "favs");
                // Home and Work entries come before the favorites, in that order. A missing home
                // or work place puts null in the array rather than an entry.
                ArrayList savedPlaces = k2.l_2.h0(k2.k_2.Y(new SavedPlace[]{home != null ? new SavedPlace("home", "\ud83c\udfe0", "Home", home)
                        : null, work != null ? new SavedPlace("work", "\ud83d\udcbc", "Work", work) : null}), (Iterable) favorites);
                boolean starting = AppUiUtils.isStarting(isStarting);
                String status;
                // While starting, status is the statusText value unless that value is "idle", in
                // which case it is "starting". For example, "idle" gives "starting", while
                // "loading map" stays "loading map". When not starting, status is always "idle".
                if ((Boolean) isStarting.getValue()) {
                    String current = (String) statusText.getValue();
                    String nonIdle = null;
                    if (!x2.l_2.a(current, "idle")) {
                        nonIdle = current;
                    }
                    status = nonIdle == null ? "starting" : nonIdle;
                } else {
                    status = "idle";
                }
                float progressValue = progress.g();
                String detail = (String) isEditing.getValue();
                ReturnAction color = new ReturnAction(status, progressValue, detail);
                composer.V(-1925450959);
                Object queryObj = composer.L();
                if (queryObj == empty) {
                    queryObj = new ActionHandler2(statusTitle, isIdle, 2);
                    composer.e0(queryObj);
                }
                w2.c_2 onQueryChange = (w2.c_2) queryObj;
                Object routeActiveObj = A.S_2.i(composer, false, -1925447192);
                if (routeActiveObj == empty) {
                    routeActiveObj = new ActionHandler2(isRouteActive, isTrafficShown, 3);
                    composer.e0(routeActiveObj);
                }
                w2.c_2 onRouteActiveChange = (w2.c_2) routeActiveObj;
                Object noopObj = A.S_2.i(composer, false, -1925445576);
                if (noopObj == empty) {
                    // onOpenDetail and onHelp both use ActionHandler(3), but each is stored in its
                    // own slot.
                    noopObj = new ActionHandler(3);
                    composer.e0(noopObj);
                }
                w2.a_2 onOpenDetail = (w2.a_2) noopObj;
                Object loadingObj = A.S_2.i(composer, false, -1925445242);
                if (loadingObj == empty) {
                    loadingObj = new StateUpdater2(isLoading, 4);
                    composer.e0(loadingObj);
                }
                w2.c_2 onLoadingChange = (w2.c_2) loadingObj;
                composer.q(false);
                composer.V(-1925444662);
                // These handlers capture locationSource, navigator and mapController, so a change
                // to any of them rebuilds the handler. State holders like isIdle are captured but
                // not checked here.
                boolean selectChanged = composer.i(locationSource) | composer.i(navigator) | composer.g(mapController);
                Object selectObj = composer.L();
                if (selectChanged || selectObj == empty) {
                    selectObj = new SelectItemHandler(locationSource, isIdle, isFavoritesVisible, routeItems, navigator, isMapDragged, mapController, isRecalculating, 0);
                    composer.e0(selectObj);
                }
                w2.c_2 onSelect = (w2.c_2) selectObj;
                composer.q(false);
                composer.V(-1925443865);
                boolean submitChanged = composer.i(routeRepository) | composer.i(locationSource) | composer.i(navigator) | composer.g(mapController);
                Object submitObj = composer.L();
                if (submitChanged || submitObj == empty) {
                    // The argument list differs from the idle-branch SearchSubmitHandler. This one
                    // passes isRouteActive where that one passes isIdle, and the final selector is
                    // 1 here and 0 there.
                    submitObj = new SearchSubmitHandler(routeRepository, isLoading, isRouteActive, statusTitle, routeItems, isTrafficShown, locationSource, navigator, isMapDragged, mapController, isRecalculating, 1);
                    composer.e0(submitObj);
                }
                w2.c_2 onSubmit = (w2.c_2) submitObj;
                Object noopObj2 = A.S_2.i(composer, false, -1925440296);
                if (noopObj2 == empty) {
                    noopObj2 = new ActionHandler(3);
                    composer.e0(noopObj2);
                }
                w2.a_2 onHelp = (w2.a_2) noopObj2;
                composer.q(false);
                composer.V(-1925439647);
                boolean serviceChanged = composer.i(settings) | composer.i(context) | composer.i(navState);
                Object serviceObj = composer.L();
                if (serviceChanged || serviceObj == empty) {
                    serviceObj = new RouteActionRunner(settings, isStarting, statusText, isEditing, navState, context, isDisplayed, 2);
                    composer.e0(serviceObj);
                }
                w2.a_2 onStartService = (w2.a_2) serviceObj;
                composer.q(false);
                composer.V(-1925433142);
                boolean settingsChanged = composer.i(settings);
                Object resetObj = composer.L();
                if (settingsChanged || resetObj == empty) {
                    resetObj = new RouteResetAction(settings, isRouteActive, statusTitle, routeItems, isIdle, isStarting);
                    composer.e0(resetObj);
                }
                w2.a_2 onReset = (w2.a_2) resetObj;
                Object editingObj = A.S_2.i(composer, false, -1925434138);
                if (editingObj == empty) {
                    editingObj = new StateSetter(isEditing, 27);
                    composer.e0(editingObj);
                }
                w2.a_2 onEditingReset = (w2.a_2) editingObj;
                composer.q(false);
                AppUiUtils.SearchPanel(query, onQueryChange, items, favoritesVisible, recents, savedPlaces, false, onRouteActiveChange, onOpenDetail, true, onLoadingChange, onSelect, onSubmit, onHelp, durationMs,
                        null, null, onStartService, starting, isPreview, onReset, null, null, null, false, null, color, onEditingReset, onDismiss, composer, 920125488, 3078,
                        12582912, 65110016);
                composer.q(false);
            } else if (isNavigating && currentStep != null) {
                // Turn-by-turn guidance
                composer.V(441315810);
                // The live controller step takes priority. Otherwise the planned step at
                // currentStep.step is used. If both are null, no maneuver banner is drawn, but the
                // alerts below still run.
                RouteStep liveStep = NavigationController.stepFor(NavigationController.navigationState());
                int stepIndex = currentStep.step;
                RouteStep routeStep = liveStep == null ? (RouteStep) k2.l_2.Z(route.steps, stepIndex) : liveStep;
                composer.V(-1925424854);
                if (routeStep != null) {
                    RouteStep routeStep2 = (RouteStep) NavigationController.liveStep.getValue();
                    // The live step's distanceM is preferred. Otherwise currentStep.toStep
                    // supplies the distance.
                    double distance = routeStep2 != null ? routeStep2.distanceM : currentStep.toStep;
                    String type = routeStep.type;
                    String nextHint = null;
                    // No "Then …" hint is shown on arrive or rejoin steps, or while rerouting or
                    // arriving.
                    if (!x2.l_2.a(type, "arrive") && !x2.l_2.a(type, "rejoin") && !isRerouting && !isArriving) {
                        x2.l_2.e(route, "r");
                        List steps = route.steps;
                        RouteStep current = (RouteStep) k2.l_2.Z(steps, stepIndex);
                        if (current != null) {
                            RouteStep next = (RouteStep) k2.l_2.Z(steps, stepIndex + 1);
                            // This threshold uses the planned step's own distanceM, not the live
                            // distance. For example, a 250 m step with a following step gets a
                            // hint, while a 400 m step or the last step gets none.
                            if (next != null && current.distanceM < 320.0) {
                                nextHint = "Then " + AppUiUtils.maneuverText(next.type, next.modifier) + " " + AppUiUtils.stepLabel(next);
                            }
                        }
                    }
                    // The banner is muted in exactly the states that suppress the hint.
                    boolean muted = isRerouting || isArriving;
                    Integer roadKind = (Integer) k2.l_2.Z(route.roads, currentStep.segment);
                    // Only a road kind of exactly 1 at the current segment index is flagged. A
                    // missing entry counts as not special.
                    boolean specialRoad = roadKind != null && roadKind.intValue() == 1;
                    AppUiUtils.ManeuverBanner(routeStep, distance, nextHint, durationMs, null, muted, specialRoad, composer, 8);
                }
                composer.q(false);
                j2.g_2 trafficAhead = (j2.g_2) NavigationController.trafficAhead.getValue();
                composer.V(-1925416163);
                if (trafficAhead != null) {
                    AppUiUtils.TrafficAlert((TrafficReport) trafficAhead.e, ((Number) trafficAhead.f).doubleValue(), null, composer, 0);
                }
                composer.q(false);
                composer.V(-1925413887);
                if (speedCamera != null) {
                    AppUiUtils.InfoChip(A.S_2.m("\ud83d\udcf8 Speed camera \u00b7 ", AppUiUtils.formatDistance(speedCamera.doubleValue())),
                            n0.K_2.d(3875486571L), null, composer, 48);
                }
                composer.q(false);
                RouteResult route2 = NavigationController.fasterRoute();
                composer.V(-1925410273);
                if (route2 != null) {
                    String routeName = (String) NavigationController.fasterRouteName.getValue();
                    // When a0 reports true for the stored name, "Faster route" is shown instead.
                    String name = F2.h_2.a0(routeName) ? "Faster route" : routeName;
                    String saved = AppUiUtils.formatDuration(((Number) NavigationController.fasterRouteSavings.getValue()).doubleValue());
                    String message = "\u26a1 " + name + " saves " + saved;
                    composer.V(-721031061);
                    Object takeObj = composer.L();
                    if (takeObj == empty) {
                        takeObj = new ActionHandler(15);
                        composer.e0(takeObj);
                    }
                    w2.a_2 onTake = (w2.a_2) takeObj;
                    Object ignoreObj = A.S_2.i(composer, false, -721030292);
                    if (ignoreObj == empty) {
                        ignoreObj = new ActionHandler(16);
                        composer.e0(ignoreObj);
                    }
                    w2.a_2 onIgnore = (w2.a_2) ignoreObj;
                    composer.q(false);
                    AppUiUtils.ActionBanner(message, "Take it", onTake, onIgnore, durationMs, null, composer, 3504);
                }
                composer.q(false);
                // The demo chip is hidden while rerouting, even during a demo drive.
                if (NavigationController.isDemoDrive() && !isRerouting) {
                    AppUiUtils.InfoChip("Demo drive", n0.K_2.d(3425319509L), null, composer, 54);
                }
                composer.q(false);
            } else if (route == null) {
                // The idle panel needs no waypoints and no busy controller. While arriving, it
                // shows only if isLoading reports loading.
                if (NavigationController.waypoints().isEmpty() && !NavigationController.isBusy() && (!isArriving || AppUiUtils.isLoading(isLoading))) {
                    // Idle search panel
                    composer.V(442234247);
                    String query = (String) statusTitle.getValue();
                    List items = (List) routeItems.getValue();
                    boolean favoritesVisible = (Boolean) isFavoritesVisible.getValue();
                    List recents = NavigationController.recentPlaces();
                    Place home = NavigationController.homePlace();
                    Place work = NavigationController.workPlace();
                    List favorites = NavigationController.favorites();
                    x2.l_2.e(favorites, "favs");
                    ArrayList savedPlaces = k2.l_2.h0(k2.k_2.Y(new SavedPlace[]{home != null
                            ? new SavedPlace("home", "\ud83c\udfe0", "Home", home) : null,
                            work != null ? new SavedPlace("work", "\ud83d\udcbc", "Work", work) : null}), (Iterable) favorites);
                    boolean panelExpanded = NavigationController.isPanelExpanded();
                    boolean loading = AppUiUtils.isLoading(isLoading);
                    boolean starting = AppUiUtils.isStarting(isStarting);
                    List results = (List) NavigationController.searchResults.getValue();
                    String status;
                    if ((Boolean) isStarting.getValue()) {
                        String current = (String) statusText.getValue();
                        String nonIdle = null;
                        if (!x2.l_2.a(current, "idle")) {
                            nonIdle = current;
                        }
                        status = nonIdle == null ? "starting" : nonIdle;
                    } else {
                        status = "idle";
                    }
                    float progressValue = progress.g();
                    String detail = (String) isEditing.getValue();
                    ReturnAction color = new ReturnAction(status, progressValue, detail);
                    composer.V(-1925397327);
                    Object queryObj = composer.L();
                    if (queryObj == empty) {
                        // Same handler class as in the planning branch, but with selector 4
                        // instead of 2.
                        queryObj = new ActionHandler2(statusTitle, isIdle, 4);
                        composer.e0(queryObj);
                    }
                    w2.c_2 onQueryChange = (w2.c_2) queryObj;
                    Object loadingObj = A.S_2.i(composer, false, -1925393309);
                    if (loadingObj == empty) {
                        loadingObj = new StateUpdater2(isLoading, 5);
                        composer.e0(loadingObj);
                    }
                    w2.c_2 onLoadingChange = (w2.c_2) loadingObj;
                    composer.q(false);
                    composer.V(-1925391784);
                    // The detail action captures context and navigator, and is rebuilt when either
                    // changes.
                    boolean detailChanged = composer.i(context) | composer.i(navigator);
                    Object detailObj = composer.L();
                    if (detailChanged || detailObj == empty) {
                        detailObj = new ContextPromptAction(context, navigator, isDetailVisible, isOverviewVisible, 23);
                        composer.e0(detailObj);
                    }
                    w2.a_2 onOpenDetail = (w2.a_2) detailObj;
                    Object loadingObj2 = A.S_2.i(composer, false, -1925389370);
                    if (loadingObj2 == empty) {
                        loadingObj2 = new StateUpdater2(isLoading, 6);
                        composer.e0(loadingObj2);
                    }
                    w2.c_2 onLoadingToggle = (w2.c_2) loadingObj2;
                    composer.q(false);
                    composer.V(-1925388790);
                    boolean selectChanged = composer.i(locationSource) | composer.i(navigator) | composer.g(mapController);
                    Object selectObj = composer.L();
                    if (selectChanged || selectObj == empty) {
                        selectObj = new SelectItemHandler(locationSource, isIdle, isFavoritesVisible, routeItems, navigator, isMapDragged, mapController, isRecalculating, 1);
                        composer.e0(selectObj);
                    }
                    w2.c_2 onSelect = (w2.c_2) selectObj;
                    composer.q(false);
                    composer.V(-1925387995);
                    boolean submitChanged = composer.i(routeRepository) | composer.i(locationSource) | composer.i(navigator) | composer.g(mapController);
                    Object submitObj = composer.L();
                    if (submitChanged || submitObj == empty) {
                        // Argument order here differs from the planning-branch
                        // SearchSubmitHandler, and selector 0 is used. Keep each list matched to
                        // its selector.
                        submitObj = new SearchSubmitHandler(routeRepository, isLoading, statusTitle, routeItems, isIdle, isTrafficShown, locationSource, navigator, isMapDragged, mapController, isRecalculating, 0);
                        composer.e0(submitObj);
                    }
                    w2.c_2 onSubmit = (w2.c_2) submitObj;
                    composer.q(false);
                    composer.V(-1925384452);
                    // The help action captures the isDemoMode boolean, so it is rebuilt when that
                    // value changes.
                    boolean demoChanged = composer.h(isDemoMode);
                    Object helpObj = composer.L();
                    if (demoChanged || helpObj == empty) {
                        helpObj = new ToggleAction(1, isHelpShown, isDemoMode);
                        composer.e0(helpObj);
                    }
                    w2.a_2 onHelp = (w2.a_2) helpObj;
                    Object sharedAudioObj = A.S_2.i(composer, false, -1925382420);
                    if (sharedAudioObj == empty) {
                        sharedAudioObj = new StateUpdater2(isSharedAudio, 3);
                        composer.e0(sharedAudioObj);
                    }
                    w2.c_2 onSharedAudioChange = (w2.c_2) sharedAudioObj;
                    composer.q(false);
                    composer.V(-1925381407);
                    boolean serviceChanged = composer.i(settings) | composer.i(context) | composer.i(navState);
                    Object serviceObj = composer.L();
                    if (serviceChanged || serviceObj == empty) {
                        serviceObj = new RouteActionRunner(settings, isStarting, statusText, isEditing, navState, context, isDisplayed, 1);
                        composer.e0(serviceObj);
                    }
                    w2.a_2 onStartService = (w2.a_2) serviceObj;
                    composer.q(false);
                    composer.V(-1925378678);
                    boolean repositoryChanged = composer.i(routeRepository);
                    Object mapTapObj = composer.L();
                    if (repositoryChanged || mapTapObj == empty) {
                        mapTapObj = new MapTapHandler(routeRepository, isLoading, statusTitle, routeItems, 1);
                        composer.e0(mapTapObj);
                    }
                    w2.c_2 onMapTap = (w2.c_2) mapTapObj;
                    composer.q(false);
                    composer.V(-1925369780);
                    // The navigate action captures modifier. Bits 0xe equal to 4 mean the modifier
                    // was reported changed in the dirty computation, so the action is rebuilt with
                    // the new modifier.
                    boolean navigateChanged = composer.i(navigator) | (dirty & 0xe) == 4 | composer.i(navState);
                    Object navigateObj = composer.L();
                    if (navigateChanged || navigateObj == empty) {
                        navigateObj = new NavigateAction(navigator, modifier, navState, 1);
                        composer.e0(navigateObj);
                    }
                    w2.a_2 onNavigate = (w2.a_2) navigateObj;
                    Object helpDismissObj = A.S_2.i(composer, false, -1925375386);
                    if (helpDismissObj == empty) {
                        helpDismissObj = new StateSetter(isHelpShown, 25);
                        composer.e0(helpDismissObj);
                    }
                    w2.a_2 onHelpDismiss = (w2.a_2) helpDismissObj;
                    Object editingObj = A.S_2.i(composer, false, -1925371002);
                    if (editingObj == empty) {
                        editingObj = new StateSetter(isEditing, 26);
                        composer.e0(editingObj);
                    }
                    w2.a_2 onEditingReset = (w2.a_2) editingObj;
                    composer.q(false);
                    AppUiUtils.SearchPanel(query, onQueryChange, items, favoritesVisible, recents, savedPlaces, panelExpanded, onLoadingChange, onOpenDetail, loading, onLoadingToggle, onSelect, onSubmit, onHelp,
                            durationMs, null, onSharedAudioChange, onStartService, starting, isPreview, null, results, onMapTap, onNavigate, isMusicEnabled, onHelpDismiss, color, onEditingReset, onDismiss, composer,
                            12582960, 1572870, 12779520, 1081344);
                    // Traffic sharing consent prompt
                    if (!(Boolean) NavigationController.trafficSharingAnswered.getValue() && !(Boolean) isLoading.getValue() && !isDemoMode && NavigationController.currentLocation() != null && !isPreview
                            && !navState.enabled) {
                        composer.V(-1925354192);
                        boolean allowChanged = composer.i(context) | composer.i(navigator);
                        Object allowObj = composer.L();
                        if (allowChanged || allowObj == empty) {
                            // Allow and decline share the ContextPromptAction class, and selectors
                            // 21 and 22 tell them apart. Both capture the same inputs and are
                            // rebuilt together.
                            allowObj = new ContextPromptAction(context, navigator, isDetailVisible, isOverviewVisible, 21);
                            composer.e0(allowObj);
                        }
                        w2.a_2 onAllow = (w2.a_2) allowObj;
                        composer.q(false);
                        composer.V(-1925352292);
                        boolean declineChanged = composer.i(context) | composer.i(navigator);
                        Object declineObj = composer.L();
                        if (declineChanged || declineObj == empty) {
                            declineObj = new ContextPromptAction(context, navigator, isDetailVisible, isOverviewVisible, 22);
                            composer.e0(declineObj);
                        }
                        w2.a_2 onDecline = (w2.a_2) declineObj;
                        composer.q(false);
                        AppUiUtils.ActionBanner("Help map traffic? Share anonymous road speeds. Details in Menu.", "Allow", onAllow, onDecline,
                                durationMs, null, composer, 54);
                    }
                    composer.q(false);
                } else {
                    composer.V(443684396);
                    composer.q(false);
                }
            } else {
                composer.V(443684396);
                composer.q(false);
            }

            // Pending traffic report
            TrafficReport trafficReport = (TrafficReport) NavigationController.pendingTrafficReport.getValue();
            composer.V(-1925349167);
            if (trafficReport != null) {
                composer.V(-720972562);
                // Both callbacks capture the current report. Each is rebuilt when g reports a
                // change for it, so an old report is never confirmed or rejected by mistake.
                boolean reportChanged = composer.g(trafficReport);
                Object confirmObj = composer.L();
                if (reportChanged || confirmObj == empty) {
                    confirmObj = new RouteVisibilityAction(trafficReport, 0);
                    composer.e0(confirmObj);
                }
                w2.a_2 onConfirm = (w2.a_2) confirmObj;
                composer.q(false);
                composer.V(-720971697);
                boolean reportChanged2 = composer.g(trafficReport);
                Object rejectObj = composer.L();
                if (reportChanged2 || rejectObj == empty) {
                    rejectObj = new RouteVisibilityAction(trafficReport, 1);
                    composer.e0(rejectObj);
                }
                w2.a_2 onReject = (w2.a_2) rejectObj;
                composer.q(false);
                AppUiUtils.TrafficReportPrompt(trafficReport, onConfirm, onReject, durationMs, null, composer, 0);
            }
            composer.q(false);

            // Music mode prompt
            if (isMusicEnabled && (Boolean) NavigationController.musicPlaying.getValue() && x2.l_2.a(NavigationController.musicMode(), "off")) {
                // It is also hidden when isNightMode is true, in demo mode, while loading, in
                // preview, or while arriving. The dismiss action is given isNightMode as well.
                if (!(Boolean) isNightMode.getValue() && !isDemoMode && !AppUiUtils.isLoading(isLoading) && !isPreview && !isArriving) {
                    composer.V(-1925340405);
                    boolean musicChanged = composer.i(navState) | composer.i(context);
                    Object enableObj = composer.L();
                    if (musicChanged || enableObj == empty) {
                        enableObj = new MusicModeAction(navState, context, isDisplayed);
                        composer.e0(enableObj);
                    }
                    w2.a_2 onEnable = (w2.a_2) enableObj;
                    composer.q(false);
                    composer.V(-1925339628);
                    boolean contextChanged = composer.i(context);
                    Object dismissObj = composer.L();
                    if (contextChanged || dismissObj == empty) {
                        dismissObj = new DismissPromptAction(context, isNightMode, 1);
                        composer.e0(dismissObj);
                    }
                    w2.a_2 onDismissPrompt = (w2.a_2) dismissObj;
                    composer.q(false);
                    AppUiUtils.ActionBanner("\ud83c\udfb5 Music's on. Make the map dance?", "Let's go", onEnable, onDismissPrompt, durationMs, null, composer, 54);
                }
            }
        }
        return j2.o_2.a;
    }
}
