package app.map;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

// Decides whether a frame uses the light or the dark palette, from the mode the user picked:
// "system" follows the caller's night-mode flag, "light"/"dark" force one look, and "sunset"
// follows the caller's sunset result.
public abstract class DisplayMode {
    // The palette choices as (stored value, label) pairs.
    public static final List<kotlin.Pair<String, String>> MODES = Arrays.asList(
        new kotlin.Pair<>("system", "System"),
        new kotlin.Pair<>("light", "Light"),
        new kotlin.Pair<>("dark", "Dark"),
        new kotlin.Pair<>("sunset", "Auto by sunset"));

    // True when the current frame should use the dark palette.
    public static boolean deriveDarkMode(String mode, boolean system, boolean sunsetNight) {
        // A null or unknown stored mode resolves to "system" and follows the caller's flag.
        return switch (resolveMode(mode)) {
            case "light" -> false;
            case "dark" -> true;
            case "sunset" -> sunsetNight;
            default -> system;
        };
    }

    // Normalizes a stored mode value to one of [MODES]'s keys, falling back to "system" for anything unexpected.
    public static String resolveMode(String stored) {
        // Objects.equals tolerates a null stored value, which then falls back to "system".
        return MODES.stream().filter(p -> Objects.equals(p.getFirst(), stored)).map(p -> p.getFirst())
            .findFirst().orElse("system");
    }
}
