/*
 * Composes the rows of an in-navigation settings list, in this order: route overview, a
 * horizontally scrolling strip of heading-up, north-up and 2D/3D toggle buttons, stops, live
 * traffic, avoid highways, avoid tolls, voice guidance, music map, an optional share-ETA row, and
 * all settings. Each row's click handler is built once and kept through the composer's remembered
 * values. It is rebuilt only when an object it captures changes. The on/off states and summaries
 * are read again from MapCameraState and NavigationController on every composition. The
 * MutableState fields are only passed into those handlers; this class never reads or writes them.
 */
package app.map;

import android.content.Context;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class NavSettingsContent implements kotlin.jvm.functions.Function2 {
    /**
     * Read for the heading, north, 3D and traffic states, and captured by most of the handlers.
     */
    public final MapCameraState navState;
    public final androidx.compose.ui.unit.Density displayConfig;
    /**
     * The same value is passed as the tint of every row and toggle button.
     */
    public final long tint;
    public final Context context;
    /**
     * When false, the music row shows the unlock text and its toggle value is false.
     */
    public final boolean musicEnabled;
    public final SearchState mapController;
    /**
     * May be null; the share-arrival-time row is composed only when it is non-null.
     */
    public final RouteResult etaSender;
    /**
     * Supplies the summary of the all-settings row and the negated flag passed to both the share
     * and all-settings rows.
     */
    public final boolean driving;
    public final androidx.compose.runtime.MutableState onRecenter;
    public final androidx.compose.runtime.MutableState onRouteOverview;
    public final androidx.compose.runtime.MutableState onVoiceToggle;
    public final androidx.compose.runtime.MutableState onHeadingUp;
    public final androidx.compose.runtime.MutableState onNorthUp;
    public final androidx.compose.runtime.MutableState onStops;
    public final androidx.compose.runtime.MutableState onMusicMap;
    public final androidx.compose.runtime.MutableState onSettings;

    public NavSettingsContent(MapCameraState navState, androidx.compose.ui.unit.Density displayConfig, long tint, Context context, boolean musicEnabled, SearchState mapController, RouteResult etaSender, boolean driving, androidx.compose.runtime.MutableState onRecenter, androidx.compose.runtime.MutableState onRouteOverview, androidx.compose.runtime.MutableState onVoiceToggle, androidx.compose.runtime.MutableState onHeadingUp, androidx.compose.runtime.MutableState onNorthUp, androidx.compose.runtime.MutableState onStops, androidx.compose.runtime.MutableState onMusicMap, androidx.compose.runtime.MutableState onSettings) {
        this.navState = navState;
        this.displayConfig = displayConfig;
        this.tint = tint;
        this.context = context;
        this.musicEnabled = musicEnabled;
        this.mapController = mapController;
        this.etaSender = etaSender;
        this.driving = driving;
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
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // When the low two bits of changedArg equal 2 and composer.getSkipping() holds, the whole list is
        // skipped and composer.skipToGroupEnd() runs instead.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // navState is compared by instance and displayConfig by equality; a change to either
            // one rebuilds the route overview handler.
            composer.startReplaceGroup(-720942575);
            boolean changed = composer.changedInstance(this.navState) | composer.changed(this.displayConfig);
            Object overviewCached = composer.rememberedValue();
            // rememberedValue returns this sentinel on first composition, so every "== empty" test
            // below builds its handler exactly once when the slot is new.
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (changed || overviewCached == empty) {
                androidx.compose.runtime.MutableState routeOverview = this.onRouteOverview;
                androidx.compose.runtime.MutableState recenter = this.onRecenter;
                MapCameraState state = this.navState;
                androidx.compose.ui.unit.Density config = this.displayConfig;
                androidx.compose.runtime.MutableState voiceToggle = this.onVoiceToggle;
                overviewCached = new ActionRunner2(recenter, state, routeOverview, config, voiceToggle);
                composer.updateRememberedValue(overviewCached);
            }
            kotlin.jvm.functions.Function0 overviewAction = (kotlin.jvm.functions.Function0) overviewCached;
            // Every startReplaceGroup(key) in this method is closed by endReplaceGroup() once its cached handler is read,
            // and each block uses its own key.
            composer.endReplaceGroup();
            AppUiUtils.settingsRow("Route overview", "See the whole trip, then tap Recenter", overviewAction, this.tint, null, false, composer, 54, 48);

            // The toggle strip scrolls horizontally using scroll state remembered at position 0,
            // and lays its children out from the start with top alignment.
            androidx.compose.ui.Modifier columnModifier = androidx.compose.foundation.ScrollKt.horizontalScroll(androidx.compose.ui.Modifier.Companion, androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            androidx.compose.foundation.layout.Arrangement.Horizontal arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(new F.f_2(8), androidx.compose.ui.Alignment.Companion.getTop(), composer, 6);
            // The key hash, composition locals and materialized modifier are read before the node
            // is opened, then written onto it by the setter calls that follow.
            int compositeKeyHash = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, columnModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // On first insertion (composer.getInserting()) the row node is created from nodeFactory; otherwise
            // the existing node is reused. The setters below run in both cases.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            U.d_2.W(composer, rowPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            U.d_2.W(composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 keyHashSetter = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when the remembered hash differs, so an
            // unchanged hash causes no node update.
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                r.a_2.f(compositeKeyHash, composer, compositeKeyHash, keyHashSetter);
            }
            U.d_2.W(composer, materializedModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            // Heading up is selected when tracking without isTraffic. North up is selected when
            // tracking with it, and neither is selected when not tracking, so at most one of the
            // two is on.
            boolean headingUp = this.navState.isTracking() && !this.navState.isTraffic();
            composer.startReplaceGroup(1037841575);
            boolean headingChanged = composer.changedInstance(this.navState) | composer.changedInstance(this.context);
            Object headingCached = composer.rememberedValue();
            if (headingChanged || headingCached == empty) {
                // The same handler class is built for each toggle with a different trailing int
                // (17 heading, 18 north, 19 view, 20 traffic, 16 voice). Each one captures
                // navState, context and the heading-up and north-up states.
                ToggleAction3 headingToggle = new ToggleAction3(this.navState, this.context, this.onHeadingUp, this.onNorthUp, 17);
                composer.updateRememberedValue(headingToggle);
                headingCached = headingToggle;
            }
            kotlin.jvm.functions.Function0 headingAction = (kotlin.jvm.functions.Function0) headingCached;
            composer.endReplaceGroup();
            long rowTint = this.tint;
            AppUiUtils.ToggleLabelButton("Heading up", headingUp, rowTint, false, headingAction, composer, 6);
            boolean following = this.navState.isTracking();
            boolean northUp = following && this.navState.isTraffic();
            composer.startReplaceGroup(1037845894);
            boolean northChanged = composer.changedInstance(this.navState) | composer.changedInstance(this.context);
            Object northCached = composer.rememberedValue();
            if (northChanged || northCached == empty) {
                northCached = new ToggleAction3(this.navState, this.context, this.onHeadingUp, this.onNorthUp, 18);
                composer.updateRememberedValue(northCached);
            }
            kotlin.jvm.functions.Function0 northAction = (kotlin.jvm.functions.Function0) northCached;
            composer.endReplaceGroup();
            AppUiUtils.ToggleLabelButton("North up", northUp, rowTint, false, northAction, composer, 6);
            // Both the label and the selected state come from isRouteVisibleState: true gives "3D
            // view" shown as selected, and false gives "2D view" unselected.
            String viewLabel = this.navState.isRouteVisibleState() ? "3D view" : "2D view";
            boolean threeD = this.navState.isRouteVisibleState();
            composer.startReplaceGroup(1037850583);
            boolean viewChanged = composer.changedInstance(this.navState) | composer.changedInstance(this.context);
            Object viewCached = composer.rememberedValue();
            if (viewChanged || viewCached == empty) {
                ToggleAction3 viewToggle = new ToggleAction3(this.navState, this.context, this.onHeadingUp, this.onNorthUp, 19);
                composer.updateRememberedValue(viewToggle);
                viewCached = viewToggle;
            }
            kotlin.jvm.functions.Function0 viewAction = (kotlin.jvm.functions.Function0) viewCached;
            composer.endReplaceGroup();
            AppUiUtils.ToggleLabelButton(viewLabel, threeD, rowTint, false, viewAction, composer, 0);
            // Closes the node opened by startReusableNode; the three toggle buttons above are its
            // children.
            composer.endNode();
            Route activeTrip = NavigationController.getActiveTrip();
            // The count comes from the active trip's stops, or from NavigationController's stops when there is
            // no trip. For example, 3 stops gives "3 on this trip · add, reorder or remove".
            String stopsSummary = ((activeTrip != null ? activeTrip.flatLegs() : NavigationController.getTargets()).size() + " on this trip \u00b7 add, reorder or remove");
            // Unlike the navState-keyed handlers, this one has no change checks, so it keeps the
            // onRecenter and onStops instances from the first composition.
            composer.startReplaceGroup(-720919241);
            Object stopsCached = composer.rememberedValue();
            androidx.compose.runtime.MutableState recenterState = this.onRecenter;
            if (stopsCached == empty) {
                androidx.compose.runtime.MutableState stopsState = this.onStops;
                stopsCached = new ResetAction(recenterState, stopsState, 5);
                composer.updateRememberedValue(stopsCached);
            }
            kotlin.jvm.functions.Function0 stopsAction = (kotlin.jvm.functions.Function0) stopsCached;
            composer.endReplaceGroup();
            AppUiUtils.settingsRow("Stops", stopsSummary, stopsAction, this.tint, null, false, composer, 390, 48);
            // The summary depends only on whether traffic data is available right now, not on
            // whether traffic is turned on.
            String trafficSummary = NavigationController.isTrafficAvailable() ? "Colors on your route and delays in the arrival time" : "Amni-Map and open traffic while Android Auto is connected";
            composer.startReplaceGroup(-720911810);
            boolean trafficChanged = composer.changedInstance(this.navState) | composer.changedInstance(this.context);
            Object trafficCached = composer.rememberedValue();
            if (trafficChanged || trafficCached == empty) {
                trafficCached = new ToggleAction3(this.navState, this.context, this.onHeadingUp, this.onNorthUp, 20);
                composer.updateRememberedValue(trafficCached);
            }
            kotlin.jvm.functions.Function0 trafficAction = (kotlin.jvm.functions.Function0) trafficCached;
            composer.endReplaceGroup();
            // The route overview and stops rows pass null at this position; the traffic row passes
            // the current traffic state as a Boolean.
            Boolean trafficOn = this.navState.isTrafficState();
            AppUiUtils.settingsRow("Live traffic", trafficSummary, trafficAction, this.tint, trafficOn, false, composer, 6, 32);
            composer.startReplaceGroup(-720907457);
            Object highwaysCached = composer.rememberedValue();
            if (highwaysCached == empty) {
                // The handler captures nothing from this object, so creating it once on first
                // composition is enough.
                highwaysCached = new ActionHandler(12);
                composer.updateRememberedValue(highwaysCached);
            }
            kotlin.jvm.functions.Function0 highwaysAction = (kotlin.jvm.functions.Function0) highwaysCached;
            composer.endReplaceGroup();
            // Read from NavigationController on every composition, so the row follows changes made
            // elsewhere, such as from the car screen.
            Boolean avoidHighways = NavigationController.isAvoidHighways();
            AppUiUtils.settingsRow("Avoid highways", "Reroutes this trip", highwaysAction, this.tint, avoidHighways, false, composer, 438, 32);
            composer.startReplaceGroup(-720903201);
            Object tollsCached = composer.rememberedValue();
            if (tollsCached == empty) {
                tollsCached = new ActionHandler(13);
                composer.updateRememberedValue(tollsCached);
            }
            kotlin.jvm.functions.Function0 tollsAction = (kotlin.jvm.functions.Function0) tollsCached;
            composer.endReplaceGroup();
            Boolean avoidTolls = NavigationController.isTollFree();
            AppUiUtils.settingsRow("Avoid tolls", "Reroutes this trip", tollsAction, this.tint, avoidTolls, false, composer, 438, 32);
            String voiceSummary;
            // When muted, the summary is "Off". Otherwise it is the label paired with the current
            // voice mode in VoiceOptions.promptOptions. If no pair matches, NoSuchElementException
            // is thrown out of composition.
            if (NavigationController.isMuted()) {
                voiceSummary = "Off";
            } else {
                Iterator it = ((Iterable) VoiceOptions.promptOptions).iterator();
                kotlin.Pair voiceOption;
                do {
                    if (!it.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    voiceOption = (kotlin.Pair) it.next();
                } while (!kotlin.jvm.internal.Intrinsics.areEqual(voiceOption.getFirst(), NavigationController.getVoiceSettings().mode));
                voiceSummary = (String) voiceOption.getSecond();
            }
            composer.startReplaceGroup(-720896740);
            // The keys are checked in the order context then navState, matching the handler's
            // argument order, which is the reverse of the other ToggleAction3 rows.
            boolean voiceChanged = composer.changedInstance(this.context) | composer.changedInstance(this.navState);
            Object voiceCached = composer.rememberedValue();
            if (voiceChanged || voiceCached == empty) {
                voiceCached = new ToggleAction3(this.context, this.navState, this.onHeadingUp, this.onNorthUp, 16);
                composer.updateRememberedValue(voiceCached);
            }
            kotlin.jvm.functions.Function0 voiceAction = (kotlin.jvm.functions.Function0) voiceCached;
            composer.endReplaceGroup();
            Boolean voiceOn = !NavigationController.isMuted();
            AppUiUtils.settingsRow("Voice guidance", voiceSummary, voiceAction, this.tint, voiceOn, false, composer, 6, 32);
            final boolean musicAvailable = this.musicEnabled;
            String musicSummary;
            // When music is available, the summary is the label whose key equals the current music
            // map mode plus " · tap to change"; for a label "Drums" that gives "Drums · tap to
            // change". A mode with no entry in EffectOptions.choices throws
            // NoSuchElementException.
            if (musicAvailable) {
                Iterator it = ((Iterable) EffectOptions.choices).iterator();
                kotlin.Pair musicOption;
                do {
                    if (!it.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    musicOption = (kotlin.Pair) it.next();
                } while (!kotlin.jvm.internal.Intrinsics.areEqual(musicOption.getFirst(), NavigationController.getMusicMapMode()));
                musicSummary = musicOption.getSecond() + " \u00b7 tap to change";
            } else {
                musicSummary = "Comes with Amni-Map Pro \u00b7 tap to unlock";
            }
            composer.startReplaceGroup(-720889082);
            final SearchState controller = this.mapController;
            // musicAvailable is a key as well because the handler captures it, so gaining access
            // rebuilds the handler.
            boolean musicChanged = composer.changedInstance(controller) | composer.changedInstance(this.context) | composer.changed(musicAvailable);
            Object musicCached = composer.rememberedValue();
            if (musicChanged || musicCached == empty) {
                final androidx.compose.runtime.MutableState musicMapState = this.onMusicMap;
                musicCached = new CycleNextOption(musicAvailable, controller, this.context, musicMapState);
                composer.updateRememberedValue(musicCached);
            }
            kotlin.jvm.functions.Function0 musicAction = (kotlin.jvm.functions.Function0) musicCached;
            composer.endReplaceGroup();
            // On only when music is available and the mode is not "off"; an available feature in
            // mode "off" gives false.
            boolean musicOn = musicAvailable;
            if (musicOn) {
                musicOn = !kotlin.jvm.internal.Intrinsics.areEqual(NavigationController.getMusicMapMode(), "off") ? true : false;
            }
            Boolean musicToggle = musicOn;
            AppUiUtils.settingsRow("Music map", musicSummary, musicAction, this.tint, musicToggle, false, composer, 6, 32);
            // The outer group is opened whether or not the share row appears, so the group
            // structure around the optional row stays the same when etaSender switches between
            // null and non-null.
            composer.startReplaceGroup(-720883358);
            final boolean drivingNow = this.driving;
            RouteResult sender = this.etaSender;
            if (sender != null) {
                composer.startReplaceGroup(1037894717);
                final SearchState shareController = this.mapController;
                boolean shareChanged = composer.changedInstance(shareController) | composer.changedInstance(sender);
                Object shareCached = composer.rememberedValue();
                if (shareChanged || shareCached == empty) {
                    final androidx.compose.runtime.MutableState shareRecenter = this.onRecenter;
                    ActionTask shareEta = new ActionTask(shareController, sender, shareRecenter, 6);
                    composer.updateRememberedValue(shareEta);
                    shareCached = shareEta;
                }
                kotlin.jvm.functions.Function0 shareAction = (kotlin.jvm.functions.Function0) shareCached;
                composer.endReplaceGroup();
                AppUiUtils.settingsRow("Share arrival time", "Send your ETA to someone", shareAction, this.tint, null, !drivingNow, composer, 54, 16);
            }
            composer.endReplaceGroup();
            // The summary switches to the stopped-only text while driving.
            String settingsSummary = drivingNow ? "Available when you're stopped" : "Map looks, rides, places, Pro and credits";
            composer.startReplaceGroup(-720873388);
            Object settingsCached = composer.rememberedValue();
            androidx.compose.runtime.MutableState settingsRecenter = this.onRecenter;
            if (settingsCached == empty) {
                androidx.compose.runtime.MutableState settingsState = this.onSettings;
                // Like the stops handler, this one is built once with no change checks and keeps
                // its first MutableState instances.
                settingsCached = new ResetAction(settingsRecenter, settingsState, 4);
                composer.updateRememberedValue(settingsCached);
            }
            kotlin.jvm.functions.Function0 settingsAction = (kotlin.jvm.functions.Function0) settingsCached;
            composer.endReplaceGroup();
            AppUiUtils.settingsRow("All settings", settingsSummary, settingsAction, this.tint, null, !drivingNow, composer, 390, 16);
        }
        // The composable lambda returns Unit whether it skipped or composed.
        return kotlin.Unit.INSTANCE;
    }
}
