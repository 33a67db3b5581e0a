package app.map;

import android.content.Context;
import android.graphics.Rect;
import android.location.Location;

import androidx.compose.foundation.layout.FillElement;

import java.util.Collection;
import java.util.List;

/**
 * Body of a BoxWithConstraints scope. f receives the constraints scope, the composer and a changed
 * bitmask. It reads AppState and the held state holders, then lays out the map, the controls, the
 * settings sheet and the dialogs.
 */
public final class MapScreen implements w2.f_2 {
    public final Z0.b_2 density;
    public final boolean settingsVisible;
    public final boolean proUnlocked;
    public final MapViewModel viewModel;
    public final MapConfig config;
    public final boolean nightMode;
    public final MapResources resources;
    public final long routeColor;
    public final G2.z_2 scope;
    public final DeviceFrame deviceFrame;
    public final long accentColor;
    public final Context context;
    public final U.X_2 searchVisible;
    public final U.X_2 panelState;
    public final U.X_2 layersOpen;
    public final U.X_2 offlineOpen;
    public final U.X_2 topBarHeight;
    public final U.X_2 selection;
    public final U.X_2 bottomSheetTop;
    public final U.X_2 viewport;
    public final U.X_2 mapStyle;
    public final U.X_2 results;
    public final U.X_2 pinState;
    public final l0.i_2 focus;
    public final DisplayOptions displayOptions;
    public final Double zoom;
    public final U.X_2 menuOpen;
    public final U.X_2 detailsState;
    public final U.X_2 layerState;
    public final U.X_2 trackState;
    public final U.X_2 overlayState;
    public final U.b0_2 sheetOffset;
    public final U.X_2 gestureState;
    public final U.X_2 routeLineState;
    public final U.X_2 pendingConfirm;
    public final U.X_2 mapMode;
    public final U.X_2 settingsPage;
    public final U.X_2 pinnedPlace;
    public final U.X_2 markerState;
    public final U.X_2 compassState;
    public final U.X_2 tiltState;
    public final U.X_2 routeInfoState;
    public final U.X_2 etaState;
    public final U.X_2 laneState;
    public final U.X_2 alertState;
    public final U.X_2 trafficState;
    public final List entries;
    public final U.X_2 voiceState;
    public final U.X_2 downloadsState;
    public final U.X_2 purchaseState;
    public final c0.a_2 extraContent;
    public final U.X_2 privacyState;
    public final U.X_2 consentDialog;

