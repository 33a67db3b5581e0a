package app.map;

import android.content.Context;

import app.motion.Easing;
import com.renvovo.map.MainActivity;

/**
 * One lambda class serves several dialog slots; the kind decides which type payload is cast to, so
 * the two must be created together.
 */
public final class DialogContentLambda implements function.Function2 {
    public final int kind;
    public final Object payload;

    public DialogContentLambda(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        runtime.EmptySlot emptySlot = runtime.Remembered.EMPTY;
        Segments.Unit unit = Segments.Unit.INSTANCE;
        Object obj = this.payload;
        switch (kind) {
            case 0: {
                runtime.Composer composer = (runtime.Composer) arg1;
                // Every branch skips its group when the low bits equal 2 and the composer allows
                // skipping.
                if ((3 & ((Number) arg2).intValue()) == 2 && composer.isSkipping()) {
                    composer.skipCurrentGroup();
                } else {
                    AppUiUtils.MapContent(((RoutePresentation) obj).content, composer, 0);
                }
                return unit;
            }
            case 1: {
                runtime.Composer composer = (runtime.Composer) arg1;
                if ((3 & ((Number) arg2).intValue()) == 2 && composer.isSkipping()) {
                    composer.skipCurrentGroup();
                } else {
                    int stability = MainActivity.stability;
                    AppUiUtils.MapContent((SearchState) ((MainActivity) obj).searchState.getValue(), composer, 0);
                }
                return unit;
            }
            case 2: {
                runtime.Composer composer = (runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipCurrentGroup();
                } else {
                    long trackColor = BannerTheme.getTrackColor(composer);
                    composer.startGroup(-720067622);
                    SearchState searchState = (SearchState) obj;
                    // The click action is rebuilt only when a different search state instance is
                    // passed.
                    boolean changed = composer.changedInstance(searchState);
                    Object remembered = composer.nextSlot();
                    if (changed || remembered == emptySlot) {
                        remembered = new PrivacyLinkAction(searchState, 3);
                        composer.updateValue(remembered);
                    }
                    function.Action2 onClick = (function.Action2) remembered;
                    composer.endGroup(false);
                    AppUiUtils.NavActionButton("Not now", trackColor, onClick, null, false, composer, 6, 24);
                }
                return unit;
            }
            case 3: {
                runtime.Composer composer = (runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipCurrentGroup();
                } else {
                    modifier.Modifier base = scrolling.ScrollModifiers.scroll(modifier.ModifierCompanion.INSTANCE, scrolling.ScrollModifiers.rememberScroll(composer));
                    layout.HorizontalArrangement arrangement = layout.Arrangements.DEFAULT;
                    layout.RowMeasure measure = layout.RowMeasures.create(new layout.SpacedArrangement(10), modifier.Alignment.ROW_VERTICAL, composer, 6);
                    int currentCompoundKeyHash = composer.compoundKeyHash;
                    runtime.CompositionScope compositionScope = composer.currentScope();
                    modifier.Modifier composed = modifier.ModifierUtil.materialize(composer, base);
                    node.NodeCompanion.INSTANCE.getClass();
                    node.ComposeLayoutNode factory = node.NodeSetters.CONSTRUCTOR;
                    composer.startNode();
                    // The layout node is created on first composition and reused afterwards.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    runtime.ComposerSetter.set(composer, measure, node.NodeSetters.SET_MEASURE_POLICY);
                    runtime.ComposerSetter.set(composer, compositionScope, node.NodeSetters.SET_SCOPE);
                    node.NodeSetter setter = node.NodeSetters.SET_KEY_HASH;
                    // The key hash is written only when inserting or when the stored value
                    // differs.
                    if (composer.inserting || !checks.Intrinsics.areEqual(composer.nextSlot(), Integer.valueOf(currentCompoundKeyHash))) {
                        composing.KeyHashUpdater.update(currentCompoundKeyHash, composer, currentCompoundKeyHash, setter);
                    }
                    runtime.ComposerSetter.set(composer, composed, node.NodeSetters.SET_MODIFIER);
                    Integer changedFlags = 54;
                    ((composable.ComposableSlot) obj).invoke(layout.RowScopeInstance.INSTANCE, composer, changedFlags);
                    // Closes the node opened by startNode above; the two must stay paired.
                    composer.endGroup(true);
                }
                return unit;
            }
            case 4: {
                runtime.Composer composer = (runtime.Composer) arg1;
                if ((3 & ((Number) arg2).intValue()) == 2 && composer.isSkipping()) {
                    composer.skipCurrentGroup();
                } else {
                    tasks.CoroutineScope scope = UpdateManager.scope;
                    // The Later button is left out while an install is in progress.
                    if (!UpdateManager.isInstalling()) {
                        long trackColor = BannerTheme.getTrackColor(composer);
                        composer.startGroup(-720013678);
                        Context context = (Context) obj;
                        boolean changed = composer.changedInstance(context);
                        Object remembered = composer.nextSlot();
                        if (changed || remembered == emptySlot) {
                            remembered = new ToastAction(context, 4);
                            composer.updateValue(remembered);
                        }
                        function.Action2 onClick = (function.Action2) remembered;
                        composer.endGroup(false);
                        AppUiUtils.NavActionButton("Later", trackColor, onClick, null, false, composer, 6, 24);
                    }
                }
                return unit;
            }
            case 5: {
                runtime.Composer composer = (runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipCurrentGroup();
                } else {
                    material.TextComponent.render(Easing.joinVersion(new StringBuilder("Wayfarer v"), ((MapRelease) obj).version, " available"), null, BannerTheme.getAccentColor(composer), units.TextUnits.sp(21), null, font.FontWeights.TITLE, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                }
                return unit;
            }
            case 6: {
                runtime.Composer composer = (runtime.Composer) arg1;
                if ((3 & ((Number) arg2).intValue()) == 2 && composer.isSkipping()) {
                    composer.skipCurrentGroup();
                } else {
                    long trackColor = BannerTheme.getTrackColor(composer);
                    composer.startGroup(-1924291378);
                    Object remembered = composer.nextSlot();
                    // Remembered without a key, so the state captured on first composition keeps
                    // being used.
                    if (remembered == emptySlot) {
                        remembered = new StateSetter((runtime.MutableState) obj, 16);
                        composer.updateValue(remembered);
                    }
                    function.Action2 onClick = (function.Action2) remembered;
                    composer.endGroup(false);
                    AppUiUtils.NavActionButton("Cancel", trackColor, onClick, null, false, composer, 390, 24);
                }
                return unit;
            }
            default: {
                runtime.Composer composer = (runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipCurrentGroup();
                } else {
                    // The saved place label is shown inside quotes.
                    material.TextComponent.render(Easing.buildMessage("Remove \"", ((SavedPlace) obj).label, "\" from your saved places?"), null, BannerTheme.getTrackColor(composer), units.TextUnits.sp(17), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                }
                return unit;
            }
        }
    }
}
