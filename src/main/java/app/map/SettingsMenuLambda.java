/*
 * Renders one of six settings menu groups inside a Compose column. The group is chosen by
 * caseIndex when the object is built and dispatched in invoke, which receives the ColumnScope, the
 * Composer and the changed-flags word. Cases 0 to 4 read current values from NavigationController,
 * FlowCache or the MapCameraState in settings, and wire AppUiUtils rows to click handlers. The
 * default case builds the Pro subscription block, with a tester code row laid out as a hand-built
 * Row node. Each handler is cached in the composer's slot table inside its own replace group, and
 * is rebuilt only when a key instance changes or the slot is empty. The three constructors share
 * the same fields, so what settings and preferenceState hold depends on which constructor was
 * used.
 */
package app.map;

import android.content.Context;

import app.pro.ProOffer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Each instance draws exactly one group. caseIndex is final, so the same object always takes the
 * same branch of invoke, and the constructor that created it supplies the fields that branch
 * needs.
 */
public final class SettingsMenuLambda implements kotlin.jvm.functions.Function3 {
    /**
     * Compared against the case labels 0 to 4. Every other value, including the 5 set by the
     * SearchState constructor, selects the default subscription branch.
     */
    public final int caseIndex;
    /**
     * Forwarded as the long argument to each AppUiUtils row, selector and button call in every
     * branch. Apart from the constructors, nothing in this class reads it otherwise.
     */
    public final long duration;
    /**
     * Holds a androidx.compose.runtime.MutableState for cases 0 to 4 and a CoroutineScope launch scope for the default case. The casts in
     * f depend on this pairing.
     */
    public final Object preferenceState;
    /**
     * In cases 0 to 4 it is handed to each TextInputHandler and ToggleAction3. In the default
     * branch it holds the tester code string shown in the text field and written by StateUpdater2.
     */
    public final androidx.compose.runtime.MutableState state;
    /**
     * Holds a MapCameraState for cases 0 to 4 and a SearchState for the default case.
     */
    public final Object settings;
    /**
     * Used as a changedInstance key for most remembered handlers, so a different Context instance
     * makes those handlers be rebuilt on the next composition. LabelFormatter and StateUpdater2 do
     * not depend on it.
     */
    public final Context context;

    /**
     * caseIndex is stored as given. A value outside 0 to 4 reaches the default branch, which casts
     * settings to SearchState and throws ClassCastException on a MapCameraState.
     */
    public SettingsMenuLambda(long duration, Context context, MapCameraState mapState, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState preferenceState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.duration = duration;
        this.context = context;
        // Stored untyped in settings; branches 0 to 4 cast it back to MapCameraState on each
        // composition.
        this.settings = mapState;
        this.state = state;
        this.preferenceState = preferenceState;
    }

    /**
     * Fixes caseIndex at 2, so objects made here always draw the map layer toggles. The stored
     * values are otherwise the same as with the first constructor.
     */
    public SettingsMenuLambda(MapCameraState mapState, long duration, Context context, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState preferenceState) {
        this.caseIndex = 2;
        this.settings = mapState;
        this.duration = duration;
        this.context = context;
        this.state = state;
        this.preferenceState = preferenceState;
    }

    /**
     * Fixes caseIndex at 5, which matches no case label and so reaches the default subscription
     * branch. That branch is the only one that casts settings to SearchState and preferenceState
     * to CoroutineScope.
     */
    public SettingsMenuLambda(SearchState mapControls, Context context, long duration, kotlinx.coroutines.CoroutineScope launchScope, androidx.compose.runtime.MutableState state) {
        this.caseIndex = 5;
        this.settings = mapControls;
        this.context = context;
        this.duration = duration;
        // The scope goes into preferenceState rather than a field of its own. The default branch
        // casts it back and hands it to StartRecognitionTask for the Redeem button.
        this.preferenceState = launchScope;
        this.state = state;
    }

