package app.map;

/**
 * One class serves two actions. A switching value of 0 passes 1 to DirectionsAction, and any other
 * value passes 0.
 */
public final /* synthetic */ class VoicesAction
  implements w2.a_2 {
  public final /* synthetic */ int switching;
  public final /* synthetic */ VoiceOption fullVoiceName;
  public final /* synthetic */ SearchState voiceDisplayName;

  /**
   * The parameter names do not match the fields: earIndex goes to voiceDisplayName and playerEar
   * goes to fullVoiceName.
   */
  public /* synthetic */ VoicesAction(
    SearchState earIndex,
    VoiceOption playerEar,
    int playerSide) {
    this.switching = playerSide;
    this.voiceDisplayName = earIndex;
    this.fullVoiceName = playerEar;
  }

  @Override
  public final Object a() {
    switch (switching) {
      case 0: {
        VoiceOption opt = fullVoiceName;
        voiceDisplayName.requestOrRun(
            !F2.h_2.a0(opt.label),
            "More voices",
            new DirectionsAction(opt, 1));
        return j2.o_2.a;
      }
      default: {
        VoiceOption opt1 = fullVoiceName;
        voiceDisplayName.requestOrRun(
            !F2.h_2.a0(opt1.label),
            "More voices",
            new DirectionsAction(opt1, 0));
        return j2.o_2.a;
      }
    }
  }
}
