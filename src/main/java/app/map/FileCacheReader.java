package app.map;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Reads the cached incident list from disk when the file is younger than the given age, and
 * records it with the file's modification time in {@link AuthStore#primaryCache}.
 */
public final class FileCacheReader implements Function1 {
    public final File cacheFile;
    public final long maxAgeMillis;
    public final Cell key;

    public FileCacheReader(File cache, long maxAge, Cell key) {
        this.cacheFile = cache;
        this.maxAgeMillis = maxAge;
        this.key = key;
    }

    @Override
    public final Object invoke(Object p1) {
        long maxAgeMs = ((Long) p1).longValue();
        File f = this.cacheFile;
        boolean exists = f.exists();
        Object result = null;
        // The file is read only when maxAgeMillis minus its modification time is below p1. For
        // example, 1,000,000 - 940,000 = 60,000 is below 120,000, so the file is read.
        if (exists && this.maxAgeMillis - f.lastModified() < maxAgeMs) {
            List parsed = TrafficRoutes.parseIncidents(kotlin.io.FilesKt.readText(f, kotlin.text.Charsets.UTF_8));
            // A null parse leaves primaryCache untouched and returns null, the same result as a
            // missing or stale file.
            if (parsed != null) {
                HashMap map = AuthStore.primaryCache;
                Long l = f.lastModified();
                Pair value = new Pair(l, parsed);
                map.put(this.key, value);
                result = parsed;
            }
        }
        return result;
    }
}
