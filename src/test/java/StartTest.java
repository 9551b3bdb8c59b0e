import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void splashScreensLeadToMainMenuOnNewGame() throws Exception {
        GameDriver.start();
        assertTrue(GameDriver.waitFor(() -> GameDriver.state() == 2, 15000));
        assertTrue(GameDriver.waitFor(() -> GameDriver.shows("NEW GAME"), 3000));
    }
}
