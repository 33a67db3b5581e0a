/*
 * Click handler for a car-screen menu, where index chooses the action. Index 0 pushes
 * SettingsPageScreen page 2 and index 2 pushes page 0. Index 1 pushes a SearchScreen, index 3 fits
 * the current route onto the car map, and any other index pushes page 1. Each new screen is built
 * from the owning screen's CarContext and pushed onto that screen's ScreenManager.
 */
package app.map;

import androidx.car.app.Screen;
import androidx.car.app.ScreenManager;
import androidx.car.app.model.OnClickListener;

import kotlin.ranges.RangesKt;

import java.util.List;

public final class CarMenuClick implements OnClickListener {
   public final int index;
   public final SettingsPageScreen screen;

   public CarMenuClick(SettingsPageScreen screen, int index) {
      this.index = index;
      this.screen = screen;
   }

   @Override
   public final void onClick() {
      ScreenManager manager;
      Screen screen;
      switch(this.index) {
      case 0:
         screen = this.screen;
         manager = screen.getScreenManager();
         manager.push(new SettingsPageScreen(screen.getCarContext(), 2));
         return;
      case 1:
         screen = this.screen;
         manager = screen.getScreenManager();
         manager.push(new SearchScreen(screen.getCarContext(), true));
         return;
      case 2:
         screen = this.screen;
         manager = screen.getScreenManager();
         manager.push(new SettingsPageScreen(screen.getCarContext(), 0));
         return;
      case 3:
         // With no active route nothing is fitted, but the screen manager call below still runs.
         Route route = NavigationController.getRouteState();
         if (route != null) {
            RouteResult result = route.route;
            List points = result.points;
            RouteProgress progress = route.stops;
            // Without progress data the segment is 0 and the whole route is fitted. The start
            // index is clamped to the last point, so 10 points with segment 12 give subList(9,
            // 10), and an empty list gives subList(0, 0).
            int segment;
            if (progress != null) {
               segment = progress.segment;
            } else {
               segment = 0;
            }

            // show the part of the route that is still ahead
            CarMapHost.fitRouteToScreen(points.subList(RangesKt.coerceIn(segment, 0, Math.max(0, points.size() - 1)), result.points.size()));
         }

         this.screen.getScreenManager().popToRoot();
         return;
      default:
         screen = this.screen;
         manager = screen.getScreenManager();
         manager.push(new SettingsPageScreen(screen.getCarContext(), 1));
      }
   }
}
