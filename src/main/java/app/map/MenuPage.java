package app.map;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * This renders one settings menu page, chosen by $pageId, inside a scrolling column. All state and
 * callbacks are captured at construction and read on each invoke.
 */
public final class MenuPage implements Function3 {
    public final String $pageId;
    public final boolean $driving;
    public final Look $mapStyle;
    public final boolean $proUnlocked;
    public final MapCameraState $routeState;
    public final long $rideId;
    public final Context $context;
    public final SearchState $settings;
    public final U.X_2 $onBack;
    public final U.X_2 $onOpen;
    public final U.X_2 $onSelect;
    public final G2.z_2 $feedbackLauncher;
    public final List $savedRoutes;
    public final U.X_2 $onRoute;
    public final U.X_2 $onVoice;
    public final U.X_2 $onVoiceSettings;
    public final U.X_2 $onMusic;
    public final c0.a_2 $pageStyle;
    public final U.X_2 $onOffline;
    public final U.X_2 $onFeedback;

    /**
     * The constructor stores every argument as given, with no checks; null handling is left to the
     * code that reads each field.
     */
    public MenuPage(String str, boolean bl, Look look, boolean bl2, MapCameraState mapCameraState, long l, Context context, SearchState searchState, U.X_2 mutableState, U.X_2 mutableState2, U.X_2 mutableState3, G2.z_2 launchScope, List list, U.X_2 mutableState4, U.X_2 mutableState5, U.X_2 mutableState6, U.X_2 mutableState7, c0.a_2 composableSlot, U.X_2 mutableState8, U.X_2 mutableState9) {
        this.$pageId = str;
        this.$driving = bl;
        this.$mapStyle = look;
        this.$proUnlocked = bl2;
        this.$routeState = mapCameraState;
        this.$rideId = l;
        this.$context = context;
        this.$settings = searchState;
        this.$onBack = mutableState;
        this.$onOpen = mutableState2;
        this.$onSelect = mutableState3;
        this.$feedbackLauncher = launchScope;
        this.$savedRoutes = list;
        this.$onRoute = mutableState4;
        this.$onVoice = mutableState5;
        this.$onVoiceSettings = mutableState6;
        this.$onMusic = mutableState7;
        this.$pageStyle = composableSlot;
        this.$onOffline = mutableState8;
        this.$onFeedback = mutableState9;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        F.w_2 MenuPage = (F.w_2)object;
        U.p_2 composer = (U.p_2)object2;
        int n = ((Number)object3).intValue();
        Intrinsics.checkNotNullParameter(MenuPage, "$this$MenuPage");
        // The mask 0x11 checks two bits together. The test holds only when bit 0x10 is set and bit
        // 0x01 is clear, for example 16 or 18 but not 17. Then, if composer.C() is also true, no
        // menu content is emitted for this call.
        if ((n & 0x11) == 16 && composer.C()) {
            composer.Q();
        } else {
            String key = this.$pageId;
            // The page id is passed along with this call, tying the emitted content to that id.
            composer.R(-720662635, 0, key, null);
            g0.o_2 scrollState = a.a_2.x(g0.l_2.a, a.a_2.u(composer));
            F.b_2 top = F.j.a;
            F.v_2 measurePolicy = F.t_2.a(new F.f_2(12), g0.b_2.q, composer, 6);
            int compositeHash = composer.P;
            U.i0_2 currentCompositionScope = composer.n();
            g0.o_2 modifier = g0.a_2.d(composer, scrollState);
            E0.i_2 constructor = E0.j.b;
            // Emit the scrolling column node, creating it on first composition
            composer.Y();
            if (composer.O) {
                composer.m(constructor);
            } else {
                composer.h0();
            }
            U.d_2.W(composer, measurePolicy, E0.j.f);
            U.d_2.W(composer, currentCompositionScope, E0.j.e);
            E0.h_2 nodeSetter = E0.j.g;
            // The hash is written on first creation or when it differs from the value stored
            // earlier. This skips the write when nothing changed.
            if (composer.O || !Intrinsics.areEqual(composer.L(), compositeHash)) {
                r.a_2.f(compositeHash, composer, compositeHash, nodeSetter);
            }
            U.d_2.W(composer, modifier, E0.j.d);
            composer.V(-1093261351);
            // The home page gets a longer banner, because glanceable settings there remain usable
            // while driving.
            if (this.$driving) {
                R.N0_2.b(key.equals("home") ? "You're driving. Glanceable settings stay open; the rest opens when you stop." : "You're driving. More opens when you stop.", null, BannerTheme.accentColor, E2.n_2.o(15), null, S0.k_2.i, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            }
            composer.q(false);
            U.S_2 empty = U.l_2.a;
            if (key.equals("home")) {
                composer.V(468984588);
                t0.e_2 home = X2.l_2.o();
                var instance = NavigationController.instance;
                // Each optional route flag contributes null when it is off. The mode word and
                // "places and copilot" are always present, joined with " · ".
                String subtitle = k2.l_2.c0(k2.k_2.Y(new String[]{instance.isWalking() ? "Walking" : "Driving", instance.isNoHardware() ? "no highways" : null, instance.isTollFree() ? "no tolls" : null, "places and copilot"}), " · ", null, null, null, 62);
                composer.V(-1093243613);
                // The row action is created only when the cached slot holds the empty marker.
                // Later calls reuse the same object, so the $onBack captured on first creation is
                // the one used from then on. Each row passes its own integer (6 to 13) to
                // StateSetter.
                Object obj = composer.L();
                if (obj == empty) {
                    obj = new StateSetter(this.$onBack, 6);
                    composer.e0(obj);
                }
                w2.a_2 action = (w2.a_2)obj;
                composer.q(false);
                AppUiUtils.drawListItem(home, "Navigation", subtitle, action, false, false, composer, 3120, 48);
                // Icons are built once and cached in their static holder
                t0.e_2 layers = com.google.android.gms.internal.play_billing.y0_2.b;
                if (layers == null) {
                    t0.d_2 builder = new t0.d_2("Filled.Layers", false);
                    int i = t0.y_2.a;
                    n0.S_2 fill = new n0.S_2(n0.t_2.b);
                    A.G0 path = new A.G0(4);
                    path.j(11.99F, 18.54F);
                    path.i(-7.37F, -5.73F);
                    path.h(3.0F, 14.07F);
                    path.i(9.0F, 7.0F);
                    path.i(9.0F, -7.0F);
                    path.i(-1.63F, -1.27F);
                    path.i(-7.38F, 5.74F);
                    path.c();
                    path.j(12.0F, 16.0F);
                    path.i(7.36F, -5.73F);
                    path.h(21.0F, 9.0F);
                    path.i(-9.0F, -7.0F);
                    path.i(-9.0F, 7.0F);
                    path.i(1.63F, 1.27F);
                    path.h(12.0F, 16.0F);
                    path.c();
                    t0.d_2.a(builder, path.e, fill);
                    layers = builder.b();
                    com.google.android.gms.internal.play_billing.y0_2.b = layers;
                }
                // $onOpen must hold a String here; the cast fails on any other type.
                String label = VehicleCatalog.findSkin((String)this.$onOpen.getValue(), this.$proUnlocked).label;
                String themeId = instance.getTheme();
                // getTheme() must not return null here; a null id throws before the search starts.
                Intrinsics.checkNotNullParameter(themeId, "id");
                // This is a linear search for the display mode matching the resolved theme. If no
                // entry matches, NoSuchElementException escapes and the whole home page fails.
                // Every theme id that resolveMode can return must appear in DisplayMode.MODES.
                // resolveMode runs once per element tried.
                Iterator iterator2 = ((Iterable)DisplayMode.MODES).iterator();
                j2.g_2 mode;
                do {
                    if (!iterator2.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    mode = (j2.g_2)iterator2.next();
                } while (!Intrinsics.areEqual(mode.e, DisplayMode.resolveMode(themeId)));
                String themeLabel = (String)mode.f;
                // For example, look "Night", ride "Scooter" and theme "Auto" give "Night map ·
                // Scooter · Auto theme".
                String subtitle2 = this.$mapStyle.lookName + " map · " + label + " · " + themeLabel + " theme";
                composer.V(-1093237468);
                Object obj2 = composer.L();
                if (obj2 == empty) {
                    obj2 = new StateSetter(this.$onBack, 7);
                    composer.e0(obj2);
                }
                w2.a_2 action2 = (w2.a_2)obj2;
                composer.q(false);
                AppUiUtils.drawListItem(layers, "Map & look", subtitle2, action2, false, false, composer, 3120, 48);
                t0.e_2 downloadForOffline = X2.l_2.f;
                if (downloadForOffline == null) {
                    t0.d_2 builder2 = new t0.d_2("Filled.DownloadForOffline", false);
                    int i2 = t0.y_2.a;
                    n0.S_2 fill2 = new n0.S_2(n0.t_2.b);
                    A.G0 path2 = new A.G0(4);
                    path2.j(12.0F, 2.0F);
                    path2.d(6.49F, 2.0F, 2.0F, 6.49F, 2.0F, 12.0F);
                    path2.l(4.49F, 10.0F, 10.0F, 10.0F);
                    path2.l(10.0F, -4.49F, 10.0F, -10.0F);
                    path2.k(17.51F, 2.0F, 12.0F, 2.0F);
                    path2.c();
                    path2.j(11.0F, 10.0F);
                    path2.n(6.0F);
                    path2.g(2.0F);
                    path2.o(4.0F);
                    path2.g(3.0F);
                    path2.i(-4.0F, 4.0F);
                    path2.i(-4.0F, -4.0F);
                    path2.f(11.0F);
                    path2.c();
                    path2.j(17.0F, 17.0F);
                    path2.f(7.0F);
                    path2.o(-2.0F);
                    path2.g(10.0F);
                    path2.n(17.0F);
                    path2.c();
                    t0.d_2.a(builder2, path2.e, fill2);
                    downloadForOffline = builder2.b();
                    X2.l_2.f = downloadForOffline;
                }
                String describeSavedAreas = OfflineAreas.describeSavedAreas();
                composer.V(-1093233305);
                Object obj3 = composer.L();
                if (obj3 == empty) {
                    obj3 = new StateSetter(this.$onBack, 8);
                    composer.e0(obj3);
                }
                w2.a_2 action3 = (w2.a_2)obj3;
                composer.q(false);
                // Offline maps, Pro, Privacy and About pass !$driving here, while Navigation, Map
                // & look and Voice & sound pass false.
                AppUiUtils.drawListItem(downloadForOffline, "Offline maps", describeSavedAreas, action3, !this.$driving, false, composer, 3120, 32);
                t0.e_2 graphicEq = a.a_2.b;
                if (graphicEq == null) {
                    t0.d_2 builder3 = new t0.d_2("Filled.GraphicEq", false);
                    int i3 = t0.y_2.a;
                    n0.S_2 fill3 = new n0.S_2(n0.t_2.b);
                    A.G0 path3 = new A.G0(4);
                    path3.j(7.0F, 18.0F);
                    path3.g(2.0F);
                    path3.h(9.0F, 6.0F);
                    path3.h(7.0F, 6.0F);
                    path3.o(12.0F);
                    path3.c();
                    path3.j(11.0F, 22.0F);
                    path3.g(2.0F);
                    path3.h(13.0F, 2.0F);
                    path3.g(-2.0F);
                    path3.o(20.0F);
                    path3.c();
                    path3.j(3.0F, 14.0F);
                    path3.g(2.0F);
                    path3.o(-4.0F);
                    path3.h(3.0F, 10.0F);
                    path3.o(4.0F);
                    path3.c();
                    path3.j(15.0F, 18.0F);
                    path3.g(2.0F);
                    path3.h(17.0F, 6.0F);
                    path3.g(-2.0F);
                    path3.o(12.0F);
                    path3.c();
                    path3.j(19.0F, 10.0F);
                    path3.o(4.0F);
                    path3.g(2.0F);
                    path3.o(-4.0F);
                    path3.g(-2.0F);
                    path3.c();
                    t0.d_2.a(builder3, path3.e, fill3);
                    graphicEq = builder3.b();
                    a.a_2.b = graphicEq;
                }
                var instance2 = NavigationController.instance;
                String voiceLabel;
                if (instance2.isTtsEnabled()) {
                    voiceLabel = "Voice off";
                } else {
                    // The stored voice key must match an entry in promptOptions; otherwise this
                    // loop throws NoSuchElementException.
                    Iterator voiceIterator = ((Iterable)VoiceOptions.promptOptions).iterator();
                    j2.g_2 voicePair;
                    Object voiceKey;
                    do {
                        if (!voiceIterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        voicePair = (j2.g_2)voiceIterator.next();
                        voiceKey = voicePair.e;
                    } while (!Intrinsics.areEqual(voiceKey, instance2.getVoiceSettings().key));
                    voiceLabel = (String)voicePair.f;
                }
                String musicLabel;
                if (this.$proUnlocked) {
                    // Only Pro users get a lookup. Their jam mode must appear in effectOptions or
                    // the loop throws. Non-Pro users always see "Off", whatever jam mode is
                    // stored.
                    Iterator musicIterator = ((Iterable)MusicMapModes.effectOptions).iterator();
                    j2.g_2 musicPair;
                    Object musicKey;
                    do {
                        if (!musicIterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        musicPair = (j2.g_2)musicIterator.next();
                        musicKey = musicPair.e;
                    } while (!Intrinsics.areEqual(musicKey, instance2.getJamMode()));
                    musicLabel = (String)musicPair.f;
                } else {
                    musicLabel = "Off";
                }
                // Locale.ROOT keeps lowercasing independent of the device language, so a Turkish
                // locale does not change how "I" lowercases.
                String musicLower = musicLabel.toLowerCase(Locale.ROOT);
                String subtitle3 = voiceLabel + " · music map " + musicLower;
                composer.V(-1093223099);
                Object obj4 = composer.L();
                if (obj4 == empty) {
                    obj4 = new StateSetter(this.$onBack, 9);
                    composer.e0(obj4);
                }
                w2.a_2 action4 = (w2.a_2)obj4;
                composer.q(false);
                AppUiUtils.drawListItem(graphicEq, "Voice & sound", subtitle3, action4, false, false, composer, 3120, 48);
                t0.e_2 pro = Q1.a_2.s();
                String subtitle4;
                if (this.$proUnlocked) {
                    subtitle4 = "Pro is on · thank you for the support";
                } else {
                    ArrayList styles = MapStyles.styles;
                    int size;
                    // An empty list short-circuits to 0; a null list falls through to the loop
                    // below.
                    if (styles != null && styles.isEmpty()) {
                        size = 0;
                    } else {
                        size = 0;
                        for (Look look : (ArrayList<Look>)styles) {
                            // A negative count only arises from int overflow past
                            // Integer.MAX_VALUE, and that path ends in a throw rather than a wrong
                            // number. Styles that are not marked pro are not counted.
                            if (look.pro && ++size < 0) {
                                k2.m_2.L();
                                throw null;
                            }
                        }
                    }
                    Iterable iterable = (Iterable)VehicleCatalog.skins;
                    int count2;
                    if (iterable instanceof Collection && ((Collection)iterable).isEmpty()) {
                        count2 = 0;
                    } else {
                        count2 = 0;
                        for (Skin skin : (Iterable<Skin>)iterable) {
                            if (skin.pro && ++count2 < 0) {
                                k2.m_2.L();
                                throw null;
                            }
                        }
                    }
                    // With 3 pro styles and 2 pro skins this reads "3 map styles, 2 rides, voices
                    // and more".
                    subtitle4 = size + " map styles, " + count2 + " rides, voices and more";
                }
                composer.V(-1093215133);
                Object obj5 = composer.L();
                if (obj5 == empty) {
                    obj5 = new StateSetter(this.$onBack, 10);
                    composer.e0(obj5);
                }
                w2.a_2 action5 = (w2.a_2)obj5;
                composer.q(false);
                // Only the Pro row passes !$proUnlocked as its sixth argument, so that value
                // tracks whether Pro is unlocked.
                AppUiUtils.drawListItem(pro, "Amni-Map Pro", subtitle4, action5, !this.$driving, !this.$proUnlocked, composer, 3120, 0);
                t0.e_2 shield = w.a_2.c_3;
                if (shield == null) {
                    t0.d_2 builder4 = new t0.d_2("Filled.Shield", false);
                    int i4 = t0.y_2.a;
                    n0.S_2 fill4 = new n0.S_2(n0.t_2.b);
                    ArrayList list = new ArrayList<>(32);
                    list.add(new t0.l_2(12.0F, 1.0F));
                    list.add(new t0.k_2(3.0F, 5.0F));
                    list.add(new t0.r_2(6.0F));
                    list.add(new t0.n_2(0.0F, 5.55F, 3.84F, 10.74F, 9.0F, 12.0F));
                    list.add(new t0.n_2(5.16F, -1.26F, 9.0F, -6.45F, 9.0F, -12.0F));
                    list.add(new t0.s_2(5.0F));
                    list.add(new t0.p_2(-9.0F, -4.0F));
                    list.add(t0.h_2.b);
                    t0.d_2.a(builder4, list, fill4);
                    shield = builder4.b();
                    w.a_2.c_3 = shield;
                }
                var instance3 = NavigationController.instance;
                String str;
                if (instance3.isShare()) {
                    str = "Sharing anonymous road speeds";
                } else {
                    str = "Nothing shared";
                }
                U.c0_2 counterFlow = instance3.otherCache;
                // The noun is singular only for exactly one route: 0 gives "0 saved routes", 1
                // gives "1 saved route", 2 gives "2 saved routes". g() is read twice, once for the
                // number and once for the plural.
                String string2 = str + " · " + counterFlow.g() + " saved route" + (counterFlow.g() == 1 ? "" : "s");
                composer.V(-1093206009);
                Object send = composer.L();
                if (send == empty) {
                    send = new StateSetter(this.$onBack, 11);
                    composer.e0(send);
                }
                w2.a_2 view = (w2.a_2)send;
                composer.q(false);
                AppUiUtils.drawListItem(shield, "Privacy & data", string2, view, !this.$driving, false, composer, 3120, 32);
                t0.e_2 info = E2.n_2.b;
                if (info == null) {
                    t0.d_2 builder5 = new t0.d_2("Filled.Info", false);
                    int i5 = t0.y_2.a;
                    n0.S_2 fill5 = new n0.S_2(n0.t_2.b);
                    A.G0 path5 = new A.G0(4);
                    path5.j(12.0F, 2.0F);
                    path5.d(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                    path5.l(4.48F, 10.0F, 10.0F, 10.0F);
                    path5.l(10.0F, -4.48F, 10.0F, -10.0F);
                    path5.k(17.52F, 2.0F, 12.0F, 2.0F);
                    path5.c();
                    path5.j(13.0F, 17.0F);
                    path5.g(-2.0F);
                    path5.o(-6.0F);
                    path5.g(2.0F);
                    path5.o(6.0F);
                    path5.c();
                    path5.j(13.0F, 9.0F);
                    path5.g(-2.0F);
                    path5.h(11.0F, 7.0F);
                    path5.g(2.0F);
                    path5.o(2.0F);
                    path5.c();
                    t0.d_2.a(builder5, path5.e, fill5);
                    info = builder5.b();
                    E2.n_2.b = info;
                }
                composer.V(-1093200603);
                Object obj6 = composer.L();
                if (obj6 == empty) {
                    obj6 = new StateSetter(this.$onBack, 12);
                    composer.e0(obj6);
                }
                w2.a_2 function1 = (w2.a_2)obj6;
                composer.q(false);
                AppUiUtils.drawListItem(info, "About", "Version 2.15.2 · map data · feedback", function1, !this.$driving, false, composer, 3120, 32);
                composer.q(false);
            } else if (key.equals("nav")) {
                composer.V(470718666);
                AppUiUtils.TitledContent("Travel", null, c0.f_2.b(-1884236992, new SettingsMenuLambda(this.$rideId, this.$context, this.$routeState, this.$onSelect, this.$onOpen, 0), composer), composer, 390, 2);
                composer.V(-1093166237);
                // Travel is always shown. Saved places and Copilot are left out while driving.
                if (!this.$driving) {
                    // The place limits in this text are not enforced on this page.
                    AppUiUtils.TitledContent("Saved places", "Tap a saved place under the search bar to go. Long-press the Amni-Map icon for the same shortcuts. Free saves 1 extra place and Pro saves 8.", c0.f_2.b(1761732123, new MenuGroupContent2(this.$rideId, 0), composer), composer, 390, 0);
                }
                composer.q(false);
                if (!this.$driving) {
                    AppUiUtils.TitledContent("Copilot", null, c0.f_2.b(-2068527598, new MenuSection(this.$proUnlocked, this.$settings, this.$feedbackLauncher, this.$rideId, this.$savedRoutes, this.$onRoute, this.$context), composer), composer, 390, 2);
                }
                composer.q(false);
            } else if (key.equals("look")) {
                composer.V(473600085);
                String theme = NavigationController.instance.getTheme();
                String string3 = "Follows your phone's dark theme. Android Auto follows the car.";
                // Each case value is String.hashCode of the literal it then compares with. The
                // equals check keeps a colliding id from picking the wrong text. Any theme not
                // listed, including the phone-following one, keeps the default description.
                switch (theme.hashCode()) {
                    case -891172202:
                        if (theme.equals("sunset")) {
                            string3 = "Light by day, dark after sunset where you are.";
                        }
                        break;
                    case 3075958:
                        if (theme.equals("dark")) {
                            string3 = "Always dark.";
                        }
                        break;
                    case 102970646:
                        if (theme.equals("light")) {
                            string3 = "Always light.";
                        }
                        break;
                }
                AppUiUtils.TitledContent("Theme", string3, c0.f_2.b(1384142367, new SettingsMenuLambda(this.$rideId, this.$context, this.$routeState, this.$onSelect, this.$onOpen, 1), composer), composer, 390, 0);
                composer.V(-1093087444);
                // Theme and Map layers stay on this page while driving; Map style and Your ride
                // are left out.
                if (!this.$driving) {
                    AppUiUtils.TitledContent("Map style", "Styles recolor roads, land and labels. Your route keeps its own color.", c0.f_2.b(735144186, new MenuContent(this.$mapStyle, this.$proUnlocked, this.$rideId, this.$settings, this.$context, this.$routeState, this.$onSelect, this.$onOpen), composer), composer, 438, 0);
                }
                composer.q(false);
                composer.V(-1093074806);
                if (!this.$driving) {
                    AppUiUtils.TitledContent("Your ride", null, c0.f_2.b(1199851761, new MenuSection(this.$proUnlocked, this.$rideId, this.$settings, this.$context, this.$routeState, this.$onOpen, this.$onSelect), composer), composer, 390, 2);
                }
                composer.q(false);
                AppUiUtils.TitledContent("Map layers", null, c0.f_2.b(2116845782, new SettingsMenuLambda(this.$routeState, this.$rideId, this.$context, this.$onSelect, this.$onOpen), composer), composer, 390, 2);
                composer.q(false);
            } else if (key.equals("voice")) {
                composer.V(476749034);
                AppUiUtils.TitledContent("Voice guidance", null, c0.f_2.b(357554430, new SettingsMenuLambda(this.$rideId, this.$context, this.$routeState, this.$onSelect, this.$onOpen, 3), composer), composer, 390, 2);
                composer.V(-1092978933);
                // Voice guidance stays while driving; the Voice and Music map sections are left
                // out.
                if (!this.$driving) {
                    AppUiUtils.TitledContent("Voice", "Used for prompts on the phone and in Android Auto.", c0.f_2.b(-291443751, new VoiceSettingsContent(this.$proUnlocked, this.$rideId, this.$settings, this.$onVoice, this.$onVoiceSettings), composer), composer, 438, 0);
                }
                composer.q(false);
                if (!this.$driving) {
                    AppUiUtils.TitledContent("Music map", "Breathe lifts the terrain and buildings with the bass; Sky draws the song's sound bars along the top of the map; Pulse makes your route glow on every beat; Pillars covers the map with a 16 by 16 grid of pillars, low notes on the left and high on the right, rising with the sound and rolling up the screen; Wavy route makes your route line ripple like a whipped string on every beat. It stays on the phone and never shows on a car screen. Nothing is recorded, stored or sent. It calms down at speed and goes still near turns.", c0.f_2.b(173263824, new VoiceSettingsContent(this.$rideId, this.$settings, this.$onMusic, this.$context, this.$proUnlocked), composer), composer, 438, 0);
                }
                composer.q(false);
            } else if (this.$driving) {
                // The group is opened and closed with nothing inside, keeping the same open/close
                // pairing as the other branches.
                composer.V(-1092841513);
                composer.q(false);
            } else if (key.equals("pro")) {
                composer.V(481733958);
                // The title and the "Included with Pro" section both depend on $proUnlocked. Only
                // unlocked users see the second section.
                AppUiUtils.TitledContent(this.$proUnlocked ? "Your plan" : "Unlock Pro", null, c0.f_2.b(-1695621444, new VoiceSettingsContent(this.$proUnlocked, this.$context, this.$rideId, this.$settings, this.$pageStyle), composer), composer, 384, 2);
                if (this.$proUnlocked) {
                    AppUiUtils.TitledContent("Included with Pro", null, ProSections.includedWithPro, composer, 390, 2);
                }
                composer.q(false);
            } else if (key.equals("offline")) {
                composer.V(-1092802243);
                composer.V(-1092801486);
                Object nullThenVoidCurly = composer.L();
                if (nullThenVoidCurly == empty) {
                    nullThenVoidCurly = new ResetAction(this.$onBack, this.$onOffline, 2);
                    composer.e0(nullThenVoidCurly);
                }
                w2.a_2 action7 = (w2.a_2)nullThenVoidCurly;
                Object maybeCached = A.S_2.i(composer, false, -1092800446);
                if (maybeCached == empty) {
                    maybeCached = new StateSetter(this.$onBack, 13);
                    composer.e0(maybeCached);
                }
                w2.a_2 function1_2 = (w2.a_2)maybeCached;
                composer.q(false);
                OfflineScreens.showSavedAreas(this.$routeState, this.$rideId, action7, function1_2, composer, 27718);
                composer.q(false);
            } else if (key.equals("privacy")) {
                composer.V(483062525);
                // Both daily counters are read each time this page is composed, so the text
                // reflects the counts at that moment.
                AppUiUtils.TitledContent("Traffic", "Traffic today: " + RouteUtils.readDailyUses(this.$context, "cells") + " area checks and " + RouteUtils.readDailyUses(this.$context, "tiles") + " TomTom traffic tiles, all through the Amni-Map gateway, so your phone never talks to TomTom directly. Car screens show only Amni-Map and open traffic.", c0.f_2.b(546169978, new SettingsMenuLambda(this.$rideId, this.$context, this.$routeState, this.$onSelect, this.$onOpen, 4), composer), composer, 390, 0);
                AppUiUtils.TitledContent("Kept on this phone", null, c0.f_2.b(1278873393, new MenuGroupContent(this.$rideId, this.$context, this.$onBack, 0), composer), composer, 390, 2);
                AppUiUtils.TitledContent("Microphone", "Voice search uses your phone's speech service, on the phone itself when it can, and only the words come back. The music map reads the beat of what's playing. Amni-Map never records, stores or sends audio.", c0.f_2.b(1505122098, new MenuGroupContent(this.$context, this.$rideId, this.$settings), composer), composer, 438, 0);
                composer.V(-1092725408);
                // Unlike the row actions, which are created once and then reused, this action is
                // rebuilt whenever composer.i(this.$settings) returns true. It is also built when
                // nothing is cached yet.
                boolean changed = composer.i(this.$settings);
                Object obj8 = composer.L();
                if (changed || obj8 == empty) {
                    obj8 = new PrivacyLinkAction(this.$settings, 2);
                    composer.e0(obj8);
                }
                w2.a_2 action8 = (w2.a_2)obj8;
                composer.q(false);
                AppUiUtils.NavActionButton("Read the privacy policy", this.$rideId, action8, null, false, composer, 6, 24);
                composer.q(false);
            } else if (key.equals("about")) {
                composer.V(485479161);
                AppUiUtils.TitledContent("Amni-Map", null, c0.f_2.b(-480417959, new MenuGroupContent(this.$rideId, this.$routeState, this.$settings, 2), composer), composer, 390, 2);
                AppUiUtils.TitledContent("Feedback", null, c0.f_2.b(252285456, new FeedbackLambda(this.$feedbackLauncher, this.$context, this.$rideId, this.$onFeedback, 0), composer), composer, 390, 2);
                AppUiUtils.TitledContent("Map data and credits", null, c0.f_2.b(478534161, new MenuGroupContent2(this.$rideId, 1), composer), composer, 390, 2);
                composer.q(false);
            } else {
                // An unknown page id renders an empty group rather than failing.
                composer.V(486971439);
                composer.q(false);
            }
            composer.q(true);
            composer.q(false);
        }
        return Unit.INSTANCE;
    }
}
