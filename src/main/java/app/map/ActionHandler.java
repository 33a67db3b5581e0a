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

/**
 * One class serving many small actions, selected by actionId. Any id not listed falls through to
 * default and returns LightColors.
 */
public final class ActionHandler implements w2.a_2 {
  public final int actionId;

  public ActionHandler(int id) {
    this.actionId = id;
  }

  @Override
  public final Object a() {
    switch (actionId) {
      case 0: {
        int i = RoutePresentation.INITIAL_FLAGS;
        return Boolean.FALSE;
      }
      // Message codes 8 and 9 go only to the active messenger. With none set, nothing is sent, and
      // a send failure is caught.
      case 1: {
        Set<String> packages = DashInput.allowedPackages;
        try {
          Messenger active = DashInput.activeMessenger;
          if (active != null) {
            Message message = Message.obtain(null, 8);
            active.send(message);
          }
        } catch (Throwable error) {
          Q1.a_2.q(error);
        }
        return j2.o_2.a;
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
          Q1.a_2.q(error);
        }
        return j2.o_2.a;
      }
      case 3: {
        return j2.o_2.a;
      }
      case 4: {
        return j2.o_2.a;
      }
      case 5: {
        NavigationController navController = NavigationController.instance;
        VoiceSet voices = NavigationController.getVoiceSettings();
        x2.l_2.e(voices, "v");
        VoiceSet scaled = VoiceOptions.scaleVoice(voices, BillingManager.isProActive());
        NavigationController.speak("In 500 feet, turn right onto Main Street.", scaled);
        return j2.o_2.a;
      }
      // Percent to fraction with a floor of 0.02: 50 gives 0.5, 0 gives 0.02, and values over 100
      // give 1.
      case 6: {
        L2.c_2 scope = UpdateManager.scope;
        float val = UpdateManager.progress.g();
        return Float.valueOf(z2.b_2.l(val / 100.0f, 0.02f, 1.0f));
      }
      // Cases 7 and 12 flip the first refreshRoute flag. Cases 8 and 13 flip the second.
      case 7: {
        NavigationController navController = NavigationController.instance;
        boolean noHw = NavigationController.isNoHardware();
        boolean tollFree = NavigationController.isTollFree();
        NavigationController.refreshRoute(!noHw, tollFree);
        return j2.o_2.a;
      }
      case 8: {
        NavigationController navController = NavigationController.instance;
        boolean noHw = NavigationController.isNoHardware();
        boolean tollFree = NavigationController.isTollFree();
        NavigationController.refreshRoute(noHw, !tollFree);
        return j2.o_2.a;
      }
      case 9: {
        NavigationController navController = NavigationController.instance;
        Place place = NavigationController.getCurrentPlace();
        if (place != null) {
          NavigationController.saveNamedPlace(place, "home");
          return j2.o_2.a;
        } else {
          return j2.o_2.a;
        }
      }
      case 10: {
        NavigationController navController = NavigationController.instance;
        Place place = NavigationController.getCurrentPlace();
        if (place != null) {
          NavigationController.saveNamedPlace(place, "work");
          return j2.o_2.a;
        } else {
          return j2.o_2.a;
        }
      }
      case 11: {
        NavigationController navController = NavigationController.instance;
        NavigationController.resetNavigation();
        return j2.o_2.a;
      }
      case 12: {
        NavigationController navController = NavigationController.instance;
        boolean noHw = NavigationController.isNoHardware();
        boolean tollFree = NavigationController.isTollFree();
        NavigationController.refreshRoute(!noHw, tollFree);
        return j2.o_2.a;
      }
      case 13: {
        NavigationController navController = NavigationController.instance;
        boolean noHw = NavigationController.isNoHardware();
        boolean tollFree = NavigationController.isTollFree();
        NavigationController.refreshRoute(noHw, !tollFree);
        return j2.o_2.a;
      }
      case 14: {
        UpdateManager.checking.setValue(Boolean.TRUE);
        return j2.o_2.a;
      }
      case 15: {
        NavigationController navController = NavigationController.instance;
        NavigationController.switchToFasterRoute();
        return j2.o_2.a;
      }
      case 16: {
        NavigationController navController = NavigationController.instance;
        NavigationController.setRoute(null);
        return j2.o_2.a;
      }
      case 17: {
        LinkedHashMap colors = MapOverlays.ICON_COLORS;
        return j2.o_2.a;
      }
      // Supplies GeoNames.mainHandler, bound to the main looper.
      case 18: {
        return new Handler(Looper.getMainLooper());
      }
      // Fails fast when the native map library is not ready. Otherwise each theme name is paired
      // with the tone computed from its index and style.
      case 19: {
        if (!MapHelium.INSTANCE.getReady()) {
          throw new IllegalArgumentException("libamni_map_he.so unavailable");
        } else {
          Iterable styles = (Iterable) MapStyles2.themes;
          int index = 0;
          ArrayList result = new ArrayList(k2.n_2.N(styles));
          for (Object item : styles) {
            int i = index + 1;
            // An index below zero can only come from int overflow past the end of a very long
            // list.
            if (index < 0) {
              k2.m_2.M();
              throw null;
            }
            j2.g_2 pair = (j2.g_2) item;
            String name = (String) pair.e;
            String style = (String) pair.f;
            Tone tone = MapHelium.INSTANCE.tone(index, style);
            j2.g_2 pair2 = new j2.g_2(name, tone);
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
