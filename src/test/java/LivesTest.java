/*
 * Plays whole lives from NEW GAME. Each test calls newGame, which backs out of whatever screen is
 * showing to a menu and selects entry 1; walkUntil then moves the hero right. Lives are lost by
 * digging a pit ahead in tileMap, while hints, checkpoints and harmful codes go into levelMap. The
 * states used are 4 play, 13 hint, 17 TRY AGAIN and 12 GAME OVER.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Play from NEW GAME: hints, checkpoints, TRY AGAIN and GAME OVER. */
public class LivesTest {
    private static char[][] levelMap() throws Exception {
        return (char[][]) GameDriver.get("levelMap");
    }

    /** From wherever the last test left the game, back to the menu and into a new game. */
    private static void newGame() throws Exception {
        GameDriver.start();
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() > 1 && (Boolean) GameDriver.get("drawingMenu"), 15000));
        // Presses the right soft key, at most ten times, until the main menu (2) or the pause menu
        // (8) shows.
        for (int i = 0; i < 10 && GameDriver.state() != 2 && GameDriver.state() != 8; i++) {
            GameDriver.press(GameDriver.RIGHT_SOFT);
        }
        assertTrue(GameDriver.waitFor(() -> (Boolean) GameDriver.get("drawingMenu") && !(Boolean) GameDriver.get("cursorMoving"), 3000));
        GameDriver.select(1);
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 4, 10000));
    }

    /** Walks right (dismissing hints with OK unless stopAtHint) until the condition holds. */
    private static boolean walkUntil(GameDriver.Condition c, boolean stopAtHint) throws Exception {
        // At most 100 steps of 100 ms walking each; any other state is only waited out.
        for (int i = 0; i < 100 && !c.holds(); i++) {
            if (GameDriver.state() == 13 && !stopAtHint) {
                GameDriver.press(GameDriver.RIGHT_SOFT);
            } else if (GameDriver.state() == 4) {
                GameDriver.hold(GameDriver.RIGHT, 100);
            } else {
                Thread.sleep(50);
            }
        }
        return c.holds();
    }

    /** Digs a pit (the pit tile 'c' on the ground row, nothing below) a few columns ahead. */
    private static void digPitAhead() throws Exception {
        char[][] tm = (char[][]) GameDriver.get("tileMap");
        int col = GameDriver.heroCol() + 3;
        int ground = 0;
        // The first tile from the top that is not '.' in that column is the ground row.
        while (tm[ground][col] == '.') {
            ground++;
        }
        // Three columns wide from the ground down: for hero column 10, columns 13 to 15 get 'c' on
        // the ground row and '.' below it.
        for (int r = ground; r < tm.length; r++) {
            for (int c = col; c < col + 3; c++) {
                tm[r][c] = r == ground ? 'c' : '.';
            }
        }
    }

    private static void loseLifeInPit() throws Exception {
        digPitAhead();
        // A lost life shows TRY AGAIN (17), or GAME OVER (12) when it was the last life.
        assertTrue(walkUntil(() -> GameDriver.state() == 17 || GameDriver.state() == 12, false));
    }

    @Test
    public void hintShowsTextUntilOkAndNextHintShowsNextText() throws Exception {
        newGame();
        // A hint marker '"' on row 8, six columns ahead; stopAtHint keeps the walk from dismissing
        // it.
        levelMap()[8][GameDriver.heroCol() + 6] = '"';
        assertTrue(walkUntil(() -> GameDriver.state() == 13, true));
        assertTrue(GameDriver.waitFor(() -> GameDriver.shows("Juggler") && GameDriver.shows("OK"), 2000));
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertEquals(4, GameDriver.state());
        assertTrue(GameDriver.waitFor(() -> !GameDriver.shows("Juggler"), 2000));
        // The same marker again shows the next hint's text, not the first.
        levelMap()[8][GameDriver.heroCol() + 6] = '"';
        assertTrue(walkUntil(() -> GameDriver.state() == 13, true));
        assertTrue(GameDriver.waitFor(() -> GameDriver.shows("Mustache"), 2000));
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertEquals(4, GameDriver.state());
    }

    @Test
    public void checkpointIsMarkedAndTheEarlierOnePassed() throws Exception {
        newGame();
        char[][] lm = levelMap();
        int first = GameDriver.heroCol() + 3, second = first + 4;
        // '#' is an unreached checkpoint. Reaching one turns it to '&' and the earlier '&' to 'v',
        // and the one further on stays '#'.
        lm[8][first] = '#';
        lm[8][second] = '#';
        assertTrue(walkUntil(() -> lm[8][first] == '&', false));
        assertEquals('#', lm[8][second]);
        assertTrue(walkUntil(() -> lm[8][second] == '&', false));
        assertEquals('v', lm[8][first]);
    }

    @Test
    public void tryAgainYesRestartsAtStartOrLastCheckpoint() throws Exception {
        newGame();
        int start = GameDriver.heroCol();
        // Star turns auto-fire on so that fire throws an apple; the count of 9 then shows that
        // restarting restores 10.
        GameDriver.press(42);
        GameDriver.press(GameDriver.FIRE);
        assertTrue(GameDriver.waitFor(() -> GameDriver.getInt("applesLeft") == 9, 2000));
        loseLifeInPit();
        assertEquals(17, GameDriver.state());
        assertTrue(GameDriver.waitFor(() -> GameDriver.shows("TRY AGAIN") && GameDriver.shows("YES"), 2000));
        GameDriver.press(GameDriver.LEFT_SOFT);
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 4, 3000));
        // With no checkpoint reached, YES restarts at the starting column with one life fewer.
        assertEquals(start, GameDriver.heroCol());
        assertEquals(2, GameDriver.getInt("heroLives"));
        assertEquals(10, GameDriver.getInt("applesLeft"));

        int cp = GameDriver.heroCol() + 3;
        levelMap()[8][cp] = '#';
        assertTrue(walkUntil(() -> levelMap()[8][cp] == '&', false));
        char[][] lm = levelMap();
        // The 'M' codes go on the floor row, one below his body row, two to four columns past the
        // checkpoint, and wear his energy down until the life is lost.
        int row = GameDriver.canvas.objects[0].y + GameDriver.getInt("cameraY");
        for (int c = cp + 2; c < cp + 5; c++) {
            lm[row / 14 + 1][c] = 'M';
        }
        assertTrue(walkUntil(() -> GameDriver.getInt("heroEnergy") < 100, false));
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 17, 15000));
        GameDriver.press(GameDriver.LEFT_SOFT);
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 4, 3000));
        assertEquals(cp, GameDriver.heroCol());
        assertEquals(110, GameDriver.getInt("heroEnergy"));
        assertEquals(1, GameDriver.getInt("heroLives"));
    }

    @Test
    public void noOnTryAgainOrLastLifeLostEndsTheGame() throws Exception {
        newGame();
        loseLifeInPit();
        // NO on TRY AGAIN gives GAME OVER, whose right soft key returns to the main menu with NEW
        // GAME selected.
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertEquals(12, GameDriver.state());
        assertTrue(GameDriver.waitFor(() -> GameDriver.shows("GAME OVER"), 2000));
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 2 && GameDriver.shows("NEW GAME"), 3000));
        assertEquals(1, GameDriver.getInt("menuIndex"));

        newGame();
        assertEquals(3, GameDriver.getInt("heroLives"));
        // Of three lives, the first two losses each offer TRY AGAIN, and the third goes straight
        // to GAME OVER.
        for (int lives = 3; lives > 1; lives--) {
            loseLifeInPit();
            assertEquals(17, GameDriver.state());
            GameDriver.press(GameDriver.LEFT_SOFT);
            assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 4, 3000));
        }
        loseLifeInPit();
        assertEquals(12, GameDriver.state());
        GameDriver.press(GameDriver.RIGHT_SOFT);
        // A new game after GAME OVER starts from full values and a zero score.
        newGame();
        assertEquals(3, GameDriver.getInt("heroLives"));
        assertEquals(10, GameDriver.getInt("applesLeft"));
        assertEquals(110, GameDriver.getInt("heroEnergy"));
        assertEquals(0, GameDriver.getInt("score"));
    }
}
