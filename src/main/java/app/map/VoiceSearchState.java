package app.map;

public final class VoiceSearchState implements w2.e_2 {
  public final U.X_2 listening;
  public final U.X_2 status;
  public final U.X_2 message;
  public final U.X_2 ready;
  public final U.X_2 pendingText;
  public final U.X_2 finalText;
  public final U.X_2 autoSave;
  public final U.X_2 autoRetry;
  public final SearchState callback;

  public VoiceSearchState(U.X_2 listening, U.X_2 status, U.X_2 message, U.X_2 ready, U.X_2 pendingText, U.X_2 finalText, U.X_2 autoSave, U.X_2 autoRetry, SearchState callback) {
    this.listening = listening;
    this.status = status;
    this.message = message;
    this.ready = ready;
    this.pendingText = pendingText;
    this.finalText = finalText;
    this.autoSave = autoSave;
    this.autoRetry = autoRetry;
    this.callback = callback;
  }

  @Override
  public final Object g(Object recognized, Object error) {
    String text = (String) recognized;
    int errorCode = ((Number) error).intValue();
    this.listening.setValue(Boolean.FALSE);
    this.status.setValue("idle");
    if (text != null) {
      this.message.setValue(null);
      // While the ready flag is set, text is held as pending. Otherwise it becomes the final
      // query.
      if (AppUtils.isFlagSet(this.ready)) {
        this.pendingText.setValue(text);
      } else {
        this.finalText.setValue(text);
        AppUtils.setEnabledState(this.autoSave, false);
        AppUtils.setVisibleState(this.autoRetry, true);
      }
    } else if (errorCode == 0 || errorCode == 7 || errorCode == 6 || errorCode == 9) {
      if (errorCode != 0) {
        U.X_2 msg = this.message;
        String value;
        if (errorCode != -100) {
          if (errorCode == 4) {
            value = "Voice search needs a connection right now.";
          } else if (errorCode == 9) {
            value = "Allow the microphone for voice search.";
          } else if (errorCode != 1 && errorCode != 2) {
            if (errorCode != 6 && errorCode != 7) {
              value = "Voice search isn't available right now. Type the place instead.";
            } else {
              value = "Didn't catch that. Tap the mic and try again.";
            }
          } else {
            value = "Voice search needs a connection right now.";
          }
        } else {
          value = "No speech service on this phone. Type the place instead.";
        }
        msg.setValue(value);
      }
    } else {
      AppUtils.startVoiceInput(this.status, this.callback, this.message);
    }
    return j2.o_2.a;
  }
}
