/*
 * A single-step coroutine body that turns on edge-to-edge drawing for the activity behind a view,
 * with dark or light system bar styling chosen by a flag. The coroutine machinery calls create to
 * bind a fresh copy to a continuation, then calls invokeSuspend. invokeSuspend runs to completion
 * without suspending and yields Unit. Nothing happens when the view's context is not itself a
 * ComponentActivity.
 */
package app.map;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Applies dark or light edge-to-edge system bar styling to the activity hosting the view.
 */
public final class ApplyEdgeToEdgeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final View view;

    public final boolean dark;

    public ApplyEdgeToEdgeCoroutine(View view, boolean z, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.dark = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new copy runs, not this instance, so each launch gets its own continuation; the body's
        // result is dropped and Unit is returned.
        ApplyEdgeToEdgeCoroutine applyEdgeToEdgeCoroutine = (ApplyEdgeToEdgeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        applyEdgeToEdgeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyEdgeToEdgeCoroutine(this.view, this.dark, continuation);
    }

    @Override
    public final Object invokeSuspend(Object uncheckedResult) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(uncheckedResult);
        // Only a context that is itself a ComponentActivity qualifies; any other context leaves
        // activity null and skips the styling.
        Context context = this.view.getContext();
        ComponentActivity activity;
        if (context instanceof ComponentActivity) {
            activity = (ComponentActivity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            SystemBarStyle style;
            if (this.dark) {
                // night mode 2: the detector always reports dark
                style = SystemBarStyle.dark(0);
            } else {
                // night mode 1: the detector always reports light
                style = SystemBarStyle.light(0, 0);
            }
            // The same style object is passed for both the status bar and the navigation bar; the
            // 0 arguments above are transparent scrim colors.
            EdgeToEdge.enable(activity, style, style);
        }
        return Unit.INSTANCE;
    }
}
