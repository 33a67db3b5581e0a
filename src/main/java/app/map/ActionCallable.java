/*
 * Runs one of several small actions chosen by kind, each treating target as a different type, and
 * returns either Done.INSTANCE or a computed value. The kind and target are fixed at construction,
 * so a target of the wrong type fails with ClassCastException only when invoke runs. Kinds 0, 2
 * and 4 act only for their side effects. Kinds 1 and 3 return a Messenger or a flow value. Any
 * other kind treats target as a View and adjusts window insets for its activity.
 */
package app.map;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.view.View;
import android.view.Window;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.ScreenManager;

import com.renvovo.map.DashInput;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableIntState;

import java.util.LinkedHashMap;
import java.util.Set;

public final class ActionCallable implements Function0 {
   public final int kind;

   public final Object target;

   public ActionCallable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Unit done = Unit.INSTANCE;
      Object target = this.target;
      // Kind picks both the action and the cast applied to target; every branch except 1 and 3
      // returns the shared Done instance.
      switch(this.kind) {
      case 0: {
         Screen screen = (SettingsPageScreen)target;
         ScreenManager manager = screen.getScreenManager();
         CarContext carContext = screen.getCarContext();
         manager.push(new SearchScreen(carContext, true));
         return done;
      }
      case 1: {
         Set clients = DashInput.allowedPackages;
         Looper mainLooper = Looper.getMainLooper();
         DashInput input = (DashInput)target;
         DashMessageHandler callback = new DashMessageHandler(input);
         // The Handler is bound to the main looper, so messages sent to the returned Messenger are
         // handled by DashMessageHandler on the main thread.
         Handler handler = new Handler(mainLooper, callback);
         return new Messenger(handler);
      }
      case 2: {
         NavigationController controller = NavigationController.INSTANCE;
         NavigationController.removeFavorite(((SavedPlace)target).id);
         return done;
      }
      case 3: {
         LinkedHashMap iconColors = MapOverlays.ICON_COLORS;
         // Returns the counter flow's current value rather than Done.
         return ((MutableIntState)target).getIntValue();
      }
      case 4: {
         ((Function0)target).invoke();
         return done;
      }
      default: {
         View view = (View)target;
         Context context = view.getContext();
         Activity activity;
         // Only a context that is itself an Activity counts; a view whose context merely wraps an
         // activity gets null here, and nothing further happens.
         if (context instanceof Activity) {
            activity = (Activity)context;
         } else {
            activity = null;
         }

         if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
               // API 35 and higher, API 30 to 34, and older releases each get their own controller
               // implementation over the same window and view.
               androidx.core.view.WindowInsetsControllerCompat controller = new androidx.core.view.WindowInsetsControllerCompat(window, view);
               controller.setAppearanceLightStatusBars(false);
               controller.setAppearanceLightNavigationBars(false);
            }
         }
         return done;
      }
      }
   }
}
