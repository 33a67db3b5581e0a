/*
 * Forwards a traffic report to NavigationController.answerReport, passing true for kind 0 and
 * false for every other kind, and always returns Done.INSTANCE.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteVisibilityAction implements Function0 {
   public final int kind;
   public final TrafficReport source;

   public RouteVisibilityAction(TrafficReport source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      Unit done = Unit.INSTANCE;
      TrafficReport source = this.source;
      // Any kind other than 0, including a negative one, takes the false path.
      switch(this.kind) {
      case 0:
         NavigationController.answerReport(source, true);
         break;
      default:
         NavigationController.answerReport(source, false);
      }

      return done;
   }
}
