package app.map;

import app.pro.ProOffer;

import java.util.ArrayList;
import java.util.Collection;

/** Renders each feature line, plus the voice line, as a bullet inside a menu group. */
public final class VoiceMenuItems implements kotlin.jvm.functions.Function3 {

  public static final VoiceMenuItems instance = new VoiceMenuItems();

  @Override
  public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2, java.lang.Object obj3) {
    androidx.compose.foundation.layout.ColumnScope menuGroup = (androidx.compose.foundation.layout.ColumnScope) obj;
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
    int intValue = ((java.lang.Number) obj3).intValue();
    // Only when obj3 masked with 17 is exactly 16 (value 16 set, value 1 clear) and composer.getSkipping()
    // holds does composer.skipToGroupEnd() run in place of emitting the bullets.
    if ((intValue & 17) == 16 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      for (String line : (ArrayList<String>) kotlin.collections.CollectionsKt.plus(ProOffer.INSTANCE.features,
          "More voices, speech speed, pitch and a volume boost")) {
        R.N0_2.b("· " + line, null, BannerTheme.getAccentColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}
