/*
 * Callback that asks SearchState.runIfAllowed to run a DirectionsAction for the stored VoiceOption
 * under the label "More voices", allowed only when the option's name is non-blank.
 */
package app.map;

public final /* synthetic */ class VoicesAction
  implements kotlin.jvm.functions.Function0 {
  public final /* synthetic */ int switching;
  public final /* synthetic */ VoiceOption fullVoiceName;
  public final /* synthetic */ SearchState voiceDisplayName;

  public /* synthetic */ VoicesAction(
    SearchState earIndex,
    VoiceOption playerEar,
    int playerSide) {
    this.switching = playerSide;
    this.voiceDisplayName = earIndex;
    this.fullVoiceName = playerEar;
  }

  @Override
  public final Object invoke() {
    // The two branches differ only in the DirectionsAction mode: switching 0 passes 1, any other
    // value passes 0.
    switch (switching) {
      case 0: {
        VoiceOption opt = fullVoiceName;
        voiceDisplayName.runIfAllowed(
            !kotlin.text.StringsKt.isBlank(opt.name),
            "More voices",
            new DirectionsAction(opt, 1));
        return kotlin.Unit.INSTANCE;
      }
      default: {
        VoiceOption opt1 = fullVoiceName;
        voiceDisplayName.runIfAllowed(
            !kotlin.text.StringsKt.isBlank(opt1.name),
            "More voices",
            new DirectionsAction(opt1, 0));
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}
