import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Level 1's rock the hero rides over the water and the pot the sword breaks, as the level files place them. */
public class RockAndPotTest {
    @Before
    public void inPlay() throws Exception {
        if (GameDriver.canvas != null && GameDriver.state() == 17) {
            GameDriver.press(GameDriver.LEFT_SOFT);
        }
        new FightTest().inPlay();
    }

    /** The rock sits in the floor row on the water ('c') and sinks under the hero; once it lets go he falls in and loses a life. */
    @Test
    public void rockSinksIntoTheWater() throws Exception {
        int row = FightTest.row, col = FightTest.col, lives = GameDriver.getInt("heroLives");
        char[][] tm = FightTest.map("tileMap");
        for (int r = row + 1; r < tm.length - 1; r++) {
            for (int c = col + 2; c <= col + 6; c++) {
                tm[r][c] = r == row + 1 && c > col + 2 && c < col + 6 ? 'c' : c == col + 2 || c == col + 6 ? 'u' : '.';
            }
        }
        FightTest.map("levelMap")[row + 1][col + 3] = 'f';
        assertTrue(GameDriver.waitFor(() -> FightTest.enemy('f') != null, 2000));
        Enemy rock = FightTest.enemy('f');
        GameDriver.display().keyPressed(GameDriver.RIGHT);
        for (int i = 0; i < 60 && !rock.ridden; i++) {
            Thread.sleep(50);
            GameDriver.display().keyRepeated(GameDriver.RIGHT);
        }
        GameDriver.display().keyReleased(GameDriver.RIGHT);
        assertTrue("rides the rock", rock.ridden);
        int y = FightTest.hero().y;
        assertTrue("let go", GameDriver.waitFor(() -> FightTest.hero().heroPose == 44, 3000));
        assertTrue("sank with it", FightTest.hero().y > y);
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 17, 3000));
        assertEquals(lives - 1, GameDriver.getInt("heroLives"));
    }

    /** One swing breaks the pot three rows above the hero; canCollect is up while it dies, then its slot is freed. */
    @Test
    public void swordBreaksThePot() throws Exception {
        Enemy pot = FightTest.place('b', 2);
        boolean collect = false;
        for (int i = 0; i < 5 && !pot.dying; i++) {
            GameDriver.press(FightTest.FIVE);
            GameDriver.waitFor(() -> pot.dying, 300);
        }
        assertTrue(pot.dying && pot.hit);
        for (int i = 0; i < 40 && !collect; i++) {
            collect = (Boolean) GameDriver.get("canCollect");
            Thread.sleep(10);
        }
        assertTrue("canCollect while dying", collect);
        assertTrue(GameDriver.waitFor(() -> FightTest.defeated('b', 2), 3000));
    }
}
