/*
 * Runs BillingManager against the real Play Billing library with no Play Store present: initialize
 * must still create a billing client, and after a reconnect the app must not report Pro. The
 * looper is pumped for two seconds so any billing callbacks posted to the main thread land before
 * the final check.
 */
package app.map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buy/restore Pro against the real Play Billing library, which finds no Play Store here. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    @Test
    public void withoutPlayTheAppStaysUnpaidAfterStartAndRestore() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        BillingManager.INSTANCE.initialize(app);
        assertNotNull(BillingManager.billingClient);
        BillingManager.reconnectBilling();
        // Robolectric's main looper only runs when pumped, so it is idled repeatedly for two real
        // seconds; the sleeps give billing threads time to post their results.
        long deadline = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(BillingManager.isProActive());
    }
}
