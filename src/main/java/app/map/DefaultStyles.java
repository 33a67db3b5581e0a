/*
 * Holds composable lambda instances created in a static initializer, so they exist from class load
 * onward and every reader of defaults gets the same object.
 */
package app.map;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DefaultStyles {
    public static final ComposableLambda defaults;

    static {
        ComposableLambdas composableLambdas = ComposableLambdas.EMPTY;
        ComposableLambdaKt.composableLambdaInstance(-1500243167, false, composableLambdas);
        // The shared default, built once at class load around ComposableLambdas.BACK_ICON.
        defaults = ComposableLambdaKt.composableLambdaInstance(1242331031, false, ComposableLambdas.BACK_ICON);
    }
}
