package app.map;

import android.content.Context;

public final class PermissionRationale implements w2.e_2 {
  public final Context context;
  public final w2.c_2 onDismiss;
  public final U.X_2 visible;

  public PermissionRationale(Context context, w2.c_2 onDismiss, U.X_2 visible) {
    this.context = context;
    this.onDismiss = onDismiss;
    this.visible = visible;
  }

  @Override
  public final Object g(Object composer, Object flags) {
    U.p_2 composition = (U.p_2) composer;
    int bits = ((Number) flags).intValue();
    // Skips the work when the caller's flags allow it and the composer can skip.
    if ((bits & 3) == 2 && composition.C()) {
      composition.Q();
    } else {
      long color = BannerTheme.getTrackColor(composition);
      composition.V(-719947424);
      Context ctx = this.context;
      boolean c1 = composition.i(ctx);
      w2.c_2 dismiss = this.onDismiss;
      boolean c2 = composition.g(dismiss);
      Object computed = composition.L();
      // The action is rebuilt only when the context or onDismiss changes or the slot is empty.
      // Otherwise the remembered instance is reused across recompositions.
      if (c1 | c2 || computed == U.l_2.a) {
        computed = new ActionTask(ctx, dismiss, this.visible, 4);
        composition.e0(computed);
      }
      w2.a_2 action = (w2.a_2) computed;
      composition.q(false);
      // Renders the "Not now" button in the track color.
      AppUtils.NavActionButton("Not now", color, action, null, false, composition, 6, 24);
    }
    return j2.o_2.a;
  }
}
