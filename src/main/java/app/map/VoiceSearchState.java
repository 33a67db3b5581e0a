/*
 * Handles the end of one voice search attempt, given recognized text or an error code, by updating
 * the Compose states passed in.
 */
package app.map;

public final class VoiceSearchState implements kotlin.jvm.functions.Function2 {
  public final androidx.compose.runtime.MutableState listening;
  public final androidx.compose.runtime.MutableState status;
  public final androidx.compose.runtime.MutableState message;
  public final androidx.compose.runtime.MutableState ready;
  public final androidx.compose.runtime.MutableState pendingText;
  public final androidx.compose.runtime.MutableState finalText;
  public final androidx.compose.runtime.MutableState autoSave;
  public final androidx.compose.runtime.MutableState autoRetry;
  public final SearchState callback;

  public VoiceSearchState(androidx.compose.runtime.MutableState listening, androidx.compose.runtime.MutableState status, androidx.compose.runtime.MutableState message, androidx.compose.runtime.MutableState ready, androidx.compose.runtime.MutableState pendingText, androidx.compose.runtime.MutableState finalText, androidx.compose.runtime.MutableState autoSave, androidx.compose.runtime.MutableState autoRetry, SearchState callback) {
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
  public final Object invoke(Object recognized, Object error) {
    String text = (String) recognized;
    int errorCode = ((Number) error).intValue();
    // Every outcome first marks listening as off and sets the status to "idle".
    this.listening.setValue(Boolean.FALSE);
    this.status.setValue("idle");
    if (text != null) {
      this.message.setValue(null);
      // When the ready flag is set, the text is held as pending text; otherwise it becomes the
      // final text, and autoSave and autoRetry are set to false and true.
      if (AppUiUtils.isFlagSet(this.ready)) {
        this.pendingText.setValue(text);
      } else {
        this.finalText.setValue(text);
        AppUiUtils.setVisibleState(this.autoSave, false);
        AppUiUtils.setVisibleState(this.autoRetry, true);
      }
    } else if (errorCode == 0 || errorCode == android.speech.SpeechRecognizer.ERROR_NO_MATCH || errorCode == android.speech.SpeechRecognizer.ERROR_SPEECH_TIMEOUT || errorCode == android.speech.SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS
        || errorCode == android.speech.SpeechRecognizer.ERROR_NETWORK_TIMEOUT || errorCode == android.speech.SpeechRecognizer.ERROR_NETWORK || errorCode == android.speech.SpeechRecognizer.ERROR_SERVER || errorCode == -100) {
      // With no text, code 0 ends the attempt silently and leaves any earlier message in place.
      if (errorCode != 0) {
        androidx.compose.runtime.MutableState msg = this.message;
        String value;
        // -100 lies outside the positive SpeechRecognizer codes and maps to the no-speech-service
        // message. ERROR_NETWORK_TIMEOUT, ERROR_NETWORK and ERROR_SERVER share the connection
        // message, and ERROR_NO_MATCH and ERROR_SPEECH_TIMEOUT share the retry message.
        if (errorCode != -100) {
          if (errorCode == android.speech.SpeechRecognizer.ERROR_SERVER) {
            value = "Voice search needs a connection right now.";
          } else if (errorCode == android.speech.SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
            value = "Allow the microphone for voice search.";
          } else if (errorCode != android.speech.SpeechRecognizer.ERROR_NETWORK_TIMEOUT && errorCode != android.speech.SpeechRecognizer.ERROR_NETWORK) {
            if (errorCode != android.speech.SpeechRecognizer.ERROR_SPEECH_TIMEOUT && errorCode != android.speech.SpeechRecognizer.ERROR_NO_MATCH) {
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
      // Any other code, such as ERROR_CLIENT or ERROR_RECOGNIZER_BUSY, sets no message here; the
      // status, callback and message states are passed to startVoiceInput instead.
      AppUiUtils.startVoiceInput(this.status, this.callback, this.message);
    }
    return kotlin.Unit.INSTANCE;
  }
}
