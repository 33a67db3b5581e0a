package app.map;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import continuation.Continuation;
import errors.ErrorReporter;
import functions.Function2;
import lambdas.ContinuationImpl;
import scope.LaunchScope;
import stdlib.Unit;
import suspension.CoroutineState;

/**
 * Applies dark or light edge-to-edge system bar styling to the activity hosting the view.
 */
public final class ApplyEdgeToEdgeCoroutine extends ContinuationImpl implements Function2 {
    public final View view;

    public final boolean dark;

    public ApplyEdgeToEdgeCoroutine(View view, boolean z, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.dark = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApplyEdgeToEdgeCoroutine applyEdgeToEdgeCoroutine = (ApplyEdgeToEdgeCoroutine) create((LaunchScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped, so callers always get Unit.
        applyEdgeToEdgeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyEdgeToEdgeCoroutine(this.view, this.dark, continuation);
    }

    @Override
    public final Object invokeSuspend(Object uncheckedResult) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ErrorReporter.throwOnFailure(uncheckedResult);
        Context context = this.view.getContext();
        ComponentActivity activity;
        // Only a view whose context is itself a ComponentActivity gets styled. A wrapped context
        // fails this check and nothing happens.
        if (context instanceof ComponentActivity) {
            activity = (ComponentActivity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            SystemBarStyle style;
            // Both scrim colours are 0, a fully transparent ARGB value, so the bars show the
            // content behind them.
            if (this.dark) {
                // night mode 2: the detector always reports dark
                style = new SystemBarStyle(0, 0, 2, resources -> true);
            } else {
                // night mode 1: the detector always reports light
                style = new SystemBarStyle(0, 0, 1, resources -> false);
            }
            // The same style is applied to the status bar and the navigation bar.
            EdgeToEdge.enable(activity, style, style);
        }
        return Unit.INSTANCE;
    }
}
