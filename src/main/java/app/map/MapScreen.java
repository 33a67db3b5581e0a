/*
 * Draws the map screen inside a BoxWithConstraints on each composition pass. invoke first works
 * out layout facts from the constraints and from NavigationController: wide or narrow, navigating,
 * driving, and whether any overlay is open. It writes the map padding rectangle into the shared
 * viewport state and draws RouteMap under everything else. It then emits the offline download
 * area, a single side column, or a top and bottom column pair, followed by the map controls, the
 * settings sheet and five gated dialog branches. Callbacks are cached in composer slots, and all
 * state lives in MutableState holders shared with the caller and the child lambdas.
 */
package app.map;

import android.content.Context;
import android.graphics.Rect;
import android.location.Location;

import androidx.compose.foundation.layout.SizeKt;

import java.util.Collection;
import java.util.List;

/**
 * Body of a BoxWithConstraints scope. f receives the constraints scope, the composer and a changed
 * bitmask. It reads NavigationController and the held state holders, then lays out the map, the controls, the
 * settings sheet and the dialogs.
 */
public final class MapScreen implements kotlin.jvm.functions.Function3 {
    /**
     * Passed with the constraint values to Z0.b_2.g to get the integer widthPx and heightPx. It
     * also keys the recenter handler's cache, so a different density rebuilds that handler.
     */
    public final androidx.compose.ui.unit.Density density;
    /**
     * Fixed for this instance. It opens the settings sheet, counts toward overlayOpen and is
     * handed to both content lambdas.
     */
    public final boolean settingsVisible;
    /**
     * When false, resolveSkin receives false and musicMapMode is forced to "off", whatever
     * NavigationController holds.
     */
    public final boolean proUnlocked;
    /**
     * Camera state given to RouteMap, the offline area and the map controls. Its identity keys the
     * control handlers' caches, and isTracking and isRouteVisibleState feed the controls'
     * following and tilted flags.
     */
    public final MapCameraState viewModel;
    public final Look config;
    public final boolean nightMode;
    public final RouteHolder resources;
    public final long routeColor;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Its enabled flag, shape state and why state decide the insets and whether onFrameAction
     * exists. They also show the notice dialog and decide whether the update, consent and pinned
     * place dialogs may appear.
     */
    public final SearchState deviceFrame;
    public final long accentColor;
    public final Context context;
    /**
     * searchVisible, layersOpen and offlineOpen are Boolean holders, and any one of them being
     * true makes overlayOpen true. offlineOpen also swaps the column layout for the download area.
     */
    public final androidx.compose.runtime.MutableState searchVisible;
    public final androidx.compose.runtime.MutableState panelState;
    public final androidx.compose.runtime.MutableState layersOpen;
    public final androidx.compose.runtime.MutableState offlineOpen;
    /**
     * Integer holder used as the map's top padding only while navigating. The top column's
     * positioning callback and the recenter handler both receive it.
     */
    public final androidx.compose.runtime.MutableState topBarHeight;
    /**
     * A non-null value keeps the map above the bottom sheet on narrow screens and hides the map
     * controls.
     */
    public final androidx.compose.runtime.MutableState selection;
    /**
     * Integer holder tied to the bottom column's positioning callback. Values from 1 to heightPx -
     * 1 become the map's bottom bound.
     */
    public final androidx.compose.runtime.MutableState bottomSheetTop;
    /**
     * Holds the android.graphics.Rect map padding. invoke overwrites it on every pass that is not
     * skipped, before RouteMap reads it.
     */
    public final androidx.compose.runtime.MutableState viewport;
    public final androidx.compose.runtime.MutableState mapStyle;
    /**
     * List holder. A non-empty list hides the map controls unless navigating.
     */
    public final androidx.compose.runtime.MutableState results;
    public final androidx.compose.runtime.MutableState pinState;
    public final androidx.compose.ui.focus.FocusManager focus;
    public final SpeechSession displayOptions;
    public final Double zoom;
    /**
     * While true, the map controls are hidden. The top column's positioning callback also receives
     * this holder.
     */
    public final androidx.compose.runtime.MutableState menuOpen;
    public final androidx.compose.runtime.MutableState detailsState;
    public final androidx.compose.runtime.MutableState layerState;
    public final androidx.compose.runtime.MutableState trackState;
    public final androidx.compose.runtime.MutableState overlayState;
    public final androidx.compose.runtime.MutableFloatState sheetOffset;
    public final androidx.compose.runtime.MutableState gestureState;
    public final androidx.compose.runtime.MutableState routeLineState;
    /**
     * MapWidgets.pendingAction reads a Function1 from this holder, and a non-null one shows the
     * confirmation dialog.
     */
    public final androidx.compose.runtime.MutableState pendingConfirm;
    public final androidx.compose.runtime.MutableState mapMode;
    /**
     * Page key read through MapWidgets.currentPage for the sheet title and the back button. The
     * offline close handler and the settings lambdas also receive it.
     */
    public final androidx.compose.runtime.MutableState settingsPage;
    /**
     * A SavedPlace here shows the pinned place dialog, unless the frame is enabled.
     */
    public final androidx.compose.runtime.MutableState pinnedPlace;
    public final androidx.compose.runtime.MutableState markerState;
    public final androidx.compose.runtime.MutableState compassState;
    public final androidx.compose.runtime.MutableState tiltState;
    public final androidx.compose.runtime.MutableState routeInfoState;
    public final androidx.compose.runtime.MutableState etaState;
    public final androidx.compose.runtime.MutableState laneState;
    public final androidx.compose.runtime.MutableState alertState;
    public final androidx.compose.runtime.MutableState trafficState;
    public final List entries;
    public final androidx.compose.runtime.MutableState voiceState;
    public final androidx.compose.runtime.MutableState downloadsState;
    public final androidx.compose.runtime.MutableState purchaseState;
    /**
     * Handed both to the settings menu page and to the notice dialog's third lambda.
     */
    public final androidx.compose.runtime.internal.ComposableLambda extraContent;
    public final androidx.compose.runtime.MutableState privacyState;
    /**
     * Boolean holder. True shows the consent dialog and also suppresses the update dialog.
     */
    public final androidx.compose.runtime.MutableState consentDialog;

