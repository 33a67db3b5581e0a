/*
 * Builds composable content for a menu group as a three-argument function that Compose calls with
 * the column scope, the composer and the change flags. Mode 0 shows the copilot section: a privacy
 * note, a copilot button whose action is remembered per trip state and scope, any text held in the
 * shared state, and a flow row over the given apps. Mode 1 shows the vehicle section: a card for
 * the skin resolved from the shared state's string and, only when that skin has paint, a colour
 * picker whose callback is remembered per trip state, skin, context and camera state.
 */
package app.map;

import android.content.Context;

import androidx.compose.foundation.layout.SizeKt;

import java.util.Collection;
import java.util.List;

import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowLayoutKt;
import F.f_2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import R.N0_2;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * One composable body with two uses, chosen by the constructor. In mode 0 (the copilot section)
 * host is a CoroutineScope and items a List of apps. In mode 1 (the vehicle section) host is a
 * MapCameraState and items a MutableState. The casts in invoke rely on this pairing.
 */
public final class MenuSection implements Function3 {
    /**
     * Selects the branch in invoke: 0 from the copilot constructor, 1 from the vehicle
     * constructor; any value other than 0 runs the vehicle branch.
     */
    public final int mode;
    public final boolean isPro;
    public final long contentColor;
    public final SearchState tripState;
    public final Context context;
    public final Object host;
    /**
     * Shared text state: in mode 0 its contents are shown under the button when not blank; in mode
     * 1 its string chooses the skin.
     */
    public final MutableState textState;
    public final Object items;

    /**
     * Vehicle-section constructor; selection becomes items and is cast back to MutableState in
     * invoke.
     */
    public MenuSection(boolean isPro, long contentColor, SearchState tripState, Context context, MapCameraState mapState, MutableState textState, MutableState selection) {
        super();
        this.mode = 1;
        this.isPro = isPro;
        this.contentColor = contentColor;
        this.tripState = tripState;
        this.context = context;
        this.host = mapState;
        this.textState = textState;
        this.items = selection;
    }

    /**
     * Copilot-section constructor; apps becomes items and is cast back to List and checked for
     * emptiness in invoke, so it must not be null.
     */
    public MenuSection(boolean isPro, SearchState tripState, CoroutineScope scope, long contentColor, List apps, MutableState textState, Context context) {
        super();
        this.mode = 0;
        this.isPro = isPro;
        this.tripState = tripState;
        this.host = scope;
        this.contentColor = contentColor;
        this.items = apps;
        this.textState = textState;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        ColumnScope menuGroupScope = (ColumnScope) scope;
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changed).intValue();
        MutableState mutableState = this.textState;
        // Marker for a slot that has never been written; compared below so each remembered
        // callback is built on first composition.
        Object emptySlot = androidx.compose.runtime.Composer.Companion.getEmpty();
        Object items = this.items;
        Object host = this.host;
        boolean isPro = this.isPro;
        SearchState tripState = this.tripState;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(menuGroupScope, "$this$MenuGroup");
                // When the change flags masked with 17 equal 16 and the composer permits skipping,
                // the previous output is kept and nothing is recomposed.
                if ((changedFlags & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    N0_2.b("Tips come from your route, traffic, speed limit and stops ahead, worked out right on this phone. No AI service sees your drive.", null, BannerTheme.getTrackColor(composer), TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    // Only the label depends on isPro; the button and its action are built the
                    // same way in both cases.
                    String chipLabel = isPro ? "Ask the on-phone copilot" : "Copilot comes with Pro \ud83d\udd12";
                    // Each remember and each conditional block sits in its own replace group so
                    // that whether it appears does not shift the slot positions of what follows.
                    composer.startReplaceGroup(-1671093874);
                    // changedInstance compares by identity, so a new SearchState or scope object
                    // rebuilds the action even when it equals the old one.
                    boolean inputsChanged = composer.changedInstance(tripState) | composer.changedInstance(host);
                    Object remembered = composer.rememberedValue();
                    if (inputsChanged || remembered == emptySlot) {
                        remembered = new ActionTask(tripState, (CoroutineScope) host, mutableState, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    AppUiUtils.primaryButton(chipLabel, action, SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f), this.contentColor, 0L, false, 0.0f, 0L, composer, 384, 240);
                    composer.startReplaceGroup(-1671087529);
                    // Nothing is emitted while the text is empty or only whitespace.
                    if (!StringsKt.isBlank((String) mutableState.getValue())) {
                        N0_2.b((String) mutableState.getValue(), null, this.contentColor, TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1671084082);
                    // With an empty list only the hint line is dropped; the flow row below is
                    // still composed with that list.
                    if (!((Collection) ((List) items)).isEmpty()) {
                        N0_2.b("Or ask in your own AI app, signed in with your subscription:", null, BannerTheme.getTrackColor(composer), TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    }
                    composer.endReplaceGroup();
                    // rememberComposableLambda with a fixed key keeps one composable lambda across
                    // recompositions.
                    FlowLayoutKt.FlowRow(null, new f_2(8), new f_2(8), 0, 0, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-669050419, true, new VoiceSettingsContent((List) items, isPro, this.contentColor, tripState, this.context), composer, 54), composer, 1573296, 57);
                    break;
                }
            default:
                Intrinsics.checkNotNullParameter(menuGroupScope, "$this$MenuGroup");
                if ((changedFlags & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    Skin skin = VehicleCatalog.defaultSkin;
                    // The skin comes from the shared state's string together with isPro; its paint
                    // field decides whether the paint section below appears.
                    Skin skinFindSkin = VehicleCatalog.resolveSkin((String) mutableState.getValue(), isPro);
                    AppUiUtils.card(ComposableLambdaKt.rememberComposableLambda(-2024880822, true, new OptionListContent(skinFindSkin, this.isPro, this.contentColor, tripState, this.context, (MapCameraState) host, this.textState, (MutableState) items, 1), composer, 54), composer, 6);
                    composer.startReplaceGroup(-1671021904);
                    if (skinFindSkin.paint != null) {
                        AppUiUtils.ShowDivider(composer, 0);
                        N0_2.b(skinFindSkin.label + " paint", null, BannerTheme.getAccentColor(composer), TextUnitKt.getSp(17), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                        List list = VehicleCatalog.colors;
                        // The picker gets the catalogue's preset colours and the value saved for
                        // this skin in the style map.
                        Long savedColor = VehicleCatalog.resolveSavedPrice(skinFindSkin, CarMapHost.getStyleMap());
                        composer.startReplaceGroup(-1671015276);
                        // The skin goes through changed, which compares by equals, while the other
                        // three inputs are compared by identity.
                        boolean pickerInputsChanged = composer.changedInstance(tripState) | composer.changed(skinFindSkin) | composer.changedInstance(this.context) | composer.changedInstance(host);
                        Object rememberedPicker = composer.rememberedValue();
                        if (pickerInputsChanged || rememberedPicker == emptySlot) {
                            rememberedPicker = new PaintColorsLauncher(tripState, skinFindSkin, this.context, (MapCameraState) host, (MutableState) items, this.textState);
                            composer.updateRememberedValue(rememberedPicker);
                        }
                        Function1 onColorPicked = (Function1) rememberedPicker;
                        composer.endReplaceGroup();
                        AppUiUtils.drawColorPicker(list, savedColor, this.contentColor, onColorPicked, composer, 0);
                        // Closes the outer group opened before the paint check; the path without
                        // paint closes that same group after the if block.
                        composer.endReplaceGroup();
                        break;
                    }
                    composer.endReplaceGroup();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
