/*
 * Holds a picked place, the map camera state and six Compose states, and when invoked it always
 * clears state first. With clearRoute set, the place goes straight to NavigationController as the
 * destination and tracking is switched on. Otherwise AppUiUtils.selectPlace receives every held
 * state along with the place.
 */
package app.map;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

// Clears the search state, then either sets the place as destination and
// resumes tracking, or resets the search UI keeping the place.
public final class RouteResetTask implements Function0 {
  public final boolean clearRoute;
  public final Place place;
  public final MapCameraState map;
  public final MutableState state;
  public final MutableState routeState;
  public final MutableState pageState;
  public final MutableState errorState;
  public final MutableState busyState;
  public final MutableState hintState;

  public RouteResetTask(boolean clearRoute, Place place, MapCameraState map, MutableState state,
      MutableState routeState, MutableState pageState, MutableState errorState,
      MutableState busyState, MutableState hintState) {
    this.clearRoute = clearRoute; this.place = place; this.map = map; this.state = state;
    this.routeState = routeState; this.pageState = pageState; this.errorState = errorState;
    this.busyState = busyState; this.hintState = hintState;
  }

  @Override public final Object invoke() {
    // state is cleared before any other call in both branches, and it is then also passed on to
    // selectPlace.
    state.setValue(null);
    if (clearRoute) {
      NavigationController.INSTANCE.setDestination(place, false);
      map.setTracking(true);
    } else {
      // The states are passed in a different order from the one the constructor takes them in.
      AppUiUtils.selectPlace(
          map, routeState, pageState, errorState, busyState, state, hintState, place);
    }
    return Unit.INSTANCE;
  }
}
