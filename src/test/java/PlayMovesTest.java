/*
 * Checks the hero's moves one by one in a fresh level 1, after newGame has flattened the whole
 * level to a single floor row of 'G' tiles under him. The static fields hold the canvas, both maps
 * and the floor row and hero column, and every test edits the maps around those coordinates before
 * pressing keys. Positions are world pixels (sprite position plus camera) on a 14 px tile grid.
 * Keys are MIDP number key codes: 49, 50, 51, 52, 54 and 56 are '1', '2', '3', '4', '6' and '8'.
 * standing() is the common check that a move has finished with the hero back on the floor.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Walking, jumps, rolls, crouch, ropes and the level tiles, through key presses in a new game. */
public class PlayMovesTest {
    /**
     * Set by newGame and shared by every test; a test that skips newGame would read the previous
     * game's arrays.
     */
    static GameCanvas c;
    static char[][] lm, tm;
    /** The floor row and the hero's column in the cleared level. */
    static int row, col;

    /** Starts a new game from the menu (leaving the one running) and clears the level to one floor. */
    static void newGame() throws Exception {
        GameDriver.start();
        // Each RIGHT_SOFT backs out one step, from play to pause or from an end screen toward a
        // menu, for at most five tries until state 2 or 8.
        for (int i = 0; i < 5 && GameDriver.state() != 2 && GameDriver.state() != 8; i++) {
            GameDriver.press(GameDriver.RIGHT_SOFT);
            GameDriver.waitFor(() -> GameDriver.state() == 2 || GameDriver.state() == 8 || GameDriver.state() == 12, 2000);
        }
        // The menu must be drawn and its cursor at rest, or select() could act while the cursor is
        // still moving.
        assertTrue(GameDriver.waitFor(() -> (Boolean) GameDriver.get("drawingMenu") && !(Boolean) GameDriver.get("cursorMoving"), 15000));
        GameDriver.select(1);
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 4, 10000));
        c = GameDriver.canvas;
        lm = (char[][]) GameDriver.get("levelMap");
        tm = (char[][]) GameDriver.get("tileMap");
        // The pause gives the hero time to settle before his position sets row and col.
        Thread.sleep(300);
        // A standing hero has wy = row * 14 - 37, so wy + 40 = row * 14 + 3 and dividing by 14
        // gives row; at wy 89 that is 129 / 14 = 9.
        row = (wy() + 40) / 14;
        col = (wx() + 2) / 14;
        // Clearing every cell of both maps leaves only floor row 'G', so no enemy, pickup or slope
        // from the real level affects the moves.
        for (int r = 0; r < lm.length; r++) {
            for (int i = 0; i < lm[r].length; i++) {
                lm[r][i] = '.';
                tm[r][i] = r == row ? 'G' : '.';
            }
        }
        assertTrue(standing());
    }

    static int wx() throws Exception { return c.objects[0].x + GameDriver.getInt("cameraX"); }
    static int wy() throws Exception { return c.objects[0].y + GameDriver.getInt("cameraY"); }
    static int pose() { return c.objects[0].heroPose; }

    /** Holds one key for ms, presses another, and keeps holding the first for ms2 more. */
    static void holdAndPress(int held, long ms, int key, long ms2) throws Exception {
        GameDriver.display().keyPressed(held);
        // p is the moment to press the second key, ms after start; the held key repeats every 50
        // ms until ms + ms2 have passed. For holdAndPress(54, 150, 50, 600), '2' goes in at about
        // 150 ms and '6' is held to about 750 ms.
        for (long end = System.currentTimeMillis() + ms + ms2, p = end - ms2; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            GameDriver.display().keyRepeated(held);
            // Setting p to 0 makes the second key go in only once.
            if (p > 0 && System.currentTimeMillis() >= p) {
                GameDriver.display().keyPressed(key);
                GameDriver.display().keyReleased(key);
                p = 0;
            }
        }
        GameDriver.display().keyReleased(held);
    }

    static boolean standing() throws Exception {
        // Standing means pose 0, off any rope, with feet on the top of floor row: the 37 px hero's
        // y is row * 14 - 37.
        return GameDriver.waitFor(() -> pose() == 0 && !c.onVerticalRope && wy() == row * 14 - 37, 3000);
    }

    @Test
    public void walkRunJumpsAndRolls() throws Exception {
        newGame();
        int x0 = wx();
        GameDriver.press(54);
        assertTrue("a step right", GameDriver.waitFor(() -> wx() > x0, 1000));
        int cam = GameDriver.getInt("cameraX"), x1 = wx();
        GameDriver.walk(54, 1500);
        assertTrue("running scrolls the screen", GameDriver.getInt("cameraX") > cam + 60);
        assertTrue(standing());
        int x2 = wx();
        assertTrue(x2 > x1 + 60);
        // vertical jump: up and back down on the same spot
        GameDriver.press(50);
        // Rising more than 15 px above the standing height counts as a jump; he must then land at
        // exactly the same x.
        assertTrue(GameDriver.waitFor(() -> wy() < row * 14 - 37 - 15, 1000));
        assertTrue(standing());
        assertEquals(x2, wx());
        // side jump: 2 while 6 is held
        holdAndPress(54, 150, 50, 600);
        assertTrue(standing());
        int x3 = wx();
        assertTrue("side jump goes right", x3 > x2 + 10);
        // running long jump
        holdAndPress(54, 400, 50, 100);
        // The pose is read right after the call returns, about 100 ms after '2', while the long
        // jump is still in the air.
        assertEquals(45, pose());
        assertTrue(standing());
        int x4 = wx();
        assertTrue("long jump", x4 > x3 + 40);
        // 1 and 3: long jump left and right
        GameDriver.press(49);
        assertEquals(-1, c.direction);
        assertTrue(standing());
        int x5 = wx();
        assertTrue("key 1 leaps left", x5 < x4 - 20);
        GameDriver.press(51);
        assertEquals(1, c.direction);
        assertTrue(standing());
        assertTrue("key 3 leaps right", wx() > x5 + 20);
    }

    /** Turning left late in a jump down a drop, past the left-facing jump's last cell, he stays drawn (jump.png). */
    @Test
    public void turningLeftLateInALongJumpKeepsHimDrawn() throws Exception {
        newGame();
        // The floor moves four rows down, so the jump started below ends with a drop.
        for (int i = 0; i < tm[row].length; i++) {
            tm[row][i] = '.';
            tm[row + 4][i] = 'G';
        }
        GameDriver.press(50);
        // '4' is pressed late in the jump, once poseTick reaches 23.
        assertTrue(GameDriver.waitFor(() -> pose() == 2 && c.objects[0].poseTick >= 23, 2000));
        GameDriver.press(52);
        assertEquals(-1, c.direction);
        // the screen is read first: a frame that the jump layer drew
        assertFalse("vanished", GameDriver.waitFor(() -> !GameDriver.showsColour(0x6d9ef2, 0, 0, 128, 128) && pose() == 2, 1000));
    }

    @Test
    public void verticalRopeCatchClimbStopDropAndLeap() throws Exception {
        newGame();
        // The rope hangs in column col + 2: 'Y' at its top, 'X' in four rows below, 'Z' at its
        // foot three rows above the floor.
        int rc = col + 2;
        tm[row - 8][rc] = 'Y';
        for (int r = row - 7; r < row - 3; r++) {
            tm[r][rc] = 'X';
        }
        tm[row - 3][rc] = 'Z';
        // The hero is moved so his world x is rc * 14 - 5, in line with the rope, before jumping
        // to catch it.
        c.objects[0].x = rc * 14 - 5 - GameDriver.getInt("cameraX");
        GameDriver.press(50);
        assertTrue("caught", GameDriver.waitFor(() -> pose() == 7, 1000));
        GameDriver.walk(50, 1500);
        int top = wy();
        // Climbing stops between four pixels above the 'Y' row's top and the top of the first 'X'
        // row.
        assertTrue("climbed up to Y", top < (row - 7) * 14 && top >= (row - 8) * 14 - 4);
        GameDriver.walk(56, 2500);
        assertTrue("dropped off the bottom", standing());
        GameDriver.press(50);
        assertTrue(GameDriver.waitFor(() -> pose() == 7, 1000));
        int x0 = wx();
        GameDriver.press(51);
        assertTrue(standing());
        assertTrue("leapt right", wx() > x0 + 10);
    }

    @Test
    public void horizontalRopeHangMoveAndDrop() throws Exception {
        newGame();
        // An eight-cell rope five rows above the floor, starting one column right of the hero.
        for (int i = col + 1; i < col + 9; i++) {
            tm[row - 5][i] = '-';
        }
        GameDriver.press(54);
        GameDriver.press(50);
        assertTrue("hangs", GameDriver.waitFor(() -> pose() == 9 && c.onHorizontalRope, 1000));
        // Hanging puts his y two pixels above the top of the rope's row.
        assertEquals((row - 5) * 14 - 2, wy());
        int x0 = wx();
        GameDriver.walk(54, 800);
        assertEquals(9, pose());
        assertTrue("moved along", wx() > x0 + 10);
        GameDriver.press(56);
        assertTrue("dropped", standing());
        // caught again from lower down, the camera climbs to its top while he hangs
        GameDriver.press(50);
        assertTrue(GameDriver.waitFor(() -> pose() == 9 && GameDriver.getInt("cameraY") < 3, 2000));
        GameDriver.press(56);
        assertTrue("one press of 8 drops him with the camera at the top", standing());
    }

    @Test
    public void slideRunsAndKeysWait() throws Exception {
        newGame();
        // Each step clears two floor cells and puts a '0' and a '^' one row lower than the step
        // before, so six steps form a slope falling one row per two columns.
        for (int k = 0; k < 6; k++) {
            tm[row][col + 1 + 2 * k] = tm[row][col + 2 + 2 * k] = '.';
            tm[row - 1 + k][col + 1 + 2 * k] = '0';
            tm[row - 1 + k][col + 2 + 2 * k] = '^';
        }
        int cx = GameDriver.getInt("cameraX"), cy = GameDriver.getInt("cameraY");
        GameDriver.walk(54, 300);
        // Pose 104 is reached by walking onto the slope; the '4' press after it changes neither
        // the pose nor the facing.
        assertTrue(GameDriver.waitFor(() -> pose() == 104, 1000));
        GameDriver.press(52);
        assertEquals(104, pose());
        assertEquals(1, c.direction);
        // The camera must have followed the slide right and down.
        assertTrue(GameDriver.getInt("cameraX") > cx + 30 && GameDriver.getInt("cameraY") > cy + 15);
    }

    @Test
    public void spikesCostEnergy() throws Exception {
        newGame();
        // 'M' goes in the level map, not the tile map, one cell right of the hero.
        lm[row][col + 1] = 'M';
        GameDriver.press(54);
        assertTrue(GameDriver.waitFor(() -> c.heroEnergy < 110, 1000));
    }

    @Test
    public void collapsingFloorGivesWay() throws Exception {
        newGame();
        // Both cells under and right of the hero become 'I'; the jump's landing sets the flag
        // "active" before he sinks below the floor top.
        tm[row][col] = 'I';
        tm[row][col + 1] = 'I';
        GameDriver.press(50);
        assertTrue(GameDriver.waitFor(() -> (Boolean) GameDriver.get("active"), 2000));
        assertTrue(GameDriver.waitFor(() -> wy() > row * 14, 3000));
    }

    @Test
    public void levelOneHazardDrops() throws Exception {
        newGame();
        // Walking next to '{' turns that cell into '[' and adds one entry to droppedObjects.
        tm[row][col + 1] = '{';
        GameDriver.walk(54, 300);
        assertTrue(GameDriver.waitFor(() -> tm[row][col + 1] == '[', 1000));
        assertEquals(1, ((java.util.Vector) GameDriver.get("droppedObjects")).size());
    }
}
