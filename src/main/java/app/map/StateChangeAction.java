package app.map;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.renvovo.map.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.maps.MapView;

/**
 * One callback whose behaviour depends on mode. receiver, argument and value are cast to a
 * different type in each branch, so the caller must pass the pair that matches the mode, or a
 * ClassCastException follows.
 */
public final class StateChangeAction implements w2.c_2 {
    public final int mode;
    public final Object receiver;
    public final Object argument;

    public StateChangeAction(Object receiver, int mode, Object argument) {
        this.mode = mode;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object h(Object value) {
        j2.o_2 unit = j2.o_2.a;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.mode) {
            case 0:
                Integer state = (Integer) value;
                int activityMode = MainActivity.MODE;
                // State 2 shows the overlay view and hides the content behind it from accessibility services.
                boolean showOverlay = state != null && state.intValue() == 2;
                View view = (F0.u0_2) argument;
                view.setVisibility(showOverlay ? View.VISIBLE : View.GONE);
                MainActivity activity = (MainActivity) receiver;
                // Only the first child of the content root changes its accessibility importance.
                // With no child, the overlay still shows but nothing behind it is hidden.
                View childAt = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                if (childAt != null) {
                    // Any state other than 2, including null, restores AUTO, so the content behind
                    // becomes reachable again once the overlay goes.
                    childAt.setImportantForAccessibility(showOverlay
                            ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                            : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                }
                // Runs only when the overlay appears. Hiding it leaves focus alone. Clearing focus
                // first keeps no view in the hidden content focused while the overlay covers it.
                if (showOverlay) {
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        currentFocus.clearFocus();
                    }
                    Window window = activity.getWindow();
                    c2.e_2 keyboardController = new c2.e_2(view);
                    int sdk = Build.VERSION.SDK_INT;
                    (sdk >= 35 ? new o1.Q_2(window, keyboardController) : sdk >= 30 ? new o1.P(window, keyboardController) : new o1.O(window, keyboardController)).r();
                }
                return unit;
            case 1:
                x2.l_2.e((U.F_2) value, "$this$DisposableEffect");
                B1.c_2 observer = new B1.c_2(2, (MapView) argument);
                androidx.lifecycle.q_2 lifecycle = (androidx.lifecycle.q_2) receiver;
                lifecycle.a(observer);
                // The returned A.P is built from the same lifecycle and observer instances
                // registered above, so those two must stay the same objects.
                return new A.P(lifecycle, 7, observer);
            // colors must hold at least four entries, since indexes 0 to 3 are read. A shorter
            // list throws IndexOutOfBoundsException.
            case 2:
                p0.d_2 drawScope = (p0.d_2) value;
                x2.l_2.e(drawScope, "$this$Canvas");
                ArrayList colors = (ArrayList) receiver;
                p0.d_2.E(drawScope, ((n0.t_2) colors.get(0)).a, 0L, 0L, null, 126);
                drawScope.G(((n0.t_2) colors.get(1)).a, com.google.android.gms.internal.play_billing.y0_2.a((-m0.f_2.d(drawScope.e())) * 0.25f, m0.f_2.b(drawScope.e()) * 0.55f), k2.A_2.c(m0.f_2.d(drawScope.e()) * 0.7f, m0.f_2.b(drawScope.e()) * 0.7f), 1.0f, p0.g_2.a, null, 3);
                // With d(e()) = 200 and b(e()) = 100, fraction 0.3 gives a first line from (60, 0)
                // to (84, 100) and a second from (0, 30) to (200, 20).
                for (Number number : (List<Number>) k2.m_2.H(new Float[]{0.3f, 0.62f})) {
                    float fraction = number.floatValue();
                    long lineColor = ((n0.t_2) colors.get(2)).a;
                    long lineStart = com.google.android.gms.internal.play_billing.y0_2.a(m0.f_2.d(drawScope.e()) * fraction, 0.0f);
                    long lineEnd = com.google.android.gms.internal.play_billing.y0_2.a(m0.f_2.d(drawScope.e()) * (fraction + 0.12f), m0.f_2.b(drawScope.e()));
                    float strokeWidth = 3;
                    p0.d_2.j(drawScope, lineColor, lineStart, lineEnd, drawScope.M(strokeWidth), 0, 496);
                    p0.d_2.j(drawScope, ((n0.t_2) colors.get(2)).a, com.google.android.gms.internal.play_billing.y0_2.a(0.0f, m0.f_2.b(drawScope.e()) * fraction), com.google.android.gms.internal.play_billing.y0_2.a(m0.f_2.d(drawScope.e()), m0.f_2.b(drawScope.e()) * (fraction - 0.1f)), drawScope.M(strokeWidth), 0, 496);
                }
                // With the same 200 by 100 numbers this runs from (0, 95) to (200, 10), drawn at
                // width M(6).
                p0.d_2.j(drawScope, ((n0.t_2) colors.get(3)).a, com.google.android.gms.internal.play_billing.y0_2.a(0.0f, m0.f_2.b(drawScope.e()) * 0.95f), com.google.android.gms.internal.play_billing.y0_2.a(m0.f_2.d(drawScope.e()), m0.f_2.b(drawScope.e()) * 0.1f), drawScope.M(6), 1, 480);
                n0.h_2 path = n0.K_2.h();
                float startX = m0.f_2.d(drawScope.e()) * 0.12f;
                float startY = m0.f_2.b(drawScope.e()) * 0.2f;
                path.a.moveTo(startX, startY);
                // The curve starts at 0.12 and 0.2 of d and b and ends at 0.9 and 0.72. Its colour
                // comes from the MapStyle, not from the list.
                path.a.cubicTo(m0.f_2.d(drawScope.e()) * 0.4f, m0.f_2.b(drawScope.e()) * 0.1f, m0.f_2.d(drawScope.e()) * 0.5f, m0.f_2.b(drawScope.e()) * 0.8f, m0.f_2.d(drawScope.e()) * 0.9f, m0.f_2.b(drawScope.e()) * 0.72f);
                drawScope.k(path, n0.K_2.d(((MapStyle) argument).accentColor), 1.0f, new p0.h_2(drawScope.M(3.5f), 0.0f, 1, 0, 26), null, 3);
                return unit;
            case 3:
                l0.u_2 focusState = (l0.u_2) value;
                x2.l_2.e(focusState, "it");
                // receiver gets every focus change. argument, which may be null, runs only when
                // b() is true.
                Boolean focused = focusState.b();
                ((w2.c_2) receiver).h(focused);
                if (focusState.b()) {
                    w2.a_2 onFocused = (w2.a_2) argument;
                    if (onFocused != null) {
                        onFocused.a();
                    }
                }
                return unit;
            case 4:
                // The callback is removed whatever the Throwable is, including null.
                Throwable cause = (Throwable) value;
                ((H2.d_2) receiver).g.removeCallbacks((G1.q_2) argument);
                return unit;
            // Every mode other than 0 to 4 lands here.
            default:
                Throwable cancelCause = (Throwable) value;
                Object lockOwner = ((O2.b_2) argument).f;
                ((O2.c_2) receiver).d(lockOwner);
                return unit;
        }
    }
}
