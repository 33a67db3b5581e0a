/*
 * Puts several small callbacks behind one Function1, chosen by mode, and the types of receiver and
 * argument change with it. Mode 0 toggles an overlay view on MainActivity, and 1 registers a
 * lifecycle observer for a MapView inside a DisposableEffect. Mode 2 paints on a Canvas, 3 reports
 * focus changes, and any other mode unlocks a Mutex. Each cast below throws ClassCastException
 * when receiver, argument or value does not match the mode.
 */
package app.map;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.renvovo.map.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.maps.MapView;

public final class StateChangeAction implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final Object receiver;
    public final Object argument;

    public StateChangeAction(Object receiver, int mode, Object argument) {
        this.mode = mode;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object value) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.mode) {
            case 0:
                Integer state = (Integer) value;
                int activityMode = MainActivity.MODE;
                // State 2 shows the overlay view and hides the content behind it from accessibility services.
                boolean showOverlay = state != null && state.intValue() == 2;
                // Any other state, including null, hides the view.
                View view = (androidx.compose.ui.platform.ComposeView) argument;
                view.setVisibility(showOverlay ? View.VISIBLE : View.GONE);
                MainActivity activity = (MainActivity) receiver;
                // getChildAt(0) of the content frame is null when the activity has no content, and
                // the accessibility change is then skipped.
                View childAt = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                if (childAt != null) {
                    childAt.setImportantForAccessibility(showOverlay
                            ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                            : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                }
                if (showOverlay) {
                    // Focus is cleared before the keyboard is hidden, so the view left under the
                    // overlay no longer holds focus.
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        currentFocus.clearFocus();
                    }
                    Window window = activity.getWindow();
                    // The controller picks its implementation by SDK level and hides the keyboard
                    // through the view's keyboard controller.
                    new androidx.core.view.WindowInsetsControllerCompat(window, view).hide(androidx.core.view.WindowInsetsCompat.Type.ime());
                }
                return unit;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((androidx.compose.runtime.DisposableEffectScope) value, "$this$DisposableEffect");
                // The same observer instance is added to the lifecycle here and is handed, with
                // that lifecycle, to the returned effect result.
                B1.c_2 observer = new B1.c_2(2, (MapView) argument);
                androidx.lifecycle.Lifecycle lifecycle = (androidx.lifecycle.Lifecycle) receiver;
                lifecycle.addObserver(observer);
                return new A.P(lifecycle, 7, observer);
            case 2:
                androidx.compose.ui.graphics.drawscope.DrawScope drawScope = (androidx.compose.ui.graphics.drawscope.DrawScope) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                // colors is read at indices 0 to 3, so it needs at least four entries or get
                // throws IndexOutOfBoundsException.
                ArrayList colors = (ArrayList) receiver;
                p0.d_2.E(drawScope, n0.t_2.a((androidx.compose.ui.graphics.Color) colors.get(0)), 0L, 0L, null, 126);
                p0.d_2.G(drawScope, n0.t_2.a((androidx.compose.ui.graphics.Color) colors.get(1)), androidx.compose.ui.geometry.OffsetKt.Offset((-m0.f_2.d(p0.d_2.e(drawScope))) * 0.25f, m0.f_2.b(p0.d_2.e(drawScope)) * 0.55f), androidx.compose.ui.geometry.SizeKt.Size(m0.f_2.d(p0.d_2.e(drawScope)) * 0.7f, m0.f_2.b(p0.d_2.e(drawScope)) * 0.7f), 1.0f, androidx.compose.ui.graphics.drawscope.Fill.INSTANCE, null, 3);
                // The loop runs twice, with fraction 0.3 then 0.62. Each pass makes two p0.d_2.j
                // calls with colors.get(2) and stroke width 3. One scales its x offsets by
                // fraction and fraction + 0.12 (0.3 and 0.42 on the first pass). The other scales
                // its y offsets by fraction and fraction - 0.1 (0.3 and 0.2).
                for (Number number : (List<Number>) (List) kotlin.collections.CollectionsKt.listOf(new Float[]{0.3f, 0.62f})) {
                    float fraction = number.floatValue();
                    long lineColor = n0.t_2.a((androidx.compose.ui.graphics.Color) colors.get(2));
                    long lineStart = androidx.compose.ui.geometry.OffsetKt.Offset(m0.f_2.d(p0.d_2.e(drawScope)) * fraction, 0.0f);
                    long lineEnd = androidx.compose.ui.geometry.OffsetKt.Offset(m0.f_2.d(p0.d_2.e(drawScope)) * (fraction + 0.12f), m0.f_2.b(p0.d_2.e(drawScope)));
                    float strokeWidth = 3;
                    p0.d_2.j(drawScope, lineColor, lineStart, lineEnd, p0.d_2.M(drawScope, strokeWidth), 0, 496);
                    p0.d_2.j(drawScope, n0.t_2.a((androidx.compose.ui.graphics.Color) colors.get(2)), androidx.compose.ui.geometry.OffsetKt.Offset(0.0f, m0.f_2.b(p0.d_2.e(drawScope)) * fraction), androidx.compose.ui.geometry.OffsetKt.Offset(m0.f_2.d(p0.d_2.e(drawScope)), m0.f_2.b(p0.d_2.e(drawScope)) * (fraction - 0.1f)), p0.d_2.M(drawScope, strokeWidth), 0, 496);
                }
                // This call uses colors.get(3) and width 6, with y fractions 0.95 at the start and
                // 0.1 at the end.
                p0.d_2.j(drawScope, n0.t_2.a((androidx.compose.ui.graphics.Color) colors.get(3)), androidx.compose.ui.geometry.OffsetKt.Offset(0.0f, m0.f_2.b(p0.d_2.e(drawScope)) * 0.95f), androidx.compose.ui.geometry.OffsetKt.Offset(m0.f_2.d(p0.d_2.e(drawScope)), m0.f_2.b(p0.d_2.e(drawScope)) * 0.1f), p0.d_2.M(drawScope, 6), 1, 480);
                androidx.compose.ui.graphics.Path path = androidx.compose.ui.graphics.AndroidPath_androidKt.Path();
                float startX = m0.f_2.d(p0.d_2.e(drawScope)) * 0.12f;
                float startY = m0.f_2.b(p0.d_2.e(drawScope)) * 0.2f;
                // The path starts at fractions 0.12 and 0.2, passes control points at 0.4/0.1 and
                // 0.5/0.8, and ends at 0.9/0.72.
                path.moveTo(startX, startY);
                path.cubicTo(m0.f_2.d(p0.d_2.e(drawScope)) * 0.4f, m0.f_2.b(p0.d_2.e(drawScope)) * 0.1f, m0.f_2.d(p0.d_2.e(drawScope)) * 0.5f, m0.f_2.b(p0.d_2.e(drawScope)) * 0.8f, m0.f_2.d(p0.d_2.e(drawScope)) * 0.9f, m0.f_2.b(p0.d_2.e(drawScope)) * 0.72f);
                // The path's color comes from the accuracy field of the Look passed in as
                // argument.
                p0.d_2.k(drawScope, path, androidx.compose.ui.graphics.ColorKt.Color(((Look) argument).accuracy), 1.0f, p0.h_2.a(p0.d_2.M(drawScope, 3.5f), 0.0f, 1, 0, 26), null, 3);
                return unit;
            case 3:
                androidx.compose.ui.focus.FocusState focusState = (androidx.compose.ui.focus.FocusState) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(focusState, "it");
                // receiver gets every focus change. argument, which may be null, runs only when
                // isFocused() is true.
                Boolean focused = focusState.isFocused();
                ((kotlin.jvm.functions.Function1) receiver).invoke(focused);
                if (focusState.isFocused()) {
                    kotlin.jvm.functions.Function0 onFocused = (kotlin.jvm.functions.Function0) argument;
                    if (onFocused != null) {
                        onFocused.invoke();
                    }
                }
                return unit;
            // Kind 4 (kotlinx.coroutines' main-thread dispatcher dropping a posted resume on
            // cancellation) is the library's; nothing here creates it.
            // Every mode other than 0 to 3 lands here.
            default:
                Throwable cancelCause = (Throwable) value;
                // The owner is the f field of argument; unlock throws IllegalStateException if the
                // mutex is not locked or is held by another owner.
                Object lockOwner = ((O2.b_2) argument).f;
                ((kotlinx.coroutines.sync.Mutex) receiver).unlock(lockOwner);
                return unit;
        }
    }
}
