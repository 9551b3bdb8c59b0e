/*
 * Loads saved games from the record store; as the asserts show, a record reads
 * level*lives:score#apples!coins. A score holding a non-digit is refused, leaving the menu and the
 * default values.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoadGameTest {
    @Test
    public void loadGameWithNothingSavedThenABadRecordThenASavedOne() throws Exception {
        GameDriver.onMainMenu();
        GameDriver.select(2);
        // With nothing saved, state 15 shows NO GAME TO LOAD until the right soft key is pressed.
        assertEquals(15, GameDriver.state());
        assertTrue(PlayFlowTest.waitScreen("NO GAME TO LOAD"));
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertEquals(2, GameDriver.state());
        PlayFlowTest.writeRecord("5*2:12x4#7!3");
        GameDriver.select(2);
        assertEquals(2, GameDriver.state());
        assertEquals(1, GameCanvas.level);
        assertEquals(3, GameDriver.getInt("heroLives"));
        PlayFlowTest.writeRecord("5*2:1234#7!3");
        GameDriver.select(2);
        PlayFlowTest.inPlay();
        assertEquals(5, GameCanvas.level);
        assertEquals(2, GameDriver.getInt("heroLives"));
        assertEquals(1234, GameDriver.getInt("score"));
        assertEquals(7, GameDriver.getInt("applesLeft"));
        assertEquals(3, GameDriver.getInt("coins"));
    }
}
