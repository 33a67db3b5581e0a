/*
 * Handles a toggle on a car settings screen, with kind choosing the setting. Kinds 0, 1 and 2
 * change traffic, route visibility and satellite on CarMapHost.mapRenderer. They store "1" or "0"
 * under "traffic", "tilt" or "relief" in the private "joy" preferences. Kind 3 sets avoid highways
 * and any other kind sets avoid tolls in NavigationController; those kinds save the settings and
 * reroute to the current destination when one exists. Every case ends by invalidating the host
 * screen so it rebuilds with the new state.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class PreferenceToggleListener implements androidx.car.app.model.Toggle.OnCheckedChangeListener {
   /**
    * 0 traffic, 1 route visibility, 2 satellite, 3 avoid highways; any other value means avoid
    * tolls.
    */
   public final int kind;
   public final SettingsPageScreen host;

   public PreferenceToggleListener(SettingsPageScreen host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final void onCheckedChange(boolean checked) {
      switch(this.kind) {
      case 0: {
         // The renderer changes at once, before the preference is written.
         CarMapHost.mapRenderer.setTraffic(checked);
         androidx.car.app.Screen screen = this.host;
         Context context = screen.getCarContext();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getCarContext(...)");
         // Stored as a string "1" or "0", not as a boolean preference.
         String value = checked ? "1" : "0";
         Map values = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("traffic", value));
         SharedPreferences.Editor editor = context.getSharedPreferences("joy", Context.MODE_PRIVATE).edit();
         for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            editor.putString((String) entry.getKey(), (String) entry.getValue());
         }

         // apply writes in the background, so the screen is invalidated without waiting for the
         // disk.
         editor.apply();
         screen.invalidate();
         break;
      }
      case 1: {
         CarMapHost.mapRenderer.setRouteVisible(checked);
         androidx.car.app.Screen screen = this.host;
         Context context = screen.getCarContext();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getCarContext(...)");
         String value = checked ? "1" : "0";
         Map values = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("tilt", value));
         SharedPreferences.Editor editor = context.getSharedPreferences("joy", Context.MODE_PRIVATE).edit();
         for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            editor.putString((String) entry.getKey(), (String) entry.getValue());
         }

         editor.apply();
         screen.invalidate();
         break;
      }
      case 2: {
         CarMapHost.mapRenderer.setSatellite(checked);
         androidx.car.app.Screen screen = this.host;
         Context context = screen.getCarContext();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getCarContext(...)");
         String value = checked ? "1" : "0";
         Map values = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("relief", value));
         SharedPreferences.Editor editor = context.getSharedPreferences("joy", Context.MODE_PRIVATE).edit();
         for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            editor.putString((String) entry.getKey(), (String) entry.getValue());
         }

         editor.apply();
         screen.invalidate();
         break;
      }
      case 3: {
         // Avoid highways is saved through NavigationController. A reroute is requested only when a
         // destination is set; without one, only the preference changes.
         Boolean value = checked;
         NavigationController.avoidHighways.setValue(value);
         NavigationController.saveSettings();
         Place destination = NavigationController.getDestination();
         if (destination != null) {
            NavigationController.navigateTo(destination, null, false, null);
         }

         this.host.invalidate();
         break;
      }
      // Reached for any kind other than 0 to 3 and handles avoid tolls, with the same save and
      // reroute rule as avoid highways.
      default: {
         Boolean value = checked;
         NavigationController.avoidTolls.setValue(value);
         NavigationController.saveSettings();
         Place destination = NavigationController.getDestination();
         if (destination != null) {
            NavigationController.navigateTo(destination, null, false, null);
         }

         this.host.invalidate();
      }
      }

   }
}
