/*
 * Draws the bodies of four settings groups as Compose content lambdas: the constructor that ran
 * fixes kind, and invoke switches on it. Kind 0 lays out one chip per label/key pair, kind 1 the
 * voice list with speed, pitch and volume-boost selectors, and kind 2 a subscription card with the
 * music-beat status. Any other kind shows the Pro status row, or the supplied lambda for free
 * users. voiceList and context hold a different type for each kind and are cast inside the
 * matching branch, so a constructor and its branch must change together.
 */
package app.map;

import android.content.Context;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import n0.t_2;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.collections.CollectionsKt;
import R.N0_2;
import kotlin.math.MathKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Alignment.Vertical;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode.Companion;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.CompositionLocalMap;
import java.lang.Object;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.Composer;
import I.e_2;
import kotlin.text.StringsKt;
import androidx.compose.ui.unit.TextUnitKt;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

// Content lambdas for the settings menu groups; kind selects which group is drawn.
public final class VoiceSettingsContent implements Function3 {
    /**
     * Set only by a constructor to 0, 1, 2 or 3. invoke sends any value other than 0, 1 or 2 to
     * the Pro status branch.
     */
    public final int kind;
    /**
     * A Context for kinds 0, 2 and 3, but for kind 1 the MutableState of Boolean that says whether
     * the full voice list is expanded.
     */
    public final Object context;
    /**
     * Accent color for buttons and selectors, and the base of the selected row's background in
     * kind 1.
     */
    public final long color;
    public final SearchState voiceState;
    /**
     * In kinds 0 and 1 it decides the lock suffix and the hint color. Kind 2 passes it to the
     * subscription card. In the last branch it chooses between the status row and the fallback
     * lambda.
     */
    public final boolean isPro;
    /**
     * Kind 0: a List of String Pairs (label, key). Kind 1: the MutableState holding loaded
     * VoiceOption items. Kind 2: a MutableState given to the card and the permission action. Kind
     * 3: the ComposableLambda drawn for free users.
     */
    public final Object voiceList;

    /**
     * Kind 0: each Pair in voiceList becomes one chip, with its first value shown and its second
     * passed to the click action.
     */
    public VoiceSettingsContent(List voiceList, boolean isPro, long color, SearchState voiceState, Context context) {
        this.kind = 0;
        this.voiceList = voiceList;
        this.isPro = isPro;
        this.color = color;
        this.voiceState = voiceState;
        this.context = context;
    }

    /**
     * Kind 1: the context slot receives the expand-list state, not a Context.
     */
    public VoiceSettingsContent(boolean isPro, long color, SearchState voiceState, MutableState voiceList, MutableState context) {
        this.kind = 1;
        this.isPro = isPro;
        this.color = color;
        this.voiceState = voiceState;
        this.voiceList = voiceList;
        this.context = context;
    }

    /**
     * Kind 2: the MutableState is handed unchanged to ProSubscriptionContent and to ReturnAction.
     */
    public VoiceSettingsContent(long color, SearchState voiceState, MutableState voiceList, Context context, boolean isPro) {
        this.kind = 2;
        this.context = context;
        this.color = color;
        this.voiceState = voiceState;
        this.isPro = isPro;
        this.voiceList = voiceList;
    }

