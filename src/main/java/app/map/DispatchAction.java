package app.map;

public final class DispatchAction implements w2.a_2 {

    public final int kind;
    public final MapState owner;

    public DispatchAction(MapState owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                U.a0_2 zoomLevel = owner.zoomLevel;
                U.C0_2 anim2 = (U.C0_2) e0.o_2.t(zoomLevel.f, zoomLevel);
                return anim2.c;
            }
            case 1:
                owner.setTracking(true);
                return j2.o_2.a;
            case 2:
                AppState.instance.reset();
                owner.setTracking(true);
                return j2.o_2.a;
            default:
                AppState.instance.reset();
                owner.setTracking(true);
                return j2.o_2.a;
        }
    }

}
