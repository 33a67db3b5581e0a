/*
 * Thin static wrappers over platform calls that exist only from Android 11 (API 30), so callers
 * must check the SDK level before using any of them except noOp. Each method passes its arguments
 * straight through and adds no logic of its own.
 */
package app.map;

import android.graphics.Insets;
import android.location.LocationManager;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.concurrent.Executor;

public abstract class PlatformApi {
   public static void noOp() {
   }

   public static void requestCurrentLocation(LocationManager manager, Executor executor, LocationConsumer consumer) {
      // Asks the GPS provider for a single fresh fix and delivers the result to consumer on
      // executor; the null cancellation signal means the request cannot be cancelled.
      manager.getCurrentLocation("gps", null, executor, consumer);
   }

   public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
      return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
   }

   public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
      return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
   }

   public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
      builder.setInsets(typeMask, insets);
   }
}
