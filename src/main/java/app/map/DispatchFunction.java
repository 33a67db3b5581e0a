/*
 * Two-argument callback whose behavior is fixed by state at construction, with value as its
 * receiver. State 0 handles a voice-search result on a SearchScreen: text starts a search,
 * otherwise an error code becomes a toast and voice input ends. State 1 moves one stop by an
 * offset within the stop list and writes the result back to NavigationController. Any other state
 * is a fold step over an emitting coroutine context. It counts elements that match the
 * SafeCollector's collect context and throws when the emission comes from another job.
 */
package app.map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction implements Function2 {

    public final int state;

    /**
     * SearchScreen for state 0, Route or null for state 1, SafeCollector for any other state.
     */
    public final Object value;

    public DispatchFunction(int state, Object value) {
        this.state = state;
        this.value = value;}

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit = Unit.INSTANCE;
        Object value = this.value;
        switch (this.state) {
            case 0: {
                String text = (String)p0;
                int code = (Integer)p1;
                SearchScreen screen = (SearchScreen)value;
                // Recognized text wins whatever the code is. The query is stored before the search
                // starts.
                if (text != null) {
                    screen.query = text;
                    screen.search(text);
                } else {
                    // Code 0 with no text shows no toast, but voice input is still ended below.
                    if (code != 0) {
                        androidx.car.app.CarContext carContext = screen.getCarContext();
                        String message;
                        if (code != -100) {
                            // Server, network and network-timeout errors share the connection
                            // message. Missing permission asks for the microphone, and speech
                            // timeout or no match asks to retry. Any other code falls back to
                            // typing.
                            if (code != android.speech.SpeechRecognizer.ERROR_SERVER) {
                                if (code == android.speech.SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
                                    message = "Allow the microphone for voice search.";
                                } else if (code != android.speech.SpeechRecognizer.ERROR_NETWORK_TIMEOUT && code != android.speech.SpeechRecognizer.ERROR_NETWORK) {
                                    message = code != android.speech.SpeechRecognizer.ERROR_SPEECH_TIMEOUT && code != android.speech.SpeechRecognizer.ERROR_NO_MATCH
                                            ? "Voice search isn't available right now. Type the place instead."
                                            : "Didn't catch that. Tap the mic and try again.";
                                } else {
                                    message = "Voice search needs a connection right now.";
                                }
                            } else {
                                message = "Voice search needs a connection right now.";
                            }
                        } else {
                            message = "No speech service on this phone. Type the place instead.";
                        }
                        androidx.car.app.CarToast.makeText(carContext, message, androidx.car.app.CarToast.LENGTH_SHORT).show();
                    }
                    screen.finishVoiceInput();
                }
                return unit;}

            case 1: {
                int from = (Integer)p0;
                int offset = (Integer)p1;
                Route route = (Route)value;
                List stops;
                // A given route supplies its flattened legs; without one, the controller's current
                // targets are reordered.
                if (route != null) {
                    stops = route.flatLegs();
                } else {
                    stops = NavigationController.getTargets();
                }
                ArrayList reordered = (ArrayList) kotlin.collections.CollectionsKt.toMutableList(stops);
                int size = reordered.size();
                int to = offset + from;
                // Only the target index is checked. An out-of-range target leaves the targets
                // untouched, while from must already be a valid index.
                if (to >= 0 && to < size) {
                    // to is measured on the original size. With 4 stops, from 0 and offset 3 give
                    // to 3, and after the removal that add appends after the remaining 3 items.
                    reordered.add(to, reordered.remove(from));
                    NavigationController.setTargets(reordered);
                }
                return unit;}

            default: {
                int count = (Integer)p0;
                CoroutineContext.Element element = (CoroutineContext.Element)p1;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element collectElement = ((kotlinx.coroutines.flow.internal.SafeCollector)value).collectContext.get(key);
                int result;
                // For the Job key, the emitting job is walked up through scope coroutines until it
                // reaches the collector's job or a non-scope job. Any other end point means the
                // emission came from another coroutine.
                if (key == kotlinx.coroutines.Job.Key) {
                    kotlinx.coroutines.Job collectJob = (kotlinx.coroutines.Job)collectElement;
                    kotlinx.coroutines.Job emissionParent = (kotlinx.coroutines.Job)element;
                    // Walk up through scope coroutines to the job that emitted.
                    while (true) {
                        kotlinx.coroutines.Job parent = null;
                        if (emissionParent == null) {
                            emissionParent = null;
                            break;
                        }
                        if (emissionParent == collectJob || !(emissionParent instanceof kotlinx.coroutines.internal.ScopeCoroutine)) {
                            break;
                        }
                        kotlinx.coroutines.internal.ScopeCoroutine scopeCoroutine = (kotlinx.coroutines.internal.ScopeCoroutine)emissionParent;
                        parent = scopeCoroutine.getParent();
                        emissionParent = parent;
                    }
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // The Job counts only when the collector's context has one.
                    result = collectJob != null ? count + 1 : count;
                } else {
                    // Other keys count only when the very same element instance sits under that
                    // key; a mismatch yields Integer.MIN_VALUE instead.
                    result = element != collectElement ? Integer.MIN_VALUE : count + 1;
                }
                return result;}}}}
