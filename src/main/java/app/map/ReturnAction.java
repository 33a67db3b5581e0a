/*
 * Action holding a search state, a context and a permission state. Both constructors take the same
 * three values, and the argument order alone decides which of the two actions invoke runs.
 */
package app.map;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReturnAction implements Function0<Object> {
    public final int kind;
    public final SearchState state;
    public final Context context;
    public final androidx.compose.runtime.MutableState permissionState;

    /**
     * The order SearchState, then Context, sets kind 1, which shows the music map toast tagged
     * breathe.
     */
    public ReturnAction(SearchState searchState, Context context, androidx.compose.runtime.MutableState permissionState) {
        kind = 1;
        this.state = searchState;
        this.context = context;
        this.permissionState = permissionState;
    }

    /**
     * The order Context, then SearchState, sets kind 0, which requests the speech permission.
     */
    public ReturnAction(Context context, SearchState searchState, androidx.compose.runtime.MutableState permissionState) {
        kind = 0;
        this.context = context;
        this.state = searchState;
        this.permissionState = permissionState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // A new LabelFormatter built with 17 is created on every invocation and passed
                // along with the request.
                LabelFormatter labelFormatter = new LabelFormatter(17);
                AppUiUtils.requestSpeechPermission(context, state, permissionState, labelFormatter);
                return Unit.INSTANCE;
            }
            default: {
                AppUiUtils.showMusicMapToast("breathe", state, context, permissionState);
                return Unit.INSTANCE;
            }
        }
    }
}