    /**
     * Stores references only, so every MutableState is shared with the caller and with the lambdas
     * built in invoke. A write here, such as viewport.setValue, is seen by all of them. The
     * parameter order differs from the field order, so arguments must follow the constructor's own
     * order.
     */
    public MapScreen(boolean settingsVisible, androidx.compose.runtime.MutableState searchVisible, androidx.compose.runtime.MutableState panelState, androidx.compose.runtime.MutableState layersOpen, androidx.compose.runtime.MutableState offlineOpen,
            androidx.compose.runtime.MutableState topBarHeight, androidx.compose.runtime.MutableState selection, androidx.compose.runtime.MutableState bottomSheetTop, androidx.compose.runtime.MutableState viewport, androidx.compose.runtime.MutableState mapStyle, androidx.compose.runtime.MutableState results,
            androidx.compose.runtime.MutableState pinState, androidx.compose.ui.unit.Density density, boolean proUnlocked, MapCameraState viewModel, Look config,
            boolean nightMode, RouteHolder resources, long routeColor, kotlinx.coroutines.CoroutineScope scope, SearchState deviceFrame,
            long accentColor, Context context, androidx.compose.runtime.MutableState menuOpen, androidx.compose.runtime.MutableState detailsState, androidx.compose.runtime.MutableState layerState,
            androidx.compose.runtime.MutableState trackState, androidx.compose.ui.focus.FocusManager focus, SpeechSession displayOptions, Double zoom, androidx.compose.runtime.MutableState overlayState,
            androidx.compose.runtime.MutableState gestureState, androidx.compose.runtime.MutableState routeLineState, androidx.compose.runtime.MutableFloatState sheetOffset, androidx.compose.runtime.MutableState pendingConfirm, androidx.compose.runtime.MutableState mapMode,
            androidx.compose.runtime.MutableState settingsPage, androidx.compose.runtime.MutableState pinnedPlace, androidx.compose.runtime.MutableState markerState, androidx.compose.runtime.MutableState compassState, androidx.compose.runtime.MutableState tiltState,
            androidx.compose.runtime.MutableState routeInfoState, androidx.compose.runtime.MutableState etaState, androidx.compose.runtime.MutableState laneState, androidx.compose.runtime.MutableState alertState, androidx.compose.runtime.MutableState trafficState,
            List entries, androidx.compose.runtime.MutableState voiceState, androidx.compose.runtime.MutableState downloadsState, androidx.compose.runtime.MutableState purchaseState, androidx.compose.runtime.internal.ComposableLambda extraContent,
            androidx.compose.runtime.MutableState privacyState, androidx.compose.runtime.MutableState consentDialog) {
        this.density = density;
        this.settingsVisible = settingsVisible;
        this.proUnlocked = proUnlocked;
        this.viewModel = viewModel;
        this.config = config;
        this.nightMode = nightMode;
        this.resources = resources;
        this.routeColor = routeColor;
        this.scope = scope;
        this.deviceFrame = deviceFrame;
        this.accentColor = accentColor;
        this.context = context;
        this.searchVisible = searchVisible;
        this.panelState = panelState;
        this.layersOpen = layersOpen;
        this.offlineOpen = offlineOpen;
        this.topBarHeight = topBarHeight;
        this.selection = selection;
        this.bottomSheetTop = bottomSheetTop;
        this.viewport = viewport;
        this.mapStyle = mapStyle;
        this.results = results;
        this.pinState = pinState;
        this.focus = focus;
        this.displayOptions = displayOptions;
        this.zoom = zoom;
        this.menuOpen = menuOpen;
        this.detailsState = detailsState;
        this.layerState = layerState;
        this.trackState = trackState;
        this.overlayState = overlayState;
        this.sheetOffset = sheetOffset;
        this.gestureState = gestureState;
        this.routeLineState = routeLineState;
        this.pendingConfirm = pendingConfirm;
        this.mapMode = mapMode;
        this.settingsPage = settingsPage;
        this.pinnedPlace = pinnedPlace;
        this.markerState = markerState;
        this.compassState = compassState;
        this.tiltState = tiltState;
        this.routeInfoState = routeInfoState;
        this.etaState = etaState;
        this.laneState = laneState;
        this.alertState = alertState;
        this.trafficState = trafficState;
        this.entries = entries;
        this.voiceState = voiceState;
        this.downloadsState = downloadsState;
        this.purchaseState = purchaseState;
        this.extraContent = extraContent;
        this.privacyState = privacyState;
        this.consentDialog = consentDialog;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        // The three arguments are cast without checks, so other types throw ClassCastException. o3
        // may be any Number and is truncated to int.
        androidx.compose.foundation.layout.BoxWithConstraintsScope constraints = (androidx.compose.foundation.layout.BoxWithConstraintsScope) o1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o2;
        int changed = ((Number) o3).intValue();
        // Throws when constraints is null, before the composer is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(constraints, "$this$BoxWithConstraints");
        // Only bits 0x13 of changed are compared, and 18 is 0x12. The else branch is skipped only
        // when bits 0x10 and 0x2 are set, bit 0x1 is clear and composer.getSkipping() also holds. When the
        // two bits in 6 are both 0, bit 4 or 2 is first merged in from composer.changed(constraints).
        if ((((changed & 6) == 0 ? changed | (composer.changed(constraints) ? 4 : 2) : changed) & 0x13) == 18
                && composer.getSkipping()) {
            // Skipping leaves every group and node from the last pass in place. viewport is then
            // not rewritten and no callback is rebuilt.
            composer.skipToGroupEnd();
        } else {
            // wide needs F.s_2.c(constraints) of 600 or more, and shortScreen needs
            // F.s_2.b(constraints) below 520. Float.compare ranks NaN above every number, so a NaN
            // value makes wide true and shortScreen false.
            boolean wide = Float.compare(F.s_2.c(constraints), 600) >= 0;
            boolean shortScreen = Float.compare(F.s_2.b(constraints), 520) < 0;
            // Side panel on wide screens: 440 at most, never more than half the width
            float panelWidth;
            // Example: with F.s_2.c(constraints) at 800, half is 400, which is below 440, so
            // panelWidth is 400. At 1000, half is 500 and 440 is kept.
            if (wide) {
                androidx.compose.ui.unit.Dp maxWidth = Z0.e_2.a(440);
                float half = F.s_2.c(constraints) * 0.5F;
                androidx.compose.ui.unit.Dp halfWidth = Z0.e_2.a(half);
                // compareTo above zero means 440 exceeds the half, so the ternary always keeps the
                // smaller of the two Dp values.
                panelWidth = (((Comparable) maxWidth).compareTo(halfWidth) > 0 ? halfWidth : maxWidth).getValue();
            } else {
                panelWidth = 0;
            }
            // Both are ints. heightPx may be lowered below so the map ends at the bottom sheet.
            int widthPx = Z0.b_2.g(density, F.s_2.c(constraints));
            int heightPx = Z0.b_2.g(density, F.s_2.b(constraints));
            RouteResult route = NavigationController.getRoute();
            RouteProgress currentStep = NavigationController.getProgress();
            // False before a route exists and after arrival. It decides the top padding, the sheet
            // cutoff and the speedometer, and is passed to both lambdas and to the controls.
            boolean navigating = route != null && !NavigationController.hasArrived();
            boolean driving;
            // Walking or rerouting always gives false. Otherwise a missing location, or one
            // without speed, counts as 0, and getSpeed is in metres per second. Driving therefore
            // needs more than 4.5 m/s, about 10 mph; exactly 4.5 is not driving. The flag later
            // blocks the update dialog.
            if (!NavigationController.isWalking() && !NavigationController.isRerouting()) {
                Location location = NavigationController.getLocation();
                float speed;
                if (location != null && location.hasSpeed()) {
                    speed = location.getSpeed();
                } else {
                    speed = 0.0F;
                }
                driving = speed > 4.5F;
            } else {
                driving = false;
            }
            // True when any of five panels is open. It hides the speedometer and the map controls
            // and is passed to the controls lambda.
            boolean overlayOpen = settingsVisible || (Boolean) searchVisible.getValue()
                    || MapWidgets.isOpen(panelState) || (Boolean) layersOpen.getValue()
                    || (Boolean) offlineOpen.getValue();
            Rect mapPadding;
            // The wide layout moves the map's left edge past the side panel and keeps the full
            // height; the bottom sheet is not considered here.
            if (wide) {
                int left = Z0.b_2.g(density, panelWidth);
                mapPadding = new Rect(left, 0, widthPx, heightPx);
            } else {
                // Top padding comes from the measured top bar only while navigating; otherwise it
                // is 0.
                int top = navigating ? ((Number) topBarHeight.getValue()).intValue() : 0;
                // Keep the map above the bottom sheet while one is shown
                if (navigating || !((Collection) NavigationController.getRouteList()).isEmpty() || selection.getValue() != null) {
                    int sheetTop = ((Number) bottomSheetTop.getValue()).intValue();
                    // A sheetTop of 0 means nothing has been measured yet and is ignored, as is
                    // any value at or past heightPx. Example: heightPx 2000 with sheetTop 1400
                    // gives a bottom of 1400, while 0 or 2100 keeps 2000.
                    if (1 <= sheetTop && sheetTop < heightPx) {
                        heightPx = sheetTop;
                    }
                }
                // Rect takes left, top, right and bottom in pixels, so only the top and bottom
                // differ from the full screen here.
                mapPadding = new Rect(0, top, widthPx, heightPx);
            }
            // viewport is rewritten here and read straight back as padding, so RouteMap receives
            // the rectangle just computed.
            viewport.setValue(mapPadding);
            Location location = NavigationController.getLocation();
            Float bearing = NavigationController.getBearing();
            boolean hasRoute = NavigationController.getRoute() != null;
            String styleName;
            // Walking overrides any chosen skin with "walk". Otherwise resolveSkin receives the
            // stored style name and proUnlocked.
            if (NavigationController.isWalking()) {
                styleName = "walk";
            } else {
                styleName = VehicleCatalog.resolveSkin((String) mapStyle.getValue(), proUnlocked).skinId;
            }
            boolean showTraffic = NavigationController.showTraffic.getValue();
            // Without Pro the music map mode is "off", whatever NavigationController holds.
            String musicMapMode = proUnlocked ? NavigationController.getMusicMapMode() : "off";
            androidx.compose.ui.Modifier fillMaxSize = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1f);
            Rect padding = (Rect) viewport.getValue();
            Route routeState = NavigationController.getRouteState();
            boolean active = NavigationController.isActive();
            int updateCount = NavigationController.updateCounter.getIntValue();
            // Each composer.startReplaceGroup(key) below is paired with a later composer.endReplaceGroup() or composer.endReplaceGroup()
            // in the same branch. When moving code, keep every pair together and at the same
            // nesting depth.
            composer.startReplaceGroup(-859365380);
            // The pin drop handler captures scope, so it is rebuilt when a different scope
            // instance arrives. It is also built on first composition, while the slot still holds
            // Composer.Empty.
            boolean scopeChanged = composer.changedInstance(scope);
            Object pinDropCached = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (scopeChanged || pinDropCached == empty) {
                pinDropCached = new PinDropHandler(scope, selection);
                composer.updateRememberedValue(pinDropCached);
            }
            kotlin.jvm.functions.Function2 onPinDrop = (kotlin.jvm.functions.Function2) pinDropCached;
            // The camera, tap and dismiss handlers are built only while their slots are empty and
            // check no inputs. They keep the holders captured on first composition for the life of
            // the slot.
            Object cameraCached = A.S_2.i(composer, false, -859349399);
            if (cameraCached == empty) {
                cameraCached = new LabelFormatter(15);
                composer.updateRememberedValue(cameraCached);
            }
            kotlin.jvm.functions.Function1 onCameraChange = (kotlin.jvm.functions.Function1) cameraCached;
            Object tapCached = A.S_2.i(composer, false, -859347585);
            if (tapCached == empty) {
                tapCached = new ActionHandler2(results, selection, 0);
                composer.updateRememberedValue(tapCached);
            }
            kotlin.jvm.functions.Function1 onFeatureTap = (kotlin.jvm.functions.Function1) tapCached;
            Object resetCached = A.S_2.i(composer, false, -859336396);
            if (resetCached == empty) {
                resetCached = new ResetAction(selection, pinState, 0);
                composer.updateRememberedValue(resetCached);
            }
            kotlin.jvm.functions.Function0 onDismissSelection = (kotlin.jvm.functions.Function0) resetCached;
            composer.endReplaceGroup();
            // RouteMap is emitted first, so everything emitted later in the box draws on top of
            // it.
            MapOverlays.RouteMap(viewModel, config, nightMode, resources, location, bearing, hasRoute, styleName,
                    routeColor, showTraffic, musicMapMode, onPinDrop, onCameraChange, onFeatureTap, fillMaxSize, padding,
                    onDismissSelection, routeState, active, updateCount, composer, 4168, 18378112, 0);
            // The inner replace group exists only on the enabled path, so turning frame.enabled on
            // or off changes the group structure rather than reusing a slot. onFrameAction stays
            // null while the frame is disabled.
            composer.startReplaceGroup(-859325215);
            SearchState frame = deviceFrame;
            kotlin.jvm.functions.Function0 onFrameAction;
            if (frame.enabled) {
                composer.startReplaceGroup(-859324823);
                // Rebuilt when the frame instance changes, since the action captures it.
                boolean frameChanged = composer.changedInstance(frame);
                Object frameCached = composer.rememberedValue();
                if (frameChanged || frameCached == empty) {
                    frameCached = new PrivacyLinkAction(frame, 0);
                    composer.updateRememberedValue(frameCached);
                }
                onFrameAction = (kotlin.jvm.functions.Function0) frameCached;
                composer.endReplaceGroup();
            } else {
                onFrameAction = null;
            }
            composer.endReplaceGroup();
            boolean framed = frame.enabled;
            androidx.compose.runtime.MutableState shape = frame.shape;
            // True only for an enabled frame whose shape state equals "circle". areEqual treats
            // null as an ordinary value, so a null shape falls through to the default insets.
            boolean circle = framed && kotlin.jvm.internal.Intrinsics.areEqual((String) shape.getValue(), "circle");
            float horizontalInset;
            // Insets by shape. A circle scales F.s_2.c and F.s_2.b by 0.16 and 0.11. A hex frame
            // uses 24 and 12. A capsule uses 0.17 of F.s_2.b but at least 20 across, and 10 down.
            // Anything else, including a disabled frame, uses 10 and 10.
            if (circle) {
                horizontalInset = F.s_2.c(constraints) * 0.16F;
            } else if (framed && kotlin.jvm.internal.Intrinsics.areEqual((String) shape.getValue(), "hex")) {
                horizontalInset = 24;
            } else if (frame.getEnabled() && kotlin.jvm.internal.Intrinsics.areEqual((String) shape.getValue(), "capsule")) {
                androidx.compose.ui.unit.Dp capsuleInset = Z0.e_2.a(F.s_2.b(constraints) * 0.17F);
                androidx.compose.ui.unit.Dp minInset = Z0.e_2.a(20);
                // Example: an F.s_2.b(constraints) of 100 gives 17, below 20, so 20 is used; 200
                // gives 34.
                horizontalInset = (((Comparable) capsuleInset).compareTo(minInset) < 0 ? minInset : capsuleInset).getValue();
            } else {
                horizontalInset = 10;
            }
            float verticalInset;
            if (circle) {
                verticalInset = F.s_2.b(constraints) * 0.11F;
            } else if (frame.getEnabled() && kotlin.jvm.internal.Intrinsics.areEqual((String) shape.getValue(), "hex")) {
                verticalInset = 12;
            } else {
                verticalInset = 10;
            }
            // Both lambdas are remembered under fixed keys and built on every pass from the
            // current values. They are invoked later in whichever column layout applies, so each
            // is emitted at most once per pass and not at all while offline.
            androidx.compose.runtime.internal.ComposableLambda mapContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-990946364, true,
                    new NavigationScreen2(deviceFrame, driving, navigating, scope, viewModel, density, focus, accentColor,
                            displayOptions, context, onFrameAction, currentStep, route, zoom, shortScreen, circle,
                            settingsVisible, proUnlocked, menuOpen, detailsState, results, layerState, trackState,
                            overlayState, sheetOffset, gestureState, routeLineState, selection, pinState, viewport,
                            topBarHeight, pendingConfirm, mapMode, mapStyle, settingsPage, pinnedPlace, markerState), composer, 54);
            androidx.compose.runtime.internal.ComposableLambda controlsContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1640773148, true,
                    new RouteOverlayContent(wide, circle, overlayOpen, navigating, settingsVisible, focus,
                            accentColor, driving, displayOptions, context, deviceFrame, onFrameAction, route,
                            viewModel, currentStep, density, shortScreen, selection, searchVisible, proUnlocked,
                            viewport, topBarHeight, mapMode, mapStyle, panelState, pendingConfirm, settingsPage,
                            compassState, tiltState, routeInfoState, trackState, overlayState, gestureState,
                            layersOpen, etaState, laneState, alertState, pinState, detailsState, results,
                            routeLineState, trafficState, menuOpen), composer, 54);
            boolean offlineShown = (Boolean) offlineOpen.getValue();
            androidx.compose.ui.Alignment sheetAlignment = androidx.compose.ui.Alignment.Companion.getBottomCenter();
            androidx.compose.ui.Alignment.Horizontal columnAlignment = androidx.compose.ui.Alignment.Companion.getStart();
            // The offline area replaces both columns and the speedometer. The controls, the
            // settings sheet and the dialogs below still run.
            if (offlineShown) {
                composer.startReplaceGroup(-858979947);
                composer.startReplaceGroup(-858979172);
                Object closeCached = composer.rememberedValue();
                if (closeCached == empty) {
                    // Built once with no keys. It receives offlineOpen and settingsPage.
                    closeCached = new ResetAction(offlineOpen, settingsPage, 1);
                    composer.updateRememberedValue(closeCached);
                }
                kotlin.jvm.functions.Function0 onCloseOffline = (kotlin.jvm.functions.Function0) closeCached;
                composer.endReplaceGroup();
                OfflineScreens.showDownloadArea(viewModel, accentColor, onCloseOffline, composer, 392);
                composer.endReplaceGroup();
            } else {
                androidx.compose.foundation.layout.ColumnScope columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
                androidx.compose.ui.Alignment topAlignment = androidx.compose.ui.Alignment.Companion.getTopStart();
                // A circle frame takes the top and bottom column layout even on a wide screen.
                if (wide && !circle) {
                    composer.startReplaceGroup(-858451447);
                    // Built inside out. The top-start aligned, full-height modifier is combined
                    // with panelWidth, then status bar, navigation bar and IME padding are applied
                    // in that order, and finally the two insets.
                    androidx.compose.ui.Modifier panelModifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.imePadding(androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.navigationBarsPadding(androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.statusBarsPadding(
                            androidx.compose.foundation.layout.c_2.m(constraints.align(androidx.compose.ui.Modifier.Companion, topAlignment)
                                    .then(androidx.compose.foundation.layout.SizeKt.fillMaxHeight(androidx.compose.ui.Modifier.Companion, 1f)), panelWidth)))),
                            horizontalInset, verticalInset);
                    // Children are spaced with F.j.g(8) and aligned to the start.
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(F.j.g(8), columnAlignment, composer, 6);
                    int compositeHash = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, panelModifier);
                    kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    // Emits a layout node by hand. It is created when inserting and reused
                    // otherwise. The measure policy, locals, hash and modifier are then applied
                    // through the ComposeUiNode.Companion setters, and everything up to endNode
                    // becomes its children.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    U.d_2.W(composer, columnPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    U.d_2.W(composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The hash setter runs only when inserting or when the remembered hash
                    // differs, which avoids a write on every pass.
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compositeHash)) {
                        r.a_2.f(compositeHash, composer, compositeHash, setHash);
                    }
                    U.d_2.W(composer, materialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    // Children in order: mapContent, then a Spacer with weight 1 and fill true
                    // that takes the spare height, then controlsContent, which ends up at the
                    // bottom of the panel.
                    mapContent.invoke(columnScope, composer, 54);
                    androidx.compose.foundation.layout.SpacerKt.Spacer(columnScope.weight(androidx.compose.ui.Modifier.Companion, 1f, true), composer, 0);
                    controlsContent.invoke(columnScope, composer, 54);
                    // endNode must follow the last child. Anything emitted after it, such as the
                    // speedometer, belongs to the box and not to the column.
                    composer.endNode();
                    // The speedometer is hidden when location is null, an overlay is open or the
                    // user is walking. Otherwise it shows while navigating, or when a reported
                    // speed exceeds 1.0 m/s, about 2.2 mph.
                    Location current = NavigationController.getLocation();
                    if (current == null || overlayOpen || NavigationController.isWalking()
                            || !navigating && (!current.hasSpeed() || !(current.getSpeed() > 1.0F))) {
                        current = null;
                    }
                    if (current != null) {
                        // m/s to mph
                        int mph = kotlin.math.MathKt.roundToInt(current.getSpeed() * 2.23694F);
                        // With no speed limit, null is passed instead of a limit in mph.
                        SpeedLimit limit = NavigationController.speedLimit.getValue();
                        MapWidgets.Speedometer(mph, limit != null ? Integer.valueOf(limit.mph) : null,
                                androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.navigationBarsPadding(constraints.align(androidx.compose.ui.Modifier.Companion, androidx.compose.ui.Alignment.Companion.getBottomStart())),
                                        panelWidth + 12, 0.0F, 0.0F, 28, 6),
                                composer, 0, 0);
                    }
                    composer.endReplaceGroup();
                } else {
                    // The narrow layout uses two separate column nodes: the top one holds
                    // mapContent and the bottom one controlsContent. Both report their positions
                    // so the map padding can follow them.
                    composer.startReplaceGroup(-857824751);
                    androidx.compose.ui.Modifier topModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.foundation.layout.b_2
                            .g(androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.statusBarsPadding(constraints.align(androidx.compose.ui.Modifier.Companion, topAlignment)), horizontalInset, verticalInset), 1f);
                    composer.startReplaceGroup(-858950968);
                    Object topMeasureCached = composer.rememberedValue();
                    if (topMeasureCached == empty) {
                        // Receives menuOpen and topBarHeight and is called by onGloballyPositioned
                        // on the top column. topBarHeight is what the navigating branch reads as
                        // top padding on a later pass. Built once with no keys.
                        topMeasureCached = new ActionHandler2(menuOpen, topBarHeight, 1);
                        composer.updateRememberedValue(topMeasureCached);
                    }
                    kotlin.jvm.functions.Function1 onTopMeasured = (kotlin.jvm.functions.Function1) topMeasureCached;
                    composer.endReplaceGroup();
                    androidx.compose.ui.Modifier measuredTop = androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(topModifier, onTopMeasured);
                    float spacing = 8;
                    // Both narrow columns space children by 8 and centre them horizontally.
                    androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical arrangement = F.j.g(spacing);
                    androidx.compose.ui.Alignment.Horizontal rowAlignment = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
                    androidx.compose.ui.layout.MeasurePolicy topPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, rowAlignment, composer, 54);
                    int topHash = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    androidx.compose.runtime.CompositionLocalMap topLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier topMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, measuredTop);
                    kotlin.jvm.functions.Function0 topFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(topFactory);
                    } else {
                        composer.useNode();
                    }
                    U.d_2.W(composer, topPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    U.d_2.W(composer, topLocals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 topSetHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), topHash)) {
                        r.a_2.f(topHash, composer, topHash, topSetHash);
                    }
                    U.d_2.W(composer, topMaterialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    mapContent.invoke(columnScope, composer, 54);
                    composer.endNode();
                    // The bottom column is aligned bottom-centre and padded for the navigation bar
                    // and the keyboard, then inset like the top column.
                    androidx.compose.ui.Modifier bottomModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.foundation.layout.b_2
                            .g(androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.imePadding(androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.navigationBarsPadding(constraints.align(androidx.compose.ui.Modifier.Companion, sheetAlignment))), horizontalInset,
                                    verticalInset), 1f);
                    composer.startReplaceGroup(-858938715);
                    Object bottomMeasureCached = composer.rememberedValue();
                    if (bottomMeasureCached == empty) {
                        // Receives bottomSheetTop and is called by onGloballyPositioned on the
                        // bottom column. This links the measured sheet back to the map's bottom
                        // bound. Built once with no keys.
                        bottomMeasureCached = new StateUpdater2(bottomSheetTop, 0);
                        composer.updateRememberedValue(bottomMeasureCached);
                    }
                    kotlin.jvm.functions.Function1 onBottomMeasured = (kotlin.jvm.functions.Function1) bottomMeasureCached;
                    composer.endReplaceGroup();
                    androidx.compose.ui.Modifier measuredBottom = androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(bottomModifier, onBottomMeasured);
                    androidx.compose.ui.layout.MeasurePolicy bottomPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(F.j.g(spacing), rowAlignment, composer, 54);
                    int bottomHash = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    androidx.compose.runtime.CompositionLocalMap bottomLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier bottomMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, measuredBottom);
                    kotlin.jvm.functions.Function0 bottomFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(bottomFactory);
                    } else {
                        composer.useNode();
                    }
                    U.d_2.W(composer, bottomPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    U.d_2.W(composer, bottomLocals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 bottomSetHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), bottomHash)) {
                        r.a_2.f(bottomHash, composer, bottomHash, bottomSetHash);
                    }
                    U.d_2.W(composer, bottomMaterialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    controlsContent.invoke(columnScope, composer, 54);
                    composer.endNode();
                    composer.endReplaceGroup();
                }
            }
            composer.startReplaceGroup(-858932227);
            // Map controls show only when every one of these holds: no circle frame, no pin, no
            // overlay, menu closed, no results unless navigating, empty route list, not arrived,
            // and no selection. A single search result while idle is enough to hide them.
            if (!circle && !MapWidgets.hasPin(pinState) && !overlayOpen && !(Boolean) menuOpen.getValue()
                    && (((List) results.getValue()).isEmpty() || navigating) && NavigationController.getRouteList().isEmpty()
                    && !NavigationController.hasArrived() && selection.getValue() == null) {
                composer.startReplaceGroup(-858927706);
                MapCameraState model = viewModel;
                boolean modelChanged = composer.changedInstance(model);
                Object compassCached = composer.rememberedValue();
                if (modelChanged || compassCached == empty) {
                    compassCached = new DispatchAction(model, 0);
                    composer.updateRememberedValue(compassCached);
                }
                kotlin.jvm.functions.Function0 onCompass = (kotlin.jvm.functions.Function0) compassCached;
                composer.endReplaceGroup();
                // Read on each pass and passed as plain booleans, so the controls get the values
                // current at this composition.
                boolean following = model.isTracking();
                boolean tilted = model.isRouteVisibleState();
                boolean muted = NavigationController.isMuted();
                composer.startReplaceGroup(-858926065);
                // The single | evaluates both composer.changedInstance calls on every pass, where || would skip
                // the second whenever the first is true. The same holds for the second toggle and
                // the recenter handler.
                boolean firstToggleChanged = composer.changedInstance(model) | composer.changedInstance(context);
                Object firstToggleCached = composer.rememberedValue();
                if (firstToggleChanged || firstToggleCached == empty) {
                    firstToggleCached = new ToggleAction3(model, context, mapMode, mapStyle, 0);
                    composer.updateRememberedValue(firstToggleCached);
                }
                kotlin.jvm.functions.Function0 onFirstToggle = (kotlin.jvm.functions.Function0) firstToggleCached;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-858924230);
                boolean secondToggleChanged = composer.changedInstance(model) | composer.changedInstance(context);
                Object secondToggleCached = composer.rememberedValue();
                if (secondToggleChanged || secondToggleCached == empty) {
                    secondToggleCached = new ToggleAction3(model, context, mapMode, mapStyle, 1);
                    composer.updateRememberedValue(secondToggleCached);
                }
                kotlin.jvm.functions.Function0 onSecondToggle = (kotlin.jvm.functions.Function0) secondToggleCached;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-858923060);
                boolean dispatchChanged = composer.changedInstance(model);
                Object dispatchCached = composer.rememberedValue();
                if (dispatchChanged || dispatchCached == empty) {
                    dispatchCached = new DispatchAction(model, 1);
                    composer.updateRememberedValue(dispatchCached);
                }
                kotlin.jvm.functions.Function0 onDispatch = (kotlin.jvm.functions.Function0) dispatchCached;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-858922329);
                boolean callbackChanged = composer.changedInstance(model);
                Object callbackCached = composer.rememberedValue();
                if (callbackChanged || callbackCached == empty) {
                    callbackCached = new MapCallback(5, model);
                    composer.updateRememberedValue(callbackCached);
                }
                kotlin.jvm.functions.Function1 onControllerEvent = (kotlin.jvm.functions.Function1) callbackCached;
                // The layers handler is built once with no keys. It receives layersOpen, one of
                // the holders behind overlayOpen.
                Object layersCached = A.S_2.h(composer, -858921749);
                if (layersCached == empty) {
                    layersCached = new StateSetter(layersOpen, 2);
                    composer.updateRememberedValue(layersCached);
                }
                kotlin.jvm.functions.Function0 onOpenLayers = (kotlin.jvm.functions.Function0) layersCached;
                composer.endReplaceGroup();
                androidx.compose.ui.Modifier aligned = constraints.align(androidx.compose.ui.Modifier.Companion, androidx.compose.ui.Alignment.Companion.getCenterEnd());
                // End padding is horizontalInset but never below 12. The default 10 becomes 12 and
                // a hex frame's 24 stays 24; a circle frame never reaches this branch.
                androidx.compose.ui.unit.Dp inset = Z0.e_2.a(horizontalInset);
                androidx.compose.ui.unit.Dp minInset = Z0.e_2.a(12);
                androidx.compose.ui.Modifier controlsModifier = androidx.compose.foundation.layout.b_2.j(aligned, 0.0F, 0.0F,
                        (((Comparable) inset).compareTo(minInset) < 0 ? minInset : inset).getValue(), 0.0F, 11);
                composer.startReplaceGroup(-858917627);
                // Rebuilt when the model instance or density changes. It captures viewport and
                // topBarHeight, the same holders that carry the map padding.
                boolean viewportChanged = composer.changedInstance(model) | composer.changed(density);
                Object viewportCached = composer.rememberedValue();
                if (viewportChanged || viewportCached == empty) {
                    viewportCached = new ViewportAction(model, viewport, density, topBarHeight, 0);
                    composer.updateRememberedValue(viewportCached);
                }
                kotlin.jvm.functions.Function0 onRecenter = (kotlin.jvm.functions.Function0) viewportCached;
                composer.endReplaceGroup();
                MapWidgets.MapControls(onCompass, following, tilted, muted, onFirstToggle, onSecondToggle, onDispatch,
                        onControllerEvent, onOpenLayers, controlsModifier, navigating, onRecenter, composer, 100663296,
                        0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-858897243);
            androidx.compose.runtime.internal.ComposableLambda extra = extraContent;
            // The settings sheet is a column node emitted straight into the box after the
            // controls, so it draws above them. It is bottom aligned, padded for the system bars
            // and the keyboard, then clipped, filled with the palette's sheet colour and bordered
            // with BannerTheme's small shape.
            if (settingsVisible) {
                androidx.compose.ui.Modifier sheetModifier = androidx.compose.foundation.layout.c_2.f(Q1.a_2.j(
                        androidx.compose.foundation.a_2.c(androidx.compose.ui.draw.ClipKt.clip(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(
                                androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.b_2.f(
                                        androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.imePadding(androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.navigationBarsPadding(androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.statusBarsPadding(constraints.align(androidx.compose.ui.Modifier.Companion, sheetAlignment)))),
                                        8), 0.0F, 640, 1), 1f),
                                BannerTheme.getSmallShape()), ((Palette) composer.consume(BannerTheme.getLocalColors())).sheet),
                        1, BannerTheme.getBorderColor(composer), BannerTheme.getSmallShape()), 0.0F, 780, 1);
                // sheetPadding serves both as the vertical inset beside 14 and as the gap between
                // column children.
                float sheetPadding = 10;
                androidx.compose.ui.Modifier paddedSheet = androidx.compose.foundation.layout.b_2.g(sheetModifier, 14, sheetPadding);
                androidx.compose.ui.layout.MeasurePolicy sheetPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(F.j.g(sheetPadding), columnAlignment, composer, 6);
                int sheetHash = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                androidx.compose.runtime.CompositionLocalMap sheetLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier sheetMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, paddedSheet);
                kotlin.jvm.functions.Function0 sheetFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(sheetFactory);
                } else {
                    composer.useNode();
                }
                U.d_2.W(composer, sheetPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                U.d_2.W(composer, sheetLocals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                kotlin.jvm.functions.Function2 sheetSetHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), sheetHash)) {
                    r.a_2.f(sheetHash, composer, sheetHash, sheetSetHash);
                }
                U.d_2.W(composer, sheetMaterialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                // An unset page is treated as the home page.
                String page = MapWidgets.currentPage(settingsPage);
                if (page == null) {
                    page = "home";
                }
                // Maps eight known page keys to titles. A key not in the map gets null and falls
                // back to "Wayfinder": "voice" gives "Voice & sound", while "search" gives
                // "Wayfinder".
                String pageTitle = kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("home", "Wayfinder"), kotlin.TuplesKt.to("nav", "Navigation"),
                        kotlin.TuplesKt.to("look", "Map & look"), kotlin.TuplesKt.to("offline", "Offline maps"),
                        kotlin.TuplesKt.to("voice", "Voice & sound"), kotlin.TuplesKt.to("pro", "Wayfinder Pro"),
                        kotlin.TuplesKt.to("privacy", "Privacy & data"), kotlin.TuplesKt.to("about", "About")).get(page);
                String title = pageTitle == null ? "Wayfinder" : pageTitle;
                composer.startReplaceGroup(-1925062203);
                kotlin.jvm.functions.Function0 onBack;
                // Home has no back action, so the sheet receives null there.
                if (kotlin.jvm.internal.Intrinsics.areEqual(page, "home")) {
                    onBack = null;
                } else {
                    composer.startReplaceGroup(-1925061305);
                    Object backCached = composer.rememberedValue();
                    if (backCached == empty) {
                        backCached = new StateSetter(settingsPage, 3);
                        composer.updateRememberedValue(backCached);
                    }
                    onBack = (kotlin.jvm.functions.Function0) backCached;
                    composer.endReplaceGroup();
                }
                Object closeCached = A.S_2.h(composer, -1925060667);
                if (closeCached == empty) {
                    // The close handler is built once with no keys and receives settingsPage.
                    closeCached = new StateSetter(settingsPage, 4);
                    composer.updateRememberedValue(closeCached);
                }
                kotlin.jvm.functions.Function0 onClose = (kotlin.jvm.functions.Function0) closeCached;
                composer.endReplaceGroup();
                androidx.compose.runtime.internal.ComposableLambda headerActions = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1037939190, true,
                        new SettingsHeaderActions(page, proUnlocked, accentColor, settingsPage), composer, 54);
                MapWidgets.SettingsSheet(title, onBack, onClose, headerActions,
                        androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(751503001, true,
                                new MenuPage(page, driving, config, proUnlocked, viewModel, accentColor,
                                        context, deviceFrame, settingsPage, mapStyle, mapMode, scope, entries,
                                        voiceState, downloadsState, purchaseState, pendingConfirm, extra,
                                        offlineOpen, privacyState), composer, 54),
                        composer, 28032);
                // Closes the sheet column node started above. SettingsSheet and its lambdas are
                // that node's children.
                composer.endNode();
            }
            composer.endReplaceGroup();
            // The frame's why state holds a message. When it is non-null, a dialog shows that
            // text, with the frame and extra passed to its other lambdas.
            String notice = (String) frame.why.getValue();
            composer.startReplaceGroup(-858291311);
            if (notice != null) {
                long containerColor = ((Palette) composer.consume(BannerTheme.getLocalColors())).dialog;
                androidx.compose.foundation.shape.RoundedCornerShape dialogShape = BannerTheme.getSmallShape();
                composer.startReplaceGroup(-1924455717);
                // Dismiss is rebuilt when the frame instance changes.
                boolean frameChanged = composer.changedInstance(frame);
                Object dismissCached = composer.rememberedValue();
                if (frameChanged || dismissCached == empty) {
                    dismissCached = new PrivacyLinkAction(frame, 1);
                    composer.updateRememberedValue(dismissCached);
                }
                kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) dismissCached;
                composer.endReplaceGroup();
                R.t0_2.a(onDismiss, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-383433849, true, new DialogContentLambda(2, frame), composer, 54), null, null, null,
                        (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1630705667, true, new ComposeTextContent(notice, 0), composer, 54),
                        (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-13243102, true, new DialogContentLambda(3, extra), composer, 54), dialogShape, containerColor, 0L,
                        0L, 0L, 0.0F, null, composer, 1769520, 0, 15900);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-858269522);
            boolean frameActive = frame.getEnabled();
            long accent = accentColor;
            androidx.compose.runtime.MutableState consent = consentDialog;
            // The update dialog needs a disabled frame, no driving and no consent dialog, and then
            // an idle UpdateManager with a non-null updateState. Because it excludes the consent
            // dialog, at most one of the two shows on any pass.
            if (!frameActive && !driving && !(Boolean) consent.getValue()) {
                if (!UpdateManager.INSTANCE.getBusy().getValue()) {
                    MapRelease current = UpdateManager.updateState.getValue();
                    if (current != null) {
                        long containerColor = ((Palette) composer.consume(BannerTheme.getLocalColors())).dialog;
                        androidx.compose.foundation.shape.RoundedCornerShape dialogShape = BannerTheme.getSmallShape();
                        composer.startReplaceGroup(-1924431867);
                        // Rebuilt when the context instance changes. It captures only the context.
                        boolean contextChanged = composer.changedInstance(context);
                        Object dismissCached = composer.rememberedValue();
                        if (contextChanged || dismissCached == empty) {
                            dismissCached = new ToastAction(context, 0);
                            composer.updateRememberedValue(dismissCached);
                        }
                        kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) dismissCached;
                        composer.endReplaceGroup();
                        R.t0_2.a(onDismiss, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-117925721, true, new PromptContent(context, accent, 0), composer, 54),
                                null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(571200997, true, new DialogContentLambda(4, context), composer, 54), null,
                                (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1260327715, true, new DialogContentLambda(5, current), composer, 54),
                                (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1604891074, true, new PromptContent(current, accent, 1), composer, 54), dialogShape,
                                containerColor, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 0, 15892);
                    }
                }
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-858215074);
            // Needs consentDialog true and a disabled frame. Title and text come from DialogTexts,
            // and the content lambda receives the consent holder and the accent colour.
            if ((Boolean) consent.getValue() && !frame.getEnabled()) {
                long containerColor = ((Palette) composer.consume(BannerTheme.getLocalColors())).dialog;
                androidx.compose.foundation.shape.RoundedCornerShape dialogShape = BannerTheme.getSmallShape();
                composer.startReplaceGroup(-858213543);
                Object dismissCached = composer.rememberedValue();
                if (dismissCached == empty) {
                    // Built once and captures no state.
                    dismissCached = new ActionHandler(4);
                    composer.updateRememberedValue(dismissCached);
                }
                kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) dismissCached;
                composer.endReplaceGroup();
                R.t0_2.a(onDismiss, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1069671324, true, new ConsentContent(context, accent, consent), composer, 54),
                        null, null, null, DialogTexts.consentTitle, DialogTexts.consentText, dialogShape,
                        containerColor, 0L, 0L, 0L, 0.0F, null, composer, 1769526, 0, 15900);
            }
            composer.endReplaceGroup();
            // pendingAction is read out of pendingConfirm, and null means nothing is waiting for
            // confirmation.
            kotlin.jvm.functions.Function1 pendingAction = MapWidgets.pendingAction(pendingConfirm);
            composer.startReplaceGroup(-858190085);
            if (pendingAction != null) {
                long containerColor = ((Palette) composer.consume(BannerTheme.getLocalColors())).dialog;
                androidx.compose.foundation.shape.RoundedCornerShape dialogShape = BannerTheme.getSmallShape();
                composer.startReplaceGroup(-1924355116);
                // composer.changed compares by equals, unlike changedInstance elsewhere. A new
                // action that equals the old one keeps the cached dismiss handler.
                boolean actionChanged = composer.changed(pendingAction);
                Object dismissCached = composer.rememberedValue();
                androidx.compose.runtime.MutableState pending = pendingConfirm;
                if (actionChanged || dismissCached == empty) {
                    dismissCached = new ActionDispatch(pendingAction, 1, pending);
                    composer.updateRememberedValue(dismissCached);
                }
                kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) dismissCached;
                composer.endReplaceGroup();
                R.t0_2.a(onDismiss,
                        (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1200214286, true, new DialogContent(deviceFrame, pendingAction, accentColor, pending, 0), composer, 54),
                        null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(552197520, true, new DialogButtons(context, pendingAction, pending), composer, 54), null,
                        DialogTexts.confirmTitle, DialogTexts.confirmText, dialogShape, containerColor, 0L, 0L, 0L,
                        0.0F, null, composer, 1772592, 0, 15892);
            }
            composer.endReplaceGroup();
            androidx.compose.runtime.MutableState pinned = pinnedPlace;
            // The pinned place dialog needs a non-null place and a disabled frame.
            if (pinned.getValue() != null && !frame.getEnabled()) {
                SavedPlace place = (SavedPlace) pinned.getValue();
                // The value is read from the state a second time, and checkNotNull throws if that
                // read is null.
                kotlin.jvm.internal.Intrinsics.checkNotNull(place);
                long containerColor = ((Palette) composer.consume(BannerTheme.getLocalColors())).dialog;
                androidx.compose.foundation.shape.RoundedCornerShape dialogShape = BannerTheme.getSmallShape();
                composer.startReplaceGroup(-858145105);
                Object dismissCached = composer.rememberedValue();
                if (dismissCached == empty) {
                    // Dismiss is built once with no keys and receives the pinned holder.
                    dismissCached = new StateSetter(pinned, 1);
                    composer.updateRememberedValue(dismissCached);
                }
                kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) dismissCached;
                composer.endReplaceGroup();
                R.t0_2.a(onDismiss,
                        (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1889922243, true, new DialogContent(place, context, accentColor, pinnedPlace, 1), composer, 54),
                        null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1101114565, true, new DialogContentLambda(6, pinned), composer, 54), null, DialogTexts.pinTitle,
                        (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-82096952, true, new DialogContentLambda(7, place), composer, 54), dialogShape, containerColor, 0L, 0L,
                        0L, 0.0F, null, composer, 1772598, 0, 15892);
            }
        }
        // Unit is returned on both the skipped path and the drawn path.
        return kotlin.Unit.INSTANCE;
    }
}
