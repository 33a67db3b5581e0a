/*
 * Draws car-screen icons into bitmaps once per key and reuses them. createIcon looks the key up in
 * the static iconMap. On a miss it hands a fresh 128-pixel canvas and two white paints to a
 * caller-supplied painter, wraps the bitmap as a CarIcon and stores it. createModifierIcon builds
 * the key and painter for a type and modifier pair.
 */
package app.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarIcon;
import androidx.core.graphics.drawable.IconCompat;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function4;

public abstract class CarIconCache {
    // Icons already drawn, by key
    public static final HashMap iconMap = new HashMap<>();

    /**
     * The first call for a key decides the icon; later calls with that key return the stored icon
     * whatever z or iconPainter they pass.
     */
    public static CarIcon createIcon(String str, boolean z, Function4 iconPainter) {
        HashMap pathMatchers = CarIconCache.iconMap;
        Object obj = pathMatchers.get(str);
        if (obj == null) {
            Bitmap bitmapLog = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmapLog, "createBitmap(...)");
            Canvas canvasLog = new Canvas(bitmapLog);
            Float pathsWrapper = Float.valueOf(128.0F);
            Paint paintLog = new Paint(Paint.ANTI_ALIAS_FLAG);
            // -1 is opaque white in ARGB; this stroke paint draws 14-pixel lines with round caps
            // and joins.
            paintLog.setColor(-1);
            paintLog.setStyle(Paint.Style.STROKE);
            paintLog.setStrokeWidth(14.0F);
            paintLog.setStrokeCap(Paint.Cap.ROUND);
            paintLog.setStrokeJoin(Paint.Join.ROUND);
            Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint2.setColor(-1);
            // The painter receives the canvas, the side length 128 as a Float, the stroke paint,
            // then the fill paint.
            iconPainter.invoke(canvasLog, pathsWrapper, paintLog, paint2);
            IconCompat iconModifier = IconCompat.createWithBitmap(bitmapLog);
            CarColor color;
            // The icon is tinted with CarColor.DEFAULT only when z is true; otherwise the bitmap's
            // own colors are kept.
            if (z) {
                color = CarColor.DEFAULT;
            } else {
                color = null;
            }
            CarIcon.Builder iconBuilder = new CarIcon.Builder(iconModifier);
            if (color != null) {
                iconBuilder.setTint(color);
            }
            obj = iconBuilder.build();
            pathMatchers.put(str, obj);
        }
        return (CarIcon) obj;
    }

    public static CarIcon createModifierIcon(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "type");
        Intrinsics.checkNotNullParameter(str2, "modifier");
        // The "m" prefix and "|" separator keep keys apart: type "a" with modifier "bc" gives
        // "ma|bc", while type "ab" with modifier "c" gives "mab|c".
        return CarIconCache.createIcon("m" + str + "|" + str2, false, new TurnIconDrawer(str, str2));
    }
}
