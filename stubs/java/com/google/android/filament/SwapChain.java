// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament;

public class SwapChain {
    final Object surface;
    final long flags;

    SwapChain(Object surface, long flags) {
        this.surface = surface;
        this.flags = flags;
    }
}
