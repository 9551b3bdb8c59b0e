/*
 * Walks the exit confirmation from the main menu: key 2 wraps the cursor up to EXIT, and selecting
 * it opens state 16. There the right soft key backs out to the menu and the left soft key ends the
 * MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitAsksFirstThenNoReturnsAndYesEndsTheMidlet() throws Exception {
        GameDriver.onMainMenu();
        GameDriver.press(50);
        assertEquals(6, GameDriver.getInt("menuIndex"));
        GameDriver.press(GameDriver.FIRE);
        assertEquals(16, GameDriver.state());
        assertTrue(GameDriver.waitFor(() -> GameDriver.shows("Do You want to exit"), 2000));
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertEquals(2, GameDriver.state());
        // Key 5 selects the entry still under the cursor.
        GameDriver.press(53);
        assertEquals(16, GameDriver.state());
        GameDriver.press(GameDriver.LEFT_SOFT);
        assertTrue(GameDriver.waitFor(() -> MIDletBridge.getCurrentMIDlet() == null
                || !(MIDletBridge.getCurrentMIDlet() instanceof Aladdin), 3000));
    }
}
