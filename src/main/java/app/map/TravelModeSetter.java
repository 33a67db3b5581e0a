/*
 * Calls one setter with a fixed value chosen by kind: 0 passes 1.0, 1 passes -1.0, 2 passes
 * "drive", 3 passes "walk", and any other kind passes an empty string. The setter therefore
 * receives a Double for some kinds and a String for others; invoke always returns Unit.
 */
package app.map;

public final class TravelModeSetter implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 setter;

    public TravelModeSetter(int kind, kotlin.jvm.functions.Function1 setter) {
        this.kind = kind;
        this.setter = setter;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Double speed = 1.0;
                setter.invoke(speed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Double speed = -1.0;
                setter.invoke(speed);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                String mode = "drive";
                setter.invoke(mode);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                String mode = "walk";
                setter.invoke(mode);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                setter.invoke("");
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
