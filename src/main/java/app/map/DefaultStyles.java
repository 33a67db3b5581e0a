package app.map;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class DefaultStyles {
    public static final a_2 defaults;

    static {
        ComposableLambdas composableLambdas = ComposableLambdas.EMPTY;
        new a_2(-1500243167, composableLambdas, false);
        // The shared default, built once at class load around ComposableLambdas.BACK_ICON.
        defaults = new a_2(1242331031, ComposableLambdas.BACK_ICON, false);
    }
}
