/*
 * Performs one UI-triggered action chosen by kind against a Context: handling the update prompt,
 * clearing saved routes, clearing history preferences or rechecking a subscription. Every branch
 * returns Done.INSTANCE. The update branches consult UpdateManager.isInstalling so that a running
 * install is neither dismissed nor restarted.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.Map;
import java.util.Set;

public final class ToastAction implements Function0 {
   public final Context context;
   public final int kind;

   public ToastAction(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0: {
         CoroutineScope scope = UpdateManager.scope;
         // Dismissing is skipped while an install runs, whereas kind 4 dismisses even then.
         if (!UpdateManager.isInstalling()) {
            UpdateManager.dismissPrompt(this.context);
         }
         break;
      }
      case 1: {
         Context appContext = NavigationController.appContext;
         if (appContext != null) {
            // Reloading runs only once NavigationController has an app context, but the toast
            // below shows either way; a duration of 0 is Toast.LENGTH_SHORT.
            BuildersKt.launch(NavigationController.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (s, c) -> InitialLoadTaskKt.initialLoadTask(appContext, (kotlin.coroutines.Continuation) c));
         }

         Toast.makeText(this.context, "Saved routes cleared", Toast.LENGTH_SHORT).show();
         break;
      }
      case 2: {
         NavigationController.recentPlacesState.setValue(EmptyList.INSTANCE);
         // The avoid list is emptied in memory first. Then the "hist" and "lastn" keys are
         // overwritten with empty strings in the private "joy" preferences, and apply writes them
         // asynchronously.
         Map values = MapsKt.mapOf(new Pair[]{new Pair("hist", ""), new Pair("lastn", "")});
         SharedPreferences.Editor editor = this.context.getSharedPreferences("joy", Context.MODE_PRIVATE).edit();
         for (Map.Entry entry : (Set<Map.Entry>)values.entrySet()) {
            editor.putString((String)entry.getKey(), (String)entry.getValue());
         }
         editor.apply();
         break;
      }
      case 3: {
         CoroutineScope scope = UpdateManager.scope;
         if (!UpdateManager.isInstalling()) {
            // Kinds 3 and 5 behave identically.
            UpdateManager.startUpdate(this.context);
         }
         break;
      }
      case 4: {
         CoroutineScope scope = UpdateManager.scope;
         UpdateManager.dismissPrompt(this.context);
         break;
      }
      case 5: {
         CoroutineScope scope = UpdateManager.scope;
         if (!UpdateManager.isInstalling()) {
            UpdateManager.startUpdate(this.context);
         }
         break;
      }
      default: {
         // Billing reconnects before the pro state is refreshed, and the toast shows without
         // waiting for either result.
         BillingManager.reconnectBilling();
         BillingManager.refreshProState(this.context);
         Toast.makeText(this.context, "Checking Google Play for your subscription.", Toast.LENGTH_SHORT).show();
      }
      }

      return Unit.INSTANCE;
   }
}
