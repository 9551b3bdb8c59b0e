/*
 * Plays level-1 combat through real key presses, on a stretch of level cleared around the hero
 * before each test. inPlay reaches play (state 4), turns auto-fire off and calls clearAround.
 * clearAround records the hero's tile cell in the shared row and col, which place, defeated and up
 * use to address levelMap cells. The game runs on across tests in one JVM, so tests that spend
 * apples put the count back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** Sword, apples, pickups and the level-1 enemy kinds, played from NEW GAME with the user's keys. */
public class FightTest {
    static final int FIVE = 53, STAR = 42;
    static int row, col; // the hero's body cell: the floor is at row + 1

    @Before
    public void inPlay() throws Exception {
        // A fresh JVM, or a stop on the main menu, needs a new game, and the left soft key selects
        // the entry under the cursor; otherwise the level already running is reused.
        if (GameDriver.canvas == null || GameDriver.state() == 2) {
            GameDriver.onMainMenu();
            GameDriver.press(GameDriver.LEFT_SOFT);
        }
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 4, 10000));
        Thread.sleep(300);
        // Star toggles auto-fire, so turning it off here makes key 5 swing the sword rather than
        // throw.
        if ((Boolean) GameDriver.get("autoFire")) {
            GameDriver.press(STAR);
        }
        clearAround();
    }

    static Sprite hero() {
        return GameDriver.canvas.objects[0];
    }

    static char[][] map(String name) throws Exception {
        return (char[][]) GameDriver.get(name);
    }

    static Enemy enemy(char c) throws Exception {
        // Slots are indexed by code - '!', so '0' is enemies[15] and '(' is enemies[7].
        return ((Enemy[]) GameDriver.get("enemies"))[c - '!'];
    }

    static Vector vector(String name) throws Exception {
        return (Vector) GameDriver.get(name);
    }

    /** Floor under the hero, nothing else near him, no enemies or shots, full energy. */
    static void clearAround() throws Exception {
        char[][] lm = map("levelMap"), tm = map("tileMap");
        // Screen position plus camera, over the 14 px tile size: a hero at screen x 40 with
        // cameraX 100 is in column 10.
        row = (hero().y + GameDriver.getInt("cameraY")) / 14;
        col = (hero().x + GameDriver.getInt("cameraX")) / 14;
        // Steps row down until the tile beneath it is 'G', so row is the body row just above the
        // floor.
        while (tm[row + 1][col] != 'G') {
            row++;
        }
        // Clears every row from the top down to the floor, across columns col - 12 to col + 15,
        // clipped at 0 and short of each row's last column; for col 20 that is columns 8 to 35.
        for (int r = 0; r <= row + 1; r++) {
            for (int c = Math.max(0, col - 12); c < Math.min(lm[r].length - 1, col + 16); c++) {
                lm[r][c] = '.';
                tm[r][c] = r == row + 1 ? 'G' : '.';
            }
        }
        // Empties enemy and item slots and every moving-object list, so nothing left from earlier
        // play reaches the hero.
        java.util.Arrays.fill((Enemy[]) GameDriver.get("enemies"), null);
        java.util.Arrays.fill((Critter[]) GameDriver.get("items"), null);
        for (String v : new String[] {"sprites", "jugglerKnives", "bullets", "throwerKnives", "effectList", "droppedObjects", "coins3"}) {
            vector(v).removeAllElements();
        }
        GameDriver.set("heroEnergy", 110);
        GameDriver.set("killCount", 0);
        Thread.sleep(200);
    }

    /** Puts an enemy code on the hero's row, dc tiles ahead, and waits until it is spawned. */
    static Enemy place(char code, int dc) throws Exception {
        map("levelMap")[up(code)][col + dc] = code;
        assertTrue(GameDriver.waitFor(() -> enemy(code) != null, 2000));
        return enemy(code);
    }

    /** The slot was marked defeated: the canvas freed it and cleared its map cell. */
    static boolean defeated(char code, int dc) throws Exception {
        // Both must hold, because an empty slot alone also fits an enemy that has not yet spawned.
        return enemy(code) == null && map("levelMap")[up(code)][col + dc] == '.';
    }

    /** The row each kind stands on in the level files, above the hero's floor. */
    static int up(char code) {
        // For a body row of 10, '(' goes on row 9, 'S' on row 8, 'b' on row 7 and any other code
        // on row 10.
        return row - ("0([".indexOf(code) >= 0 ? 1 : "SrBD".indexOf(code) >= 0 ? 2 : code == 'b' ? 3 : 0);
    }

    static void hurtBy(char code, int dc, String shots) throws Exception {
        place(code, dc);
        // Energy below the full 110 with the hurt flag set shows the enemy reached him; the shot
        // list is checked only after that.
        assertTrue(code + " hurts", GameDriver.waitFor(() -> GameDriver.getInt("heroEnergy") < 110 && (Boolean) GameDriver.get("hurt"), 6000));
        if (shots != null) {
            assertTrue(code + " threw", GameDriver.waitFor(() -> vector(shots).size() > 0, 4000));
        }
    }

    @Test
    public void swordHitsBlinksAndKills() throws Exception {
        // Taps the sword up to ten times until the enemy is both hit and dying, then keeps
        // striking until its slot and map cell are cleared.
        Enemy e = place('0', 3);
        for (int i = 0; i < 10 && !(e.hit && e.dying); i++) {
            GameDriver.press(FIVE);
            GameDriver.waitFor(() -> e.hit && e.dying, 300);
        }
        assertTrue(e.hit && e.dying);
        for (int i = 0; i < 10 && !defeated('0', 3); i++) {
            Thread.sleep(300);
            GameDriver.press(FIVE);
        }
        assertTrue(GameDriver.waitFor(() -> defeated('0', 3), 2000));
        assertEquals(0, GameDriver.getInt("killCount"));
    }

    @Test
    public void crouchStrikeHitsAndCrouchThrowThrowsAnApple() throws Exception {
        Enemy e = place('0', 3);
        for (int i = 0; i < 10 && !e.hit; i++) {
            // Holding key 8 crouches, and 5 pressed while crouched gives pose 15, the crouch
            // strike.
            GameDriver.display().keyPressed(56);
            GameDriver.press(FIVE);
            assertEquals(15, hero().heroPose);
            GameDriver.display().keyReleased(56);
            GameDriver.waitFor(() -> e.hit, 800);
        }
        assertTrue("crouch sword hit", e.hit);
        // Star turns auto-fire on; 5 while crouched then gives pose 16 and throws an apple, taking
        // the count from 10 to 9 and adding a sprite.
        GameDriver.press(STAR);
        assertTrue(GameDriver.waitFor(() -> hero().heroPose == 0, 2000));
        GameDriver.display().keyPressed(56);
        GameDriver.press(FIVE);
        assertEquals(16, hero().heroPose);
        assertTrue(GameDriver.waitFor(() -> GameDriver.getInt("applesLeft") == 9 && vector("sprites").size() > 0, 1000));
        GameDriver.display().keyReleased(56);
        // Restores the apple count for later tests in this JVM.
        GameDriver.set("applesLeft", 10);
    }

    /** A knife on its first flight, or null. */
    static HeroSprite knife() throws Exception {
        for (Object o : vector("jugglerKnives")) {
            HeroSprite k = (HeroSprite) o;
            // Skips knives already turned back and spent ones, so each new throw is tracked on its
            // own.
            if (!k.turnedBack && !k.inactive) {
                return k;
            }
        }
        return null;
    }

    @Test
    public void swordTurnsKnifeBackOntoJuggler() throws Exception {
        Enemy e = place('(', 6);
        boolean turned = false;
        // One plain tap of 5 a knife, for at most five of his throws, when the knife (4 px a
        // frame) is ten frames from the hero, 44 px ahead of him: the strike ticks 7 to 12 meet it.
        for (int throwsLeft = 5; throwsLeft > 0 && !e.dying; throwsLeft--) {
            assertTrue("juggler threw", GameDriver.waitFor(() -> knife() != null, 10000));
            HeroSprite k = knife();
            GameDriver.waitFor(() -> k.x <= hero().x + 44 || k.inactive, 10000);
            GameDriver.press(FIVE);
            GameDriver.waitFor(() -> k.inactive || e.dying, 10000);
            // One turned knife over all the throws is enough, and the loop stops early once the
            // juggler is dying.
            turned |= k.turnedBack;
        }
        assertTrue("knife turned", turned);
        assertTrue("juggler killed", GameDriver.waitFor(() -> defeated('(', 6), 10000));
    }

    /** An apple in flight stays drawn while one before it in the list bursts (apple.png, appleAnimation.png). */
    @Test
    public void anAppleInFlightIsDrawnWhileAnEarlierOneBursts() throws Exception {
        boolean both = false;
        for (int i = 0; i < 5 && !both; i++) {
            // The first sprite, marked strikeDone, bursts while the second, 50 px to its right, is
            // still in flight. Each try waits for both colours anywhere in the 128 x 128 area,
            // then for the list to empty so the next pair starts fresh.
            HeroSprite burst = new HeroSprite(10, 20, 5, 5, -1, false, (byte) 0, 0, 0, GameDriver.canvas);
            burst.strikeDone = true;
            vector("sprites").addElement(burst);
            vector("sprites").addElement(new HeroSprite(60, 20, 5, 5, -1, false, (byte) 0, 0, 0, GameDriver.canvas));
            both = GameDriver.waitFor(() -> GameDriver.showsColour(0x9ef26d, 0, 0, 128, 128) && GameDriver.showsColour(0x66b21a, 0, 0, 128, 128), 500);
            GameDriver.waitFor(() -> vector("sprites").isEmpty(), 2000);
        }
        assertTrue(both);
    }

    @Test
    public void applesThrownUntilNoneLeft() throws Exception {
        // Star turns auto-fire on, and the HUD then shows the count 10.
        GameDriver.press(STAR);
        assertTrue((Boolean) GameDriver.get("autoFire"));
        assertTrue(GameDriver.waitFor(() -> GameDriver.shows("10"), 1000));
        Enemy e = place('0', 5);
        GameDriver.press(FIVE);
        assertTrue(GameDriver.waitFor(() -> GameDriver.getInt("applesLeft") == 9, 1000));
        assertTrue(GameDriver.waitFor(() -> e.dying, 1500));
        // Up to 30 throws, 200 ms apart, drain the rest; at zero the game turns auto-fire off by
        // itself, and after a pause key 5 swings the sword again (pose 101).
        for (int i = 0; i < 30 && GameDriver.getInt("applesLeft") > 0; i++) {
            Thread.sleep(200);
            GameDriver.press(FIVE);
        }
        assertEquals(0, GameDriver.getInt("applesLeft"));
        assertTrue(GameDriver.waitFor(() -> !(Boolean) GameDriver.get("autoFire"), 1000));
        Thread.sleep(600);
        GameDriver.press(FIVE);
        assertEquals(101, hero().heroPose);
        GameDriver.set("applesLeft", 10);
    }

    @Test
    public void jugglerAndItsKnives() throws Exception {
        hurtBy('(', 6, "jugglerKnives");
    }

    @Test
    public void swordEnemy() throws Exception {
        hurtBy('0', 4, null);
    }

    @Test
    public void knifeThrowerAndItsKnives() throws Exception {
        hurtBy('[', 3, "throwerKnives");
    }

    @Test
    public void bats() throws Exception {
        hurtBy('S', 3, null);
    }

    @Test
    public void ghost() throws Exception {
        hurtBy('r', 4, null);
    }

    @Test
    public void parrotAndWhatItDrops() throws Exception {
        // The parrot is written straight into the map and followed through droppedObjects, not
        // through an enemy slot.
        map("levelMap")[up('B')][col + 4] = 'B';
        assertTrue(GameDriver.waitFor(() -> vector("droppedObjects").size() > 0, 4000));
        assertTrue(GameDriver.waitFor(() -> GameDriver.getInt("heroEnergy") < 110 && (Boolean) GameDriver.get("hurt"), 6000));
    }
}
