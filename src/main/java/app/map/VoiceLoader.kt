package app.map

import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class VoiceLoader(private val resultState: MutableState<List<VoiceOption>>) {
    /**
     * Loads the installed system TTS voices into [resultState], retrying up to
     * five times while the engine reports none.
     */

    suspend fun load() {
        // Builds the option list at most five times; a throw counts as an empty result, so it is
        // retried too.
        val maxAttempts = 5
        for (attempt in 0 until maxAttempts) {
            val outcome = runCatching {
                val voices = NavigationController.tts?.voices.orEmpty()

                // Only select installed voices.
                val candidates = voices
                    .filterNot { it.features.contains(TextToSpeech.Engine.KEY_FEATURE_NOT_INSTALLED) }
                    .map {
                        Triple(it.name, it.locale, !it.isNetworkConnectionRequired)
                    }
                VoiceOptions.buildVoiceOptions(candidates, NavigationController.locale)
            }
            resultState.value = outcome.getOrElse { emptyList() }
            if (resultState.value.isNotEmpty()) return
            // 600 ms between attempts; the last attempt also waits, so about 3 s when no voice
            // ever appears.
            delay(600L)
        }
    }
}
