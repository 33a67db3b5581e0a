package app.map;

import android.content.Context;

import app.pro.ProOffer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Menu-group callback whose content is picked by caseIndex: 0 travel mode and route avoidances, 1
 * display mode, 2 map layer toggles, 3 voice guidance, 4 traffic sharing, and any other value the
 * Pro offer with the tester code row.
 */
public final class SettingsMenuLambda implements w2.f_2 {
    public final int caseIndex;
    public final long duration;
    /**
     * Holds a U.X_2 for cases 0 to 4 and a G2.z_2 launch scope for the default case. The casts in
     * f depend on this pairing.
     */
    public final Object preferenceState;
    public final U.X_2 state;
    /**
     * Holds a MapState for cases 0 to 4 and a MapControls for the default case.
     */
    public final Object settings;
    public final Context context;

    /**
     * caseIndex is stored as given. A value outside 0 to 4 reaches the default branch, which casts
     * settings to MapControls and throws ClassCastException on a MapState.
     */
    public SettingsMenuLambda(long duration, Context context, MapState mapState, U.X_2 state, U.X_2 preferenceState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.duration = duration;
        this.context = context;
        this.settings = mapState;
        this.state = state;
        this.preferenceState = preferenceState;
    }

    /**
     * Always builds case 2, the map layer toggles.
     */
    public SettingsMenuLambda(MapState mapState, long duration, Context context, U.X_2 state, U.X_2 preferenceState) {
        this.caseIndex = 2;
        this.settings = mapState;
        this.duration = duration;
        this.context = context;
        this.state = state;
        this.preferenceState = preferenceState;
    }

    /**
     * Always builds case 5, which the default branch handles. launchScope is kept in
     * preferenceState.
     */
    public SettingsMenuLambda(MapControls mapControls, Context context, long duration, G2.z_2 launchScope, U.X_2 state) {
        this.caseIndex = 5;
        this.settings = mapControls;
        this.context = context;
        this.duration = duration;
        this.preferenceState = launchScope;
        this.state = state;
    }

