/*
 * Compose content that draws a "Not now" text button in the track colour; pressing it runs an
 * ActionTask built from the context, the dismiss callback and the visibility state.
 */
package app.map;

import android.content.Context;

public final class PermissionRationale implements kotlin.jvm.functions.Function2 {
  public final Context context;
  public final kotlin.jvm.functions.Function1 onDismiss;
  public final androidx.compose.runtime.MutableState visible;

  public PermissionRationale(Context context, kotlin.jvm.functions.Function1 onDismiss, androidx.compose.runtime.MutableState visible) {
    this.context = context;
    this.onDismiss = onDismiss;
    this.visible = visible;
  }

  @Override
  public final Object invoke(Object composer, Object flags) {
    androidx.compose.runtime.Composer composition = (androidx.compose.runtime.Composer) composer;
    int bits = ((Number) flags).intValue();
    // Low flag bits equal to 2 mean the inputs did not change, so when the composer allows
    // skipping, the whole body is skipped.
    if ((bits & 3) == 2 && composition.getSkipping()) {
      composition.skipToGroupEnd();
    } else {
      long color = BannerTheme.getTrackColor(composition);
      composition.startReplaceGroup(-719947424);
      Context ctx = this.context;
      boolean c1 = composition.changedInstance(ctx);
      kotlin.jvm.functions.Function1 dismiss = this.onDismiss;
      boolean c2 = composition.changed(dismiss);
      Object computed = composition.rememberedValue();
      // The ActionTask is remembered and rebuilt only on first composition or when the context
      // instance or onDismiss changes.
      if (c1 | c2 || computed == androidx.compose.runtime.Composer.Companion.getEmpty()) {
        computed = new ActionTask(ctx, dismiss, this.visible, 4);
        composition.updateRememberedValue(computed);
      }
      kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) computed;
      composition.endReplaceGroup();
      AppUiUtils.textButton("Not now", color, action, null, false, composition, 6, 24);
    }
    return kotlin.Unit.INSTANCE;
  }
}
