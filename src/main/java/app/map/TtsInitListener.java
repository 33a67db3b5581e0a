package app.map;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    @Override
    public final void onInit(int i) {
        TextToSpeech textToSpeech;
        // Status 0 is TextToSpeech.SUCCESS. On any other status, or with no engine stored in
        // NavigationController.tts, nothing is configured.
        if (i != TextToSpeech.SUCCESS || (textToSpeech = NavigationController.tts) == null) {
            return;
        }
        textToSpeech.setLanguage(NavigationController.getLocale());
        textToSpeech.setAudioAttributes(NavigationController.audioAttributes);
        NavigationController.appliedVoice = null;
        textToSpeech.setOnUtteranceProgressListener(new SpeechListener());
    }
}