    /**
     * Only stores its arguments; all reading and layout happen in f. The same state holders are
     * handed on to the content objects built there.
     */
    public MapScreen(boolean settingsVisible, U.X_2 searchVisible, U.X_2 panelState, U.X_2 layersOpen, U.X_2 offlineOpen,
            U.X_2 topBarHeight, U.X_2 selection, U.X_2 bottomSheetTop, U.X_2 viewport, U.X_2 mapStyle, U.X_2 results,
            U.X_2 pinState, Z0.b_2 density, boolean proUnlocked, MapViewModel viewModel, MapConfig config,
            boolean nightMode, MapResources resources, long routeColor, G2.z_2 scope, DeviceFrame deviceFrame,
            long accentColor, Context context, U.X_2 menuOpen, U.X_2 detailsState, U.X_2 layerState,
            U.X_2 trackState, l0.i_2 focus, DisplayOptions displayOptions, Double zoom, U.X_2 overlayState,
            U.X_2 gestureState, U.X_2 routeLineState, U.b0_2 sheetOffset, U.X_2 pendingConfirm, U.X_2 mapMode,
            U.X_2 settingsPage, U.X_2 pinnedPlace, U.X_2 markerState, U.X_2 compassState, U.X_2 tiltState,
            U.X_2 routeInfoState, U.X_2 etaState, U.X_2 laneState, U.X_2 alertState, U.X_2 trafficState,
            List entries, U.X_2 voiceState, U.X_2 downloadsState, U.X_2 purchaseState, c0.a_2 extraContent,
            U.X_2 privacyState, U.X_2 consentDialog) {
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
    public final Object f(Object o1, Object o2, Object o3) {
        F.s_2 constraints = (F.s_2) o1;
        U.p_2 composer = (U.p_2) o2;
        int changed = ((Number) o3).intValue();
        x2.l_2.e(constraints, "$this$BoxWithConstraints");
        // Only bits 0x13 of changed are compared, and 18 is 0x12. The else branch is skipped only
        // when bits 0x10 and 0x2 are set, bit 0x1 is clear and composer.C() also holds. When the
        // two bits in 6 are both 0, bit 4 or 2 is first merged in from composer.g(constraints).
        if ((((changed & 6) == 0 ? changed | (composer.g(constraints) ? 4 : 2) : changed) & 0x13) == 18
                && composer.C()) {
            composer.Q();
        } else {
            // Widths of 600 and up switch to the side column layout. shortScreen (height under
            // 520) is only passed on to the content builders.
            boolean wide = Float.compare(constraints.c(), 600) >= 0;
            boolean shortScreen = Float.compare(constraints.b(), 520) < 0;
            // Side panel on wide screens: 440 at most, never more than half the width
            float panelWidth;
            if (wide) {
                Z0.e_2 maxWidth = new Z0.e_2(440);
                // Example: a width of 1000 gives half 500, so the panel is 440. A width of 700
                // gives half 350, so the panel is 350.
                float half = constraints.c() * 0.5F;
                Z0.e_2 halfWidth = new Z0.e_2(half);
                panelWidth = (maxWidth.compareTo(halfWidth) > 0 ? halfWidth : maxWidth).e;
            } else {
                panelWidth = 0;
            }
            // heightPx may be cut down to the bottom sheet top below, while widthPx is used
            // unchanged.
            int widthPx = density.g(constraints.c());
            int heightPx = density.g(constraints.b());
            Route route = AppState.getRoute();
            RouteProgress currentStep = AppState.getCurrentStep();
            // A route counts as navigation only while tracking is off.
            boolean navigating = route != null && !AppState.isTracking();
            boolean driving;
            if (!AppState.isWalking() && !AppState.isRerouting()) {
                Location location = AppState.getLocation();
                float speed;
                if (location != null && location.hasSpeed()) {
                    speed = location.getSpeed();
                } else {
                    speed = 0.0F;
                }
                // Location.getSpeed is in metres per second, so 4.5 is about 16 km/h or 10 mph. A
                // missing fix, or a fix without speed, counts as 0. Walking or rerouting yields
                // false whatever the speed.
                driving = speed > 4.5F;
            } else {
                driving = false;
            }
            // Any of these five open means an overlay is up. It hides the speedometer and the map
            // controls.
            boolean overlayOpen = settingsVisible || (Boolean) searchVisible.getValue()
                    || MapWidgets.isOpen(panelState) || (Boolean) layersOpen.getValue()
                    || (Boolean) offlineOpen.getValue();
            Rect mapPadding;
            if (wide) {
                int left = density.g(panelWidth);
                // The rectangle starts panelWidth in from the left, so the side column is left out
                // of the map area. The wide layout applies no top offset.
                mapPadding = new Rect(left, 0, widthPx, heightPx);
            } else {
                // topBarHeight is filled by the handler on the top row below. It offsets the map
                // only while navigating; otherwise the top stays at 0.
                int top = navigating ? ((Number) topBarHeight.getValue()).intValue() : 0;
                // Keep the map above the bottom sheet while one is shown
                if (navigating || !((Collection) AppState.getRouteList()).isEmpty() || selection.getValue() != null) {
                    // bottomSheetTop is written by the handler on the bottom row further down. The
                    // value read here is whatever that handler stored before this pass reached the
                    // row. Only values from 1 up to but not including heightPx are used. 0,
                    // negatives and values at or past the bottom leave the full height. Example:
                    // heightPx 2000 and sheetTop 1400 give a map rectangle 1400 tall.
                    int sheetTop = ((Number) bottomSheetTop.getValue()).intValue();
                    if (1 <= sheetTop && sheetTop < heightPx) {
                        heightPx = sheetTop;
                    }
                }
                mapPadding = new Rect(0, top, widthPx, heightPx);
            }
            // viewport is rewritten here and read straight back as padding, so MapContent receives
            // the rectangle just computed.
            viewport.setValue(mapPadding);
            Location location = AppState.getLocation();
            Float bearing = AppState.getBearing();
            boolean hasRoute = AppState.getRoute() != null;
            String styleName;
            // Walking forces the "walk" style regardless of the saved style or Pro status.
            if (AppState.isWalking()) {
                styleName = "walk";
            } else {
                styleName = SkinCatalog.resolve((String) mapStyle.getValue(), proUnlocked).id;
            }
            boolean showTraffic = (Boolean) AppState.showTraffic.getValue();
            // Without Pro the jam mode is "off", whatever AppState holds.
            String jamMode = proUnlocked ? AppState.getJamMode() : "off";
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            Rect padding = (Rect) viewport.getValue();
            FrameData routeState = AppState.getRouteState();
            boolean active = AppState.isActive();
            int updateCount = AppState.updateCounter.g();
            // Each composer.V(key) below is paired with a later composer.q(false) or composer.t()
            // in the same branch. When moving code, keep every pair together and at the same
            // nesting depth.
            composer.V(-859365380);
            boolean scopeChanged = composer.i(scope);
            Object pinDropCached = composer.L();
            U.S_2 empty = U.l_2.a;
            // Handlers that capture only state holders are created once and then kept. Handlers
            // that also capture scope, frame, model, context, density or the pending action are
            // recreated when that key changes, since the stored instance would otherwise keep the
            // old one.
            if (scopeChanged || pinDropCached == empty) {
                pinDropCached = new PinDropHandler(scope, selection);
                composer.e0(pinDropCached);
            }
            w2.e_2 onPinDrop = (w2.e_2) pinDropCached;
            Object cameraCached = A.S_2.i(composer, false, -859349399);
            if (cameraCached == empty) {
                cameraCached = new ModifierOwner(15);
                composer.e0(cameraCached);
            }
            w2.c_2 onCameraChange = (w2.c_2) cameraCached;
            Object tapCached = A.S_2.i(composer, false, -859347585);
            if (tapCached == empty) {
                tapCached = new ActionHandler2(results, selection, 0);
                composer.e0(tapCached);
            }
            w2.c_2 onFeatureTap = (w2.c_2) tapCached;
            Object resetCached = A.S_2.i(composer, false, -859336396);
            if (resetCached == empty) {
                resetCached = new ResetAction(selection, pinState, 0);
                composer.e0(resetCached);
            }
            w2.a_2 onDismissSelection = (w2.a_2) resetCached;
            composer.q(false);
            MapOverlays.MapContent(viewModel, config, nightMode, resources, location, bearing, hasRoute, styleName,
                    routeColor, showTraffic, jamMode, onPinDrop, onCameraChange, onFeatureTap, fillMaxSize, padding,
                    onDismissSelection, routeState, active, updateCount, composer, 4168, 18378112, 0);
            composer.V(-859325215);
            DeviceFrame frame = deviceFrame;
            w2.a_2 onFrameAction;
            // The frame action exists only while the frame is active; the content builders get
            // null otherwise.
            if (frame.active) {
                composer.V(-859324823);
                boolean frameChanged = composer.i(frame);
                Object frameCached = composer.L();
                if (frameChanged || frameCached == empty) {
                    frameCached = new PrivacyLinkAction(frame, 0);
                    composer.e0(frameCached);
                }
                onFrameAction = (w2.a_2) frameCached;
                composer.q(false);
            } else {
                onFrameAction = null;
            }
            composer.q(false);
            boolean framed = frame.active;
            U.f0_2 shape = frame.shape;
            // The circle shape counts only when frame.active is set. Example insets: a circle 400
            // wide and 400 tall gets 64 across and 44 down. A capsule 100 tall gets the larger of
            // 17 and 20, so 20. Hex gets 24 across and 12 down, and every other case gets 10 both
            // ways.
            boolean circle = framed && x2.l_2.a((String) shape.getValue(), "circle");
            float horizontalInset;
            if (circle) {
                horizontalInset = constraints.c() * 0.16F;
            } else if (framed && x2.l_2.a((String) shape.getValue(), "hex")) {
                horizontalInset = 24;
            } else if (frame.isActive() && x2.l_2.a((String) shape.getValue(), "capsule")) {
                Z0.e_2 capsuleInset = Z0.e_2.a(constraints.b() * 0.17F);
                Z0.e_2 minInset = Z0.e_2.a(20);
                horizontalInset = (capsuleInset.compareTo(minInset) < 0 ? minInset : capsuleInset).e;
            } else {
                horizontalInset = 10;
            }
            float verticalInset;
            if (circle) {
                verticalInset = constraints.b() * 0.11F;
            } else if (frame.isActive() && x2.l_2.a((String) shape.getValue(), "hex")) {
                verticalInset = 12;
            } else {
                verticalInset = 10;
            }
            // mapContent and controlsContent are built once here. They are placed either together
            // in one column (wide, non-circle) or in separate top and bottom rows.
            c0.a_2 mapContent = c0.f_2.b(-990946364,
                    new MapBaseContent(deviceFrame, driving, navigating, scope, viewModel, density, focus, accentColor,
                            displayOptions, context, onFrameAction, currentStep, route, zoom, shortScreen, circle,
                            settingsVisible, proUnlocked, menuOpen, detailsState, results, layerState, trackState,
                            overlayState, sheetOffset, gestureState, routeLineState, selection, pinState, viewport,
                            topBarHeight, pendingConfirm, mapMode, mapStyle, settingsPage, pinnedPlace, markerState),
                    composer);
            c0.a_2 controlsContent = c0.f_2.b(1640773148,
                    new RouteOverlayContent(wide, circle, overlayOpen, navigating, settingsVisible, focus,
                            accentColor, driving, displayOptions, context, deviceFrame, onFrameAction, route,
                            viewModel, currentStep, density, shortScreen, selection, searchVisible, proUnlocked,
                            viewport, topBarHeight, mapMode, mapStyle, panelState, pendingConfirm, settingsPage,
                            compassState, tiltState, routeInfoState, trackState, overlayState, gestureState,
                            layersOpen, etaState, laneState, alertState, pinState, detailsState, results,
                            routeLineState, trafficState, menuOpen),
                    composer);
            boolean offlineShown = (Boolean) offlineOpen.getValue();
            g0.g_2 sheetAlignment = g0.b_2.l;
            g0.e_2 columnAlignment = g0.b_2.q;
            // While offlineOpen is set, the banner replaces both mapContent and controlsContent.
            // Its close handler resets offlineOpen and settingsPage.
            if (offlineShown) {
                composer.V(-858979947);
                composer.V(-858979172);
                Object closeCached = composer.L();
                if (closeCached == empty) {
                    closeCached = new ResetAction(offlineOpen, settingsPage, 1);
                    composer.e0(closeCached);
                }
                w2.a_2 onCloseOffline = (w2.a_2) closeCached;
                composer.t();
                OfflineScreens.OfflineBanner(viewModel, accentColor, onCloseOffline, composer, 392);
                composer.t();
            } else {
                F.w_2 columnScope = F.w_2.a;
                g0.g_2 topAlignment = g0.b_2.e;
                // A circular frame always uses the stacked top and bottom rows, even on a wide
                // screen.
                if (wide && !circle) {
                    composer.V(-858451447);
                    g0.o_2 panelModifier = androidx.compose.foundation.layout.b_2.g(g0.a_2.b(F.c_2.i(F.c_2.j(
                            androidx.compose.foundation.layout.c_2.m(constraints.a(topAlignment)
                                    .e(androidx.compose.foundation.layout.c_2.b), panelWidth))),
                            new F.S_2(3, 3)), horizontalInset, verticalInset);
                    F.v_2 columnPolicy = F.t_2.a(F.j.g(8), columnAlignment, composer, 6);
                    int compositeHash = U.d_2.G(composer);
                    U.i0_2 localMap = composer.y();
                    g0.o_2 materialized = g0.a_2.d(composer, panelModifier);
                    E0.i_2 nodeFactory = E0.j.a();
                    composer.Y();
                    if (composer.B()) {
                        composer.m(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    U.d_2.W(composer, columnPolicy, E0.j.c());
                    U.d_2.W(composer, localMap, E0.j.e());
                    E0.h_2 setHash = E0.j.b();
                    if (composer.B() || !x2.l_2.a(composer.L(), compositeHash)) {
                        r.a_2.f(compositeHash, composer, compositeHash, setHash);
                    }
                    U.d_2.W(composer, materialized, E0.j.d());
                    mapContent.f(columnScope, composer, 54);
                    F.c_2.b(composer, columnScope.a(true));
                    controlsContent.f(columnScope, composer, 54);
                    composer.s();
                    Location current = AppState.getLocation();
                    // The speedometer needs a fix, no open overlay and not walking. Outside
                    // navigation it also needs a reported speed above 1.0 m/s.
                    if (current == null || overlayOpen || AppState.isWalking()
                            || !navigating && (!current.hasSpeed() || !(current.getSpeed() > 1.0F))) {
                        current = null;
                    }
                    if (current != null) {
                        // m/s to mph
                        int mph = z2.b_2.F(current.getSpeed() * 2.23694F);
                        SpeedLimit limit = (SpeedLimit) AppState.speedLimit.getValue();
                        // A null limit is passed when none is known. The start offset of
                        // panelWidth + 12 places the gauge past the side column.
                        MapWidgets.Speedometer(mph, limit != null ? Integer.valueOf(limit.value) : null,
                                androidx.compose.foundation.layout.b_2.j(F.c_2.i(constraints.a(g0.b_2.k)),
                                        panelWidth + 12, 0.0F, 0.0F, 28, 6),
                                composer, 0, 0);
                    }
                    composer.t();
                } else {
                    composer.V(-857824751);
                    g0.o_2 topModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.b_2
                            .g(F.c_2.j(constraints.a(topAlignment)), horizontalInset, verticalInset));
                    composer.V(-858950968);
                    Object topMeasureCached = composer.L();
                    if (topMeasureCached == empty) {
                        topMeasureCached = new ActionHandler2(menuOpen, topBarHeight, 1);
                        composer.e0(topMeasureCached);
                    }
                    w2.c_2 onTopMeasured = (w2.c_2) topMeasureCached;
                    composer.t();
                    g0.o_2 measuredTop = androidx.compose.ui.layout.a_2.d(topModifier, onTopMeasured);
                    float spacing = 8;
                    F.f_2 arrangement = F.j.g(spacing);
                    g0.e_2 rowAlignment = g0.b_2.r;
                    F.v_2 topPolicy = F.t_2.a(arrangement, rowAlignment, composer, 54);
                    int topHash = U.d_2.G(composer);
                    U.i0_2 topLocals = composer.y();
                    g0.o_2 topMaterialized = g0.a_2.d(composer, measuredTop);
                    E0.i_2 topFactory = E0.j.a();
                    composer.Y();
                    if (composer.B()) {
                        composer.m(topFactory);
                    } else {
                        composer.h0();
                    }
                    U.d_2.W(composer, topPolicy, E0.j.c());
                    U.d_2.W(composer, topLocals, E0.j.e());
                    E0.h_2 topSetHash = E0.j.b();
                    if (composer.B() || !x2.l_2.a(composer.L(), topHash)) {
                        r.a_2.f(topHash, composer, topHash, topSetHash);
                    }
                    U.d_2.W(composer, topMaterialized, E0.j.d());
                    mapContent.f(columnScope, composer, 54);
                    composer.s();
                    g0.o_2 bottomModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.b_2
                            .g(g0.a_2.b(F.c_2.i(constraints.a(sheetAlignment)), new F.S_2(3, 3)), horizontalInset,
                                    verticalInset));
                    composer.V(-858938715);
                    Object bottomMeasureCached = composer.L();
                    if (bottomMeasureCached == empty) {
                        bottomMeasureCached = new StateUpdater2(bottomSheetTop, 0);
                        composer.e0(bottomMeasureCached);
                    }
                    w2.c_2 onBottomMeasured = (w2.c_2) bottomMeasureCached;
                    composer.t();
                    g0.o_2 measuredBottom = androidx.compose.ui.layout.a_2.d(bottomModifier, onBottomMeasured);
                    F.v_2 bottomPolicy = F.t_2.a(F.j.g(spacing), rowAlignment, composer, 54);
                    int bottomHash = U.d_2.G(composer);
                    U.i0_2 bottomLocals = composer.y();
                    g0.o_2 bottomMaterialized = g0.a_2.d(composer, measuredBottom);
                    E0.i_2 bottomFactory = E0.j.a();
                    composer.Y();
                    if (composer.B()) {
                        composer.m(bottomFactory);
                    } else {
                        composer.h0();
                    }
                    U.d_2.W(composer, bottomPolicy, E0.j.c());
                    U.d_2.W(composer, bottomLocals, E0.j.e());
                    E0.h_2 bottomSetHash = E0.j.b();
                    if (composer.B() || !x2.l_2.a(composer.L(), bottomHash)) {
                        r.a_2.f(bottomHash, composer, bottomHash, bottomSetHash);
                    }
                    U.d_2.W(composer, bottomMaterialized, E0.j.d());
                    controlsContent.f(columnScope, composer, 54);
                    composer.s();
                    composer.t();
                }
            }
            composer.V(-858932227);
            // Map controls appear only when nothing else occupies the screen. That means no circle
            // frame, pin, open overlay, open menu, route list, tracking flag or selection. Results
            // must also be empty unless navigating.
            if (!circle && !MapWidgets.hasPin(pinState) && !overlayOpen && !(Boolean) menuOpen.getValue()
                    && (((List) results.getValue()).isEmpty() || navigating) && AppState.getRouteList().isEmpty()
                    && !AppState.isTrackingFlag() && selection.getValue() == null) {
                composer.V(-858927706);
                MapViewModel model = viewModel;
                boolean modelChanged = composer.i(model);
                Object compassCached = composer.L();
                if (modelChanged || compassCached == empty) {
                    compassCached = new DispatchAction(model, 0);
                    composer.e0(compassCached);
                }
                w2.a_2 onCompass = (w2.a_2) compassCached;
                composer.t();
                boolean following = model.isFollowing();
                boolean tilted = model.isTilted();
                boolean muted = model.isMuted();
                composer.V(-858926065);
                // The single | evaluates both composer.i calls on every pass, where || would skip
                // the second whenever the first is true. The same holds for the second toggle and
                // the recenter handler.
                boolean firstToggleChanged = composer.i(model) | composer.i(context);
                Object firstToggleCached = composer.L();
                if (firstToggleChanged || firstToggleCached == empty) {
                    firstToggleCached = new ToggleAction3(model, context, mapMode, mapStyle, 0);
                    composer.e0(firstToggleCached);
                }
                w2.a_2 onFirstToggle = (w2.a_2) firstToggleCached;
                composer.t();
                composer.V(-858924230);
                boolean secondToggleChanged = composer.i(model) | composer.i(context);
                Object secondToggleCached = composer.L();
                if (secondToggleChanged || secondToggleCached == empty) {
                    secondToggleCached = new ToggleAction3(model, context, mapMode, mapStyle, 1);
                    composer.e0(secondToggleCached);
                }
                w2.a_2 onSecondToggle = (w2.a_2) secondToggleCached;
                composer.t();
                composer.V(-858923060);
                boolean dispatchChanged = composer.i(model);
                Object dispatchCached = composer.L();
                if (dispatchChanged || dispatchCached == empty) {
                    dispatchCached = new DispatchAction(model, 1);
                    composer.e0(dispatchCached);
                }
                w2.a_2 onDispatch = (w2.a_2) dispatchCached;
                composer.t();
                composer.V(-858922329);
                boolean callbackChanged = composer.i(model);
                Object callbackCached = composer.L();
                if (callbackChanged || callbackCached == empty) {
                    callbackCached = new ControllerCallback(5, model);
                    composer.e0(callbackCached);
                }
                w2.c_2 onControllerEvent = (w2.c_2) callbackCached;
                Object layersCached = A.S_2.h(composer, -858921749);
                if (layersCached == empty) {
                    layersCached = new StateSetter(layersOpen, 2);
                    composer.e0(layersCached);
                }
                w2.a_2 onOpenLayers = (w2.a_2) layersCached;
                composer.t();
                g0.o_2 aligned = constraints.a(g0.b_2.j);
                // The end padding is horizontalInset, but never less than 12. The default 10
                // becomes 12, while a circle 400 wide keeps 64.
                Z0.e_2 inset = Z0.e_2.a(horizontalInset);
                Z0.e_2 minInset = Z0.e_2.a(12);
                g0.o_2 controlsModifier = androidx.compose.foundation.layout.b_2.j(aligned, 0.0F, 0.0F,
                        (inset.compareTo(minInset) < 0 ? minInset : inset).e, 0.0F, 11);
                composer.V(-858917627);
                boolean viewportChanged = composer.i(model) | composer.g(density);
                Object viewportCached = composer.L();
                if (viewportChanged || viewportCached == empty) {
                    viewportCached = new ViewportAction(model, viewport, density, topBarHeight, 0);
                    composer.e0(viewportCached);
                }
                w2.a_2 onRecenter = (w2.a_2) viewportCached;
                composer.t();
                MapWidgets.MapControls(onCompass, following, tilted, muted, onFirstToggle, onSecondToggle, onDispatch,
                        onControllerEvent, onOpenLayers, controlsModifier, navigating, onRecenter, composer, 100663296,
                        0);
            }
            composer.t();
            composer.V(-858897243);
            c0.a_2 extra = extraContent;
            if (settingsVisible) {
                g0.o_2 sheetModifier = androidx.compose.foundation.layout.c_2.f(Q1.a_2.j(
                        androidx.compose.foundation.a_2.c(a.a_2.k(androidx.compose.foundation.layout.c_2.c(
                                androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.b_2.f(
                                        g0.a_2.b(F.c_2.i(F.c_2.j(constraints.a(sheetAlignment))), new F.S_2(3, 3)),
                                        8), 0.0F, 640, 1)),
                                AppTheme.shape()), ((AppColors) composer.l(AppTheme.localColors())).surface),
                        1, AppTheme.outlineColor(composer), AppTheme.shape()), 0.0F, 780, 1);
                float sheetPadding = 10;
                g0.o_2 paddedSheet = androidx.compose.foundation.layout.b_2.g(sheetModifier, 14, sheetPadding);
                F.v_2 sheetPolicy = F.t_2.a(F.j.g(sheetPadding), columnAlignment, composer, 6);
                int sheetHash = U.d_2.G(composer);
                U.i0_2 sheetLocals = composer.y();
                g0.o_2 sheetMaterialized = g0.a_2.d(composer, paddedSheet);
                E0.i_2 sheetFactory = E0.j.a();
                composer.Y();
                if (composer.B()) {
                    composer.m(sheetFactory);
                } else {
                    composer.h0();
                }
                U.d_2.W(composer, sheetPolicy, E0.j.c());
                U.d_2.W(composer, sheetLocals, E0.j.e());
                E0.h_2 sheetSetHash = E0.j.b();
                if (composer.B() || !x2.l_2.a(composer.L(), sheetHash)) {
                    r.a_2.f(sheetHash, composer, sheetHash, sheetSetHash);
                }
                U.d_2.W(composer, sheetMaterialized, E0.j.d());
                String page = MapWidgets.currentPage(settingsPage);
                // A missing page falls back to "home". An unknown key has no entry in the title
                // map and gets "Wayfinder".
                if (page == null) {
                    page = "home";
                }
                String pageTitle = (String) k2.x_2.E(X2.d_2.G("home", "Wayfinder"), X2.d_2.G("nav", "Navigation"),
                        X2.d_2.G("look", "Map & look"), X2.d_2.G("offline", "Offline maps"),
                        X2.d_2.G("voice", "Voice & sound"), X2.d_2.G("pro", "Wayfinder Pro"),
                        X2.d_2.G("privacy", "Privacy & data"), X2.d_2.G("about", "About")).get(page);
                String title = pageTitle == null ? "Wayfinder" : pageTitle;
                composer.V(-1925062203);
                w2.a_2 onBack;
                // The home page has no back action; every other page gets one.
                if (x2.l_2.a(page, "home")) {
                    onBack = null;
                } else {
                    composer.V(-1925061305);
                    Object backCached = composer.L();
                    if (backCached == empty) {
                        backCached = new StateSetter(settingsPage, 3);
                        composer.e0(backCached);
                    }
                    onBack = (w2.a_2) backCached;
                    composer.t();
                }
                Object closeCached = A.S_2.h(composer, -1925060667);
                if (closeCached == empty) {
                    closeCached = new StateSetter(settingsPage, 4);
                    composer.e0(closeCached);
                }
                w2.a_2 onClose = (w2.a_2) closeCached;
                composer.t();
                c0.a_2 headerActions = c0.f_2.b(-1037939190,
                        new SettingsHeaderActions(page, proUnlocked, accentColor, settingsPage), composer);
                MapWidgets.SettingsSheet(title, onBack, onClose, headerActions,
                        c0.f_2.b(751503001,
                                new SettingsContent(page, driving, config, proUnlocked, viewModel, accentColor,
                                        context, deviceFrame, settingsPage, mapStyle, mapMode, scope, entries,
                                        voiceState, downloadsState, purchaseState, pendingConfirm, extra,
                                        offlineOpen, privacyState),
                                composer),
                        composer, 28032);
                composer.s();
            }
            composer.t();
            // The frame notice, notice board prompt, consent, pending confirmation and pinned
            // place dialogs are checked one after another. More than one can be requested in the
            // same pass. The board prompt and consent exclude each other.
            String notice = (String) frame.notice.getValue();
            composer.V(-858291311);
            if (notice != null) {
                long containerColor = ((AppColors) composer.l(AppTheme.localColors())).dialog;
                I.d_2 dialogShape = AppTheme.shape();
                composer.V(-1924455717);
                boolean frameChanged = composer.i(frame);
                Object dismissCached = composer.L();
                if (frameChanged || dismissCached == empty) {
                    dismissCached = new PrivacyLinkAction(frame, 1);
                    composer.e0(dismissCached);
                }
                w2.a_2 onDismiss = (w2.a_2) dismissCached;
                composer.t();
                R.t0_2.a(onDismiss, c0.f_2.b(-383433849, new SlotContent(2, frame), composer), null, null, null,
                        c0.f_2.b(1630705667, new MessageText(notice, 0), composer),
                        c0.f_2.b(-13243102, new SlotContent(3, extra), composer), dialogShape, containerColor, 0L,
                        0L, 0L, 0.0F, null, composer, 1769520, 0, 15900);
            }
            composer.t();
            composer.V(-858269522);
            boolean frameActive = frame.isActive();
            long accent = accentColor;
            U.X_2 consent = consentDialog;
            // The notice board prompt is held back while the frame is active, while driving and
            // while the consent dialog is requested.
            if (!frameActive && !driving && !(Boolean) consent.getValue()) {
                if (!(Boolean) NoticeBoard.hidden.getValue()) {
                    Notice current = (Notice) NoticeBoard.current.getValue();
                    if (current != null) {
                        long containerColor = ((AppColors) composer.l(AppTheme.localColors())).dialog;
                        I.d_2 dialogShape = AppTheme.shape();
                        composer.V(-1924431867);
                        boolean contextChanged = composer.i(context);
                        Object dismissCached = composer.L();
                        if (contextChanged || dismissCached == empty) {
                            dismissCached = new ContextAction(context, 0);
                            composer.e0(dismissCached);
                        }
                        w2.a_2 onDismiss = (w2.a_2) dismissCached;
                        composer.t();
                        R.t0_2.a(onDismiss, c0.f_2.b(-117925721, new PromptContent(context, accent, 0), composer),
                                null, c0.f_2.b(571200997, new SlotContent(4, context), composer), null,
                                c0.f_2.b(1260327715, new SlotContent(5, current), composer),
                                c0.f_2.b(1604891074, new PromptContent(current, accent, 1), composer), dialogShape,
                                containerColor, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 0, 15892);
                    }
                }
            }
            composer.t();
            composer.V(-858215074);
            // Consent is shown only while the frame is inactive.
            if ((Boolean) consent.getValue() && !frame.isActive()) {
                long containerColor = ((AppColors) composer.l(AppTheme.localColors())).dialog;
                I.d_2 dialogShape = AppTheme.shape();
                composer.V(-858213543);
                Object dismissCached = composer.L();
                if (dismissCached == empty) {
                    dismissCached = new SimpleAction(4);
                    composer.e0(dismissCached);
                }
                w2.a_2 onDismiss = (w2.a_2) dismissCached;
                composer.t();
                R.t0_2.a(onDismiss, c0.f_2.b(-1069671324, new ConsentContent(context, accent, consent), composer),
                        null, null, null, DialogTexts.consentTitle, DialogTexts.consentText, dialogShape,
                        containerColor, 0L, 0L, 0L, 0.0F, null, composer, 1769526, 0, 15900);
            }
            composer.t();
            w2.c_2 pendingAction = MapWidgets.pendingAction(pendingConfirm);
            composer.V(-858190085);
            if (pendingAction != null) {
                long containerColor = ((AppColors) composer.l(AppTheme.localColors())).dialog;
                I.d_2 dialogShape = AppTheme.shape();
                composer.V(-1924355116);
                // The dismiss handler is rebuilt whenever pendingAction compares as changed, so it
                // acts on the action being shown.
                boolean actionChanged = composer.g(pendingAction);
                Object dismissCached = composer.L();
                U.X_2 pending = pendingConfirm;
                if (actionChanged || dismissCached == empty) {
                    dismissCached = new ConfirmAction(pendingAction, 1, pending);
                    composer.e0(dismissCached);
                }
                w2.a_2 onDismiss = (w2.a_2) dismissCached;
                composer.t();
                R.t0_2.a(onDismiss,
                        c0.f_2.b(1200214286, new DialogContent(deviceFrame, pendingAction, accentColor, pending, 0),
                                composer),
                        null, c0.f_2.b(552197520, new DialogButtons(context, pendingAction, pending), composer), null,
                        DialogTexts.confirmTitle, DialogTexts.confirmText, dialogShape, containerColor, 0L, 0L, 0L,
                        0.0F, null, composer, 1772592, 0, 15892);
            }
            composer.t();
            U.X_2 pinned = pinnedPlace;
            // The pinned place dialog is hidden while the frame is active.
            if (pinned.getValue() != null && !frame.isActive()) {
                PlaceDetails place = (PlaceDetails) pinned.getValue();
                x2.l_2.b(place);
                long containerColor = ((AppColors) composer.l(AppTheme.localColors())).dialog;
                I.d_2 dialogShape = AppTheme.shape();
                composer.V(-858145105);
                Object dismissCached = composer.L();
                if (dismissCached == empty) {
                    dismissCached = new StateSetter(pinned, 1);
                    composer.e0(dismissCached);
                }
                w2.a_2 onDismiss = (w2.a_2) dismissCached;
                composer.t();
                R.t0_2.a(onDismiss,
                        c0.f_2.b(1889922243, new DialogContent(place, context, accentColor, pinnedPlace, 1), composer),
                        null, c0.f_2.b(1101114565, new SlotContent(6, pinned), composer), null, DialogTexts.pinTitle,
                        c0.f_2.b(-82096952, new SlotContent(7, place), composer), dialogShape, containerColor, 0L, 0L,
                        0L, 0.0F, null, composer, 1772598, 0, 15892);
            }
        }
        return j2.o_2.a;
    }
}
