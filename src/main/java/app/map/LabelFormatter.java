/*
 * One Function1 class serves many unrelated lambdas, and formatKind picks the branch. Some
 * branches turn the argument into a string, number or boolean. Others perform a side effect, such
 * as picking a route, clearing the visualizer failure flag, saving voice settings or setting
 * semantics, and then return Unit. Each branch casts the argument to the type it expects without
 * checking, so a mismatched kind throws ClassCastException. Kind 0 and the default branch produce
 * the same lane text.
 */
package app.map;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared {@code Function1} for several small formatting and callback lambdas; the
 * {@code formatKind} integer picks which body runs.
 */
public final class LabelFormatter implements Function1 {
    /**
     * Set once in the constructor. Values 0 to 28 select a dedicated branch, and any other value
     * falls through to the lane formatter.
     */
    public final int formatKind;

    public LabelFormatter(int kind) {
        this.formatKind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Returned by every side-effect branch, so those lambdas satisfy a Unit-returning
        // signature.
        Unit $noReceiver = Unit.INSTANCE;
        switch (formatKind) {
            case 0:
                Lane2 laneFmt = (Lane2) value;
                Intrinsics.checkNotNullParameter(laneFmt, "it");
                // Appends '+' when the lane is valid and '-' otherwise to the CollectionsKt.joinToString result
                // over the arrows with ",".
                return kotlin.collections.CollectionsKt.joinToString(laneFmt.arrows, ",", "", "", -1, "...", null)
                        + (laneFmt.valid ? '+' : '-');
            case 1:
                // Cases 1, 15 and 18 behave identically: they pick the route and then mark it
                // as picked by the user.
                NavigationController.pickRoute(((Integer) value).intValue());
                NavigationController.routePicked = true;
                return $noReceiver;
            case 2:
                // Cases 2, 3 and 27 only check that the argument is non-null and then do nothing
                // else.
                Intrinsics.checkNotNullParameter((String) value, "it");
                return $noReceiver;
            case 3:
                Intrinsics.checkNotNullParameter((String) value, "it");
                return $noReceiver;
            case 4:
                RoadPit ahead = (RoadPit) value;
                Intrinsics.checkNotNullParameter(ahead, "s");
                // When STOP_TYPES has no entry for the kind, the raw kind string is used. The " at
                // name" part is left out when StringsKt.isBlank(name) holds.
                String kindWord = (String) CopilotAdvisor.STOP_TYPES.get(ahead.kind);
                if (kindWord == null) {
                    kindWord = ahead.kind;
                }
                return kindWord
                        + (kotlin.text.StringsKt.isBlank(ahead.name) ? "" : " at " + ahead.name)
                        + " in " + AppUiUtils.formatDistance(ahead.aheadMeters);
            case 5:
                RoutePoint wp = (RoutePoint) value;
                Intrinsics.checkNotNullParameter(wp, "it");
                // Locale.US keeps the decimal separator a dot on any device locale, so lat
                // 48.1234567 prints as "48.12346". The order is lat then lon.
                return String.format(
                        Locale.US,
                        "%.5f,%.5f",
                        Arrays.copyOf(new Object[]{wp.lat, wp.lon}, 2)
                );
            case 6:
                Place placeSig = (Place) value;
                Intrinsics.checkNotNullParameter(placeSig, "it");
                // Scales by 1000 and truncates toward zero, so lat 48.1239 gives 48123 and -0.0009
                // gives 0. Places closer than that step therefore share the same string.
                return ((int) (placeSig.lat * 1000)) + "," + ((int) (placeSig.lon * 1000));
            case 7:
                return ((RouteResult) value).durationS;
            case 8:
                RouteResult best = (RouteResult) value;
                // Case 7 reads durationS directly, while this case delegates to
                // NavigationController.durationOf.
                return NavigationController.durationOf(best);
            case 9:
                RoutePoint center = (RoutePoint) value;
                Intrinsics.checkNotNullParameter(center, "it");
                // Case 9 joins lat then lon, whereas case 23 joins lon then lat. Both use Java's
                // default double-to-string form.
                return center.lat + "," + center.lon;
            case 10:
                Triple isAlt = (Triple) value;
                Intrinsics.checkNotNullParameter(isAlt, "it");
                // True exactly when the triple's third element is false.
                return !((Boolean) isAlt.getThird()).booleanValue();
            case 11:
                Triple loc = (Triple) value;
                Intrinsics.checkNotNullParameter(loc, "it");
                return ((Locale) loc.getSecond()).getDisplayCountry();
            case 12:
                Triple range = (Triple) value;
                Intrinsics.checkNotNullParameter(range, "it");
                // Hands back the first element as a Comparable, for use as a sort key.
                return (Comparable) range.getFirst();
            case 13:
                Place rlocSig = (Place) value;
                Intrinsics.checkNotNullParameter(rlocSig, "it");
                // Produces name, lat and lon separated by tabs.
                return rlocSig.name + "\t" + rlocSig.lat + "\t" + rlocSig.lon;
            case 14:
                if (((Boolean) value).booleanValue()) {
                    // A granted permission clears the failure, so the visualizer is tried again;
                    // a refusal leaves it. Case 17 behaves the same way.
                    BeatVisualizer.failed = false;
                }
                return $noReceiver;
            case 15:
                NavigationController.pickRoute(((Integer) value).intValue());
                NavigationController.routePicked = true;
                return $noReceiver;
            case 16:
                String newVoice = (String) value;
                Intrinsics.checkNotNullParameter(newVoice, "it");
                // In Kotlin's copy$default, mask 30 keeps the second to fifth fields from the
                // current settings and replaces only the first with newVoice. The updated value is
                // put in voiceSettingsState before saveSettings runs.
                VoiceSet updated = VoiceSet.copy$default(NavigationController.getVoiceSettings(), newVoice, null, 0.0f, 0.0f, 0, 30);
                NavigationController.voiceSettingsState.setValue(updated);
                NavigationController.saveSettings();
                return $noReceiver;
            case 17:
                if (((Boolean) value).booleanValue()) {
                    BeatVisualizer.failed = false;
                }
                return $noReceiver;
            case 18:
                NavigationController.pickRoute(((Integer) value).intValue());
                NavigationController.routePicked = true;
                return $noReceiver;
            case 19:
                int newProgress = ((Integer) value).intValue();
                // Stores the integer in the UpdateManager progress state unchanged.
                UpdateManager.progress.setIntValue(newProgress);
                return $noReceiver;
            case 20:
                SemanticsPropertyReceiver $this$semantics = (SemanticsPropertyReceiver) value;
                Intrinsics.checkNotNullParameter($this$semantics, "$this$semantics");
                L0.r_2.e($this$semantics, 0);
                return $noReceiver;
            case 21:
                // The value is scaled by 50 before MathKt.roundToInt, for example 0.5 becomes 25.0.
                double pct = ((Double) value).doubleValue() * 50;
                // roundToInt rounds a half upward, so 0.25 gives 12.5 and then "13".
                return String.valueOf(kotlin.math.MathKt.roundToInt(pct));
            case 22:
                SemanticsPropertyReceiver $this$semantics2 = (SemanticsPropertyReceiver) value;
                Intrinsics.checkNotNullParameter($this$semantics2, "$this$semantics");
                androidx.compose.ui.semantics.SemanticsPropertiesKt.setContentDescription($this$semantics2, "Area to save");
                return $noReceiver;
            case 23:
                RoutePoint origin = (RoutePoint) value;
                return origin.lon + "," + origin.lat;
            case 24:
                String e = (String) value;
                Intrinsics.checkNotNullParameter(e, "w");
                // escape regex metacharacters, then let a trailing "s" also match a possessive
                Pattern quoted = Pattern.compile("([\\\\.^$|?*+()\\[\\]{}])");
                Intrinsics.checkNotNullExpressionValue(quoted, "compile(...)");
                // Each matched metacharacter gets a backslash in front, so "a.b" becomes "a\.b".
                String escaped = quoted.matcher(e).replaceAll("\\\\$1");
                Intrinsics.checkNotNullExpressionValue(escaped, "replaceAll(...)");
                // Only results of four or more characters that end in "s" get the suffix. So "bus"
                // stays "bus", while "cars" loses its "s" and gains the optional apostrophe-and-s
                // pattern.
                if (escaped.length() >= 4 && escaped.endsWith("s")) {
                    escaped = kotlin.text.StringsKt.dropLast(escaped, 1) + "['’]?s?";
                }
                return escaped;
            case 25:
                // Always prints one decimal with a dot, for example 12.34 gives "12.3".
                return String.format(
                        Locale.US,
                        "%.1f",
                        Arrays.copyOf(new Object[]{((Double) value).doubleValue()}, 1)
                );
            case 26:
                SemanticsPropertyReceiver $this$semantics3 = (SemanticsPropertyReceiver) value;
                Intrinsics.checkNotNullParameter($this$semantics3, "$this$semantics");
                androidx.compose.ui.semantics.SemanticsPropertiesKt.setContentDescription($this$semantics3, "Roadbook is on your car screen");
                return $noReceiver;
            case 27:
                Intrinsics.checkNotNullParameter((RouteHead) value, "it");
                return $noReceiver;
            case 28:
                String icon = (String) value;
                Intrinsics.checkNotNullParameter(icon, "it");
                // An icon of "none" is looked up as "straight", paired with the "turn" type.
                if (icon.equals("none")) {
                    icon = "straight";
                }
                return AppUiUtils.maneuverSymbol("turn", icon);
            default:
                Lane2 laneDefault = (Lane2) value;
                Intrinsics.checkNotNullParameter(laneDefault, "it");
                // The limit -1 means joinToString never truncates. For example, arrows [left,
                // straight] on a valid lane give "left,straight+".
                return kotlin.collections.CollectionsKt.joinToString(laneDefault.arrows, ",", "", "", -1, "...", null)
                        + (laneDefault.valid ? '+' : '-');
        }
    }
}
