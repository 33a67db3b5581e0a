/*
 * Accepts files whose name ends in ".rpx", case-sensitively, so "route.RPX" is rejected.
 */
package app.map;

import java.io.File;
import java.io.FileFilter;

public final class RpxFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        return name.endsWith(".rpx");
    }
}
