/*
 * Composable content lambda whose kind selects one of three bodies that share target and color.
 * Kind 0 draws the update button with a status label. Kind 1 builds a column node with release
 * notes and, while installing, a progress row. Any other kind draws a stop control when target is
 * non-null. target is cast per kind to Context, MapRelease or Function0, so kind and target must
 * be passed together consistently.
 */
package app.map;

import android.content.Context;

import androidx.compose.foundation.layout.SizeKt;

public final class UpdateDownloadContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;
    public final long color;

    public UpdateDownloadContent(Object target, long color, int kind) {
        this.kind = kind;
        this.target = target;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
        // obj2 carries the Compose changed flags, and each branch tests only its low two bits.
        int changed = ((Number) obj2).intValue();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // When the low two bits of changed equal 2 and getSkipping() holds, skipToGroupEnd() is called instead of
                // drawing anything.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    kotlinx.coroutines.CoroutineScope scope = UpdateManager.scope;
                    // For example, progress 42 during an install gives Downloading 42%; otherwise
                    // the label is Download & update.
                    String status = UpdateManager.isInstalling() ? "Downloading " + UpdateManager.progress.getIntValue() + "%" : "Download & update";
                    composer.startReplaceGroup(-720020706);
                    Context context = (Context) target;
                    boolean contextChanged = composer.changedInstance(context);
                    Object onClickSlot = composer.rememberedValue();
                    // The click handler is remembered across recompositions. It is rebuilt only on
                    // first composition, when the slot is still empty, or when a different Context
                    // instance arrives.
                    if (contextChanged || onClickSlot == empty) {
                        onClickSlot = new ToastAction(context, 3);
                        composer.updateRememberedValue(onClickSlot);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) onClickSlot;
                    // The replace group opened above must close here, before the button call, so
                    // the remembered slot stays at the same position on every pass.
                    composer.endReplaceGroup();
                    AppUiUtils.primaryButton(status, onClick, null, this.color, 0L, !UpdateManager.isInstalling(), 0.0f, 0L, composer, 0, 212);
                }
                break;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((changed & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    androidx.compose.foundation.layout.Arrangement.Horizontal arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
                    // The policy comes from columnMeasurePolicy, so children stack vertically with
                    // start alignment.
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(new F.f_2(10), androidx.compose.ui.Alignment.Companion.getStart(), composer2, 6);
                    // The key hash and composition locals are captured before the node starts,
                    // because they are written into the node just below.
                    int compositeKeyHash = composer2.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer2, modifier);
                    kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    // startReusableNode must be matched by the endNode at the end of this branch.
                    // Any added early exit in between would leave the composer unbalanced.
                    composer2.startReusableNode();
                    // When getInserting() is true, a new node is created through nodeFactory. Otherwise useNode() is
                    // called instead.
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    U.d_2.W(composer2, rowPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    U.d_2.W(composer2, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 keyHashSetter = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written when the node is being inserted, or when the
                    // remembered value differs from the current hash.
                    if (composer2.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                        r.a_2.f(compositeKeyHash, composer2, compositeKeyHash, keyHashSetter);
                    }
                    U.d_2.W(composer2, materialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    MapRelease release = (MapRelease) target;
                    // Blank release notes fall back to a fixed message, so the column never shows
                    // an empty line of text.
                    String text = kotlin.text.StringsKt.isBlank(release.notes) ? "A new Waypoint update is ready to download and install." : release.notes;
                    R.N0_2.b(text, null, BannerTheme.getTrackColor(composer2), androidx.compose.ui.unit.TextUnitKt.getSp(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    // This group is opened and closed whether or not an install is running, which
                    // keeps the slot layout the same in both states.
                    composer2.startReplaceGroup(1038735692);
                    kotlinx.coroutines.CoroutineScope scope2 = UpdateManager.scope;
                    if (UpdateManager.isInstalling()) {
                        composer2.startReplaceGroup(1038739071);
                        // Remembered with no key, so the same ActionHandler(6) instance is reused
                        // for the life of this group.
                        Object progressSlot = composer2.rememberedValue();
                        if (progressSlot == empty) {
                            progressSlot = new ActionHandler(6);
                            composer2.updateRememberedValue(progressSlot);
                        }
                        kotlin.jvm.functions.Function0 progressValue = (kotlin.jvm.functions.Function0) progressSlot;
                        composer2.endReplaceGroup();
                        androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f);
                        long color = this.color;
                        R.r0_2.a(progressValue, fillElement, color, 0L, 0, 0.0f, null, composer2, 54, 120);
                        // For example, progress 75 gives a label ending in 75%, drawn in the
                        // banner color, semi-bold at 13 sp.
                        R.N0_2.b("Downloading & verifying SHA-256 · " + UpdateManager.progress.getIntValue() + "%", null, color, androidx.compose.ui.unit.TextUnitKt.getSp(13), null, androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199680, 0, 131026);
                    }
                    composer2.endReplaceGroup();
                    composer2.endNode();
                }
                break;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((changed & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // target is cast to a Function0 here. A null target draws nothing in this
                    // kind.
                    kotlin.jvm.functions.Function0 onStop = (kotlin.jvm.functions.Function0) target;
                    if (onStop != null) {
                        // The content lambda is remembered under a fixed key and carries
                        // this.color into SayStopButton kind 2.
                        R.t0_2.c(onStop, androidx.compose.foundation.layout.c_2.i(modifier, BannerTheme.buttonSize), false, null, null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(30422049, true, new SayStopButton(this.color, 2), composer3, 54), composer3, 196608);
                    }
                }
                break;
        }
        return unit;
    }
}
