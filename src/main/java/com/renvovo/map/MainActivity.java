package com.renvovo.map;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.map.ActivityResultHandler;
import app.map.BillingManager;
import app.map.ConfigLoader;
import app.map.DialogContentLambda;
import app.map.GeoNames;
import app.map.NavigationController;
import app.map.PurchaseTask;
import app.map.RouteStartupTask2Kt;
import app.map.RouteUtils;
import app.map.SearchState;

/**
 * The phone app: a Compose map screen rooted at AppUiUtils.MapContent. Creating it turns phone mode
 * on (which also restores the last route) and starts the startup work (billing, licence and update
 * check, remote config); destroying it turns phone mode off.
 */
public final class MainActivity extends ComponentActivity {
    /**
     * The Compose compiler's stability marker of this class (8: not stable). The lambdas read it and
     * drop it.
     */
    public static final int MODE = 8;
    public static final int stability = 8;

    /** Built on first use by PurchaseTask kind 0, which wires the purchase, event, mic and intent callbacks. */
    public final kotlin.Lazy searchState = kotlin.LazyKt.lazy(new PurchaseTask(this, 0));

    /**
     * What PurchaseTask's event kind emits (RouteUtils.event). A few events are kept for a late
     * collector; when the buffer is full the oldest is dropped, so emitting never waits.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow<RouteUtils.Event> events =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 8, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

    /** Called once with the microphone answer; set by MainActivityCallback kind 0 before each request. */
    public kotlin.jvm.functions.Function1 permissionCallback;

    /** The location permissions; every answer turns phone mode on (ActivityResultHandler kind 0). */
    public final ActivityResultLauncher<String[]> locationLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultHandler(this, 0));

    /** The microphone permission (ActivityResultHandler kind 1: joy:micAsked, then permissionCallback). */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, 1));

    /** A speech recogniser activity; its first result goes to searchState.voiceText (ActivityResultHandler kind 2). */
    public final ActivityResultLauncher<android.content.Intent> speechLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 2));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is drawn behind transparent system bars; the display theme restyles the bars
        // for light or dark later (ApplyEdgeToEdgeCoroutine).
        androidx.activity.EdgeToEdge.enable(this);

        SearchState state = (SearchState) searchState.getValue();
        BillingManager.INSTANCE.initialize(this);
        GeoNames.INSTANCE.init(this);
        NavigationController.INSTANCE.setModeActive("phone", true, this);

        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this);
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (kotlin.jvm.functions.Function2) (s, c) -> RouteStartupTask2Kt.routeStartupTask2(this, state, (kotlin.coroutines.Continuation) c));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ConfigLoader(getApplicationContext(), null));

        androidx.activity.compose.ComponentActivityKt.setContent(this, null, new DialogContentLambda(1, this));

        // Asked on every start; once granted the answer comes back at once without a prompt.
        locationLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
    }

    @Override
    protected void onDestroy() {
        NavigationController.INSTANCE.setModeActive("phone", false, this);
        super.onDestroy();
    }
}
