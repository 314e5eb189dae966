/*
 * Tests MessageCallbackManager through its getInstance object. A second bindMessage under the same
 * name replaces the first listener. sendMessage hands that listener the sent Bundle, with the
 * message name added under "msgname". Once removeMessage has run, a send under that name throws
 * NullPointerException.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCallbackManagerTest {
    /**
     * Each test binds a name of its own, so a binding left on this instance by one test does not
     * affect the other.
     */
    private final MessageCallbackManager manager = MessageCallbackManager.getInstance();

    @Test
    public void boundMessageReachesNewestListenerWithData() {
        Bundle[] first = new Bundle[1];
        Bundle[] newest = new Bundle[1];
        manager.bindMessage("greet", b -> first[0] = b);
        manager.bindMessage("greet", b -> newest[0] = b);
        Bundle data = new Bundle();
        data.putString("who", "you");
        manager.sendMessage("greet", data);
        // The assertions come only after the main looper is idled, so the test expects delivery
        // through a post rather than inside sendMessage.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(first[0]);
        assertEquals("you", newest[0].getString("who"));
        assertEquals("greet", newest[0].getString("msgname"));
    }

    @Test
    public void removedMessageCanNoLongerBeSent() {
        manager.bindMessage("bye", b -> { });
        manager.removeMessage("bye");
        assertThrows(NullPointerException.class, () -> manager.sendMessage("bye", null));
    }
}
