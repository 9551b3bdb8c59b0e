/*
 * Drives whole flows of the running MIDlet through key presses: reaching the exit, the level
 * complete screen and its SAVE, the pause menu, and the fight on level 5. Screens are told apart
 * by the state number the canvas reports and by text drawn on it: 2 with "NEW GAME", 4 in play, 8
 * with "CONTINUE", 11 with "LEVEL COMPLETE", 14 with "YOU WIN". Each test starts from whatever the
 * previous one left, so toMenu first backs out to a menu. The tests also edit the live tile and
 * level arrays to place exits and pickups next to the hero, and read or write the "Aladdin" record
 * store directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Level complete, SAVE, pause and CONTINUE, and the vizier on level 5, through the running MIDlet.
 * The static helpers are shared with LoadGameTest.
 */
public class PlayFlowTest {
    @Test
    public void exitNeedsTheKeyThenLevelCompleteAndOkGoOnToLevel5() throws Exception {
        newGame();
        char[][] tiles = (char[][]) GameDriver.get("tileMap");
        int col = GameDriver.heroCol();
        // With no 'S' on the way, walking past this '*' must leave the game in play with gotKey
        // still false.
        tiles[heroRow()][col + 3] = '*';
        assertTrue(walkRightUntil(() -> GameDriver.heroCol() > col + 5, 40));
        assertEquals(4, GameDriver.state());
        assertFalse((Boolean) GameDriver.get("gotKey"));
        // The 'S' is placed two cells before the '*', so the walk reaches it first and only then
        // the exit, which ends the level in state 11.
        tiles[heroRow()][GameDriver.heroCol() + 2] = 'S';
        tiles[heroRow()][GameDriver.heroCol() + 4] = '*';
        assertTrue(walkRightUntil(() -> GameDriver.state() == 11, 40));
        assertTrue(waitScreen("LEVEL COMPLETE"));
        assertTrue(GameDriver.shows("SAVE") && GameDriver.shows("OK"));
        // The soft key is held down and released only after the next screen shows, so the screen
        // change is checked while the key is still down.
        GameDriver.display().keyPressed(GameDriver.RIGHT_SOFT);
        assertTrue(waitScreen("VIZIER'S EMPIRE"));
        GameDriver.display().keyReleased(GameDriver.RIGHT_SOFT);
        assertEquals(5, GameCanvas.level);
        inPlay();
        int camera = GameDriver.getInt("cameraX");
        // Scrolling the camera shows that level 5 takes input, not just that its intro was drawn.
        assertTrue(walkRightUntil(() -> GameDriver.getInt("cameraX") > camera, 10));
        assertEquals(5, GameCanvas.level);
    }

    @Test
    public void saveOnLevelCompleteWritesRecord1OnceAndTheLabelGoes() throws Exception {
        newGame();
        char[][] tiles = (char[][]) GameDriver.get("tileMap");
        // Of these tiles, the walk raises the coin count from 0 to 1, as the check below shows.
        tiles[heroRow()][GameDriver.heroCol() + 1] = 'R';
        tiles[heroRow()][GameDriver.heroCol() + 2] = 'S';
        tiles[heroRow()][GameDriver.heroCol() + 4] = '*';
        assertTrue(walkRightUntil(() -> GameDriver.state() == 11, 40));
        assertTrue(waitScreen("SAVE"));
        GameDriver.press(GameDriver.LEFT_SOFT);
        assertEquals(1, GameDriver.getInt("coins"));
        // Expected record: 5, the level played next, then lives, score and apples, and a last
        // field of 1, the coin count just checked.
        assertEquals("5*" + GameDriver.get("heroLives") + ":" + GameDriver.get("score") + "#" + GameDriver.get("applesLeft") + "!1", record());
        assertTrue(GameDriver.waitFor(() -> !GameDriver.shows("SAVE"), 2000));
        assertTrue(GameDriver.shows("LEVEL COMPLETE"));
        // The record is overwritten with a marker value; since SAVE is no longer drawn, a second
        // LEFT_SOFT must leave the marker untouched.
        writeRecord("20*0:0#0!0");
        GameDriver.press(GameDriver.LEFT_SOFT);
        assertEquals("20*0:0#0!0", record());
    }

