import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;

/** Level 5's carpet ride through the running MIDlet: the '$' mat and the markers that steer it. */
public class CarpetTest {
    @Test
    public void walkingOntoTheCarpetStartRidesTheMatUpToTheLedge() throws Exception {
        PlayFlowTest.toMenu();
        PlayFlowTest.writeRecord("5*3:0#10!0");
        GameDriver.select(2);
        PlayFlowTest.inPlay();
        assertEquals(5, GameCanvas.level);
        // the hero on the ground (row 17) a few tiles left of the carpet start '$' at (16, 120)
        Method scroll = GameCanvas.class.getDeclaredMethod("scrollCamera", int.class, int.class);
        scroll.setAccessible(true);
        synchronized (GameDriver.canvas) {
            scroll.invoke(GameDriver.canvas, 116 * 14 - 28, 124);
        }
        Sprite hero = GameDriver.canvas.objects[0];
        Vector mats = (Vector) GameDriver.get("mats");
        assertTrue(GameDriver.waitFor(() -> hero.y + hero.halfHeight + GameDriver.getInt("cameraY") == 17 * 14, 2000));
        assertTrue(mats.isEmpty());
        assertTrue(PlayFlowTest.walkRightUntil(() -> (Boolean) GameDriver.get("ridingMat"), 20));
        long start = System.currentTimeMillis();

        // the mat (type 7, mat.png) carries him: he stands 18 px into it with his feet on its top
        Sprite mat = (Sprite) mats.elementAt(0);
        Field type = HeroSprite.class.getDeclaredField("type");
        type.setAccessible(true);
        assertEquals((byte) 7, type.get(mat));
        assertEquals(102, hero.heroPose);
        assertEquals(mat.x + 18, hero.x);
        assertEquals(mat.y, hero.y + hero.halfHeight);
        int[] matPixel = new int[1], screenPixel = new int[1];
        Image.createImage("/mat.png").getRGB(matPixel, 0, 1, 55, 0, 1, 1);
        Image screen = ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage();
        screen.getRGB(screenPixel, 0, 1, mat.x + 55, mat.y, 1, 1);
        assertEquals(matPixel[0] & 0xFFFFFF, screenPixel[0] & 0xFFFFFF);

        // walking keys don't take him off it; the sword swings on it
        int cameraX = GameDriver.getInt("cameraX"), cameraY = GameDriver.getInt("cameraY");
        GameDriver.hold(GameDriver.RIGHT, 300);
        assertEquals(mat.x + 18, hero.x);
        assertEquals(102, hero.heroPose);
        assertTrue((Boolean) GameDriver.get("ridingMat"));
        GameDriver.display().keyPressed(GameDriver.FIRE);
        assertTrue(GameDriver.waitFor(() -> hero.heroPose == 101 && (Boolean) GameDriver.get("ridingMat"), 1000));
        GameDriver.display().keyReleased(GameDriver.FIRE);

        // the markers steer it left ('$', 'x'), up-left ('%'), up-right (':'), right ('~'); 'X' ends it
        int minCameraX = cameraX;
        while ((Boolean) GameDriver.get("ridingMat") && System.currentTimeMillis() - start < 8000) {
            minCameraX = Math.min(minCameraX, GameDriver.getInt("cameraX"));
            Thread.sleep(20);
        }
        assertTrue(minCameraX < cameraX - 100);
        assertTrue(GameDriver.waitFor(() -> mats.isEmpty() && hero.heroPose == 0, 3000));
        assertTrue(System.currentTimeMillis() - start < 8000);
        // set down on the ledge: ground row 11 from column 128, well above where he started
        assertEquals(11 * 14, hero.y + hero.halfHeight + GameDriver.getInt("cameraY"));
        assertTrue(GameDriver.heroCol() >= 128);
        assertTrue(GameDriver.getInt("cameraY") < cameraY - 60);
        assertEquals(4, GameDriver.state());
        assertEquals(3, GameDriver.getInt("heroLives"));
    }
}
