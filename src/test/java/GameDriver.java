import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;

/**
 * Starts the real MIDlet in the emulator without a window (one per test JVM), presses keys as a
 * user would, and reads what the game shows and holds.
 */
final class GameDriver {
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    static GameCanvas canvas;

    interface Condition {
        boolean holds() throws Exception;
    }

    /** Starts the MIDlet and waits for the main menu after the two splash screens. */
    static GameCanvas start() throws Exception {
        if (canvas == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Aladdin"});
            waitFor(() -> current() instanceof GameCanvas, 10000);
            canvas = (GameCanvas) current();
        }
        return canvas;
    }

    /** Starts the game if needed and waits until the main menu takes keys. */
    static void onMainMenu() throws Exception {
        start();
        if (!waitFor(() -> state() == 2 && (Boolean) get("drawingMenu") && !(Boolean) get("cursorMoving"), 15000)) {
            throw new AssertionError("no main menu, state " + state());
        }
    }

    static Displayable current() {
        return MIDletBridge.getMIDletAccess() == null || display() == null ? null : display().getCurrent();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static int state() {
        return GameCanvas.gameState;
    }

    /** Presses and releases a key, leaving the game a few frames to act on it. */
    static void press(int key) throws Exception {
        hold(key, 80);
        Thread.sleep(120);
    }

    static void hold(int key, long ms) throws Exception {
        display().keyPressed(key);
        Thread.sleep(ms);
        display().keyReleased(key);
    }

    /** Holds a key as a device does: one press, repeats every 50 ms, one release. */
    static void walk(int key, long ms) throws Exception {
        display().keyPressed(key);
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            display().keyRepeated(key);
        }
        display().keyReleased(key);
    }

    /** On the main menu (state 2) or the pause menu (state 8): steps to the entry and selects it. */
    static void select(int index) throws Exception {
        while (getInt("menuIndex") != index) {
            waitFor(() -> !(Boolean) get("cursorMoving"), 2000);
            press(DOWN);
        }
        waitFor(() -> !(Boolean) get("cursorMoving"), 2000);
        press(LEFT_SOFT);
    }

    /** World column of the hero's left edge. */
    static int heroCol() throws Exception {
        return (canvas.objects[0].x + getInt("cameraX")) / 14;
    }

    static boolean waitFor(Condition c, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            if (c.holds()) {
                return true;
            }
            Thread.sleep(20);
        }
        return c.holds();
    }

    static Object get(String name) throws Exception {
        return field(name).get(canvas);
    }

    static int getInt(String name) throws Exception {
        return ((Number) get(name)).intValue();
    }

    static void set(String name, Object value) throws Exception {
        field(name).set(canvas, value);
    }

    private static Field field(String name) throws Exception {
        Field f = GameCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** True when the screen holds the text as the game's own font routine draws it. */
    static boolean shows(String text) throws Exception {
        Image mask = Image.createImage(128, 12);
        Method draw = GameCanvas.class.getDeclaredMethod("drawText", String.class, Graphics.class, int.class, int.class);
        draw.setAccessible(true);
        Graphics g = mask.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 128, 12);
        draw.invoke(canvas, text, g, 0, 0);
        int[] m = new int[128 * 12];
        mask.getRGB(m, 0, 128, 0, 0, 128, 12);
        Image screen = ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage();
        // only the game's 128 x 128 area: the rest of the device screen stays blank
        int w = Math.min(128, screen.getWidth()), h = Math.min(128, screen.getHeight());
        int[] s = new int[w * h];
        screen.getRGB(s, 0, w, 0, 0, w, h);
        for (int oy = 0; oy <= h - 12; oy++) {
            for (int ox = 0; ox < w; ox++) {
                if (matches(m, s, w, ox, oy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when a pixel of the game's 128 x 128 area inside the rectangle has the colour 0xRRGGBB. */
    static boolean showsColour(int rgb, int x, int y, int w, int h) {
        Image screen = ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage();
        int sw = Math.min(128, screen.getWidth()), sh = Math.min(128, screen.getHeight());
        int[] s = new int[sw * sh];
        screen.getRGB(s, 0, sw, 0, 0, sw, sh);
        for (int j = Math.max(0, y); j < Math.min(sh, y + h); j++) {
            for (int i = Math.max(0, x); i < Math.min(sw, x + w); i++) {
                if ((s[j * sw + i] & 0xFFFFFF) == rgb) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean matches(int[] m, int[] s, int w, int ox, int oy) {
        boolean any = false;
        for (int i = 0; i < m.length; i++) {
            if ((m[i] & 0xFFFFFF) == 0xFFFFFF) {
                int x = ox + i % 128, y = oy + i / 128;
                if (x >= w || (s[y * w + x] & 0xFFFFFF) != 0xFFFFFF) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }
}
