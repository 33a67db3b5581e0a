/*
 * Bundles many small no-argument actions into one Function0, with the actionId fixed at
 * construction choosing the branch that invoke runs. Most branches act on static state held in
 * other classes, such as avoid options, saved places, faster-route state, update flags or the
 * active dash messenger, and then return Unit. Some branches return a value instead: a Boolean, a
 * clamped progress Float, a main-looper Handler, a list of named map tones, or the light banner
 * colours for any id without a case. GeoNames builds id 18 for its lazy main-thread Handler.
 */
package app.map;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.renvovo.map.DashInput;
import com.renvovo.map.MapHelium;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public final class ActionHandler implements kotlin.jvm.functions.Function0 {
  public final int actionId;

  public ActionHandler(int id) {
    this.actionId = id;
  }

  @Override
  public final Object invoke() {
    switch (actionId) {
      case 0: {
        int i = RoutePresentation.INITIAL_FLAGS;
        return Boolean.FALSE;
      }
      case 1: {
        Set<String> packages = DashInput.allowedPackages;
        // Sends an empty message with what code 8 to the current dash messenger, and only when one
        // is set; any throwable from send is caught, so the action still returns Unit. Id 2 does
        // the same with what code 9.
        try {
          Messenger active = DashInput.activeMessenger;
          if (active != null) {
            Message message = Message.obtain(null, 8);
            active.send(message);
          }
        } catch (Throwable error) {
          kotlin.ResultKt.createFailure(error);
        }
        return kotlin.Unit.INSTANCE;
      }
      case 2: {
        Set<String> packages = DashInput.allowedPackages;
        try {
          Messenger active = DashInput.activeMessenger;
          if (active != null) {
            Message message = Message.obtain(null, 9);
            active.send(message);
          }
        } catch (Throwable error) {
          kotlin.ResultKt.createFailure(error);
        }
        return kotlin.Unit.INSTANCE;
      }
      case 3: {
        return kotlin.Unit.INSTANCE;
      }
      case 4: {
        return kotlin.Unit.INSTANCE;
      }
      case 5: {
        // Speaks a fixed sample instruction using the current voice settings after
        // VoiceOptions.scaleVoice has adjusted them; whether pro is active is passed to that
        // scaling.
        VoiceSet voices = NavigationController.getVoiceSettings();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(voices, "v");
        VoiceSet scaled = VoiceOptions.scaleVoice(voices, BillingManager.isProActive());
        NavigationController.speak("In 500 feet, turn right onto Main Street.", scaled);
        return kotlin.Unit.INSTANCE;
      }
      case 6: {
        kotlinx.coroutines.CoroutineScope scope = UpdateManager.scope;
        float val = UpdateManager.progress.getIntValue();
        // Turns the integer progress into a fraction from 0.02 to 1: 50 gives 0.5, 0 gives 0.02
        // and 150 gives 1.0.
        return Float.valueOf(kotlin.ranges.RangesKt.coerceIn(val / 100.0f, 0.02f, 1.0f));
      }
      case 7: {
        boolean noHw = NavigationController.isAvoidHighways();
        boolean tollFree = NavigationController.isTollFree();
        // Flips only the avoid-highways flag and passes toll-free through unchanged; id 8 flips
        // only toll-free, and ids 12 and 13 run these same two steps.
        NavigationController.setAvoidOptions(!noHw, tollFree);
        return kotlin.Unit.INSTANCE;
      }
      case 8: {
        boolean noHw = NavigationController.isAvoidHighways();
        boolean tollFree = NavigationController.isTollFree();
        NavigationController.setAvoidOptions(noHw, !tollFree);
        return kotlin.Unit.INSTANCE;
      }
      case 9: {
        Place place = NavigationController.getCurrentPlace();
        // Saves the current place under "home"; when there is no current place nothing is saved.
        // Id 10 does the same for "work".
        if (place != null) {
          NavigationController.setSavedPlace(place, "home");
          return kotlin.Unit.INSTANCE;
        } else {
          return kotlin.Unit.INSTANCE;
        }
      }
      case 10: {
        Place place = NavigationController.getCurrentPlace();
        if (place != null) {
          NavigationController.setSavedPlace(place, "work");
          return kotlin.Unit.INSTANCE;
        } else {
          return kotlin.Unit.INSTANCE;
        }
      }
      case 11: {
        NavigationController.resetNavigation();
        return kotlin.Unit.INSTANCE;
      }
      case 12: {
        boolean noHw = NavigationController.isAvoidHighways();
        boolean tollFree = NavigationController.isTollFree();
        NavigationController.setAvoidOptions(!noHw, tollFree);
        return kotlin.Unit.INSTANCE;
      }
      case 13: {
        boolean noHw = NavigationController.isAvoidHighways();
        boolean tollFree = NavigationController.isTollFree();
        NavigationController.setAvoidOptions(noHw, !tollFree);
        return kotlin.Unit.INSTANCE;
      }
      case 14: {
        UpdateManager.checking.setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
      }
      case 15: {
        NavigationController.switchToFasterRoute();
        return kotlin.Unit.INSTANCE;
      }
      case 16: {
        NavigationController.fasterRoute.setValue(null);
        return kotlin.Unit.INSTANCE;
      }
      case 17: {
        LinkedHashMap colors = MapOverlays.ICON_COLORS;
        return kotlin.Unit.INSTANCE;
      }
      case 18: {
        // Each call builds a new Handler bound to the main looper, so a caller that wants one
        // shared instance must keep it, as the lazy in GeoNames does.
        return new Handler(Looper.getMainLooper());
      }
      case 19: {
        // The native map library must report ready; otherwise an IllegalArgumentException is
        // thrown before the themes are read.
        if (!MapHelium.INSTANCE.getReady()) {
          throw new IllegalArgumentException("libamni_map_he.so unavailable");
        } else {
          Iterable styles = MapStyles2.themes;
          int index = 0;
          ArrayList result = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(styles, 10));
          for (Object item : styles) {
            int i = index + 1;
            // The index counts positions from 0; if it wraps past Int.MAX_VALUE to a negative
            // value, the Kotlin helper throws instead of passing a negative index on.
            if (index < 0) {
              kotlin.collections.CollectionsKt.throwIndexOverflow();
              throw null;
            }
            kotlin.Pair pair = (kotlin.Pair) item;
            String name = (String) pair.getFirst();
            String style = (String) pair.getSecond();
            // Each (name, style) pair becomes (name, tone), with the tone built from the pair's
            // position and style string, so the result keeps theme order and size: three themes
            // give tones for indices 0, 1 and 2.
            Tone tone = MapHelium.INSTANCE.tone(index, style);
            kotlin.Pair pair2 = new kotlin.Pair(name, tone);
            result.add(pair2);
            index = i;
          }
          return result;
        }
      }
      default:
        return BannerTheme.LightColors;
    }
  }
}
