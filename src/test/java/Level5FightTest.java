import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Level 5's vizier, reached through LEVEL COMPLETE on level 1. */
public class Level5FightTest {
    @BeforeClass
    public static void toLevel5() throws Exception {
        new FightTest().inPlay();
        char[][] tm = FightTest.map("tileMap");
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
        assertTrue(GameDriver.waitFor(() -> GameDriver.getInt("cameraX") + FightTest.hero().x > camera + 8, 6000));
        assertTrue(GameDriver.waitFor(() -> GameDriver.getInt("energy2") < 110 && (Boolean) GameDriver.get("hurt"), 8000));
    }
}
