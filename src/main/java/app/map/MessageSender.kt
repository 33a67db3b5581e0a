/*
 * Submits the text on the IO dispatcher and shows a toast with the outcome.
 */
package app.map

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendMessage(
    context: Context,
    input: androidx.compose.runtime.MutableState<String>
) {
    val text = input.value
    val success = withContext(Dispatchers.IO, SubmitFeedback(text, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)
    Toast.makeText(
        context,
        if (success) "Thanks, it's sent." else "Couldn't send. Try again soon.",
        Toast.LENGTH_SHORT
    ).show()
    // The input is cleared only on success, so the text stays there for a retry after a failure.
    if (success) input.value = ""
}