    // Renders the settings menu group selected by caseIndex.
    @Override
    public final Object f(Object p0, Object p1, Object p2) {
        // Cases 0 to 4 cast settings to MapState and preferenceState to U.X_2. The default branch
        // casts them to MapControls and G2.z_2. Case 2 comes after default in the source but is
        // still matched by value.
        switch (this.caseIndex) {
            case 0: {
                F.w_2 scope = (F.w_2) p0;
                U.p_2 composer = (U.p_2) p1;
                int _changed = ((Number) p2).intValue();
                x2.l_2.e(scope, "$this$MenuGroup");

                // 17 is 0b10001. The body is skipped, and composer.Q() runs instead, only when bit
                // 4 is set, bit 0 is clear and composer.C() is true. Every case uses the same
                // test.
                if ((_changed & 17) != 16 || !composer.C()) {
                    // The keys "drive" and "walk" must match the strings selectedMode can take
                    // below, or no option shows as selected.
                    List travelModes = k2.m_2.H(new j2.g_2[]{new j2.g_2("drive", "\ud83d\ude97  Driving"), new j2.g_2("walk", "\ud83d\udeb6  Walking")});

                    NavigationController navigation = NavigationController.INSTANCE;
                    String selectedMode = NavigationController.isWalking() ? "walk" : "drive";

                    composer.V(-1671152944);
                    Context context = this.context;
                    MapState mapState = (MapState) this.settings;
                    // The non-short-circuit | calls composer.i on both values on every pass. With
                    // || the second call would be skipped whenever the first returns true.
                    boolean invalid = composer.i(context) | composer.i(mapState);
                    Object next = composer.L();
                    U.S_2 emptySlot = U.l_2.a;
                    // The handler already in the slot is reused. A new one is built and stored
                    // with e0 only when invalid is set or the slot still holds the empty marker
                    // U.l_2.a.
                    if (invalid || next == emptySlot) {
                        next = new TextInputHandler(context, mapState, this.state, (U.X_2) this.preferenceState, 0);
                        composer.e0(next);
                    }
                    w2.c_2 onModeSelected = (w2.c_2) next;
                    composer.q(false);

                    AppUiUtils.optionSelector(travelModes, selectedMode, this.duration, false, onModeSelected, composer, 6);
                    R.N0_2.b(NavigationController.isWalking() ? "Walking routes and closer voice prompts. Traffic, camera and speed alerts pause while you walk." : "Car routes with live traffic, speed limits, cameras and road reports.", null, BannerTheme.getTrackColor(composer), E2.n_2.o(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    AppUiUtils.sectionSpacer(composer, 0);

                    boolean avoidHighways = NavigationController.avoidsHighways();
                    composer.V(-1671138055);
                    Context context2 = this.context;
                    MapState mapState2 = (MapState) this.settings;
                    boolean invalid2 = composer.i(context2) | composer.i(mapState2);
                    Object next2 = composer.L();
                    if (invalid2 || next2 == emptySlot) {
                        // The last argument selects the action. Avoid highways uses 2 and avoid
                        // tolls uses 3.
                        next2 = new ToggleAction(context2, mapState2, this.state, (U.X_2) this.preferenceState, 2);
                        composer.e0(next2);
                    }
                    w2.a_2 onHighwaysToggled = (w2.a_2) next2;
                    composer.q(false);

                    AppUiUtils.toggleRow("Avoid highways", "Prefer local roads on new routes", avoidHighways, this.duration, false, onHighwaysToggled, composer, 54);

                    boolean avoidTolls = NavigationController.avoidsTolls();
                    composer.V(-1671133059);
                    Context context3 = this.context;
                    MapState mapState3 = (MapState) this.settings;
                    boolean invalid3 = composer.i(context3) | composer.i(mapState3);
                    Object next3 = composer.L();
                    if (invalid3 || next3 == emptySlot) {
                        next3 = new ToggleAction(context3, mapState3, this.state, (U.X_2) this.preferenceState, 3);
                        composer.e0(next3);
                    }
                    w2.a_2 onTollsToggled = (w2.a_2) next3;
                    composer.q(false);

                    AppUiUtils.toggleRow("Avoid tolls", "Skip toll roads on new routes", avoidTolls, this.duration, false, onTollsToggled, composer, 54);
                } else {
                    composer.Q();
                }
                return j2.o_2.a;
            }
            case 1: {
                F.w_2 scope = (F.w_2) p0;
                U.p_2 composer = (U.p_2) p1;
                int _changed = ((Number) p2).intValue();
                x2.l_2.e(scope, "$this$MenuGroup");
                if ((_changed & 17) != 16 || !composer.C()) {
                    Iterable modes = (Iterable) DisplayMode.MODES;
                    ArrayList options = new ArrayList(k2.n_2.N(modes));
                    Iterator it = modes.iterator();
                    while (it.hasNext()) {
                        j2.g_2 pair = (j2.g_2) it.next();
                        String key = (String) pair.e;
                        String label = (String) pair.f;
                        // Only the "sunset" entry gets a new label. Other entries keep their label
                        // from DisplayMode.MODES, and their order is kept.
                        if (x2.l_2.a(key, "sunset")) {
                            label = "Sunset";
                        }
                        options.add(new j2.g_2(key, label));
                    }
                    NavigationController navigation = NavigationController.INSTANCE;
                    String selectedMode = NavigationController.getDisplayMode();

                    composer.V(-1671053519);
                    Context context4 = this.context;
                    MapState mapState4 = (MapState) this.settings;
                    boolean invalid = composer.i(context4) | composer.i(mapState4);
                    Object next = composer.L();
                    if (invalid || next == U.l_2.a) {
                        next = new TextInputHandler(context4, mapState4, this.state, (U.X_2) this.preferenceState, 1);
                        composer.e0(next);
                    }
                    w2.c_2 onModeSelected = (w2.c_2) next;
                    composer.q(false);

                    AppUiUtils.optionSelector(options, selectedMode, this.duration, false, onModeSelected, composer, 0);
                } else {
                    composer.Q();
                }
                return j2.o_2.a;
            }
            case 3: {
                F.w_2 scope = (F.w_2) p0;
                U.p_2 composer = (U.p_2) p1;
                int _changed = ((Number) p2).intValue();
                x2.l_2.e(scope, "$this$MenuGroup");
                if ((_changed & 17) != 16 || !composer.C()) {
                    NavigationController navigation = NavigationController.INSTANCE;
                    // The row shows as on when voice is not muted.
                    boolean spoken = !NavigationController.isVoiceMuted();

                    composer.V(-1670961351);
                    Context context5 = this.context;
                    MapState mapState5 = (MapState) this.settings;
                    boolean invalid = composer.i(context5) | composer.i(mapState5);
                    Object next = composer.L();
                    U.S_2 emptySlot = U.l_2.a;
                    if (invalid || next == emptySlot) {
                        next = new ToggleAction(context5, mapState5, this.state, (U.X_2) this.preferenceState, 11);
                        composer.e0(next);
                    }
                    w2.a_2 onSpokenToggled = (w2.a_2) next;
                    composer.q(false);

                    AppUiUtils.toggleRow("Spoken guidance", "Turns, cameras and reports ahead", spoken, this.duration, false, onSpokenToggled, composer, 54);

                    // This inner group has its own V and q(false) pair. The prompt selector is
                    // composed only while voice is unmuted, but the closing q(false) below runs
                    // either way.
                    composer.V(-1670958854);
                    if (!NavigationController.isVoiceMuted()) {
                        List list = VoiceOptions.promptOptions;
                        String selectedMode = NavigationController.getVoiceMode().id;

                        composer.V(-1670956808);
                        Object next2 = composer.L();
                        // Keyed only on the empty marker, so the LabelFormatter is built once and
                        // then kept in this slot.
                        if (next2 == emptySlot) {
                            next2 = new LabelFormatter(16);
                            composer.e0(next2);
                        }
                        w2.c_2 onModeSelected = (w2.c_2) next2;
                        composer.q(false);

                        AppUiUtils.optionSelector(list, selectedMode, this.duration, false, onModeSelected, composer, 24576);
                    }
                    composer.q(false);

                    // isVoiceMuted() is read again here, so this check reflects the value at this
                    // moment.
                    if (!NavigationController.isVoiceMuted()) {
                        // The voice mode id "alerts" gets the alerts-only text. Any other id gets
                        // the full list.
                        String description = x2.l_2.a(NavigationController.getVoiceMode().id, "alerts") ? "Only speed cameras, road reports and traffic warnings are h.spoken. Turns stay on screen." : "Turns, arrivals, cameras, reports and traffic are h.spoken.";
                        R.N0_2.b(description, null, BannerTheme.getTrackColor(composer), E2.n_2.o(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    }
                } else {
                    composer.Q();
                }
                return j2.o_2.a;
            }
            case 4: {
                F.w_2 scope = (F.w_2) p0;
                U.p_2 composer = (U.p_2) p1;
                int _changed = ((Number) p2).intValue();
                x2.l_2.e(scope, "$this$MenuGroup");
                if ((_changed & 17) != 16 || !composer.C()) {
                    int size;
                    // The size is read while holding SpeedSquares.lock. The lock is released
                    // before the row is composed.
                    synchronized (SpeedSquares.lock) {
                        size = SpeedSquares.squares.size();
                    }
                    String summary = r.a_2.c(size, "Off unless you turn it on. Sends average speeds for 100 m road squares with the hour, never the first or last 400 m of a trip, no id and no trace. ", " squares learned on this phone.");
                    NavigationController navigation = NavigationController.INSTANCE;
                    boolean sharing = NavigationController.isTrafficSharingEnabled();

                    composer.V(-1670742156);
                    Context context6 = this.context;
                    MapState mapState6 = (MapState) this.settings;
                    boolean invalid = composer.i(context6) | composer.i(mapState6);
                    Object next = composer.L();
                    if (invalid || next == U.l_2.a) {
                        next = new ToggleAction(context6, mapState6, this.state, (U.X_2) this.preferenceState, 12);
                        composer.e0(next);
                    }
                    w2.a_2 onSharingToggled = (w2.a_2) next;
                    composer.q(false);

                    AppUiUtils.toggleRow("Help map traffic", summary, sharing, this.duration, false, onSharingToggled, composer, 6);
                } else {
                    composer.Q();
                }
                return j2.o_2.a;
            }
            // Handles caseIndex 5 from the third constructor and any value not listed above.
            default: {
                F.w_2 scope = (F.w_2) p0;
                U.p_2 composer = (U.p_2) p1;
                int _changed = ((Number) p2).intValue();
                x2.l_2.e(scope, "<this>");
                if ((_changed & 17) != 16 || !composer.C()) {
                    R.N0_2.b("Navigation, live traffic, road reports, stops and Android Auto are free. Pro adds:", null, BannerTheme.getTrackColor(composer), E2.n_2.o(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);

                    composer.V(-1377277200);
                    // An extra feature line is combined with ProOffer.INSTANCE.features. Each
                    // entry is drawn with a "· " prefix in the accent color.
                    Iterator it = ((ArrayList<String>) k2.l_2.i0((Collection) ProOffer.INSTANCE.features, "More voices, speech speed, pitch and a volume boost")).iterator();
                    while (it.hasNext()) {
                        String feature = (String) it.next();
                        R.N0_2.b(A.S_2.m("\u00b7 ", feature), null, BannerTheme.getAccentColor(composer), E2.n_2.o(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    }
                    composer.q(false);

                    BillingManager billingManager = BillingManager.INSTANCE;
                    String price = (String) BillingManager.lastPurchase.getValue();
                    // A null value falls back to "$0.99/mo". Otherwise "/month" is appended: for
                    // example, "$1.49" becomes "$1.49/month" and the button reads "Subscribe ·
                    // $1.49/month".
                    if (price == null || (price = price.concat("/month")) == null) {
                        price = "$0.99/mo";
                    }
                    String subscribeLabel = "Subscribe · ".concat(price);

                    composer.V(-1377272408);
                    MapControls mapControls = (MapControls) this.settings;
                    boolean invalid = composer.i(mapControls) | composer.i(this.context);
                    Object next = composer.L();
                    if (invalid || next == U.l_2.a) {
                        next = new ActionRunner(mapControls, this.context);
                        composer.e0(next);
                    }
                    w2.a_2 onSubscribe = (w2.a_2) next;
                    composer.q(false);

                    g0.l_2 modifier = g0.l_2.a;
                    AppUiUtils.primaryButton(subscribeLabel, onSubscribe, androidx.compose.foundation.layout.c_2.a, this.duration, 0L, false, 0.0f, 0L, composer, 384, 240);
                    R.N0_2.b("Auto-renews monthly through Google Play until you cancel. Cancel anytime in Play Store › Subscriptions.", null, BannerTheme.getTrackColor(composer), E2.n_2.o(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    R.N0_2.b("Have a tester code?", null, BannerTheme.getAccentColor(composer), E2.n_2.o(17), null, S0.k_2.i, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);

                    // Row holding the tester code field and the redeem button
                    g0.f_2 alignment = g0.b_2.o;
                    F.b_2 arrangement = F.j.a;
                    F.n0_2 measurePolicy = F.l0_2.b(new F.f_2(8), alignment, composer, 54);
                    int compositeKeyHash = composer.P;
                    U.i0_2 localMap = composer.n();
                    g0.o_2 materializedModifier = g0.a_2.d(composer, modifier);
                    E0.k_2.a.getClass();
                    E0.i_2 nodeFactory = E0.j.b;
                    composer.Y();
                    if (composer.O) {
                        composer.m(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    U.d_2.W(composer, measurePolicy, E0.j.f);
                    U.d_2.W(composer, localMap, E0.j.e);
                    E0.h_2 setCompositeKeyHash = E0.j.g;
                    // compositeKeyHash is written again only when composer.O is set or the value
                    // in the slot differs from it.
                    if (composer.O || !x2.l_2.a(composer.L(), Integer.valueOf(compositeKeyHash))) {
                        r.a_2.f(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    U.d_2.W(composer, materializedModifier, E0.j.d);
                    U.X_2 state = this.state;
                    String code = (String) state.getValue();

                    composer.V(1733434158);
                    Object next2 = composer.L();
                    // Keyed only on the empty marker, so the first StateUpdater stored keeps the
                    // state instance it was built with.
                    if (next2 == U.l_2.a) {
                        next2 = new StateUpdater(state, 7);
                        composer.e0(next2);
                    }
                    w2.c_2 onCodeChange = (w2.c_2) next2;
                    composer.q(false);

                    R.f0_2.a(code, onCodeChange, F.o0_2.a(), false, false, null, null, SettingKeys.codePlaceholder, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 12582960, 12582912, 0, 8257400);

                    composer.V(1733439354);
                    // This is the same object the third constructor received as launchScope.
                    G2.z_2 launchScope = (G2.z_2) this.preferenceState;
                    boolean invalid2 = composer.i(launchScope) | composer.i(this.context);
                    Object next3 = composer.L();
                    if (invalid2 || next3 == U.l_2.a) {
                        // StartRecognitionTask receives the same state that the code field edits.
                        next3 = new StartRecognitionTask(launchScope, this.context, state, 1);
                        composer.e0(next3);
                    }
                    w2.a_2 onRedeem = (w2.a_2) next3;
                    composer.q(false);

                    // Redeem's enabled flag comes from the field's value as read now. The Restore
                    // button below passes false in the same position.
                    AppUiUtils.textButton("Redeem", this.duration, onRedeem, null, !F2.h_2.a0((String) state.getValue()), composer, 6, 8);
                    // Closes the row opened with composer.Y(). The code field and the Redeem
                    // button must stay between the two calls.
                    composer.q(true);

                    composer.V(-1377244949);
                    U.f0_2 statusMessage = BillingManager.statusMessage;
                    // statusMessage is read twice: once for the check and once for the text shown.
                    if (!F2.h_2.a0((String) statusMessage.getValue())) {
                        R.N0_2.b((String) statusMessage.getValue(), null, BannerTheme.accentColor, E2.n_2.o(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    }
                    composer.q(false);

                    composer.V(-1377240736);
                    Context context7 = this.context;
                    boolean invalid3 = composer.i(context7);
                    Object next4 = composer.L();
                    if (invalid3 || next4 == U.l_2.a) {
                        next4 = new ToastAction(context7, 6);
                        composer.e0(next4);
                    }
                    w2.a_2 onRestore = (w2.a_2) next4;
                    composer.q(false);

                    AppUiUtils.textButton("Restore purchase", this.duration, onRestore, null, false, composer, 6, 24);
                } else {
                    composer.Q();
                }
                return j2.o_2.a;
            }
            case 2: {
                F.w_2 scope = (F.w_2) p0;
                U.p_2 composer = (U.p_2) p1;
                int _changed = ((Number) p2).intValue();
                x2.l_2.e(scope, "$this$MenuGroup");
                if ((_changed & 17) != 16 || !composer.C()) {
                    // Each toggle below reads a different MapState getter and passes ToggleAction
                    // indexes 4 to 10 in order. A row's getter and its index must be changed
                    // together.
                    MapState settings = (MapState) this.settings;
                    boolean traffic = settings.isTrafficState();

                    composer.V(-1671003589);
                    Context context8 = this.context;
                    boolean invalid = composer.i(settings) | composer.i(context8);
                    Object next = composer.L();
                    U.S_2 emptySlot = U.l_2.a;
                    U.X_2 state = this.state;
                    U.X_2 preferenceState = (U.X_2) this.preferenceState;
                    if (invalid || next == emptySlot) {
                        // Unlike cases 0, 3 and 4, ToggleAction here receives the MapState first
                        // and the context second.
                        next = new ToggleAction(settings, context8, state, preferenceState, 4);
                        composer.e0(next);
                    }
                    w2.a_2 onTrafficChange = (w2.a_2) next;
                    composer.q(false);

                    AppUiUtils.toggleRow("Live traffic", "Colors on your route and delays in the arrival time", traffic, this.duration, false, onTrafficChange, composer, 54);

                    boolean perspective = settings.isRouteVisibleState();
                    composer.V(-1670998187);
                    boolean invalid2 = composer.i(settings) | composer.i(context8);
                    Object next2 = composer.L();
                    if (invalid2 || next2 == emptySlot) {
                        next2 = new ToggleAction(settings, context8, state, preferenceState, 5);
                        composer.e0(next2);
                    }
                    w2.a_2 onPerspectiveChange = (w2.a_2) next2;
                    composer.q(false);

                    AppUiUtils.toggleRow("3D perspective", "Tilts the camera forward along your drive", perspective, this.duration, false, onPerspectiveChange, composer, 54);

                    boolean buildings = settings.isCompassVisible();
                    composer.V(-1670992957);
                    boolean invalid3 = composer.i(settings) | composer.i(context8);
                    Object next3 = composer.L();
                    if (invalid3 || next3 == emptySlot) {
                        next3 = new ToggleAction(settings, context8, state, preferenceState, 6);
                        composer.e0(next3);
                    }
                    w2.a_2 onBuildingsChange = (w2.a_2) next3;
                    composer.q(false);

                    AppUiUtils.toggleRow("3D buildings", "Extruded city skylines and landmarks", buildings, this.duration, false, onBuildingsChange, composer, 54);

                    boolean trees = settings.isLoading();
                    composer.V(-1670987397);
                    boolean invalid4 = composer.i(settings) | composer.i(context8);
                    Object next4 = composer.L();
                    if (invalid4 || next4 == emptySlot) {
                        next4 = new ToggleAction(settings, context8, state, preferenceState, 7);
                        composer.e0(next4);
                    }
                    w2.a_2 onTreesChange = (w2.a_2) next4;
                    composer.q(false);

                    AppUiUtils.toggleRow("3D trees", "Woodlands, parks and street tree canopies", trees, this.duration, false, onTreesChange, composer, 54);

                    boolean bridges = settings.isRouteVisible();
                    composer.V(-1670981761);
                    boolean invalid5 = composer.i(settings) | composer.i(context8);
                    Object next5 = composer.L();
                    if (invalid5 || next5 == emptySlot) {
                        next5 = new ToggleAction(settings, context8, state, preferenceState, 8);
                        composer.e0(next5);
                    }
                    w2.a_2 onBridgesChange = (w2.a_2) next5;
                    composer.q(false);

                    AppUiUtils.toggleRow("3D bridges", "Raised multi-level highway overpasses and piers", bridges, this.duration, false, onBridgesChange, composer, 54);

                    boolean terrain = settings.isSatellite();
                    composer.V(-1670977319);
                    boolean invalid6 = composer.i(settings) | composer.i(context8);
                    Object next6 = composer.L();
                    if (invalid6 || next6 == emptySlot) {
                        next6 = new ToggleAction(settings, context8, state, preferenceState, 9);
                        composer.e0(next6);
                    }
                    w2.a_2 onTerrainChange = (w2.a_2) next6;
                    composer.q(false);

                    AppUiUtils.toggleRow("Terrain", "Hill shading", terrain, this.duration, false, onTerrainChange, composer, 54);

                    // Heading up shows as on when isTraffic() returns false.
                    boolean headingUp = !settings.isTraffic();
                    composer.V(-1670972009);
                    boolean invalid7 = composer.i(settings) | composer.i(context8);
                    Object next7 = composer.L();
                    if (invalid7 || next7 == emptySlot) {
                        next7 = new ToggleAction(settings, context8, state, preferenceState, 10);
                        composer.e0(next7);
                    }
                    w2.a_2 onHeadingUpChange = (w2.a_2) next7;
                    composer.q(false);

                    AppUiUtils.toggleRow("Heading up", "Perspective top-dead-center turns with you", headingUp, this.duration, false, onHeadingUpChange, composer, 54);
                } else {
                    composer.Q();
                }
                return j2.o_2.a;
            }
        }
    }
}
