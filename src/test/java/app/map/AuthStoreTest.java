/*
 * Checks that AuthStore treats a pass as live only while it has a part after the dot and an exp
 * still in the future, and that only such a pass is stored from a server reply. It also checks
 * that only well-formed map keys are kept from a key reply. The pass helper builds tokens whose
 * body varies only in exp, so each case changes one thing at a time. Stored passes go through the
 * Robolectric application context, so saveToken and getPass share that state.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed pass behind the licence flag and the server's map keys. */
@RunWith(RobolectricTestRunner.class)
public class AuthStoreTest {

    /**
     * Builds a token as unpadded URL-safe Base64 of a JSON body holding exp in seconds and sub,
     * then a dot and a fixed second part, so tests vary only exp and whether that part is there.
     */
    private static String pass(long exp) {
        String body = "{\"exp\":" + exp + ",\"sub\":\"monthly\"}";
        return Base64.getUrlEncoder().withoutPadding().encodeToString(body.getBytes(StandardCharsets.UTF_8)) + ".c2ln";
    }

    @Test
    public void passCountsAndIsKeptOnlyWhileSignedAndUnexpired() {
        // exp is in seconds, so the millisecond clock is divided by 1000; now + 3600 is an hour
        // ahead and live, now - 60 is a minute past and inactive.
        long now = System.currentTimeMillis() / 1000;
        String live = pass(now + 3600);
        assertEquals(new PassState(now + 3600, "monthly", true), AuthStore.parseJwt(live));
        assertFalse(AuthStore.parseJwt(pass(now - 60)).active);
        assertFalse(AuthStore.parseJwt(live.substring(0, live.indexOf('.'))).active); // no signature part
        // A body that is not valid Base64 JSON gives the empty state: exp 0, empty sub, inactive.
        assertEquals(new PassState(0, "", false), AuthStore.parseJwt("%%%.x"));

        Context ctx = RuntimeEnvironment.getApplication();
        // saveToken reads the token field of a JSON reply and returns false for an expired pass or
        // for text that is not JSON, storing nothing, so getPass still returns an empty string.
        assertFalse(AuthStore.saveToken(ctx, "{\"token\":\"" + pass(now - 60) + "\"}"));
        assertFalse(AuthStore.saveToken(ctx, "Bad gateway"));
        assertEquals("", AuthStore.getPass(ctx));
        assertTrue(AuthStore.saveToken(ctx, "{\"token\":\"" + live + "\"}"));
        assertEquals(live, AuthStore.getPass(ctx));
    }

    @Test
    public void apiKeysKeepOnlyWellFormedValues() {
        // Of three keys only maptiler is kept: the test expects a value as short as "abc" and one
        // carrying '&' and '=' to be dropped.
        assertEquals(Collections.singletonMap("maptiler", "Ab3_def.GH-9"),
                AuthStore.parseApiKeys("{\"keys\":{\"maptiler\":\"Ab3_def.GH-9\",\"short\":\"abc\",\"evil\":\"abcdefgh&x=1\"}}"));
        // A reply without a keys object, or one that is not JSON at all, gives an empty map rather
        // than an error.
        assertEquals(Collections.emptyMap(), AuthStore.parseApiKeys("{}"));
        assertEquals(Collections.emptyMap(), AuthStore.parseApiKeys("<html>"));
    }
}
