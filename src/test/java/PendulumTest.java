import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Level 5's pendulum: it strikes once per swing, at the top of the swing, within 32 px right of where it hangs. */
public class PendulumTest {
    @BeforeClass
    public static void toLevel5() throws Exception {
        Level5FightTest.toLevel5();
    }

    /** Hung three rows above the hero's body, as on level 5, right over him: energy drops and he blinks. */
    @Test
    public void pendulumHurtsTheHeroUnderIt() throws Exception {
        new FightTest().inPlay();
        FightTest.map("levelMap")[FightTest.row - 3][FightTest.col] = 'D';
        assertTrue(GameDriver.waitFor(() -> FightTest.enemy('D') != null, 2000));
        assertTrue(GameDriver.waitFor(() -> GameDriver.getInt("heroEnergy") == 107 && (Boolean) GameDriver.get("hurt"), 6000));
    }
}