    /**
     * Kind 3: voiceList is the fallback content invoked when isPro is false.
     */
    public VoiceSettingsContent(boolean isPro, Context context, long color, SearchState voiceState, ComposableLambda voiceList) {
        this.kind = 3;
        this.isPro = isPro;
        this.context = context;
        this.color = color;
        this.voiceState = voiceState;
        this.voiceList = voiceList;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // Stays empty unless a positive tempo is known, so the synced status line has no BPM
        // suffix by default.
        String bpmText = "";
        boolean proEnabled = this.isPro;
        Unit instance = Unit.INSTANCE;
        // Compose's marker for a slot that never stored a value. Each remember block below
        // compares against it to build its handler the first time.
        Object emptySlot = androidx.compose.runtime.Composer.Companion.getEmpty();
        SearchState searchState = this.voiceState;
        Object voiceListValue = this.voiceList;
        Object contextValue = this.context;
        switch (this.kind) {
            case 0:
                {
                    FlowRowScope flowRow = (FlowRowScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Intrinsics.checkNotNullParameter(flowRow, "$this$FlowRow");
                    // The lowest bit is Compose's force flag. Only when it is clear, bit 4 is set
                    // and the composer allows skipping is the earlier output reused instead of
                    // redrawn.
                    if ((0x11 & changed) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        for (Pair pair : (List<Pair>) voiceListValue) {
                            String label = (String) pair.getFirst();
                            String key = (String) pair.getSecond();
                            // Free users get an extra marker suffix on every chip label.
                            String chipLabel = label + (!proEnabled ? " \ud83d\udd12" : "");
                            composer.startReplaceGroup(-1577362351);
                            boolean stateChanged = composer.changedInstance(searchState);
                            Context ctx = (Context) contextValue;
                            // The handler is rebuilt when the state, the context or this chip's
                            // key changes, so a click acts on the key now shown. Otherwise the
                            // remembered one is reused.
                            boolean invalid = stateChanged | composer.changedInstance(ctx) | composer.changed(key);
                            Object remembered = composer.rememberedValue();
                            if (invalid || remembered == emptySlot) {
                                remembered = new ActionTask(searchState, ctx, key, 2);
                                composer.updateRememberedValue(remembered);
                            }
                            Function0 onClick = (Function0) remembered;
                            composer.endReplaceGroup();
                            AppUiUtils.ToggleLabelButton(chipLabel, false, this.color, false, onClick, composer, 48);
                        }
                    }
                    return instance;
                }
            case 1:
                {
                    ColumnScope menuGroup = (ColumnScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Intrinsics.checkNotNullParameter(menuGroup, "$this$MenuGroup");
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The loader lambda is created only while its slot is empty, so one
                        // instance wrapping this voices state survives recompositions.
                        composer.startReplaceGroup(-1670939683);
                        Object loaderValue = composer.rememberedValue();
                        MutableState voices = (MutableState) voiceListValue;
                        if (loaderValue == emptySlot) {
                            loaderValue = (Function2) (s, c) -> new VoiceLoader(voices).load((kotlin.coroutines.Continuation) c);
                            composer.updateRememberedValue(loaderValue);
                        }
                        Function2 loader = (Function2) loaderValue;
                        composer.endReplaceGroup();
                        // LaunchedEffect keyed on the constant Unit starts the loader once when
                        // this group enters composition and does not restart it on recomposition.
                        androidx.compose.runtime.EffectsKt.LaunchedEffect(instance, loader, composer, 0);
                        composer.startReplaceGroup(-1670935022);
                        // The explanatory hint is drawn for free users only, and the replace group
                        // keeps its presence or absence from shifting later slots.
                        if (!proEnabled) {
                            N0_2.b("Free uses your phone's default voice. Amni-Map Pro adds every installed voice, speed, pitch and a volume boost.",
                                    null, BannerTheme.getHintColor(composer), TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, null, composer, 3078, 0, 131058);
                        }
                        composer.endReplaceGroup();
                        // A fixed Phone default entry is placed before the loaded voices. For
                        // example, 8 loaded voices give 9 rows.
                        List allVoices = CollectionsKt.plus(CollectionsKt.listOf(new VoiceOption("", "Phone default", true)),
                                (List) voices.getValue());
                        MutableState showAll = (MutableState) contextValue;
                        // Only the first six entries are listed until the user expands the list.
                        List shownVoices = !((Boolean) showAll.getValue()).booleanValue() ? CollectionsKt.take(allVoices, 6) : allVoices;
                        composer.startReplaceGroup(-1670923045);
                        // Each row shows a marker, the voice label and a Play button. Clicking the
                        // row selects the voice, and the button plays it.
                        for (VoiceOption voice : (List<VoiceOption>) shownVoices) {
                            // The row fills the width and is clipped to the shape from e_2.a(12)
                            // before the background is applied, so the background follows that
                            // clip.
                            Modifier clipped = ClipKt.clip(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f),
                                    BannerTheme.iconSize, 0.0F, 2), e_2.a(12));
                            composer.startReplaceGroup(-1670920329);
                            // A row counts as selected when the stored voice setting equals this
                            // voice's name.
                            boolean selected = Intrinsics.areEqual(NavigationController.getVoiceSettings().voice, voice.name);
                            long accent = this.color;
                            // A selected row is tinted by the accent passed through copyWithAlpha
                            // at 0.18. Other rows use panel2 from the current palette.
                            long background = selected ? t_2.copyWithAlpha(accent, 0.18F) : ((Palette) composer.consume(BannerTheme.getLocalColors())).panel2;
                            composer.endReplaceGroup();
                            Modifier withBackground = androidx.compose.foundation.a_2.b(clipped, background, RectangleShapeKt.getRectangleShape());
                            composer.startReplaceGroup(1482786987);
                            // Select and play handlers use kinds 0 and 1 of VoicesAction. Each is
                            // rebuilt when the state or this row's voice changes.
                            boolean selectChanged = composer.changedInstance(searchState) | composer.changed(voice);
                            Object selectValue = composer.rememberedValue();
                            if (selectChanged || selectValue == emptySlot) {
                                selectValue = new VoicesAction(searchState, voice, 0);
                                composer.updateRememberedValue(selectValue);
                            }
                            Function0 onSelect = (Function0) selectValue;
                            composer.endReplaceGroup();
                            Modifier rowModifier = androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.f(withBackground,
                                    false, null, onSelect, 7), 14, 0.0F, 0.0F, 0.0F, 14);
                            Vertical vertical = Alignment.Companion.getCenterVertically();
                            // From here to endNode the Row layout is written out by hand. A node
                            // is created when inserting and reused otherwise. Its measure policy,
                            // locals, key hash and modifier are then set before the children are
                            // emitted.
                            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical, composer, 48);
                            int keyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                            ComposeUiNode.Companion.getClass();
                            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            U.d_2.W(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                            U.d_2.W(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                            // The compound key hash is written only on insert or when the
                            // remembered value differs, which avoids rewriting it on every
                            // recomposition.
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                                r.a_2.f(keyHash, composer, keyHash, setKeyHash);
                            }
                            U.d_2.W(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                            String currentId = NavigationController.getVoiceSettings().voice;
                            String voiceId = voice.name;
                            // The row shows one marker when this is the current voice and another
                            // otherwise, computed from the same comparison as the background.
                            String marker = Intrinsics.areEqual(currentId, voiceId) ? "\u25cf " : "\u25cb ";
                            String lock = !proEnabled && !StringsKt.isBlank(voiceId) ? " \ud83d\udd12" : "";
                            String title = marker + voice.label + lock;
                            long textColor;
                            // Voices with a blank name get neither the lock suffix nor the hint
                            // color, even for free users. Each color choice sits in its own
                            // replace group.
                            if (!proEnabled && !StringsKt.isBlank(voiceId)) {
                                composer.startReplaceGroup(-1577196045);
                                textColor = BannerTheme.getHintColor(composer);
                            } else {
                                composer.startReplaceGroup(-1577196302);
                                textColor = BannerTheme.getContentColor(composer);
                            }
                            composer.endReplaceGroup();
                            long fontSize = TextUnitKt.getSp(17);
                            // The title takes the remaining width through weight 1 with fill, so
                            // the Play button sits at the row's end.
                            N0_2.b(title, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true), textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    null, composer, 3072, 0, 131056);
                            composer.startReplaceGroup(-1577192110);
                            boolean playChanged = composer.changedInstance(searchState) | composer.changed(voice);
                            Object playValue = composer.rememberedValue();
                            if (playChanged || playValue == emptySlot) {
                                playValue = new VoicesAction(searchState, voice, 1);
                                composer.updateRememberedValue(playValue);
                            }
                            Function0 onPlay = (Function0) playValue;
                            composer.endReplaceGroup();
                            AppUiUtils.textButton("\u25b6 Play", accent, onPlay, null, false, composer, 6, 24);
                            // Closes the node opened by startReusableNode. Every row must pair
                            // these calls or the slot table gets out of step.
                            composer.endNode();
                        }
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-1670896645);
                        // The size check counts loaded voices only. With the extra default entry,
                        // 6 loaded voices make 7 rows, so the toggle appears exactly when take(6)
                        // would hide a row. 5 loaded voices make 6 rows, all shown, and no toggle.
                        if (((List) voices.getValue()).size() > 5) {
                            // For example, 9 loaded voices while collapsed read All 9 voices. Once
                            // expanded, the label reads Fewer voices.
                            String toggleLabel = ((Boolean) showAll.getValue()).booleanValue() ? "Fewer voices"
                                    : "All " + ((List) voices.getValue()).size() + " voices";
                            composer.startReplaceGroup(-1670893236);
                            Object toggleValue = composer.rememberedValue();
                            // The StateSetter over showAll is created once, when the slot is
                            // empty, and is kept after that.
                            if (toggleValue == emptySlot) {
                                toggleValue = new StateSetter(showAll, 14);
                                composer.updateRememberedValue(toggleValue);
                            }
                            Function0 onToggle = (Function0) toggleValue;
                            composer.endReplaceGroup();
                            AppUiUtils.textButton(toggleLabel, this.color, onToggle, null, false, composer, 384, 24);
                        }
                        composer.endReplaceGroup();
                        N0_2.b("Speed", null, BannerTheme.getContentColor(composer), TextUnitKt.getSp(17), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 199686, 0, 131026);
                        Iterable speeds = VoiceOptions.speedOptions;
                        // collectionSizeOrDefault presizes the list to the collection's size, or
                        // to 10 if the Iterable is not a Collection.
                        int speedCount = CollectionsKt.collectionSizeOrDefault(speeds, 10);
                        ArrayList speedOptions = new ArrayList<>(speedCount);
                        for (Number number : (Iterable<Number>) speeds) {
                            float speed = number.floatValue();
                            String speedKey = String.valueOf(speed);
                            // The key is the float as text, so 1.5F gives key 1.5 and label 1.5
                            // plus the suffix. 1.0F is labelled 1 plus the suffix instead of 1.0.
                            String speedLabel = speed == 1.0F ? "1\u00d7" : speed + "\u00d7";
                            speedOptions.add(new Pair(speedKey, speedLabel));
                        }
                        // The current rate is turned into text with the same String.valueOf as the
                        // keys before it is handed to the selector.
                        String currentSpeed = String.valueOf(NavigationController.getVoiceSettings().rate);
                        composer.startReplaceGroup(-1670883641);
                        boolean speedChanged = composer.changedInstance(searchState);
                        Object speedValue = composer.rememberedValue();
                        if (speedChanged || speedValue == emptySlot) {
                            // ActionHandler3 kinds 0, 1 and 2 serve speed, pitch and boost. Each
                            // is rebuilt only when the state instance changes.
                            speedValue = new ActionHandler3(searchState, 0);
                            composer.updateRememberedValue(speedValue);
                        }
                        Function1 onSpeed = (Function1) speedValue;
                        composer.endReplaceGroup();
                        AppUiUtils.optionSelector(speedOptions, currentSpeed, this.color, false, onSpeed, composer, 0);
                        N0_2.b("Pitch", null, BannerTheme.getContentColor(composer), TextUnitKt.getSp(17), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 199686, 0, 131026);
                        Iterable pitches = VoiceOptions.pitchOptions;
                        int pitchCount = CollectionsKt.collectionSizeOrDefault(pitches, 10);
                        ArrayList pitchOptions = new ArrayList<>(pitchCount);
                        int index = 0;
                        for (Object pitch : pitches) {
                            int nextIndex = index + 1;
                            // A negative index arises only after the int counter wraps around, and
                            // the stdlib helper throws in that case.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            String pitchKey = String.valueOf(((Number) pitch).floatValue());
                            // Labels go by position: the first pitch is Lower, the second Normal
                            // and the third Higher. Because get(index) runs on a three-item list,
                            // pitchOptions may hold at most three values.
                            Object pitchLabel = CollectionsKt.listOf(new String[]{"Lower", "Normal", "Higher"}).get(index);
                            pitchOptions.add(new Pair(pitchKey, pitchLabel));
                            index = nextIndex;
                        }
                        String currentPitch = String.valueOf(NavigationController.getVoiceSettings().pitch);
                        composer.startReplaceGroup(-1670871577);
                        boolean pitchChanged = composer.changedInstance(searchState);
                        Object pitchValue = composer.rememberedValue();
                        if (pitchChanged || pitchValue == emptySlot) {
                            pitchValue = new ActionHandler3(searchState, 1);
                            composer.updateRememberedValue(pitchValue);
                        }
                        Function1 onPitch = (Function1) pitchValue;
                        composer.endReplaceGroup();
                        AppUiUtils.optionSelector(pitchOptions, currentPitch, this.color, false, onPitch, composer, 0);
                        N0_2.b("Volume boost", null, BannerTheme.getContentColor(composer), TextUnitKt.getSp(17), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L,
                                0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                        Iterable boosts = VoiceOptions.gainOptions;
                        int boostCount = CollectionsKt.collectionSizeOrDefault(boosts, 10);
                        ArrayList boostOptions = new ArrayList<>(boostCount);
                        for (Pair boost : (Iterable<Pair>) boosts) {
                            // Each gain option is a pair of a whole percent and its label. For
                            // example, a pair (150, label) gets key 150, matched against the
                            // stored boost turned into text.
                            int percent = ((Number) boost.getFirst()).intValue();
                            String boostLabel = (String) boost.getSecond();
                            String boostKey = String.valueOf(percent);
                            boostOptions.add(new Pair(boostKey, boostLabel));
                        }
                        String currentBoost = String.valueOf(NavigationController.getVoiceSettings().boost);
                        composer.startReplaceGroup(-1670860410);
                        boolean boostChanged = composer.changedInstance(searchState);
                        Object boostValue = composer.rememberedValue();
                        if (boostChanged || boostValue == emptySlot) {
                            boostValue = new ActionHandler3(searchState, 2);
                            composer.updateRememberedValue(boostValue);
                        }
                        Function1 onBoost = (Function1) boostValue;
                        composer.endReplaceGroup();
                        AppUiUtils.optionSelector(boostOptions, currentBoost, this.color, false, onBoost, composer, 0);
                        composer.startReplaceGroup(-1670855792);
                        Object hearValue = composer.rememberedValue();
                        // This handler captures nothing from the composition, so it is built once
                        // and never rebuilt.
                        if (hearValue == emptySlot) {
                            hearValue = new ActionHandler(5);
                            composer.updateRememberedValue(hearValue);
                        }
                        Function0 onHear = (Function0) hearValue;
                        composer.endReplaceGroup();
                        AppUiUtils.primaryButton("Hear it", onHear, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f), this.color, 0L, false, 0.0F, 0L, composer,
                                438, 240);
                    }
                    return instance;
                }
            case 2:
                {
                    ColumnScope menuGroup = (ColumnScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Intrinsics.checkNotNullParameter(menuGroup, "$this$MenuGroup");
                    if ((0x11 & changed) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Context context = (Context) contextValue;
                        MutableState listState = (MutableState) voiceListValue;
                        boolean pro = this.isPro;
                        long accent = this.color;
                        SearchState viewState = this.voiceState;
                        // The subscription card's content is a remembered composable lambda that
                        // wraps ProSubscriptionContent with this group's color, state, list state,
                        // context and Pro flag.
                        AppUiUtils.card(ComposableLambdaKt.rememberComposableLambda(1243498537, true, new ProSubscriptionContent(accent, viewState, listState, context, pro), composer, 54), composer, 6);
                        boolean modeOff = Intrinsics.areEqual(NavigationController.getMusicMapMode(), "off");
                        Context beatContext = (Context) contextValue;
                        String status;
                        // Status order: the mode is off, then music is not playing, then a recent
                        // beat is seen, and last the microphone permission message.
                        if (modeOff) {
                            status = "Pick a mode, then play music from any app.";
                        } else if (!NavigationController.musicPlaying.getValue()) {
                            status = "Starts when music plays.";
                        } else {
                            RateTracker beatState = BeatVisualizer.state;
                            // nanoTime divided by one million gives milliseconds on a monotonic
                            // clock. A negative lastTime fails the check below and falls through
                            // to the permission message.
                            long nowMillis = System.nanoTime() / 1000000L;
                            if (BeatVisualizer.visualizer != null) {
                                RateTracker current = BeatVisualizer.state;
                                long lastBeat = current.lastTime;
                                // A beat within the last 2.5 s counts as being in sync.
                                if (lastBeat >= 0L && nowMillis - lastBeat < 2500L) {
                                    double bpm = current.lastValue;
                                    Number bpmValue = bpm;
                                    // Zero, negative and NaN tempos all fail this test, so no BPM
                                    // suffix is added. A tempo of 121.6 becomes about 122 BPM
                                    // after roundToInt.
                                    if (!(bpm > 0.0)) {
                                        bpmValue = null;
                                    }
                                    if (bpmValue != null) {
                                        String bpmLabel = " \u00b7 about " + kotlin.math.MathKt.roundToInt(bpmValue.doubleValue()) + " BPM";
                                        if (bpmLabel != null) {
                                            bpmText = bpmLabel;
                                        }
                                    }
                                    status = "Synced to the song" + bpmText + ".";
                                } else {
                                    // Without the visualizer, or without a beat in the last 2.5 s,
                                    // the text depends only on whether microphone permission is
                                    // held.
                                    status = BeatVisualizer.hasRecordPermission(beatContext) ? "Listening for the beat."
                                            : "Keeping a steady beat. Allow the microphone to sync to the song.";
                                }
                            } else {
                                status = BeatVisualizer.hasRecordPermission(beatContext) ? "Listening for the beat."
                                        : "Keeping a steady beat. Allow the microphone to sync to the song.";
                            }
                        }
                        N0_2.b(status, null, BannerTheme.getHintColor(composer), TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 3072, 0, 131058);
                        // The sync button shows only while a mode is active and the microphone
                        // permission is missing.
                        if (!Intrinsics.areEqual(NavigationController.getMusicMapMode(), "off")) {
                            RateTracker beatState = BeatVisualizer.state;
                            if (!BeatVisualizer.hasRecordPermission(beatContext)) {
                                composer.startReplaceGroup(-1670808431);
                                // ReturnAction is rebuilt when the context or state changes. The
                                // MutableState from voiceList is captured when the action is
                                // built.
                                boolean invalid = composer.changedInstance(beatContext) | composer.changedInstance(searchState);
                                Object remembered = composer.rememberedValue();
                                if (invalid || remembered == emptySlot) {
                                    MutableState permissionState = (MutableState) voiceListValue;
                                    remembered = new ReturnAction(beatContext, searchState, permissionState);
                                    composer.updateRememberedValue(remembered);
                                }
                                Function0 onSync = (Function0) remembered;
                                composer.endReplaceGroup();
                                AppUiUtils.textButton("Sync to the song", this.color, onSync, null, false, composer, 6, 24);
                            }
                        }
                    }
                    return instance;
                }
            default:
                {
                    ColumnScope menuGroup = (ColumnScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Intrinsics.checkNotNullParameter(menuGroup, "$this$MenuGroup");
                    // If the caller did not report whether the receiver changed (bits 1 and 2 both
                    // clear), the composer is asked: 4 marks it changed and 2 marks it the same.
                    if ((6 & changed) == 0) {
                        changed |= composer.changed(menuGroup) ? 4 : 2;
                    }
                    // Skipping needs the receiver reported unchanged (2), bit 4 set and the force
                    // bit clear, which together make 18 under the 0x13 mask.
                    if ((changed & 0x13) == 18 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else if (!proEnabled) {
                        composer.startReplaceGroup(-1670782055);
                        // The fallback lambda gets this call's receiver bits (0xe) plus 0x30 for
                        // its own flags.
                        Integer flags = changed & 0xe | 0x30;
                        ((ComposableLambda) voiceListValue).invoke(menuGroup, composer, flags);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1670797945);
                        androidx.compose.runtime.MutableState subscribed = BillingManager.isPro;
                        boolean isSubscribed = (Boolean) subscribed.getValue();
                        Context context = (Context) contextValue;
                        // Pro can come from a subscription, a debug switch or a tester pass.
                        String title;
                        // A subscription gives the plain title. Failing that, the isTrial flag
                        // gives the debug title, and failing that, an active pass whose
                        // subscription is tester gives the tester title.
                        if (!isSubscribed) {
                            if ((Boolean) BillingManager.isTrial.getValue()) {
                                title = "Debug Pro is on";
                            } else {
                                Map cache = AuthStore.jsonHeaders;
                                Intrinsics.checkNotNullParameter(context, "ctx");
                                PassState pass = AuthStore.parseJwt(AuthStore.getPass(context));
                                if (pass.active && pass.subscription.equals("tester")) {
                                    title = "Tester pass is on";
                                } else {
                                    title = "Pro is on";
                                }
                            }
                        } else {
                            title = "Pro is on";
                        }
                        String subtitle;
                        // The licensed subtitle is reached only when no subscription is active.
                        // Neither subscribed nor licensed leaves the debug wording.
                        if ((Boolean) subscribed.getValue()) {
                            subtitle = "Billed monthly through Google Play.";
                        } else if ((Boolean) BillingManager.isLicensed.getValue()) {
                            DateFormat dateFormat = DateFormat.getDateInstance();
                            Map cache = AuthStore.jsonHeaders;
                            // The pass expiry is taken as seconds and multiplied by 1000 into the
                            // milliseconds Date expects. For example, 86,400 becomes 86,400,000.
                            long expiresAtMillis = AuthStore.parseJwt(AuthStore.getPass(context)).expiry * 1000;
                            subtitle = "This phone's pass runs until " + dateFormat.format(new Date(expiresAtMillis)) + ".";
                        } else {
                            subtitle = "Debug builds only.";
                        }
                        // Only subscribers get a Manage action label. Other Pro states pass null
                        // to the status row.
                        String actionLabel = ((Boolean) subscribed.getValue()).booleanValue() ? "Manage" : null;
                        composer.startReplaceGroup(-1670784863);
                        // Receiver bits equal to 4 mean the scope changed, so the remembered
                        // ActionRunner is rebuilt along with the state or context.
                        boolean scopeChanged = (changed & 0xe) == 4;
                        boolean invalid = scopeChanged | composer.changedInstance(searchState) | composer.changedInstance(context);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == emptySlot) {
                            remembered = new ActionRunner(menuGroup, searchState, context, 0);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onManage = (Function0) remembered;
                        composer.endReplaceGroup();
                        AppUiUtils.proStatusRow(title, subtitle, actionLabel, this.color, onManage, composer, 0, 0);
                        // Closes the group opened when the Pro branch began.
                        composer.endReplaceGroup();
                    }
                    return instance;
                }
        }
    }
}
