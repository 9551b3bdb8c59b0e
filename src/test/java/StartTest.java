/*
 * Starts the MIDlet and follows it from the splash screens to the main menu and into a new game on
 * level 1. Then it checks the opening lives, apples and energy, where the hero stands, and that a
 * second of standing still costs no energy.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void splashScreensLeadToMainMenuThenNewGamePlaysLevelOne() throws Exception {
        GameDriver.start();
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 2, 15000));
        assertTrue(GameDriver.waitFor(() -> GameDriver.shows("NEW GAME"), 3000));

        GameDriver.onMainMenu();
        GameDriver.press(GameDriver.LEFT_SOFT);
        // State 10 with "THE ROYAL GARDEN" comes before play, state 4.
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 10 && GameDriver.shows("THE ROYAL GARDEN"), 3000));
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 4, 15000));
        assertEquals(1, GameCanvas.level);
        GameCanvas game = GameDriver.canvas;
        assertEquals(3, game.heroLives);
        assertEquals(10, game.applesLeft);
        assertEquals(110, game.heroEnergy);
        // H stands at row 6, column 3 of level 1; the 37 px tall hero stands on the ground row 9
        Sprite hero = game.objects[0];
        // Feet on row 9 mean world y plus 37 equals 126.
        assertTrue(GameDriver.waitFor(() -> hero.heroPose == 0 && hero.y + 37 + GameDriver.getInt("cameraY") == 9 * 14, 3000));
        assertEquals(3, (hero.x + GameDriver.getInt("cameraX")) / 14);
        // A second of standing still must leave energy at 110.
        Thread.sleep(1000);
        assertEquals(110, game.heroEnergy);
        assertTrue(GameDriver.waitFor(() -> GameDriver.shows("MENU") && GameDriver.shows("3"), 2000));
    }
}
