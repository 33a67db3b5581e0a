/*
 * A no-argument callback that writes a fixed pair of values into two Compose state holders, chosen
 * by step, and returns Unit.
 */
package app.map;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {
   public final MutableState busy;
   public final MutableState status;
   /**
    * Steps 0 to 4 each have their own writes, and any other value takes the default branch.
    */
   public final int step;

   public ResetAction(MutableState busy, MutableState status, int step) {
      this.step = step;
      this.busy = busy;
      this.status = status;
   }

   @Override
   public final Object invoke() {
      switch (this.step) {
         case 0:
            // busy is cleared to null here and in step 2, while the other steps set it false
            // directly or through setVisibleState.
            this.busy.setValue(null);
            AppUiUtils.setVisibleState(this.status, false);
            break;
         case 1:
            this.busy.setValue(Boolean.valueOf(false));
            // status holds a String in steps 1, 3 and 4 but a Boolean in step 2 and the default,
            // so its holder is left untyped.
            this.status.setValue("offline");
            break;
         case 2:
            this.busy.setValue(null);
            this.status.setValue(Boolean.valueOf(true));
            break;
         case 3:
            this.busy.setValue(Boolean.valueOf(false));
            this.status.setValue("");
            break;
         case 4:
            AppUiUtils.setVisibleState(this.busy, false);
            this.status.setValue("home");
            break;
         default:
            AppUiUtils.setVisibleState(this.busy, false);
            this.status.setValue(Boolean.valueOf(true));
            break;
      }

      return Unit.INSTANCE;
   }
}
