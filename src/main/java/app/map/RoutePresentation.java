/*
 * Shows Compose UI on a given Display by acting as its own lifecycle, saved-state, view-model and
 * back-press owner. onCreate restores saved state, wires a ComposeView to these owners, sets the
 * content and resumes the lifecycle. dismiss destroys the lifecycle, which disposes the
 * composition, and then clears the view models before closing.
 */
package app.map;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

public final class RoutePresentation extends Presentation implements LifecycleOwner, SavedStateRegistryOwner, ViewModelStoreOwner, OnBackPressedDispatcherOwner {
    // ActionHandler kind 0 (this presentation's SearchState callback) reads it and discards it;
    // it carries no state.
    public static final int INITIAL_FLAGS = 0;
    public final SearchState content;
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final SavedStateRegistryController savedStateController = SavedStateRegistryController.create(this);
    public final ViewModelStore viewModelStore = new ViewModelStore();
    /**
     * Back presses that no registered callback handles fall through to DashMessageTask(2).
     */
    public final OnBackPressedDispatcher backPressedDispatcher = new OnBackPressedDispatcher(new DashMessageTask(2));

    public RoutePresentation(Context context, Display display) {
        super(context, display);
        Intrinsics.checkNotNullParameter(context, "ctx");
        // The SearchState is built once per presentation, so it outlives any recomposition of the
        // content.
        this.content = new SearchState(context, true, new ActionHandler(0), new ActionHandler(1), new ContextAction(context, 0), new ContextAction(context, 1), new ActionHandler(2));
    }

    @Override
    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return this.backPressedDispatcher;
    }

    @Override
    public void dismiss() {
        LifecycleRegistry registry = this.lifecycleRegistry;
        State currentState = registry.getCurrentState();
        State initialized = State.INITIALIZED;
        // A registry still at INITIALIZED, meaning onCreate never ran, is left alone because
        // moving it straight to DESTROYED is not allowed.
        if (currentState != initialized) {
            registry.setCurrentState(State.DESTROYED);
        }
        // View models are cleared after the lifecycle is destroyed and before the dialog itself
        // goes away.
        this.viewModelStore.clear();
        super.dismiss();
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        return this.savedStateController.getSavedStateRegistry();
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return this.viewModelStore;
    }

    @Override
    public void onBackPressed() {
        this.backPressedDispatcher.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restores from no saved bundle; this must run while the lifecycle is still below STARTED,
        // which means before the RESUMED step at the end of onCreate.
        this.savedStateController.performRestore(null);
        // Back and outside touches cannot cancel the dialog; back goes to the overridden
        // onBackPressed and its dispatcher instead.
        setCancelable(false);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ComposeView composeView = new ComposeView(context);
        // The ComposeView finds its lifecycle, saved-state and view-model owners through the view
        // tree, so all three are set before setContent.
        ViewTreeLifecycleOwner.set(composeView, this);
        ViewTreeSavedStateRegistryOwner.set(composeView, this);
        ViewTreeViewModelStoreOwner.set(composeView, this);
        composeView.setTag(2131230838, this);
        // Disposes the composition when this presentation's lifecycle reaches DESTROYED, which
        // dismiss triggers.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        composeView.setContent((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1126004130, true, new DialogContentLambda(0, this)));
        setContentView(composeView);
        // Moving from INITIALIZED straight to RESUMED dispatches the create, start and resume
        // events in order.
        this.lifecycleRegistry.setCurrentState(State.RESUMED);
    }
}
