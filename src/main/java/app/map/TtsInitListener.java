package app.map;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    @Override
    public final void onInit(int i) {
        TextToSpeech textToSpeech;
        // Status 0 is TextToSpeech.SUCCESS. On any other status, or with no engine stored in
        // AppState.tts, nothing is configured.
        if (i != 0 || (textToSpeech = AppState.tts) == null) {
            return;
        }
        AppState appState = AppState.instance;
        textToSpeech.setLanguage(AppState.getLocale());
        textToSpeech.setAudioAttributes(AppState.audioAttributes);
        AppState.voiceSettings = null;
        textToSpeech.setOnUtteranceProgressListener(new SpeechListener());
    }
}
