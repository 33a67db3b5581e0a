/*
 * Draws the update, navigation, traffic and music banners and the search panels inside a Compose
 * column, choosing one main block per call from the values captured at construction and the shared
 * state holders. An optional update banner is emitted first. Next comes one of four blocks: a
 * route-planning search panel, turn-by-turn guidance banners, the idle search panel with a
 * traffic-sharing prompt, or an empty group. A pending traffic report prompt and a music mode
 * prompt follow. The MutableState holders are passed into the callbacks built here, and the next
 * call to invoke reads whatever they hold then. Each callback is kept in the Composer's slot table
 * and rebuilt only when the values it captures change.
 */
package app.map;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Used as a three-argument function whose arguments are a column scope, the Composer and the
 * change bits; every other input comes from final fields set once in the constructor, so a changed
 * input needs a new instance rather than a field update.
 */
public final class NavigationScreen2 implements kotlin.jvm.functions.Function3 {
    /**
     * With a true isRouteActive value it selects the planning panel, and with a non-null
     * currentStep it selects guidance; when false, neither of those two branches can run.
     */
    public final boolean isNavigating;
    /**
     * When its enabled flag is true, the update banner and the traffic-sharing prompt are hidden.
     * The instance is also a key for the start-service, navigate and music callbacks, so passing a
     * different instance rebuilds them.
     */
    public final SearchState navState;
    /**
     * When true, hides the update banner, the sharing prompt and the music prompt, and is handed
     * on to both search panels.
     */
    public final boolean isPreview;
    /**
     * Hides the sharing and music prompts when true. It is also the key of the idle panel's help
     * callback, so flipping it rebuilds that callback.
     */
    public final boolean isDemoMode;
    /**
     * Key for the start-service and reset callbacks; a different instance makes both be rebuilt on
     * the next call.
     */
    public final SpeechSession settings;
    public final kotlinx.coroutines.CoroutineScope locationSource;
    /**
     * Callbacks remembered without keys capture the holder instances seen on their first pass and
     * keep them. The same MutableState objects must therefore be passed on every recomposition, or
     * those callbacks keep writing to the old holders.
     */
    public final androidx.compose.runtime.MutableState isTrafficShown;
    public final androidx.compose.runtime.MutableState isRouteActive;
    /**
     * Its value is cast to String and shown as the query in both search panels, so it must hold a
     * String or null.
     */
    public final androidx.compose.runtime.MutableState statusTitle;
    public final androidx.compose.runtime.MutableState routeItems;
    public final androidx.compose.runtime.MutableState isFavoritesVisible;
    public final androidx.compose.runtime.MutableState isEditing;
    /**
     * Read only while isStarting holds true; the exact text "idle" is then shown as "starting"
     * instead.
     */
    public final androidx.compose.runtime.MutableState statusText;
    /**
     * Its value is unboxed directly in both panels, so it must never hold null; when false, the
     * status shown is always "idle".
     */
    public final androidx.compose.runtime.MutableState isStarting;
    /**
     * Passed unchanged to every banner, prompt and search panel drawn here.
     */
    public final long durationMs;
    public final Context context;
    /**
     * Null selects the idle-panel check. The guidance branch reads route.steps and route.roads
     * without a null check, so a caller that passes a current step while navigating must also pass
     * a route.
     */
    public final RouteResult route;
    public final boolean isMusicEnabled;
    public final androidx.compose.runtime.MutableState isIdle;
    /**
     * In guidance it supplies the index into route.steps, the fallback distance toStep and the
     * segment index into route.roads.
     */
    public final RouteProgress currentStep;
    public final androidx.compose.runtime.MutableState isSharedAudio;
    /**
     * Copied as a float into the VoiceState handed to both search panels.
     */
    public final androidx.compose.runtime.MutableFloatState progress;
    public final androidx.compose.runtime.MutableState isMapDragged;
    public final MapCameraState navigator;
    public final androidx.compose.ui.unit.Density mapController;
    public final androidx.compose.runtime.MutableState isLoading;
    /**
     * Passed into the select and submit handlers of both search panels; invoke itself never reads
     * it.
     */
    public final androidx.compose.runtime.MutableState isRecalculating;
    public final androidx.compose.runtime.MutableState isDisplayed;
    public final androidx.compose.runtime.MutableState isNightMode;
    /**
     * Handed to both search panels as their last callback; invoke never calls it directly.
     */
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final androidx.compose.runtime.MutableState isDetailVisible;
    public final androidx.compose.runtime.MutableState isOverviewVisible;
    public final androidx.compose.runtime.MutableState isHelpShown;
    /**
     * Hides the next-turn hint, mutes the maneuver banner and hides the music prompt. In the idle
     * check it blocks the panel unless the isLoading flag is set.
     */
    public final boolean isArriving;
    /**
     * Null hides the speed camera chip; otherwise the value is formatted with formatDistance into
     * the chip text.
     */
    public final Double speedCamera;
    public final androidx.compose.ui.focus.FocusManager routeRepository;
    /**
     * Like isArriving, it hides the next-turn hint and mutes the maneuver banner; it also hides
     * the demo drive chip.
     */
    public final boolean isRerouting;

