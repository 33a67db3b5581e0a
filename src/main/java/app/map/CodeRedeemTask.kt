/*
 * Submits the code held in codeState on the IO dispatcher, refreshes the pro state whatever the
 * outcome, then toasts whether the code was accepted.
 */
package app.map

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun codeRedeemTask(context: Context, codeState: MutableState<String>) {
    // Only a result of exactly true counts as accepted; false or null both give the failure toast.
    val accepted = withContext(Dispatchers.IO) {
        (RedeemCodeRequest(context, codeState.value, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean?)(this) == true
    }
    BillingManager.refreshProState(context)
    Toast
        .makeText(
            context,
            if (accepted) "Tester pass is on for 30 days." else "That code didn't work.",
            Toast.LENGTH_SHORT
        )
        .show()
}
