/*
 * Shows Compose content on another Display inside a Presentation dialog that acts as its own
 * lifecycle owner and saved-state owner, since a ComposeView looks both up in its view tree.
 * onCreate restores the saved state, builds the ComposeView, registers this object as both owners
 * on it, sets PresentationContent.content, and then moves the lifecycle to RESUMED. dismiss moves
 * the lifecycle to DESTROYED when it has left INITIALIZED, which disposes the composition. The two
 * registry fields are created with the object and are shared by every method.
 */
package app.map;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;

/**
 * Presentation that hosts Compose content and acts as its own lifecycle
 * and saved-state owner.
 */
public final class ComposePresentation extends Presentation implements androidx.lifecycle.LifecycleOwner, androidx.savedstate.SavedStateRegistryOwner {
    public final androidx.lifecycle.LifecycleRegistry lifecycleRegistry = new androidx.lifecycle.LifecycleRegistry(this);
    public final androidx.savedstate.SavedStateRegistryController savedStateController = androidx.savedstate.SavedStateRegistryController.create(this);

    public ComposePresentation(Context context, Display display) {
        super(context, display);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing null restores nothing, even when savedInstanceState holds data. The call has to
        // come while the lifecycle is still INITIALIZED, before it is set to RESUMED below.
        savedStateController.performRestore(null);

        androidx.compose.ui.platform.ComposeView composeView = new androidx.compose.ui.platform.ComposeView(getContext());
        // Both owners must be on the view before setContent, or the ComposeView cannot find a
        // lifecycle or registry when it attaches.
        androidx.lifecycle.ViewTreeLifecycleOwner.set(composeView, this);
        androidx.savedstate.ViewTreeSavedStateRegistryOwner.set(composeView, this);
        // This ties disposal of the composition to this object's lifecycle reaching DESTROYED in
        // dismiss, not to the view detaching.
        composeView.setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        composeView.setContent(PresentationContent.content);

        setContentView(composeView);
        // Jumping straight from INITIALIZED to RESUMED makes LifecycleRegistry dispatch ON_CREATE,
        // ON_START and ON_RESUME in that order.
        lifecycleRegistry.setCurrentState(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    @Override
    public final androidx.lifecycle.Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public final androidx.savedstate.SavedStateRegistry getSavedStateRegistry() {
        return this.savedStateController.getSavedStateRegistry();
    }

    @Override
    public final void dismiss() {
        // When dismiss runs before onCreate, the lifecycle is still INITIALIZED and no lifecycle
        // event is sent.
        if (this.lifecycleRegistry.getCurrentState() != androidx.lifecycle.Lifecycle.State.INITIALIZED) {
            this.lifecycleRegistry.setCurrentState(androidx.lifecycle.Lifecycle.State.DESTROYED);
        }

        super.dismiss();
    }
}
