package app.map;

import java.io.File;
import java.io.FileFilter;

public final class RpxFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        // The match is case-sensitive, so "A.RPX" is rejected. Directories ending in ".rpx" also
        // pass.
        String name = file.getName();
        x2.l_2.d(name, "getName(...)");
        return name.endsWith(".rpx");
    }
}
