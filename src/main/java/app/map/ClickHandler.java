/*
 * Wraps a Function0 as a car-app click listener whose kind decides whether a ZoomCameraTask is
 * posted to CarMapHost.mainHandler before the action runs.
 */
package app.map;

import androidx.car.app.model.OnClickListener;
import kotlin.jvm.functions.Function0;

public final class ClickHandler implements OnClickListener {
    public final Function0 action;
    public final int kind;

    public ClickHandler(Function0 action2, int i) {
        this.kind = i;
        this.action = action2;
    }

    @Override
    public final void onClick() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                break;
            case 1:
                CarMapHost.mainHandler.post(new ZoomCameraTask(1.0d));
                this.action.invoke();
                break;
            // Every kind other than 0 and 1, negative ones included, posts a ZoomCameraTask of
            // -1.0.
            default:
                CarMapHost.mainHandler.post(new ZoomCameraTask(-1.0d));
                this.action.invoke();
                break;
        }
    }
}
