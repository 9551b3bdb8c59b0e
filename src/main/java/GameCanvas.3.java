import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

    Sprite[] objects;
    private EnemySprite[] items;
    private Enemy[] enemies;
    private Hero2 currentSprite = null;
    protected Vector sprites = null;
    protected Vector bullets = null;
    protected Vector coins2 = null;
    private Vector bullets2 = null;
    private Vector effectList = null;
    protected Vector items2 = null;
    private Vector pickupList = null;
    private Vector apples = null;
    private Vector coins3 = null;
    private Vector items3 = null;
    private boolean gotKey = false;
    private int gemCount = 0;
    private static Image allObjectsImage = null;
    private static Image backdropImage = null;
    private static Image spriteSheet = null;
    private static Image bonusSheet = null;
    private static Image altSpriteSheet = null;
    private static Image doorSheet = null;
    private static Image chiragImage = null;
    private static Image aladdinImage = null;
    private static Image enemySprites = null;
    private static Image appleImage = null;
    boolean facingRight = false;
    boolean facingLeft2 = false;
    private boolean falling = false;
    private boolean grounded = false;
    private boolean autoFire = false;
    public boolean[] enemyDefeated = new boolean[94];
    public boolean[] bossDefeated = new boolean[78];
    private boolean blockedLeft = false;
    private boolean blockedRight = false;
    public boolean bossActive2 = false;
    private boolean attacking = false;
    public boolean collided = false;
    public boolean forceMove = false;
    private boolean dirty = false;
    private boolean converted = false;
    private boolean bossActive = false;
    private boolean autoPlay = false;
    public int direction = 1;
    private int worldWidth;
    private int worldHeight;
    private byte attackTimer2 = 0;
    private int animFrame = 0;
    private int animDir = 0;
    private int levelRows;
    private int cols;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    private int cameraX;
    private int cameraY;
    private int frameCount = 0;
    private int checkPointIndex = 0;
    private char[][] levelMap;
    private char[][] tileMap;
    public static byte level = 1;
    private byte tileWidth;
    private byte tileHeight;
    private byte loadProgress = 0;
    private char[][] levelGridBackup;
    private char[][] levelLayout;
    int energy2 = 110;
    int lives = 10;
    private int coins = 0;
    private int score = 0;
    int lives2 = 3;
    private boolean climbing2;
    private boolean appleThrown;
    boolean airborne;
    boolean attackLocked;
    private boolean canSave = false;
    private int groundOffset;
    private byte deathCount = 0;

    /**
     * Always returns 1. It resets campaign values such as level, lives and score, which
     * resetAllVariables does not touch.
     */
    private int resetNewGameValues() {
        try {
            level = 1;
            lives = 10;
            coins = 0;
            score = 0;
            lives2 = 3;
            gemCount = 0;
            canSave = false;
            energy2 = 110;
            attackLocked = false;
            bossActive2 = false;
            attacking = false;
            airborne = false;
            climbing2 = false;
        } catch (Exception e) {
            System.out.println("err in setNewGameValues " + e);
        }
        return 1;
    }

    private void resetAllVariables() {
        try {
            energy2 = 110;
            frameCount = 0;
            gemCount = 0;
            facingLeft2 = false;
            facingRight = false;
            forceMove = false;
            dirty = false;
            grounded = false;
            autoPlay = false;
            autoFire = false;
            gotKey = false;
            animFrame = 0;
            animDir = 0;
            falling = false;
            bossActive = false;
            converted = false;
            // Left true here; step 10 clears it to false.
            collided = true;
            appleThrown = false;
            // The bounds 94 and 78 must stay equal to the lengths of enemyDefeated and
            // bossDefeated.
            for (int i = 0; i < 94; i++) {
                enemyDefeated[i] = false;
            }
            enemies = null;
            objects = null;
            currentSprite = null;
            // The only static image dropped on reset; the others in step 5 survive.
            backdropImage = null;
            for (int i = 0; i < 78; i++) {
                bossDefeated[i] = false;
            }
            items = null;
            if (sprites != null) {
                sprites.removeAllElements();
                sprites = null;
            }
            if (coins3 != null) {
                coins3.removeAllElements();
                coins3 = null;
            }
            if (pickupList != null) {
                pickupList.removeAllElements();
                pickupList = null;
            }
            if (bullets != null) {
                bullets.removeAllElements();
                bullets = null;
            }
            if (coins2 != null) {
                coins2.removeAllElements();
                coins2 = null;
            }
            if (bullets2 != null) {
                bullets2.removeAllElements();
                bullets2 = null;
            }
            if (effectList != null) {
                effectList.removeAllElements();
                effectList = null;
            }
            if (items2 != null) {
                items2.removeAllElements();
                items2 = null;
            }
            if (items3 != null) {
                items3.removeAllElements();
                items3 = null;
            }
            if (apples != null) {
                apples.removeAllElements();
                apples = null;
            }
            // Lists are emptied and replaced, so afterwards they are empty rather than null and
            // callers can use them without a null check.
            sprites = new Vector();
            bullets = new Vector();
            coins2 = new Vector();
            bullets2 = new Vector();
            effectList = new Vector();
            items2 = new Vector();
            items3 = new Vector();
            coins3 = new Vector();
            pickupList = new Vector();
            apples = new Vector();
        } catch (Exception e) {
            System.out.println("err in resetAllVariables " + e);
        }
    }

    private void resetLevel() {
        try {
            // Each call runs only the step chosen by loadProgress. Later steps need earlier ones:
            // step 7 uses objects[0] from step 6, step 9 uses levelMap from step 7 and the tile
            // size from step 8. Other values run only the final System.gc().
            switch (loadProgress) {
                case 0:
                    // Reset all core variables and clear vectors/arrays
                    resetAllVariables();
                    break;

                case 1:
                    try {
                        // Re-created on every load, so sprites from the previous level are
                        // dropped. Levels other than 1 and 5 leave every slot null.
                        EnemySprite.sprites = new Image[10];
                        switch (level) {
                            default:
                                break;
                            case 1:
                                // Load parrot sprite sheet for level 1
                                EnemySprite.sprites[4] = Image.createImage("/enemy_parrot.png");
                                break;
                            case 5:
                                // Load Jaffer + parrot sprite sheets for level 5
                                EnemySprite.sprites[0] = Image.createImage("/jaffer.png");
                                EnemySprite.sprites[4] = Image.createImage("/enemy_parrot.png");
                                EnemySprite.sprites[9] = Image.createImage("/level_8.png");
                                break;
                        }
                    } catch (Exception e) {
                        System.out.println("Error in Jaffer initResources : " + e.toString());
                    }
                    break;
                case 2:
                    Hero.loadImages();
                    break;

                case 3:
                    try {
                        Enemy.frames = new Image[27];
                        switch (level) {
                            default:
                                break;
                            case 1:
                                Enemy.frames[0] = Image.createImage("/enemy_JugglingKnife.png");
                                Enemy.frames[1] = Image.createImage("/enemy_RotatedSword.png");
                                Enemy.frames[3] = Image.createImage("/enemy_Throwknife.png");
                                Enemy.frames[4] = Image.createImage("/enemy_DieAnimation.png");
                                Enemy.frames[20] = Image.createImage("/appleAnimation.png");
                                Enemy.frames[25] = Image.createImage("/garden.png");
                                Enemy.frames[15] = Image.createImage("/enemy_ghost.png");
                                break;
                            case 5:
                                Enemy.frames[0] = Image.createImage("/enemy_JugglingKnife.png");
                                Enemy.frames[1] = Image.createImage("/enemy_RotatedSword.png");
                                Enemy.frames[3] = Image.createImage("/enemy_Throwknife.png");
                                Enemy.frames[4] = Image.createImage("/enemy_DieAnimation.png");
                                Enemy.frames[8] = Image.createImage("/enemy_hit_pendulum.png");
                                Enemy.frames[20] = Image.createImage("/appleAnimation.png");
                                break;
                        }
                    } catch (Exception e) {
                        System.out.println("Error in Enemy initResources : " + e.toString());
                    }
                    break;
                case 4:
                    try {
                        Hero2.images = new Image[14];
                        // The array was just re-created, so the null test is always true and only
                        // the level 6 check decides.
                        if (Hero2.images[7] == null && level != 6) {
                            Hero2.images[7] = Image.createImage("/knifeCollision.png");
                        }
                        switch (level) {
                            default:
                                break;
                            case 1:
                                // Load apple, knife, parrot, and garden objects for level 1
                                Hero2.images[0] = Image.createImage("/apple.png");
                                Hero2.images[1] = Image.createImage("/knife.png");
                                Hero2.images[11] = Image.createImage("/enemy_parrot.png");
                                Hero2.images[12] = Image.createImage("/garden.png");
                                break;
                            case 5:
                                Hero2.images[0] = Image.createImage("/apple.png");
                                Hero2.images[1] = Image.createImage("/knife.png");
                                Hero2.images[5] = Image.createImage("/mat.png");
                                Hero2.images[11] = Image.createImage("/enemy_parrot.png");
                                Hero2.images[13] = Image.createImage("/level_8.png");
                                break;
                        }
                    } catch (Exception e) {
                        System.out.println("Err in load Bg Objects:" + e.toString());
                    }
                    break;
                case 5:
                    try {
                        // Load core shared images once
                        if (enemySprites == null) {
                            // These static images are loaded once per run and kept across levels
                            // and new games.
                            enemySprites = Image.createImage("/reset.png");
                        }

                        if (chiragImage == null) {
                            chiragImage = Image.createImage("/chirag.png");
                        }

                        if (aladdinImage == null && level != 6) {
                            aladdinImage = Image.createImage("/directions.png");
                        }

                        if (appleImage == null) {
                            appleImage = Image.createImage("/apple.png");
                        }

                        if (allObjectsImage == null) {
                            allObjectsImage = Image.createImage("/allObject.png");
                        }

                        if (bonusSheet == null) {
                            bonusSheet = Image.createImage("/point.png");
                        }

                        switch (level) {
                            default:
                                break;

                            case 1:
                                // Cleared first so levels 1 and 5 always load their own sheet.
                                // doorSheet and altSpriteSheet keep whatever was loaded first.
                                spriteSheet = null;

                                if (spriteSheet == null) {
                                    spriteSheet = Image.createImage("/level_2a.png");
                                }

                                if (doorSheet == null) {
                                    doorSheet = Image.createImage("/pillers_7.png");
                                }

                                if (altSpriteSheet == null) {
                                    altSpriteSheet = Image.createImage("/garden.png");
                                }
                                break;

                            case 5:
                                spriteSheet = null;

                                if (spriteSheet == null) {
                                    spriteSheet = Image.createImage("/level_8.png");
                                }
                                break;
                        }

                    } catch (Exception e) {
                        Exception err2 = e;
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    // Initialize core game objects
                    objects = new Sprite[2];
                    // Sizes 94 and 78 match enemyDefeated and bossDefeated, and the reset loops in
                    // resetAllVariables use the same counts.
                    enemies = new Enemy[94];
                    sprites = new Vector();

                    // Create hero
                    objects[0] = new Hero(40, 60, 12, 27, 1, false, screenWidth, screenHeight, this);

                    // Initialize enemy items
                    items = new EnemySprite[78];

                    // Reset movement
                    objects[0].setVelocity(0, 0);

                    direction = 1;
                    deathCount = 0;

                    // Level 6 draws the hero at double scale with a 103 pixel x offset and starts
                    // in autoPlay at frame 9.
                    if (level != 6) {
                        ((Sprite) objects[0]).extraX = 0;
                        objects[0].scaleX = 1;

                    } else {
                        ((Sprite) objects[0]).extraX = 103;
                        objects[0].scaleX = 2;

                        autoPlay = true;
                        animFrame = 9;
                        animDir = 0;
                    }

                    // Reset misc flags
                    checkPointIndex = 0;
                    attackTimer2 = 0;
                    attackLocked = false;
                    bossActive2 = false;
                    attacking = false;
                    airborne = false;
                    break;

                case 7: {
                    // Clear previous level map data
                    levelMap = null;
                    levelGridBackup = null;
                    tileMap = null;
                    levelLayout = null;

                    // Reset hero position for new level
                    objects[0].setPosition(40, screenHeight - groundOffset - 27 - 5);

                    // Load level data
                    String levelName = "Level " + level;
                    // The hero was just placed 27 + 5 pixels above the ground line, 27 being the
                    // height given to Hero in step 6; screenHeight 320 and groundOffset 20 give y
                    // 268. readLevelData also sets cols and levelRows.
                    readLevelData(levelName, "/levelData.udi");
                }
                // Step 7 has no break, so after reading the level data it falls into this case,
                // runs this collection, and then the one after the switch.
                case 11:
                    System.gc();
                    break;
                case 8:
                    String levelName = "Level " + level;

                    // This read overwrites cols and levelRows again, so the object file's header
                    // sizes are the ones setLevelSize keeps.
                    readObjectData(levelName, "/objectData.udi");
                    System.gc();

                    setLevelSize((byte) 14, (byte) 14, cols, levelRows);

                    cameraX = 0;
                    cameraY = 0;

                    // Both offsets are 0, which scrollCamera never applies; the reset comes from
                    // the two assignments above.
                    scrollCamera(0, 0);
                    break;

                case 9:
                    switch (level) {
                        case 6:
                            // On level 6 the world is one screen wide per column and worldHeight
                            // is not recomputed.
                            worldWidth = cols * screenWidth;
                            ((Sprite) objects[0]).posX = 65;
                            ((Sprite) objects[0]).posY = screenHeight - groundOffset - 75;
                            break;

                        default:
                            worldWidth = cols * tileWidth;
                            worldHeight = levelRows * tileHeight;

                            int row = 0;

                            // The scan covers the same area that was copied, skipping the last row
                            // and column.
                            while (row < levelRows - 1) {
                                for (int col = 0; col < cols - 1; col++) {

                                    // H -> hero spawn point
                                    if (levelMap[row][col] == 'H') {
                                        // Example: 'H' at column 10, row 5 with cameraX 0 gives
                                        // tileX 140 and tileY 70; with the hero at x 28 the camera
                                        // is asked for x 112.
                                        int tileX = (col * tileWidth) - cameraX;
                                        int tileY = (row * tileHeight) - cameraY;

                                        // Place hero at spawn
                                        objects[0].posX = 28;
                                        ((Sprite) objects[0]).posY =
                                                screenHeight - groundOffset - 27 - 20;

                                        // Clear spawn point
                                        levelMap[row][col] = '.';
                                        // Both copies are cleared so a later scan does not find
                                        // the spawn again.
                                        levelGridBackup[row][col] = '.';

                                        // Calculate camera position
                                        scrollCamera(
                                                tileX - objects[0].posX,
                                                (tileY - ((Sprite) objects[0]).posY) - 4);
                                    }
                                }
                                row++;
                            }
                            break;
                    }
                    break;
                case 10:
                    blockedLeft = false;
                    blockedRight = false;
                    collided = false;
                    converted = false;
                    setLevelSize((byte) 14, (byte) 14, cols, levelRows);
                    break;
            }
            System.gc();
        } catch (Exception e) {
            System.out.println("Error in ResetLevel : " + e.toString());
            e.printStackTrace();
        }
    }

    private void handleFireBall(int levelX, int levelY) {
        try {
            // At most one object is added to apples by this method; another is added only after
            // the list has been emptied.
            if (apples.size() > 0) {
                return;
            }

            // Fire ball only if hero is to the right of the spawn point
            if (objects[0].posX > levelX) {
                // Added only while the hero's posX is greater than the spawn x.
                apples.addElement(new Hero2(levelX, levelY, 61, 61, 1, false, (byte) 7, 0, 0, this));
            }
        } catch (Exception e) {
            System.out.println("Error  handlingFireBall: " + e.toString());
        }
    }

    private void handleEnemyPot(int levelX, int levelY, char itemType) {
        try {
            // The slot is itemType - '!', so '!' (33) maps to 0 and '~' (126) to 93, which fills
            // all 94 slots; any other character indexes outside the array.
            if (enemies[(itemType - '!')] == null || enemies[(itemType - '!')].finished) {
                enemies[(itemType - '!')] =
                        new Enemy(levelX, levelY, 15, 42, -1, false,
                                screenWidth, screenHeight, itemType, (byte) 123, this);
            }

            int enemyX = enemies[(itemType - '!')].posX;

            // An enemy more than 20 pixels past either screen edge is marked finished, so the next
            // call for this slot builds a fresh one.
            if (enemyX >= screenWidth + 20 || enemyX <= -20) {
                enemies[(itemType - '!')].finished = true;
                return;
            }

            // A live enemy is left alone. The lines below run only when the slot still reads
            // finished at this point; they move it back to the spawn point and reactivate it.
            if (!enemies[(itemType - '!')].finished) {
                return;
            }

            enemies[(itemType - '!')].setPosition(levelX, levelY);
            enemies[(itemType - '!')].finished = false;
        } catch (Exception e) {
            System.out.println("Error  handlingEnemyPot: " + e.toString());
        }
    }

    private int readLevelData(String levelTag, String fileName) {
        String[] rowData = null;

        try {
            InputStream inputStream = null;
            InputStreamReader reader;

            Class clazz = this.getClass();
            inputStream = clazz.getResourceAsStream(fileName);

            if (inputStream == null) {
                exitGame(true);
            }

            reader = new InputStreamReader(inputStream);

            StringBuffer lineBuffer = new StringBuffer();

            boolean foundLevel = false;

            int rowsLoaded = 0;
            int lineIndex = 0;

            int data;

            while ((data = reader.read()) >= 0) {

                // Build line by line
                lineBuffer.append((char) data);

                // Lines end at a carriage return
                if (data != '\r') {
                    continue;
                }

                // The '\n' after each '\r' begins the next buffer and is removed here by trim.
                String line = lineBuffer.toString().trim();
                lineBuffer = new StringBuffer();

                // Skip until requested level found
                if (!line.startsWith(levelTag) && !foundLevel) {
                    // The tag test uses startsWith, so every line before the first one that begins
                    // with levelTag is skipped.
                    continue;
                }

                foundLevel = true;

                // The tag line and the col line drop rowsLoaded below zero, which never equals
                // zero, so no break happens before the row line resets the count.
                if (line.startsWith("col")) {
                    // Column count, e.g. col=60
                    cols = Integer.parseInt(line.substring(line.indexOf("=") + 1));
                } else if (line.startsWith("row")) {
                    // Row count
                    rowsLoaded = Integer.parseInt(line.substring(line.indexOf("=") + 1));
                    levelRows = rowsLoaded;
                    rowData = new String[rowsLoaded];
                    continue;
                }

                // Store row data
                if (rowsLoaded > 0) {
                    // Example: "row=20" stores the next 20 lines into rowData[0..19], then the
                    // loop stops.
                    rowData[lineIndex] = line;
                    lineIndex++;
                }

                rowsLoaded--;

                if (rowsLoaded == 0) {
                    break;
                }
            }

            if (inputStream != null) {
                inputStream.close();
            }

            reader.close();

        } catch (Exception e) {
            System.out.println("ReadLevelData : " + e);
        }

        // The arrays are allocated even if reading failed. If rows are missing or too short, the
        // copy below throws partway through and the remaining cells stay '\0'.
        levelMap = new char[levelRows][cols];
        levelGridBackup = new char[levelRows][cols];

        try {
            int row = 0;

            // Store level characters; the last row and column are not copied
            while (row < levelRows - 1) {
                for (int col = 0; col < cols - 1; col++) {
                    levelMap[row][col] = rowData[row].charAt(col);
                    levelGridBackup[row][col] = levelMap[row][col];
                }
                row++;
            }

        } catch (Exception e) {
            System.out.println("ERR11 readLevelData = " + e.toString());
        }

        return 1;
    }

    private int readObjectData(String levelTag, String fileName) {
        String[] objectRows = null;

        try {
            InputStream inputStream = null;
            InputStreamReader reader;

            Class clazz = this.getClass();
            inputStream = clazz.getResourceAsStream(fileName);

            if (inputStream == null) {
                exitGame(true);
            }
            reader = new InputStreamReader(inputStream);

            StringBuffer lineBuffer = new StringBuffer();

            boolean levelFound = false;

            int rowsLeft = 0;
            int index = 0;

            int ch;

            while ((ch = reader.read()) >= 0) {

                // Build line by line
                lineBuffer.append((char) ch);

                // When line ends
                if (ch == '\r' && ch != '\n') {

                    // The second test adds nothing, so lines end at '\r' exactly as in
                    // readLevelData.
                    String line = lineBuffer.toString().trim();
                    lineBuffer = new StringBuffer();

                    // Skip until requested level found
                    if (!line.startsWith(levelTag) && !levelFound) {
                        continue;
                    }

                    levelFound = true;

                    if (line.startsWith("col")) {
                        // Column count
                        cols = Integer.parseInt(line.substring(line.indexOf("=") + 1));
                    } else if (line.startsWith("row")) {
                        // Row count
                        rowsLeft = Integer.parseInt(line.substring(line.indexOf("=") + 1));

                        levelRows = rowsLeft;
                        objectRows = new String[rowsLeft];
                        continue;
                    }

                    // Store row data
                    if (rowsLeft > 0) {
                        objectRows[index] = line;
                        index++;
                    }

                    rowsLeft--;

                    if (rowsLeft == 0) {
                        break;
                    }
                }
            }

            if (inputStream != null) {
                inputStream.close();
            }

            reader.close();

        } catch (Exception e) {
            System.out.println("readObjectData : " + e);
        }

        tileMap = new char[levelRows][cols];
        levelLayout = new char[levelRows][cols];

        try {
            int row = 0;

            // Store object characters
            while (row < levelRows - 1) {
                for (int col = 0; col < cols - 1; col++) {
                    tileMap[row][col] = objectRows[row].charAt(col);
                    levelLayout[row][col] = tileMap[row][col];
                }
                row++;
            }

        } catch (Exception e) {
            System.out.println("ERR11 readObjectData = " + e.toString());
        }

        return 1;
    }

    private int setLevelSize(byte tileW, byte tileH, int cols, int levelRows) {
        // Tiles are always 14x14; the size arguments are ignored
        tileWidth = 14;
        tileHeight = 14;

        // The parameters shadow the fields, so this. is required. Step 10 passes the fields back
        // in, which leaves them unchanged.
        this.cols = cols;
        this.levelRows = levelRows;

        return 1;
    }

    private void scrollCamera(int xOffset, int yOffset) {
        // Scroll horizontally only inside the world; level 5 keeps a 10 pixel margin on the left
        if (xOffset >= 0 && xOffset <= worldWidth) {

            // Offsets of exactly 0 or worldWidth are ignored, so the camera keeps its previous x
            // rather than snapping to an edge.
            if (xOffset > 0 && level != 5 && xOffset < worldWidth) {
                cameraX = xOffset;
            } else if (level == 5 && xOffset > 10 && xOffset < worldWidth) {
                cameraX = xOffset;
            }
        }

        // Clamp vertical scrolling
        if (yOffset < 0) {
            yOffset = 0;
        } else if (yOffset > worldHeight) {
            yOffset = worldHeight;
        }

        // Apply vertical scroll
        if (yOffset > 0 && yOffset < worldHeight) {
            // Only reached for an offset strictly inside (0, worldHeight). Clamped values of 0 or
            // worldHeight fail this test, so yOffset -5 becomes 0 and leaves cameraY where it was
            // instead of moving it to the top.
            cameraY = yOffset;
        }
    }

}
