/*
 * Reaches level 5 once per class by finishing level 1, then tests the vizier, code 'P'. The game
 * holds the vizier in the items slots, not among the enemies. Each test reuses FightTest.inPlay to
 * clear the floor and reset the shared row and col.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Level 5's vizier, reached through LEVEL COMPLETE on level 1. */
public class Level5FightTest {
    @BeforeClass
    public static void toLevel5() throws Exception {
        new FightTest().inPlay();
        char[][] tm = FightTest.map("tileMap");
        // Walking right over the 'S' and '*' tiles, two and four columns ahead, reaches state 11;
        // its right soft key loads level 5.
        tm[FightTest.row][FightTest.col + 2] = 'S';
        tm[FightTest.row][FightTest.col + 4] = '*';
        GameDriver.walk(GameDriver.RIGHT, 1500);
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 11, 3000));
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 4 && GameCanvas.level == 5, 10000));
    }

    @Test
    public void vizierPullsAndHurts() throws Exception {
        new FightTest().inPlay();
        int camera = GameDriver.getInt("cameraX") + FightTest.hero().x;
        FightTest.map("levelMap")[FightTest.row][FightTest.col + 6] = 'P';
        // His world x growing by more than 8 px, with no key held, shows the vizier pulling him.
        assertTrue(GameDriver.waitFor(() -> GameDriver.getInt("cameraX") + FightTest.hero().x > camera + 8, 6000));
        assertTrue(GameDriver.waitFor(() -> GameDriver.getInt("heroEnergy") < 110 && (Boolean) GameDriver.get("hurt"), 8000));
    }

    /** Facing right with the hero out of its reach (four rows below it), the vizier stays drawn. */
    @Test
    public void vizierFacingRightOutOfReachStaysDrawn() throws Exception {
        new FightTest().inPlay();
        GameDriver.walk(GameDriver.RIGHT, 800);
        // Clearing again after the walk recomputes row and col for his new place.
        new FightTest().inPlay();
        FightTest.map("levelMap")[FightTest.row - 4][FightTest.col - 3] = 'P';
        Critter[] items = (Critter[]) GameDriver.get("items");
        assertTrue(GameDriver.waitFor(() -> items['P' - '!'] != null && items['P' - '!'].direction == 1, 2000));
        // For 1.5 s, the vizier's colour must keep showing inside a 46 x 52 box at its position.
        Critter v = items['P' - '!'];
        // jaffer.png's colour
        assertFalse("vizier vanished", GameDriver.waitFor(() -> !GameDriver.showsColour(0x248bf2, v.x, v.y, 46, 52), 1500));
    }
}
