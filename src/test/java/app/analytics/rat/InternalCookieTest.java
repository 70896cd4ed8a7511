/*
 * Checks that an InternalCookie round-trips an HttpCookie: a session cookie keeps max-age -1, its
 * domain and its value, while a cookie with a max-age comes back with the time still left.
 */
package app.analytics.rat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpCookie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InternalCookieTest {

    @Test
    public void storedCookieComesBackWithItsRemainingLifetime() {
        HttpCookie session = new HttpCookie("rp", "a1");
        session.setDomain(".example.jp");
        HttpCookie lasting = new HttpCookie("rz", "b2");
        lasting.setDomain(".example.jp");
        lasting.setMaxAge(3600);

        HttpCookie back = new InternalCookie(session).toHttpCookie();
        assertEquals(-1, back.getMaxAge());
        assertEquals(".example.jp", back.getDomain());
        assertEquals("a1", back.getValue());

        long left = new InternalCookie(lasting).toHttpCookie().getMaxAge();
        // Allows up to ten seconds between storing and reading back; for example, 3600 stored
        // accepts anything from 3590 to 3600.
        assertTrue("left " + left, left <= 3600 && left >= 3590);
    }
}
