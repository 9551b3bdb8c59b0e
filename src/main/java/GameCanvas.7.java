import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that draws map objects and tests collisions of the sprite in objects[0] against map
 * tiles, enemies, items and a moving platform. Every check reads the current view window:
 * startRow/endRow, startCol/endCol and cameraX/cameraY.
 */
public final class GameCanvas extends Canvas implements Runnable {


    Sprite[] objects;
    private Enemy[] enemies;
    private EnemySprite[] items;
    private Vector effectList = null;
    protected Vector items2 = null;
    private Vector pickupList = null;
    private boolean gotKey = false;
    public boolean fullScan = false;
    private int gemCount = 0;
    private static Image spriteSheet = null;
    private static Image altSpriteSheet = null;
    private boolean falling = false;
    public boolean bossActive2 = false;
    private boolean attacking = false;
    public boolean collided = false;
    /**
     * A value of 1 puts every probe box on the right of the sprite. Any other value mirrors the
     * box to the left.
     */
    public int direction = 1;
    private byte attackTimer2 = 0;
    private byte cooldown = 0;
    private int cameraX;
    private int cameraY;
    private int startCol;
    private int startRow;
    private int tileScreenX;
    private int tileScreenY;
    private int endCol;
    private int endRow;
    public int killCount = 0;
    private char[][] tileMap;
    /**
     * Static, so the current level is shared by all instances. Each drawing switch below renders
     * only the levels it lists; a tile on any other level draws nothing.
     */
    public static byte level = 1;
    private byte tileWidth;
    private byte tileHeight;
    /**
     * Width of the pickup probe on the facing side. With posX 100 and facing left, the probe spans
     * x 82 to 100.
     */
    private int heroOffset = 18;
    /**
     * 110 is the full value that a '+' pickup can restore.
     */
    int energy2 = 110;
    int lives = 10;
    private int coins = 0;
    private int score = 0;
    int lives2 = 3;
    private boolean touched;
    boolean slidding;
    private boolean climbing2;
    private boolean appleThrown;
    boolean attacking2;
    boolean airborne;
    boolean attackLocked;
    boolean attackUp = false;
    boolean attackDown = false;

    /**
     * Draws the tall multi-part map objects. mapWidth and mapHeight are the pixel size of one
     * tile. Rows and columns run up to endRow and endCol, which are not included.
     */
    private void drawObjectTiles(Graphics g, int mapWidth, int mapHeight) {

        try {
            for (int j = startRow; j < endRow; j++) {
                for (int k = startCol; k < endCol; k++) {
                    // Tile position on screen. For example, column 5 with 14-pixel tiles and
                    // cameraX 30 lands at x 40.
                    tileScreenX = k * mapWidth - cameraX;
                    tileScreenY = j * mapHeight - cameraY;
                    switch (tileMap[j][k]) {
                        case 'i':

                            switch (level) {
                                case 1:
                                    g.setColor(0x5500);
                                    g.fillRect(tileScreenX - 28, tileScreenY - 28, 56, 3);
                                    drawImageRegion(g, tileScreenX - 28, tileScreenY - 22, altSpriteSheet, 84, 0, 28, 28);
                                    drawImageRegion(g, tileScreenX, tileScreenY - 22, altSpriteSheet, 84, 28, 28, 28);
                                    break;


                            }
                            break;
                        case 'a':
                            switch (level) {


                                case 2:
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 0, 30, 14, 14);
                                    break;


                            }
                            break;
                        case 'o':
                            switch (level) {


                                case 3:
                                    drawImageRegion(g, tileScreenX, tileScreenY - 13, spriteSheet, 35, 42, 33, 23);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 10, spriteSheet, 128, 38, 7, 37);
                                    drawImageRegion(g, tileScreenX - 8, tileScreenY + 47, spriteSheet, 68, 41, 21, 8);
                                    break;


                            }
                            break;
                        case '\"':
                            switch (level) {


                                case 4:
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 0, 9, 42, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 14, spriteSheet, 0, 9, 42, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 28, spriteSheet, 0, 9, 42, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 42, spriteSheet, 0, 9, 42, 14);
                                    break;

                                case 5:
                                    drawImageRegion(g, tileScreenX + 2, tileScreenY - 7, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 2, tileScreenY + 7, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 2, tileScreenY + 21, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 2, tileScreenY + 35, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 2, tileScreenY + 49, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 2, tileScreenY + 63, spriteSheet, 29, 29, 14, 14);
                                    break;


                            }
                            break;
                        case '_':
                            switch (level) {


                                case 1:
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, altSpriteSheet, 28, 42, 56, 14);
                                    break;
                            }
                            break;
                        case '!':
                            switch (level) {

                                case 1:
                                    drawImageRegion(g, tileScreenX, tileScreenY, altSpriteSheet, 41, 56, 9, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 14, altSpriteSheet, 41, 56, 9, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 28, altSpriteSheet, 41, 56, 9, 14);
                                    // Eight 14-pixel segments stacked at 14-pixel steps make a
                                    // 112-pixel column. The base piece below sits 168 pixels under
                                    // the tile.
                                    drawImageRegion(g, tileScreenX, tileScreenY + 28 + 14, altSpriteSheet, 41, 56, 9, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 28 + 28, altSpriteSheet, 41, 56, 9, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 28 + 28 + 14, altSpriteSheet, 41, 56, 9, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 28 + 28 + 28, altSpriteSheet, 41, 56, 9, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 28 + 28 + 28 + 14, altSpriteSheet, 41, 56, 9, 14);
                                    g.setColor(0x5500);
                                    g.fillRect(tileScreenX - 28, tileScreenY - 28, 56, 3);
                                    drawImageRegion(g, tileScreenX - 28, tileScreenY - 25, altSpriteSheet, 84, 0, 28, 28);
                                    drawImageRegion(g, tileScreenX, tileScreenY - 25, altSpriteSheet, 84, 28, 28, 28);
                                    drawImageRegion(g, tileScreenX - 56, tileScreenY + 56 + 56 + 56, altSpriteSheet, 0, 140, 112, 54);

                                    break;
                                case 3:
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 0, 81, 72, 30);
                                    break;
                                case 4:

                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 43, 0, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 14, spriteSheet, 43, 0, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 28, spriteSheet, 43, 0, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 42, spriteSheet, 43, 0, 14, 14);
                                    break;

