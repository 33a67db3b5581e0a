package app.map;

public final class GraphicsLayerAction implements w2.c_2 {
    public final w2.a_2 callback;
    public final int mode;

    public GraphicsLayerAction(w2.a_2 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    /**
     * callback may be null only in mode 1; modes 0 and default call it unchecked. In the default
     * mode it must return a Number, whose negation is passed to layerScope.f.
     */
    @Override
    public final Object h(Object value) {
        switch (this.mode) {
            case 0:
                ((Boolean) value).booleanValue();
                this.callback.a();
                return j2.o_2.a;
            case 1:
                l0.u_2 it = (l0.u_2) value;
                if (it.b()) {
                    w2.a_2 action = this.callback;
                    if (action != null) {
                        action.a();
                    }
                }
                return j2.o_2.a;
            default:
                n0.M_2 layerScope = (n0.M_2) value;
                layerScope.f(-(float) ((Number) this.callback.a()).doubleValue());
                return j2.o_2.a;
        }
    }
}
