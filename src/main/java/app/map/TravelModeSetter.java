package app.map;

/**
 * kind 0 and 1 pass Double 1.0 and -1.0. 2 and 3 pass "drive" and "walk". Any other kind passes an
 * empty string, so setter receives both Double and String values.
 */
public final class TravelModeSetter implements w2.a_2 {
    public final int kind;
    public final w2.c_2 setter;

    public TravelModeSetter(int kind, w2.c_2 setter) {
        this.kind = kind;
        this.setter = setter;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                Double speed = 1.0;
                setter.h(speed);
                return j2.o_2.a;
            }
            case 1: {
                Double speed = -1.0;
                setter.h(speed);
                return j2.o_2.a;
            }
            case 2: {
                String mode = "drive";
                setter.h(mode);
                return j2.o_2.a;
            }
            case 3: {
                String mode = "walk";
                setter.h(mode);
                return j2.o_2.a;
            }
            default: {
                setter.h("");
                return j2.o_2.a;
            }
        }
    }
}
