package app.map;

import android.content.Context;
import android.graphics.PointF;
import android.net.ConnectivityManager;

import androidx.compose.foundation.layout.FillElement;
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
 * Composable screens for offline map areas: one row per saved area, the saved-areas card, and the
 * area picker with its size estimate.
 */
public abstract class OfflineScreens {
    /**
     * One saved area row with a title, a status line, a progress bar while incomplete, and Show,
     * Update and Delete buttons. Each parameter owns a 3-bit field of changed, starting at bit 1:
     * item uses bits 1-3, regionId 4-6, onShow 7-9, onUpdate 10-12 and onDelete 13-15. Bit 0 stays
     * with the caller.
     */
    public static final void showDownloadRow(final Area item, final long regionId, final w2.a_2 onShow, final w2.a_2 onUpdate, final w2.a_2 onDelete, U.p_2 composer, final int changed) {
        x2.l_2.e(item, "a");
        x2.l_2.e(onShow, "onShow");
        x2.l_2.e(onUpdate, "onUpdate");
        x2.l_2.e(onDelete, "onDelete");
        composer.X(-2142443554);
        int dirty;
        // A zero field means the caller did not say. Comparing the argument with the stored value
        // then records 4 when it changed and 2 when it did not.
        if ((changed & 6) == 0) {
            dirty = (composer.g(item) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(regionId) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.i(onShow) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.i(onUpdate) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.i(onDelete) ? 16384 : 8192;
        }
        // 0x2493 picks bit 0 and the "unchanged" bit of every field. 9362 (0x2492) requires all
        // five arguments unchanged and bit 0 clear. Only then is the body left unbuilt.
        if ((dirty & 0x2493) == 9362 && composer.C()) {
            composer.Q();
        } else {
            Palette palette = (Palette) composer.l(BannerTheme.LocalColors);
            composer.V(-962904869);
            // Keyed on item.id, so an armed delete confirmation goes back to false when the row is
            // reused for another area.
            boolean idChanged = composer.f(item.id);
            Object confirmSlot = composer.L();
            U.S_2 empty = U.l_2.a;
            if (idChanged || confirmSlot == empty) {
                confirmSlot = U.d_2.O(Boolean.FALSE, U.S_2.j);
                composer.e0(confirmSlot);
            }
            U.Q0_2 confirm = (U.X_2) confirmSlot;
            composer.q(false);
            g0.l_2 modifierBase = g0.l_2.a;
            FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
            g0.o_2 columnModifier = androidx.compose.foundation.layout.b_2.j(fillWidth, 0.0F, 4, 0.0F, 0.0F, 13);
            F.v_2 columnPolicy = F.t_2.a(F.j.c, g0.b_2.q, composer, 0);
            int columnHash = composer.P;
            U.i0_2 columnLocals = composer.n();
            g0.o_2 columnMaterialized = g0.a_2.d(composer, columnModifier);
            E0.k_2.a.getClass();
            E0.i_2 nodeFactory = E0.j.b;
            composer.Y();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.h0();
            }
            E0.h_2 setPolicy = E0.j.f;
            U.d_2.W(composer, columnPolicy, setPolicy);
            E0.h_2 setLocals = E0.j.e;
            U.d_2.W(composer, columnLocals, setLocals);
            E0.h_2 setHash = E0.j.g;
            if (composer.O || !x2.l_2.a(composer.L(), columnHash)) {
                r.a_2.f(columnHash, composer, columnHash, setHash);
            }
            E0.h_2 setModifier = E0.j.d;
            U.d_2.W(composer, columnMaterialized, setModifier);
            long titleColor = BannerTheme.getAccentColor(composer);
            long titleSize = E2.n_2.o(17);
            S0.k_2 medium = S0.k_2.i;
            R.N0_2.b(item.name, null, titleColor, titleSize, null, medium, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 199680,
                    3120, 120786);
            OfflineAreas areas = OfflineAreas.INSTANCE;
            boolean online = OfflineAreas.isOnline();
            boolean complete = item.complete;
            long size = item.sizeBytes;
            String status;
            // Status depends on complete first, then on connectivity. For example, 42% done while
            // offline reads "Paused at 42% until you're back online".
            if (complete) {
                String sizeText = OfflineAreas.formatSize(size);
                String savedDate = new SimpleDateFormat("MMM d, yyyy", Locale.US).format(new Date(item.savedAt));
                status = new StringBuilder().append(sizeText).append(" \u00b7 saved ").append(savedDate).toString();
            } else if (!online) {
                status = r.a_2.c(item.percentDone(), "Paused at ", "% until you're back online");
            } else {
                int percent = item.percentDone();
                String sizeText = OfflineAreas.formatSize(size);
                status = new StringBuilder("Downloading ").append(percent).append("% \u00b7 ").append(sizeText).toString();
            }
            R.N0_2.b(status, null, BannerTheme.getTrackColor(composer), E2.n_2.o(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3072, 0, 131058);
            composer.V(1429840747);
            // The progress bar exists only while the download is incomplete.
            if (!complete) {
                composer.V(1429841922);
                // (dirty & 0xe) == 4 means item was marked changed, which forces a new progress
                // action for the new item.
                boolean itemChanged = (dirty & 0xe) == 4;
                Object progressSlot = composer.L();
                if (itemChanged || progressSlot == empty) {
                    progressSlot = new ProgressAction(item, 0);
                    composer.e0(progressSlot);
                }
                w2.a_2 progress = (w2.a_2) progressSlot;
                composer.q(false);
                // Shifting left by 3 moves regionId's field from bits 4-6 to bits 7-9, the
                // callee's third argument. 0x30 fills the second argument's field.
                R.r0_2.a(progress, androidx.compose.foundation.layout.b_2.j(fillWidth, 0.0F, 8, 10, 0.0F, 9), regionId, palette.progressTrack, 0, 0.0F,
                        null, composer, dirty << 3 & 0x380 | 0x30, 112);
            }
            composer.q(false);
            g0.f_2 centerVertically = g0.b_2.o;
            F.n0_2 rowPolicy = F.l0_2.b(F.j.a, centerVertically, composer, 48);
            int rowHash = composer.P;
            U.i0_2 rowLocals = composer.n();
            g0.o_2 rowMaterialized = g0.a_2.d(composer, modifierBase);
            composer.Y();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.h0();
            }
            U.d_2.W(composer, rowPolicy, setPolicy);
            U.d_2.W(composer, rowLocals, setLocals);
            if (composer.O || !x2.l_2.a(composer.L(), rowHash)) {
                r.a_2.f(rowHash, composer, rowHash, setHash);
            }
            U.d_2.W(composer, rowMaterialized, setModifier);
            // regionId is actionButton's second argument as well, so its field stays at bits 4-6.
            // The 6 marks the literal label in the first field.
            int colorFlags = dirty & 0x70;
            int buttonFlags = colorFlags | 6;
            // onShow's field already sits at bits 7-9, which is the callee's third argument.
            AppUiUtils.actionButton("Show", regionId, onShow, null, false, composer, buttonFlags | dirty & 0x380, 24);
            composer.V(1919204485);
            if (complete) {
                // onUpdate's field moves down from bits 10-12 to bits 7-9. Update is shown only
                // for complete areas and is enabled only while online.
                AppUiUtils.actionButton("Update", regionId, onUpdate, null, OfflineAreas.isOnline(), composer, buttonFlags | dirty >> 3 & 0x380, 8);
            }
            composer.q(false);
            F.c_2.b(composer, F.o0_2.a());
            // The first tap arms confirm, which relabels the button. Otherwise the label depends
            // on whether the download finished.
            String deleteLabel = ((Boolean) confirm.getValue()).booleanValue() ? "Tap again to delete" : complete ? "Delete" : "Cancel";
            composer.V(1919211913);
            // Rebuilt when the confirm state changed, the item was marked changed (field value 4),
            // or onDelete was marked changed (bits 13-15 equal 16384).
            boolean deleteChanged = composer.g(confirm) | (dirty & 0xe) == 4 | (dirty & 0xe000) == 16384;
            Object deleteSlot = composer.L();
            if (deleteChanged || deleteSlot == empty) {
                deleteSlot = new ActionTask(item, onDelete, confirm, 7);
                composer.e0(deleteSlot);
            }
            w2.a_2 deleteAction = (w2.a_2) deleteSlot;
            composer.q(false);
            // No label flag is passed here because the label is not a literal and the action is
            // built locally.
            AppUiUtils.actionButton(deleteLabel, regionId, deleteAction, null, false, composer, colorFlags, 24);
            composer.q(true);
            composer.q(true);
        }
        U.m0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            // The restart captures the caller's original changed flags, not dirty, so the next run
            // recomputes them.
            endRestartGroup.d = new RecomposeBlock(item, regionId, onShow, onUpdate, onDelete, changed);
        }
    }

    /**
     * Card listing saved areas, with a button to pick a new one. The field at bits 1-3 is unused
     * here: cam starts at bits 4-6, then regionId, onPick and onClose.
     */
    public static final void showSavedAreas(final MapCameraState cam, final long regionId, final w2.a_2 onPick, final w2.a_2 onClose, U.p_2 composer, final int changed) {
        x2.l_2.e(cam, "cam");
        x2.l_2.e(onPick, "onPick");
        x2.l_2.e(onClose, "onClose");
        composer.X(-1287155805);
        int flags;
        if ((changed & 0x30) == 0) {
            flags = (composer.i(cam) ? 32 : 16) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.f(regionId) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composer.i(onPick) ? 2048 : 1024;
        }
        int dirty = (changed & 0x6000) == 0 ? flags | (composer.i(onClose) ? 16384 : 8192) : flags;
        // 0x2491 leaves out bits 1-3 because no parameter owns them. 9360 needs cam, regionId,
        // onPick and onClose all unchanged, with bit 0 clear.
        if ((dirty & 0x2491) == 9360 && composer.C()) {
            composer.Q();
        } else {
            Context context = (Context) composer.l(AndroidCompositionLocals_androidKt.b);
            OfflineAreas areas = OfflineAreas.INSTANCE;
            List savedAreas = OfflineAreas.getSavedAreas();
            AppUiUtils.infoCard("Saved areas",
                    "Saved areas show the map with no signal, on the phone and in Android Auto. Search, traffic and new routes still need a connection. Your saved routes work offline too.",
                    c0.f_2.b(-356974432, new SavedAreasContent(savedAreas, regionId, onClose, cam, context), composer), composer, 438, 0);
            // onPick moves from bits 10-12 to 4-6, its second argument. regionId moves from bits
            // 7-9 to 10-12, its fourth argument. 0x186 flags the literal label and the fixed width
            // modifier. The button is enabled only while online.
            AppUiUtils.filledButton("Pick an area to save", onPick, androidx.compose.foundation.layout.c_2.a, regionId, 0L, OfflineAreas.isOnline(), 0.0F, 0L, composer,
                    dirty >> 6 & 0x70 | 0x186 | dirty << 3 & 0x1c00, 208);
            R.N0_2.b(OfflineAreas.isOnline()
                    ? "Map data downloads from OpenFreeMap, the same server that sends the map now. Saved areas stay on this phone until you delete them."
                    : "You're offline. Saved areas still show on the map, and downloads pick up again when you're back online.",
                    null, BannerTheme.getTrackColor(composer), E2.n_2.o(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    3072, 0, 131058);
        }
        U.m0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new SettingsRowLambda(cam, regionId, onPick, onClose, changed);
        }
    }

    /**
     * Area picker. The user frames an area by moving the map under a fixed box. The box's bounds
     * give the tile count, a size estimate and a name. Download is enabled only when there is no
     * problem and the bounds are known.
     */
    public static final void showDownloadArea(final MapCameraState cam, final long regionId, final w2.a_2 onDone, U.p_2 composer, final int changed) {
        x2.l_2.e(cam, "cam");
        x2.l_2.e(onDone, "onDone");
        composer.X(-1268162475);
        int flags;
        if ((changed & 6) == 0) {
            flags = (composer.i(cam) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.f(regionId) ? 32 : 16;
        }
        int dirty = (changed & 0x180) == 0 ? flags | (composer.i(onDone) ? 256 : 128) : flags;
        // 0x93 checks bit 0 and the unchanged bits of cam, regionId and onDone. 146 (0x92) means
        // all three are unchanged and bit 0 is clear.
        if ((dirty & 0x93) == 146 && composer.C()) {
            composer.Q();
        } else {
            Context context = (Context) composer.l(AndroidCompositionLocals_androidKt.b);
            Palette palette = (Palette) composer.l(BannerTheme.LocalColors);
            composer.V(-715880590);
            Object originSlot = composer.L();
            U.S_2 empty = U.l_2.a;
            U.S_2 policy = U.S_2.j;
            // These states have no keys. The origin, box, name and per-tile size persist for as
            // long as this screen stays composed.
            if (originSlot == empty) {
                originSlot = U.d_2.O(new m0.c_2(0L), policy);
                composer.e0(originSlot);
            }
            U.X_2 mapOrigin = (U.X_2) originSlot;
            Object boxSlot = A.S_2.i(composer, false, -715878798);
            if (boxSlot == empty) {
                boxSlot = U.d_2.O(null, policy);
                composer.e0(boxSlot);
            }
            U.X_2 boxRect = (U.X_2) boxSlot;
            Object nameSlot = A.S_2.i(composer, false, -715876972);
            if (nameSlot == empty) {
                nameSlot = U.d_2.O(null, policy);
                composer.e0(nameSlot);
            }
            U.X_2 areaName = (U.X_2) nameSlot;
            Object tileSlot = A.S_2.i(composer, false, -715875118);
            if (tileSlot == empty) {
                tileSlot = U.d_2.O(null, policy);
                composer.e0(tileSlot);
            }
            U.X_2 tileBytes = (U.X_2) tileSlot;
            Object freeSlot = A.S_2.i(composer, false, -715873296);
            // Free space is read once, on first composition, and is not refreshed while the screen
            // stays up. A throwing read falls back to 0, which then fails the space check below.
            if (freeSlot == empty) {
                Object usable;
                try {
                    usable = context.getFilesDir().getUsableSpace();
                } catch (Throwable e) {
                    usable = Q1.a_2.q(e);
                }
                Long zero = 0L;
                freeSlot = ((Number) (usable instanceof j2.i_2 ? zero : usable)).longValue();
                composer.e0(freeSlot);
            }
            long freeBytes = ((Number) freeSlot).longValue();
            composer.q(false);
            composer.V(-715870393);
            Object meteredSlot = composer.L();
            // Also read once. A failure, including a missing service, counts as not metered. The
            // mobile-data note is then left out rather than the download being blocked.
            if (meteredSlot == empty) {
                Object metered;
                try {
                    metered = context.getSystemService(ConnectivityManager.class).isActiveNetworkMetered();
                } catch (Throwable e) {
                    metered = Q1.a_2.q(e);
                }
                Boolean notMetered = Boolean.FALSE;
                meteredSlot = (Boolean) (metered instanceof j2.i_2 ? notMetered : metered);
                composer.e0(meteredSlot);
            }
            boolean onMeteredNetwork = (Boolean) meteredSlot;
            composer.q(false);
            j2.o_2 unit = j2.o_2.a;
            composer.V(-715865467);
            boolean camChanged = composer.i(cam);
            Object cameraEffectSlot = composer.L();
            if (camChanged || cameraEffectSlot == empty) {
                cameraEffectSlot = new ResetCameraTask(cam, null);
                composer.e0(cameraEffectSlot);
            }
            w2.e_2 cameraEffect = (w2.e_2) cameraEffectSlot;
            composer.q(false);
            U.d_2.e(composer, unit, cameraEffect);
            m0.d_2 box = (m0.d_2) boxRect.getValue();
            m0.d_2 selection;
            // With no box measured there is no selection, and everything derived below falls to
            // null or zero.
            if (box != null) {
                // Flipping both sign bits negates the origin, moving the box into map coordinates
                selection = box.h(((m0.c_2) mapOrigin.getValue()).a ^ 0x8000000080000000L);
            } else {
                selection = null;
            }
            cam.cameraChanges.g();
            LatLngBounds bounds;
            if (selection != null) {
                float bottom = selection.d;
                float right = selection.c;
                float top = selection.b;
                float left = selection.a;
                MapLibreMap map = cam.map;
                // There are no bounds until the map exists.
                if (map != null) {
                    Object result;
                    try {
                        // All four corners are projected and included, so a rotated or tilted map
                        // still gets bounds covering the whole box. Any projection failure leaves
                        // bounds null.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        long topLeft = com.google.android.gms.internal.play_billing.y0_2.a(left, top);
                        m0.c_2 topLeftPoint = new m0.c_2(topLeft);
                        long topRight = com.google.android.gms.internal.play_billing.y0_2.a(right, top);
                        m0.c_2 topRightPoint = new m0.c_2(topRight);
                        long bottomLeft = com.google.android.gms.internal.play_billing.y0_2.a(left, bottom);
                        m0.c_2 bottomLeftPoint = new m0.c_2(bottomLeft);
                        long bottomRight = com.google.android.gms.internal.play_billing.y0_2.a(right, bottom);
                        Iterable corners = (Iterable) k2.m_2.H(new m0.c_2[]{topLeftPoint, topRightPoint, bottomLeftPoint, new m0.c_2(bottomRight)});
                        ArrayList<LatLng> points = new ArrayList<>(k2.n_2.N(corners));
                        for (m0.c_2 corner : (Iterable<m0.c_2>) corners) {
                            long packed = corner.a;
                            LatLng point = map.getProjection().fromScreenLocation(new PointF(m0.c_2.d(packed), m0.c_2.e(packed)));
                            x2.l_2.d(point, "fromScreenLocation(...)");
                            points.add(point);
                        }
                        result = builder.includes(points).build();
                    } catch (Throwable e) {
                        result = Q1.a_2.q(e);
                    }
                    bounds = (LatLngBounds) (result instanceof j2.i_2 ? null : result);
                } else {
                    bounds = null;
                }
            } else {
                bounds = null;
            }
            long tileCount;
            if (bounds != null) {
                OfflineAreas areas = OfflineAreas.INSTANCE;
                // Counts every tile from zoom 0 to 14. The 50,000 limit applies to this total.
                tileCount = OfflineAreas.countTiles(bounds.latitudeSouth, bounds.longitudeWest, bounds.latitudeNorth, bounds.longitudeEast, 0, 14);
            } else {
                tileCount = 0L;
            }
            long estimatedBytes;
            if (bounds != null) {
                OfflineAreas areas = OfflineAreas.INSTANCE;
                double latitudeSouth = bounds.latitudeSouth;
                double longitudeWest = bounds.longitudeWest;
                double latitudeNorth = bounds.latitudeNorth;
                double longitudeEast = bounds.longitudeEast;
                Long bytesPerTile = (Long) tileBytes.getValue();
                // Zoom 10-14 tiles use the measured bytes per tile once known, else 60,000. Zoom
                // 0-9 tiles count 300,000 each, and 4,194,304 (4 MiB) is added on top. For
                // example, 1,000 detail tiles and 20 low tiles give 60,000,000 + 6,000,000 +
                // 4,194,304 = 70,194,304 bytes.
                long detailBytes = OfflineAreas.countTiles(latitudeSouth, longitudeWest, latitudeNorth, longitudeEast, 10, 14)
                        * (bytesPerTile != null ? bytesPerTile.longValue() : 60000L);
                estimatedBytes = OfflineAreas.countTiles(latitudeSouth, longitudeWest, latitudeNorth, longitudeEast, 0, 9) * 300000L + detailBytes + 4194304L;
            } else {
                estimatedBytes = 0L;
            }
            OfflineAreas areas = OfflineAreas.INSTANCE;
            // Checked in this order, so being offline takes precedence over size. The space check
            // keeps 314,572,800 bytes (300 MiB) free beyond the estimate, so the example above
            // needs 384,767,104 free bytes.
            String problem = !OfflineAreas.isOnline() ? "No connection right now. Connect to download."
                    : tileCount > 50000L ? "That's too big to save at once. Zoom in to pick a smaller area."
                    : 314572800L + estimatedBytes > freeBytes ? "Not enough free space on this phone for this area." : null;
            LatLng center;
            if (bounds != null) {
                center = bounds.getCenter();
            } else {
                center = null;
            }
            composer.V(-715837514);
            String boundsKey;
            // The key is the four edges joined with "|", or null with no bounds. The info effect
            // restarts only when this text changes.
            if (bounds == null) {
                boundsKey = null;
            } else {
                Iterable edges = (Iterable) k2.m_2.H(new Double[]{bounds.latitudeSouth, bounds.longitudeWest,
                        bounds.latitudeNorth, bounds.longitudeEast});
                composer.V(-862163156);
                Object formatterSlot = composer.L();
                if (formatterSlot == empty) {
                    formatterSlot = new UiLambda(21);
                    composer.e0(formatterSlot);
                }
                w2.c_2 formatter = (w2.c_2) formatterSlot;
                composer.q(false);
                boundsKey = k2.l_2.c0(edges, "|", null, null, formatter, 30);
            }
            composer.q(false);
            composer.V(-715832881);
            // The effect object is rebuilt on new bounds or a new center, but it restarts only
            // when the key changes.
            boolean areaChanged = composer.i(bounds) | composer.i(center);
            Object infoSlot = composer.L();
            if (areaChanged || infoSlot == empty) {
                infoSlot = new AreaInfoEffect(bounds, center, tileBytes, areaName, null);
                composer.e0(infoSlot);
            }
            w2.e_2 infoEffect = (w2.e_2) infoSlot;
            composer.q(false);
            U.d_2.e(composer, boundsKey, infoEffect);
            String title = (String) areaName.getValue();
            // A name from the info effect wins. Otherwise the center is used with two decimals in
            // US format, so 48.8566, 2.3522 gives "Area near 48.86, 2.35". With no center either,
            // the title is "This area".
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
            g0.l_2 modifierBase = g0.l_2.a;
            g0.o_2 widthLimited = androidx.compose.foundation.layout.c_2.n(modifierBase, 0.0F, 560, 1);
            FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
            g0.o_2 cardWidth = widthLimited.e(fillWidth);
            I.d_2 shape = BannerTheme.smallShape;
            g0.o_2 cardModifier = androidx.compose.foundation.layout.b_2.f(Q1.a_2.j(androidx.compose.foundation.a_2.b(a.a_2.k(cardWidth,
                    shape), palette.surface, n0.K_2.a_3), 1, BannerTheme.getBorderColor(composer), shape), 14);
            FillElement fillSize = androidx.compose.foundation.layout.c_2.c;
            composer.V(-715815766);
            Object originCallbackSlot = composer.L();
            if (originCallbackSlot == empty) {
                // This is the only place mapOrigin is passed on, and the box offset above depends
                // on it.
                originCallbackSlot = new LayoutCallback(mapOrigin, 8);
                composer.e0(originCallbackSlot);
            }
            w2.c_2 originCallback = (w2.c_2) originCallbackSlot;
            composer.q(false);
            g0.o_2 boxModifier = androidx.compose.ui.layout.a_2.d(fillSize, originCallback);
            C0.J_2 boxPolicy = F.n_2.e(g0.b_2.e, false);
            int boxHash = composer.P;
            U.i0_2 boxLocals = composer.n();
            g0.o_2 boxMaterialized = g0.a_2.d(composer, boxModifier);
            E0.k_2.a.getClass();
            E0.i_2 nodeFactory = E0.j.b;
            composer.Y();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.h0();
            }
            E0.h_2 setPolicy = E0.j.f;
            U.d_2.W(composer, boxPolicy, setPolicy);
            E0.h_2 setLocals = E0.j.e;
            U.d_2.W(composer, boxLocals, setLocals);
            E0.h_2 setHash = E0.j.g;
            if (composer.O || !x2.l_2.a(composer.L(), boxHash)) {
                r.a_2.f(boxHash, composer, boxHash, setHash);
            }
            E0.h_2 setModifier = E0.j.d;
            U.d_2.W(composer, boxMaterialized, setModifier);
            composer.V(-862141861);
            // Redrawn when the selection changed or regionId was marked changed (field value 32).
            boolean overlayChanged = composer.g(selection) | (dirty & 0x70) == 32;
            Object overlaySlot = composer.L();
            if (overlayChanged || overlaySlot == empty) {
                overlaySlot = new BoxOverlayDrawer(selection, regionId);
                composer.e0(overlaySlot);
            }
            w2.c_2 drawOverlay = (w2.c_2) overlaySlot;
            composer.q(false);
            X2.d_2.a(fillSize, drawOverlay, composer, 6);
            g0.o_2 panelBase = F.c_2.i(F.c_2.j(fillSize));
            float gap = 12;
            g0.o_2 panelModifier = androidx.compose.foundation.layout.b_2.f(panelBase, gap);
            g0.e_2 alignEnd = g0.b_2.r;
            F.v_2 panelPolicy = F.t_2.a(F.j.c, alignEnd, composer, 48);
            int panelHash = composer.P;
            U.i0_2 panelLocals = composer.n();
            g0.o_2 panelMaterialized = g0.a_2.d(composer, panelModifier);
            composer.Y();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.h0();
            }
            U.d_2.W(composer, panelPolicy, setPolicy);
            U.d_2.W(composer, panelLocals, setLocals);
            if (composer.O || !x2.l_2.a(composer.L(), panelHash)) {
                r.a_2.f(panelHash, composer, panelHash, setHash);
            }
            U.d_2.W(composer, panelMaterialized, setModifier);
            F.f_2 headerSpacing = new F.f_2(4);
            g0.e_2 alignStart = g0.b_2.q;
            F.v_2 headerPolicy = F.t_2.a(headerSpacing, alignStart, composer, 6);
            int headerHash = composer.P;
            U.i0_2 headerLocals = composer.n();
            g0.o_2 headerMaterialized = g0.a_2.d(composer, cardModifier);
            composer.Y();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.h0();
            }
            U.d_2.W(composer, headerPolicy, setPolicy);
            U.d_2.W(composer, headerLocals, setLocals);
            if (composer.O || !x2.l_2.a(composer.L(), headerHash)) {
                r.a_2.f(headerHash, composer, headerHash, setHash);
            }
            U.d_2.W(composer, headerMaterialized, setModifier);
            long headerColor = BannerTheme.getAccentColor(composer);
            long headerSize = E2.n_2.o(19);
            S0.k_2 bold = S0.k_2.j;
            R.N0_2.b("Save an area for offline", null, headerColor, headerSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 199686, 0, 131026);
            R.N0_2.b("Move and zoom the map until the box covers the area you need.", null, BannerTheme.getTrackColor(composer), E2.n_2.o(15),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
            composer.q(true);
            g0.o_2 frameModifier = androidx.compose.foundation.layout.b_2.h(F.w_2.a.a(true).e(fillWidth), 0.0F, gap, 1);
            composer.V(1026351811);
            Object boxCallbackSlot = composer.L();
            if (boxCallbackSlot == empty) {
                // The measured frame goes into boxRect, which drives the selection and the whole
                // estimate above.
                boxCallbackSlot = new LayoutCallback(boxRect, 9);
                composer.e0(boxCallbackSlot);
            }
            w2.c_2 boxCallback = (w2.c_2) boxCallbackSlot;
            composer.q(false);
            g0.o_2 frameTracked = androidx.compose.ui.layout.a_2.d(frameModifier, boxCallback);
            composer.V(1026353039);
            Object semanticsSlot = composer.L();
            if (semanticsSlot == empty) {
                semanticsSlot = new UiLambda(22);
                composer.e0(semanticsSlot);
            }
            w2.c_2 semantics = (w2.c_2) semanticsSlot;
            composer.q(false);
            F.n_2.a(0, composer, L0.j.a(frameTracked, false, semantics));
            F.v_2 detailsPolicy = F.t_2.a(new F.f_2(8), alignStart, composer, 6);
            int detailsHash = composer.P;
            U.i0_2 detailsLocals = composer.n();
            g0.o_2 detailsMaterialized = g0.a_2.d(composer, cardModifier);
            composer.Y();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.h0();
            }
            U.d_2.W(composer, detailsPolicy, setPolicy);
            U.d_2.W(composer, detailsLocals, setLocals);
            if (composer.O || !x2.l_2.a(composer.L(), detailsHash)) {
                r.a_2.f(detailsHash, composer, detailsHash, setHash);
            }
            U.d_2.W(composer, detailsMaterialized, setModifier);
            R.N0_2.b(title, null, BannerTheme.getAccentColor(composer), E2.n_2.o(18), null, bold, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    null, composer, 199680, 3120, 120786);
            // With no problem, the tile count uses US grouping, so 12345 shows as "12,345", and a
            // metered network adds a note. A problem replaces the summary and is drawn in the
            // accent color with a heavier weight.
            String summary = problem == null
                    ? "About " + OfflineAreas.formatSize(estimatedBytes) + " \u00b7 "
                    + String.format(Locale.US, "%,d", Arrays.copyOf(new Object[]{Long.valueOf(tileCount)}, 1)) + " map tiles"
                    + (onMeteredNetwork ? ". You're on mobile data." : "") : problem;
            long summaryColor;
            if (problem != null) {
                composer.V(-1432681239);
                summaryColor = BannerTheme.getAccentColor(composer);
            } else {
                composer.V(-1432680982);
                summaryColor = BannerTheme.getTrackColor(composer);
            }
            composer.q(false);
            R.N0_2.b(summary, null, summaryColor, E2.n_2.o(15), null, problem != null ? S0.k_2.i : S0.k_2.g, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 3072, 0, 131026);
            F.n0_2 buttonRowPolicy = F.l0_2.b(new F.f_2(10), g0.b_2.n, composer, 6);
            int buttonRowHash = composer.P;
            U.i0_2 buttonRowLocals = composer.n();
            g0.o_2 buttonRowMaterialized = g0.a_2.d(composer, modifierBase);
            composer.Y();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.h0();
            }
            U.d_2.W(composer, buttonRowPolicy, setPolicy);
            U.d_2.W(composer, buttonRowLocals, setLocals);
            if (composer.O || !x2.l_2.a(composer.L(), buttonRowHash)) {
                r.a_2.f(buttonRowHash, composer, buttonRowHash, setHash);
            }
            U.d_2.W(composer, buttonRowMaterialized, setModifier);
            // onDone moves from bits 7-9 to 4-6, and regionId from bits 4-6 to 7-9. The 6 flags
            // the literal label.
            AppUiUtils.outlinedButton("Cancel", onDone, regionId, F.o0_2.a(), composer, dirty >> 3 & 0x70 | 6 | dirty << 3 & 0x380);
            composer.V(635243270);
            // Rebuilt on new bounds, context or title, or when onDone was marked changed (field
            // value 256).
            boolean downloadChanged = composer.i(bounds) | composer.i(context) | composer.g(title) | (dirty & 0x380) == 256;
            Object downloadSlot = composer.L();
            if (downloadChanged || downloadSlot == empty) {
                downloadSlot = new StartDownloadAction(bounds, onDone, context, title);
                composer.e0(downloadSlot);
            }
            w2.a_2 startDownload = (w2.a_2) downloadSlot;
            composer.q(false);
            // Enabled only with no problem and known bounds. regionId moves from bits 4-6 to
            // 10-12.
            AppUiUtils.filledButton("Download", startDownload, F.o0_2.a(), regionId, 0L, problem == null && bounds != null, 0.0F, 0L, composer, dirty << 6 & 0x1c00 | 6,
                    208);
            composer.q(true);
            composer.q(true);
            composer.q(true);
            composer.q(true);
        }
        U.m0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ActionBinder(cam, regionId, onDone, changed, 0);
        }
    }
}
