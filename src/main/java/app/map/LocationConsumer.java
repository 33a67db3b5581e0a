/*
 * Receives the result of a one-shot location request and publishes it as the latest position.
 */
package app.map;

import android.location.Location;

import java.util.function.Consumer;

public final class LocationConsumer implements Consumer {
   public final NavigationController viewModel;

   public LocationConsumer(NavigationController viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void accept(Object value) {
      Location location = (Location)value;
      // A null fix is dropped. While a reroute is in progress the fix is also ignored, so
      // lastLocation and locationState stay unchanged; otherwise both receive the same Location.
      if (location != null) {
         if (!NavigationController.isRerouting()) {
            NavigationController.lastLocation = location;
            NavigationController.locationState.setValue(location);
         }
      }
   }
}
