package app.map;

import android.content.Context;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Settings list shown during navigation. Each row's click handler is kept in a composer slot and
 * rebuilt only when the inputs checked before it change, so a recomposition with the same state
 * reuses the same handler object.
 */
public final class NavSettingsContent implements w2.e_2 {
    public final MapViewState navState;
    public final Z0.b_2 displayConfig;
    public final long tint;
    public final Context context;
    public final boolean musicEnabled;
    public final MapController mapController;
    public final EtaSender etaSender;
    public final boolean stopped;
    public final U.X_2 onRecenter;
    public final U.X_2 onRouteOverview;
    public final U.X_2 onVoiceToggle;
    public final U.X_2 onHeadingUp;
    public final U.X_2 onNorthUp;
    public final U.X_2 onStops;
    public final U.X_2 onMusicMap;
    public final U.X_2 onSettings;

    public NavSettingsContent(MapViewState navState, Z0.b_2 displayConfig, long tint, Context context, boolean musicEnabled, MapController mapController, EtaSender etaSender, boolean stopped, U.X_2 onRecenter, U.X_2 onRouteOverview, U.X_2 onVoiceToggle, U.X_2 onHeadingUp, U.X_2 onNorthUp, U.X_2 onStops, U.X_2 onMusicMap, U.X_2 onSettings) {
        this.navState = navState;
        this.displayConfig = displayConfig;
        this.tint = tint;
        this.context = context;
        this.musicEnabled = musicEnabled;
        this.mapController = mapController;
        this.etaSender = etaSender;
        this.stopped = stopped;
        this.onRecenter = onRecenter;
        this.onRouteOverview = onRouteOverview;
        this.onVoiceToggle = onVoiceToggle;
        this.onHeadingUp = onHeadingUp;
        this.onNorthUp = onNorthUp;
        this.onStops = onStops;
        this.onMusicMap = onMusicMap;
        this.onSettings = onSettings;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        U.p_2 composer = (U.p_2) composerArg;
        // When the low two bits of changedArg equal 2 and composer.C() holds, the whole list is
        // skipped and composer.Q() runs instead.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            composer.V(-720942575);
            // Only navState and displayConfig decide a rebuild. The recenter, route-overview and
            // voice callbacks are captured but not checked, so passing new callbacks with the same
            // state keeps the old handler.
            boolean changed = composer.i(this.navState) | composer.g(this.displayConfig);
            Object overviewCached = composer.L();
            U.S_2 empty = U.l_2.a;
            // empty marks a slot never filled, so the first composition always builds the handler.
            if (changed || overviewCached == empty) {
                U.X_2 routeOverview = this.onRouteOverview;
                U.X_2 recenter = this.onRecenter;
                MapViewState state = this.navState;
                Z0.b_2 config = this.displayConfig;
                U.X_2 voiceToggle = this.onVoiceToggle;
                overviewCached = new ActionRunner2(recenter, state, routeOverview, config, voiceToggle);
                composer.e0(overviewCached);
            }
            w2.a_2 overviewAction = (w2.a_2) overviewCached;
            // Every V(key) in this method is closed by q(false) once its cached handler is read,
            // and each block uses its own key.
            composer.q(false);
            AppUiUtils.settingsRow("Route overview", "See the whole trip, then tap Recenter", overviewAction, this.tint, null, false, composer, 54, 48);

            g0.o_2 columnModifier = a.a_2.r(a.a_2.u(composer));
            F.b_2 arrangement = F.j.a;
            F.n0_2 rowPolicy = F.l0_2.b(new F.f_2(8), g0.b_2.n, composer, 6);
            int compositeKeyHash = composer.P;
            U.i0_2 localMap = composer.n();
            g0.o_2 materializedModifier = g0.a_2.d(composer, columnModifier);
            E0.k_2.a.getClass();
            E0.i_2 nodeFactory = E0.j.b;
            // On first insertion (composer.O) the row node is created from nodeFactory; otherwise
            // the existing node is reused. The setters below run in both cases.
            composer.Y();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.h0();
            }
            U.d_2.W(composer, rowPolicy, E0.j.f);
            U.d_2.W(composer, localMap, E0.j.e);
            E0.h_2 keyHashSetter = E0.j.g;
            // The key hash is written only on insertion or when the stored value differs from
            // compositeKeyHash.
            if (composer.O || !x2.l_2.a(composer.L(), compositeKeyHash)) {
                r.a_2.f(compositeKeyHash, composer, compositeKeyHash, keyHashSetter);
            }
            U.d_2.W(composer, materializedModifier, E0.j.d);
            // Heading up is checked only while following and not north-up, and north up only while
            // following. When not following, neither row is checked.
            boolean headingUp = this.navState.isFollowing() && !this.navState.isNorthUp();
            composer.V(1037841575);
            boolean headingChanged = composer.i(this.navState) | composer.i(this.context);
            Object headingCached = composer.L();
            if (headingChanged || headingCached == empty) {
                // The heading, north, view and traffic toggles take the same four inputs and
                // differ only in the trailing int.
                ToggleAction3 headingToggle = new ToggleAction3(this.navState, this.context, this.onHeadingUp, this.onNorthUp, 17);
                composer.e0(headingToggle);
                headingCached = headingToggle;
            }
            w2.a_2 headingAction = (w2.a_2) headingCached;
            composer.q(false);
            long rowTint = this.tint;
            AppUiUtils.choiceRow("Heading up", headingUp, rowTint, false, headingAction, composer, 6);
            boolean following = this.navState.isFollowing();
            boolean northUp = following && this.navState.isNorthUp();
            composer.V(1037845894);
            boolean northChanged = composer.i(this.navState) | composer.i(this.context);
            Object northCached = composer.L();
            if (northChanged || northCached == empty) {
                northCached = new ToggleAction3(this.navState, this.context, this.onHeadingUp, this.onNorthUp, 18);
                composer.e0(northCached);
            }
            w2.a_2 northAction = (w2.a_2) northCached;
            composer.q(false);
            AppUiUtils.choiceRow("North up", northUp, rowTint, false, northAction, composer, 6);
            String viewLabel = this.navState.isThreeD() ? "3D view" : "2D view";
            boolean threeD = this.navState.isThreeD();
            composer.V(1037850583);
            boolean viewChanged = composer.i(this.navState) | composer.i(this.context);
            Object viewCached = composer.L();
            if (viewChanged || viewCached == empty) {
                ToggleAction3 viewToggle = new ToggleAction3(this.navState, this.context, this.onHeadingUp, this.onNorthUp, 19);
                composer.e0(viewToggle);
                viewCached = viewToggle;
            }
            w2.a_2 viewAction = (w2.a_2) viewCached;
            composer.q(false);
            AppUiUtils.choiceRow(viewLabel, threeD, rowTint, false, viewAction, composer, 0);
            // Ends the row node begun by Y() above.
            composer.q(true);
            Trip activeTrip = AppState.getActiveTrip();
            // The count comes from the active trip's stops, or from AppState's stops when there is
            // no trip. For example, 3 stops gives "3 on this trip · add, reorder or remove".
            String stopsSummary = ((activeTrip != null ? activeTrip.getStops() : AppState.getStops()).size() + " on this trip \u00b7 add, reorder or remove");
            composer.V(-720919241);
            Object stopsCached = composer.L();
            U.X_2 recenterState = this.onRecenter;
            // Built once with no inputs checked, so later changes to onRecenter or onStops are not
            // picked up by this handler.
            if (stopsCached == empty) {
                U.X_2 stopsState = this.onStops;
                stopsCached = new ResetAction(recenterState, stopsState, 5);
                composer.e0(stopsCached);
            }
            w2.a_2 stopsAction = (w2.a_2) stopsCached;
            composer.q(false);
            AppUiUtils.settingsRow("Stops", stopsSummary, stopsAction, this.tint, null, false, composer, 390, 48);
            String trafficSummary = AppState.isTrafficAvailable() ? "Colors on your route and delays in the arrival time" : "Amni-Map and open traffic while Android Auto is connected";
            composer.V(-720911810);
            boolean trafficChanged = composer.i(this.navState) | composer.i(this.context);
            Object trafficCached = composer.L();
            if (trafficChanged || trafficCached == empty) {
                trafficCached = new ToggleAction3(this.navState, this.context, this.onHeadingUp, this.onNorthUp, 20);
                composer.e0(trafficCached);
            }
            w2.a_2 trafficAction = (w2.a_2) trafficCached;
            composer.q(false);
            Boolean trafficOn = this.navState.getTrafficEnabled();
            AppUiUtils.settingsRow("Live traffic", trafficSummary, trafficAction, this.tint, trafficOn, false, composer, 6, 32);
            composer.V(-720907457);
            Object highwaysCached = composer.L();
            // The highway and toll handlers take no inputs, so each is built once and then reused.
            if (highwaysCached == empty) {
                highwaysCached = new MapActionCallback(12);
                composer.e0(highwaysCached);
            }
            w2.a_2 highwaysAction = (w2.a_2) highwaysCached;
            composer.q(false);
            Boolean avoidHighways = AppState.getAvoidHighways();
            AppUiUtils.settingsRow("Avoid highways", "Reroutes this trip", highwaysAction, this.tint, avoidHighways, false, composer, 438, 32);
            composer.V(-720903201);
            Object tollsCached = composer.L();
            if (tollsCached == empty) {
                tollsCached = new MapActionCallback(13);
                composer.e0(tollsCached);
            }
            w2.a_2 tollsAction = (w2.a_2) tollsCached;
            composer.q(false);
            Boolean avoidTolls = AppState.getAvoidTolls();
            AppUiUtils.settingsRow("Avoid tolls", "Reroutes this trip", tollsAction, this.tint, avoidTolls, false, composer, 438, 32);
            String voiceSummary;
            if (AppState.isVoiceMuted()) {
                voiceSummary = "Off";
            } else {
                // The current voice id must match the e of some entry in VoiceOptions.options. If
                // none matches, this throws NoSuchElementException and the list fails to render.
                Iterator it = ((Iterable) VoiceOptions.options).iterator();
                j2.g_2 voiceOption;
                do {
                    if (!it.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    voiceOption = (j2.g_2) it.next();
                } while (!x2.l_2.a(voiceOption.e, AppState.getVoiceOption().id));
                voiceSummary = (String) voiceOption.f;
            }
            composer.V(-720896740);
            boolean voiceChanged = composer.i(this.context) | composer.i(this.navState);
            Object voiceCached = composer.L();
            if (voiceChanged || voiceCached == empty) {
                // Unlike the other toggles, this one takes context before navState.
                voiceCached = new ToggleAction3(this.context, this.navState, this.onHeadingUp, this.onNorthUp, 16);
                composer.e0(voiceCached);
            }
            w2.a_2 voiceAction = (w2.a_2) voiceCached;
            composer.q(false);
            Boolean voiceOn = !AppState.isVoiceMuted();
            AppUiUtils.settingsRow("Voice guidance", voiceSummary, voiceAction, this.tint, voiceOn, false, composer, 6, 32);
            final boolean musicAvailable = this.musicEnabled;
            String musicSummary;
            if (musicAvailable) {
                // The current music map mode must match some option's e; otherwise this throws
                // NoSuchElementException. This lookup runs only when music is enabled.
                Iterator it = ((Iterable) MusicMapOptions.options).iterator();
                j2.g_2 musicOption;
                do {
                    if (!it.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    musicOption = (j2.g_2) it.next();
                } while (!x2.l_2.a(musicOption.e, AppState.getMusicMapMode()));
                musicSummary = musicOption.f + " \u00b7 tap to change";
            } else {
                musicSummary = "Comes with Amni-Map Pro \u00b7 tap to unlock";
            }
            composer.V(-720889082);
            final MapController controller = this.mapController;
            // musicAvailable is part of the check, so toggling availability rebuilds the handler
            // with the new flag.
            boolean musicChanged = composer.i(controller) | composer.i(this.context) | composer.h(musicAvailable);
            Object musicCached = composer.L();
            if (musicChanged || musicCached == empty) {
                final U.X_2 musicMapState = this.onMusicMap;
                musicCached = new CycleNextOption(musicAvailable, controller, this.context, musicMapState);
                composer.e0(musicCached);
            }
            w2.a_2 musicAction = (w2.a_2) musicCached;
            composer.q(false);
            boolean musicOn = musicAvailable;
            // The toggle shows on only when music is available and the mode is not "off".
            if (musicOn) {
                musicOn = !x2.l_2.a(AppState.getMusicMapMode(), "off") ? true : false;
            }
            Boolean musicToggle = musicOn;
            AppUiUtils.settingsRow("Music map", musicSummary, musicAction, this.tint, musicToggle, false, composer, 6, 32);
            composer.V(-720883358);
            final boolean stoppedNow = this.stopped;
            EtaSender sender = this.etaSender;
            // The share row appears only when etaSender is non-null. The V/q pair around it runs
            // either way.
            if (sender != null) {
                composer.V(1037894717);
                final MapController shareController = this.mapController;
                boolean shareChanged = composer.i(shareController) | composer.i(sender);
                Object shareCached = composer.L();
                if (shareChanged || shareCached == empty) {
                    final U.X_2 shareRecenter = this.onRecenter;
                    ShareEtaAction shareEta = new ShareEtaAction(shareController, sender, shareRecenter, 6);
                    composer.e0(shareEta);
                    shareCached = shareEta;
                }
                w2.a_2 shareAction = (w2.a_2) shareCached;
                composer.q(false);
                AppUiUtils.settingsRow("Share arrival time", "Send your ETA to someone", shareAction, this.tint, null, !stoppedNow, composer, 54, 16);
            }
            composer.q(false);
            String settingsSummary = stoppedNow ? "Available when you're stopped" : "Map looks, rides, places, Pro and credits";
            composer.V(-720873388);
            Object settingsCached = composer.L();
            U.X_2 settingsRecenter = this.onRecenter;
            // Like the stops handler, this is built once, and later onRecenter or onSettings
            // values are ignored.
            if (settingsCached == empty) {
                U.X_2 settingsState = this.onSettings;
                settingsCached = new ResetAction(settingsRecenter, settingsState, 4);
                composer.e0(settingsCached);
            }
            w2.a_2 settingsAction = (w2.a_2) settingsCached;
            composer.q(false);
            AppUiUtils.settingsRow("All settings", settingsSummary, settingsAction, this.tint, null, !stoppedNow, composer, 390, 16);
        }
        return j2.o_2.a;
    }
}
