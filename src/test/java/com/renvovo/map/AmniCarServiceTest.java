/*
 * Starts AmniCarService through Robolectric, which runs its create step, and checks that the host
 * validator it builds rejects a host package that is absent from its allowlist.
 */
package com.renvovo.map;

import static org.junit.Assert.assertFalse;

import androidx.car.app.HostInfo;
import androidx.car.app.validation.HostValidator;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The car entry point's host check, built from the allowlist resource. */
@RunWith(RobolectricTestRunner.class)
public class AmniCarServiceTest {
    @Test
    public void hostMissingFromTheAllowlistIsRejected() {
        AmniCarService service = Robolectric.setupService(AmniCarService.class);
        // createHostValidator is called directly, without any car host connecting.
        HostValidator validator = service.createHostValidator();
        assertFalse(validator.isValidHost(new HostInfo("com.example.unknown.host", 10123)));
    }
}
