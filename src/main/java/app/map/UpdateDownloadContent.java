package app.map;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

/**
 * kind 0 draws the download button, kind 1 the update banner body, and any other value a stop
 * button. target's type depends on kind.
 */
public final class UpdateDownloadContent implements w2.e_2 {
    public final int kind;
    public final Object target;
    public final long color;

    public UpdateDownloadContent(Object target, long color, int kind) {
        this.kind = kind;
        this.target = target;
        this.color = color;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        U.S_2 empty = U.l_2.a;
        g0.l_2 modifier = g0.l_2.a;
        int changed = ((Number) obj2).intValue();
        j2.o_2 unit = j2.o_2.a;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                U.p_2 composer = (U.p_2) obj;
                // When the low two bits of changed equal 2 and C() holds, Q() is called instead of
                // drawing anything.
                if ((changed & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    L2.c_2 scope = UpdateManager.scope;
                    String status = UpdateManager.isInstalling() ? r.a_2.c(UpdateManager.progress.g(), "Downloading ", "%") : "Download & update";
                    composer.V(-720020706);
                    Context context = (Context) target;
                    boolean contextChanged = composer.i(context);
                    Object onClickSlot = composer.L();
                    // The click action is cached in the composer slot. It is rebuilt only when the
                    // context changes or the slot is still empty.
                    if (contextChanged || onClickSlot == empty) {
                        onClickSlot = new CheckForUpdatesAction(context, 3);
                        composer.e0(onClickSlot);
                    }
                    w2.a_2 onClick = (w2.a_2) onClickSlot;
                    composer.q(false);
                    // The button stays disabled while an install is in progress. Its label then
                    // shows the progress instead.
                    AppUiUtils.ActionButton(status, onClick, null, this.color, 0L, !UpdateManager.isInstalling(), 0.0f, 0L, composer, 0, 212);
                }
                break;
            case 1:
                U.p_2 composer2 = (U.p_2) obj;
                if ((changed & 3) == 2 && composer2.C()) {
                    composer2.Q();
                } else {
                    F.b_2 arrangement = F.j.a;
                    F.v_2 rowPolicy = F.t_2.a(new F.f_2(10), g0.b_2.q, composer2, 6);
                    int compositeKeyHash = composer2.P;
                    U.i0_2 localMap = composer2.n();
                    g0.o_2 materialized = g0.a_2.d(composer2, modifier);
                    E0.i_2 nodeFactory = E0.j.b;
                    composer2.Y();
                    // When O is set, a new node is created through nodeFactory. Otherwise h0() is
                    // called instead.
                    if (composer2.O) {
                        composer2.m(nodeFactory);
                    } else {
                        composer2.h0();
                    }
                    U.d_2.W(composer2, rowPolicy, E0.j.f);
                    U.d_2.W(composer2, localMap, E0.j.e);
                    E0.h_2 keyHashSetter = E0.j.g;
                    // The composite key hash is written when O is set or when the stored value
                    // differs.
                    if (composer2.O || !x2.l_2.a(composer2.L(), Integer.valueOf(compositeKeyHash))) {
                        r.a_2.f(compositeKeyHash, composer2, compositeKeyHash, keyHashSetter);
                    }
                    U.d_2.W(composer2, materialized, E0.j.d);
                    MapRelease release = (MapRelease) target;
                    // Blank release notes fall back to a fixed message.
                    String text = F2.h_2.a0(release.notes) ? "A new Waypoint update is ready to download and install." : release.notes;
                    R.N0_2.b(text, null, BannerTheme.getTrackColor(composer2), E2.n_2.o(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    composer2.V(1038735692);
                    L2.c_2 scope2 = UpdateManager.scope;
                    // The progress bar and the "Downloading & verifying" line appear only while
                    // installing.
                    if (UpdateManager.isInstalling()) {
                        composer2.V(1038739071);
                        // This progress source is created once per slot and then reused across
                        // recompositions.
                        Object progressSlot = composer2.L();
                        if (progressSlot == empty) {
                            progressSlot = new ActionHandler(6);
                            composer2.e0(progressSlot);
                        }
                        w2.a_2 progressValue = (w2.a_2) progressSlot;
                        composer2.q(false);
                        FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
                        long color = this.color;
                        R.r0_2.a(progressValue, fillElement, color, 0L, 0, 0.0f, null, composer2, 54, 120);
                        R.N0_2.b(r.a_2.c(UpdateManager.progress.g(), "Downloading & verifying SHA-256 · ", "%"), null, color, E2.n_2.o(13), null, S0.k_2.i, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199680, 0, 131026);
                    }
                    composer2.q(false);
                    composer2.q(true);
                }
                break;
            default:
                U.p_2 composer3 = (U.p_2) obj;
                if ((changed & 3) == 2 && composer3.C()) {
                    composer3.Q();
                } else {
                    w2.a_2 onStop = (w2.a_2) target;
                    // A null target draws nothing, so the stop button appears only when a callback
                    // is given.
                    if (onStop != null) {
                        R.t0_2.c(onStop, androidx.compose.foundation.layout.c_2.i(modifier, BannerTheme.buttonSize), false, null, null, c0.f_2.b(30422049, new SayStopButton(this.color, 2), composer3), composer3, 196608);
                    }
                }
                break;
        }
        return unit;
    }
}
