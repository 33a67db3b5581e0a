package app.tasks

import android.speech.SpeechRecognizer
import app.map.SpeechSession
import kotlin.jvm.internal.Ref

/**
 * A speech timeout posted by [SpeechSession.startNext] for one recognizer attempt. It acts only
 * while [id] is still the session's generation, so a timeout of an earlier attempt does nothing.
 *
 * Kind 1 (3.5 s): [target] is the attempt's ready flag; a recognizer that never became ready for
 * speech is given up and the next mode is tried. Kind 2 (14 s): [target] is the recognizer; it is
 * told to stop listening and the session finishes with what it heard so far.
 */
class DeferredAction(
  private val id: Int,
  private val session: SpeechSession,
  private val target: Any,
  private val kind: Int,
) : Runnable {
  override fun run() {
    if (id != session.generation || !session.active) return
    when (kind) {
      1 -> if (!(target as Ref.BooleanRef).element) session.startNext(SpeechRecognizer.ERROR_CLIENT)
      else -> {
        runCatching { (target as SpeechRecognizer).stopListening() }
        // A partial transcript still counts as the result; without one it ends as a speech timeout.
        session.finish(SpeechRecognizer.ERROR_SPEECH_TIMEOUT, session.partialText)
      }
    }
  }
}