    // Renders the settings menu group selected by caseIndex.
    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Cases 0 to 4 cast settings to MapState and preferenceState to androidx.compose.runtime.MutableState. The default branch
        // casts them to MapControls and CoroutineScope. Case 2 comes after default in the source but is
        // still matched by value.
        switch (this.caseIndex) {
            // Travel settings: a Driving/Walking selector, a caption for the chosen mode and a
            // spacer, followed by the Avoid highways and Avoid tolls toggles.
            case 0: {
                androidx.compose.foundation.layout.ColumnScope scope = (androidx.compose.foundation.layout.ColumnScope) p0;
                // p0 and p1 are cast without checks, so a caller passing other types gets
                // ClassCastException before anything is composed.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int _changed = ((Number) p2).intValue();
                // Throws when the scope receiver is null. Nothing else in this branch reads scope.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$MenuGroup");

                // 17 is 0b10001. The body is skipped, and composer.skipToGroupEnd() runs instead, only when bit
                // 4 is set, bit 0 is clear and composer.getSkipping() is true. Every case uses the same
                // test.
                if ((_changed & 17) != 16 || !composer.getSkipping()) {
                    // The first element of each pair is a key, drive or walk, which are the same
                    // strings selectedMode takes below. The second element is the label the
                    // selector shows.
                    List travelModes = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("drive", "\ud83d\ude97  Driving"), new kotlin.Pair("walk", "\ud83d\udeb6  Walking")});

                    // Read from NavigationController on each pass instead of being remembered, so
                    // the selection follows the controller's flag whenever this group recomposes.
                    String selectedMode = NavigationController.isWalking() ? "walk" : "drive";

                    // Every startReplaceGroup in this class is closed by a matching
                    // endReplaceGroup in the same branch, with the rememberedValue read between
                    // them. Dropping either end would leave the composer's group nesting
                    // unbalanced.
                    composer.startReplaceGroup(-1671152944);
                    Context context = this.context;
                    MapCameraState mapState = (MapCameraState) this.settings;
                    // The non-short-circuit | calls composer.changedInstance on both values on every pass. With
                    // || the second call would be skipped whenever the first returns true.
                    boolean invalid = composer.changedInstance(context) | composer.changedInstance(mapState);
                    Object next = composer.rememberedValue();
                    Object emptySlot = androidx.compose.runtime.Composer.Companion.getEmpty();
                    // The handler already in the slot is reused. A new one is built and stored
                    // with updateRememberedValue only when invalid is set or the slot still holds the empty marker
                    // androidx.compose.runtime.Composer.Companion.getEmpty().
                    if (invalid || next == emptySlot) {
                        // Built with the Context, the MapCameraState, both MutableStates and 0.
                        // The theme branch builds the same class with 1.
                        next = new TextInputHandler(context, mapState, this.state, (androidx.compose.runtime.MutableState) this.preferenceState, 0);
                        composer.updateRememberedValue(next);
                    }
                    // The slot may still hold the handler from an earlier pass. The cast relies on
                    // this slot position only ever storing this TextInputHandler.
                    kotlin.jvm.functions.Function1 onModeSelected = (kotlin.jvm.functions.Function1) next;
                    composer.endReplaceGroup();

                    // The remembered handler is passed as the selector's callback, and
                    // selectedMode marks the current entry.
                    AppUiUtils.optionSelector(travelModes, selectedMode, this.duration, false, onModeSelected, composer, 6);
                    // isWalking() is called again to pick the caption, so the text follows the
                    // flag's value at this point rather than the selectedMode read above.
                    R.N0_2.b(NavigationController.isWalking() ? "Walking routes and closer voice prompts. Traffic, camera and speed alerts pause while you walk." : "Car routes with live traffic, speed limits, cameras and road reports.", null, BannerTheme.getTrackColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    AppUiUtils.sectionSpacer(composer, 0);

                    // The current flag is passed as the row's checked value, and the remembered
                    // ToggleAction3 built with 2 is passed as the row's handler.
                    boolean avoidHighways = NavigationController.isAvoidHighways();
                    composer.startReplaceGroup(-1671138055);
                    Context context2 = this.context;
                    MapCameraState mapState2 = (MapCameraState) this.settings;
                    boolean invalid2 = composer.changedInstance(context2) | composer.changedInstance(mapState2);
                    Object next2 = composer.rememberedValue();
                    // emptySlot was fetched once near the top of this branch and is reused for
                    // both toggle handlers.
                    if (invalid2 || next2 == emptySlot) {
                        next2 = new ToggleAction3(context2, mapState2, this.state, (androidx.compose.runtime.MutableState) this.preferenceState, 2);
                        composer.updateRememberedValue(next2);
                    }
                    kotlin.jvm.functions.Function0 onHighwaysToggled = (kotlin.jvm.functions.Function0) next2;
                    composer.endReplaceGroup();

                    // The title and subtitle are literals; only the checked flag and the handler
                    // vary between passes.
                    AppUiUtils.toggleRow("Avoid highways", "Prefer local roads on new routes", avoidHighways, this.duration, false, onHighwaysToggled, composer, 54);

                    // isTollFree() supplies the checked state of Avoid tolls, and the
                    // ToggleAction3 built with 3 is passed as its handler.
                    boolean avoidTolls = NavigationController.isTollFree();
                    composer.startReplaceGroup(-1671133059);
                    Context context3 = this.context;
                    MapCameraState mapState3 = (MapCameraState) this.settings;
                    boolean invalid3 = composer.changedInstance(context3) | composer.changedInstance(mapState3);
                    Object next3 = composer.rememberedValue();
                    if (invalid3 || next3 == emptySlot) {
                        next3 = new ToggleAction3(context3, mapState3, this.state, (androidx.compose.runtime.MutableState) this.preferenceState, 3);
                        composer.updateRememberedValue(next3);
                    }
                    kotlin.jvm.functions.Function0 onTollsToggled = (kotlin.jvm.functions.Function0) next3;
                    composer.endReplaceGroup();

                    AppUiUtils.toggleRow("Avoid tolls", "Skip toll roads on new routes", avoidTolls, this.duration, false, onTollsToggled, composer, 54);
                } else {
                    // Taken only when the caller reports no changed inputs and the composer allows
                    // skipping. No handler is read or built, and the group's earlier output is
                    // kept.
                    composer.skipToGroupEnd();
                }
                // Each branch returns kotlin.Unit.INSTANCE, the result a Function3 used as a
                // Unit-returning lambda gives back.
                return kotlin.Unit.INSTANCE;
            }
            // Theme selector: one option per entry of DisplayMode.MODES, in the same order, with
            // the current theme preselected.
            case 1: {
                androidx.compose.foundation.layout.ColumnScope scope = (androidx.compose.foundation.layout.ColumnScope) p0;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int _changed = ((Number) p2).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$MenuGroup");
                if ((_changed & 17) != 16 || !composer.getSkipping()) {
                    Iterable modes = DisplayMode.MODES;
                    // collectionSizeOrDefault returns the size when MODES is a Collection and 10
                    // otherwise. It only sets the ArrayList's starting capacity, not its contents.
                    ArrayList options = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(modes, 10));
                    Iterator it = modes.iterator();
                    while (it.hasNext()) {
                        kotlin.Pair pair = (kotlin.Pair) it.next();
                        String key = (String) pair.getFirst();
                        String label = (String) pair.getSecond();
                        // Only the sunset key gets a new label, and every other pair keeps its
                        // label. For example, ("sunset", any label) becomes ("sunset", "Sunset"),
                        // and a second sunset entry would be relabelled too.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(key, "sunset")) {
                            label = "Sunset";
                        }
                        // A new Pair is added on every iteration, so options always has the same
                        // length as MODES.
                        options.add(new kotlin.Pair(key, label));
                    }
                    // getTheme() supplies the selected key. The list passed on is options, not
                    // MODES, so the relabelled entry is the one shown.
                    String selectedMode = NavigationController.getTheme();

