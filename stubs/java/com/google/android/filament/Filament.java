// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament;

public final class Filament {
    private Filament() {
    }

    public static void init() {
    }
}
