/*
 * One-argument callback whose mode decides how the argument is used together with the captured
 * callback.
 */
package app.map;

public final class GraphicsLayerAction implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function0 callback;
    public final int mode;

    public GraphicsLayerAction(kotlin.jvm.functions.Function0 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                ((Boolean) value).booleanValue();
                // Mode 0: the argument is unboxed as a Boolean and its value is otherwise ignored;
                // the callback runs on every call.
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.ui.focus.FocusState it = (androidx.compose.ui.focus.FocusState) value;
                // Mode 1 runs the callback on each call that reports a focused state, and never
                // when focus is absent; a null callback is skipped.
                if (it.isFocused()) {
                    kotlin.jvm.functions.Function0 action = this.callback;
                    if (action != null) {
                        action.invoke();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.ui.graphics.GraphicsLayerScope layerScope = (androidx.compose.ui.graphics.GraphicsLayerScope) value;
                // Any other mode: the callback must return a Number, whose negation becomes the
                // layer's Z rotation. For example, 90.0 gives -90f.
                layerScope.setRotationZ(-(float) ((Number) this.callback.invoke()).doubleValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
