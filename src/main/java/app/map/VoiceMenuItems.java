package app.map;

import features.FeatureList;

import java.util.ArrayList;
import java.util.Collection;

/** Renders each feature line, plus the voice line, as a bullet inside a menu group. */
public final class VoiceMenuItems implements w2.f_2 {

  public static final VoiceMenuItems instance = new VoiceMenuItems();

  @Override
  public final java.lang.Object f(java.lang.Object obj, java.lang.Object obj2, java.lang.Object obj3) {
    F.w_2 menuGroup = (F.w_2) obj;
    U.p_2 composer = (U.p_2) obj2;
    int intValue = ((java.lang.Number) obj3).intValue();
    // Only when obj3 masked with 17 is exactly 16 (value 16 set, value 1 clear) and composer.C()
    // holds does composer.Q() run in place of emitting the bullets.
    if ((intValue & 17) == 16 && composer.C()) {
      composer.Q();
    } else {
      for (String line : (ArrayList<String>) k2.l_2.i0((Collection) FeatureList.instance.items,
          "More voices, speech speed, pitch and a volume boost")) {
        R.N0_2.b(A.S_2.m("· ", line), null, BannerTheme.getAccentColor(composer), E2.n_2.o(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
      }
    }
    return j2.o_2.a;
  }
}
