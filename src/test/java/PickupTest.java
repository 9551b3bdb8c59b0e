/*
 * Sets a row of six pickup tiles to the hero's right on level 1, walks him over them, and checks
 * that energy, apples, lives, coins, score and the key flag all change. A second walk adds 50
 * energy again with lives already at 9, where they stay.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Walking into each pickup on level 1 changes the count it stands for. */
public class PickupTest {
    @Before
    public void inPlay() throws Exception {
        new FightTest().inPlay();
    }

    @Test
    public void pickupsWalkedInto() throws Exception {
        char[][] tm = FightTest.map("tileMap");
        String items = "+ANRUS";
        for (int i = 0; i < items.length(); i++) {
            // The tiles fill neighbouring cells from two columns right of the hero, so one walk
            // right crosses every one of them.
            tm[FightTest.row][FightTest.col + 2 + i] = items.charAt(i);
        }
        GameDriver.set("heroEnergy", 60);
        int apples = GameDriver.getInt("applesLeft"), lives = GameDriver.getInt("heroLives"), coins = GameDriver.getInt("coins"), score = GameDriver.getInt("score");
        GameDriver.walk(GameDriver.RIGHT, 1500);
        // Energy starts at 60, so a gain of 50 reads exactly 110; the score must rise by three
        // awards of 150 plus one of 250.
        assertEquals(110, GameDriver.getInt("heroEnergy"));
        assertEquals(apples + 1, GameDriver.getInt("applesLeft"));
        assertEquals(lives + 1, GameDriver.getInt("heroLives"));
        assertEquals(coins + 1, GameDriver.getInt("coins"));
        assertEquals(score + 150 * 3 + 250, GameDriver.getInt("score"));
        assertTrue((Boolean) GameDriver.get("gotKey"));

        FightTest.clearAround();
        tm[FightTest.row][FightTest.col + 2] = '+';
        tm[FightTest.row][FightTest.col + 3] = 'N';
        GameDriver.set("heroEnergy", 30);
        GameDriver.set("heroLives", 9);
        GameDriver.walk(GameDriver.RIGHT, 800);
        assertEquals(80, GameDriver.getInt("heroEnergy"));
        assertEquals(9, GameDriver.getInt("heroLives"));
        // Lives go back to 3 so later tests do not start with 9.
        GameDriver.set("heroLives", 3);
    }

}
