/*
 * Composes the body of one settings menu page inside a vertically scrolling column, as a Compose
 * function object called with a column receiver, a composer and change flags. The constructor only
 * captures the page id, driving and Pro flags, the current map look, shared MutableState holders,
 * a coroutine scope and a composable slot, and invoke reads them during composition. invoke opens
 * a movable group keyed by the page id and emits the column node. It then adds an optional driving
 * banner and branches on the page id. "home" builds summary rows whose subtitles come from
 * NavigationController, the catalogs and the option lists, and the other ids hand the captured
 * values to section lambdas. Every group and node opened is closed in reverse order before Unit is
 * returned.
 */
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
 * Implements Function3 so the menu host can call it as a composable with receiver; invoke casts
 * its three untyped arguments to ColumnScope, Composer and an int of change flags. Nothing is
 * computed ahead of time, so every derived label on the home page is rebuilt on each composition
 * that is not skipped.
 */
public final class MenuPage implements Function3 {
    /**
     * Picks the branch in invoke and serves as the movable group's key. Only "home", "nav",
     * "look", "voice", "pro", "offline", "privacy" and "about" have content branches; any other id
     * yields an empty column.
     */
    public final String $pageId;
    /**
     * When true, invoke adds the banner and drops every section guarded by !$driving. Because the
     * $driving test sits after the voice branch, the pro, offline, privacy and about pages and
     * unknown ids compose nothing but the banner.
     */
    public final boolean $driving;
    public final Look $mapStyle;
    /**
     * Changes the music label lookup, the Pro row's subtitle and last flag, the pro page title,
     * and the skin resolved for the Map & look subtitle.
     */
    public final boolean $proUnlocked;
    public final MapCameraState $routeState;
    public final long $rideId;
    public final Context $context;
    public final SearchState $settings;
    /**
     * Captured by every StateSetter and ResetAction built here. Those actions are cached on first
     * composition, so they keep the instance that was current then.
     */
    public final androidx.compose.runtime.MutableState $onBack;
    public final androidx.compose.runtime.MutableState $onOpen;
    public final androidx.compose.runtime.MutableState $onSelect;
    public final kotlinx.coroutines.CoroutineScope $feedbackLauncher;
    public final List $savedRoutes;
    public final androidx.compose.runtime.MutableState $onRoute;
    public final androidx.compose.runtime.MutableState $onVoice;
    public final androidx.compose.runtime.MutableState $onVoiceSettings;
    public final androidx.compose.runtime.MutableState $onMusic;
    public final androidx.compose.runtime.internal.ComposableLambda $pageStyle;
    public final androidx.compose.runtime.MutableState $onOffline;
    public final androidx.compose.runtime.MutableState $onFeedback;

