package app.map;

import androidx.car.app.model.OnClickListener;
import functions.Action2;

public final class ClickHandler implements OnClickListener {
    public final Action2 action;
    public final int kind;

    public ClickHandler(Action2 action2, int i) {
        this.kind = i;
        this.action = action2;
    }

    /**
     * Kinds 1 and others post a zoom of +1 or -1 to the handler, then run the action at once. The
     * zoom runs later, whenever the handler processes it.
     */
    @Override
    public final void onClick() {
        switch (this.kind) {
            case 0:
                this.action.run();
                break;
            case 1:
                CarMapHost.handler.post(new ZoomTask(1.0d));
                this.action.run();
                break;
            default:
                CarMapHost.handler.post(new ZoomTask(-1.0d));
                this.action.run();
                break;
        }
    }
}
