import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;

/** THROWAWAY: runs the script in /tmp/lv/script.txt against the game. Not to be committed. */
public class TmpLevelCheck {
    static GameCanvas c;

    static Object f(String n) throws Exception {
        Field fl = GameCanvas.class.getDeclaredField(n);
        fl.setAccessible(true);
        return fl.get(c);
    }

    static void sf(String n, Object v) throws Exception {
        Field fl = GameCanvas.class.getDeclaredField(n);
        fl.setAccessible(true);
        fl.set(c, v);
    }

    static Object hf(Object o, String n) throws Exception {
        Class k = o.getClass();
        while (k != null) {
            try {
                Field fl = k.getDeclaredField(n);
                fl.setAccessible(true);
                return fl.get(o);
            } catch (NoSuchFieldException e) {
                k = k.getSuperclass();
            }
        }
        return null;
    }

    static String st() throws Exception {
        Object[] objs = (Object[]) f("objects");
        Object h = objs == null ? null : objs[0];
        String hs = h == null ? "nohero" : ("x=" + hf(h, "x") + " y=" + hf(h, "y") + " ex=" + hf(h, "extraX")
                + " wc=" + (((Integer) hf(h, "x")) + ((Integer) f("cameraX"))) / 14.0 + " feetrow=" + (((Integer) hf(h, "y")) + ((Integer) hf(h, "halfHeight")) + ((Integer) f("cameraY"))) / 14.0);
        return "st=" + GameCanvas.gameState + " lv=" + GameCanvas.level + " " + hs + " cam=" + f("cameraX") + "," + f("cameraY")
                + " en=" + f("energy2") + " lives2=" + f("lives2") + " apples=" + f("lives") + " coins=" + f("coins")
                + " score=" + f("score") + " key=" + f("gotKey") + " coll=" + f("collided") + " thr=" + (f("gameThread") != null)
                + " cur=" + (GameDriver.current() == c);
    }

    static void shot(String name) throws Exception {
        Image screen = ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage();
        int w = 128, h = 128;
        int[] s = new int[w * h];
        screen.getRGB(s, 0, w, 0, 0, w, h);
        BufferedImage b = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        b.setRGB(0, 0, w, h, s, 0, w);
        BufferedImage big = new BufferedImage(w * 3, h * 3, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h * 3; y++)
            for (int x = 0; x < w * 3; x++)
                big.setRGB(x, y, b.getRGB(x / 3, y / 3));
        ImageIO.write(big, "png", new File("/tmp/lv/" + name + ".png"));
    }

    @Test
    public void run() throws Exception {
        c = GameDriver.start();
        GameDriver.waitFor(() -> GameDriver.state() == 2, 15000);
        Thread.sleep(500);
        BufferedReader r = new BufferedReader(new FileReader("/tmp/lv/script.txt"));
        String line;
        while ((line = r.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("//")) continue;
            String[] a = line.split("\\s+");
            System.out.println(">> " + line);
            switch (a[0]) {
                case "press": GameDriver.press(Integer.parseInt(a[1])); break;
                case "hold": GameDriver.hold(Integer.parseInt(a[1]), Long.parseLong(a[2])); break;
                case "run": {
                    int k = Integer.parseInt(a[1]);
                    long end = System.currentTimeMillis() + Long.parseLong(a[2]);
                    GameDriver.display().keyPressed(k);
                    while (System.currentTimeMillis() < end) {
                        Thread.sleep(50);
                        GameDriver.display().keyRepeated(k);
                    }
                    GameDriver.display().keyReleased(k);
                    break;
                }
                case "auto": {
                    int k = Integer.parseInt(a[1]);
                    long end = System.currentTimeMillis() + Long.parseLong(a[2]);
                    long nextLog = 0;
                    int n = 0;
                    GameDriver.display().keyPressed(k);
                    while (System.currentTimeMillis() < end) {
                        Thread.sleep(50);
                        if (GameCanvas.gameState == 13) {
                            GameDriver.display().keyReleased(k);
                            System.out.println("   HINT " + st());
                            shot("hint" + (n++));
                            Thread.sleep(300);
                            GameDriver.press(-7);
                            GameDriver.display().keyPressed(k);
                        }
                        if (GameCanvas.gameState != 4 && GameCanvas.gameState != 13) {
                            System.out.println("   STOP " + st());
                            break;
                        }
                        GameDriver.display().keyRepeated(k);
                        if (System.currentTimeMillis() > nextLog) {
                            System.out.println("   " + st());
                            nextLog = System.currentTimeMillis() + Long.parseLong(a.length > 3 ? a[3] : "300");
                        }
                    }
                    GameDriver.display().keyReleased(k);
                    break;
                }
                case "down": GameDriver.display().keyPressed(Integer.parseInt(a[1])); break;
                case "up": GameDriver.display().keyReleased(Integer.parseInt(a[1])); break;
                case "wait": Thread.sleep(Long.parseLong(a[1])); break;
                case "waitstate": {
                    int s = Integer.parseInt(a[1]);
                    boolean ok = GameDriver.waitFor(() -> GameDriver.state() == s, 10000);
                    System.out.println("waitstate " + s + " " + ok);
                    break;
                }
                case "log": System.out.println("   " + st()); break;
                case "trace": {
                    long end = System.currentTimeMillis() + Long.parseLong(a[1]);
                    while (System.currentTimeMillis() < end) {
                        System.out.println("   " + st());
                        Thread.sleep(Long.parseLong(a[2]));
                    }
                    break;
                }
                case "shot": shot(a[1]); break;
                case "set": {
                    Field fl = GameCanvas.class.getDeclaredField(a[1]);
                    fl.setAccessible(true);
                    Class t = fl.getType();
                    Object v = t == boolean.class ? (Object) Boolean.valueOf(a[2]) : t == byte.class ? (Object) Byte.valueOf(a[2]) : (Object) Integer.valueOf(a[2]);
                    fl.set(c, v);
                    break;
                }
                case "hero": {
                    Object h = ((Object[]) f("objects"))[0];
                    Field fl = Sprite.class.getDeclaredField(a[1]);
                    fl.setAccessible(true);
                    fl.set(h, Integer.valueOf(a[2]));
                    break;
                }
                default: System.out.println("?? " + line);
            }
        }
        System.out.println("END " + st());
    }
}
