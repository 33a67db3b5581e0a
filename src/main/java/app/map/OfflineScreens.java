/*
 * Renders three Jetpack Compose screens for offline map areas: a row for one saved or downloading
 * area, a "Saved areas" screen, and a picker that turns a framed part of the live map into
 * latitude/longitude bounds with a download estimate. Each function follows the Compose
 * restart-group protocol. It folds each parameter's change state into a dirty mask, skips its body
 * when nothing changed, emits layout nodes in matched start/end pairs, and then registers a block
 * to run itself again. GeoNames supplies connectivity, saved areas, size text and tile counts,
 * BannerTheme supplies colors and shapes, and AppUiUtils supplies the buttons and the titled
 * layout.
 */
package app.map;

import android.content.Context;
import android.graphics.PointF;
import android.net.ConnectivityManager;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

/**
 * Holds only static composable functions. Being abstract, it cannot be instantiated, so callers
 * reach the methods through the class.
 */
public abstract class OfflineScreens {
    /**
     * Shows one area as a column. The column holds the name, a status line, a progress element
     * while the area is incomplete, and a row with Show, an optional Update and a two-step
     * Delete/Cancel button. The changed mask has a force bit at bit 0, then three bits per
     * parameter in order, and this method extends it into dirty.
     */
    public static final void showDownloadRow(final Area item, final long regionId, final kotlin.jvm.functions.Function0 onShow, final kotlin.jvm.functions.Function0 onUpdate, final kotlin.jvm.functions.Function0 onDelete, androidx.compose.runtime.Composer composer, final int changed) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "a");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onShow, "onShow");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onUpdate, "onUpdate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDelete, "onDelete");
        // Every path, including the skip branch, must reach endRestartGroup below, or the
        // composer's group stack is left unbalanced.
        composer.startRestartGroup(-2142443554);
        int dirty;
        // A zero field means the caller could not tell whether item changed, so the composer is
        // asked. In bits 1-3, 4 records changed and 2 records unchanged. The same pattern fills
        // regionId at bits 4-6, onShow at 7-9, onUpdate at 10-12 and onDelete at 13-15.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(item) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(regionId) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onShow) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onUpdate) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onDelete) ? 16384 : 8192;
        }
        // The mask takes bit 0 and the low bit of each of the five fields. 0x2492 requires every
        // field to report unchanged (a static field also sets that bit) and the force bit to be
        // clear. If only onDelete changed, its field holds 4, bit 13 is clear, and the body runs.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Palette palette = (Palette) composer.consume(BannerTheme.LocalColors);
            composer.startReplaceGroup(-962904869);
            // The confirmation flag is keyed on item.id rather than on item's dirty bits. A
            // different area id resets it to false, while a new item object with the same id keeps
            // a pending confirmation.
            boolean idChanged = composer.changed(item.id);
            Object confirmSlot = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (idChanged || confirmSlot == empty) {
                // Structural equality means that writing an equal Boolean again does not
                // invalidate the readers.
                confirmSlot = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(confirmSlot);
            }
            androidx.compose.runtime.State confirm = (androidx.compose.runtime.MutableState) confirmSlot;
            composer.endReplaceGroup();
            // The plain modifier is kept for the button row, which is materialized from it without
            // extra sizing.
            androidx.compose.ui.Modifier.Companion modifierBase = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f);
            androidx.compose.ui.Modifier columnModifier = androidx.compose.foundation.layout.b_2.j(fillWidth, 0.0F, 4, 0.0F, 0.0F, 13);
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int columnHash = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, columnModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // The column node is created on first composition and reused on later passes. Its
            // measure policy, composition locals and modifier are then applied through the
            // ComposeUiNode setters.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            kotlin.jvm.functions.Function2 setPolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            U.d_2.W(composer, columnPolicy, setPolicy);
            kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            U.d_2.W(composer, columnLocals, setLocals);
            kotlin.jvm.functions.Function2 setHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            // r.a_2.f receives the hash and its setter only when the node is new or the remembered
            // hash differs from the current one.
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                r.a_2.f(columnHash, composer, columnHash, setHash);
            }
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
            U.d_2.W(composer, columnMaterialized, setModifier);
            long titleColor = BannerTheme.getAccentColor(composer);
            long titleSize = androidx.compose.ui.unit.TextUnitKt.getSp(17);
            androidx.compose.ui.text.font.FontWeight medium = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
            R.N0_2.b(item.name, null, titleColor, titleSize, null, medium, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 199680,
                    3120, 120786);
            GeoNames areas = GeoNames.INSTANCE;
            // Connectivity is sampled once here for the status text. The Update button below asks
            // GeoNames again on its own.
            boolean online = GeoNames.isOnline();
            boolean complete = item.complete;
            long size = item.bytes;
            String status;
            // The status takes one of three forms, with the complete case checked first, so being
            // offline never changes a finished area's text. A finished area shows its size,
            // "saved" and a date in the "MMM d, yyyy" pattern. A paused download shows its
            // percentage, for example "Paused at 40% until you're back online".
            if (complete) {
                String sizeText = GeoNames.formatSize(size);
                // Date reads item.made as milliseconds since the epoch. Locale.US keeps the month
                // abbreviation in English whatever the device language.
                String savedDate = new SimpleDateFormat("MMM d, yyyy", Locale.US).format(new Date(item.made));
                status = new StringBuilder().append(sizeText).append(" \u00b7 saved ").append(savedDate).toString();
            } else if (!online) {
                status = "Paused at " + item.percentDone() + "% until you're back online";
            } else {
                // While online and incomplete, the line reads like "Downloading 40% · " followed
                // by the formatted item.bytes.
                int percent = item.percentDone();
                String sizeText = GeoNames.formatSize(size);
                status = new StringBuilder("Downloading ").append(percent).append("% \u00b7 ").append(sizeText).toString();
            }
            R.N0_2.b(status, null, BannerTheme.getTrackColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3072, 0, 131058);
            // This outer replace group opens on both branches, so the slot layout stays aligned
            // whether or not the progress element is emitted.
            composer.startReplaceGroup(1429840747);
            if (!complete) {
                composer.startReplaceGroup(1429841922);
                // (dirty & 0xe) == 4 holds only when item's field recorded a change, so
                // ProgressAction is rebuilt for a new item and reused otherwise.
                boolean itemChanged = (dirty & 0xe) == 4;
                Object progressSlot = composer.rememberedValue();
                if (itemChanged || progressSlot == empty) {
                    progressSlot = new ProgressAction(item, 0);
                    composer.updateRememberedValue(progressSlot);
                }
                kotlin.jvm.functions.Function0 progress = (kotlin.jvm.functions.Function0) progressSlot;
                composer.endReplaceGroup();
                // The flag argument moves regionId's field from bits 4-6 up to bits 7-9 to match
                // its third-argument slot, and 0x30 marks the second argument as static.
                R.r0_2.a(progress, androidx.compose.foundation.layout.b_2.j(fillWidth, 0.0F, 8, 10, 0.0F, 9), regionId, palette.hair, 0, 0.0F,
                        null, composer, dirty << 3 & 0x380 | 0x30, 112);
            }
            composer.endReplaceGroup();
            androidx.compose.ui.Alignment.Vertical centerVertically = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            // The row is emitted while the column is still open, so the buttons sit below the
            // status and progress lines.
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowHash = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifierBase);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            U.d_2.W(composer, rowPolicy, setPolicy);
            U.d_2.W(composer, rowLocals, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                r.a_2.f(rowHash, composer, rowHash, setHash);
            }
            U.d_2.W(composer, rowMaterialized, setModifier);
            // regionId is textButton's second argument as well, so its field stays at bits 4-6.
            // The 6 marks the literal label in the first field.
            int colorFlags = dirty & 0x70;
            int buttonFlags = colorFlags | 6;
            // onShow is the third argument and its field already sits at bits 7-9, so it is copied
            // across without shifting.
            AppUiUtils.textButton("Show", regionId, onShow, null, false, composer, buttonFlags | dirty & 0x380, 24);
            composer.startReplaceGroup(1919204485);
            if (complete) {
                // onUpdate's field shifts down from bits 10-12 to bits 7-9 for the third-argument
                // slot. The button exists only for complete areas and is enabled only while
                // GeoNames reports a connection.
                AppUiUtils.textButton("Update", regionId, onUpdate, null, GeoNames.isOnline(), composer, buttonFlags | dirty >> 3 & 0x380, 8);
            }
            composer.endReplaceGroup();
            // The weighted spacer takes all leftover row width, which pushes the delete button to
            // the far end.
            androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1f, true), composer, 0);
            // A pending confirmation takes precedence. Otherwise a complete area reads "Delete"
            // and one still downloading reads "Cancel".
            String deleteLabel = ((Boolean) confirm.getValue()).booleanValue() ? "Tap again to delete" : complete ? "Delete" : "Cancel";
            composer.startReplaceGroup(1919211913);
            // ActionTask captures the confirm state object, item and onDelete, so a change in any
            // of them rebuilds it. 0xe000 compared with 16384 tests onDelete's field at bits 13-15
            // for a change.
            boolean deleteChanged = composer.changed(confirm) | (dirty & 0xe) == 4 | (dirty & 0xe000) == 16384;
            Object deleteSlot = composer.rememberedValue();
            if (deleteChanged || deleteSlot == empty) {
                deleteSlot = new ActionTask(item, onDelete, confirm, 7);
                composer.updateRememberedValue(deleteSlot);
            }
            kotlin.jvm.functions.Function0 deleteAction = (kotlin.jvm.functions.Function0) deleteSlot;
            composer.endReplaceGroup();
            // Only regionId's field is forwarded here. The label is computed, so it gets no static
            // mark, and the remembered action's field stays zero, which leaves the button to
            // compare it itself.
            AppUiUtils.textButton(deleteLabel, regionId, deleteAction, null, false, composer, colorFlags, 24);
            // The first endNode closes the button row and the second closes the outer column,
            // mirroring the two startReusableNode calls.
            composer.endNode();
            composer.endNode();
        }
        // endRestartGroup gives null when no restart hook is needed. Otherwise the hook receives
        // the original parameters and changed mask, not dirty.
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RecomposeBlock(item, regionId, onShow, onUpdate, onDelete, changed));
        }
    }

    /**
     * Shows the saved-areas screen: a titled section whose body comes from SavedAreasMenu, a
     * button to pick a new area, and a footnote that depends on connectivity. The first three-bit
     * field of changed is neither filled nor checked. cam starts at bits 4-6, regionId at 7-9,
     * onPick at 10-12 and onClose at 13-15.
     */
    public static final void showSavedAreas(final MapCameraState cam, final long regionId, final kotlin.jvm.functions.Function0 onPick, final kotlin.jvm.functions.Function0 onClose, androidx.compose.runtime.Composer composer, final int changed) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cam, "cam");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onPick, "onPick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClose, "onClose");
        composer.startRestartGroup(-1287155805);
        int flags;
        if ((changed & 0x30) == 0) {
            flags = (composer.changedInstance(cam) ? 32 : 16) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.changed(regionId) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composer.changedInstance(onPick) ? 2048 : 1024;
        }
        int dirty = (changed & 0x6000) == 0 ? flags | (composer.changedInstance(onClose) ? 16384 : 8192) : flags;
        // 0x2491 tests bit 0 and the low bit of the four used fields. 0x2490 means every field is
        // unchanged and no recomposition is forced.
        if ((dirty & 0x2491) == 9360 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            GeoNames areas = GeoNames.INSTANCE;
            // The list is fetched on every run of the body and passed into SavedAreasMenu below.
            List savedAreas = GeoNames.getSavedAreas();
            // 438 (0x1B6) marks all three leading arguments static: 6 in bits 1-3, 0x30 in bits
            // 4-6 and 0x180 in bits 7-9. The composable lambda is remembered under its own key and
            // receives the list, regionId, onClose, cam and context.
            AppUiUtils.TitledContent("Saved areas",
                    "Saved areas show the map with no signal, on the phone and in Android Auto. Search, traffic and new routes still need a connection. Your saved routes work offline too.",
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-356974432, true, new SavedAreasMenu(savedAreas, regionId, onClose, cam, context), composer, 54), composer, 438, 0);
            // onPick's field moves from bits 10-12 down to 4-6 for the second argument, and
            // regionId's from 7-9 up to 10-12 for the fourth. 0x186 marks the label and the
            // modifier static. The button is enabled only while online.
            AppUiUtils.primaryButton("Pick an area to save", onPick, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f), regionId, 0L, GeoNames.isOnline(), 0.0F, 0L, composer,
                    dirty >> 6 & 0x70 | 0x186 | dirty << 3 & 0x1c00, 208);
            // The footnote switches between an online note on where downloads come from and an
            // offline note on paused downloads.
            R.N0_2.b(GeoNames.isOnline()
                    ? "Map data downloads from OpenFreeMap, the same server that sends the map now. Saved areas stay on this phone until you delete them."
                    : "You're offline. Saved areas still show on the map, and downloads pick up again when you're back online.",
                    null, BannerTheme.getTrackColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    3072, 0, 131058);
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The hook receives the same arguments and the original changed mask, so the screen
            // can run again on its own.
            endRestartGroup.updateScope(new SettingsRowLambda(cam, regionId, onPick, onClose, changed));
        }
    }

    /**
     * Lets the user frame part of the live map and save it. The frame's rectangle, shifted by the
     * map's origin, is projected to geographic bounds, which give a tile count, a byte estimate
     * and any blocking problem. The Download button hands those bounds to PlaceAction. Fields: cam
     * at bits 1-3, regionId at 4-6, onDone at 7-9.
     */
    public static final void showDownloadArea(final MapCameraState cam, final long regionId, final kotlin.jvm.functions.Function0 onDone, androidx.compose.runtime.Composer composer, final int changed) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cam, "cam");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDone, "onDone");
        composer.startRestartGroup(-1268162475);
        int flags;
        if ((changed & 6) == 0) {
            flags = (composer.changedInstance(cam) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.changed(regionId) ? 32 : 16;
        }
        int dirty = (changed & 0x180) == 0 ? flags | (composer.changedInstance(onDone) ? 256 : 128) : flags;
        // 0x93 tests bit 0 and the low bit of the three fields. 0x92 means all three are
        // unchanged.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Palette palette = (Palette) composer.consume(BannerTheme.LocalColors);
            composer.startReplaceGroup(-715880590);
            Object originSlot = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            androidx.compose.runtime.SnapshotMutationPolicy policy = androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy();
            // These slots have no key, so each is filled once when the screen enters composition
            // and kept across recompositions.
            if (originSlot == empty) {
                originSlot = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(m0.c_2.a(0L), policy);
                composer.updateRememberedValue(originSlot);
            }
            androidx.compose.runtime.MutableState mapOrigin = (androidx.compose.runtime.MutableState) originSlot;
            Object boxSlot = A.S_2.i(composer, false, -715878798);
            if (boxSlot == empty) {
                boxSlot = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, policy);
                composer.updateRememberedValue(boxSlot);
            }
            androidx.compose.runtime.MutableState boxRect = (androidx.compose.runtime.MutableState) boxSlot;
            Object nameSlot = A.S_2.i(composer, false, -715876972);
            if (nameSlot == empty) {
                nameSlot = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, policy);
                composer.updateRememberedValue(nameSlot);
            }
            androidx.compose.runtime.MutableState areaName = (androidx.compose.runtime.MutableState) nameSlot;
            Object tileSlot = A.S_2.i(composer, false, -715875118);
            if (tileSlot == empty) {
                tileSlot = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, policy);
                composer.updateRememberedValue(tileSlot);
            }
            androidx.compose.runtime.MutableState tileBytes = (androidx.compose.runtime.MutableState) tileSlot;
            Object freeSlot = A.S_2.i(composer, false, -715873296);
            if (freeSlot == empty) {
                Object usable;
                try {
                    // Free space is read only when the slot is first filled. A throw is wrapped as
                    // a Result failure and becomes 0 on the next line.
                    usable = context.getFilesDir().getUsableSpace();
                } catch (Throwable e) {
                    usable = kotlin.ResultKt.createFailure(e);
                }
                Long zero = 0L;
                // With 0 free bytes the space check below always fails while online and under the
                // tile limit, because its threshold starts at 314,572,800 bytes.
                freeSlot = ((Number) (usable instanceof kotlin.Result.Failure ? zero : usable)).longValue();
                composer.updateRememberedValue(freeSlot);
            }
            long freeBytes = ((Number) freeSlot).longValue();
            composer.endReplaceGroup();
            composer.startReplaceGroup(-715870393);
            Object meteredSlot = composer.rememberedValue();
            if (meteredSlot == empty) {
                Object metered;
                try {
                    // A failed lookup or call, including a null service reached through the call,
                    // is caught here. The failure becomes false, so the mobile-data note is left
                    // out.
                    metered = context.getSystemService(ConnectivityManager.class).isActiveNetworkMetered();
                } catch (Throwable e) {
                    metered = kotlin.ResultKt.createFailure(e);
                }
                Boolean notMetered = Boolean.FALSE;
                meteredSlot = (Boolean) (metered instanceof kotlin.Result.Failure ? notMetered : metered);
                composer.updateRememberedValue(meteredSlot);
            }
            boolean onMeteredNetwork = (Boolean) meteredSlot;
            composer.endReplaceGroup();
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            composer.startReplaceGroup(-715865467);
            boolean camChanged = composer.changedInstance(cam);
            Object cameraEffectSlot = composer.rememberedValue();
            if (camChanged || cameraEffectSlot == empty) {
                cameraEffectSlot = new ResetCameraTask(cam, null);
                composer.updateRememberedValue(cameraEffectSlot);
            }
            kotlin.jvm.functions.Function2 cameraEffect = (kotlin.jvm.functions.Function2) cameraEffectSlot;
            composer.endReplaceGroup();
            // The key is Unit, so the effect starts once when the screen enters composition. A
            // block rebuilt for a new cam is remembered but does not restart the running effect.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(unit, cameraEffect, composer, 0);
            // selection stays null until boxRect holds a rectangle, and a null selection skips the
            // projection and leaves the bounds null.
            androidx.compose.ui.geometry.Rect box = (androidx.compose.ui.geometry.Rect) boxRect.getValue();
            androidx.compose.ui.geometry.Rect selection;
            if (box != null) {
                // Flipping both sign bits negates the origin, moving the box into map coordinates
                selection = m0.d_2.h(box, m0.c_2.a((androidx.compose.ui.geometry.Offset) mapOrigin.getValue()) ^ 0x8000000080000000L);
            } else {
                selection = null;
            }
            // The value is discarded. Reading it subscribes this composition to cam.counter, so
            // each change reruns the body and projects the corners again against the current
            // camera.
            cam.counter.getIntValue();
            LatLngBounds bounds;
            if (selection != null) {
                float bottom = selection.getBottom();
                float right = selection.getRight();
                float top = selection.getTop();
                float left = selection.getLeft();
                MapLibreMap map = cam.map;
                // Without a map the bounds stay null, as they do when there is no selection or the
                // projection throws.
                if (map != null) {
                    Object result;
                    try {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        long topLeft = androidx.compose.ui.geometry.OffsetKt.Offset(left, top);
                        androidx.compose.ui.geometry.Offset topLeftPoint = m0.c_2.a(topLeft);
                        long topRight = androidx.compose.ui.geometry.OffsetKt.Offset(right, top);
                        androidx.compose.ui.geometry.Offset topRightPoint = m0.c_2.a(topRight);
                        long bottomLeft = androidx.compose.ui.geometry.OffsetKt.Offset(left, bottom);
                        androidx.compose.ui.geometry.Offset bottomLeftPoint = m0.c_2.a(bottomLeft);
                        long bottomRight = androidx.compose.ui.geometry.OffsetKt.Offset(right, bottom);
                        // All four corners are projected, so under rotation or tilt the bounds the
                        // builder produces still enclose every corner of the frame.
                        Iterable corners = kotlin.collections.CollectionsKt.listOf(new androidx.compose.ui.geometry.Offset[]{topLeftPoint, topRightPoint, bottomLeftPoint, m0.c_2.a(bottomRight)});
                        ArrayList<LatLng> points = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(corners, 10));
                        for (androidx.compose.ui.geometry.Offset corner : (Iterable<androidx.compose.ui.geometry.Offset>) corners) {
                            long packed = m0.c_2.a(corner);
                            // Each packed offset is split into x and y for MapLibre's conversion
                            // from screen to geographic coordinates.
                            LatLng point = map.getProjection().fromScreenLocation(new PointF(m0.c_2.d(packed), m0.c_2.e(packed)));
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(point, "fromScreenLocation(...)");
                            points.add(point);
                        }
                        // Any throwable raised in the block becomes a Result failure, which maps
                        // to null bounds below.
                        result = builder.includes(points).build();
                    } catch (Throwable e) {
                        result = kotlin.ResultKt.createFailure(e);
                    }
                    bounds = (LatLngBounds) (result instanceof kotlin.Result.Failure ? null : result);
                } else {
                    bounds = null;
                }
            } else {
                bounds = null;
            }
            long tileCount;
            if (bounds != null) {
                GeoNames areas = GeoNames.INSTANCE;
                // tileCount covers zoom levels 0 through 14 inclusive and feeds the size limit
                // below.
                tileCount = GeoNames.countTiles(bounds.latitudeSouth, bounds.longitudeWest, bounds.latitudeNorth, bounds.longitudeEast, 0, 14);
            } else {
                // With no bounds, the count and the estimate are both 0. While online, problem is
                // then null, but Download stays disabled by its own bounds check.
                tileCount = 0L;
            }
            long estimatedBytes;
            if (bounds != null) {
                GeoNames areas = GeoNames.INSTANCE;
                double latitudeSouth = bounds.latitudeSouth;
                double longitudeWest = bounds.longitudeWest;
                double latitudeNorth = bounds.latitudeNorth;
                double longitudeEast = bounds.longitudeEast;
                Long bytesPerTile = (Long) tileBytes.getValue();
                // Zooms 10-14 use the bytes per tile held in tileBytes when it is set, and 60,000
                // bytes otherwise.
                long detailBytes = GeoNames.countTiles(latitudeSouth, longitudeWest, latitudeNorth, longitudeEast, 10, 14)
                        * (bytesPerTile != null ? bytesPerTile.longValue() : 60000L);
                // Zooms 0-9 cost 300,000 bytes per tile, plus a fixed 4,194,304 bytes. For
                // example, 20 tiles at zooms 0-9 and 5,000 at zooms 10-14, with no measured size,
                // give 6,000,000 + 300,000,000 + 4,194,304 = 310,194,304 bytes.
                estimatedBytes = GeoNames.countTiles(latitudeSouth, longitudeWest, latitudeNorth, longitudeEast, 0, 9) * 300000L + detailBytes + 4194304L;
            } else {
                estimatedBytes = 0L;
            }
            GeoNames areas = GeoNames.INSTANCE;
            // The checks run in order, so being offline hides the other two messages, and up to
            // 50,000 tiles pass the size check. The space check needs 314,572,800 bytes on top of
            // the estimate. With the 310,194,304 estimate above, 624,767,104 bytes must be free,
            // so 600,000,000 free bytes gives the space message.
            String problem = !GeoNames.isOnline() ? "No connection right now. Connect to download."
                    : tileCount > 50000L ? "That's too big to save at once. Zoom in to pick a smaller area."
                    : 314572800L + estimatedBytes > freeBytes ? "Not enough free space on this phone for this area." : null;
            LatLng center;
            if (bounds != null) {
                center = bounds.getCenter();
            } else {
                center = null;
            }
            composer.startReplaceGroup(-715837514);
            String boundsKey;
            if (bounds == null) {
                boundsKey = null;
            } else {
                // The four edges are joined with "|" through the LabelFormatter(21) function, with
                // -1 meaning no element limit, into a string that changes whenever a formatted
                // edge changes.
                Iterable edges = kotlin.collections.CollectionsKt.listOf(new Double[]{bounds.latitudeSouth, bounds.longitudeWest,
                        bounds.latitudeNorth, bounds.longitudeEast});
                composer.startReplaceGroup(-862163156);
                Object formatterSlot = composer.rememberedValue();
                if (formatterSlot == empty) {
                    formatterSlot = new LabelFormatter(21);
                    composer.updateRememberedValue(formatterSlot);
                }
                kotlin.jvm.functions.Function1 formatter = (kotlin.jvm.functions.Function1) formatterSlot;
                composer.endReplaceGroup();
                boundsKey = kotlin.collections.CollectionsKt.joinToString(edges, "|", "", "", -1, "...", formatter);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-715832881);
            // RegionNameCoroutine is rebuilt when the bounds or center object changes, and it
            // receives the tileBytes and areaName states.
            boolean areaChanged = composer.changedInstance(bounds) | composer.changedInstance(center);
            Object infoSlot = composer.rememberedValue();
            if (areaChanged || infoSlot == empty) {
                infoSlot = new RegionNameCoroutine(bounds, center, tileBytes, areaName);
                composer.updateRememberedValue(infoSlot);
            }
            kotlin.jvm.functions.Function2 infoEffect = (kotlin.jvm.functions.Function2) infoSlot;
            composer.endReplaceGroup();
            // The effect is keyed on boundsKey rather than on bounds, so it restarts only when the
            // joined, formatted edges change. Moving between null and non-null bounds also changes
            // the key.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(boundsKey, infoEffect, composer, 0);
            // The title prefers areaName's value, then the center rounded to two decimals, then
            // "This area". A center of 48.8566, 2.3522 gives "Area near 48.86, 2.35".
            String title = (String) areaName.getValue();
            if (title == null) {
                if (center != null) {
                    title = String.format(Locale.US, "Area near %.2f, %.2f",
                            Arrays.copyOf(new Object[]{Double.valueOf(center.getLatitude()),
                            Double.valueOf(center.getLongitude())}, 2));
                } else {
                    title = null;
                }
                if (title == null) {
                    title = "This area";
                }
            }
            androidx.compose.ui.Modifier.Companion modifierBase = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier widthLimited = androidx.compose.foundation.layout.c_2.n(modifierBase, 0.0F, 560, 1);
            androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f);
            androidx.compose.ui.Modifier cardWidth = widthLimited.then(fillWidth);
            androidx.compose.foundation.shape.RoundedCornerShape shape = BannerTheme.smallShape;
            // One card modifier is shared by the header card and the details card.
            // BannerTheme.smallShape clips the card and is passed again alongside the border
            // color.
            androidx.compose.ui.Modifier cardModifier = androidx.compose.foundation.layout.b_2.f(Q1.a_2.j(androidx.compose.foundation.a_2.b(androidx.compose.ui.draw.ClipKt.clip(cardWidth,
                    shape), palette.sheet, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape()), 1, BannerTheme.getBorderColor(composer), shape), 14);
            androidx.compose.ui.Modifier fillSize = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1f);
            composer.startReplaceGroup(-715815766);
            Object originCallbackSlot = composer.rememberedValue();
            if (originCallbackSlot == empty) {
                originCallbackSlot = new StateUpdater2(mapOrigin, 8);
                composer.updateRememberedValue(originCallbackSlot);
            }
            kotlin.jvm.functions.Function1 originCallback = (kotlin.jvm.functions.Function1) originCallbackSlot;
            composer.endReplaceGroup();
            // The outer box fills the screen and carries the callback built around mapOrigin, the
            // state whose value offsets the frame rectangle when selection is computed.
            androidx.compose.ui.Modifier boxModifier = androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(fillSize, originCallback);
            androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int boxHash = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier boxMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, boxModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            kotlin.jvm.functions.Function2 setPolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            U.d_2.W(composer, boxPolicy, setPolicy);
            kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            U.d_2.W(composer, boxLocals, setLocals);
            kotlin.jvm.functions.Function2 setHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), boxHash)) {
                r.a_2.f(boxHash, composer, boxHash, setHash);
            }
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
            U.d_2.W(composer, boxMaterialized, setModifier);
            composer.startReplaceGroup(-862141861);
            // The painter is rebuilt when selection changes or when regionId's field at bits 4-6
            // reports a change.
            boolean overlayChanged = composer.changed(selection) | (dirty & 0x70) == 32;
            Object overlaySlot = composer.rememberedValue();
            if (overlayChanged || overlaySlot == empty) {
                overlaySlot = new ArrowCanvasPainter(selection, regionId);
                composer.updateRememberedValue(overlaySlot);
            }
            kotlin.jvm.functions.Function1 drawOverlay = (kotlin.jvm.functions.Function1) overlaySlot;
            composer.endReplaceGroup();
            // The canvas is emitted before the panel column, so the cards are drawn on top of it.
            androidx.compose.foundation.CanvasKt.Canvas(fillSize, drawOverlay, composer, 6);
            // The insets keep the cards clear of the status and navigation bars, and gap pads the
            // column and later the frame.
            androidx.compose.ui.Modifier panelBase = androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.navigationBarsPadding(androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.statusBarsPadding(fillSize));
            float gap = 12;
            androidx.compose.ui.Modifier panelModifier = androidx.compose.foundation.layout.b_2.f(panelBase, gap);
            // Despite its name, alignEnd holds horizontal centering, so the width-capped cards sit
            // centered.
            androidx.compose.ui.Alignment.Horizontal alignEnd = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
            androidx.compose.ui.layout.MeasurePolicy panelPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), alignEnd, composer, 48);
            int panelHash = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap panelLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier panelMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, panelModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            U.d_2.W(composer, panelPolicy, setPolicy);
            U.d_2.W(composer, panelLocals, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), panelHash)) {
                r.a_2.f(panelHash, composer, panelHash, setHash);
            }
            U.d_2.W(composer, panelMaterialized, setModifier);
            F.f_2 headerSpacing = new F.f_2(4);
            androidx.compose.ui.Alignment.Horizontal alignStart = androidx.compose.ui.Alignment.Companion.getStart();
            androidx.compose.ui.layout.MeasurePolicy headerPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(headerSpacing, alignStart, composer, 6);
            int headerHash = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier headerMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, cardModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            U.d_2.W(composer, headerPolicy, setPolicy);
            U.d_2.W(composer, headerLocals, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), headerHash)) {
                r.a_2.f(headerHash, composer, headerHash, setHash);
            }
            U.d_2.W(composer, headerMaterialized, setModifier);
            long headerColor = BannerTheme.getAccentColor(composer);
            long headerSize = androidx.compose.ui.unit.TextUnitKt.getSp(19);
            androidx.compose.ui.text.font.FontWeight bold = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
            R.N0_2.b("Save an area for offline", null, headerColor, headerSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 199686, 0, 131026);
            R.N0_2.b("Move and zoom the map until the box covers the area you need.", null, BannerTheme.getTrackColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(15),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
            // This closes only the header card; the panel column and the outer box stay open.
            composer.endNode();
            // The frame takes all the height left between the two cards through weight 1, with
            // vertical padding of gap. It carries the callback built around boxRect, the state
            // that selection comes from.
            androidx.compose.ui.Modifier frameModifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1f, true).then(fillWidth), 0.0F, gap, 1);
            composer.startReplaceGroup(1026351811);
            Object boxCallbackSlot = composer.rememberedValue();
            if (boxCallbackSlot == empty) {
                boxCallbackSlot = new StateUpdater2(boxRect, 9);
                composer.updateRememberedValue(boxCallbackSlot);
            }
            kotlin.jvm.functions.Function1 boxCallback = (kotlin.jvm.functions.Function1) boxCallbackSlot;
            composer.endReplaceGroup();
            androidx.compose.ui.Modifier frameTracked = androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(frameModifier, boxCallback);
            composer.startReplaceGroup(1026353039);
            Object semanticsSlot = composer.rememberedValue();
            if (semanticsSlot == empty) {
                semanticsSlot = new LabelFormatter(22);
                composer.updateRememberedValue(semanticsSlot);
            }
            kotlin.jvm.functions.Function1 semantics = (kotlin.jvm.functions.Function1) semanticsSlot;
            composer.endReplaceGroup();
            // The frame box has no content or background of its own, and its semantics come from
            // LabelFormatter(22).
            androidx.compose.foundation.layout.BoxKt.Box(androidx.compose.ui.semantics.SemanticsModifierKt.semantics(frameTracked, false, semantics), composer, 0);
            androidx.compose.ui.layout.MeasurePolicy detailsPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(new F.f_2(8), alignStart, composer, 6);
            int detailsHash = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap detailsLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier detailsMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, cardModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            U.d_2.W(composer, detailsPolicy, setPolicy);
            U.d_2.W(composer, detailsLocals, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), detailsHash)) {
                r.a_2.f(detailsHash, composer, detailsHash, setHash);
            }
            U.d_2.W(composer, detailsMaterialized, setModifier);
            R.N0_2.b(title, null, BannerTheme.getAccentColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(18), null, bold, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    null, composer, 199680, 3120, 120786);
            // With no problem, the summary reads like "About <size> · 5,020 map tiles", with %,d
            // grouping thousands by commas under Locale.US. The mobile-data sentence is added only
            // on a metered network. Any problem text replaces the whole summary.
            String summary = problem == null
                    ? "About " + GeoNames.formatSize(estimatedBytes) + " \u00b7 "
                    + String.format(Locale.US, "%,d", Arrays.copyOf(new Object[]{Long.valueOf(tileCount)}, 1)) + " map tiles"
                    + (onMeteredNetwork ? ". You're on mobile data." : "") : problem;
            long summaryColor;
            // Each branch opens its own group key, so switching between problem and normal styling
            // swaps whole groups instead of misaligning the slots.
            if (problem != null) {
                composer.startReplaceGroup(-1432681239);
                summaryColor = BannerTheme.getAccentColor(composer);
            } else {
                composer.startReplaceGroup(-1432680982);
                summaryColor = BannerTheme.getTrackColor(composer);
            }
            composer.endReplaceGroup();
            R.N0_2.b(summary, null, summaryColor, androidx.compose.ui.unit.TextUnitKt.getSp(15), null, problem != null ? androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold() : androidx.compose.ui.text.font.FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 3072, 0, 131026);
            androidx.compose.ui.layout.MeasurePolicy buttonRowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(new F.f_2(10), androidx.compose.ui.Alignment.Companion.getTop(), composer, 6);
            int buttonRowHash = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap buttonRowLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier buttonRowMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifierBase);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            U.d_2.W(composer, buttonRowPolicy, setPolicy);
            U.d_2.W(composer, buttonRowLocals, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), buttonRowHash)) {
                r.a_2.f(buttonRowHash, composer, buttonRowHash, setHash);
            }
            U.d_2.W(composer, buttonRowMaterialized, setModifier);
            // onDone's field moves from bits 7-9 down to 4-6 for the second argument, and
            // regionId's from 4-6 up to 7-9 for the third. The 6 marks the literal label static.
            AppUiUtils.outlinedButton("Cancel", onDone, regionId, androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1f, true), composer, dirty >> 3 & 0x70 | 6 | dirty << 3 & 0x380);
            composer.startReplaceGroup(635243270);
            // PlaceAction is rebuilt when the bounds, context, title or onDone changes. 0x380
            // compared with 256 tests onDone's field for a change.
            boolean downloadChanged = composer.changedInstance(bounds) | composer.changedInstance(context) | composer.changed(title) | (dirty & 0x380) == 256;
            Object downloadSlot = composer.rememberedValue();
            if (downloadChanged || downloadSlot == empty) {
                downloadSlot = new PlaceAction(bounds, onDone, context, title);
                composer.updateRememberedValue(downloadSlot);
            }
            kotlin.jvm.functions.Function0 startDownload = (kotlin.jvm.functions.Function0) downloadSlot;
            composer.endReplaceGroup();
            // The button is enabled only when there is no problem and bounds exist. regionId's
            // field shifts from bits 4-6 up to 10-12 for the fourth argument.
            AppUiUtils.primaryButton("Download", startDownload, androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1f, true), regionId, 0L, problem == null && bounds != null, 0.0F, 0L, composer, dirty << 6 & 0x1c00 | 6,
                    208);
            // These close the button row, the details card, the panel column and the outer box, in
            // reverse order of opening.
            composer.endNode();
            composer.endNode();
            composer.endNode();
            composer.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The hook receives the original arguments and changed mask, so the picker can run
            // again on its own.
            endRestartGroup.updateScope((kotlin.jvm.functions.Function2) new ActionBinder(cam, regionId, onDone, changed, 0));
        }
    }
}
