package app.map;

import functions.Action2;
import functions.Function2;
import lang.Unit;
import material.Texts;
import runtime.Composer;
import units.TextUnits;

// Placeholder text of the search field: "Listening…" while the mic is on,
// a mic hint, or "Where to?".
public final class ListeningHint implements Function2 {
  public final boolean listening;
  public final boolean hasQuery;
  public final Action2 onTap;
  public final long listeningColor;

  public ListeningHint(boolean listening, boolean hasQuery, Action2 onTap, long listeningColor) {
    this.listening = listening; this.hasQuery = hasQuery; this.onTap = onTap; this.listeningColor = listeningColor;
  }

  @Override public final Object invoke(Object a, Object b) {
    Composer c = (Composer) a;
    // Compose skip check: when the change bits say unchanged and the composer may skip, the
    // previous text stays.
    if ((((Number) b).intValue() & 3) == 2 && c.getSkipping()) c.skipToGroupEnd(); else {
      boolean listening = this.listening;
      // Listening wins over the rest. The mic hint appears only with a query and no onTap.
      String text = listening ? "Listening…"
          : hasQuery && this.onTap == null ? "Tap the mic and say a place" : "Where to?";
      c.startGroup(-734401316);
      // Only the non-listening path reads the theme color, inside its own group.
      long color = listening ? this.listeningColor : BannerTheme.getTrackColor(c);
      c.endGroup(false);
      Texts.text(text, null, color, TextUnits.sp(18),
          null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
          null, null, c, 3072, 3120, 120818);
    }
    return Unit.INSTANCE;
  }
}
