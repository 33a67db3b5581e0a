// Stands in for U.b_2, an unidentified Compose runtime class that R8 kept only as a class-initialisation trigger (MapCameraState reads its static b); the runtime calls after that read do the real setup.
package U;

public final class b_2 {
    private b_2() {
    }

    public static int b;
}
