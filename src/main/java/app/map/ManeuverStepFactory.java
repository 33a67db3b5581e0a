/*
 * Turns a RouteStep into an androidx.car.app Step, and converts meter distances into car Distance
 * values. toStep picks a Maneuver type from the step's type and modifier, attaches an icon and a
 * roundabout exit number, and sets the road name when one is present. When there are at least two
 * lanes, it also adds lane guidance and a drawn lane image. Each lane image is stored in
 * CarIconCache.iconMap under a key built from the lane data, so a lane layout that produces the
 * same key reuses the stored icon.
 */
package app.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.car.app.model.CarIcon;
import androidx.car.app.model.CarText;
import androidx.car.app.model.Distance;
import androidx.car.app.navigation.model.Lane;
import androidx.car.app.navigation.model.LaneDirection;
import androidx.car.app.navigation.model.Maneuver;
import androidx.car.app.navigation.model.Step;
import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ManeuverStepFactory {
    /**
     * The position of each word here is the column index into every row of maneuverCodes, so the
     * two must keep the same order.
     */
    public static final List<String> indicatorWords = kotlin.collections.CollectionsKt.listOf(new String[]{
        "slight left", "left", "sharp left",
        "slight right", "right", "sharp right",
        "uturn", "straight"});
    /**
     * Maps a step type to eight codes, one for each entry of indicatorWords in order. It is
     * declared as Object, so readers must cast it to a Map and cast each value to int[].
     */
    public static final Object maneuverCodes = kotlin.collections.MapsKt.mapOf(
        new kotlin.Pair("turn",     new int[]{ 5,  7,  9,  6,  8, 10, 11, 36}),
        new kotlin.Pair("on ramp",  new int[]{13, 15, 17, 14, 16, 18, 19, 14}),
        new kotlin.Pair("off ramp", new int[]{21, 23, 23, 22, 24, 24, 23, 22}),
        new kotlin.Pair("fork",     new int[]{25, 25, 25, 26, 26, 26, 25, 36}),
        new kotlin.Pair("merge",    new int[]{27, 27, 27, 28, 28, 28, 29, 29}),
        new kotlin.Pair("arrive",   new int[]{41, 41, 41, 42, 42, 42, 39, 40})
    );

    /**
     * Under 305 m the distance is shown in feet, rounded to the nearest 50 and never below 50. For
     * example, 100 m is 328.08 ft, which is 6.56 fifties, rounds to 7, and gives 350 ft; 1 m
     * rounds to 0 and is raised to 50. From 305 m on it is converted to miles, with the
     * one-decimal unit below 16093 m (1000 m gives 0.62 mi) and whole miles from there up.
     */
    public static Distance toDistance(final double meters) {
        Distance d;
        if (meters < 305) {
            int ft = kotlin.math.MathKt.roundToInt(meters * 3.28084 / 50) * 50;
            d = Distance.create(ft >= 50 ? ft : 50, Distance.UNIT_FEET);
        } else {
            d = Distance.create(meters / 1609.34, meters < 16093 ? Distance.UNIT_MILES_P1 : Distance.UNIT_MILES);
        }
        return d;
    }

    /**
     * Builds the Step in a fixed order: cue text, maneuver, optional road name, then lanes and the
     * lane image.
     */
    public static Step toStep(final RouteStep route, final boolean miles) {
        final String caller = AppUiUtils.describeInstruction(route);

        final java.util.ArrayList<Lane> lanes = new ArrayList<>();

        // describeInstruction must not return null; if it does, this throws before any builder is
        // touched.
        Objects.requireNonNull(caller);
        CarText cs = CarText.create(caller);
        CarText carText = cs;

        final String type = route.type, modifier = route.modifier;

        // Select maneuver type code
        int maneuverType;
        // A branch is taken only when both the hash and equals agree, so equals alone decides the
        // match. type must be non-null, because hashCode is called on it.
        if (type.hashCode() == -2006733197 && type.equals("exit rotary") || type.hashCode() == 935041793 && type.equals("exit roundabout")) {
            maneuverType = Maneuver.TYPE_ROUNDABOUT_EXIT_CCW;
        } else if (type.hashCode() == -1335343116 && type.equals("depart")) {
            maneuverType = Maneuver.TYPE_DEPART;
        } else if (type.hashCode() == -144622913 && type.equals("roundabout")) {
            maneuverType = Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW;
        } else if (type.hashCode() == -925180623 && type.equals("rotary")) {
            maneuverType = Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW;
        } else if (type.hashCode() == 1318962443 && type.equals("new name")) {
            maneuverType = Maneuver.TYPE_NAME_CHANGE;
        } else {
            int[] codes = (int[]) ((Map<Object,Object>)maneuverCodes).get(type);
            // A type missing from the table falls back to the "turn" row.
            int[] typeCodes = codes != null ? codes : (int[]) kotlin.collections.MapsKt.getValue((Map) maneuverCodes, "turn");
            int index = indicatorWords.indexOf(modifier);
            // A modifier not found in indicatorWords, null included, uses column 7, the "straight"
            // entry. For example, type "on ramp" with "slight right" gives index 3, which reads 14
            // from that row.
            maneuverType = typeCodes[index < 0 ? 7 : index];
        }

        Maneuver maneuverObj;
        {
            // The builder rejects an invalid type.
            Maneuver.Builder maneuverBuilder = new Maneuver.Builder(maneuverType);
            CarIcon icon = CarIconCache.createModifierIcon(type, modifier);
            maneuverBuilder.setIcon(icon);
            int roundaboutExitNumber = 0;
            // Only the enter-and-exit roundabout type gets an exit number; an exit below 1 is
            // raised to 1.
            if (maneuverType == Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW) {
                roundaboutExitNumber = route.exit;
                if (roundaboutExitNumber < 1) roundaboutExitNumber = 1;
                maneuverBuilder.setRoundaboutExitNumber(roundaboutExitNumber);
            }
            // No exit angle is ever supplied, so any type that needs one (or a missing exit
            // number) fails in build().
            maneuverObj = maneuverBuilder.build();
        }

        String routeName = AppUiUtils.buildRouteLabel(route);
        // A blank label becomes null, so setRoad is skipped further down.
        if (kotlin.text.StringsKt.isBlank(routeName)) routeName = null;

        List<Lane2> lanes2 = AppUiUtils.buildLaneDirections(route, miles);
        CarIcon laneIcon;
        // With zero or one lane entry, neither lane data nor a lane image is added to the step.
        if (lanes2.size() > 1) {
            for (Lane2 laneData : lanes2) {
                ArrayList<LaneDirection> directions = new ArrayList<>();
                Collection indications = laneData.arrows;
                // A lane with no arrows is treated as a single straight arrow.
                if (indications.isEmpty()) {
                    indications = kotlin.collections.CollectionsKt.listOf("straight");
                }
                for (String indication : (Collection<String>) indications) {
                    int shape;
                    // Any indication not listed here becomes straight, and "uturn" always maps to
                    // the left U-turn shape.
                    switch (indication) {
                        case "slight right":
                            shape = LaneDirection.SHAPE_SLIGHT_RIGHT;
                            break;
                        case "sharp left":
                            shape = LaneDirection.SHAPE_SHARP_LEFT;
                            break;
                        case "slight left":
                            shape = LaneDirection.SHAPE_SLIGHT_LEFT;
                            break;
                        case "sharp right":
                            shape = LaneDirection.SHAPE_SHARP_RIGHT;
                            break;
                        case "left":
                            shape = LaneDirection.SHAPE_NORMAL_LEFT;
                            break;
                        case "right":
                            shape = LaneDirection.SHAPE_NORMAL_RIGHT;
                            break;
                        case "uturn":
                            shape = LaneDirection.SHAPE_U_TURN_LEFT;
                            break;
                        default:
                            shape = LaneDirection.SHAPE_STRAIGHT;
                            break;
                    }
                    // Each direction of a lane uses that lane's valid flag as its recommended
                    // flag.
                    LaneDirection direction = LaneDirection.create(shape, laneData.valid);
                    Objects.requireNonNull(direction);
                    directions.add(direction);
                }
                Lane.Builder laneBuilder = new Lane.Builder();
                for (LaneDirection direction : directions) {
                    laneBuilder.addDirection(direction);
                }
                lanes.add(laneBuilder.build());
            }
            // The key is "l:" followed by each lane formatted by LabelFormatter and joined with
            // "|". Lane lists that format to the same string share one cached icon.
            String cacheKey = "l:".concat(kotlin.collections.CollectionsKt.joinToString(lanes2, "|", "", "", -1, "...", new LabelFormatter(0)));
            HashMap cache = CarIconCache.iconMap;
            Object cached = cache.get(cacheKey);
            if (cached == null) {
                // Draws at most 7 lanes, one 64x76 arrow cell each.
                int laneCount = lanes2.size();
                if (laneCount > 7) {
                    laneCount = 7;
                }
                // Each lane takes a 64-pixel-wide column of a 76-pixel-high bitmap. Lanes past the
                // seventh still go into the lane data but are not drawn.
                Bitmap bitmap = Bitmap.createBitmap(laneCount * 64, 76, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint activeStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
                activeStroke.setColor(-1);
                Paint.Style style = Paint.Style.STROKE;
                activeStroke.setStyle(style);
                // Valid lanes use the 7-pixel stroke and full-color fill. Other lanes use a
                // thinner 5.5-pixel stroke and a different color.
                activeStroke.setStrokeWidth(7.0F);
                Paint.Cap cap = Paint.Cap.ROUND;
                activeStroke.setStrokeCap(cap);
                Paint.Join join = Paint.Join.ROUND;
                activeStroke.setStrokeJoin(join);
                Paint inactiveStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
                inactiveStroke.setColor(1728053247);
                inactiveStroke.setStyle(style);
                inactiveStroke.setStrokeWidth(5.5F);
                inactiveStroke.setStrokeCap(cap);
                inactiveStroke.setStrokeJoin(join);
                Paint activeFill = new Paint(Paint.ANTI_ALIAS_FLAG);
                activeFill.setColor(-1);
                Paint inactiveFill = new Paint(Paint.ANTI_ALIAS_FLAG);
                inactiveFill.setColor(1728053247);
                Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                dividerPaint.setColor(1157627903);
                dividerPaint.setStrokeWidth(2.0F);
                Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                highlightPaint.setColor(859343606);
                for (int lane = 0; lane < laneCount; lane++) {
                    Lane2 laneData = lanes2.get(lane);
                    float left = lane * 64;
                    float laneWidth = 64;
                    float centerX = 0.5F * laneWidth + left;
                    // Dividers are drawn only between columns, from y 14 to 62, so the outer edges
                    // stay clear.
                    if (lane > 0) {
                        float dividerX = lane * laneWidth;
                        canvas.drawLine(dividerX, 14.0F, dividerX, 76 - 14.0F, dividerPaint);
                    }
                    // Valid lanes get a rounded background inset 4 px at the sides and 6 px at the
                    // top and bottom.
                    if (laneData.valid) {
                        canvas.drawRoundRect(new RectF(left + 4.0F, 6.0F, (lane + 1) * 64 - 4.0F, 76 - 6.0F), 10.0F,
                                10.0F, highlightPaint);
                    }
                    boolean active = laneData.valid;
                    Paint stroke = active ? activeStroke : inactiveStroke;
                    Paint fill = active ? activeFill : inactiveFill;
                    // Only the first arrow of a lane is drawn, even when the lane has several
                    // directions.
                    String indication = (String) kotlin.collections.CollectionsKt.firstOrNull(laneData.arrows);
                    if (indication == null) {
                        indication = "";
                    }
                    // Angles are in degrees from straight up, with right turns positive. Straight,
                    // uturn, an empty lane and any other indication get 0, so the arrow points
                    // straight up.
                    Double angle = (Double) kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{
                        new kotlin.Pair("slight right", 40.0),
                        new kotlin.Pair("right", 85.0),
                        new kotlin.Pair("sharp right", 125.0),
                        new kotlin.Pair("slight left", -40.0),
                        new kotlin.Pair("left", -85.0),
                        new kotlin.Pair("sharp left", -125.0)
                    }).get(indication);
                    double toRadians = Math.toRadians(angle != null ? angle.doubleValue() : 0.0);
                    // The stem runs from y 62.32 up to the elbow at y 36.48, then 19 px along the
                    // angle. For example, "right" (85°) in the first column puts the tip at about
                    // (50.9, 34.8).
                    float tipX = (float) Math.sin(toRadians) * 19.0F + centerX;
                    float height = 76;
                    float elbowY = 0.48F * height;
                    float tipY = elbowY - (float) Math.cos(toRadians) * 19.0F;
                    Path path = new Path();
                    path.moveTo(centerX, 0.82F * height);
                    path.lineTo(centerX, elbowY);
                    path.lineTo(tipX, tipY);
                    canvas.drawPath(path, stroke);
                    Path head = new Path();
                    // The arrowhead is a triangle. Its point lies 10 px further along the arrow,
                    // and its base corners lie 9 px to each side, perpendicular to the arrow.
                    head.moveTo((float) Math.sin(toRadians) * 10.0F + tipX, tipY - (float) Math.cos(toRadians) * 10.0F);
                    head.lineTo((float) Math.cos(toRadians) * 9.0F + tipX, (float) Math.sin(toRadians) * 9.0F + tipY);
                    head.lineTo(tipX - (float) Math.cos(toRadians) * 9.0F, tipY - (float) Math.sin(toRadians) * 9.0F);
                    head.close();
                    canvas.drawPath(head, fill);
                }
                IconCompat compat = IconCompat.createWithBitmap(bitmap);
                cached = new CarIcon.Builder(compat).build();
                // The new icon is stored so later steps with the same key skip the drawing.
                cache.put(cacheKey, cached);
            }
            laneIcon = (CarIcon) cached;
        } else {
            laneIcon = null;
        }

        // Lanes and the lane image are filled together above. build() enforces the library rule
        // that an image needs lane data.
        Step.Builder stepBuilder = new Step.Builder(carText);
        stepBuilder.setManeuver(maneuverObj);
        for (Lane lane : lanes) {
            stepBuilder.addLane(lane);
        }
        if (laneIcon != null) {
            stepBuilder.setLanesImage(laneIcon);
        }
        if (routeName != null) {
            stepBuilder.setRoad(routeName);
        }
        return stepBuilder.build();
    }
}
