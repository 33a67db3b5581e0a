/*
 * Forwards Android speech recognizer events for one attempt into a SpeechSession. Every handler
 * except the two empty ones first compares its captured sessionId with the session's generation
 * and does nothing when they differ, so events from a replaced or stopped recognizer are dropped.
 * Partial results update the session text and listener, readiness and level changes go to the
 * stage callback, and final results or errors either end the session through finish or move to the
 * next mode through startNext.
 */
package app.map;

import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.Iterator;

public final class RecognitionCallback implements RecognitionListener {
   public final int sessionId;
   public final SpeechSession session;
   /**
    * The same object is handed to the DeferredAction posted 3500 ms after startListening; it is
    * set to true once the recognizer reports it is ready.
    */
   public final kotlin.jvm.internal.Ref.BooleanRef sessionState;
   /**
    * The mode name for this attempt; only "device" switches the stage labels to their local
    * variants.
    */
   public final String language;

   public RecognitionCallback(int sessionId, SpeechSession session, kotlin.jvm.internal.Ref.BooleanRef sessionState, String language) {
      this.sessionId = sessionId;
      this.session = session;
      this.sessionState = sessionState;
      this.language = language;
   }

   @Override
   public final void onPartialResults(Bundle bundle) {
      SpeechSession s = this.session;
      int generation = s.generation;
      if (this.sessionId == generation) {
         String text = null;
         if (bundle != null) {
            Iterable<String> results = bundle.getStringArrayList("results_recognition");
            if (results != null) {
               // First result that is not blank.
               String first = null;
               for (Iterator<String> iterator = results.iterator(); iterator.hasNext(); ) {
                  String candidate = iterator.next();
                  if (!kotlin.text.StringsKt.isBlank(candidate)) {
                     first = candidate;
                     break;
                  }
               }

               if (first != null) {
                  text = kotlin.text.StringsKt.trim(first).toString();
               }
            }
         }

         // A missing list, or one holding only blank entries, leaves the previous partial text and
         // the listener untouched.
         if (text != null) {
            s.partialText = text;
            s.hasResult = true;
            s.listener.invoke(text);
         }
      }

   }

   @Override
   public final void onReadyForSpeech(Bundle bundle) {
      SpeechSession s = this.session;
      int generation = s.generation;
      if (this.sessionId == generation) {
         this.sessionState.element = true;
         boolean local = kotlin.jvm.internal.Intrinsics.areEqual(this.language, "device");

         String label;
         if (local) {
            label = "listening-local";
         } else {
            label = "listening";
         }

         s.stage.invoke(label, 0.0F);
      }

   }

   @Override
   public final void onResults(Bundle bundle) {
      SpeechSession s = this.session;
      int generation = s.generation;
      if (this.sessionId == generation) {
         String text = null;
         if (bundle != null) {
            Iterable<String> results = bundle.getStringArrayList("results_recognition");
            if (results != null) {
               // First result that is not blank.
               String first = null;
               for (Iterator<String> iterator = results.iterator(); iterator.hasNext(); ) {
                  String candidate = iterator.next();
                  if (!kotlin.text.StringsKt.isBlank(candidate)) {
                     first = candidate;
                     break;
                  }
               }

               if (first != null) {
                  text = kotlin.text.StringsKt.trim(first).toString();
               }
            }
         }

         // With no usable final result the last partial text is reported instead; finish turns any
         // non-blank text into code 0, so ERROR_NO_MATCH is reported only when both are missing or
         // blank.
         if (text == null) {
            text = s.partialText;
         }

         s.finish(SpeechRecognizer.ERROR_NO_MATCH, text);
      }

   }

   @Override
   public final void onBufferReceived(byte[] buffer) {
   }

   @Override
   public final void onRmsChanged(float rmsdB) {
      SpeechSession s = this.session;
      int generation = s.generation;
      if (this.sessionId == generation) {
         // The level maps rmsdB to 0..1 by (2 + rmsdB) / 12: -2 dB gives 0, 4 dB gives 0.5, and
         // anything from 10 dB up is clamped to 1.
         s.stage.invoke(kotlin.jvm.internal.Intrinsics.areEqual(this.language, "device") ? "listening-local" : "listening", kotlin.ranges.RangesKt.coerceIn((2.0F + rmsdB) / 12.0F, 0.0F, 1.0F));
      }

   }

   @Override
   public final void onEvent(int eventType, Bundle params) {
   }

   @Override
   public final void onBeginningOfSpeech() {
      SpeechSession s = this.session;
      int generation = s.generation;
      if (this.sessionId == generation) {
         // onError reads this flag to decide between retrying and giving up after a no-match or
         // timeout.
         s.hasResult = true;
      }

   }

   @Override
   public final void onEndOfSpeech() {
      int id = this.sessionId;
      SpeechSession s = this.session;
      if (id == s.generation) {
         s.recording = false;
         s.stage.invoke("thinking", 0.0F);
      }

   }

   @Override
   public final void onError(int error) {
      SpeechSession s = this.session;
      int generation = s.generation;
      if (this.sessionId == generation) {
         String partial = s.partialText;
         // A no-match or timeout that follows a partial transcript counts as success: the partial
         // is delivered with code 0.
         if (partial != null && (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)) {
            error = 0;
         } else {
            boolean heard = s.hasResult;
            long elapsed = SystemClock.elapsedRealtime() - s.startTime;
            // Any error except missing permission moves to the next mode, and so does a no-match
            // or timeout when nothing was heard within 1500 ms of the attempt start; a no-match
            // after 1000 ms of silence retries, one after 2000 ms ends the session.
            if (error != SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS && (error != SpeechRecognizer.ERROR_NO_MATCH && error != SpeechRecognizer.ERROR_SPEECH_TIMEOUT || !heard && elapsed <= 1500L)) {
               s.startNext(error);
               return;
            }

            // Reached for missing permission, or for a no-match or timeout after speech was heard
            // or after 1500 ms; the session ends with that code and no text, even if a partial
            // transcript exists.
            partial = null;
         }

         s.finish(error, partial);
      }

   }
}
