package app.map;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;

/**
 * Presentation that hosts Compose content and acts as its own lifecycle
 * and saved-state owner.
 */
public final class ComposePresentation extends Presentation implements androidx.lifecycle.x_2, B1.h_2 {
    public final androidx.lifecycle.z_2 lifecycleRegistry = new androidx.lifecycle.z_2(this);
    public final B1.g_2 savedStateController = new B1.g_2(this);

    public ComposePresentation(Context context, Display display) {
        super(context, display);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is restored before the view is created, so content can read it during its
        // first composition.
        savedStateController.b(null);

        F0.u0_2 composeView = new F0.u0_2(getContext());
        // This presentation is attached to composeView as owner before setContent, so the content
        // can find it when it composes.
        androidx.lifecycle.P.i(composeView, this);
        com.google.android.gms.internal.play_billing.y0_2.C(composeView, this);
        composeView.setViewCompositionStrategy(F0.G0.f);
        composeView.setContent(PresentationContent.content);

        setContentView(composeView);
        // The registry moves to RESUMED only after the content view is set.
        lifecycleRegistry.g(androidx.lifecycle.p_2.RESUMED);
    }

    @Override
    public final androidx.lifecycle.q_2 getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public final B1.f_2 getSavedStateRegistry() {
        return this.savedStateController.b;
    }

    @Override
    public final void dismiss() {
        // A presentation dismissed before onCreate stays INITIALIZED and never jumps straight to
        // DESTROYED.
        if (this.lifecycleRegistry.d != androidx.lifecycle.p_2.INITIALIZED) {
            this.lifecycleRegistry.g(androidx.lifecycle.p_2.DESTROYED);
        }

        super.dismiss();
    }
}
