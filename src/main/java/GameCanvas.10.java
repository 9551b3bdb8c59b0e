import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends Canvas implements Runnable {

    private Graphics backBuffer;
    private Aladdin midlet = null;
    Sprite[] objects;

    private Enemy[] enemies;
    private EnemySprite[] items;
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

    private Thread gameThread = null;
    /**
     * This is static because readSaveRecord is static. It is open only between openRecordStore and
     * the close in menuOptions.
     */
    private static RecordStore recordStore = null;   // holds the saved game

    private int timer = 0;
    boolean checkPointReached = false;
    private static Image aladdinImage = null;
    private static boolean inMenu = false;
    private boolean directionChanged = false;
    boolean facingRight = false;
    boolean facingLeft2 = false;
    private boolean falling = false;
    private boolean grounded = false;
    public boolean bossDefeated[] = new boolean[78];
    private boolean blockedLeft = false;
    private boolean blockedRight = false;
    public boolean bossActive2 = false;
    private boolean facingLeft = false;
    public boolean fireHeld = false;
    public boolean forceMove = false;
    private boolean climbing = false;
    private boolean autoPlay = false;
    public int direction = 1;

    private int worldWidth;
    private int worldHeight;
    private int levelRows;

    /**
     * These are static so the static draw helpers can clip against the screen without an instance.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    private int cameraX;
    private int cameraY;

    private int frameCount = 0;
    public static byte gameState = 0;
    public static byte level = 1;
    private static byte menuIndex = 1;
    private byte tileHeight;
    private int bgOffsetA = 0;
    private int bgOffsetB = 0;
    private byte loadProgress = 0;

    private boolean dead = false;
    private int deathCounter = 0;
    int lives = 10;
    int lives2 = 3;
    private int coins = 0;

    private int score = 0;

    private int bgScroll;
    private int bonusTimer;
    private boolean pendingLeft;
    boolean bossActive3;
    private boolean climbing2;
    private boolean appleThrown;
    boolean attacking2;
    boolean airborne;
    boolean attackLocked;
    boolean checkpointSet = false;
    boolean attackUp = false;
    boolean attackDown = false;
    boolean gamePaused = false;
    private boolean drawingMenu = false;
    private byte messageIndex = 0;

    private String[] helpTexts = {
            "Juggler enemy hit with sword or apple by pressing NUMKEY 5",
            "Mustache Enemy hit with sword or apple by pressing NUMKEY 5",
            "Bald Enemy hit with sword or apple by pressing NUMKEY 5",
            "Check Point,collect it to start from the same point",
            "Collect key to get into the next level"
    };

    public final void keyRepeated(int key) {
        // Held keys are ignored unless drawingMenu is set and the hero is alive. They are also
        // ignored in state 13.
        if (!drawingMenu || dead)
            return;
        if (gameState == 13)
            return;

        // 50, 52, 54 and 56 are the Canvas codes for number keys 2, 4, 6 and 8, paired with the
        // device's directional codes.
        switch (key) {
            case -2:
            case 56:
                if (autoPlay) {
                    attackDown = true;
                    return;
                }
                if (airborne) {
                    attackDown = true;
                    grounded = false;
                    falling = true;
                } else if (facingLeft) {
                    facingLeft = true;
                }
                return;
            case -1:
            case 50:
                if (autoPlay) {
                    attackUp = true;
                    return;
                }
                if (airborne && !bossActive3 && !attacking2) {
                    attackUp = true;
                    grounded = true;
                    falling = false;
                }
                return;
            case -4:
            case 54:
                if (objects == null || autoPlay)
                    return;

                // A held right key re-applies direction 1 only when the hero already faces right,
                // is neither airborne nor attack-locked, and is in none of the listed extraX
                // states.
                if ((((Sprite) objects[0]).extraX != 2) && (((Sprite) objects[0]).extraX != 105) && (((Sprite) objects[0]).extraX != 104)
                        && (((Sprite) objects[0]).extraX != 107) && (((Sprite) objects[0]).extraX != 45) && this.direction == 1 && !(attackLocked) && !(airborne) &&
                        (((Sprite) objects[0]).extraX != 44) && (((Sprite) objects[0]).extraX != 102)) {
                    setDirection(1);
                }
                if ((attackLocked) || ((Sprite) objects[0]).extraX == 44) {
                    climbing2 = true;
                }
                return;
            case -3:
            case 52:
                if (objects == null || autoPlay)
                    return;

                if ((((Sprite) objects[0]).extraX != 2) && (((Sprite) objects[0]).extraX != 105) && (((Sprite) objects[0]).extraX != 104)
                        && (((Sprite) objects[0]).extraX != 107) && (((Sprite) objects[0]).extraX != 45) && this.direction == -1 && !(attackLocked) && !(airborne) &&
                        (((Sprite) objects[0]).extraX != 44) && (((Sprite) objects[0]).extraX != 102)) {
                    setDirection(-1);
                } else if ((attackLocked) || ((Sprite) objects[0]).extraX == 44)
                    pendingLeft = true;
                return;
        }
    }

    private boolean setDirection(int direction) {
        if (bossActive2) {
            (((Sprite) objects[0])).extraX = 9;
            if (direction == 1) {
                checkpointSet = true;
                gamePaused = false;
            } else {
                checkpointSet = false;
                gamePaused = true;
            }
        } else if (airborne)
            (((Sprite) objects[0]).extraX) = 7;
        else
            (((Sprite) objects[0])).extraX = 4;

        // Only the side being pressed is unblocked; the opposite block flag is kept.
        if (direction == -1)
            blockedLeft = false;
        else
            blockedRight = false;
        this.direction = direction;
        // frameCount takes the direction itself, so it is -1 or 1 here. adjustScroll resets it to
        // 0.
        frameCount = direction;
        this.directionChanged = true;
        return true;
    }

    public final void keyReleased(int key) {
        // Every release clears all held-key flags, whatever the key and the game state. Only state
        // 4 does more than this.
        attackUp = false;
        attackDown = false;
        checkpointSet = false;
        gamePaused = false;
        facingLeft = false;
        climbing2 = false;
        pendingLeft = false;
        fireHeld = false;
        climbing = false;

        if (this.directionChanged) {
            this.directionChanged = false;
        }
        try {
            // The catch below also covers objects being null, or holding a non-Sprite, while a key
            // is released in state 4.
            switch (gameState) {
                case 4:
                    switch (key) {
                        case -4:
                        case 54:
                            if ((((Sprite) objects[0])).extraX == 4) {
                                (((Sprite) objects[0])).extraX = 0;
                                objects[0].scaleX = 1;
                            } else if ((((Sprite) objects[0])).extraX == 9) {
                                objects[0].scaleY = 1;
                            } else if ((((Sprite) objects[0])).extraX == 7) {
                                (((Sprite) objects[0])).extraX = 7;
                            }
                            break;
                        case -3:
                        case 52:
                            if ((((Sprite) objects[0])).extraX == 4) {
                                (((Sprite) objects[0])).extraX = 0;
                                objects[0].scaleX = 1;
                            } else if ((((Sprite) objects[0])).extraX == 9) {
                                objects[0].scaleY = 1;
                            } else if ((((Sprite) objects[0])).extraX == 7) {
                            }
                            break;
                        default:
                            return;
                    }
                default:
                    return;
            }
        } catch (Exception ee) {
            System.out.println("err in key released>>" + ee);
        }
    }

    private boolean startAttack(int direction) {
        this.direction = direction;
        if (bossActive2) {
            (((Sprite) objects[0])).extraX = 9;
        } else if (airborne) {
            (((Sprite) objects[0])).extraX = 7;
        } else if (!(((Sprite) objects[0]).extraX == 102)) {
            (((Sprite) objects[0])).extraX = 1;
            objects[0].scaleX = 1;
        }

        // Both branches set frameCount to the direction, so it ends as -1 or 1.
        if (direction == -1) {
            blockedLeft = false;
            frameCount = direction;
        } else {
            blockedRight = false;
            frameCount = direction;
        }
        return true;
    }

    private boolean adjustScroll(int direction) {
        this.direction = direction;
        // Hero states 45, 102, 7, 13 and 14, or forceMove, keep their extraX; every other state is
        // reset to 0 when the direction is applied.
        if (!forceMove && (((Sprite) objects[0])).extraX != 45 && (((Sprite) objects[0])).extraX != 102 && (((Sprite) objects[0])).extraX != 7 &&
                (((Sprite) objects[0])).extraX != 13 && (((Sprite) objects[0])).extraX != 14) {
            (((Sprite) objects[0])).extraX = 0;
        }

        directionChanged = false;
        frameCount = 0;
        // The camera only pans right while it is more than 110 px from the world's right end, and
        // only pans left while it is more than 110 px from the left end.
        if (this.direction == 1 && this.cameraX < this.worldWidth - 110) {
            if (bossActive2 && checkpointSet) {

                (((Sprite) objects[0])).extraX = 9;
            }
            if (airborne && checkpointSet) {
                (((Sprite) objects[0])).extraX = 7;
            }
            facingRight = true;
            facingLeft2 = false;
        } else if (cameraX > 110) {
            if (bossActive2 && gamePaused) {
                (((Sprite) objects[0])).extraX = 9;
            }
            if (airborne && gamePaused) {
                (((Sprite) objects[0])).extraX = 7;
            }

            facingLeft2 = true;
            facingRight = false;
        }
        return true;
    }

    private boolean showShutter(Graphics g) {
        boolean shutterClosed = false;
        try {
            // deathCounter grows by 8 per frame until it reaches 55. From 0 it reads 8, 16, … 56
            // after seven calls, and the eighth call is the first to return true.
            if (deathCounter < 55) {
                deathCounter += 8;
            } else
                shutterClosed = true;

            g.setColor(0x000000);
            g.fillRect(0, 0, screenWidth, deathCounter);
            // The bottom band starts at screenHeight - deathCounter/2 + 10. At deathCounter 56
            // that is 18 px above the bottom edge, while the top band is 56 px tall.
            g.fillRect(0, screenHeight - deathCounter / 2 + 10, screenWidth, (deathCounter / 2) + 10);
            g.setColor(0x9F0292);
            // The two coloured lines sit on the last two rows inside each black band, giving it an
            // edge.
            g.drawLine(0, deathCounter - 2, screenWidth, deathCounter - 2);
            g.drawLine(0, screenHeight - (deathCounter / 2) + 10, screenWidth, screenHeight - (deathCounter / 2) + 10);
            g.setColor(0xFB04E7);
            g.drawLine(0, deathCounter - 1, screenWidth, deathCounter - 1);
            g.drawLine(0, screenHeight - (deathCounter / 2) + 9, screenWidth, screenHeight - (deathCounter / 2) + 9);
        } catch (Exception e) {
            System.out.println("err in showShutter>>" + e);
        }
        return shutterClosed;
    }

    private void showMessage() {
        try {
            // helpTexts has five entries, so messageIndex must stay between 0 and 4. An index out
            // of that range is only printed by the catch.
            drawWrappedText(helpTexts[messageIndex], backBuffer, 1, 2, 2);
        } catch (Exception e) {
            System.out.println("err in showMessage>>" + e);
        }
    }

    private boolean scrollViewport() {

        try {
            // Right scrolling stops once the camera is within 143 px of the world's right end.
            // Left scrolling stops at x 5, or at x 10 on level 5.
            if (this.cameraX > worldWidth - 143) {
                facingRight = false;
            } else if (cameraX < 5 && (level != 5)) {
                facingLeft2 = false;
            } else if (level == 5 && cameraX < 10) {
                facingLeft2 = false;
            }

            if (this.cameraY < 3) {
                grounded = false;
            } else if (this.cameraY > worldHeight - 3) {
                falling = false;
            }


            // Scrolling never moves less than 3 px per frame, whatever timer held before.
            if (timer <= 3)
                timer = 3;

            // The hero and every world object are shifted opposite to the camera by the same
            // amount, so their on-screen positions stay consistent. A new object list must be
            // added to all four shifting blocks below, or its members drift against the scenery.
            if (facingRight) {

                // Scrolling right needs the hero still on screen (posX > 0). Otherwise the scroll
                // flag is dropped and the view stays put.
                if (objects[0].posX > 0) {
                    cameraX += timer;
                    bgOffsetA += 2;
                    bgOffsetB += timer;
                    objects[0].posX -= timer;
                    if (level != 4) {
                        bgScroll -= 2;
                    } else {
                        bgScroll -= timer;
                    }
                    for (int i = 0; i < enemies.length; i++) {
                        if (enemies[i] != null)
                            enemies[i].posX -= timer;
                    }
                    for (int i = 0; i < items.length; i++) {
                        if (items[i] != null)
                            items[i].posX -= timer;
                    }
                    for (int i = 0; i < sprites.size(); i++) {
                        currentSprite = (Hero2) sprites.elementAt(i);
                        currentSprite.posX -= timer;
                    }
                    for (int i = 0; i < pickupList.size(); i++) {
                        currentSprite = (Hero2) pickupList.elementAt(i);
                        currentSprite.posX -= timer;
                    }
                    // While appleThrown is set the apples list is left unshifted, in every
                    // direction.
                    if (!appleThrown) {
                        for (int i = 0; i < apples.size(); i++) {
                            currentSprite = (Hero2) apples.elementAt(i);
                            currentSprite.posX -= timer;
                        }
                    }
                    for (int i = 0; i < bullets.size(); i++) {
                        currentSprite = (Hero2) bullets.elementAt(i);
                        currentSprite.posX -= timer;
                    }
                    for (int i = 0; i < coins2.size(); i++) {
                        currentSprite = (Hero2) coins2.elementAt(i);
                        currentSprite.posX -= timer;
                    }
                    for (int i = 0; i < bullets2.size(); i++) {
                        currentSprite = (Hero2) bullets2.elementAt(i);
                        currentSprite.posX -= timer;
                    }
                    for (int i = 0; i < effectList.size(); i++) {
                        currentSprite = (Hero2) effectList.elementAt(i);
                        currentSprite.posX -= timer;
                    }
                    for (int i = 0; i < items2.size(); i++) {
                        currentSprite = (Hero2) items2.elementAt(i);
                        currentSprite.posX -= timer;
                    }

                    for (int i = 0; i < items3.size(); i++) {
                        currentSprite = (Hero2) items3.elementAt(i);
                        currentSprite.posX -= timer;
                    }
                    for (int i = 0; i < coins3.size(); i++) {
                        currentSprite = (Hero2) coins3.elementAt(i);
                        currentSprite.posX -= timer;
                    }
                }
                else
                    facingRight = false;
            } else if (facingLeft2) {
                // The left scroll runs only while the hero is more than 33 px from the right
                // screen edge.
                if (objects[0].posX < screenWidth - 33) {
                    bgOffsetA -= 2;
                    bgOffsetB -= timer;
                    cameraX -= 3;
                    objects[0].posX += timer;
                    if (level != 4) {
                        bgScroll += 2;
                    } else {
                        bgScroll += timer;
                    }

                    for (int i = 0; i < enemies.length; i++) {
                        if (enemies[i] != null)
                            enemies[i].posX += timer;
                    }
                    for (int i = 0; i < items.length; i++) {
                        if (items[i] != null)
                            items[i].posX += timer;
                    }
                    for (int i = 0; i < sprites.size(); i++) {
                        currentSprite = (Hero2) sprites.elementAt(i);
                        currentSprite.posX += timer;
                    }
                    for (int i = 0; i < pickupList.size(); i++) {
                        currentSprite = (Hero2) pickupList.elementAt(i);
                        currentSprite.posX += timer;
                    }
                    if (!appleThrown) {
                        for (int i = 0; i < apples.size(); i++) {
                            currentSprite = (Hero2) apples.elementAt(i);
                            currentSprite.posX += timer;
                        }
                    }
                    for (int i = 0; i < bullets.size(); i++) {
                        currentSprite = (Hero2) bullets.elementAt(i);
                        currentSprite.posX += timer;
                    }
                    for (int i = 0; i < coins2.size(); i++) {
                        currentSprite = (Hero2) coins2.elementAt(i);
                        currentSprite.posX += timer;
                    }
                    for (int i = 0; i < bullets2.size(); i++) {
                        currentSprite = (Hero2) bullets2.elementAt(i);
                        currentSprite.posX += timer;
                    }
                    for (int i = 0; i < effectList.size(); i++) {
                        currentSprite = (Hero2) effectList.elementAt(i);
                        currentSprite.posX += 3;
                    }
                    for (int i = 0; i < items2.size(); i++) {
                        currentSprite = (Hero2) items2.elementAt(i);
                        currentSprite.posX += timer;
                    }

                    for (int i = 0; i < items3.size(); i++) {
                        currentSprite = (Hero2) items3.elementAt(i);
                        currentSprite.posX += timer;
                    }
                    for (int i = 0; i < coins3.size(); i++) {
                        currentSprite = (Hero2) coins3.elementAt(i);
                        currentSprite.posX += timer;
                    }
                } else
                    facingLeft2 = false;
            }


            if (falling) {
                // The camera moves down 3 px per frame while the hero is below the top third of
                // the screen and the camera is above the lower limit. For example, with 20 rows,
                // 16 px tiles and a 208 px screen the limit is 18*16 - 208 - 3 = 77.
                if (((Sprite) objects[0]).posY > screenHeight / 3 && (cameraY < (levelRows - 2) * tileHeight - screenHeight - 3)) {
                    this.cameraY += 3;
                    ((Sprite) objects[0]).posY -= 3;
                    byte savedLevel = level;
                    bonusTimer -= 2;
                    for (int i = 0; i < enemies.length; i++) {
                        if (enemies[i] != null)
                            ((Sprite) enemies[i]).posY -= 3;
                    }

                    for (int i = 0; i < items.length; i++) {
                        if (items[i] != null)
                            ((Sprite) items[i]).posY -= 3;
                    }
                    for (int i = 0; i < sprites.size(); i++) {
                        currentSprite = (Hero2) sprites.elementAt(i);
                        ((Sprite) currentSprite).posY -= 3;
                    }
                    for (int i = 0; i < pickupList.size(); i++) {
                        currentSprite = (Hero2) pickupList.elementAt(i);
                        ((Sprite) currentSprite).posY -= 3;
                    }
                    if (!appleThrown) {
                        for (int i = 0; i < apples.size(); i++) {
                            currentSprite = (Hero2) apples.elementAt(i);
                            ((Sprite) currentSprite).posY -= 3;
                        }
                    }
                    for (int i = 0; i < bullets.size(); i++) {
                        currentSprite = (Hero2) bullets.elementAt(i);
                        ((Sprite) currentSprite).posY -= 3;
                    }
                    for (int i = 0; i < coins2.size(); i++) {
                        currentSprite = (Hero2) coins2.elementAt(i);
                        ((Sprite) currentSprite).posY -= 3;
                    }
                    for (int i = 0; i < bullets2.size(); i++) {
                        currentSprite = (Hero2) bullets2.elementAt(i);
                        ((Sprite) currentSprite).posY -= 3;
                    }
                    for (int i = 0; i < effectList.size(); i++) {
                        currentSprite = (Hero2) effectList.elementAt(i);
                        ((Sprite) currentSprite).posY -= 3;
                    }
                    for (int i = 0; i < items2.size(); i++) {
                        currentSprite = (Hero2) items2.elementAt(i);
                        ((Sprite) currentSprite).posY -= 3;
                    }
                    for (int i = 0; i < items3.size(); i++) {
                        currentSprite = (Hero2) items3.elementAt(i);
                        ((Sprite) currentSprite).posY -= 3;
                    }
                    for (int i = 0; i < coins3.size(); i++) {
                        currentSprite = (Hero2) coins3.elementAt(i);
                        ((Sprite) currentSprite).posY -= 3;
                    }

                } else {
                    falling = false;
                }
            } else if (grounded) {
                // The camera moves up 3 px per frame while the hero is in the upper half of the
                // screen. The flag clears as soon as the hero drops to the middle.
                if (((Sprite) objects[0]).posY < screenHeight / 2) {

                    this.cameraY -= 3;
                    ((Sprite) objects[0]).posY += 3;
                    if (level != 4) {
                        bonusTimer += 2;
                    } else {
                        bonusTimer += 3;
                    }
                    for (int i = 0; i < enemies.length; i++) {
                        if (enemies[i] != null)
                            ((Sprite) enemies[i]).posY += 3;
                    }
                    for (int i = 0; i < items.length; i++) {
                        if (items[i] != null)
                            ((Sprite) items[i]).posY += 3;
                    }
                    for (int i = 0; i < sprites.size(); i++) {
                        currentSprite = (Hero2) sprites.elementAt(i);
                        ((Sprite) currentSprite).posY += 3;
                    }
                    for (int i = 0; i < pickupList.size(); i++) {
                        currentSprite = (Hero2) pickupList.elementAt(i);
                        ((Sprite) currentSprite).posY += 3;
                    }
                    if (!appleThrown) {
                        for (int i = 0; i < apples.size(); i++) {
                            currentSprite = (Hero2) apples.elementAt(i);
                            ((Sprite) currentSprite).posY += 3;
                        }
                    }
                    for (int i = 0; i < bullets.size(); i++) {
                        currentSprite = (Hero2) bullets.elementAt(i);
                        ((Sprite) currentSprite).posY += 3;
                    }
                    for (int i = 0; i < coins2.size(); i++) {
                        currentSprite = (Hero2) coins2.elementAt(i);
                        ((Sprite) currentSprite).posY += 3;
                    }
                    for (int i = 0; i < bullets2.size(); i++) {
                        currentSprite = (Hero2) bullets2.elementAt(i);
                        ((Sprite) currentSprite).posY += 3;
                    }
                    for (int i = 0; i < effectList.size(); i++) {
                        currentSprite = (Hero2) effectList.elementAt(i);
                        ((Sprite) currentSprite).posY += 3;
                    }
                    for (int i = 0; i < items2.size(); i++) {
                        currentSprite = (Hero2) items2.elementAt(i);
                        ((Sprite) currentSprite).posY += 3;
                    }
                    for (int i = 0; i < items3.size(); i++) {
                        currentSprite = (Hero2) items3.elementAt(i);
                        ((Sprite) currentSprite).posY += 3;
                    }
                    for (int i = 0; i < coins3.size(); i++) {
                        currentSprite = (Hero2) coins3.elementAt(i);
                        ((Sprite) currentSprite).posY += 3;
                    }
                } else {
                    grounded = false;
                }
            }
        } catch (Exception e) {
            // Any failure while shifting objects, such as a null list or a non-Hero2 element, ends
            // the game through exitGame(true).
            new StringBuffer().append("Exception in scroll viewport function").append(e.toString()).toString();
            exitGame(true);
            e.printStackTrace();
        }
        return true;
    }

    private void menuOptions() {
        try {
            // menuIndex selects the menu entry. Any exception outside the inner handlers ends the
            // game through exitGame(true).
            switch (menuIndex) {
                case 0:
                    if ((((Sprite) objects[0]).extraX) == 4) {
                        (((Sprite) objects[0]).extraX) = 0;
                        objects[0].scaleX = 1;
                    }
                    this.directionChanged = false;
                    frameCount = 0;
                    // The menu images are released before resetLevel and before switching to state
                    // 10.
                    unloadMenuImages();
                    loadProgress = 1;
                    this.resetLevel();
                    gameState = 10;
                    break;
                case 1:
                    gameState = 10;
                    drawingMenu = false;
                    loadProgress = 0;
                    inMenu = false;
                    resetNewGameValues();
                    setNewGame();
                    break;
                case 2:
                    setNewGame();
                    try {
                        GameCanvas game = this;
                        game.openRecordStore();
                        String recordString = GameCanvas.readSaveRecord(1);
                        try {
                            // The store is closed right after the read and before parsing, so a
                            // malformed record cannot leave it open.
                            recordStore.closeRecordStore();
                        } catch (Exception e) {
                            System.out.println("Err 195" + e.toString());
                        }
                        // Record format: level*lives2:score#lives!coins
                        int gt1 = recordString.indexOf('*');
                        int gt2 = recordString.indexOf(':');
                        int gt3 = recordString.indexOf('#');
                        int gt4 = recordString.indexOf('!');
                        String gst1 = recordString.substring(0, gt1);
                        String gst2 = recordString.substring(gt1 + 1, gt2);
                        String gst3 = recordString.substring(gt2 + 1, gt3);
                        String gst4 = recordString.substring(gt3 + 1, gt4);
                        String gst5 = recordString.substring(gt4 + 1);

                        // Any field that is not a plain integer makes parseInt throw. A missing
                        // separator gives indexOf -1, so substring throws. Either exception lands
                        // in the catch below, and level, lives and score stay as they were.
                        int exuno = Integer.parseInt(gst1);
                        int exdos = Integer.parseInt(gst2);
                        int extrs = Integer.parseInt(gst3);
                        int exqua = Integer.parseInt(gst4);
                        int exqui = Integer.parseInt(gst5);

                        // 20 is the level written into a fresh record: nothing saved yet
                        if (exuno == 20) {
                            gameState = 15;
                            break;
                        }

                        // Restore game state
                        level = (byte) exuno;
                        lives2 = exdos;
                        score = extrs;
                        lives = exqua;
                        coins = exqui;

                        unloadMenuImages();
                        gameState = 10;
                        inMenu = false;
                    } catch (Exception ee) {
                        System.out.println("Eror in LOAD GAME " + ee.toString());
                    }
                    break;
                case 3:
                    gameState = 6;
                    setNewGame();
                    break;
                case 4:
                    gameState = 7;
                    setNewGame();
                    break;
                case 5:
                    try {
                        midlet.platformRequest("http://203.0.113.10/portal/Link?id=ALADIN-EMBDED-LINK");
                    } catch (ConnectionNotFoundException e) {
                        System.out.println("platformRequest err >>" + e);
                    }
                    setNewGame();
                    break;
                case 6:
                    gameState = 16;
                    break;
            }
        } catch (Exception e) {
            new StringBuffer().append("Exception in menuOptions").append(e.toString()).toString();
            exitGame(true);
        }
    }

    private static boolean drawImageRegion(Graphics g, int dx, int dy, Image src, int srcX, int srcY, int srcW, int srcH) {
        // The drawing is skipped when the destination rectangle lies fully off screen. For
        // example, dx -40 with srcW 40 gives dx + srcW = 0, so nothing is drawn. The method
        // returns true in both cases.
        if (dx < screenWidth && dy < screenHeight && dx + srcW > 0 && dy + srcH > 0)
            g.drawRegion(src, srcX, srcY, srcW, srcH, 0, dx, dy, 0);

        return true;
    }

    private static boolean drawRegionStrip(Graphics g, int unused1, int unused2, Image strip,
                                           int unused3, int offsetIndex, int frameWidth, int frameHeight) {
        // Draws a 7 px tall band, frameWidth wide, taken from row offsetIndex of the strip and
        // placed at (0, 5). The method always returns false.
        g.drawRegion(strip, 0, offsetIndex, frameWidth, 7, 0, 0, 5, 0);
        return false;
    }

    private void openRecordStore() {
        try {
            // The true flag creates the store when it does not exist yet.
            recordStore = RecordStore.openRecordStore("Aladdin", true);
            // Store an empty save record the first time
            if (recordStore.getNumRecords() == 0) {
                String record = "20*0:0#0!0";
                // The literal is ASCII, so its char count equals its byte count.
                recordStore.addRecord(record.getBytes(), 0, record.length());
            }
        } catch (Exception e) {
            new StringBuffer().append("Exception in openRS").append(e.toString()).toString();
            exitGame(false);
        }
    }

    private static String readSaveRecord(int index) {
        String result = "";
        byte[] recData = new byte[20];
        final int RECORD_ID = 1;
        try {
            // Always reads record 1. RMS numbers records from 1, and openRecordStore adds exactly
            // one record to an empty store. This needs openRecordStore to have run first;
            // otherwise recordStore is null and the exception is caught below.
            recData = recordStore.getRecord(RECORD_ID);
        } catch (Exception e) {
            System.out.println("Err in getHSRecord : " + e.toString());
        }
        // On a read failure the error is only printed, and the buffer allocated above is converted
        // instead, so callers always get a String and never an exception. The conversion uses the
        // platform default encoding.
        result = new String(recData);
        return result;
    }

}