    @Test
    public void menuKeyOrHidingPausesAndContinueResumesWhereTheHeroWas() throws Exception {
        newGame();
        assertTrue(walkRightUntil(() -> GameDriver.getInt("cameraX") > 40, 30));
        int camera = GameDriver.getInt("cameraX"), x = GameDriver.canvas.objects[0].x;
        // RIGHT_SOFT pauses the game: state 8, with the cursor on the first entry.
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertEquals(8, GameDriver.state());
        assertEquals(0, GameDriver.getInt("menuIndex"));
        assertTrue(waitScreen("CONTINUE"));
        GameDriver.press(GameDriver.LEFT_SOFT);
        inPlay();
        assertEquals(1, GameCanvas.level);
        assertEquals(camera, GameDriver.getInt("cameraX"));
        assertEquals(x, GameDriver.canvas.objects[0].x);
        Display display = Display.getDisplay((MIDlet) MIDletBridge.getCurrentMIDlet());
        // Showing another Displayable hides the canvas, and that alone must move the game into the
        // pause state.
        display.setCurrent(new Form("call"));
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 8, 2000));
        display.setCurrent(GameDriver.canvas);
        assertTrue(waitScreen("CONTINUE"));
        // FIRE also chooses the highlighted CONTINUE, the same as LEFT_SOFT earlier.
        GameDriver.press(GameDriver.FIRE);
        inPlay();
        assertEquals(camera, GameDriver.getInt("cameraX"));
    }

    @Test
    public void applesKillTheVizierOnTheEleventhHitThenYouWinGoesToTheMainMenu() throws Exception {
        toMenu();
        // A saved game on level 5 with 3 lives, score 0 and 20 apples, loaded through the menu's
        // second entry.
        writeRecord("5*3:0#20!0");
        GameDriver.select(2);
        inPlay();
        assertEquals(5, GameCanvas.level);
        // the vizier stands on the hero's floor: his sprite is two rows taller than the hero's
        char[][] map = (char[][]) GameDriver.get("levelMap");
        for (char[] row : map) {
            for (int i = 0; i < row.length; i++) {
                row[i] = row[i] == 'P' ? '.' : row[i];
            }
        }
        map[heroRow() - 3][GameDriver.heroCol() + 5] = 'P';
        Critter[] items = (Critter[]) GameDriver.get("items");
        assertTrue(GameDriver.waitFor(() -> items[47] != null, 2000));
        // 42 is the MIDP key code for '*'.
        GameDriver.press(42);
        boolean aliveAfterTen = false;
        // FIRE is held only when the hero stands in pose 0, for at most 400 rounds of about 20 ms,
        // until play ends; aliveAfterTen records that play was still on when killCount reached 10.
        for (int i = 0; i < 400 && GameDriver.state() == 4; i++) {
            aliveAfterTen |= GameDriver.getInt("killCount") == 10 && GameDriver.state() == 4;
            if (GameDriver.canvas.objects[0].heroPose == 0) {
                GameDriver.hold(GameDriver.FIRE, 40);
            }
            Thread.sleep(20);
        }
        assertTrue(aliveAfterTen);
        assertEquals(14, GameDriver.state());
        assertTrue(waitScreen("YOU WIN"));
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertEquals(2, GameDriver.state());
        // After YOU WIN, the main menu opens with its cursor on the second entry.
        assertEquals(1, GameDriver.getInt("menuIndex"));
        assertTrue(waitScreen("NEW GAME"));
    }

    /** From whatever an earlier test left: the main menu or the pause menu, taking keys. */
    static void toMenu() throws Exception {
        GameDriver.start();
        // The wait accepts every state a previous test can end in; 11 and 14 are left with
        // RIGHT_SOFT first.
        GameDriver.waitFor(() -> GameDriver.state() == 2 || GameDriver.state() == 4 || GameDriver.state() == 8 || GameDriver.state() == 11 || GameDriver.state() == 14, 15000);
        if (GameDriver.state() == 11 || GameDriver.state() == 14) {
            GameDriver.press(GameDriver.RIGHT_SOFT);
        }
        // State 10 is checked after that press because leaving state 11 can lead to a level intro
        // before play; from play, RIGHT_SOFT opens the pause menu.
        if (GameDriver.state() == 10 || GameDriver.state() == 4) {
            inPlay();
            GameDriver.press(GameDriver.RIGHT_SOFT);
        }
        // Waiting for drawingMenu as well ensures select() acts on a menu that is already drawn.
        if (!GameDriver.waitFor(() -> (GameDriver.state() == 2 || GameDriver.state() == 8) && (Boolean) GameDriver.get("drawingMenu"), 5000)) {
            throw new AssertionError("no menu, state " + GameDriver.state());
        }
    }

    /** A new game on level 1, in play. */
    static void newGame() throws Exception {
        toMenu();
        GameDriver.select(1);
        inPlay();
        assertEquals(1, GameCanvas.level);
    }

    static boolean waitScreen(String text) throws Exception {
        return GameDriver.waitFor(() -> GameDriver.shows(text), 3000);
    }

    static String record() throws Exception {
        // Opening with true creates the store if it is missing; a store without record 1 makes
        // getRecord throw.
        RecordStore rs = RecordStore.openRecordStore("Aladdin", true);
        try {
            return new String(rs.getRecord(1));
        } finally {
            rs.closeRecordStore();
        }
    }

    static void writeRecord(String text) throws Exception {
        RecordStore rs = RecordStore.openRecordStore("Aladdin", true);
        byte[] b = text.getBytes();
        // In an empty store addRecord gives the first record id, 1, so later calls can always use
        // setRecord(1).
        if (rs.getNumRecords() == 0) {
            rs.addRecord(b, 0, b.length);
        } else {
            rs.setRecord(1, b, 0, b.length);
        }
        rs.closeRecordStore();
    }

    /** Waits for play and clears the level's hint cells so no hint stops the walk. */
    static void inPlay() throws Exception {
        if (!GameDriver.waitFor(() -> GameDriver.state() == 4, 8000)) {
            throw new AssertionError("no play, state " + GameDriver.state());
        }
        for (char[] row : (char[][]) GameDriver.get("levelMap")) {
            for (int i = 0; i < row.length; i++) {
                if (row[i] == '"') {
                    row[i] = '.';
                }
            }
        }
    }

    /** The tile row of the hero's upper body. */
    static int heroRow() throws Exception {
        // Tiles are 14 px, and the +1 skips from the head row to the body: a standing hero's top
        // at world y 89 gives 89 / 14 = 6, then row 7.
        return (GameDriver.canvas.objects[0].y + GameDriver.getInt("cameraY")) / 14 + 1;
    }

    /** Walks right in short steps until the condition holds. */
    static boolean walkRightUntil(GameDriver.Condition c, int steps) throws Exception {
        for (int i = 0; i < steps && !c.holds(); i++) {
            GameDriver.hold(GameDriver.RIGHT, 150);
        }
        // One last short wait catches a condition that becomes true just after the final step.
        return GameDriver.waitFor(c, 300);
    }
}
