package app.map;

import activity.BackDispatcher;
import activity.BackDispatcherOwner;
import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.P;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.p_2;
import com.google.android.gms.internal.play_billing.y0_2;
import composition.ComposableSlot;
import internal.Intrinsics;
import platform.ComposeHostView;
import platform.ViewStrategies;
import savedstate.StateRegistry;
import savedstate.StateRegistryController;
import savedstate.StateRegistryOwner;

/**
 * A Presentation that acts as its own lifecycle, saved-state, view-model and back-dispatch owner
 * for the compose content it shows.
 */
public final class RoutePresentation extends Presentation implements LifecycleOwner, StateRegistryOwner, ViewModelStoreOwner, BackDispatcherOwner {
    public final SearchState content;
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final StateRegistryController savedStateController = new StateRegistryController(this);
    public final ViewModelStore viewModelStore = new ViewModelStore();
    public final BackDispatcher backPressedDispatcher = new BackDispatcher(new DashMessageTask(2));

    public RoutePresentation(Context context, Display display) {
        super(context, display);
        Intrinsics.checkNotNullParameter(context, "ctx");
        this.content = new SearchState(context, true, new ActionHandler(0), new ActionHandler(1), new ContextAction(context, 0), new ContextAction(context, 1), new ActionHandler(2));
    }

    @Override
    public final BackDispatcher getBackDispatcher() {
        return this.backPressedDispatcher;
    }

    /**
     * The view model store is cleared on every dismiss, before the dialog itself is dismissed.
     */
    @Override
    public void dismiss() {
        LifecycleRegistry registry = this.lifecycleRegistry;
        p_2 currentState = registry.d;
        p_2 initialized = p_2.INITIALIZED;
        // A registry still in INITIALIZED is left there instead of being moved to DESTROYED.
        if (currentState != initialized) {
            registry.g(p_2.DESTROYED);
        }
        this.viewModelStore.clear();
        super.dismiss();
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override
    public final StateRegistry getSavedStateRegistry() {
        return this.savedStateController.registry;
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return this.viewModelStore;
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the dispatcher. The dialog is not cancelable, so back never
        // dismisses it directly.
        this.backPressedDispatcher.handleBack();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restores with no bundle, so state saved earlier is never carried into a new
        // presentation.
        this.savedStateController.restore(null);
        setCancelable(false);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ComposeHostView composeView = new ComposeHostView(context);
        // The view is tied to this presentation through these calls and the tag, all before
        // content is set.
        P.i(composeView, this);
        y0_2.C(composeView, this);
        P.j(composeView, this);
        composeView.setTag(2131230838, this);
        composeView.setViewCompositionStrategy(ViewStrategies.standard);
        composeView.setContent(new ComposableSlot(1126004130, new DialogContentLambda(0, this), true));
        setContentView(composeView);
        // The lifecycle goes straight to RESUMED only after the content view is installed.
        this.lifecycleRegistry.g(p_2.RESUMED);
    }
}
