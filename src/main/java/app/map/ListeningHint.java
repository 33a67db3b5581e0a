/*
 * Composable content lambda that draws the search field's placeholder at 18 sp in a single text
 * call. The text depends on the listening flag, the query flag and whether a tap handler is
 * present, while the colour depends only on the listening flag.
 */
package app.map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import R.N0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.TextUnitKt;

// Placeholder text of the search field: "Listening…" while the mic is on,
// a mic hint, or "Where to?".
public final class ListeningHint implements Function2 {
  public final boolean listening;
  public final boolean hasQuery;
  public final Function0 onTap;
  public final long listeningColor;

  public ListeningHint(boolean listening, boolean hasQuery, Function0 onTap, long listeningColor) {
    this.listening = listening; this.hasQuery = hasQuery; this.onTap = onTap; this.listeningColor = listeningColor;
  }

  @Override public final Object invoke(Object a, Object b) {
    Composer c = (Composer) a;
    // When the low two bits of the change flag equal 2 and the composer allows skipping, the
    // earlier output is kept and nothing is drawn again.
    if ((((Number) b).intValue() & 3) == 2 && c.getSkipping()) c.skipToGroupEnd(); else {
      boolean listening = this.listening;
      String text = listening ? "Listening…"
          : hasQuery && this.onTap == null ? "Tap the mic and say a place" : "Where to?";
      c.startReplaceGroup(-734401316);
      // When not listening, the theme's track colour is read inside its own replace group, because
      // it is a composable read.
      long color = listening ? this.listeningColor : BannerTheme.getTrackColor(c);
      c.endReplaceGroup();
      N0_2.b(text, null, color, TextUnitKt.getSp(18),
          null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
          null, null, c, 3072, 3120, 120818);
    }
    return Unit.INSTANCE;
  }
}