    /**
     * Parameters come in a different order from the field declarations, so callers must follow
     * this constructor's order. Many of the androidx.compose.runtime.MutableState values share a type, so a swap still compiles.
     */
    public NavigationScreen2(SearchState navState, boolean isPreview, boolean isNavigating, kotlinx.coroutines.CoroutineScope locationSource, MapCameraState navigator, androidx.compose.ui.unit.Density mapController, androidx.compose.ui.focus.FocusManager routeRepository, long durationMs, SpeechSession settings, Context context, kotlin.jvm.functions.Function0 onDismiss, RouteProgress currentStep, RouteResult route, Double speedCamera, boolean isRerouting, boolean isArriving, boolean isDemoMode, boolean isMusicEnabled, androidx.compose.runtime.MutableState isRouteActive, androidx.compose.runtime.MutableState statusTitle, androidx.compose.runtime.MutableState routeItems, androidx.compose.runtime.MutableState isFavoritesVisible, androidx.compose.runtime.MutableState isStarting, androidx.compose.runtime.MutableState statusText, androidx.compose.runtime.MutableFloatState progress, androidx.compose.runtime.MutableState isEditing, androidx.compose.runtime.MutableState isIdle, androidx.compose.runtime.MutableState isTrafficShown, androidx.compose.runtime.MutableState isLoading, androidx.compose.runtime.MutableState isMapDragged, androidx.compose.runtime.MutableState isRecalculating, androidx.compose.runtime.MutableState isDisplayed, androidx.compose.runtime.MutableState isDetailVisible, androidx.compose.runtime.MutableState isOverviewVisible, androidx.compose.runtime.MutableState isHelpShown, androidx.compose.runtime.MutableState isSharedAudio, androidx.compose.runtime.MutableState isNightMode) {
        // Assignments only, with no checks, so a null reference parameter is stored as is and
        // fails only where invoke dereferences it.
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

    /**
     * Runs one composition pass: it decodes the arguments, decides whether the whole body can be
     * skipped, then emits groups in a fixed order. It returns Unit on every path, the skip path
     * included.
     */
    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changesArg) {
        // These casts throw ClassCastException unless the caller passes a ColumnScope, a Composer
        // and a Number, in that order.
        androidx.compose.foundation.layout.ColumnScope modifier = (androidx.compose.foundation.layout.ColumnScope) modifierArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changes = ((Number) changesArg).intValue();
        // Throws on a null column scope before any group is opened, so the Composer is left
        // untouched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modifier, "<this>");
        // The bits under mask 6 record whether the scope changed. When the caller left them zero,
        // they are filled in here: 4 when composer.changed reports a new scope, 2 when it is the
        // same. For example, changes = 0 with an unchanged scope gives dirty = 2, while changes =
        // 4 is kept as 4. The navigate callback later tests (dirty & 0xe) == 4 to rebuild itself
        // after a scope change.
        int dirty = (changes & 6) == 0 ? changes | (composer.changed(modifier) ? 4 : 2) : changes;
        // Skipping needs bits 0x10 and 0x02 set and bit 0x01 clear. For example, changes = 16 with
        // g false gives dirty = 18, so skipToGroupEnd() runs if getSkipping() is true. changes = 0 gives dirty = 2 or 4,
        // which never skips.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            // On this path no field is read, so a changed field only shows once the caller's bits
            // stop allowing the skip.
            composer.skipToGroupEnd();
        } else {
            // Every startReplaceGroup call below is matched by a endReplaceGroup(), including branches that draw nothing.
            // Keep that pairing when adding or removing a branch.
            composer.startReplaceGroup(-1925470353);
            // The Composer returns this sentinel for a slot that holds nothing yet. Every remember
            // block below compares against it by identity to decide whether to build its callback.
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Update banner
            if (!navState.enabled) {
                if (!UpdateManager.checking.getValue() && !isPreview) {
                    MapRelease updateState = UpdateManager.updateState.getValue();
                    if (updateState != null) {
                        boolean installing = UpdateManager.isInstalling();
                        String version = updateState.ver;
                        // While installing, the title carries the version and the download
                        // percent; otherwise it says the version's update is ready. Example: with
                        // progress 40 during an install, the title ends in "40%" and the label is
                        // "40%"; with no install running, the label is "Update".
                        String title = installing
                                ? "\u2b07 Downloading Amni-Map v" + version + " \u00b7 " + UpdateManager.progress.getIntValue() + "%"
                                : "\u2b06 Amni-Map v" + version + " update ready";
                        String label = UpdateManager.isInstalling() ? UpdateManager.progress.getIntValue() + "%" : "Update";
                        composer.startReplaceGroup(-721083266);
                        // The confirm callback captures context, so a new context instance
                        // rebuilds it. The later callback captures nothing and is built once.
                        boolean contextChanged = composer.changedInstance(context);
                        Object confirmObj = composer.rememberedValue();
                        if (contextChanged || confirmObj == empty) {
                            confirmObj = new ToastAction(context, 5);
                            composer.updateRememberedValue(confirmObj);
                        }
                        kotlin.jvm.functions.Function0 onConfirm = (kotlin.jvm.functions.Function0) confirmObj;
                        Object laterObj = A.S_2.i(composer, false, -721081008);
                        if (laterObj == empty) {
                            laterObj = new ActionHandler(14);
                            composer.updateRememberedValue(laterObj);
                        }
                        kotlin.jvm.functions.Function0 onLater = (kotlin.jvm.functions.Function0) laterObj;
                        composer.endReplaceGroup();
                        AppUiUtils.ActionBanner(title, label, onConfirm, onLater, durationMs, null, composer, 3072);
                    }
                }
            }
            // Closes the group opened before the update check, whether or not a banner was drawn.
            composer.endReplaceGroup();

            // Selects exactly one main block in order: planning panel, guidance, idle panel, or an
            // empty group. The Boolean cast unboxes isRouteActive only when isNavigating is true,
            // and throws if it holds null.
            if (isNavigating && (Boolean) isRouteActive.getValue()) {
                // Search panel while a route is being planned
                composer.startReplaceGroup(440568586);
                String query = (String) statusTitle.getValue();
                List items = (List) routeItems.getValue();
                boolean favoritesVisible = (Boolean) isFavoritesVisible.getValue();
                List recents = NavigationController.recentPlaces();
                Place home = NavigationController.getHome();
                Place work = NavigationController.getWork();
                List favorites = NavigationController.getFavorites();
                // Throws if getFavorites returns null, before the saved list is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favorites, "favs");
                // Home and work entries come first, and only when they are set; favorites follow.
                // Example: no home, a work place and three favorites give four entries, starting
                // with work.
                ArrayList savedPlaces = (ArrayList) kotlin.collections.CollectionsKt.plus(kotlin.collections.ArraysKt.filterNotNull(new SavedPlace[]{home != null ? new SavedPlace("home", "\ud83c\udfe0", "Home", home)
                        : null, work != null ? new SavedPlace("work", "\ud83d\udcbc", "Work", work) : null}), favorites);
                boolean starting = AppUiUtils.isFlagSet(isStarting);
                String status;
                // Status comes from statusText only while starting. The value "idle" becomes
                // "starting", and any other text passes through; when not starting the status is
                // "idle".
                if ((Boolean) isStarting.getValue()) {
                    String current = (String) statusText.getValue();
                    String nonIdle = null;
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(current, "idle")) {
                        nonIdle = current;
                    }
                    status = nonIdle == null ? "starting" : nonIdle;
                } else {
                    status = "idle";
                }
                float progressValue = progress.getFloatValue();
                String detail = (String) isEditing.getValue();
                // Bundles status, progress and the isEditing text into the single value the panel
                // takes.
                VoiceState color = new VoiceState(status, progressValue, detail);
                composer.startReplaceGroup(-1925450959);
                // Callbacks remembered without keys: each is built on the first pass and kept
                // while this group stays in the composition.
                Object queryObj = composer.rememberedValue();
                if (queryObj == empty) {
                    queryObj = new ActionHandler2(statusTitle, isIdle, 2);
                    composer.updateRememberedValue(queryObj);
                }
                kotlin.jvm.functions.Function1 onQueryChange = (kotlin.jvm.functions.Function1) queryObj;
                Object routeActiveObj = A.S_2.i(composer, false, -1925447192);
                if (routeActiveObj == empty) {
                    routeActiveObj = new ActionHandler2(isRouteActive, isTrafficShown, 3);
                    composer.updateRememberedValue(routeActiveObj);
                }
                kotlin.jvm.functions.Function1 onRouteActiveChange = (kotlin.jvm.functions.Function1) routeActiveObj;
                Object noopObj = A.S_2.i(composer, false, -1925445576);
                if (noopObj == empty) {
                    // The same ActionHandler variant is remembered in two separate slots, one
                    // passed as onOpenDetail and one as onHelp.
                    noopObj = new ActionHandler(3);
                    composer.updateRememberedValue(noopObj);
                }
                kotlin.jvm.functions.Function0 onOpenDetail = (kotlin.jvm.functions.Function0) noopObj;
                Object loadingObj = A.S_2.i(composer, false, -1925445242);
                if (loadingObj == empty) {
                    loadingObj = new StateUpdater2(isLoading, 4);
                    composer.updateRememberedValue(loadingObj);
                }
                kotlin.jvm.functions.Function1 onLoadingChange = (kotlin.jvm.functions.Function1) loadingObj;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1925444662);
                // The select handler captures locationSource, navigator and mapController, so a
                // change in any of them rebuilds it. Non-short-circuit | makes every changed call
                // run, since each call also records its value in the slot table.
                boolean selectChanged = composer.changedInstance(locationSource) | composer.changedInstance(navigator) | composer.changed(mapController);
                Object selectObj = composer.rememberedValue();
                if (selectChanged || selectObj == empty) {
                    selectObj = new LocationHandler(locationSource, isIdle, isFavoritesVisible, routeItems, navigator, isMapDragged, mapController, isRecalculating, 0);
                    composer.updateRememberedValue(selectObj);
                }
                kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) selectObj;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1925443865);
                // Keyed like the select handler plus routeRepository. This planning variant
                // receives isRouteActive where the idle variant receives isIdle.
                boolean submitChanged = composer.changedInstance(routeRepository) | composer.changedInstance(locationSource) | composer.changedInstance(navigator) | composer.changed(mapController);
                Object submitObj = composer.rememberedValue();
                if (submitChanged || submitObj == empty) {
                    submitObj = new SelectItemHandler(routeRepository, isLoading, isRouteActive, statusTitle, routeItems, isTrafficShown, locationSource, navigator, isMapDragged, mapController, isRecalculating, 1);
                    composer.updateRememberedValue(submitObj);
                }
                kotlin.jvm.functions.Function1 onSubmit = (kotlin.jvm.functions.Function1) submitObj;
                Object noopObj2 = A.S_2.i(composer, false, -1925440296);
                if (noopObj2 == empty) {
                    noopObj2 = new ActionHandler(3);
                    composer.updateRememberedValue(noopObj2);
                }
                kotlin.jvm.functions.Function0 onHelp = (kotlin.jvm.functions.Function0) noopObj2;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1925439647);
                // Rebuilt when settings, context or navState changes. The planning panel builds it
                // with trailing number 2, the idle panel with 1.
                boolean serviceChanged = composer.changedInstance(settings) | composer.changedInstance(context) | composer.changedInstance(navState);
                Object serviceObj = composer.rememberedValue();
                if (serviceChanged || serviceObj == empty) {
                    serviceObj = new RouteActionRunner(settings, isStarting, statusText, isEditing, navState, context, isDisplayed, 2);
                    composer.updateRememberedValue(serviceObj);
                }
                kotlin.jvm.functions.Function0 onStartService = (kotlin.jvm.functions.Function0) serviceObj;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1925433142);
                boolean settingsChanged = composer.changedInstance(settings);
                Object resetObj = composer.rememberedValue();
                if (settingsChanged || resetObj == empty) {
                    // Keyed only on settings; the state holders it receives are captured from the
                    // first build after each settings change.
                    resetObj = new MapStyleActions(settings, isRouteActive, statusTitle, routeItems, isIdle, isStarting);
                    composer.updateRememberedValue(resetObj);
                }
                kotlin.jvm.functions.Function0 onReset = (kotlin.jvm.functions.Function0) resetObj;
                Object editingObj = A.S_2.i(composer, false, -1925434138);
                if (editingObj == empty) {
                    editingObj = new StateSetter(isEditing, 27);
                    composer.updateRememberedValue(editingObj);
                }
                kotlin.jvm.functions.Function0 onEditingReset = (kotlin.jvm.functions.Function0) editingObj;
                composer.endReplaceGroup();
                // Unlike the idle panel, this call passes a fixed false and true where the idle
                // panel passes panelExpanded and the loading flag, and it passes no recent routes,
                // map tap or navigate callbacks.
                AppUiUtils.SearchPanel(query, onQueryChange, items, favoritesVisible, recents, savedPlaces, false, onRouteActiveChange, onOpenDetail, true, onLoadingChange, onSelect, onSubmit, onHelp, durationMs,
                        null, null, onStartService, starting, isPreview, onReset, null, null, null, false, null, color, onEditingReset, onDismiss, composer, 920125488, 3078,
                        12582912, 65110016);
                composer.endReplaceGroup();
            } else if (isNavigating && currentStep != null) {
                // Turn-by-turn guidance
                composer.startReplaceGroup(441315810);
                // Prefers the step NavigationController derives from its live route state. Only
                // when that is null does it fall back to route.steps at currentStep.step, where an
                // index outside the list yields null and skips the maneuver banner.
                RouteStep liveStep = NavigationController.stepFor(NavigationController.getRouteState());
                int stepIndex = currentStep.step;
                RouteStep routeStep = liveStep == null ? kotlin.collections.CollectionsKt.getOrNull(route.steps, stepIndex) : liveStep;
                composer.startReplaceGroup(-1925424854);
                if (routeStep != null) {
                    RouteStep routeStep2 = NavigationController.smoothedStep.getValue();
                    // A smoothed step from the controller supplies the distance when present;
                    // otherwise currentStep.toStep is used.
                    double distance = routeStep2 != null ? routeStep2.distanceM : currentStep.toStep;
                    String type = routeStep.type;
                    String nextHint = null;
                    // No hint is built for arrive or rejoin steps or while rerouting or arriving.
                    // The hint's current step is always taken from route.steps at stepIndex, even
                    // when the live step was used for the banner.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(type, "arrive") && !kotlin.jvm.internal.Intrinsics.areEqual(type, "rejoin") && !isRerouting && !isArriving) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(route, "r");
                        List steps = route.steps;
                        RouteStep current = (RouteStep) kotlin.collections.CollectionsKt.getOrNull(steps, stepIndex);
                        if (current != null) {
                            RouteStep next = (RouteStep) kotlin.collections.CollectionsKt.getOrNull(steps, stepIndex + 1);
                            // Example: stepIndex 2 with steps[2].distanceM = 250 and a step at
                            // index 3 yields "Then " plus that step's maneuver text and label. At
                            // 320 or more, or when stepIndex is the last index, no hint is shown.
                            if (next != null && current.distanceM < 320.0) {
                                nextHint = "Then " + AppUiUtils.maneuverText(next.type, next.modifier) + " " + AppUiUtils.stepLabel(next);
                            }
                        }
                    }
                    // The banner is muted during rerouting or arrival, matching the cases that
                    // drop the next-turn hint.
                    boolean muted = isRerouting || isArriving;
                    // Only a road value of exactly 1 counts as special; a segment index outside
                    // route.roads gives null and therefore false.
                    Integer roadKind = kotlin.collections.CollectionsKt.getOrNull(route.roads, currentStep.segment);
                    boolean specialRoad = roadKind != null && roadKind.intValue() == 1;
                    AppUiUtils.ManeuverBanner(routeStep, distance, nextHint, durationMs, null, muted, specialRoad, composer, 8);
                }
                composer.endReplaceGroup();
                // The pair holds the report first and its distance second; a null pair emits an
                // empty group.
                kotlin.Pair trafficAhead = (kotlin.Pair) NavigationController.trafficAhead.getValue();
                composer.startReplaceGroup(-1925416163);
                if (trafficAhead != null) {
                    AppUiUtils.TrafficAlert((TrafficReport) trafficAhead.getFirst(), ((Number) trafficAhead.getSecond()).doubleValue(), null, composer, 0);
                }
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1925413887);
                // The chip is emitted only when a speed camera distance is present; the group is
                // opened either way, so the slot table shape stays the same.
                if (speedCamera != null) {
                    AppUiUtils.InfoChip("\ud83d\udcf8 Speed camera \u00b7 " + AppUiUtils.formatDistance(speedCamera.doubleValue()),
                            androidx.compose.ui.graphics.ColorKt.Color(3875486571L), null, composer, 48);
                }
                composer.endReplaceGroup();
                RouteResult route2 = NavigationController.getFasterRoute();
                composer.startReplaceGroup(-1925410273);
                if (route2 != null) {
                    String routeName = NavigationController.fasterRouteName.getValue();
                    // A blank name from the controller falls back to "Faster route"; savings are
                    // formatted with formatDuration.
                    String name = kotlin.text.StringsKt.isBlank(routeName) ? "Faster route" : routeName;
                    String saved = AppUiUtils.formatDuration(((Number) NavigationController.fasterRouteSavings.getValue()).doubleValue());
                    String message = "\u26a1 " + name + " saves " + saved;
                    composer.startReplaceGroup(-721031061);
                    // Both take and ignore callbacks capture nothing, so each is built once per
                    // slot and reused for every later faster route.
                    Object takeObj = composer.rememberedValue();
                    if (takeObj == empty) {
                        takeObj = new ActionHandler(15);
                        composer.updateRememberedValue(takeObj);
                    }
                    kotlin.jvm.functions.Function0 onTake = (kotlin.jvm.functions.Function0) takeObj;
                    Object ignoreObj = A.S_2.i(composer, false, -721030292);
                    if (ignoreObj == empty) {
                        ignoreObj = new ActionHandler(16);
                        composer.updateRememberedValue(ignoreObj);
                    }
                    kotlin.jvm.functions.Function0 onIgnore = (kotlin.jvm.functions.Function0) ignoreObj;
                    composer.endReplaceGroup();
                    AppUiUtils.ActionBanner(message, "Take it", onTake, onIgnore, durationMs, null, composer, 3504);
                }
                composer.endReplaceGroup();
                // Not wrapped in its own replace group; it is emitted directly inside the guidance
                // group closed next.
                if (NavigationController.isDemoDrive() && !isRerouting) {
                    AppUiUtils.InfoChip("Demo drive", androidx.compose.ui.graphics.ColorKt.Color(3425319509L), null, composer, 54);
                }
                // Closes the guidance group opened at the start of this branch.
                composer.endReplaceGroup();
            } else if (route == null) {
                // Example: with no targets and the controller not busy, the panel shows when not
                // arriving, or while arriving if the isLoading flag is set. Any target or a busy
                // controller emits the empty group instead.
                if (NavigationController.getTargets().isEmpty() && !NavigationController.isBusy() && (!isArriving || AppUiUtils.isFlagSet(isLoading))) {
                    // Idle search panel
                    composer.startReplaceGroup(442234247);
                    String query = (String) statusTitle.getValue();
                    List items = (List) routeItems.getValue();
                    boolean favoritesVisible = (Boolean) isFavoritesVisible.getValue();
                    List recents = NavigationController.recentPlaces();
                    Place home = NavigationController.getHome();
                    Place work = NavigationController.getWork();
                    List favorites = NavigationController.getFavorites();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favorites, "favs");
                    ArrayList savedPlaces = (ArrayList) kotlin.collections.CollectionsKt.plus(kotlin.collections.ArraysKt.filterNotNull(new SavedPlace[]{home != null
                            ? new SavedPlace("home", "\ud83c\udfe0", "Home", home) : null,
                            work != null ? new SavedPlace("work", "\ud83d\udcbc", "Work", work) : null}), favorites);
                    // Unlike the planning panel, the idle panel passes the controller's expanded
                    // flag and the real loading flag.
                    boolean panelExpanded = NavigationController.isPanelExpanded();
                    boolean loading = AppUiUtils.isFlagSet(isLoading);
                    boolean starting = AppUiUtils.isFlagSet(isStarting);
                    List results = NavigationController.recentRoutes.getValue();
                    String status;
                    if ((Boolean) isStarting.getValue()) {
                        String current = (String) statusText.getValue();
                        String nonIdle = null;
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(current, "idle")) {
                            nonIdle = current;
                        }
                        status = nonIdle == null ? "starting" : nonIdle;
                    } else {
                        status = "idle";
                    }
                    float progressValue = progress.getFloatValue();
                    String detail = (String) isEditing.getValue();
                    VoiceState color = new VoiceState(status, progressValue, detail);
                    composer.startReplaceGroup(-1925397327);
                    // Same keyless pattern as the planning panel, but in separate slots with
                    // different trailing numbers, so the two panels never share callback
                    // instances.
                    Object queryObj = composer.rememberedValue();
                    if (queryObj == empty) {
                        queryObj = new ActionHandler2(statusTitle, isIdle, 4);
                        composer.updateRememberedValue(queryObj);
                    }
                    kotlin.jvm.functions.Function1 onQueryChange = (kotlin.jvm.functions.Function1) queryObj;
                    Object loadingObj = A.S_2.i(composer, false, -1925393309);
                    if (loadingObj == empty) {
                        loadingObj = new StateUpdater2(isLoading, 5);
                        composer.updateRememberedValue(loadingObj);
                    }
                    kotlin.jvm.functions.Function1 onLoadingChange = (kotlin.jvm.functions.Function1) loadingObj;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1925391784);
                    // The detail callback captures context and navigator, and both are keys, so a
                    // new instance of either rebuilds it.
                    boolean detailChanged = composer.changedInstance(context) | composer.changedInstance(navigator);
                    Object detailObj = composer.rememberedValue();
                    if (detailChanged || detailObj == empty) {
                        detailObj = new ToggleAction3(context, navigator, isDetailVisible, isOverviewVisible, 23);
                        composer.updateRememberedValue(detailObj);
                    }
                    kotlin.jvm.functions.Function0 onOpenDetail = (kotlin.jvm.functions.Function0) detailObj;
                    Object loadingObj2 = A.S_2.i(composer, false, -1925389370);
                    if (loadingObj2 == empty) {
                        loadingObj2 = new StateUpdater2(isLoading, 6);
                        composer.updateRememberedValue(loadingObj2);
                    }
                    kotlin.jvm.functions.Function1 onLoadingToggle = (kotlin.jvm.functions.Function1) loadingObj2;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1925388790);
                    boolean selectChanged = composer.changedInstance(locationSource) | composer.changedInstance(navigator) | composer.changed(mapController);
                    Object selectObj = composer.rememberedValue();
                    if (selectChanged || selectObj == empty) {
                        selectObj = new LocationHandler(locationSource, isIdle, isFavoritesVisible, routeItems, navigator, isMapDragged, mapController, isRecalculating, 1);
                        composer.updateRememberedValue(selectObj);
                    }
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) selectObj;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1925387995);
                    boolean submitChanged = composer.changedInstance(routeRepository) | composer.changedInstance(locationSource) | composer.changedInstance(navigator) | composer.changed(mapController);
                    Object submitObj = composer.rememberedValue();
                    if (submitChanged || submitObj == empty) {
                        submitObj = new SelectItemHandler(routeRepository, isLoading, statusTitle, routeItems, isIdle, isTrafficShown, locationSource, navigator, isMapDragged, mapController, isRecalculating, 0);
                        composer.updateRememberedValue(submitObj);
                    }
                    kotlin.jvm.functions.Function1 onSubmit = (kotlin.jvm.functions.Function1) submitObj;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1925384452);
                    // Keyed on the isDemoMode value itself, so the help callback is rebuilt
                    // whenever demo mode flips.
                    boolean demoChanged = composer.changed(isDemoMode);
                    Object helpObj = composer.rememberedValue();
                    if (demoChanged || helpObj == empty) {
                        helpObj = new FavoriteToggleTask(1, isHelpShown, isDemoMode);
                        composer.updateRememberedValue(helpObj);
                    }
                    kotlin.jvm.functions.Function0 onHelp = (kotlin.jvm.functions.Function0) helpObj;
                    Object sharedAudioObj = A.S_2.i(composer, false, -1925382420);
                    if (sharedAudioObj == empty) {
                        sharedAudioObj = new StateUpdater2(isSharedAudio, 3);
                        composer.updateRememberedValue(sharedAudioObj);
                    }
                    kotlin.jvm.functions.Function1 onSharedAudioChange = (kotlin.jvm.functions.Function1) sharedAudioObj;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1925381407);
                    boolean serviceChanged = composer.changedInstance(settings) | composer.changedInstance(context) | composer.changedInstance(navState);
                    Object serviceObj = composer.rememberedValue();
                    if (serviceChanged || serviceObj == empty) {
                        serviceObj = new RouteActionRunner(settings, isStarting, statusText, isEditing, navState, context, isDisplayed, 1);
                        composer.updateRememberedValue(serviceObj);
                    }
                    kotlin.jvm.functions.Function0 onStartService = (kotlin.jvm.functions.Function0) serviceObj;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1925378678);
                    boolean repositoryChanged = composer.changedInstance(routeRepository);
                    Object mapTapObj = composer.rememberedValue();
                    if (repositoryChanged || mapTapObj == empty) {
                        // Keyed only on routeRepository; the holders it writes come from the first
                        // build after each change.
                        mapTapObj = new SelectionHandler(routeRepository, isLoading, statusTitle, routeItems, 1);
                        composer.updateRememberedValue(mapTapObj);
                    }
                    kotlin.jvm.functions.Function1 onMapTap = (kotlin.jvm.functions.Function1) mapTapObj;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1925369780);
                    // Rebuilt when navigator or navState changes, or when the dirty bits mark a
                    // new column scope, because the callback captures that scope.
                    boolean navigateChanged = composer.changedInstance(navigator) | (dirty & 0xe) == 4 | composer.changedInstance(navState);
                    Object navigateObj = composer.rememberedValue();
                    if (navigateChanged || navigateObj == empty) {
                        navigateObj = new OpenOsmNoteAction(navigator, modifier, navState, 1);
                        composer.updateRememberedValue(navigateObj);
                    }
                    kotlin.jvm.functions.Function0 onNavigate = (kotlin.jvm.functions.Function0) navigateObj;
                    Object helpDismissObj = A.S_2.i(composer, false, -1925375386);
                    if (helpDismissObj == empty) {
                        helpDismissObj = new StateSetter(isHelpShown, 25);
                        composer.updateRememberedValue(helpDismissObj);
                    }
                    kotlin.jvm.functions.Function0 onHelpDismiss = (kotlin.jvm.functions.Function0) helpDismissObj;
                    Object editingObj = A.S_2.i(composer, false, -1925371002);
                    if (editingObj == empty) {
                        editingObj = new StateSetter(isEditing, 26);
                        composer.updateRememberedValue(editingObj);
                    }
                    kotlin.jvm.functions.Function0 onEditingReset = (kotlin.jvm.functions.Function0) editingObj;
                    composer.endReplaceGroup();
                    AppUiUtils.SearchPanel(query, onQueryChange, items, favoritesVisible, recents, savedPlaces, panelExpanded, onLoadingChange, onOpenDetail, loading, onLoadingToggle, onSelect, onSubmit, onHelp,
                            durationMs, null, onSharedAudioChange, onStartService, starting, isPreview, null, results, onMapTap, onNavigate, isMusicEnabled, onHelpDismiss, color, onEditingReset, onDismiss, composer,
                            12582960, 1572870, 12779520, 1081344);
                    // Traffic sharing consent prompt
                    if (!NavigationController.shareAsked.getValue() && !(Boolean) isLoading.getValue() && !isDemoMode && NavigationController.getLatLng() != null && !isPreview
                            && !navState.enabled) {
                        // Reached only when sharing was not yet asked, isLoading is false, demo
                        // mode is off, a location is known, preview is off and navState is
                        // disabled. Allow and decline use the same class and captures, differ only
                        // in the trailing number, and both rebuild when context or navigator
                        // changes.
                        composer.startReplaceGroup(-1925354192);
                        boolean allowChanged = composer.changedInstance(context) | composer.changedInstance(navigator);
                        Object allowObj = composer.rememberedValue();
                        if (allowChanged || allowObj == empty) {
                            allowObj = new ToggleAction3(context, navigator, isDetailVisible, isOverviewVisible, 21);
                            composer.updateRememberedValue(allowObj);
                        }
                        kotlin.jvm.functions.Function0 onAllow = (kotlin.jvm.functions.Function0) allowObj;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-1925352292);
                        boolean declineChanged = composer.changedInstance(context) | composer.changedInstance(navigator);
                        Object declineObj = composer.rememberedValue();
                        if (declineChanged || declineObj == empty) {
                            declineObj = new ToggleAction3(context, navigator, isDetailVisible, isOverviewVisible, 22);
                            composer.updateRememberedValue(declineObj);
                        }
                        kotlin.jvm.functions.Function0 onDecline = (kotlin.jvm.functions.Function0) declineObj;
                        composer.endReplaceGroup();
                        AppUiUtils.ActionBanner("Help map traffic? Share anonymous road speeds. Details in Menu.", "Allow", onAllow, onDecline,
                                durationMs, null, composer, 54);
                    }
                    // Closes the idle panel group, so the consent prompt's groups stay nested
                    // inside it.
                    composer.endReplaceGroup();
                } else {
                    // Both fallbacks use the same key for an empty group, which keeps the slot
                    // layout identical whichever condition failed, so the groups after it line up
                    // across recompositions.
                    composer.startReplaceGroup(443684396);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(443684396);
                composer.endReplaceGroup();
            }

            // Pending traffic report
            TrafficReport trafficReport = NavigationController.pendingTrafficReport.getValue();
            // The report prompt is emitted after the main block whatever that block was, so it can
            // show during guidance as well as in the idle panel.
            composer.startReplaceGroup(-1925349167);
            if (trafficReport != null) {
                composer.startReplaceGroup(-720972562);
                // composer.changed compares the report with the stored one, so a different report
                // rebuilds both callbacks around the new value.
                boolean reportChanged = composer.changed(trafficReport);
                Object confirmObj = composer.rememberedValue();
                if (reportChanged || confirmObj == empty) {
                    confirmObj = new RouteVisibilityAction(trafficReport, 0);
                    composer.updateRememberedValue(confirmObj);
                }
                kotlin.jvm.functions.Function0 onConfirm = (kotlin.jvm.functions.Function0) confirmObj;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-720971697);
                boolean reportChanged2 = composer.changed(trafficReport);
                Object rejectObj = composer.rememberedValue();
                if (reportChanged2 || rejectObj == empty) {
                    rejectObj = new RouteVisibilityAction(trafficReport, 1);
                    composer.updateRememberedValue(rejectObj);
                }
                kotlin.jvm.functions.Function0 onReject = (kotlin.jvm.functions.Function0) rejectObj;
                composer.endReplaceGroup();
                AppUiUtils.TrafficReportPrompt(trafficReport, onConfirm, onReject, durationMs, null, composer, 0);
            }
            composer.endReplaceGroup();

            // Music mode prompt
            if (isMusicEnabled && NavigationController.musicPlaying.getValue() && kotlin.jvm.internal.Intrinsics.areEqual(NavigationController.getMusicMapMode(), "off")) {
                // It is also blocked in night mode, demo mode, while loading, in preview and while
                // arriving; the night mode value is unboxed and must not be null.
                if (!(Boolean) isNightMode.getValue() && !isDemoMode && !AppUiUtils.isFlagSet(isLoading) && !isPreview && !isArriving) {
                    composer.startReplaceGroup(-1925340405);
                    // Enable is rebuilt when navState or context changes; dismiss depends on
                    // context alone.
                    boolean musicChanged = composer.changedInstance(navState) | composer.changedInstance(context);
                    Object enableObj = composer.rememberedValue();
                    if (musicChanged || enableObj == empty) {
                        enableObj = new ReturnAction(navState, context, isDisplayed);
                        composer.updateRememberedValue(enableObj);
                    }
                    kotlin.jvm.functions.Function0 onEnable = (kotlin.jvm.functions.Function0) enableObj;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1925339628);
                    boolean contextChanged = composer.changedInstance(context);
                    Object dismissObj = composer.rememberedValue();
                    if (contextChanged || dismissObj == empty) {
                        dismissObj = new PrefsSetterTask(context, isNightMode, 1);
                        composer.updateRememberedValue(dismissObj);
                    }
                    kotlin.jvm.functions.Function0 onDismissPrompt = (kotlin.jvm.functions.Function0) dismissObj;
                    composer.endReplaceGroup();
                    AppUiUtils.ActionBanner("\ud83c\udfb5 Music's on. Make the map dance?", "Let's go", onEnable, onDismissPrompt, durationMs, null, composer, 54);
                }
            }
        }
        // Returned on every path, including the skip path, because the Function3 contract requires
        // an Object.
        return kotlin.Unit.INSTANCE;
    }
}