                                case 5:
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY - 7, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 7, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 21, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 35, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 49, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 63, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 77, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 91, spriteSheet, 60, 15, 14, 14);
                                    // This last cap is drawn at +103, not +105, so it overlaps the
                                    // segment above it by 2 pixels.
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 103, spriteSheet, 29, 29, 14, 14);
                                    break;
                            }
                            break;
                        case '|':
                            switch (level) {

                                case 5:
                                    drawImageRegion(g, tileScreenX, tileScreenY - 7, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 7, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 21, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 35, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 49, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 63, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 77, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 91, spriteSheet, 29, 29, 14, 14);
                                    break;

                            }
                            break;
                        case ':':
                            switch (level) {

                                case 5:
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY - 7, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 7, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 21, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 35, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 49, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 63, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 77, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 91, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 103, spriteSheet, 29, 29, 14, 14);
                                    break;
                                case 4:
                                    drawImageRegion(g, tileScreenX, tileScreenY - 7, spriteSheet, 48, 34, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 48, 34, 14, 14);
                                    break;

                            }

                            break;
                    }
                }
            }
        } catch (Exception ex) {
            String h = "Error in DrawobjectTiles : ";
            h += ex.toString();
            // Any failure while drawing ends the game instead of leaving a partly drawn frame.
            exitGame(true);
        }
    }

    /**
     * Sword hit test for one slot index, against both enemies[index] and items[index]. The result
     * is true when the blade box overlaps either of them, even if nothing is killed.
     */
    private boolean checkSwordCollision(int index) {
        boolean isCollided = false;

        try {

            if (direction == 1) {
                // Facing right, the blade box starts 17 pixels into the sprite and is 13 pixels
                // wider than the frame.
                if (enemies[index] != null && overlaps((objects[0].posX + 17), (objects[0]).posY, (((Sprite) (objects[0])).frameWidth + 13), ((Sprite) (objects[0])).frameHeight, enemies[index].drawX, enemies[index].drawY, enemies[index].lastWidth, enemies[index].lastHeight)) {

                    // Enemies at the listed indices still register a hit (isCollided) but are not
                    // marked dying. Remove an index here to make that slot killable by the sword.
                    if (index != 54 && index != 56 && index != 57 && index != 64 && index != 73 && index != 86 && index != 89 && index != 88 && index != 42 && index != 35 && index != 36 && index != 40 && index != 41 && index != 43 && index != 48 && index != 49 && index != 69 && index != 70 && index != 71 && index != 72 && index != 62 && index != 0 && index != 11 && index != 91 && index != 90 && index != 92) {

                        enemies[index].dying = true;
                        enemies[index].throwing = true;
                        enemies[index].hit = true;
                        killCount++;
                        // fullScan is raised on every kill made by this method.
                        fullScan = true;
                    } else if (index == 65 && index == 62) {
                        enemies[index].dying = true;
                        enemies[index].throwing = true;
                        killCount++;
                        fullScan = true;
                        enemies[index].hit = false;
                    }
                    isCollided = true;
                }

                // Only indices below 78 are tested against items.
                if (index < 78 && items[index] != null && overlaps((objects[0].posX), (objects[0]).posY, (((Sprite) (objects[0])).frameWidth + 20), ((Sprite) (objects[0])).frameHeight, items[index].drawX, items[index].drawY, items[index].savedWidth, items[index].savedHeight)) {
                    // Only these four item slots can be destroyed. Other items block the sword but
                    // stay in place.
                    if (index == 37 || index == 32 || index == 33 || index == 46) {
                        items[index].dying = true;
                        killCount++;
                        fullScan = true;
                        // dieStep restarts at 0 so the item's death sequence plays from its first
                        // step.
                        items[index].dieStep = 0;
                    }
                    isCollided = true;
                }
            } else {
                // Facing left, the box starts 22 pixels to the left of posX and is 12 pixels wider
                // than the frame. It is not a mirror of the right-facing box.
                if (enemies[index] != null && overlaps((objects[0].posX - 22), (objects[0]).posY, (((Sprite) (objects[0])).frameWidth + 12), ((Sprite) (objects[0])).frameHeight, enemies[index].drawX, enemies[index].drawY, enemies[index].lastWidth, enemies[index].lastHeight)) {

                    if (index != 54 && index != 56 && index != 57 && index != 64 && index != 73 && index != 86 && index != 89 && index != 88 && index != 42 && index != 35 && index != 36 && index != 40 && index != 41 && index != 43 && index != 48 && index != 49 && index != 69 && index != 70 && index != 71 && index != 72 && index != 62 && index != 0 && index != 11 && index != 91 && index != 90 && index != 92) {
                        enemies[index].dying = true;
                        enemies[index].throwing = true;
                        fullScan = true;
                        enemies[index].hit = true;
                        killCount++;

                    }
                    isCollided = true;
                }
                // The item box on the left side uses its own offset and width: 15 left of posX, 15
                // wider than the frame.
                if (index < 78 && items[index] != null && overlaps((objects[0].posX - 15), (objects[0]).posY, (((Sprite) (objects[0])).frameWidth + 15), ((Sprite) (objects[0])).frameHeight, items[index].drawX, items[index].drawY, items[index].savedWidth, items[index].savedHeight)) {
                    if (index == 37 || index == 32 || index == 33 || index == 46) {
                        items[index].dying = true;
                        killCount++;
                        fullScan = true;
                        items[index].dieStep = 0;
                    }
                    isCollided = true;
                }
            }
        } catch (Exception ex) {
            // An exception is only logged. The method then returns whatever isCollided held at
            // that moment.
            System.out.println(("err in aladdinSwordCollision .." + ex));
            ex.printStackTrace();
        }
        return isCollided;
    }

    /**
     * The knife is treated as a 6 by 7 pixel box at (knifeX, knifeY). Both axes accept either
     * case: the knife's edge lies inside the enemy, or the enemy's edge lies inside the knife.
     */
    private boolean checkKnifeCollision(int index, int knifeX, int knifeY) {
        boolean knifeCollisionFlag = false;

        try {


            if (direction == 1) {

                // enemies[index] is read without a null check here. An empty slot throws, the
                // exception is caught below, and the method returns false.
                if (((knifeX >= enemies[index].drawX) && (knifeX < (enemies[index].drawX + enemies[index].lastWidth))) || ((enemies[index].drawX >= knifeX) && (enemies[index].drawX <= (knifeX + 6)))) {
                    if (((knifeY >= enemies[index].drawY) && (knifeY < (enemies[index].drawY + enemies[index].lastHeight))) || ((enemies[index].drawY >= knifeY) && ((enemies[index].drawY) < (knifeY + 7)))) {
                        enemies[index].dying = true;
                        enemies[index].hit = true;
                        knifeCollisionFlag = true;
                        // Unlike the sword, a knife kill does not set fullScan.
                        killCount++;
                    }
                }
            } else if (((knifeX >= enemies[index].drawX) && (knifeX < (enemies[index].drawX + enemies[index].lastWidth))) || ((enemies[index].drawX >= knifeX) && (enemies[index].drawX <= (knifeX + 6)))) {
                if (((knifeY >= enemies[index].drawY) && (knifeY < (enemies[index].drawY + enemies[index].lastHeight))) || ((enemies[index].drawY >= knifeY) && ((enemies[index].drawY) < (knifeY + 7)))) {
                    enemies[index].dying = true;
                    enemies[index].hit = true;
                    knifeCollisionFlag = true;
                    killCount++;
                }
            }
        } catch (Exception ex) {
            System.out.println(("err in aladdinKnifeCollisionWithEnemy...." + ex));
        }
        return knifeCollisionFlag;
    }

    /**
     * Picks up collectible tiles in view that overlap the probe on the facing side. A collected
     * tile becomes '.', so the default case ignores it on later scans and it can be collected only
     * once.
     */
    private void checkHeroCollisions() {
        char currentTile;
        try {
            for (int i = startRow; i < endRow; i++) {
                for (int j = startCol; j < endCol; j++) {
                    // Unlike drawObjectTiles, this uses the tileWidth and tileHeight fields rather
                    // than parameters.
                    tileScreenX = (j * tileWidth) - cameraX;
                    tileScreenY = (i * tileHeight) - cameraY;
                    currentTile = tileMap[i][j];
                    switch (currentTile) {
                        case ']':
                            if (direction == 1) {
                                switch (level) {
                                    case 1:

                                }
                            } else {

                                switch (level) {

                                    case 1:

                                }
                            }
                            // Each case ends with continue so that control skips the score line
                            // after the switch.
                            continue;

                        case 'R':
                            if (direction == 1) {
                                if (overlaps((objects[0].posX + ((Sprite) (objects[0])).frameWidth), (objects[0]).posY, heroOffset, ((Sprite) (objects[0])).frameHeight, tileScreenX, tileScreenY, 12, 13)) {

                                    tileMap[i][j] = '.';
                                    coins++;
                                    // This is break, not continue, so control falls to the score
                                    // += 150 after the switch. A coin therefore gives 1 coin and
                                    // 150 points.
                                    break;
                                }
                            } else if (overlaps((objects[0].posX - heroOffset), (objects[0]).posY, heroOffset, ((Sprite) (objects[0])).frameHeight, tileScreenX, tileScreenY, 12, 13)) {

                                tileMap[i][j] = '.';
                                coins++;
                                break;
                            }
                            continue;
                        case 'A':
                            if (direction == 1) {
                                if (overlaps((objects[0].posX + ((Sprite) (objects[0])).frameWidth), (objects[0]).posY, heroOffset, ((Sprite) (objects[0])).frameHeight, tileScreenX, tileScreenY, 7, 8)) {

                                    tileMap[i][j] = '.';
                                    lives++;
                                }
                            } else if (overlaps((objects[0].posX - heroOffset), (objects[0]).posY, heroOffset, ((Sprite) (objects[0])).frameHeight, tileScreenX, tileScreenY, 7, 8)) {

                                tileMap[i][j] = '.';
                                lives++;
                            }
                            continue;
                        case 'N':
                            if (direction == 1) {
                                if (overlaps((objects[0].posX + ((Sprite) (objects[0])).frameWidth), (objects[0]).posY, heroOffset, ((Sprite) (objects[0])).frameHeight, tileScreenX, tileScreenY, 20, 20)) {

                                    tileMap[i][j] = '.';
                                    // lives2 stops at 9. The 150 points are still added at the
                                    // cap.
                                    if (lives2 < 9) {
                                        lives2++;
                                    }
                                    score += 150;
                                }
                            } else if (overlaps((objects[0].posX - heroOffset), (objects[0]).posY, heroOffset, ((Sprite) (objects[0])).frameHeight, tileScreenX, tileScreenY, 20, 20)) {

                                tileMap[i][j] = '.';
                                if (lives2 < 9) {
                                    lives2++;
                                }
                                score += 150;
                            }
                            continue;
                        case '+':
                            if (direction == 1) {
                                if (overlaps((objects[0].posX + ((Sprite) (objects[0])).frameWidth), (objects[0]).posY, heroOffset, ((Sprite) (objects[0])).frameHeight, tileScreenX, tileScreenY, 12, 12)) {

                                    tileMap[i][j] = '.';
                                    // Below 50 the pickup adds 50: 30 becomes 80 and 49 becomes
                                    // 99. From 50 upward it sets 110 outright, so 50 jumps to 110.
                                    if (energy2 < 50) {
                                        energy2 += 50;
                                    } else {
                                        energy2 = 110;
                                    }
                                    score += 150;
                                }
                            } else if (overlaps((objects[0].posX - heroOffset), (objects[0]).posY, heroOffset, ((Sprite) (objects[0])).frameHeight, tileScreenX, tileScreenY, 12, 12)) {

                                tileMap[i][j] = '.';
                                if (energy2 < 50) {
                                    energy2 += 50;
                                } else {
                                    energy2 = 110;
                                }
                                score += 150;
                            }
                            continue;
                        case ')':
                            if (direction == 1) {
                                switch (level) {

                                    case 1:

                                }
                            } else {

                                switch (level) {

                                    case 1:

                                }
                            }
                            continue;
                        case 'S':
                            if (direction == 1) {
                                if (overlaps((objects[0].posX + ((Sprite) (objects[0])).frameWidth), (objects[0]).posY, heroOffset, ((Sprite) (objects[0])).frameHeight, tileScreenX, tileScreenY, 10, 13)) {

                                    tileMap[i][j] = '.';
                                    // The key only sets a flag. No score is added.
                                    gotKey = true;
                                }
                            } else if (overlaps((objects[0].posX - heroOffset), (objects[0]).posY, heroOffset, ((Sprite) (objects[0])).frameHeight, tileScreenX, tileScreenY, 10, 13)) {

                                tileMap[i][j] = '.';
                                gotKey = true;
                            }
                            continue;
                        case 'U':
                            if (direction == 1) {
                                if (overlaps((objects[0].posX + ((Sprite) (objects[0])).frameWidth), (objects[0]).posY, heroOffset, ((Sprite) (objects[0])).frameHeight, tileScreenX, tileScreenY, 13, 12)) {
                                    tileMap[i][j] = '.';
                                    // Gems add 250 points and are counted in gemCount.
                                    score += 250;
                                    gemCount++;
                                }
                            } else if (overlaps((objects[0].posX - heroOffset), (objects[0]).posY, heroOffset, ((Sprite) (objects[0])).frameHeight, tileScreenX, tileScreenY, 13, 12)) {
                                tileMap[i][j] = '.';
                                score += 250;
                                gemCount++;
                            }
                            continue;
                        default:
                            continue;
                    }
                    // only reached when a coin tile was picked up
                    score += 150;
                }
            }
        } catch (Exception e) {

            System.out.println("err in heroCollisionWordcollision .." + e);
        }
    }

    /**
     * Lands the sprite on a platform whose top-left corner is at (platformX, platformY). The hit
     * window needs posX + 5 within platformX + 10 to platformX + 80, and the sprite's bottom
     * within platformY to platformY + 10. With platformX 100, posX must be 105 to 175.
     */
    private void checkMatCollision(int platformX, int platformY) {
        try {
            if ((((objects[0].posX + 5) >= ((platformX + 10))) && ((objects[0].posX + 5) <= (platformX + 80))) && ((((objects[0]).posY) + ((Sprite) (objects[0])).frameHeight) >= platformY) && (((objects[0]).posY + ((Sprite) (objects[0])).frameHeight) <= (platformY + 10))) {
                // extraX is forced to 102 unless it already holds one of these five values. Those
                // values are kept while riding the platform.
                if (((Sprite) (objects[0])).extraX != 102 && ((Sprite) (objects[0])).extraX != 101 && ((Sprite) (objects[0])).extraX != 15 && ((Sprite) (objects[0])).extraX != 100 && ((Sprite) (objects[0])).extraX != 16) {
                    ((Sprite) (objects[0])).extraX = 102;
                }
                // appleThrown stays true only while the sprite is on the platform. Any frame off
                // it clears the flag.
                appleThrown = true;
                collided = true;
                ((Sprite) (objects[0])).posY = platformY - ((Sprite) (objects[0])).frameHeight;
                // The sprite snaps to a fixed spot 18 pixels into the platform, with its bottom on
                // platformY. Because the position is rewritten every call, it moves along with the
                // platform.
                objects[0].posX = platformX + 18;
                // All jump, climb and attack states and both timers are cleared, so no action
                // started in the air carries over after landing.
                slidding = false;
                attackLocked = false;
                climbing2 = false;
                touched = false;
                attacking2 = false;
                bossActive2 = false;
                attackUp = false;
                attacking = false;
                attackDown = false;
                falling = false;
                attackTimer2 = 0;
                cooldown = 0;
                airborne = false;
            } else {
                appleThrown = false;
            }
        } catch (Exception e) {

            System.out.println("err in checkHeroCollisionWithMat>>" + e);

        }
    }
}