                    composer.startReplaceGroup(-1671053519);
                    Context context4 = this.context;
                    MapCameraState mapState4 = (MapCameraState) this.settings;
                    boolean invalid = composer.changedInstance(context4) | composer.changedInstance(mapState4);
                    Object next = composer.rememberedValue();
                    // Keyed on the Context and the MapCameraState, so a new instance of either
                    // replaces the remembered handler.
                    if (invalid || next == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        next = new TextInputHandler(context4, mapState4, this.state, (androidx.compose.runtime.MutableState) this.preferenceState, 1);
                        composer.updateRememberedValue(next);
                    }
                    kotlin.jvm.functions.Function1 onModeSelected = (kotlin.jvm.functions.Function1) next;
                    composer.endReplaceGroup();

                    AppUiUtils.optionSelector(options, selectedMode, this.duration, false, onModeSelected, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Voice settings: the Spoken guidance toggle, then, only while not muted, a prompt
            // mode selector and a caption for that mode.
            case 3: {
                androidx.compose.foundation.layout.ColumnScope scope = (androidx.compose.foundation.layout.ColumnScope) p0;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int _changed = ((Number) p2).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$MenuGroup");
                if ((_changed & 17) != 16 || !composer.getSkipping()) {
                    // Inverted from isMuted(), so the toggle shows as on when guidance is not
                    // muted.
                    boolean spoken = !NavigationController.isMuted();

                    composer.startReplaceGroup(-1670961351);
                    Context context5 = this.context;
                    MapCameraState mapState5 = (MapCameraState) this.settings;
                    boolean invalid = composer.changedInstance(context5) | composer.changedInstance(mapState5);
                    Object next = composer.rememberedValue();
                    // Fetched once and shared by both remembered lookups in this branch: the
                    // toggle handler and the LabelFormatter.
                    Object emptySlot = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (invalid || next == emptySlot) {
                        next = new ToggleAction3(context5, mapState5, this.state, (androidx.compose.runtime.MutableState) this.preferenceState, 11);
                        composer.updateRememberedValue(next);
                    }
                    kotlin.jvm.functions.Function0 onSpokenToggled = (kotlin.jvm.functions.Function0) next;
                    composer.endReplaceGroup();

                    // The subtitle is fixed; only spoken and the handler change between passes.
                    AppUiUtils.toggleRow("Spoken guidance", "Turns, cameras and reports ahead", spoken, this.duration, false, onSpokenToggled, composer, 54);

                    // This inner group has its own startReplaceGroup and endReplaceGroup() pair. The prompt selector is
                    // composed only while voice is unmuted, but the closing endReplaceGroup() below runs
                    // either way.
                    composer.startReplaceGroup(-1670958854);
                    if (!NavigationController.isMuted()) {
                        List list = VoiceOptions.promptOptions;
                        // The mode is read from the current voice settings and passed as the
                        // selected value for the prompt list.
                        String selectedMode = NavigationController.getVoiceSettings().mode;

                        composer.startReplaceGroup(-1670956808);
                        Object next2 = composer.rememberedValue();
                        // Only the empty marker is tested, with no changedInstance keys. The
                        // LabelFormatter is therefore built once, when the slot is first filled,
                        // and reused on later passes while the group stays composed.
                        if (next2 == emptySlot) {
                            next2 = new LabelFormatter(16);
                            composer.updateRememberedValue(next2);
                        }
                        kotlin.jvm.functions.Function1 onModeSelected = (kotlin.jvm.functions.Function1) next2;
                        composer.endReplaceGroup();

                        // The options come from VoiceOptions.promptOptions as stored, unlike the
                        // theme list, which is rebuilt on each pass.
                        AppUiUtils.optionSelector(list, selectedMode, this.duration, false, onModeSelected, composer, 24576);
                    }
                    composer.endReplaceGroup();

                    // isMuted() is read again here, so this check reflects the value at this
                    // moment.
                    if (!NavigationController.isMuted()) {
                        // Example: mode "alerts" gives the alerts-only caption. Any other mode
                        // gives the full caption, including a null mode, because areEqual accepts
                        // null.
                        String description = kotlin.jvm.internal.Intrinsics.areEqual(NavigationController.getVoiceSettings().mode, "alerts") ? "Only speed cameras, road reports and traffic warnings are spoken. Turns stay on screen." : "Turns, arrivals, cameras, reports and traffic are spoken.";
                        R.N0_2.b(description, null, BannerTheme.getTrackColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Traffic sharing: one toggle whose subtitle reports how many aggregates FlowCache
            // holds.
            case 4: {
                androidx.compose.foundation.layout.ColumnScope scope = (androidx.compose.foundation.layout.ColumnScope) p0;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int _changed = ((Number) p2).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$MenuGroup");
                if ((_changed & 17) != 16 || !composer.getSkipping()) {
                    int size;
                    // The size is read while holding FlowCache.instance. The lock is released
                    // before the row is composed.
                    synchronized (FlowCache.instance) {
                        size = FlowCache.aggregates.size();
                    }
                    // Example: with 12 entries in FlowCache.aggregates, the subtitle ends with "12
                    // squares learned on this phone.". The number is the snapshot taken under the
                    // lock above.
                    String summary = "Off unless you turn it on. Sends average speeds for 100 m road squares with the hour, never the first or last 400 m of a trip, no id and no trace. " + size + " squares learned on this phone.";
                    // Checked state for the toggle, read from NavigationController on each pass.
                    boolean sharing = NavigationController.isTrafficSharing();

                    composer.startReplaceGroup(-1670742156);
                    Context context6 = this.context;
                    MapCameraState mapState6 = (MapCameraState) this.settings;
                    boolean invalid = composer.changedInstance(context6) | composer.changedInstance(mapState6);
                    Object next = composer.rememberedValue();
                    // Keyed on the Context and the MapCameraState, like the other handlers in
                    // cases 0 to 4.
                    if (invalid || next == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        next = new ToggleAction3(context6, mapState6, this.state, (androidx.compose.runtime.MutableState) this.preferenceState, 12);
                        composer.updateRememberedValue(next);
                    }
                    kotlin.jvm.functions.Function0 onSharingToggled = (kotlin.jvm.functions.Function0) next;
                    composer.endReplaceGroup();

                    AppUiUtils.toggleRow("Help map traffic", summary, sharing, this.duration, false, onSharingToggled, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Subscription block for caseIndex values outside 0 to 4. It shows intro text, the
            // feature list, a Subscribe button with the price, a terms note, the tester code row,
            // any billing status message and Restore purchase.
            default: {
                androidx.compose.foundation.layout.ColumnScope scope = (androidx.compose.foundation.layout.ColumnScope) p0;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int _changed = ((Number) p2).intValue();
                // The same null check as the other branches, with a different receiver label in
                // its message.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "<this>");
                if ((_changed & 17) != 16 || !composer.getSkipping()) {
                    R.N0_2.b("Navigation, live traffic, road reports, stops and Android Auto are free. Pro adds:", null, BannerTheme.getTrackColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);

                    // The loop sits in its own replace group because the number of text rows it
                    // emits depends on the length of the feature list.
                    composer.startReplaceGroup(-1377277200);
                    // plus returns a new list with the extra line after every entry of
                    // ProOffer.INSTANCE.features, so the features list itself is left as it is.
                    Iterator it = ((ArrayList<String>) kotlin.collections.CollectionsKt.plus(ProOffer.INSTANCE.features, "More voices, speech speed, pitch and a volume boost")).iterator();
                    while (it.hasNext()) {
                        String feature = (String) it.next();
                        // Each feature is prefixed with a middle dot and drawn in the accent
                        // color.
                        R.N0_2.b("\u00b7 " + feature, null, BannerTheme.getAccentColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    }
                    composer.endReplaceGroup();

                    String price = (String) BillingManager.lastPurchase.getValue();
                    // concat never returns null, so the fallback runs only when lastPurchase holds
                    // null. Example: a value of "$2.49" gives "$2.49/month", while null gives
                    // "$0.99/mo".
                    if (price == null || (price = price.concat("/month")) == null) {
                        price = "$0.99/mo";
                    }
                    // Example: with no stored price, the label reads "Subscribe · $0.99/mo".
                    String subscribeLabel = "Subscribe · ".concat(price);

                    composer.startReplaceGroup(-1377272408);
                    // In this branch settings holds the SearchState. It and the Context are the
                    // keys for the subscribe handler.
                    SearchState mapControls = (SearchState) this.settings;
                    boolean invalid = composer.changedInstance(mapControls) | composer.changedInstance(this.context);
                    Object next = composer.rememberedValue();
                    if (invalid || next == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // ActionRunner holds the SearchState and the Context and is passed to the
                        // button as its action.
                        next = new ActionRunner(mapControls, this.context);
                        composer.updateRememberedValue(next);
                    }
                    kotlin.jvm.functions.Function0 onSubscribe = (kotlin.jvm.functions.Function0) next;
                    composer.endReplaceGroup();

                    androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                    // fillMaxWidth with fraction 1f makes the button span the full width the
                    // column offers.
                    AppUiUtils.primaryButton(subscribeLabel, onSubscribe, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f), this.duration, 0L, false, 0.0f, 0L, composer, 384, 240);
                    R.N0_2.b("Auto-renews monthly through Google Play until you cancel. Cancel anytime in Play Store › Subscriptions.", null, BannerTheme.getTrackColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    R.N0_2.b("Have a tester code?", null, BannerTheme.getAccentColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(17), null, androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);

                    // Row holding the tester code field and the redeem button
                    androidx.compose.ui.Alignment.Vertical alignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
                    androidx.compose.foundation.layout.Arrangement.Horizontal arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
                    // Children are centered vertically and laid out from the start edge.
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(new F.f_2(8), alignment, composer, 54);
                    // The compound key hash and the current composition locals are captured before
                    // startReusableNode opens the node.
                    int compositeKeyHash = composer.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    // modifier is the plain Modifier.Companion, so the row adds no size or padding
                    // of its own. The text field's weight is applied inside the row.
                    androidx.compose.ui.Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    // On first composition getInserting() is true and createNode makes a new
                    // layout node from the factory. On later passes useNode takes the existing
                    // node.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    U.d_2.W(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    U.d_2.W(composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // compositeKeyHash is written again only when composer.getInserting() is set or the value
                    // in the slot differs from it.
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                        r.a_2.f(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    U.d_2.W(composer, materializedModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    androidx.compose.runtime.MutableState state = this.state;
                    // Read at composition, so the field shows whatever StateUpdater2 last stored
                    // into state.
                    String code = (String) state.getValue();

                    composer.startReplaceGroup(1733434158);
                    Object next2 = composer.rememberedValue();
                    // There are no changedInstance keys, so the updater is built on the first pass
                    // and kept afterwards.
                    if (next2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        next2 = new StateUpdater2(state, 7);
                        composer.updateRememberedValue(next2);
                    }
                    kotlin.jvm.functions.Function1 onCodeChange = (kotlin.jvm.functions.Function1) next2;
                    composer.endReplaceGroup();

                    // weight(1f, true) gives the field all the width left after the Redeem button
                    // is measured.
                    androidx.compose.material3.OutlinedTextFieldKt.OutlinedTextField(code, onCodeChange, androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1f, true), false, false, null, null, (kotlin.jvm.functions.Function2) SettingKeys.testerCodeSectionLambda, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 12582960, 12582912, 0, 8257400);

                    composer.startReplaceGroup(1733439354);
                    // This is the CoroutineScope set by the SearchState constructor. Together with
                    // the Context, it keys the redeem handler.
                    kotlinx.coroutines.CoroutineScope launchScope = (kotlinx.coroutines.CoroutineScope) this.preferenceState;
                    boolean invalid2 = composer.changedInstance(launchScope) | composer.changedInstance(this.context);
                    Object next3 = composer.rememberedValue();
                    if (invalid2 || next3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // StartRecognitionTask receives the same state object the text field
                        // writes to.
                        next3 = new StartRecognitionTask(launchScope, this.context, state, 1);
                        composer.updateRememberedValue(next3);
                    }
                    kotlin.jvm.functions.Function0 onRedeem = (kotlin.jvm.functions.Function0) next3;
                    composer.endReplaceGroup();

                    // Enabled only when the code has a non-whitespace character: "" and "   " both
                    // leave Redeem disabled, while " ab " enables it.
                    AppUiUtils.textButton("Redeem", this.duration, onRedeem, null, !kotlin.text.StringsKt.isBlank((String) state.getValue()), composer, 6, 8);
                    // Closes the row opened with composer.startReusableNode(). The code field and the Redeem
                    // button must stay between the two calls.
                    composer.endNode();

                    composer.startReplaceGroup(-1377244949);
                    androidx.compose.runtime.MutableState statusMessage = BillingManager.statusMessage;
                    // The status line appears only when the billing message has visible text. The
                    // value is read a second time for the text itself.
                    if (!kotlin.text.StringsKt.isBlank((String) statusMessage.getValue())) {
                        R.N0_2.b((String) statusMessage.getValue(), null, BannerTheme.accentColor, androidx.compose.ui.unit.TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    }
                    composer.endReplaceGroup();

                    composer.startReplaceGroup(-1377240736);
                    Context context7 = this.context;
                    // Only the Context is a key here, since ToastAction is built from the Context
                    // and the literal 6.
                    boolean invalid3 = composer.changedInstance(context7);
                    Object next4 = composer.rememberedValue();
                    if (invalid3 || next4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        next4 = new ToastAction(context7, 6);
                        composer.updateRememberedValue(next4);
                    }
                    kotlin.jvm.functions.Function0 onRestore = (kotlin.jvm.functions.Function0) next4;
                    composer.endReplaceGroup();

                    AppUiUtils.textButton("Restore purchase", this.duration, onRestore, null, false, composer, 6, 24);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Map layer toggles: seven rows, each checked from one MapCameraState getter and
            // handled by a ToggleAction3 with its own index, 4 through 10 in order.
            case 2: {
                androidx.compose.foundation.layout.ColumnScope scope = (androidx.compose.foundation.layout.ColumnScope) p0;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int _changed = ((Number) p2).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$MenuGroup");
                if ((_changed & 17) != 16 || !composer.getSkipping()) {
                    // settings is cast once here and reused by all seven rows.
                    MapCameraState settings = (MapCameraState) this.settings;
                    boolean traffic = settings.isTrafficState();

                    composer.startReplaceGroup(-1671003589);
                    Context context8 = this.context;
                    // The keys are listed settings first, then context. The non-short-circuit OR
                    // gives the same result in either order.
                    boolean invalid = composer.changedInstance(settings) | composer.changedInstance(context8);
                    Object next = composer.rememberedValue();
                    Object emptySlot = androidx.compose.runtime.Composer.Companion.getEmpty();
                    // state and preferenceState are cast once and reused by every ToggleAction3 in
                    // this branch. The constructor argument order here is settings before context,
                    // unlike the other cases.
                    androidx.compose.runtime.MutableState state = this.state;
                    androidx.compose.runtime.MutableState preferenceState = (androidx.compose.runtime.MutableState) this.preferenceState;
                    if (invalid || next == emptySlot) {
                        next = new ToggleAction3(settings, context8, state, preferenceState, 4);
                        composer.updateRememberedValue(next);
                    }
                    kotlin.jvm.functions.Function0 onTrafficChange = (kotlin.jvm.functions.Function0) next;
                    composer.endReplaceGroup();

                    AppUiUtils.toggleRow("Live traffic", "Colors on your route and delays in the arrival time", traffic, this.duration, false, onTrafficChange, composer, 54);

                    // Checked values per row, as read here: 3D perspective from
                    // isRouteVisibleState(), 3D buildings from isCompassVisible(), 3D trees from
                    // isLoading(), 3D bridges from isRouteVisible() and Terrain from
                    // isSatellite().
                    boolean perspective = settings.isRouteVisibleState();
                    composer.startReplaceGroup(-1670998187);
                    boolean invalid2 = composer.changedInstance(settings) | composer.changedInstance(context8);
                    Object next2 = composer.rememberedValue();
                    if (invalid2 || next2 == emptySlot) {
                        next2 = new ToggleAction3(settings, context8, state, preferenceState, 5);
                        composer.updateRememberedValue(next2);
                    }
                    kotlin.jvm.functions.Function0 onPerspectiveChange = (kotlin.jvm.functions.Function0) next2;
                    composer.endReplaceGroup();

                    AppUiUtils.toggleRow("3D perspective", "Tilts the camera forward along your drive", perspective, this.duration, false, onPerspectiveChange, composer, 54);

                    boolean buildings = settings.isCompassVisible();
                    composer.startReplaceGroup(-1670992957);
                    boolean invalid3 = composer.changedInstance(settings) | composer.changedInstance(context8);
                    Object next3 = composer.rememberedValue();
                    if (invalid3 || next3 == emptySlot) {
                        next3 = new ToggleAction3(settings, context8, state, preferenceState, 6);
                        composer.updateRememberedValue(next3);
                    }
                    kotlin.jvm.functions.Function0 onBuildingsChange = (kotlin.jvm.functions.Function0) next3;
                    composer.endReplaceGroup();

                    AppUiUtils.toggleRow("3D buildings", "Extruded city skylines and landmarks", buildings, this.duration, false, onBuildingsChange, composer, 54);

                    boolean trees = settings.isLoading();
                    composer.startReplaceGroup(-1670987397);
                    boolean invalid4 = composer.changedInstance(settings) | composer.changedInstance(context8);
                    Object next4 = composer.rememberedValue();
                    if (invalid4 || next4 == emptySlot) {
                        next4 = new ToggleAction3(settings, context8, state, preferenceState, 7);
                        composer.updateRememberedValue(next4);
                    }
                    kotlin.jvm.functions.Function0 onTreesChange = (kotlin.jvm.functions.Function0) next4;
                    composer.endReplaceGroup();

                    AppUiUtils.toggleRow("3D trees", "Woodlands, parks and street tree canopies", trees, this.duration, false, onTreesChange, composer, 54);

                    boolean bridges = settings.isRouteVisible();
                    composer.startReplaceGroup(-1670981761);
                    boolean invalid5 = composer.changedInstance(settings) | composer.changedInstance(context8);
                    Object next5 = composer.rememberedValue();
                    if (invalid5 || next5 == emptySlot) {
                        next5 = new ToggleAction3(settings, context8, state, preferenceState, 8);
                        composer.updateRememberedValue(next5);
                    }
                    kotlin.jvm.functions.Function0 onBridgesChange = (kotlin.jvm.functions.Function0) next5;
                    composer.endReplaceGroup();

                    AppUiUtils.toggleRow("3D bridges", "Raised multi-level highway overpasses and piers", bridges, this.duration, false, onBridgesChange, composer, 54);

                    boolean terrain = settings.isSatellite();
                    composer.startReplaceGroup(-1670977319);
                    boolean invalid6 = composer.changedInstance(settings) | composer.changedInstance(context8);
                    Object next6 = composer.rememberedValue();
                    if (invalid6 || next6 == emptySlot) {
                        next6 = new ToggleAction3(settings, context8, state, preferenceState, 9);
                        composer.updateRememberedValue(next6);
                    }
                    kotlin.jvm.functions.Function0 onTerrainChange = (kotlin.jvm.functions.Function0) next6;
                    composer.endReplaceGroup();

                    AppUiUtils.toggleRow("Terrain", "Hill shading", terrain, this.duration, false, onTerrainChange, composer, 54);

                    // Negated, so Heading up shows as on when isTraffic() returns false.
                    boolean headingUp = !settings.isTraffic();
                    composer.startReplaceGroup(-1670972009);
                    boolean invalid7 = composer.changedInstance(settings) | composer.changedInstance(context8);
                    Object next7 = composer.rememberedValue();
                    if (invalid7 || next7 == emptySlot) {
                        next7 = new ToggleAction3(settings, context8, state, preferenceState, 10);
                        composer.updateRememberedValue(next7);
                    }
                    kotlin.jvm.functions.Function0 onHeadingUpChange = (kotlin.jvm.functions.Function0) next7;
                    composer.endReplaceGroup();

                    AppUiUtils.toggleRow("Heading up", "Perspective top-dead-center turns with you", headingUp, this.duration, false, onHeadingUpChange, composer, 54);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