    /**
     * Only stores the arguments; nothing is checked, so a null page id fails later at the first
     * key.equals call in invoke rather than here.
     */
    public MenuPage(String str, boolean bl, Look look, boolean bl2, MapCameraState mapCameraState, long l, Context context, SearchState searchState, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, kotlinx.coroutines.CoroutineScope launchScope, List list, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6, androidx.compose.runtime.MutableState mutableState7, androidx.compose.runtime.internal.ComposableLambda composableSlot, androidx.compose.runtime.MutableState mutableState8, androidx.compose.runtime.MutableState mutableState9) {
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
        androidx.compose.foundation.layout.ColumnScope MenuPage = (androidx.compose.foundation.layout.ColumnScope)object;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object2;
        // The change flags Compose passes in; only the 0x11 bits are tested below.
        int n = ((Number)object3).intValue();
        // Throws before any group is opened if the column receiver is null, so the composer is
        // never left with an unbalanced group.
        Intrinsics.checkNotNullParameter(MenuPage, "$this$MenuPage");
        // The mask 0x11 checks two bits together. The test holds only when bit 0x10 is set and bit
        // 0x01 is clear, for example 16 or 18 but not 17. Then, if composer.getSkipping() is also true, no
        // menu content is emitted for this call.
        if ((n & 0x11) == 16 && composer.getSkipping()) {
            // Keeps whatever this call emitted last time, without reading any captured field.
            composer.skipToGroupEnd();
        } else {
            String key = this.$pageId;
            // Because the scroll state below is remembered inside this keyed group, switching to
            // another page id discards the old group and starts the new column at scroll offset 0
            // instead of reusing the previous page's position.
            composer.startMovableGroup(-720662635, key);
            // rememberScrollState starts at offset 0; the remaining verticalScroll arguments
            // enable scrolling, pass no fling behavior and keep normal (not reversed) direction.
            androidx.compose.ui.Modifier scrollState = androidx.compose.foundation.ScrollKt.verticalScroll(androidx.compose.ui.Modifier.Companion, androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            androidx.compose.foundation.layout.Arrangement.Horizontal top = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(new F.f_2(12), androidx.compose.ui.Alignment.Companion.getStart(), composer, 6);
            // The key hash and the composition locals are read before the node is emitted so they
            // can be written onto the node right after it is created or reused.
            int compositeHash = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap currentCompositionScope = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, scrollState);
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // Emit the scrolling column node, creating it on first composition
            composer.startReusableNode();
            // createNode runs only on the first insertion; on recomposition useNode takes over the
            // existing node, so the column is not rebuilt.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            U.d_2.W(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            U.d_2.W(composer, currentCompositionScope, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 nodeSetter = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written when the node is new or when it differs from the remembered
            // one, which avoids a redundant write on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeHash)) {
                r.a_2.f(compositeHash, composer, compositeHash, nodeSetter);
            }
            U.d_2.W(composer, modifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            // This group is opened even when no banner is shown, so turning $driving on or off
            // changes only this group's content and leaves the slots after it aligned.
            composer.startReplaceGroup(-1093261351);
            if (this.$driving) {
                // The home page gets the longer message, since some of its rows stay usable; every
                // other page shows the short one.
                R.N0_2.b(key.equals("home") ? "You're driving. Glanceable settings stay open; the rest opens when you stop." : "You're driving. More opens when you stop.", null, BannerTheme.accentColor, androidx.compose.ui.unit.TextUnitKt.getSp(15), null, androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            }
            composer.endReplaceGroup();
            // The sentinel the composer returns for a slot that has nothing remembered yet; each
            // cached action below is compared with it.
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (key.equals("home")) {
                composer.startReplaceGroup(468984588);
                androidx.compose.ui.graphics.vector.ImageVector home = androidx.compose.material.icons.filled.HomeKt.getHome(androidx.compose.material.icons.Icons.Filled.INSTANCE);
                var instance = NavigationController.INSTANCE;
                // filterNotNull drops the options that are off, and the rest are joined with " · "
                // with no prefix, suffix or limit. For example walking with highways avoided and
                // tolls allowed gives "Walking · no highways · places and copilot".
                String subtitle = kotlin.collections.CollectionsKt.joinToString(kotlin.collections.ArraysKt.filterNotNull(new String[]{instance.isWalking() ? "Walking" : "Driving", instance.isAvoidHighways() ? "no highways" : null, instance.isTollFree() ? "no tolls" : null, "places and copilot"}), " · ", "", "", -1, "...", null);
                composer.startReplaceGroup(-1093243613);
                Object obj = composer.rememberedValue();
                // The action is built once per slot and then reused, so recomposition does not
                // hand drawListItem a new lambda each time. All seven home rows follow this
                // pattern with StateSetter numbered 6 to 12 in row order.
                if (obj == empty) {
                    obj = new StateSetter(this.$onBack, 6);
                    composer.updateRememberedValue(obj);
                }
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0)obj;
                composer.endReplaceGroup();
                AppUiUtils.drawListItem(home, "Navigation", subtitle, action, false, false, composer, 3120, 48);
                // Icons are built once and cached in their static holder
                androidx.compose.ui.graphics.vector.ImageVector layers = com.google.android.gms.internal.play_billing.y0_2.b;
                if (layers == null) {
                    androidx.compose.ui.graphics.vector.ImageVector.Builder builder = t0.d_2.a("Filled.Layers", false);
                    int i = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();
                    androidx.compose.ui.graphics.SolidColor fill = n0.S_2.a(n0.t_2.b);
                    androidx.compose.ui.graphics.vector.PathBuilder path = new androidx.compose.ui.graphics.vector.PathBuilder();
                    path.moveTo(11.99F, 18.54F);
                    path.lineToRelative(-7.37F, -5.73F);
                    path.lineTo(3.0F, 14.07F);
                    path.lineToRelative(9.0F, 7.0F);
                    path.lineToRelative(9.0F, -7.0F);
                    path.lineToRelative(-1.63F, -1.27F);
                    path.lineToRelative(-7.38F, 5.74F);
                    path.close();
                    path.moveTo(12.0F, 16.0F);
                    path.lineToRelative(7.36F, -5.73F);
                    path.lineTo(21.0F, 9.0F);
                    path.lineToRelative(-9.0F, -7.0F);
                    path.lineToRelative(-9.0F, 7.0F);
                    path.lineToRelative(1.63F, 1.27F);
                    path.lineTo(12.0F, 16.0F);
                    path.close();
                    t0.d_2.a(builder, path.getNodes(), fill);
                    layers = builder.build();
                    com.google.android.gms.internal.play_billing.y0_2.b = layers;
                }
                // The skin label comes from the value currently held in $onOpen together with the
                // Pro flag, so the subtitle follows that state.
                String label = VehicleCatalog.resolveSkin((String)this.$onOpen.getValue(), this.$proUnlocked).label;
                String themeId = instance.getTheme();
                Intrinsics.checkNotNullParameter(themeId, "id");
                // Finds the first DisplayMode pair whose key equals the resolved theme id. If no
                // pair matches, NoSuchElementException escapes invoke and the composition fails,
                // so every id resolveMode can return must appear in MODES.
                Iterator iterator2 = ((Iterable)DisplayMode.MODES).iterator();
                kotlin.Pair mode;
                do {
                    if (!iterator2.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    mode = (kotlin.Pair)iterator2.next();
                } while (!Intrinsics.areEqual(mode.getFirst(), DisplayMode.resolveMode(themeId)));
                String themeLabel = (String)mode.getSecond();
                // For example a look named "Night", a skin labelled "Sedan" and a theme labelled
                // "Dark" give "Night map · Sedan · Dark theme".
                String subtitle2 = this.$mapStyle.lookName + " map · " + label + " · " + themeLabel + " theme";
                composer.startReplaceGroup(-1093237468);
                Object obj2 = composer.rememberedValue();
                if (obj2 == empty) {
                    obj2 = new StateSetter(this.$onBack, 7);
                    composer.updateRememberedValue(obj2);
                }
                kotlin.jvm.functions.Function0 action2 = (kotlin.jvm.functions.Function0)obj2;
                composer.endReplaceGroup();
                AppUiUtils.drawListItem(layers, "Map & look", subtitle2, action2, false, false, composer, 3120, 48);
                androidx.compose.ui.graphics.vector.ImageVector downloadForOffline = X2.l_2.f;
                if (downloadForOffline == null) {
                    androidx.compose.ui.graphics.vector.ImageVector.Builder builder2 = t0.d_2.a("Filled.DownloadForOffline", false);
                    int i2 = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();
                    androidx.compose.ui.graphics.SolidColor fill2 = n0.S_2.a(n0.t_2.b);
                    androidx.compose.ui.graphics.vector.PathBuilder path2 = new androidx.compose.ui.graphics.vector.PathBuilder();
                    path2.moveTo(12.0F, 2.0F);
                    path2.curveTo(6.49F, 2.0F, 2.0F, 6.49F, 2.0F, 12.0F);
                    path2.reflectiveCurveToRelative(4.49F, 10.0F, 10.0F, 10.0F);
                    path2.reflectiveCurveToRelative(10.0F, -4.49F, 10.0F, -10.0F);
                    path2.reflectiveCurveTo(17.51F, 2.0F, 12.0F, 2.0F);
                    path2.close();
                    path2.moveTo(11.0F, 10.0F);
                    path2.verticalLineTo(6.0F);
                    path2.horizontalLineToRelative(2.0F);
                    path2.verticalLineToRelative(4.0F);
                    path2.horizontalLineToRelative(3.0F);
                    path2.lineToRelative(-4.0F, 4.0F);
                    path2.lineToRelative(-4.0F, -4.0F);
                    path2.horizontalLineTo(11.0F);
                    path2.close();
                    path2.moveTo(17.0F, 17.0F);
                    path2.horizontalLineTo(7.0F);
                    path2.verticalLineToRelative(-2.0F);
                    path2.horizontalLineToRelative(10.0F);
                    path2.verticalLineTo(17.0F);
                    path2.close();
                    t0.d_2.a(builder2, path2.getNodes(), fill2);
                    downloadForOffline = builder2.build();
                    X2.l_2.f = downloadForOffline;
                }
                // Recomputed on every composition of the home page; this class keeps no cached
                // copy.
                String describeSavedAreas = GeoNames.describeSavedAreas();
                composer.startReplaceGroup(-1093233305);
                Object obj3 = composer.rememberedValue();
                if (obj3 == empty) {
                    obj3 = new StateSetter(this.$onBack, 8);
                    composer.updateRememberedValue(obj3);
                }
                kotlin.jvm.functions.Function0 action3 = (kotlin.jvm.functions.Function0)obj3;
                composer.endReplaceGroup();
                // Unlike the Navigation, Map & look and Voice rows, which pass false here, this
                // row passes !$driving. The last argument also differs between rows: 48, 32 or 0.
                AppUiUtils.drawListItem(downloadForOffline, "Offline maps", describeSavedAreas, action3, !this.$driving, false, composer, 3120, 32);
                androidx.compose.ui.graphics.vector.ImageVector graphicEq = a.a_2.b;
                if (graphicEq == null) {
                    androidx.compose.ui.graphics.vector.ImageVector.Builder builder3 = t0.d_2.a("Filled.GraphicEq", false);
                    int i3 = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();
                    androidx.compose.ui.graphics.SolidColor fill3 = n0.S_2.a(n0.t_2.b);
                    androidx.compose.ui.graphics.vector.PathBuilder path3 = new androidx.compose.ui.graphics.vector.PathBuilder();
                    path3.moveTo(7.0F, 18.0F);
                    path3.horizontalLineToRelative(2.0F);
                    path3.lineTo(9.0F, 6.0F);
                    path3.lineTo(7.0F, 6.0F);
                    path3.verticalLineToRelative(12.0F);
                    path3.close();
                    path3.moveTo(11.0F, 22.0F);
                    path3.horizontalLineToRelative(2.0F);
                    path3.lineTo(13.0F, 2.0F);
                    path3.horizontalLineToRelative(-2.0F);
                    path3.verticalLineToRelative(20.0F);
                    path3.close();
                    path3.moveTo(3.0F, 14.0F);
                    path3.horizontalLineToRelative(2.0F);
                    path3.verticalLineToRelative(-4.0F);
                    path3.lineTo(3.0F, 10.0F);
                    path3.verticalLineToRelative(4.0F);
                    path3.close();
                    path3.moveTo(15.0F, 18.0F);
                    path3.horizontalLineToRelative(2.0F);
                    path3.lineTo(17.0F, 6.0F);
                    path3.horizontalLineToRelative(-2.0F);
                    path3.verticalLineToRelative(12.0F);
                    path3.close();
                    path3.moveTo(19.0F, 10.0F);
                    path3.verticalLineToRelative(4.0F);
                    path3.horizontalLineToRelative(2.0F);
                    path3.verticalLineToRelative(-4.0F);
                    path3.horizontalLineToRelative(-2.0F);
                    path3.close();
                    t0.d_2.a(builder3, path3.getNodes(), fill3);
                    graphicEq = builder3.build();
                    a.a_2.b = graphicEq;
                }
                var instance2 = NavigationController.INSTANCE;
                String voiceLabel;
                // A muted state short-circuits the lookup. Otherwise the stored voice mode must
                // appear in promptOptions, or the loop throws just as the theme lookup does.
                if (instance2.isMuted()) {
                    voiceLabel = "Voice off";
                } else {
                    Iterator voiceIterator = ((Iterable)VoiceOptions.promptOptions).iterator();
                    kotlin.Pair voicePair;
                    Object voiceKey;
                    do {
                        if (!voiceIterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        voicePair = (kotlin.Pair)voiceIterator.next();
                        voiceKey = voicePair.getFirst();
                    } while (!Intrinsics.areEqual(voiceKey, instance2.getVoiceSettings().mode));
                    voiceLabel = (String)voicePair.getSecond();
                }
                String musicLabel;
                if (this.$proUnlocked) {
                    // Only Pro users get a lookup. Their music map mode must appear in effectOptions
                    // or the loop throws. Non-Pro users always see "Off", whatever music map mode
                    // is stored.
                    Iterator musicIterator = ((Iterable)EffectOptions.choices).iterator();
                    kotlin.Pair musicPair;
                    Object musicKey;
                    do {
                        if (!musicIterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        musicPair = (kotlin.Pair)musicIterator.next();
                        musicKey = musicPair.getFirst();
                    } while (!Intrinsics.areEqual(musicKey, instance2.getMusicMapMode()));
                    musicLabel = (String)musicPair.getSecond();
                } else {
                    musicLabel = "Off";
                }
                // Locale.ROOT keeps the lower-casing independent of the device language, so a
                // label cannot pick up locale-specific letters such as the Turkish dotless i.
                String musicLower = musicLabel.toLowerCase(Locale.ROOT);
                // For example a muted non-Pro user sees "Voice off · music map off".
                String subtitle3 = voiceLabel + " · music map " + musicLower;
                composer.startReplaceGroup(-1093223099);
                Object obj4 = composer.rememberedValue();
                if (obj4 == empty) {
                    obj4 = new StateSetter(this.$onBack, 9);
                    composer.updateRememberedValue(obj4);
                }
                kotlin.jvm.functions.Function0 action4 = (kotlin.jvm.functions.Function0)obj4;
                composer.endReplaceGroup();
                AppUiUtils.drawListItem(graphicEq, "Voice & sound", subtitle3, action4, false, false, composer, 3120, 48);
                androidx.compose.ui.graphics.vector.ImageVector pro = Q1.a_2.s();
                String subtitle4;
                if (this.$proUnlocked) {
                    subtitle4 = "Pro is on · thank you for the support";
                } else {
                    ArrayList styles = MapStyles.looks;
                    int size;
                    // An empty list skips the loop and gives 0.
                    if (styles != null && styles.isEmpty()) {
                        size = 0;
                    } else {
                        // Counts only looks whose pro flag is set.
                        size = 0;
                        for (Look look : (ArrayList<Look>)styles) {
                            // The increment is guarded because an int counter would wrap to a
                            // negative value past Integer.MAX_VALUE; that case throws instead of
                            // showing a negative count.
                            if (look.pro && ++size < 0) {
                                kotlin.collections.CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    Iterable iterable = VehicleCatalog.skins;
                    int count2;
                    // Any empty Collection short-circuits to 0 without building an iterator; other
                    // Iterables are walked in full.
                    if (iterable instanceof Collection && ((Collection)iterable).isEmpty()) {
                        count2 = 0;
                    } else {
                        count2 = 0;
                        for (Skin skin : (Iterable<Skin>)iterable) {
                            if (skin.pro && ++count2 < 0) {
                                kotlin.collections.CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // For example 3 pro looks and 2 pro skins give "3 map styles, 2 rides, voices
                    // and more".
                    subtitle4 = size + " map styles, " + count2 + " rides, voices and more";
                }
                composer.startReplaceGroup(-1093215133);
                Object obj5 = composer.rememberedValue();
                if (obj5 == empty) {
                    obj5 = new StateSetter(this.$onBack, 10);
                    composer.updateRememberedValue(obj5);
                }
                kotlin.jvm.functions.Function0 action5 = (kotlin.jvm.functions.Function0)obj5;
                composer.endReplaceGroup();
                // Besides passing !$driving like the later rows, this row's sixth argument is
                // !$proUnlocked, so it differs from every other row only for users without Pro.
                AppUiUtils.drawListItem(pro, "Amni-Map Pro", subtitle4, action5, !this.$driving, !this.$proUnlocked, composer, 3120, 0);
                androidx.compose.ui.graphics.vector.ImageVector shield = w.a_2.c_3;
                if (shield == null) {
                    androidx.compose.ui.graphics.vector.ImageVector.Builder builder4 = t0.d_2.a("Filled.Shield", false);
                    int i4 = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();
                    androidx.compose.ui.graphics.SolidColor fill4 = n0.S_2.a(n0.t_2.b);
                    // This icon is built from an explicit PathNode list, sized for 32 entries up
                    // front, instead of a PathBuilder; t0.d_2.a receives it the same way as the
                    // builder-made node lists.
                    ArrayList list = new ArrayList<>(32);
                    list.add(new androidx.compose.ui.graphics.vector.PathNode.MoveTo(12.0F, 1.0F));
                    list.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(3.0F, 5.0F));
                    list.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo(6.0F));
                    list.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo(0.0F, 5.55F, 3.84F, 10.74F, 9.0F, 12.0F));
                    list.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo(5.16F, -1.26F, 9.0F, -6.45F, 9.0F, -12.0F));
                    list.add(new androidx.compose.ui.graphics.vector.PathNode.VerticalTo(5.0F));
                    list.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(-9.0F, -4.0F));
                    list.add(androidx.compose.ui.graphics.vector.PathNode.Close.INSTANCE);
                    t0.d_2.a(builder4, list, fill4);
                    shield = builder4.build();
                    w.a_2.c_3 = shield;
                }
                var instance3 = NavigationController.INSTANCE;
                String str;
                if (instance3.isTrafficSharing()) {
                    str = "Sharing anonymous road speeds";
                } else {
                    str = "Nothing shared";
                }
                // Reading the int state during composition lets a change in the saved trip count
                // recompose this subtitle.
                androidx.compose.runtime.MutableIntState counterFlow = instance3.savedTripCount;
                // The plural s is dropped only for exactly one: 1 gives "1 saved route", while 0
                // or 5 give "0 saved routes" and "5 saved routes".
                String string2 = str + " · " + counterFlow.getIntValue() + " saved route" + (counterFlow.getIntValue() == 1 ? "" : "s");
                composer.startReplaceGroup(-1093206009);
                Object send = composer.rememberedValue();
                if (send == empty) {
                    send = new StateSetter(this.$onBack, 11);
                    composer.updateRememberedValue(send);
                }
                kotlin.jvm.functions.Function0 view = (kotlin.jvm.functions.Function0)send;
                composer.endReplaceGroup();
                AppUiUtils.drawListItem(shield, "Privacy & data", string2, view, !this.$driving, false, composer, 3120, 32);
                androidx.compose.ui.graphics.vector.ImageVector info = E2.n_2.b;
                if (info == null) {
                    androidx.compose.ui.graphics.vector.ImageVector.Builder builder5 = t0.d_2.a("Filled.Info", false);
                    int i5 = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();
                    androidx.compose.ui.graphics.SolidColor fill5 = n0.S_2.a(n0.t_2.b);
                    androidx.compose.ui.graphics.vector.PathBuilder path5 = new androidx.compose.ui.graphics.vector.PathBuilder();
                    path5.moveTo(12.0F, 2.0F);
                    path5.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                    path5.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                    path5.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                    path5.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
                    path5.close();
                    path5.moveTo(13.0F, 17.0F);
                    path5.horizontalLineToRelative(-2.0F);
                    path5.verticalLineToRelative(-6.0F);
                    path5.horizontalLineToRelative(2.0F);
                    path5.verticalLineToRelative(6.0F);
                    path5.close();
                    path5.moveTo(13.0F, 9.0F);
                    path5.horizontalLineToRelative(-2.0F);
                    path5.lineTo(11.0F, 7.0F);
                    path5.horizontalLineToRelative(2.0F);
                    path5.verticalLineToRelative(2.0F);
                    path5.close();
                    t0.d_2.a(builder5, path5.getNodes(), fill5);
                    info = builder5.build();
                    E2.n_2.b = info;
                }
                composer.startReplaceGroup(-1093200603);
                Object obj6 = composer.rememberedValue();
                if (obj6 == empty) {
                    obj6 = new StateSetter(this.$onBack, 12);
                    composer.updateRememberedValue(obj6);
                }
                kotlin.jvm.functions.Function0 function1 = (kotlin.jvm.functions.Function0)obj6;
                composer.endReplaceGroup();
                // The only home row whose subtitle is fixed text rather than derived from state.
                AppUiUtils.drawListItem(info, "About", "Version 2.15.2 · map data · feedback", function1, !this.$driving, false, composer, 3120, 32);
                // Closes the home group opened before the Navigation row; each page branch opens
                // and closes exactly one outer replace group with its own key.
                composer.endReplaceGroup();
            } else if (key.equals("nav")) {
                composer.startReplaceGroup(470718666);
                // Travel is shown even while driving; Saved places and Copilot below are shown
                // only when $driving is false. SettingsMenuLambda is built here with mode 0 and
                // elsewhere with 1, 3 and 4, each time from the same captured values.
                AppUiUtils.TitledContent("Travel", null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1884236992, true, new SettingsMenuLambda(this.$rideId, this.$context, this.$routeState, this.$onSelect, this.$onOpen, 0), composer, 54), composer, 390, 2);
                composer.startReplaceGroup(-1093166237);
                if (!this.$driving) {
                    AppUiUtils.TitledContent("Saved places", "Tap a saved place under the search bar to go. Long-press the Amni-Map icon for the same shortcuts. Free saves 1 extra place and Pro saves 8.", androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1761732123, true, new MenuGroupContent2(this.$rideId, 0), composer, 54), composer, 390, 0);
                }
                composer.endReplaceGroup();
                if (!this.$driving) {
                    AppUiUtils.TitledContent("Copilot", null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-2068527598, true, new MenuSection(this.$proUnlocked, this.$settings, this.$feedbackLauncher, this.$rideId, this.$savedRoutes, this.$onRoute, this.$context), composer, 54), composer, 390, 2);
                }
                composer.endReplaceGroup();
            } else if (key.equals("look")) {
                composer.startReplaceGroup(473600085);
                // The description defaults to the follow-the-phone text, and only "sunset", "dark"
                // and "light" replace it.
                String theme = NavigationController.INSTANCE.getTheme();
                String string3 = "Follows your phone's dark theme. Android Auto follows the car.";
                // The hash only narrows the candidates and equals confirms the match, so an id
                // that merely shares a hash keeps the default text.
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
                // The Theme and Map layers sections are composed even while driving; Map style and
                // Your ride are not.
                AppUiUtils.TitledContent("Theme", string3, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1384142367, true, new SettingsMenuLambda(this.$rideId, this.$context, this.$routeState, this.$onSelect, this.$onOpen, 1), composer, 54), composer, 390, 0);
                composer.startReplaceGroup(-1093087444);
                if (!this.$driving) {
                    AppUiUtils.TitledContent("Map style", "Styles recolor roads, land and labels. Your route keeps its own color.", androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(735144186, true, new MenuContent(this.$mapStyle, this.$proUnlocked, this.$rideId, this.$settings, this.$context, this.$routeState, this.$onSelect, this.$onOpen), composer, 54), composer, 438, 0);
                }
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1093074806);
                if (!this.$driving) {
                    AppUiUtils.TitledContent("Your ride", null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1199851761, true, new MenuSection(this.$proUnlocked, this.$rideId, this.$settings, this.$context, this.$routeState, this.$onOpen, this.$onSelect), composer, 54), composer, 390, 2);
                }
                composer.endReplaceGroup();
                // Uses a five-argument SettingsMenuLambda constructor instead of the one with a
                // trailing mode number.
                AppUiUtils.TitledContent("Map layers", null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(2116845782, true, new SettingsMenuLambda(this.$routeState, this.$rideId, this.$context, this.$onSelect, this.$onOpen), composer, 54), composer, 390, 2);
                composer.endReplaceGroup();
            } else if (key.equals("voice")) {
                composer.startReplaceGroup(476749034);
                // Voice guidance stays visible while driving; the Voice and Music map sections are
                // hidden then.
                AppUiUtils.TitledContent("Voice guidance", null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(357554430, true, new SettingsMenuLambda(this.$rideId, this.$context, this.$routeState, this.$onSelect, this.$onOpen, 3), composer, 54), composer, 390, 2);
                composer.startReplaceGroup(-1092978933);
                if (!this.$driving) {
                    AppUiUtils.TitledContent("Voice", "Used for prompts on the phone and in Android Auto.", androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-291443751, true, new VoiceSettingsContent(this.$proUnlocked, this.$rideId, this.$settings, this.$onVoice, this.$onVoiceSettings), composer, 54), composer, 438, 0);
                }
                composer.endReplaceGroup();
                if (!this.$driving) {
                    // VoiceSettingsContent is constructed with two different argument orders here
                    // and on the voice section above, each matching one of its constructors.
                    AppUiUtils.TitledContent("Music map", "Breathe lifts the terrain and buildings with the bass; Sky draws the song's sound bars along the top of the map; Pulse makes your route glow on every beat; Pillars covers the map with a 16 by 16 grid of pillars, low notes on the left and high on the right, rising with the sound and rolling up the screen; Wavy route makes your route line ripple like a whipped string on every beat. It stays on the phone and never shows on a car screen. Nothing is recorded, stored or sent. It calms down at speed and goes still near turns.", androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(173263824, true, new VoiceSettingsContent(this.$rideId, this.$settings, this.$onMusic, this.$context, this.$proUnlocked), composer, 54), composer, 438, 0);
                }
                composer.endReplaceGroup();
            } else if (this.$driving) {
                composer.startReplaceGroup(-1092841513);
                composer.endReplaceGroup();
            } else if (key.equals("pro")) {
                composer.startReplaceGroup(481733958);
                // The section title switches on Pro status, and the captured composable slot is
                // passed down into that section's content.
                AppUiUtils.TitledContent(this.$proUnlocked ? "Your plan" : "Unlock Pro", null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1695621444, true, new VoiceSettingsContent(this.$proUnlocked, this.$context, this.$rideId, this.$settings, this.$pageStyle), composer, 54), composer, 384, 2);
                if (this.$proUnlocked) {
                    // Passes a prebuilt static lambda rather than remembering a new one, and is
                    // composed only for Pro users.
                    AppUiUtils.TitledContent("Included with Pro", null, SettingKeys.voiceMenuItemsLambda, composer, 390, 2);
                }
                composer.endReplaceGroup();
            } else if (key.equals("offline")) {
                composer.startReplaceGroup(-1092802243);
                composer.startReplaceGroup(-1092801486);
                Object nullThenVoidCurly = composer.rememberedValue();
                if (nullThenVoidCurly == empty) {
                    // Cached like the home row actions, so it keeps the $onBack and $onOffline
                    // instances seen first.
                    nullThenVoidCurly = new ResetAction(this.$onBack, this.$onOffline, 2);
                    composer.updateRememberedValue(nullThenVoidCurly);
                }
                kotlin.jvm.functions.Function0 action7 = (kotlin.jvm.functions.Function0)nullThenVoidCurly;
                Object maybeCached = A.S_2.i(composer, false, -1092800446);
                if (maybeCached == empty) {
                    // The second action is checked against the same Empty sentinel and stored
                    // once.
                    maybeCached = new StateSetter(this.$onBack, 13);
                    composer.updateRememberedValue(maybeCached);
                }
                kotlin.jvm.functions.Function0 function1_2 = (kotlin.jvm.functions.Function0)maybeCached;
                composer.endReplaceGroup();
                // Both cached actions go to the saved areas screen together with the camera state
                // and ride id.
                OfflineScreens.showSavedAreas(this.$routeState, this.$rideId, action7, function1_2, composer, 27718);
                composer.endReplaceGroup();
            } else if (key.equals("privacy")) {
                composer.startReplaceGroup(483062525);
                // Each recomposition of this page reads the daily counters for "cells" and "tiles"
                // again; for example counts of 3 and 12 give "Traffic today: 3 area checks and 12"
                // followed by the rest of the sentence.
                AppUiUtils.TitledContent("Traffic", "Traffic today: " + TileMath.readDailyUses(this.$context, "cells") + " area checks and " + TileMath.readDailyUses(this.$context, "tiles") + " TomTom traffic tiles, all through the Amni-Map gateway, so your phone never talks to TomTom directly. Car screens show only Amni-Map and open traffic.", androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(546169978, true, new SettingsMenuLambda(this.$rideId, this.$context, this.$routeState, this.$onSelect, this.$onOpen, 4), composer, 54), composer, 390, 0);
                AppUiUtils.TitledContent("Kept on this phone", null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1278873393, true, new MenuGroupContent(this.$rideId, this.$context, this.$onBack, 0), composer, 54), composer, 390, 2);
                // The two privacy sections before this one build MenuGroupContent with trailing
                // mode numbers; this one uses the three-argument constructor.
                AppUiUtils.TitledContent("Microphone", "Voice search uses your phone's speech service, on the phone itself when it can, and only the words come back. The music map reads the beat of what's playing. Amni-Map never records, stores or sends audio.", androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1505122098, true, new MenuGroupContent(this.$context, this.$rideId, this.$settings), composer, 54), composer, 438, 0);
                composer.startReplaceGroup(-1092725408);
                // Unlike the row actions, which are created once and then reused, this action is
                // rebuilt whenever composer.changedInstance(this.$settings) returns true. It is also built when
                // nothing is cached yet.
                boolean changed = composer.changedInstance(this.$settings);
                Object obj8 = composer.rememberedValue();
                if (changed || obj8 == empty) {
                    // Captures the current $settings, so the link action never keeps a SearchState
                    // that has since been replaced.
                    obj8 = new PrivacyLinkAction(this.$settings, 2);
                    composer.updateRememberedValue(obj8);
                }
                kotlin.jvm.functions.Function0 action8 = (kotlin.jvm.functions.Function0)obj8;
                composer.endReplaceGroup();
                // Rendered after the three sections, so the link sits at the bottom of the privacy
                // column.
                AppUiUtils.textButton("Read the privacy policy", this.$rideId, action8, null, false, composer, 6, 24);
                composer.endReplaceGroup();
            } else if (key.equals("about")) {
                composer.startReplaceGroup(485479161);
                // The about page composes three sections, and none depends on $driving, since the
                // driving check above has already sent driving users to the empty branch.
                AppUiUtils.TitledContent("Amni-Map", null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-480417959, true, new MenuGroupContent(this.$rideId, this.$routeState, this.$settings, 2), composer, 54), composer, 390, 2);
                AppUiUtils.TitledContent("Feedback", null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(252285456, true, new FeedbackLambda(this.$feedbackLauncher, this.$context, this.$rideId, this.$onFeedback, 0), composer, 54), composer, 390, 2);
                AppUiUtils.TitledContent("Map data and credits", null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(478534161, true, new MenuGroupContent2(this.$rideId, 1), composer, 54), composer, 390, 2);
                composer.endReplaceGroup();
            } else {
                // Any page id not matched above gets an empty replace group, leaving just the
                // column and any banner.
                composer.startReplaceGroup(486971439);
                composer.endReplaceGroup();
            }
            // The node is closed before the movable group, mirroring the order in which they were
            // opened; swapping these calls would unbalance the composer.
            composer.endNode();
            composer.endMovableGroup();
        }
        // Reached by both the skipped and the composed paths.
        return Unit.INSTANCE;
    }
}
