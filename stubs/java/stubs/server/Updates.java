// Stand-in for the app's servers: settings-host.example/config and updates.example (manifest and the release file).
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Remote config and the update manifest, both from the data set's "config" and "release". */
final class Updates {
    static Map<String, Object> config() {
        return cast(StandInServer.town.data.get("config"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) { return (Map<String, Object>) o; }

    static String file() {
        return "amni-map-" + ((Double) cast(StandInServer.town.data.get("release")).get("versionCode")).longValue() + ".apk";
    }

    /** The release file: a zip archive naming the version and its notes. */
    static byte[] releaseBytes() throws IOException {
        Map<String, Object> rel = cast(StandInServer.town.data.get("release"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry e = new ZipEntry("release.txt");
            e.setTime(0);
            zip.putNextEntry(e);
            zip.write((rel.get("versionName") + " (" + ((Double) rel.get("versionCode")).longValue() + ")\n" + rel.get("notes") + "\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    static Map<String, Object> manifest() throws IOException {
        Map<String, Object> rel = cast(StandInServer.town.data.get("release"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("versionCode", ((Double) rel.get("versionCode")).longValue());
        m.put("versionName", rel.get("versionName"));
        m.put("url", "https://updates.example/map/" + file());
        try {
            m.put("sha256", HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(releaseBytes())));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        m.put("notes", rel.get("notes"));
        return m;
    }

    static StandInServer.Reply release(String name) throws IOException {
        return name.equals(file()) ? new StandInServer.Reply(200, "application/vnd.android.package-archive", releaseBytes()) : null;
    }
}
