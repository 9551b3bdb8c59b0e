/*
 * Drives the main menu, with LABELS indexed by menuIndex. Before each test the cursor is stepped
 * to entry 1, and each key waits for cursorMoving to clear first. Entry 0, CONTINUE, is never
 * reached here, because stepping wraps between 1 and 6.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.ui.Message;

public class MenuTest {
    static final String[] LABELS = {"CONTINUE", "NEW GAME", "LOAD GAME", "HELP", "ABOUT US", "BUY MORE GAMES", "EXIT"};

    @Before
    public void onMainMenu() throws Exception {
        GameDriver.onMainMenu();
        // Steps down, wrapping as needed, until entry 1 is under the cursor, whatever the last
        // test left.
        while (GameDriver.getInt("menuIndex") != 1) {
            step(GameDriver.DOWN);
        }
    }

    /** Presses a menu key once the cursor has finished its last step. */
    private static void step(int key) throws Exception {
        assertTrue(GameDriver.waitFor(() -> !(Boolean) GameDriver.get("cursorMoving"), 2000));
        GameDriver.press(key);
    }

    @Test
    public void stepsThroughEveryEntryAndWrapsBothWays() throws Exception {
        selectEntryLabelCheck(1);
        for (int i = 2; i <= 6; i++) {
            // Key 8 steps down like DOWN and key 2 steps up like UP; DOWN on 6 wraps to 1, and key
            // 2 on 1 wraps to 6.
            step(56);
            selectEntryLabelCheck(i);
        }
        step(GameDriver.DOWN);
        selectEntryLabelCheck(1);
        step(50);
        selectEntryLabelCheck(6);
        step(GameDriver.UP);
        selectEntryLabelCheck(5);
        step(GameDriver.DOWN);
        step(GameDriver.DOWN);
        selectEntryLabelCheck(1);
    }

    private static void selectEntryLabelCheck(int index) throws Exception {
        assertEquals(index, GameDriver.getInt("menuIndex"));
        assertTrue(LABELS[index], GameDriver.waitFor(() -> GameDriver.shows(LABELS[index]), 2000));
    }

    @Test
    public void helpTurnsEightPagesAndGoesBack() throws Exception {
        GameDriver.select(3);
        assertEquals(6, GameDriver.state());
        assertEquals(0, GameDriver.getInt("helpPage"));
        assertTrue(GameDriver.waitFor(() -> GameDriver.shows("BACK"), 2000));
        // Key 2 on the first page keeps it at page 0, and eight presses of key 8 stop at page 7,
        // the last.
        GameDriver.press(50);
        assertEquals(0, GameDriver.getInt("helpPage"));
        for (int i = 1; i <= 8; i++) {
            GameDriver.press(56);
        }
        assertEquals(7, GameDriver.getInt("helpPage"));
        assertTrue(GameDriver.waitFor(() -> GameDriver.shows("Key :-"), 2000));
        GameDriver.press(GameDriver.UP);
        assertEquals(6, GameDriver.getInt("helpPage"));
        // The right soft key leaves help from page 6 straight back to the main menu.
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertEquals(2, GameDriver.state());
    }

    @Test
    public void aboutUsShowsItsTextAndGoesBack() throws Exception {
        GameDriver.select(4);
        assertEquals(7, GameDriver.state());
        assertTrue(GameDriver.waitFor(() -> GameDriver.shows("Games Studio"), 2000));
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertEquals(2, GameDriver.state());
    }

    @Test
    public void buyMoreGamesAsksTheDeviceToOpenTheUrl() throws Exception {
        final List<String> messages = new ArrayList<String>();
        // Collects the emulator's messages, where the request to open the portal link is reported;
        // the menu stays where it was.
        Message.addListener((level, title, text, t) -> messages.add(text));
        GameDriver.select(5);
        assertTrue(GameDriver.waitFor(() -> messages.toString().contains("/portal/Link?id="), 2000));
        assertEquals(2, GameDriver.state());
        assertEquals(5, GameDriver.getInt("menuIndex"));
    }
}
