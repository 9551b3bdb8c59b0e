import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Vector;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends Canvas implements Runnable {
    private Graphics backBuffer;
    private Aladdin midlet = null;
    Sprite[] objects;
    private Enemy[] enemies;
    private Critter[] items;
    private HeroSprite currentSprite = null;
    protected Vector sprites = null;
    protected Vector bullets = null;
    protected Vector jugglerKnives = null;
    Vector throwerKnives = null;
    Vector effectList = null;
    protected Vector droppedObjects = null;
    private Vector pickupList = null;
    private Vector mats = null;
    Vector coins3 = null;
    private Vector items3 = null;
    private Thread gameThread = null;
    private static RecordStore recordStore = null;
    private boolean gotKey = false;
    public boolean enemyHit = false;
    int gemCount = 0;
    private int hurtTimer = 0;
    private int blinkCounter = 0;
    private int timer = 0;
    boolean checkPointReached = false;
    private static Image backImage = null;
    private static Image heroImage = null;
    private static Image cursorImage = null;
    private static Image allObjectsImage = null;
    private static Image backdropImage = null;
    private static Image spriteSheet = null;
    private static Image bonusSheet = null;
    private static Image altSpriteSheet = null;
    private static Image sceneImage = null;
    private static Image doorSheet = null;
    private static Image chiragImage = null;
    private static Image aladdinImage = null;
    private static Image enemySprites = null;
    private static Image effectImage = null;
    static Image appleImage = null;
    private static boolean inMenu = false;
    private boolean directionChanged = false;
    boolean scrollRight = false;
    boolean scrollLeft = false;
    private boolean active = false;
    private boolean scrollDown = false;
    private boolean scrollUp = false;
    private boolean autoFire = false;
    private static boolean musicOn = false;
    /**
     * Fixed sizes of 94 and 78 entries; indexes outside those ranges throw.
     */
    public boolean[] enemyDefeated = new boolean[94];
    public boolean[] bossDefeated = new boolean[78];
    private static boolean soundEnabled = false;
    private boolean blockedLeft = false;
    private boolean blockedRight = false;
    public boolean onHorizontalRope = false;
    private boolean attacking = false;
    public boolean canStrikeOnHorizontalRope = false;
    public boolean canStrikeOnVerticalRope = false;
    public boolean collided = false;
    private boolean crouchHeld = false;
    public boolean swordStrikeActive = false;
    public boolean ridingRock = false;
    public boolean forceMove = false;
    private boolean climbing = false;
    private boolean blinking = false;
    public boolean hurt = false;
    private boolean rodeRock = false;
    private boolean converted = false;
    private boolean bossActive = false;
    private boolean autoPlay = false;
    public int direction = 1;
    private int worldWidth;
    private int worldHeight;
    private byte jumpVelocity = 0;
    private byte leapVelocity = 0;
    private byte cursorAnim = 0;
    private byte arrowAnim = 0;
    private int cameraStepX = 0;
    private int cameraStepY = 0;
    private byte blinkTimer = 0;
    private byte deathFrame = 0;
    private int cameraX;
    private int cameraY;
    /**
     * These are static and fixed to 128 by the constructor. Other classes can read them as the
     * screen size.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    private int startCol;
    private int tileCol;
    private int tileRow;
    private int startRow;
    private int tileScreenX;
    private int tileScreenY;
    private int endCol;
    private int endRow;
    Sprite player;
    private int frameCount = 0;
    public int killCount = 0;
    private int airTime;
    private int fallCounter;
    private int checkPointX;
    private int checkPointIndex = 0;
    private char[][] levelMap;
    private char[][] tileMap;
    private long splashStart = 0;
    private long lastTime = 0;
    /**
     * Selects what paint() draws. 0 and 1 are splashes, 2 and 8 the main menu, 3 the sound prompt,
     * 5 to 7 and 15 the info screens, 16 the exit prompt, and 4 with 10 to 14 and 17 go to
     * render().
     */
    public static byte gameState = 0;
    public static byte level = 1;
    /**
     * Index of the menu entry shown, 0 (CONTINUE) through 6 (EXIT).
     */
    private static byte menuIndex = 1;
    private byte tileWidth;
    private byte tileHeight;
    private long sleepTime = 0;
    private long frameDelta = 0;
    private long frameTime;
    private long frameStart = 0;
    private long frameEnd = 0;
    /**
     * 30 ms per frame is about 33 frames per second. run() adjusts sleepTime each pass to hold
     * this.
     */
    private int targetFrameMs = 30;
    private boolean cursorGrowing = false;
    /**
     * 5 is the rest position of the menu panels; 0 is fully closed.
     */
    private int cursorOffset = 5;
    private boolean cursorMoving = false;
    /**
     * Help pages run 0..7.
     */
    private byte helpPage = 0;
    private int bgOffsetA = 0;
    private int bgOffsetB = 0;
    private int bgOffsetC = 0;
    private int attackTimer = 0;
    private byte loadProgress = 0;
    private boolean exitReached = false;
    private byte playerDirection = 1;
    private byte playerFacing = 1;
    private byte animState;
    private int heroOffset = 18;
    private boolean dead = false;
    private int deathCounter = 0;
    private char[][] levelGridBackup;
    private char[][] levelLayout;
    private Random random = new Random();
    int heroEnergy = 110;
    int applesLeft = 10;
    private int coins = 0;
    private int score = 0;
    int heroLives = 3;
    private int levelRows;
    private int cols;
    private int bgScroll;
    private int bonusTimer;
    private boolean movingLeft;
    boolean leapingLeft;
    private boolean driftingRight;
    private boolean ridingMat;
    boolean leapingRight;
    boolean onVerticalRope;
    boolean inAir;
    // Flags the player, enemy and critter classes keep on the canvas
    boolean attackOverlay, bonusActive, attacking3, ceilingBlocked, canCollect, enemyKilled;
    int potions;
    boolean ropeMovingRight = false;
    boolean movingUp = false;
    boolean movingDown = false;
    boolean ropeMovingLeft = false;
    boolean canSave = false;
    boolean fireCooldown = false;
    private boolean drawingMenu = false;
    private boolean showingHelp = false;
    private int fontHeight;
    private char[] fontChars;
    private byte[] charWidths;
    private int[] charOffsets;
    private Image fontImage = null;
    private int hudX = 0;
    private int hudY = 0;
    private int lineIndex;
    private int groundOffset;
    private static int maxLineCount;
    private String exitPrompt = "Do You want to exit";
    private byte helpTextIndex = 0;
    private String[] helpTexts = {"Juggler enemy hit with sword or apple by pressing NUMKEY 5",
            "Mustache Enemy hit with sword or apple by pressing NUMKEY 5",
            "Bald Enemy hit with sword or apple by pressing NUMKEY 5",
            "Check Point,collect it to start from the same point",
            "Collect key to get into the next level"
    };

    GameCanvas(Aladdin midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
        // Every layout coordinate in this class assumes a 128 x 128 area. The size the device
        // reports is read and then replaced.
        screenWidth = 128;
        screenHeight = 128;
        groundOffset = 10;
        try {
            loadFontData("/f.bin");
            if (fontImage == null) {
                fontImage = Image.createImage("/f.png");
            }
        } catch (Exception e) {
            System.out.println(("Err in reading ").concat(e.toString()));
        }
        try {
            if (this.gameThread == null) {
                this.gameThread = new Thread(this);
            }

            // The thread starts only after the font is loaded, so the first paint already has
            // glyph data unless loading failed. A failed font load is only printed and leaves
            // fontImage possibly null.
            this.gameThread.start();
        } catch (Exception e) {
            (new StringBuffer()).append("Exception in startThread").append(e.toString()).toString();
            this.exitGame(true);
            e.printStackTrace();
        }
    }

    public final void run() {
        while (true) {
            this.frameStart = System.currentTimeMillis();
            this.repaint();
            this.serviceRepaints();
            Thread.yield();
            try {
                Thread.sleep(this.sleepTime);
            } catch (Exception e) {
                System.err.println("main::run\n" + e.getMessage());
            }
            // adjust the sleep so that a frame takes about targetFrameMs
            this.frameEnd = System.currentTimeMillis();
            // The measured time includes the previous sleep, so sleepTime settles where one whole
            // pass takes about targetFrameMs. For example, starting from 0 with a 12 ms repaint,
            // sleepTime becomes 18, the next pass takes 12 + 18 = 30 ms and nothing more changes.
            this.frameTime = this.frameEnd - this.frameStart;
            if (this.frameTime < this.targetFrameMs) {
                this.frameDelta = this.targetFrameMs - this.frameTime;
                this.sleepTime = this.sleepTime + this.frameDelta;
            } else if (this.frameTime > this.targetFrameMs) {
                this.frameDelta = this.frameTime - this.targetFrameMs;
                // Sleep time is clamped at zero rather than going negative. A pass slower than the
                // target only cuts sleep until it reaches 0; it never makes up lost time.
                if (this.sleepTime - this.frameDelta > 0L) {
                    this.sleepTime = this.sleepTime - this.frameDelta;
                } else {
                    this.sleepTime = 0L;
                }
            }
        }
    }

    protected final void hideNotify() {
        try {
            // Only an interruption during play (state 4) changes anything. Level images are
            // released and menu images loaded, then state 8 reopens the menu with CONTINUE (index
            // 0) selected. An exception during that switch falls back to the plain main menu,
            // state 2.
            if (gameState == 4) {
                this.dead = true;
                this.directionChanged = false;
                this.unloadAllImages();
                this.loadMenuImages();
                // State 8 is painted the same way as state 2, with menuIndex set to 0.
                gameState = 8;
                inMenu = true;
                menuIndex = 0;
            }
        } catch (Exception e) {
            gameState = 2;
        }
    }

    public final void paint(Graphics graphics) {
        Graphics graphics2;
        switch (gameState) {
            case 0:
                graphics.setColor(0xFF, 0xFF, 0xFF);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                this.loadLogo("/logo.png");
                // The logo is centred by its own size on the 128 x 128 area.
                graphics.drawImage(heroImage, (screenWidth - heroImage.getWidth()) / 2, (screenHeight - heroImage.getHeight()) / 2, 0);
                this.lastTime = System.currentTimeMillis();
                // Whole seconds are compared after integer division, so 2999 ms counts as 2 and
                // the splash stays one more frame.
                if ((this.lastTime - this.splashStart) / 1000L >= 3L) {
                    gameState = 1;
                    heroImage = null;
                    this.splashStart = 0L;
                    this.lastTime = 0L;
                    System.gc();
                    return;
                }
                break;
            case 1:
                this.loadLogo("/splashScreen.png");
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                // The second splash image is placed at a fixed (4, 35), not centred.
                graphics.drawImage(heroImage, 4, 35, 0);
                this.lastTime = System.currentTimeMillis();
                if ((this.lastTime - this.splashStart) / 1000L >= 3L) {
                    heroImage = null;
                    this.splashStart = 0L;
                    this.lastTime = 0L;
                    // The record store is opened and menu images loaded before state 2, the first
                    // state that needs them.
                    this.openRecordStore();
                    System.gc();
                    this.loadMenuImages();
                    gameState = 2;
                    this.setNewGame();
                    return;
                }
                break;
            case 2:
            case 8:
                this.drawingMenu = true;
                graphics2 = graphics;
                try {
                    try {
                        int i;
                        graphics2.setColor(0);
                        graphics2.fillRect(0, 0, screenWidth, screenHeight);
                        for (i = 0; i < this.cursorOffset; ++i) {
                            drawImageRegion(graphics2, 8, 50 + i * 9 + 10, effectImage, 0, 66, 113, 17);
                        }
                        drawImageRegion(graphics2, 8, 50 + this.cursorOffset * 9 + 10, effectImage, 0, 66, 113, 17);
                        drawImageRegion(graphics2, 8, 50 - this.cursorOffset * 9 + 25, effectImage, 0, 66, 113, 17);
                        drawImageRegion(graphics2, 8, 50 - this.cursorOffset * 5 + 22, effectImage, 0, 66, 113, 17);
                        drawImageRegion(graphics2, 5, 50 - this.cursorOffset * 9 + 5, effectImage, 0, 0, 118, 33);
                        drawImageRegion(graphics2, 5, 50 + this.cursorOffset * 9 + 10, effectImage, 0, 33, 118, 33);
                        // When a selection changes, cursorOffset runs from 5 down to 0 and back up
                        // to 5, then stops. The panels drawn above close and reopen with it. At 5
                        // the top panel sits at y = 50 - 45 + 5 = 10 and the bottom one at y = 50
                        // + 45 + 10 = 105.
                        if (this.cursorMoving) {
                            if (this.cursorGrowing) {
                                ++this.cursorOffset;
                                if (this.cursorOffset >= 5) {
                                    this.cursorGrowing = false;
                                    this.cursorMoving = false;
                                }
                            } else {
                                --this.cursorOffset;
                                if (this.cursorOffset <= 0) {
                                    this.cursorGrowing = true;
                                }
                            }
                        }
                        // The selected label is drawn only while the panels are at rest, never
                        // during the close and open animation.
                        if (!this.cursorMoving) {
                            switch (menuIndex) {
                                case 0:
                                    this.drawWrappedText("CONTINUE", graphics2, 2, 38, 74);
                                    break;
                                case 1:
                                    this.drawWrappedText("NEW GAME", graphics2, 2, 37, 74);
                                    break;
                                case 2:
                                    this.drawWrappedText("LOAD GAME", graphics2, 2, 36, 74);
                                    break;
                                case 3:
                                    this.drawWrappedText("HELP", graphics2, 2, 55, 74);
                                    break;
                                case 4:
                                    this.drawWrappedText("ABOUT US", graphics2, 2, 37, 74);
                                    break;
                                case 5:
                                    this.drawWrappedText("BUY MORE GAMES", graphics2, 2, 15, 74);
                                    break;
                                case 6:
                                    this.drawWrappedText("EXIT", graphics2, 2, 55, 74);
                                    break;
                            }
                        }
                        // The soft-key label sits 18 pixels above the bottom edge in every menu
                        // frame.
                        this.drawWrappedText("SELECT", graphics2, 2, 2, screenHeight - 18);
                        // cursorAnim counts 0..7. Values 0..3 draw the up marker one pixel higher
                        // than 4..7, so it bobs with a period of 8 frames.
                        if (this.cursorAnim <= 3) {
                            drawImageRegion(graphics2, screenWidth / 2 - 5, 2, cursorImage, 0, 0, 9, 7);
                            ++this.cursorAnim;
                        } else {
                            drawImageRegion(graphics2, screenWidth / 2 - 5, 3, cursorImage, 0, 0, 9, 7);
                            if (this.cursorAnim == 7) {
                                this.cursorAnim = 0;
                            } else {
                                ++this.cursorAnim;
                            }
                        }
                        // arrowAnim follows the same 0..7 cycle for the down marker. It runs on
                        // its own counter, so the two markers can be out of step.
                        if (this.arrowAnim <= 3) {
                            drawImageRegion(graphics2, screenWidth / 2 - 3, screenHeight - 7, cursorImage, 9, 0, 9, 7);
                            ++this.arrowAnim;
                        } else {
                            drawImageRegion(graphics2, screenWidth / 2 - 3, screenHeight - 8, cursorImage, 9, 0, 9, 7);
                            if (this.arrowAnim == 7) {
                                this.arrowAnim = 0;
                            } else {
                                ++this.arrowAnim;
                            }
                        }
                    } catch (Exception e2) {
                        System.out.println((new StringBuffer().append("err in drawMenu>>")).append(e2).toString());
                    }
                } catch (Exception e2) {
                    (new StringBuffer()).append("Error  in Main Menu: ").append(e2.toString()).toString();
                    this.exitGame(true);
                }
                return;
            case 3:
                this.drawingMenu = true;
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                this.drawWrappedText("PLAY SOUND", graphics, 1, 30, screenHeight / 2 - 6);
                this.drawWrappedText("YES", graphics, 2, 6, screenHeight - 15);
                this.drawWrappedText("NO", graphics, 2, screenWidth - 20, screenHeight - 15);
                return;
            case 4:
            // All in-game and overlay states share render(); the menu drawing here applies only to
            // states 2, 3, 5 to 8, 15 and 16.
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 17:
                this.drawingMenu = true;
                this.drawingMenu = true;
                render(graphics);
                return;
            case 5:
            case 6:
            case 7:
            case 15:
                this.drawingMenu = true;
                try {
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    this.drawWrappedText("BACK", graphics, 2, screenWidth - 33, screenHeight - 15);
                    if (gameState == 5) {
                        try {
                            System.out.println((new StringBuffer().append(soundEnabled).append(" sound && soundOn ").append(false).toString()));
                            this.drawWrappedText("SOUND ON", graphics, 1, 35, 48);
                            this.drawWrappedText("SOUND OFF", graphics, 1, 35, 73);
                            drawBurst(graphics, 20, 73);
                            return;
                        } catch (Exception e3) {
                            new StringBuffer().append("Exception in menuOptions").append(e3.toString()).toString();
                            this.exitGame(false);
                            return;
                        }
                    }
                    if (gameState == 6) {
                        graphics2 = graphics;
                        try {
                            switch (this.helpPage) {
                                case 0:
                                    this.drawWrappedText("Aladdin game is based on interesting arabic story.The main aim of aladdin is to kill vizier who is the most powerful enemy,but to reach vizier aladdin have to kill all the other enemies in the game.", graphics2, 1, 7, 8);
                                    break;
                                case 1:
                                    this.drawWrappedText("all the other enemies in the game.Aladdin have 2 weapons i.e.SWORD and APPLE by which he can kill enemies.~Following are the objects which helps aladdin to reach.", graphics2, 1, 7, 8);
                                    break;
                                case 2:
                                    this.drawWrappedText("vizier ~APPLE : Collect as many apples as possible, it can be used to kill enemy.~~HEART: Increases aladdin health.", graphics2, 1, 7, 8);
                                    break;
                                case 3:
                                    this.drawWrappedText("LIFE : Collecting life icon aladdin gains extra life.~~COINS : Collect coins as many as possible these can be spent to gain  extra lifes.", graphics2, 1, 7, 8);
                                    break;
                                case 4:
                                    this.drawWrappedText("Controls :-", graphics2, 0, 7, 8);
                                    this.drawWrappedText("~WALK/RUN : key 4/6~VERTICAL JUMP:key 2~RIGHT JUMP : key 2/6~LEFT JUMP : key 2/4~LONG JUMP RIGHT : key 3~LONG JUMP LEFT : key 1", graphics2, 1, 7, 8);
                                    break;
                                case 5:
                                    this.drawWrappedText("FIRE : key 5~WEAPON CHANGE : key *~VERTICAL ROPE : key 8/2 ~VERTICAL ROPE JUMP : key 1/3~HORIZANTAL ROPE :  key 4/6 ", graphics2, 1, 7, 8);
                                    break;
                                case 6:
                                    this.drawWrappedText("ROLLING ACTION  RIGHT : key 3~ ROLLING ACTION  LEFT : key 1 ~CROUCH : key 8 ~~Check Point :- Player can start the game from the last visited Check", graphics2, 1, 7, 8);
                                    break;
                                case 7:
                                    this.drawWrappedText("Key :-", graphics2, 0, 7, 15);
                                    this.drawWrappedText("~Aladdin has to collect the key to get into the next level.", graphics2, 1, 7, 15);
                                    break;
                            }
                            // No up marker on the first help page and no down marker on the last
                            // one (page 7).
                            if (this.helpPage != 0) {
                                if (this.cursorAnim <= 3) {
                                    drawImageRegion(graphics2, screenWidth / 2 - 5, 1, cursorImage, 0, 0, 9, 7);
                                    ++this.cursorAnim;
                                } else {
                                    drawImageRegion(graphics2, screenWidth / 2 - 5, 2, cursorImage, 0, 0, 9, 7);
                                    if (this.cursorAnim == 7) {
                                        this.cursorAnim = 0;
                                    } else {
                                        ++this.cursorAnim;
                                    }
                                }
                            }
                            // Each branch returns, so nothing after the help page markers is drawn
                            // in state 6.
                            if (this.helpPage != 7) {
                                if (this.arrowAnim <= 3) {
                                    drawImageRegion(graphics2, screenWidth / 2 - 6, screenHeight - 11, cursorImage, 9, 0, 9, 7);
                                    ++this.arrowAnim;
                                    return;
                                } else {
                                    drawImageRegion(graphics2, screenWidth / 2 - 6, screenHeight - 12, cursorImage, 9, 0, 9, 7);
                                    if (this.arrowAnim == 7) {
                                        this.arrowAnim = 0;
                                        return;
                                    } else {
                                        ++this.arrowAnim;
                                        return;
                                    }
                                }
                            }
                            return;
                        } catch (Exception e3) {
                            System.out.println((new StringBuffer().append("err in helpscreen ").append(e3).toString()));
                            return;
                        }
                    }
                    if (gameState == 7) {
                        this.drawAboutScreen(graphics);
                        return;
                    }
                    if (gameState == 15) {
                        graphics.setColor(0);
                        this.drawWrappedText("NO GAME TO LOAD", graphics, 2, 12, screenHeight / 2);
                        return;
                    }
                } catch (Exception e3) {
                    (new StringBuffer()).append("Error  in Settings: ").append(e3.toString()).toString();
                    this.exitGame(true);
                    return;
                }
                break;
            case 16:
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                this.drawWrappedText("YES", graphics, 2, 4, screenHeight - 15);
                this.drawWrappedText("NO", graphics, 2, screenWidth - 20, screenHeight - 15);
                graphics2 = graphics;
                try {
                    this.drawWrappedText(this.exitPrompt, graphics2, 1, 10, screenHeight / 2);
                    return;
                } catch (Exception e3) {
                    System.out.println((new StringBuffer().append("err in helpscreen ").append(e3).toString()));
                    return;
                }
            // An unknown state draws nothing this frame and switches to play, state 4, for the
            // next paint.
            default:
                gameState = 4;
        }
    }

    private void loadMenuImages() {
        try {
            // Each image loads only while null, so repeated calls, such as from hideNotify and the
            // splash, reuse what is already loaded. A load failure exits the MIDlet.
            if (cursorImage == null) {
                cursorImage = Image.createImage("/scrollcursor.png");
            }
            if (effectImage == null) {
                effectImage = Image.createImage("/menuEffect.png");
            }
        } catch (Exception e) {
            (new StringBuffer()).append("Error in loadMenuImages() : ").append(e.toString()).toString();
            this.exitGame(true);
        }
    }

    /**
     * This clears the static menu images and requests a collection. They come back only through
     * loadMenuImages.
     */
    private static void unloadMenuImages() {
        try {
            effectImage = null;
            cursorImage = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The collection request runs even if clearing failed.
        System.gc();
    }

    private void unloadAllImages() {
        try {
            aladdinImage = null;
            appleImage = null;
            allObjectsImage = null;
            spriteSheet = null;
            sceneImage = null;
            bonusSheet = null;
            doorSheet = null;
            altSpriteSheet = null;
            HeroView.unloadImages();
            try {
                // Exactly 21 entries of Enemy.spriteImages are cleared. Failures here are caught on
                // their own so the unloads after it still run.
                for (int i = 0; i < 21; ++i) {
                    Enemy.spriteImages[i] = null;
                }
                System.gc();
            } catch (Exception e) {
                System.out.println((new StringBuffer()).append("Error in Enemy UnLoadImage : ").append(e.toString()).toString());
            }
            Critter.unloadImages();
            HeroSprite.unloadImages();
            allObjectsImage = null;
            bonusSheet = null;
        } catch (Exception e) {
            System.out.println((new StringBuffer()).append("Error IN unloadImages() : ").append(e.toString()).toString());
        }
        System.gc();
    }

    private void loadLogo(String s) {
        try {
            if (heroImage == null) {
                // The splash timer starts only when a new image is actually loaded. Each splash
                // state clears heroImage when it ends, so the next state loads its own image and
                // restarts the timer.
                this.splashStart = System.currentTimeMillis();
                heroImage = Image.createImage(s);
            }
        } catch (Exception e) {
            // A 1 x 1 placeholder keeps the later drawImage and getWidth calls working after a
            // failed load. exitGame(false) then returns without exiting.
            heroImage = Image.createImage(1, 1);
            (new StringBuffer()).append("Error in paintLogoSplash : ").append(e.toString()).toString();
            this.exitGame(false);
        }
    }

    private static void drawBurst(Graphics graphics, int x, int y) {
        int lineX = 20;
        int lineY = y;

        try {
            graphics.setColor(255, 180, 0);

            // Nine 4-pixel horizontal lines step right for the first four rows and left after
            // that. The start columns are 20, 21, 22, 23, 24, 23, 22, 21, 20, forming a
            // right-pointing marker. The x argument is not read; the shape always starts at column
            // 20.
            for (int i = 0; i <= 8; ++i) {
                graphics.drawLine(lineX, lineY, lineX + 3, lineY);
                if (i > 3) {
                    --lineX;
                } else {
                    ++lineX;
                }

                ++lineY;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawAboutScreen(Graphics graphics) {
        try {
            // With the 128-pixel height, top is (128 - 42) / 2 = 43. The first pass draws at y =
            // 3, 16 and 28. top then grows by 22 to 65, and the second pass draws at y = 50, 70,
            // 85 and 105.
            int top = (screenHeight - 42) / 2;

            for (int idx = 1; idx <= 2; ++idx) {
                switch (idx) {
                    case 1:
                        this.drawWrappedText("Game Published ", graphics, 2, 15, top - 40);
                        this.drawWrappedText(" &", graphics, 2, 50, top - 27);
                        this.drawWrappedText(" Developed by", graphics, 2, 18, top - 15);
                        break;
                    default:
                        this.drawWrappedText("Acme Sample", graphics, 2, 15, top - 15);
                        this.drawWrappedText("Games Studio", graphics, 2, 15, top + 5);
                        this.drawWrappedText("Corporation", graphics, 2, 15, top + 20);
                        this.drawWrappedText("URL : www.publisher.example", graphics, 2, 8, top + 40);
                }

                top += 22;
            }
        } catch (Exception e) {
            (new StringBuffer()).append("Exception in aboutScreen").append(e.toString()).toString();
            this.exitGame(false);
        }
    }

    public final void exitGame(boolean flag) {
        // Only a true flag exits. With false this method does nothing, which is why the drawing
        // error paths that pass false keep running.
        if (flag) {
            this.gameThread = null;
            this.midlet.exitMIDlet();
        }
    }

    /**
     * Plays the sound effect id as a short tone while sound is on.
     */
    void playSound(int id) {
        if (soundEnabled) {
            try {
                Manager.playTone(60 + id, 100, 80);
            } catch (Exception e) {
            }
        }
    }

    /**
     * This renders the current graphics to the canvas
     *
     * @param g The graphics to render into
     * @return true if the frame was drawn without an exception
     */
    private boolean render(Graphics g)
    {
        // rendered becomes true only if the whole switch completes. The back buffer is still
        // copied to the screen after an exception, showing whatever was drawn before it.
        boolean rendered = false;

        try
        {
            // Create the backBuffer and its Graphics object for the first time only.
            if (backImage == null)
            {
                backImage = Image.createImage(screenWidth, screenHeight);
                backBuffer = backImage.getGraphics();
            }

            // 4 and 13 are the play screen, 10 loads a level, 11 is level complete, 12 is game
            // over, 14 is the win screen and 17 is a lost life. Any other value leaves the back
            // buffer as the last frame drew it.
            switch(gameState)
            {
                case 4:
                case 13:
                    // The viewport scrolls only while the player is moving or in a jump state, and
                    // never while ridingMat is set.
                    if(scrollRight || scrollLeft || scrollUp || scrollDown)
                    {
                        if(!ridingMat)
                        {
                            scrollViewport();
                        }
                    }
                    // Background colour depends on the level
                    if(level == 5)
                    {
                        backBuffer.setColor(132, 0, 0);
                    }
                    else if (level == 3)
                    {
                        backBuffer.setColor(0,0,33);
                    }
                    else
                    {
                         backBuffer.setColor(0, 0, 0);
                    }
                   
                    backBuffer.fillRect(0, 0, screenWidth, screenHeight);

                    // In autoPlay, drawMap gets the screen size instead of the tile size and
                    // checkCollision is skipped. Tile blocking there comes only from the flags set
                    // elsewhere.
                    if(autoPlay)
                    {
                        getViewPort(levelRows, cols, screenWidth, screenHeight, true);
                    }
                    else
                    {
                        getViewPort(levelRows, cols, tileWidth, tileHeight, false);
                        checkCollision();
                    }

                    // The flag is cleared again after 100 frames
                    if(active)
                    {
                        // explosionTimer is a byte, and 100 fits below its limit of 127. The flag
                        // stays set for 100 frames.
                        deathFrame++;
                        if(deathFrame == 100)
                        {
                            deathFrame = 0;
                            active = false;
                        }
                    }
                    // While heroPose is 45, each frame moves posY by jumpVelocity. jumpVelocity rises
                    // by one per frame and stops at 8, so a negative value gives a rise, then a
                    // fall capped at 8 px per frame. For example, -5 moves up 5, 4, 3, 2, 1, then
                    // 0, then down 1 through 8. Because && binds tighter than ||, the step runs
                    // below y 76 while not ridingRock, and also always while forceMove is set or
                    // jumpVelocity is still 0 or less.
                    if(((Sprite)objects[0]).heroPose == 45)
                    {
                        if(exitReached)
                        {
                            collided = true;
                        }
                        if(((Sprite)objects[0]).y < 76
                            && !ridingRock || forceMove
                            || jumpVelocity <= 0)
                        {
                            ((Sprite)objects[0]).y += jumpVelocity;
                            // Sideways steps are 5 px. Moving right stops once posX reaches
                            // screenWidth - 33, so with a 128-px screen the last step starts below
                            // 95. Moving left stops at 3 or less. The blocked flags from the
                            // collision check veto either side.
                            if(direction == 1
                                && objects[0].x < screenWidth - 33
                                && !blockedRight)
                            {
                                scrollRight = true;
                                scrollLeft = false;
                                objects[0].x += 5;
                            }
                            else if(objects[0].x > 3
                                && direction == -1
                                && !blockedLeft)
                            {
                                scrollRight = false;
                                scrollLeft = true;
                                objects[0].x -= 5;
                            }
                        }
                        else if(((Sprite)objects[0]).y > 76)
                        {
                            ((Sprite)objects[0]).y = 76;
                        }
                        // Dropping below the bottom edge costs a life. State 17 asks to retry, or
                        // state 12 ends the game once heroLives reaches 0. The same rule repeats
                        // after each movement branch below.
                        if(((Sprite)objects[0]).y > screenHeight)
                        {
                            forceMove = false;
                            gameState = 17;
                            heroLives--;
                            if(heroLives <= 0)
                            {
                                gameState = 12;
                            }
                        }
                        // scrollDown and scrollUp follow the sign of jumpVelocity. scrollDown is set
                        // while it is positive and still rising, and scrollUp is set while it is 0
                        // or less. At exactly 8 neither is changed.
                        if(jumpVelocity < 8
                            && jumpVelocity > 0)
                        {
                            jumpVelocity++;
                            scrollDown = true;
                            scrollUp = false;
                        }
                        else if(jumpVelocity <= 0)
                        {
                            jumpVelocity++;
                            scrollDown = false;
                            scrollUp = true;
                        }
                        checkBaseTileCollision();
                    }


                    // This is the same jump step as the heroPose 45 case, applied when heroPose is
                    // 107.
                    if(((Sprite)objects[0]).heroPose == 107)
                    {
                        if(exitReached)
                        {
                            collided = true;
                        }
                        if(((Sprite)objects[0]).y < 76
                            && !ridingRock || forceMove
                            || jumpVelocity <= 0)
                        {
                            ((Sprite)objects[0]).y += jumpVelocity;
                            if(direction == 1
                                && objects[0].x < screenWidth - 33
                                && !blockedRight)
                            {
                                scrollRight = true;
                                scrollLeft = false;
                                objects[0].x += 5;
                            }
                            else if(objects[0].x > 3
                                && direction == -1
                                && !blockedLeft)
                            {
                                scrollRight = false;
                                scrollLeft = true;
                                objects[0].x -= 5;
                            }
                        }
                        else if(((Sprite)objects[0]).y > 76)
                        {
                            ((Sprite)objects[0]).y = 76;
                        }
                        if(((Sprite)objects[0]).y > screenHeight)
                        {
                            forceMove = false;
                            gameState = 17;
                            heroLives--;
                            if(heroLives <= 0)
                            {
                                gameState = 12;
                            }
                        }
                        if(jumpVelocity < 8
                            && jumpVelocity > 0)
                        {
                            jumpVelocity++;
                            scrollDown = true;
                            scrollUp = false;
                        }
                        else if(jumpVelocity <= 0)
                        {
                            jumpVelocity++;
                            scrollDown = false;
                            scrollUp = true;
                        }
                        checkBaseTileCollision();
                    }


                    // In this mode jumpVelocity keeps rising to 8 even while positive. updatePlayer
                    // runs only while the timer is positive. Right steps of 4 px stop at posX 90
                    // rather than at the screen edge, and each step sets timer to 3.
                    if(inAir)
                    {
                        if(fireCooldown)
                        {
                            fireCooldown = false;
                        }
                        if(((Sprite)objects[0]).y < 76
                            && !ridingRock || forceMove
                            || jumpVelocity <= 0)
                        {
                            ((Sprite)objects[0]).y += jumpVelocity;
                            if(driftingRight
                                && !blockedRight)
                            {
                                scrollRight = true;
                                if(objects[0].x < 90)
                                {
                                    objects[0].x += 4;
                                    timer = 3;
                                }
                            }
                            if(movingLeft
                                && !blockedLeft)
                            {
                                scrollLeft = true;
                                // A frameCount of -1 is non-zero, which keeps the directionChanged
                                // test below open for the 'R' move.
                                frameCount = -1;
                                if(objects[0].x > 3)
                                {
                                    objects[0].x -= 4;
                                    timer = 3;
                                }
                            }
                        }
                        else if(((Sprite)objects[0]).y > 76)
                        {
                            ((Sprite)objects[0]).y = 76;
                        }
                        if(((Sprite)objects[0]).y > screenHeight)
                        {
                            forceMove = false;
                            gameState = 17;
                            heroLives--;
                            if(heroLives <= 0)
                            {
                                gameState = 12;
                            }
                        }
                        if(jumpVelocity < 8)
                        {
                            jumpVelocity++;
                        }
                        if(jumpVelocity > 0)
                        {
                            checkBaseTileCollision();
                            scrollDown = true;
                            scrollUp = false;
                        }
                        else
                        {
                            scrollDown = false;
                            scrollUp = true;
                        }
                    }

                    // Vertical movement in autoplay levels
                    if(autoPlay)
                    {
                        // In autoPlay levels the player moves 3 px per frame vertically. It stays
                        // between y 0 and screenHeight - frameHeight - 28, which leaves 28 px
                        // under the sprite.
                        if(movingUp && ((Sprite)objects[0]).y > 0)
                        {
                            ((Sprite)objects[0]).y -= 3;
                        }
                        if(movingDown && ((Sprite)objects[0]).y < screenHeight - ((Sprite)objects[0]).halfHeight - 28)
                        {
                            ((Sprite)objects[0]).y += 3;
                        }
                    }

                    if(onVerticalRope)
                    {
                        // Moving up or down while onVerticalRope clears both blocked flags, so only the
                        // next collision pass can block sideways movement again.
                        if(movingUp)
                        {
                            ((Sprite)objects[0]).y -= 3;
                            blockedLeft = false;
                            blockedRight = false;
                        }
                        if(movingDown)
                        {
                            blockedLeft = false;
                            blockedRight = false;
                            ((Sprite)objects[0]).y += 3;
                        }
                        // While leapingRight is set, the vertical step comes from leapVelocity, which
                        // grows by one after the move up to 10. So the fall speeds up by one px
                        // per frame. Clearing inAir afterwards keeps the inAir
                        // branch above from also moving the player next frame.
                        if(leapingRight)
                        {
                            if(((Sprite)objects[0]).y < 76
                                && !ridingRock || forceMove)
                            {
                                ((Sprite)objects[0]).y += leapVelocity;
                                if(!blockedRight
                                    && !blockedLeft
                                    && leapVelocity < 12)
                                {
                                    scrollRight = true;
                                    scrollLeft = false;
                                    objects[0].x += 3;
                                }
                                else if(ropeMovingRight
                                    && !blockedRight)
                                {
                                    scrollRight = true;
                                    scrollLeft = false;
                                    objects[0].x += 3;
                                }
                                else if(ropeMovingLeft
                                    && !blockedLeft)
                                {
                                    scrollRight = false;
                                    scrollLeft = true;
                                    objects[0].x -= 3;
                                }
                            }
                            else if(((Sprite)objects[0]).y > 76)
                            {
                                ((Sprite)objects[0]).y = 76;
                            }
                            if(((Sprite)objects[0]).y > screenHeight)
                            {
                                forceMove = false;
                                gameState = 17;
                                heroLives--;
                                if(heroLives <= 0)
                                {
                                    gameState = 12;
                                }
                            }
                            checkBaseTileCollision();
                            blockedLeft = false;

                            if(leapVelocity < 10)
                            {
                                leapVelocity++;
                            }
                            scrollDown = true;
                            inAir = false;
                        }
                        // This branch mirrors the leapingRight one but raises leapVelocity before moving
                        // and caps it at 8. Its default drift is 3 px to the left, and it never
                        // goes left past posX 10.
                        if(leapingLeft)
                        {
                            if(leapVelocity < 8)
                            {
                                leapVelocity++;
                            }
                            if(((Sprite)objects[0]).y < 76
                                && !ridingRock || forceMove)
                            {
                                ((Sprite)objects[0]).y += leapVelocity;
                                if(!blockedLeft
                                    && !blockedRight
                                    && leapVelocity < 12
                                    && objects[0].x > 10)
                                {
                                    scrollRight = false;
                                    scrollLeft = true;
                                    objects[0].x -= 3;
                                }
                                else if(ropeMovingLeft
                                    && !blockedLeft && objects[0].x > 10)
                                {
                                    scrollRight = false;
                                    scrollLeft = true;
                                    objects[0].x -= 3;
                                }
                                else if(ropeMovingRight
                                    && !blockedRight)
                                {
                                    scrollRight = true;
                                    scrollLeft = false;
                                    objects[0].x += 3;
                                }
                            }
                            else if(((Sprite)objects[0]).y > 76)
                            {
                                ((Sprite)objects[0]).y = 76;
                            }
                            if(((Sprite)objects[0]).y > screenHeight)
                            {
                                forceMove = false;
                                gameState = 17;
                                heroLives--;
                                if(heroLives <= 0)
                                {
                                    gameState = 12;
                                }
                            }

                            checkBaseTileCollision();

                            scrollDown = true;
                            inAir = false;
                        }
                    }
                    // In state 13 directionChanged is cleared, so the 'R' move below is never
                    // chosen during the shutter.
                    if(gameState == 13)
                    {
                        directionChanged = false;
                    }
                    if(!collided
                        && (((Sprite)objects[0]).heroPose != 9
                        && ((Sprite)objects[0]).heroPose != 7)
                        && !autoPlay)
                    {
                        updateFalling();
                    }
                    else if(((Sprite)objects[0]).heroPose == 1)
                    {
                        movePlayer(1, 'W', 0);
                    }
                    else if(directionChanged
                        && frameCount != 0
                        && ((Sprite)objects[0]).heroPose != 45
                        && ((Sprite)objects[0]).heroPose != 104
                        && ((Sprite)objects[0]).heroPose != 107
                        && ((Sprite)objects[0]).heroPose != 3
                        && ((Sprite)objects[0]).heroPose != 44)
                    {
                        movePlayer(3, 'R', 0);
                    }
                    else if (((Sprite)objects[0]).heroPose == 102
                        || ((Sprite)objects[0]).heroPose == 104
                        || ridingMat
                        || autoPlay)
                    {
                        // cameraStepX and cameraStepY are written by the tile checks on mats further
                        // down in this method. movePlayer here therefore always uses the values
                        // found in the previous frame.
                        movePlayer(cameraStepX, 'M', cameraStepY);
                    }

                    // Level backgrounds, drawn twice side by side to scroll
                    if(level == 5)
                    {                        
                        // The backdrop loads only while backdropImage is null. The field is
                        // static, so it must be set back to null for another level's file to be
                        // used.
                        if (backdropImage == null)
                        {
                            backdropImage = Image.createImage("/L8BG.png");
                        }
                        // bgScroll is kept between -screenWidth and 0, and the image is drawn
                        // twice side by side to cover the screen. With a 128-px screen, -40 draws
                        // at -40 and 88. Below -128 the value wraps to 0, and above 0 it wraps to
                        // -128.
                        if(bgScroll < -screenWidth)
                        {
                            bgScroll = 0;
                        }
                        else if(bgScroll > 0)
                        {
                            bgScroll = -screenWidth;
                        }

                        backBuffer.drawImage(backdropImage, bgScroll,0,0);
                        backBuffer.drawImage(backdropImage, (bgScroll + screenWidth),0, 0);

                    }
                    else if(level == 1)
                    {
                        if (backdropImage == null)
                        {
                            backdropImage = Image.createImage("/L7BG.png");
                        }
                        if(bgScroll < -screenWidth)
                        {
                            bgScroll = 0;
                        }
                        else if(bgScroll > 0)
                        {
                            bgScroll = -screenWidth;
                        }

                        backBuffer.drawImage(backdropImage, bgScroll,0,0);
                        backBuffer.drawImage(backdropImage, (bgScroll + screenWidth),0, 0);

                    }
                    else if(level == 6)
                    {
                        if (backdropImage == null)
                        {
                            backdropImage = Image.createImage("/L4BG.png");
                        }


                        // On level 6 each offset is moved back by one screen width once it passes
                        // -screenWidth. -130 becomes -2 on a 128-px screen. Positive offsets are
                        // not wrapped here.
                        if(bgScroll < -screenWidth)
                        {
                            bgScroll+=screenWidth;

                        }
                        if(bgOffsetC < -screenWidth)
                        {
                            bgOffsetC+=screenWidth;

                        }
                        if(bgOffsetA < -screenWidth)
                        {
                            bgOffsetA+=screenWidth;

                        }
                        if(bgOffsetB < -screenWidth)
                        {
                            bgOffsetB+=screenWidth;

                        }

                        // cameraStepX is raised to at least 9 + cameraX * 10 / worldWidth. The
                        // multiplication happens before the integer division, so cameraX 320 in a
                        // worldWidth of 640 gives 9 + 3200 / 640 = 14. worldWidth must be non-zero
                        // here. A zero throws ArithmeticException, and the catch below ends the
                        // frame early.
                        if(cameraStepX < (9+cameraX * 10/worldWidth))
                        {
                            cameraStepX = (9+cameraX * 10/worldWidth);

                        }

                        backBuffer.drawImage(backdropImage, bgScroll,0,0);
                        backBuffer.drawImage(backdropImage, (bgScroll + screenWidth),0, 0);

                        //Waves..

                        drawImageRegion(backBuffer, (-10 + (27 * cameraX)/worldWidth)-27, 60, spriteSheet, (playerDirection - 1) * 33, 0, 33, 81);

                        // playerDirection cycles 1, 2, 3 and picks the 33-px-wide wave frame at x
                        // 0, 33 or 66 of spriteSheet. The wave is drawn with the value from before
                        // this step. Its x runs from -10 - 27 = -37 at cameraX 0 to -10 at the
                        // right end of the world.
                        playerDirection +=1;

                        if(playerDirection > 3)
                        {
                            playerDirection = 1;
                        }



                        // The 128-px strips come from rows 82 (17 high) and 100 (18 high) of
                        // spriteSheet. Each strip is drawn twice beside itself, at the top and at
                        // 27, 22 and 15 px above the bottom. Each pair scrolls with its own
                        // offset.
                        drawImageRegion(backBuffer, bgOffsetA, 0, spriteSheet, 0, 82, 128, 17);
                        drawImageRegion(backBuffer, (bgOffsetA + screenWidth),0, spriteSheet, 0, 82, 128, 17);

                        drawImageRegion(backBuffer, bgOffsetC, screenHeight-27, spriteSheet, 0, 100, 128, 18);
                        drawImageRegion(backBuffer, (bgOffsetC + screenWidth),screenHeight-27, spriteSheet, 0, 100, 128, 18);

                        drawImageRegion(backBuffer, bgOffsetA, screenHeight-22, spriteSheet, 0, 100, 128, 18);
                        drawImageRegion(backBuffer, (bgOffsetA + screenWidth),screenHeight-22, spriteSheet, 0, 100, 128, 18);

                        drawImageRegion(backBuffer, bgOffsetB, screenHeight-15, spriteSheet, 0, 100, 128, 18);
                        drawImageRegion(backBuffer, (bgOffsetB + screenWidth),screenHeight-15, spriteSheet, 0, 100, 128, 18);



                    }
                    else if(level == 4)
                    {
                        if (backdropImage == null)
                        {
                            backdropImage = Image.createImage("/L4BG.png");
                        }

                        if(bgScroll < -screenWidth)
                        {
                            bgScroll = 0;
                        }
                        else if(bgScroll > 0)
                        {
                            bgScroll = -screenWidth;
                        }

                        backBuffer.drawImage(backdropImage, bgScroll,0,0);
                        backBuffer.drawImage(backdropImage, (bgScroll + screenWidth),0, 0);

                    }
                    else if(level == 3)
                    {
                        if (backdropImage == null)
                        {
                            backdropImage = Image.createImage("/L3BG.png");
                        }

                        if(bgScroll < -screenWidth)
                        {
                            bgScroll = 0;
                        }
                        else if(bgScroll > 0)
                        {
                            bgScroll = -screenWidth;
                        }

                        backBuffer.drawImage(backdropImage, bgScroll,0,0);
                        backBuffer.drawImage(backdropImage, (bgScroll + screenWidth),0, 0);

                    }

                    // The map is drawn again after the backdrop so tiles cover it. Draw order sets
                    // depth: backdrop, map and tile layers, sprite lists, enemies, bosses, the
                    // player, object tiles, then the HUD on top.
                    getViewPort(levelRows, cols, tileWidth, tileHeight, false);

                    drawTiles(backBuffer, tileWidth, tileHeight);
                    drawLevelTiles(backBuffer, tileWidth, tileHeight);

                    // Each Hero2 list gets three passes: draw, tile collision, then removal of
                    // finished entries. Every element must be a Hero2. Anything else throws
                    // ClassCastException and cuts the frame short through the catch below.
                    for(int i = 0; i < sprites.size(); i++)
                    {

                        currentSprite = (HeroSprite)sprites.elementAt(i);
                        if(!currentSprite.inactive)
                        {
                            currentSprite.draw2(backBuffer);

                        }
                    }



                    for(int i = 0; i < sprites.size(); i++)
                    {
                        currentSprite = (HeroSprite)sprites.elementAt(i);

                        if(!currentSprite.inactive)
                        {

                            // Only the visible tile window is scanned, rows startRow to endRow - 1
                            // and columns startCol to endCol - 1. A tile's screen position is its
                            // index times the tile size minus the camera. Column 5 with 16-px
                            // tiles and cameraX 40 gives x 40.
                            for(int y = startRow; y < endRow; y++)
                            {
                                for(int x = startCol; x < endCol; x++)
                                {
                                    tileScreenX = (x * tileWidth) - cameraX; // Current tile position x
                                    tileScreenY = (y * tileHeight) - cameraY; // Current tile position y

                                    // Level 8 uses the same solid set minus '1' and '2', so
                                    // sprites pass through those two tiles there.
                                    if(level != 8)
                                    {
                                        // Collision Check
                                        switch(tileMap[y][x])
                                        {
                                            case '!':
                                            case '"':
                                            case '#':
                                            case '$':
                                            case '1':
                                            case '2':
                                            case '3':
                                            case '4':
                                            case '5':
                                            case '6':
                                            case '7':
                                            case '8':
                                            case '9':
                                            case 'G':
                                            case 'I':
                                            case 'O':
                                            case 'Q':
                                            case '[':
                                            case 'f':
                                            case 'u':
                                            case '{':
                                            case '~':

                                                // Two spans overlap if the sprite's left edge lies
                                                // inside the tile, or the tile's left edge lies
                                                // inside the sprite. The sprite's right end is
                                                // inclusive horizontally, but the bottom ends are
                                                // exclusive. For example, a 16-px tile at x 40 and a
                                                // sprite at x 50 overlap.
                                                if((currentSprite.x >= tileScreenX
                                                    && currentSprite.x < tileScreenX + tileWidth)
                                                    || (tileScreenX >= currentSprite.x
                                                    && tileScreenX <= currentSprite.x + ((Sprite)currentSprite).halfWidth))
                                                {
                                                    if((((Sprite)currentSprite).y >= tileScreenY
                                                        && ((Sprite)currentSprite).y < tileScreenY + tileHeight)
                                                        || (tileScreenY >= ((Sprite)currentSprite).y
                                                        && tileScreenY < ((Sprite)currentSprite).y + ((Sprite)currentSprite).halfHeight))
                                                    {

                                                        currentSprite.strikeDone = true;
                                                    }
                                                }
                                                break;
                                        }
                                        // Collision Check
                                    }
                                    else
                                    {
                                        // Collision Check
                                        switch(tileMap[y][x])
                                        {
                                            case '!':
                                            case '"':
                                            case '#':
                                            case '$':
                                            case '3':
                                            case '4':
                                            case '5':
                                            case '6':
                                            case '7':
                                            case '8':
                                            case '9':
                                            case 'G':
                                            case 'I':
                                            case 'O':
                                            case 'Q':
                                            case '[':
                                            case 'f':
                                            case 'u':
                                            case '{':
                                            case '~':

                                                if((currentSprite.x >= tileScreenX
                                                    && currentSprite.x < tileScreenX + tileWidth)
                                                    || (tileScreenX >= currentSprite.x
                                                    && tileScreenX <= currentSprite.x + ((Sprite)currentSprite).halfWidth))
                                                {
                                                    if((((Sprite)currentSprite).y >= tileScreenY
                                                        && ((Sprite)currentSprite).y < tileScreenY + tileHeight)
                                                        || (tileScreenY >= ((Sprite)currentSprite).y
                                                        && tileScreenY < ((Sprite)currentSprite).y + ((Sprite)currentSprite).halfHeight))
                                                    {

                                                        currentSprite.strikeDone = true;
                                                    }
                                                }
                                                break;
                                        }
                                        // Collision Check
                                    }

                                }
                            }
                        }
                    }
                    // Cleanup the sprites, get rid of those that are done
                    for(int i = 0; i < sprites.size(); i++)
                    {
                        currentSprite = (HeroSprite)sprites.elementAt(i);
                        if(currentSprite.inactive)
                        {
                            sprites.removeElement(currentSprite);
                        }
                    }



                    for(int i = 0; i < bullets.size(); i++)
                    {
                        currentSprite = (HeroSprite)bullets.elementAt(i);

                        if(!currentSprite.inactive)
                        {
                            currentSprite.draw2(backBuffer);
                        }
                    }

                    for(int i = 0; i < coins3.size(); i++)
                    {
                        currentSprite = (HeroSprite)coins3.elementAt(i);

                        if(!currentSprite.inactive)
                        {
                            currentSprite.draw2(backBuffer);
                        }
                    }



                    for(int i = 0; i < bullets.size(); i++)
                    {
                        currentSprite = (HeroSprite)bullets.elementAt(i);

                        if(!currentSprite.inactive)
                        {

                            for(int y = startRow; y < endRow; y++)
                            {
                                for(int x = startCol; x < endCol; x++)
                                {
                                    tileScreenX = (x * tileWidth) - cameraX; // Current tile position x
                                    tileScreenY = (y * tileHeight) - cameraY; // Current tile position y

                                    // Collision Check
                                    switch(tileMap[y][x])
                                    {
                                        // Bullets treat ':' as solid, which the other lists do
                                        // not.
                                        case '!':
                                        case '1':
                                        case '2':
                                        case '3':
                                        case '4':
                                        case '5':
                                        case ':':
                                        case 'G':
                                        case 'I':
                                        case 'O':
                                        case 'Q':
                                        case '[':
                                        case 'f':
                                        case 'u':
                                        case '{':
                                        case '~':

                                            if((currentSprite.x >= tileScreenX
                                                && currentSprite.x < tileScreenX + tileWidth)
                                                || (tileScreenX >= currentSprite.x
                                                && tileScreenX <= currentSprite.x + ((Sprite)currentSprite).halfWidth))
                                            {
                                                if((((Sprite)currentSprite).y >= tileScreenY
                                                    && ((Sprite)currentSprite).y < tileScreenY + tileHeight)
                                                    || (tileScreenY >= ((Sprite)currentSprite).y
                                                    && tileScreenY < ((Sprite)currentSprite).y + ((Sprite)currentSprite).halfHeight))
                                                {

                                                    currentSprite.jumpDone = true; // Bullet has landed
                                                }
                                            }
                                            break;
                                    }
                                    // Collision Check
                                }
                            }
                        }
                    }
                    // Cleanup the sprites, get rid of those that are done
                    for(int i = 0; i < bullets.size(); i++)
                    {
                        currentSprite = (HeroSprite)bullets.elementAt(i);
                        if(currentSprite.inactive)
                        {
                            bullets.removeElement(currentSprite);
                        }
                    }

                    for(int i = 0; i < pickupList.size(); i++)
                    {
                        currentSprite = (HeroSprite)pickupList.elementAt(i);

                        if(!currentSprite.inactive)
                        {
                            currentSprite.draw2(backBuffer);

                            // Touching the player costs a life
                            if(direction == 1)
                            {
                                if(overlaps(currentSprite.x - 8, ((Sprite)currentSprite).y - 3, 10, 15, objects[0].x + 5, ((Sprite)objects[0]).y + 5, ((Sprite)objects[0]).halfWidth, ((Sprite)objects[0]).halfHeight))
                                {
                                    gameState = 17;
                                    heroLives--;
                                    if(heroLives <= 0)
                                    {
                                        gameState = 12;
                                    }
                                }
                            }
                            
                            else
                            {
                                if(overlaps(currentSprite.x - 8, ((Sprite)currentSprite).y - 3, 15, 15, objects[0].x - 2, ((Sprite)objects[0]).y + 5, ((Sprite)objects[0]).halfWidth, ((Sprite)objects[0]).halfHeight))
                                {
                                    gameState = 17;
                                    heroLives--;
                                    if(heroLives <= 0)
                                    {
                                        gameState = 12;
                                    }
                                }
                            }
                        }
                    }



                    for(int i = 0; i < pickupList.size(); i++)
                    {
                        currentSprite = (HeroSprite)pickupList.elementAt(i);
                        if(!currentSprite.inactive)
                        {

                            for(int y = startRow; y < endRow; y++)
                            {
                                for(int x = startCol; x < endCol; x++)
                                {
                                    tileScreenX = (x * tileWidth) - cameraX; // Current tile position x
                                    tileScreenY = (y * tileHeight) - cameraY; // Current tile position y

                                    // Collision Check
                                    switch(tileMap[y][x])
                                    {
                                        case '#':
                                        case '$':
                                        case '6':
                                        case '7':
                                        case '8':
                                        case '9':
                                        case 'O':
                                        case 'Q':

                                            // The surface of tiles 'Q', '#', '6' and '8' sits 4 px
                                            // lower than the tile's top.
                                            if(tileMap[y][x] == 'Q' ||
                                                tileMap[y][x] == '#' ||
                                                tileMap[y][x] == '6' ||
                                                tileMap[y][x] == '8')
                                            {
                                                tileScreenY += 4;
                                            }
                                            // The horizontal catch zone reaches from half a tile
                                            // left of the tile to its right edge. For a 16-px tile
                                            // at x 32, posX + 2 must lie in 24..48.
                                            if((currentSprite.x + 2 >= tileScreenX - tileWidth / 2
                                                && currentSprite.x + 2 <= tileScreenX + tileWidth))
                                            {
                                                // If the sprite's bottom is within 8 px below the
                                                // surface, it is snapped so its top sits 31 px above
                                                // the surface, and its velocities are set for the
                                                // slide.
                                                if((((Sprite)currentSprite).y + ((Sprite)currentSprite).halfHeight) >= tileScreenY
                                                    && (((Sprite)currentSprite).y + ((Sprite)currentSprite).halfHeight) <= (tileScreenY + 8))
                                                {

                                                    ((Sprite)currentSprite).y = tileScreenY - 31;
                                                    ((Sprite)currentSprite).velY = 2;
                                                    ((Sprite)currentSprite).velX = 2;
                                                }
                                            }
                                            break;


                                        case '.':
                                        case 'c':

                                            if((currentSprite.x + 2 >= tileScreenX - tileWidth / 2
                                                && currentSprite.x + 2 <= tileScreenX + tileWidth))
                                            {
                                                // These tiles change velocity only when y + 31 is
                                                // within 5 px of the tile top. They never move the
                                                // sprite.
                                                if((((Sprite)currentSprite).y + 31) >= tileScreenY
                                                    && (((Sprite)currentSprite).y + 31) <= (tileScreenY + 5))
                                                {
                                                    ((Sprite)currentSprite).velY = 3;
                                                    ((Sprite)currentSprite).velX = 1;
                                                }
                                            }
                                            break;


                                        case '2':
                                        case 'G':

                                            if((currentSprite.x + 2 >= tileScreenX - tileWidth / 2
                                                && currentSprite.x + 2 <= tileScreenX + tileWidth))
                                            {
                                                // These tiles test y + 40 against the tile top but
                                                // snap to 31 px above it, so the sprite is lifted 9
                                                // px when it lands.
                                                if((((Sprite)currentSprite).y + 40) >= tileScreenY
                                                    && (((Sprite)currentSprite).y + 40) <= (tileScreenY + 5))
                                                {
                                                    ((Sprite)currentSprite).y = tileScreenY - 31;
                                                    ((Sprite)currentSprite).velY = 0;
                                                    ((Sprite)currentSprite).velX = 4;
                                                }
                                            }
                                            break;

                                    }
                                    // Collision Check
                                }
                            }
                        }
                    }


                    // Cleanup the sprites, get rid of those that are done
                    for(int i = 0; i < pickupList.size(); i++)
                    {
                        currentSprite = (HeroSprite)pickupList.elementAt(i);
                        if(currentSprite.inactive)
                        {
                            pickupList.removeElement(currentSprite);
                        }
                    }

                    for(int i = 0; i < items3.size(); i++)
                    {
                        currentSprite = (HeroSprite)items3.elementAt(i);

                        if(!currentSprite.inactive)
                        {
                            currentSprite.draw2(backBuffer);
                        }
                    }


                    // Player landing on top of an item
                    for(int i = 0; i < items3.size(); i++)
                    {
                        currentSprite = (HeroSprite)items3.elementAt(i);

                        if(!currentSprite.inactive)
                        {
                            // The player lands on an item when the x of its feet is within the
                            // same half-tile tolerance and its bottom is at most 5 px below the
                            // item's top.
                            if((objects[0].x + 2 >= currentSprite.x - tileWidth / 2 && objects[0].x + 2 <= currentSprite.x + tileWidth) && ((((Sprite)objects[0]).y + ((Sprite)objects[0]).halfHeight) >= ((Sprite)currentSprite).y && (((Sprite)objects[0]).y + ((Sprite)objects[0]).halfHeight) <= (((Sprite)currentSprite).y + 5)))
                            {
                                // An item counts as solid only after its tickCount exceeds 3.
                                // Until then the player gets heroPose 44 and collided is cleared.
                                if(currentSprite.tickCount > 3)
                                {
                                    // Landing ends every movement mode at once. All movement and
                                    // attack flags are cleared and both timers are zeroed, so no
                                    // jump or fall step carries on from the item.
                                    exitReached = false;
                                    ((Sprite)objects[0]).y = ((Sprite)currentSprite).y - ((Sprite)objects[0]).halfHeight;
                                    collided = true;
                                    inAir = false;
                                    driftingRight = false;
                                    movingLeft = false;
                                    leapingRight = false;
                                    leapingLeft = false;
                                    onHorizontalRope = false;
                                    attacking = false;
                                    movingUp = false;
                                    movingDown = false;
                                    scrollDown = false;
                                    jumpVelocity = 0;
                                    leapVelocity = 0;
                                    // heroPose and poseTick are reset unless heroPose is 100 or 101,
                                    // which keep their value on landing.
                                    if(((Sprite)objects[0]).heroPose != 100 && ((Sprite)objects[0]).heroPose != 101)
                                    {
                                        if(((Sprite)objects[0]).heroPose != 3)
                                        {
                                            if(hurt)
                                            {
                                            }
                                        }

                                        ((Sprite)objects[0]).heroPose = 0;
                                        objects[0].poseTick = 1;
                                    }
                                    onVerticalRope = false;
                                }
                                else
                                {
                                    ((Sprite)objects[0]).heroPose = 44;

                                    collided = false;
                                }
                            }
                        }
                    }
                    // Cleanup the sprites, get rid of those that are done
                    for(int i = 0; i < items3.size(); i++)
                    {
                        currentSprite = (HeroSprite)items3.elementAt(i);
                        if(currentSprite.inactive)
                        {
                            items3.removeElement(currentSprite);
                        }
                    }

                    // Render
                    for(int i = 0; i < mats.size(); i++)
                    {
                        currentSprite = (HeroSprite)mats.elementAt(i);
                        if(!currentSprite.inactive)
                        {
                            checkMatCollision(currentSprite.x, ((Sprite)currentSprite).y);
                            currentSprite.draw2(backBuffer);
                        }
                    }

                    if(ridingMat)
                    {
                        for(int i = 0; i < mats.size(); i++)
                        {
                            currentSprite = (HeroSprite)mats.elementAt(i);
                            if(!currentSprite.inactive)
                            {

                                for(int y = startRow; y < endRow; y++)
                                {
                                    for(int x = startCol; x < endCol; x++)
                                    {
                                        tileScreenX = (x * tileWidth) - cameraX; // Current tile position x
                                        tileScreenY = (y * tileHeight) - cameraY; // Current tile position y

                                        // Collision Check
                                        switch(levelMap[y][x])
                                        {
                                            case '$':
                                                if(overlaps(currentSprite.x, ((Sprite)currentSprite).y,40,50,tileScreenX, tileScreenY,tileWidth,tileHeight))
                                                {
                                                    if(level == 3)
                                                    {
                                                        cameraStepX = 4;
                                                        cameraStepY = 0;
                                                    }
                                                    else
                                                    {
                                                        cameraStepX = -4;
                                                        cameraStepY = 0;
                                                    }
                                                }
                                                break;

                                            case '%':
                                                if(overlaps(currentSprite.x, ((Sprite)currentSprite).y,40,50,tileScreenX, tileScreenY,tileWidth,tileHeight))
                                                {
                                                    cameraStepX = -4;
                                                    cameraStepY = -1;
                                                }
                                                break;

                                            case ':':
                                                if(overlaps(currentSprite.x, ((Sprite)currentSprite).y,40,50,tileScreenX, tileScreenY,tileWidth,tileHeight))
                                                {
                                                    if(level == 4)
                                                    {
                                                        cameraStepX = 4;
                                                        cameraStepY = 0;
                                                    }
                                                    else
                                                    {
                                                        cameraStepX = 4;
                                                        cameraStepY = -1;
                                                    }
                                                }
                                                break;

                                            case 'X':
                                                if(overlaps(currentSprite.x, ((Sprite)currentSprite).y,40,50,tileScreenX, tileScreenY,tileWidth,tileHeight))
                                                {
                                                    currentSprite.inactive = true;
                                                    ridingMat = false;
                                                    collided = false;
                                                }
                                                break;

                                            case 'x':
                                                if(overlaps(currentSprite.x, ((Sprite)currentSprite).y,40,50,tileScreenX, tileScreenY,tileWidth,tileHeight))
                                                {
                                                    cameraStepX = -4;
                                                    cameraStepY = 0;
                                                }
                                                break;

                                            case '~':
                                                if(overlaps(currentSprite.x, ((Sprite)currentSprite).y,40,50,tileScreenX, tileScreenY,tileWidth,tileHeight))
                                                {
                                                    if(level == 3)
                                                    {
                                                        cameraStepX = 0;
                                                        cameraStepY = 3;                                                    
                                                    }
                                                    else
                                                    {
                                                        cameraStepX = 4;
                                                        cameraStepY = 0;
                                                    }
                                                }
                                                break;

                                        }
                                        // Collision Check
                                    }
                                }
                            }
                        }
                    }
                    // Cleanup the sprites, get rid of those that are done
                    for(int i = 0; i < mats.size(); i++)
                    {
                        currentSprite = (HeroSprite)mats.elementAt(i);
                        if(currentSprite.inactive)
                        {
                            mats.removeElement(currentSprite);
                        }
                    }




                    for(int i = 0; i < jugglerKnives.size(); i++)
                    {
                        currentSprite = (HeroSprite)jugglerKnives.elementAt(i);

                        if(!currentSprite.inactive)
                        {
                            currentSprite.draw2(backBuffer);
                        }
                    }



                    for(int i = 0; i < jugglerKnives.size(); i++)
                    {
                        currentSprite = (HeroSprite)jugglerKnives.elementAt(i);
                        if(!currentSprite.inactive)
                        {

                            for(int y = startRow; y < endRow; y++)
                            {
                                for(int x = startCol; x < endCol; x++)
                                {
                                    tileScreenX = (x * tileWidth) - cameraX; // Current tile position x
                                    tileScreenY = (y * tileHeight) - cameraY; // Current tile position y

                                    // Collision Check
                                    switch(tileMap[y][x])
                                    {
                                        case 'G':
                                        case 'I':
                                        case 'O':
                                        case 'Q':
                                        case '[':
                                        case '_':
                                        case 'f':
                                        case 'u':
                                        case '{':

                                            if((currentSprite.x >= tileScreenX
                                                && currentSprite.x < tileScreenX + tileWidth)
                                                || (tileScreenX >= currentSprite.x
                                                && tileScreenX <= currentSprite.x + ((Sprite)currentSprite).halfWidth))
                                            {
                                                if((((Sprite)currentSprite).y >= tileScreenY
                                                    && ((Sprite)currentSprite).y < tileScreenY + tileHeight)
                                                    || (tileScreenY >= ((Sprite)currentSprite).y
                                                    && tileScreenY < ((Sprite)currentSprite).y + ((Sprite)currentSprite).halfHeight))
                                                {
                                                    currentSprite.castDone = true;
                                                }
                                            }
                                            break;
                                    }
                                    // Collision Check
                                }
                            }
                        }
                    }


                    // Cleanup the sprites, get rid of those that are done
                    for(int i = 0; i < jugglerKnives.size(); i++)
                    {
                        currentSprite = (HeroSprite)jugglerKnives.elementAt(i);
                        if(currentSprite.inactive)
                        {
                            jugglerKnives.removeElement(currentSprite);
                        }
                    }

                    for(int i = 0; i < throwerKnives.size(); i++)
                    {
                        currentSprite = (HeroSprite)throwerKnives.elementAt(i);

                        if(!currentSprite.inactive)
                        {
                            currentSprite.draw2(backBuffer);
                        }
                    }

                    for(int i = 0; i < throwerKnives.size(); i++)
                    {
                        currentSprite = (HeroSprite)throwerKnives.elementAt(i);

                        if(!currentSprite.inactive)
                        {

                            for(int y = startRow; y < endRow; y++)
                            {
                                for(int x = startCol; x < endCol; x++)
                                {
                                    tileScreenX = (x * tileWidth) - cameraX; // Current tile position x
                                    tileScreenY = (y * tileHeight) - cameraY; // Current tile position y

                                    // Collision Check
                                    switch(tileMap[y][x])
                                    {
                                        case 'G':
                                        case 'I':
                                        case 'O':
                                        case 'Q':
                                        case 'f':
                                        case 'u':

                                            if((currentSprite.x >= tileScreenX
                                                && currentSprite.x < tileScreenX + tileWidth)
                                                || (tileScreenX >= currentSprite.x
                                                && tileScreenX <= currentSprite.x + ((Sprite)currentSprite).halfWidth))
                                            {
                                                if((((Sprite)currentSprite).y >= tileScreenY
                                                    && ((Sprite)currentSprite).y < tileScreenY + tileHeight)
                                                    || (tileScreenY >= ((Sprite)currentSprite).y
                                                    && tileScreenY < ((Sprite)currentSprite).y + ((Sprite)currentSprite).halfHeight))
                                                {
                                                    currentSprite.slashDone = true;
                                                }
                                            }
                                            break;
                                    }
                                    // Collision Check
                                }
                            }
                        }
                    }
                    // Cleanup the sprites, get rid of those that are done
                    for(int i = 0; i < throwerKnives.size(); i++)
                    {
                        currentSprite = (HeroSprite)throwerKnives.elementAt(i);
                        if(currentSprite.inactive)
                        {
                            throwerKnives.removeElement(currentSprite);
                        }
                    }

                    for(int i = 0; i < effectList.size(); i++)
                    {
                        currentSprite = (HeroSprite)effectList.elementAt(i);

                        if(!currentSprite.inactive)
                        {
                            currentSprite.draw2(backBuffer);
                        }
                    }



                    for(int i = 0; i < effectList.size(); i++)
                    {
                        currentSprite = (HeroSprite)effectList.elementAt(i);
                        if(!currentSprite.inactive)
                        {

                            for(int y = startRow; y < endRow; y++)
                            {
                                for(int x = startCol; x < endCol; x++)
                                {
                                    tileScreenX = (x * tileWidth) - cameraX; // Current tile position x
                                    tileScreenY = (y * tileHeight) - cameraY; // Current tile position y

                                    // Collision Check
                                    switch(tileMap[y][x])
                                    {
                                        case '1':
                                        case '2':
                                        case '3':
                                        case '4':
                                        case '5':
                                        case 'G':
                                        case 'I':
                                        case 'O':
                                        case 'Q':
                                        case 'f':
                                        case 'u':

                                            if((currentSprite.x >= tileScreenX
                                                && currentSprite.x < tileScreenX + tileWidth)
                                                || (tileScreenX >= currentSprite.x
                                                && tileScreenX <= currentSprite.x + ((Sprite)currentSprite).halfWidth))
                                            {
                                                if((((Sprite)currentSprite).y >= tileScreenY
                                                    && ((Sprite)currentSprite).y < tileScreenY + tileHeight)
                                                    || (tileScreenY >= ((Sprite)currentSprite).y
                                                    && tileScreenY < ((Sprite)currentSprite).y + ((Sprite)currentSprite).halfHeight))
                                                {
                                                    currentSprite.fallDone = true;
                                                }
                                            }
                                            break;
                                    }
                                    // Collision Check
                                }
                            }
                        }
                    }
                    // Cleanup the sprites, get rid of those that are done
                    for(int i = 0; i < effectList.size(); i++)
                    {
                        currentSprite = (HeroSprite)effectList.elementAt(i);
                        if(currentSprite.inactive)
                        {
                            effectList.removeElement(currentSprite);
                        }
                    }


                    // Render Items 
                    for(int i = 0; i < droppedObjects.size(); i++)
                    {
                        currentSprite = (HeroSprite)droppedObjects.elementAt(i);

                        if(!currentSprite.inactive)
                        {
                            currentSprite.draw2(backBuffer);
                        }
                    }

                    // Render Items Collision
                    for(int i = 0; i < droppedObjects.size(); i++)
                    {
                        currentSprite = (HeroSprite)droppedObjects.elementAt(i);

                        if(!currentSprite.inactive)
                        {

                            for(int y = startRow; y < endRow; y++)
                            {
                                for(int x = startCol; x < endCol; x++)
                                {
                                    tileScreenX = (x * tileWidth) - cameraX; // Current tile position x
                                    tileScreenY = (y * tileHeight) - cameraY; // Current tile position y

                                    // Collision Check
                                    switch(tileMap[y][x])
                                    {
                                        case '"':
                                        case '1':
                                        case '2':
                                        case '3':
                                        case '4':
                                        case '5':
                                        case 'G':
                                        case 'I':
                                        case '[':
                                        case '_':
                                        case 'f':
                                        case 'u':
                                        case '{':

                                            if((currentSprite.x >= tileScreenX
                                                && currentSprite.x < tileScreenX + tileWidth)
                                                || (tileScreenX >= currentSprite.x
                                                && tileScreenX <= currentSprite.x + ((Sprite)currentSprite).halfWidth))
                                            {
                                                if((((Sprite)currentSprite).y >= tileScreenY
                                                    && ((Sprite)currentSprite).y < tileScreenY + tileHeight)
                                                    || (tileScreenY >= ((Sprite)currentSprite).y
                                                    && tileScreenY < ((Sprite)currentSprite).y + ((Sprite)currentSprite).halfHeight))
                                                {
                                                    currentSprite.finished = true;

                                                }
                                            }
                                            break;
                                    }
                                    // Collision Check
                                }
                            }
                        }
                    }

                    // Cleanup the sprites, get rid of those that are done
                    for(int i = 0; i < droppedObjects.size(); i++)
                    {
                        currentSprite = (HeroSprite)droppedObjects.elementAt(i);
                        if(currentSprite.inactive)
                        {
                            droppedObjects.removeElement(currentSprite);
                        }
                    }

                    // Render enemies first and bosses next; hit ones blink
                    for(int i = 0; i < 94; i++)
                    {
                        if(enemies[i] != null && !enemyDefeated[i])
                        {
                            // Enemies and bosses are drawn only from 60 px left of the screen to
                            // 40 px past its right edge. Anything further out stays in the arrays
                            // but is not drawn.
                            if(enemies[i].x < screenWidth + 40 && enemies[i].x > -60)
                            {
                                // All hit enemies and bosses share one blinkCounter. A hit one is
                                // skipped on odd counts and drawn on even counts. At 16 its hit
                                // flag clears and the counter restarts, so two enemies hit
                                // together finish their blink sooner. While checkPointReached is
                                // set, hit enemies are drawn steadily.
                                if(enemies[i].hit && !checkPointReached) // Death Blink
                                {
                                    blinkCounter++;
                                    if((blinkCounter % 2) != 0
                                        || blinkCounter >= 16)
                                    {
                                        if(blinkCounter >= 16)
                                        {
                                            enemies[i].hit = false;
                                            blinkCounter = 0;
                                        }
                                        continue;
                                    }
                                }
                                enemies[i].draw(backBuffer);
                            }
                        }
                    }

                    for(int i = 0; i < 78; i++)
                    {
                        if((items[i] != null) && !bossDefeated[i])
                        {
                            if(items[i].x < (screenWidth + 40) && items[i].x > (-60))
                            {
                                if(items[i].stunned) // Death Blink
                                {
                                    blinkCounter++;
                                    if((blinkCounter % 2) != 0 || blinkCounter >= 16)
                                    {
                                        if(blinkCounter >= 16)
                                        {
                                            items[i].stunned = false;
                                            blinkCounter = 0;
                                        }
                                        continue;
                                    }
                                }
                                items[i].draw(backBuffer);
                            }

                        }
                    }


                    // The player is drawn after the other objects so it stays in front.

                    if(hurt)
                    {
                        hurtTimer++;
                        if((hurtTimer % 2) != 0
                            || hurtTimer >= 10)
                        {
                            if(hurtTimer >= 10)
                            {
                                hurt = false; // Timer has expired
                                hurtTimer = 0; // and hence reset the timer.
                            }
                        }
                        else
                        {
                            objects[0].draw2(backBuffer);
                        }

                    }
                    else // show player object normally
                    {
                        objects[0].draw2(backBuffer);

                    }

                    drawObjectTiles(backBuffer, tileWidth, tileHeight);

                    // Sword strike: knock back the objects in front of the player

                    if(swordStrikeActive
                        && !enemyHit)
                    {
                        for(int j = 0; j < 94; j++) // Enemies
                        {
                            if(enemies[j] != null)
                            {
                                checkSwordCollision(j);

                            }
                        }


                        for(int j = 0; j < 78; j++) // Bosses
                        {

                            if((items[j] != null))
                            {
                                checkSwordCollision(j);
                            }
                        }

                        checkHeroCollisions();

                        for(int i = 0; i < jugglerKnives.size(); i++)
                        {
                            currentSprite = (HeroSprite)jugglerKnives.elementAt(i);
                            if(!currentSprite.inactive)
                            {
                                if(direction == 1)
                                {
                                    currentSprite.castDone = (overlaps(objects[0].x + ((Sprite)objects[0]).halfWidth, ((Sprite)objects[0]).y, 44, ((Sprite)objects[0]).halfHeight, currentSprite.x, ((Sprite)currentSprite).y, ((Sprite)currentSprite).halfWidth, ((Sprite)currentSprite).halfHeight));
                                }
                                else if(direction == -1)
                                {
                                    currentSprite.castDone = (overlaps(objects[0].x - 44, ((Sprite)objects[0]).y, 44, ((Sprite)objects[0]).halfHeight, currentSprite.x, ((Sprite)currentSprite).y, ((Sprite)currentSprite).halfWidth, ((Sprite)currentSprite).halfHeight));
                                }

                                // A struck object is sent back faster. speed 3 becomes 3 + 5 = 8
                                // and then -8, and drift 2 becomes 2 - 8 = -6 and then 6. turnedBack
                                // marks it as deflected, which is what lets the enemy checks below
                                // test it.
                                if(currentSprite.castDone)
                                {
                                    currentSprite.speed += 5;
                                    currentSprite.yVelocity -= 8;
                                    currentSprite.speed = -currentSprite.speed;
                                    currentSprite.yVelocity = -currentSprite.yVelocity;
                                    currentSprite.castDone = false;
                                    currentSprite.turnedBack = true;
                                    enemyHit = true;
                                }
                            }
                        }


                        for(int i = 0; i < bullets.size(); i++)
                        {
                            currentSprite = (HeroSprite)bullets.elementAt(i);
                            if(!currentSprite.inactive)
                            {
                                if(direction == 1)
                                {
                                    currentSprite.jumpDone = (overlaps(objects[0].x + ((Sprite)objects[0]).halfWidth, ((Sprite)objects[0]).y, 44, ((Sprite)objects[0]).halfHeight, currentSprite.x, ((Sprite)currentSprite).y, ((Sprite)currentSprite).halfWidth, ((Sprite)currentSprite).halfHeight));
                                }
                                else if(direction == -1)
                                {
                                    currentSprite.jumpDone = (overlaps(objects[0].x - 44, ((Sprite)objects[0]).y, 44, ((Sprite)objects[0]).halfHeight, currentSprite.x, ((Sprite)currentSprite).y, ((Sprite)currentSprite).halfWidth, ((Sprite)currentSprite).halfHeight));
                                }
                                // Bullets get the same reversal but with a smaller drift change of
                                // 3. Drift 2 becomes -1 and then 1.
                                if(currentSprite.jumpDone)
                                {
                                    currentSprite.speed += 5;
                                    currentSprite.yVelocity -= 3;
                                    currentSprite.speed = -currentSprite.speed;
                                    currentSprite.yVelocity = -currentSprite.yVelocity;
                                    currentSprite.jumpDone = false;
                                    currentSprite.turnedBack = true;
                                    enemyHit = true;
                                }
                            }
                        }

                        for(int i = 0; i < throwerKnives.size(); i++)
                        {
                            currentSprite = (HeroSprite)throwerKnives.elementAt(i);

                            if(!currentSprite.inactive)
                            {
                                if(direction == 1)
                                {
                                    currentSprite.slashDone = (overlaps(objects[0].x + ((Sprite)objects[0]).halfWidth, ((Sprite)objects[0]).y, 44, ((Sprite)objects[0]).halfHeight, currentSprite.x, ((Sprite)currentSprite).y, ((Sprite)currentSprite).halfWidth, ((Sprite)currentSprite).halfHeight));
                                }
                                else if(direction == -1)
                                {
                                    currentSprite.slashDone = (overlaps(objects[0].x - 44, ((Sprite)objects[0]).y, 44, ((Sprite)objects[0]).halfHeight, currentSprite.x, ((Sprite)currentSprite).y, ((Sprite)currentSprite).halfWidth, ((Sprite)currentSprite).halfHeight));
                                }
                                if(currentSprite.slashDone)
                                {
                                    currentSprite.speed += 5;
                                    currentSprite.yVelocity -= 8;
                                    // Send the object back the way it came
                                    currentSprite.speed = -currentSprite.speed;
                                    currentSprite.yVelocity = -currentSprite.yVelocity;
                                    currentSprite.slashDone = false;

                                    currentSprite.turnedBack = true;
                                    enemyHit = true;
                                }
                            }
                        }
                    }



                    // Per object initiated / triggered actions

                    if(coins3.size() > 0)
                    {
                        for(int i = 0; i < coins3.size(); i++)
                        {
                            currentSprite = (HeroSprite)coins3.elementAt(i);

                            for(int j = 0; j < 78; j++) // Boss Check
                            {

                                if(items[j] != null)
                                {
                                    checkBladeHit(currentSprite.x, ((Sprite)currentSprite).y);
                                }
                            }
                        }
                    }

                    if(sprites.size() > 0)
                    {
                        for(int i = 0; i < sprites.size(); i++)
                        {
                            currentSprite = (HeroSprite)sprites.elementAt(i);

                            for(int j = 0; j < 94; j++) // Enemy Check
                            {
                                if(enemies[j] != null)
                                {
                                    if(!enemies[j].inactive)
                                    {
                                        // These enemy indices are never tested against the sprites
                                        // list, whatever their position.
                                        if(j != 73 && j != 86 && j != 88 && j != 89 && j != 54 && j != 55 && j != 56 && j != 64)
                                        {
                                            currentSprite.inactive |= collideSprites(j, currentSprite.x, ((Sprite)currentSprite).y);
                                        }
                                    }

                                }
                            }


                            for(int j = 0; j < 78; j++)
                            {

                                // Boss index 34 is likewise never tested against the sprites list.
                                if((items[j] != null) && !items[j].inactive && j != 34)
                                {
                                    currentSprite.inactive |= collideSprites(j, currentSprite.x, ((Sprite)currentSprite).y);
                                }
                            }
                        }
                    }

                    for(int i = 0; i < jugglerKnives.size(); i++)
                    {
                        currentSprite = (HeroSprite)jugglerKnives.elementAt(i);
                        for(int j = 0; j < 94; j++) // Enemy Check
                        {
                            if((enemies[j] != null) && !currentSprite.inactive)
                            {
                                // Only deflected (turnedBack) objects are tested against enemies here.
                                // Objects still on their first flight pass through enemies in this
                                // check.
                                if(currentSprite.turnedBack)
                                {
                                    currentSprite.inactive = checkKnifeCollision(j, currentSprite.x, ((Sprite)currentSprite).y);
                                }
                            }
                        }
                    }


                    for(int i = 0; i < bullets.size(); i++)
                    {
                        currentSprite = (HeroSprite)bullets.elementAt(i);
                        for(int j = 0; j < 94; j++) // Enemy Check
                        {
                            if((enemies[j] != null) && !currentSprite.inactive)
                            {
                                if(currentSprite.turnedBack)
                                {
                                    currentSprite.inactive = checkKnifeCollision(j, currentSprite.x, ((Sprite)currentSprite).y);
                                }
                            }
                        }
                    }


                    for(int i = 0; i < throwerKnives.size(); i++)
                    {
                        currentSprite = (HeroSprite)throwerKnives.elementAt(i);
                        for(int j = 0; j < 94; j++) // Enemy Check
                        {
                            if((enemies[j] != null) && !currentSprite.inactive)
                            {
                                if(currentSprite.turnedBack)
                                {
                                    currentSprite.inactive = checkKnifeCollision(j, currentSprite.x, ((Sprite)currentSprite).y);
                                }
                            }
                        }
                    }

                    if(bullets.size() > 0)
                    {
                        for(int i = 0; i < bullets.size(); i++)
                        {
                            currentSprite = (HeroSprite)bullets.elementAt(i);

                            for(int j = 0; j < 94; j++) // Enemy Check
                            {
                                if(enemies[j] != null)
                                {
                                    currentSprite.inactive = checkKnifeHit(currentSprite.x, ((Sprite)currentSprite).y);
                                }
                            }
                        }
                    }

                    if(jugglerKnives.size() > 0)
                    {
                        for(int i = 0; i < jugglerKnives.size(); i++)
                        {
                            currentSprite = (HeroSprite)jugglerKnives.elementAt(i);

                            for(int j = 0; j < 94; j++) // Enemy Check
                            {
                                if(enemies[j] != null)
                                {
                                    currentSprite.inactive = checkKnifeHit(currentSprite.x, ((Sprite)currentSprite).y);
                                }
                            }
                        }
                    }

                    if(throwerKnives.size() > 0)
                    {
                        for(int i = 0; i < throwerKnives.size(); i++)
                        {
                            currentSprite = (HeroSprite)throwerKnives.elementAt(i);

                            for(int j = 0; j < 94; j++) // Enemy Check
                            {
                                if(enemies[j] != null)
                                {
                                    currentSprite.inactive = checkKnifeHit(currentSprite.x, ((Sprite)currentSprite).y);
                                }
                            }
                        }
                    }

                    if(effectList.size() > 0)
                    {
                        for(int i = 0; i < effectList.size(); i++)
                        {
                            currentSprite = (HeroSprite)effectList.elementAt(i);

                            for(int j = 0; j < 94; j++) // Enemy Check
                            {
                                if(enemies[j] != null)
                                {
                                    currentSprite.inactive = checkFireHit(currentSprite.x, ((Sprite)currentSprite).y);
                                }
                            }
                        }
                    }

                    if(droppedObjects.size() > 0)
                    {
                        for(int i = 0; i < droppedObjects.size(); i++)
                        {
                            currentSprite = (HeroSprite)droppedObjects.elementAt(i);

                            for(int j = 0; j < 94; j++) // Enemy Check
                            {
                                if(enemies[j] != null)
                                {
                                    currentSprite.inactive = checkFishBallHit(currentSprite.x, ((Sprite)currentSprite).y);
                                }
                            }
                        }
                    }


                    // HUD
                    if(autoFire && applesLeft != 0)
                    {
                        drawImageRegion(backBuffer, 10, 18, allObjectsImage, 25, 3, 6, 6);
                        drawWrappedText(applesLeft + "", backBuffer, 2, 25, 15);
                    }
                    else
                    {
                        drawImageRegion(backBuffer, 10, 18, allObjectsImage, 31, 0, 10, 10);
                        autoFire = false;
                    }
                    // score and coins are drawn only once they are above zero.
                    if(score > 0)
                    {
                        drawWrappedText(score + "", backBuffer, 2, 95, 15);
                    }
                    if(coins > 0)
                    {
                        drawWrappedText(coins + "", backBuffer, 2, 110, 3);
                        drawImageRegion(backBuffer, 95, 5, allObjectsImage, 8, 1, 8, 9);
                    }

                    drawImageRegion(backBuffer, 3, screenHeight - 15, allObjectsImage, 0, 10, 13, 15);
                    drawWrappedText(heroLives + "", backBuffer, 2, 20, screenHeight - 13);

                    // The energy bar blinks when energy is low
                    if(heroEnergy <= 10)
                    {
                        if(blinking)
                        {
                            blinking = false;
                        }
                        else
                        {
                            blinkTimer++;
                            if(blinkTimer >= 10)
                            {
                                blinkTimer = 0;
                                blinking = true;
                            }
                        }
                    }
                    else if(blinking)
                    {
                        blinking = false;
                    }

                    // Running out of energy costs a life the same way as falling off the screen.
                    if(heroEnergy <= 0)
                    {
                        gameState = 17;
                        heroLives--;
                        if(heroLives <= 0)
                        {
                            gameState = 12;
                        }
                    }

                    if(!blinking)
                    {
                        // The fill strip is enemyEnergy / 2 pixels wide. The starting value of 110
                        // gives 55 px, which matches the 55-px frame drawn over it. For example,
                        // 40 energy gives a 20-px fill.
                        drawRegionStrip(backBuffer, 0, 5, chiragImage, 0, 7, heroEnergy / 2, 7);
                        drawRegionStrip(backBuffer, 0, 5, chiragImage, 0, 0, 55, 7);
                    }

                    drawWrappedText("MENU", backBuffer, 2, screenWidth - 33, screenHeight - 12);

                    // State 13 draws the play field as normal and then the shutter over it.
                    // showMessage runs only on a frame where showShutter returns true.
                    if(gameState == 13)
                    {
                        if(showShutter(backBuffer))
                        {
                            showMessage();
                        }

                        drawWrappedText("OK", backBuffer, 2, screenWidth - 15, screenHeight - 14);
                    }

                    break;


                // Loading advances one step per frame, and resetLevel is called on each of those
                // frames. The bar is drawn before the step, so it grows by a tenth of the screen
                // per frame. Normally there are twelve frames, for loadProgress 0 to 11.
                case 10: // Load map

                    System.gc();
                    backBuffer.setColor(0);
                    backBuffer.fillRect(0, 0, screenWidth, screenHeight);
                    // Only levels 1 and 5 show a title while loading. Other levels show just the
                    // bar.
                    switch(level)
                    {
                        case 1:

                            drawWrappedText("THE ROYAL GARDEN", backBuffer, 2, 10, ((screenHeight / 2) - 6));
                            break;


                        case 5:
                            drawWrappedText("VIZIER'S EMPIRE", backBuffer, 2, 14, ((screenHeight / 2) - 6));

                            break;
                    }
                    // Loading bar
                    backBuffer.setColor(56 + 4, 60 + 5, 64 + 4);
                    backBuffer.fillRect(0, screenHeight - 30, screenWidth, 3);
                    backBuffer.setColor(242 + 13, 211 - 29, 0);
                    backBuffer.fillRect(0, screenHeight - 30, (screenWidth * loadProgress) / 10, 3);
                    resetLevel();

                    loadProgress++;
                    // With inMenu set, loading ends once loadProgress reaches 6. It jumps to 12,
                    // so only six calls to resetLevel are made, and inMenu is cleared for the next
                    // load.
                    if(inMenu)
                    {
                        if(loadProgress == 6)
                        {
                            loadProgress = 12;
                            inMenu = false;

                        }
                    }
                    // When loading finishes, loadProgress is reset for the next load, play starts
                    // in state 4 and both time-stamps are zeroed.
                    if(loadProgress > 11)
                    {
                        loadProgress = 0;
                        drawingMenu = true;
                        gameState = 4;
                        splashStart = 0;
                        lastTime = 0;
                        System.gc();
                    }
                    break;

                case 11: // Level complete

                    backBuffer.setColor(0);
                    backBuffer.fillRect(0, 0, screenWidth, screenHeight);

                    drawWrappedText("LEVEL COMPLETE", backBuffer, 2, 20, (screenHeight / 2) - 7);


                    if(canSave)
                    {
                        drawWrappedText("SAVE", backBuffer, 2, 1, screenHeight - 15);
                    }

                    drawWrappedText("OK", backBuffer, 2, screenWidth - 15, screenHeight - 15);
                    break;

                case 12: // Game Over

                    backBuffer.setColor(0);
                    backBuffer.fillRect(0, 0, screenWidth, screenHeight);
                    drawWrappedText("GAME OVER", backBuffer, 1, 30, (screenHeight / 2) - 7);

                    drawWrappedText("OK", backBuffer, 2, screenWidth - 15, screenHeight - 12);
                    break;


                case 14: // Game won

                    backBuffer.setColor(0);
                    backBuffer.fillRect(0, 0, screenWidth, screenHeight);
                    drawWrappedText("YOU WIN", backBuffer, 1, 38, (screenHeight / 2) - 7);

                    drawWrappedText("OK", backBuffer, 2, screenWidth - 15, screenHeight - 12);
                    break;

                case 17: // A life was lost

                    backBuffer.setColor(0);
                    backBuffer.fillRect(0, 0, screenWidth, screenHeight);
                    drawWrappedText("TRY AGAIN", backBuffer, 1, 30, (screenHeight / 2) - 7);

                    drawWrappedText("YES", backBuffer, 2, 1, screenHeight - 12);
                    drawWrappedText("NO", backBuffer, 2, screenWidth - 15, screenHeight - 12);
                    break;

                default:
                    break;
            }

            rendered = true;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // Finally draw the 'Back Buffer' onto the main display
        g.drawImage(backImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        return rendered;
    }

    /**
     * Always returns 1. It resets campaign values such as level, lives and score, which
     * resetAllVariables does not touch.
     */
    private int resetNewGameValues() {
        try {
            level = 1;
            applesLeft = 10;
            coins = 0;
            score = 0;
            heroLives = 3;
            gemCount = 0;
            canSave = false;
            heroEnergy = 110;
            inAir = false;
            onHorizontalRope = false;
            attacking = false;
            onVerticalRope = false;
            driftingRight = false;
        } catch (Exception e) {
            System.out.println("err in setNewGameValues " + e);
        }
        return 1;
    }

    private void resetAllVariables() {
        try {
            heroEnergy = 110;
            frameCount = 0;
            gemCount = 0;
            scrollLeft = false;
            scrollRight = false;
            forceMove = false;
            rodeRock = false;
            scrollUp = false;
            autoPlay = false;
            autoFire = false;
            gotKey = false;
            cameraStepX = 0;
            cameraStepY = 0;
            scrollDown = false;
            bossActive = false;
            converted = false;
            // Left true here; step 10 clears it to false.
            collided = true;
            ridingMat = false;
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
            if (jugglerKnives != null) {
                jugglerKnives.removeAllElements();
                jugglerKnives = null;
            }
            if (throwerKnives != null) {
                throwerKnives.removeAllElements();
                throwerKnives = null;
            }
            if (effectList != null) {
                effectList.removeAllElements();
                effectList = null;
            }
            if (droppedObjects != null) {
                droppedObjects.removeAllElements();
                droppedObjects = null;
            }
            if (items3 != null) {
                items3.removeAllElements();
                items3 = null;
            }
            if (mats != null) {
                mats.removeAllElements();
                mats = null;
            }
            // Lists are emptied and replaced, so afterwards they are empty rather than null and
            // callers can use them without a null check.
            sprites = new Vector();
            bullets = new Vector();
            jugglerKnives = new Vector();
            throwerKnives = new Vector();
            effectList = new Vector();
            droppedObjects = new Vector();
            items3 = new Vector();
            coins3 = new Vector();
            pickupList = new Vector();
            mats = new Vector();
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
                        Critter.spriteImages = new Image[10];
                        // The vizier's apple hit (slot 6) and the rock that Enemy reads as critterImages[8]
                        Critter.critterImages = Critter.spriteImages;
                        Critter.spriteImages[6] = Image.createImage("/appleHit.png");
                        Critter.spriteImages[8] = Image.createImage("/rock.png");
                        switch (level) {
                            default:
                                break;
                            case 1:
                                // Load parrot sprite sheet for level 1
                                Critter.spriteImages[4] = Image.createImage("/enemy_parrot.png");
                                break;
                            case 5:
                                // Load Jaffer + parrot sprite sheets for level 5
                                Critter.spriteImages[0] = Image.createImage("/jaffer.png");
                                Critter.spriteImages[4] = Image.createImage("/enemy_parrot.png");
                                Critter.spriteImages[9] = Image.createImage("/level_8.png");
                                break;
                        }
                    } catch (Exception e) {
                        System.out.println("Error in Jaffer initResources : " + e.toString());
                    }
                    break;
                case 2:
                    HeroView.loadImages();
                    break;

                case 3:
                    try {
                        Enemy.spriteImages = new Image[27];
                        Enemy.spriteImages[10] = Image.createImage("/enemy_bat.png");
                        switch (level) {
                            default:
                                break;
                            case 1:
                                Enemy.spriteImages[0] = Image.createImage("/enemy_JugglingKnife.png");
                                Enemy.spriteImages[1] = Image.createImage("/enemy_RotatedSword.png");
                                Enemy.spriteImages[3] = Image.createImage("/enemy_Throwknife.png");
                                Enemy.spriteImages[4] = Image.createImage("/enemy_DieAnimation.png");
                                Enemy.spriteImages[20] = Image.createImage("/appleAnimation.png");
                                Enemy.spriteImages[25] = Image.createImage("/garden.png");
                                Enemy.spriteImages[15] = Image.createImage("/enemy_ghost.png");
                                break;
                            case 5:
                                Enemy.spriteImages[0] = Image.createImage("/enemy_JugglingKnife.png");
                                Enemy.spriteImages[1] = Image.createImage("/enemy_RotatedSword.png");
                                Enemy.spriteImages[3] = Image.createImage("/enemy_Throwknife.png");
                                Enemy.spriteImages[4] = Image.createImage("/enemy_DieAnimation.png");
                                Enemy.spriteImages[8] = Image.createImage("/enemy_hit_pendulum.png");
                                Enemy.spriteImages[20] = Image.createImage("/appleAnimation.png");
                                break;
                        }
                    } catch (Exception e) {
                        System.out.println("Error in Enemy initResources : " + e.toString());
                    }
                    break;
                case 4:
                    try {
                        HeroSprite.images = new Image[14];
                        // The array was just re-created, so the null test is always true and only
                        // the level 6 check decides.
                        if (HeroSprite.images[7] == null && level != 6) {
                            HeroSprite.images[7] = Image.createImage("/knifeCollision.png");
                        }
                        switch (level) {
                            default:
                                break;
                            case 1:
                                // Load apple, knife, parrot, and garden objects for level 1
                                HeroSprite.images[0] = Image.createImage("/apple.png");
                                HeroSprite.images[1] = Image.createImage("/knife.png");
                                HeroSprite.images[11] = Image.createImage("/enemy_parrot.png");
                                HeroSprite.images[12] = Image.createImage("/garden.png");
                                break;
                            case 5:
                                HeroSprite.images[0] = Image.createImage("/apple.png");
                                HeroSprite.images[1] = Image.createImage("/knife.png");
                                HeroSprite.images[5] = Image.createImage("/mat.png");
                                HeroSprite.images[11] = Image.createImage("/enemy_parrot.png");
                                HeroSprite.images[13] = Image.createImage("/level_8.png");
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
                    objects[0] = player = new HeroView(40, 60, 12, 27, 1, false, screenWidth, screenHeight, this);

                    // Initialize enemy items
                    items = new Critter[78];

                    // Reset movement
                    objects[0].setVelocity(0, 0);

                    direction = 1;
                    helpTextIndex = 0;

                    // Level 6 draws the hero at double scale with a 103 pixel x offset and starts
                    // in autoPlay at frame 9.
                    if (level != 6) {
                        ((Sprite) objects[0]).heroPose = 0;
                        objects[0].poseTick = 1;

                    } else {
                        ((Sprite) objects[0]).heroPose = 103;
                        objects[0].poseTick = 2;

                        autoPlay = true;
                        cameraStepX = 9;
                        cameraStepY = 0;
                    }

                    // Reset misc flags
                    checkPointIndex = 0;
                    jumpVelocity = 0;
                    inAir = false;
                    onHorizontalRope = false;
                    attacking = false;
                    onVerticalRope = false;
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
                            ((Sprite) objects[0]).x = 65;
                            ((Sprite) objects[0]).y = screenHeight - groundOffset - 75;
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
                                        objects[0].x = 28;
                                        ((Sprite) objects[0]).y =
                                                screenHeight - groundOffset - 27 - 20;

                                        // Clear spawn point
                                        levelMap[row][col] = '.';
                                        // Both copies are cleared so a later scan does not find
                                        // the spawn again.
                                        levelGridBackup[row][col] = '.';

                                        // Calculate camera position
                                        scrollCamera(
                                                tileX - objects[0].x,
                                                (tileY - ((Sprite) objects[0]).y) - 4);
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
            // At most one object is added to mats by this method; another is added only after
            // the list has been emptied.
            if (mats.size() > 0) {
                return;
            }

            // Fire ball only if hero is to the right of the spawn point
            if (objects[0].x > levelX) {
                // Added only while the hero's posX is greater than the spawn x.
                mats.addElement(new HeroSprite(levelX, levelY, 61, 61, 1, false, (byte) 7, 0, 0, this));
            }
        } catch (Exception e) {
            System.out.println("Error  handlingFireBall: " + e.toString());
        }
    }

    private void handleEnemyPot(int levelX, int levelY, char itemType) {
        try {
            // The slot is itemType - '!', so '!' (33) maps to 0 and '~' (126) to 93, which fills
            // all 94 slots; any other character indexes outside the array.
            if (enemies[(itemType - '!')] == null || enemies[(itemType - '!')].inactive) {
                enemies[(itemType - '!')] =
                        new Enemy(levelX, levelY, 15, 42, -1, false,
                                screenWidth, screenHeight, itemType, (byte) 123, this);
            }

            int enemyX = enemies[(itemType - '!')].x;

            // An enemy more than 20 pixels past either screen edge is marked finished, so the next
            // call for this slot builds a fresh one.
            if (enemyX >= screenWidth + 20 || enemyX <= -20) {
                enemies[(itemType - '!')].inactive = true;
                return;
            }

            // A live enemy is left alone. The lines below run only when the slot still reads
            // finished at this point; they move it back to the spawn point and reactivate it.
            if (!enemies[(itemType - '!')].inactive) {
                return;
            }

            enemies[(itemType - '!')].setPosition(levelX, levelY);
            enemies[(itemType - '!')].inactive = false;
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

    // Tests the player sprite against the visible tiles of both map layers.
    private int checkCollision() {
        try {
            // Only the visible window from startRow/startCol up to, but not including,
            // endRow/endCol is scanned. These bounds must lie inside both maps.
            for (int row = this.startRow; row < endRow; row++) {
                for (int col = this.startCol; col < endCol; col++) {
                    // Example: col 10, tileWidth 16, cameraX 100 gives screen x 60.
                    this.tileScreenX = col * tileWidth - cameraX;
                    this.tileScreenY = row * tileHeight - this.cameraY;

                    // levelMap is checked first with break, then tileMap for the same cell. A
                    // levelMap hit therefore never prevents the tileMap test.
                    switch (levelMap[row][col]) {
                        case '"':
                            // Fires only when the cell is more than 40 px from both side edges and
                            // in the lower half of the screen. With screenWidth 240 that is x from
                            // 41 to 199. While screenWidth is 0 the test can never pass.
                            if (this.tileScreenX < screenWidth - 40 && this.tileScreenX > 40 && this.tileScreenY > screenHeight / 2 && this.tileScreenY < screenHeight) {
                                deathCounter = 0;
                                gameState = 13;
                                // Clearing the cell makes the state change happen once per level
                                // map.
                                levelMap[row][col] = '.';
                            }
                            break;

                        case '#':
                            if (direction == 1) {
                                // When facing right (direction 1) the 11x17 box starts 5 px
                                // further left.
                                if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX - 5, this.tileScreenY, 11, 17)) {
                                    // The previous checkpoint is removed before this cell is
                                    // marked '&'. The new marker stops the cell matching '#'
                                    // again.
                                    removePreviousCheckPoint();
                                    levelMap[row][col] = '&';
                                }
                            } else if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX, this.tileScreenY, 11, 17)) {
                                removePreviousCheckPoint();
                                levelMap[row][col] = '&';
                            }
                            break;

                        case 'M':
                            // The fall test runs before any damage check, whatever the overlap
                            // result.
                            checkFallCollision(this.tileScreenX, this.tileScreenY, levelMap[row][col]);

                            if (direction == 1) {
                                // Spike damage is one energy point per call while overlapping, and
                                // heroEnergy has no lower bound here. heroPose 4, 45 and 2 skip this
                                // branch. heroPose 100, 101, 1, 15 and 16 take damage but keep their
                                // state; any other state becomes 3.
                                if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight + 2, this.tileScreenX, this.tileScreenY - 3, 28, 8) && this.objects[0].heroPose != 4 && this.objects[0].heroPose != 45 && this.objects[0].heroPose != 2) {
                                    if (this.objects[0].heroPose != 100 && this.objects[0].heroPose != 101 && this.objects[0].heroPose != 1 && this.objects[0].heroPose != 15 && this.objects[0].heroPose != 16) {
                                        this.objects[0].heroPose = 3;
                                    }

                                    this.hurt = true;
                                    this.heroEnergy--;
                                } else if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight + 2, this.tileScreenX + 5, this.tileScreenY - 3, 28, 8) && level != 1) {
                                    this.hurt = true;
                                    this.heroEnergy--;
                                } else if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight + 2, this.tileScreenX + 25, this.tileScreenY, 28, 8) && this.objects[0].heroPose == 4) {
                                }
                            } else if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight + 2, this.tileScreenX, this.tileScreenY, 28, 8) && this.objects[0].heroPose != 4 && this.objects[0].heroPose != 45 && this.objects[0].heroPose != 2) {
                                if (this.objects[0].heroPose != 100 && this.objects[0].heroPose != 101 && this.objects[0].heroPose != 1 && this.objects[0].heroPose != 15 && this.objects[0].heroPose != 16) {
                                    this.objects[0].heroPose = 3;
                                }

                                this.hurt = true;
                                this.heroEnergy--;
                            } else if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight + 2, this.tileScreenX, this.tileScreenY, 28, 8) && level != 1) {
                                this.hurt = true;
                                this.heroEnergy--;
                            } else if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight + 2, this.tileScreenX, this.tileScreenY, 28, 8) && this.objects[0].heroPose == 4) {
                            }
                            break;

                        case 'd':
                        case 'e':
                        case 'k':
                        case 'l':
                            if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX + this.objects[0].halfWidth, this.tileScreenY, 15, 16)) {
                                this.collided = true;
                            }
                            break;
                    }

                    // Each case ends with continue, which moves on to the next column just as
                    // break would.
                    switch (tileMap[row][col]) {
                        case '!':
                            // Only on level 3, while facing left and before forceMove is set.
                            // Setting forceMove makes this fire once until it is cleared
                            // elsewhere.
                            if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX, this.tileScreenY, 14, 56) && direction == -1 && !this.forceMove) {
                                switch (level) {
                                    case 3:
                                        this.collided = true;
                                        this.forceMove = true;
                                }
                            }
                            continue;

                        case '"':
                            switch (level) {
                                case 4:
                                    // Level 4 uses 42 px wide boxes. The right-blocking box is
                                    // tested first, so when both overlap only blockedRight is set.
                                    if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX - 14, this.tileScreenY, 42, 56)) {
                                        // This method only ever sets blockedLeft and blockedRight
                                        // to true; it never clears them.
                                        this.blockedRight = true;
                                    } else if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX + 14, this.tileScreenY, 42, 56)) {
                                        this.blockedLeft = true;
                                    }
                                    break;
                                default:
                                    if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX - 14, this.tileScreenY, 10, 56)) {
                                        this.blockedRight = true;
                                    } else if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX + 10, this.tileScreenY, 14, 56)) {
                                        this.blockedLeft = true;
                                    }
                                    break;
                            }
                            continue;

                        case '#':
                        case '$':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                        case 'O':
                        case 'Q':
                            // Exit-group tiles are skipped after exitReached if inAir is
                            // set or heroPose is 45.
                            if (!this.exitReached || this.exitReached && !this.inAir && this.objects[0].heroPose != 45) {
                                checkLandingCollision(this.tileScreenX, this.tileScreenY, tileMap[row][col]);
                            }
                            continue;
                        case ')':
                            if (level == 1) {
                            }
                            continue;
                        case '*':

                            int x = tileScreenX, y = tileScreenY;
                            int col1 = col, row1 = row;
                            char exitTile = tileMap[row1][col1];

                            {
                                try {
                                    // This is an inline overlap test using the full tile size. The
                                    // right edge is inclusive on x but exclusive on y.
                                    if ((objects[0].x >= x && objects[0].x < x + tileWidth || x >= objects[0].x && x <= objects[0].x + objects[0].halfWidth) && (objects[0].y >= y && objects[0].y < y + tileHeight || y >= objects[0].y && y < objects[0].y + objects[0].halfHeight)) {
                                        switch (exitTile)
                                        {
                                            case '*': {
                                                // Without the key from an 'S' pickup, touching the
                                                // exit does nothing.
                                                if (level == 5 && level == 6 || !gotKey)
                                                    break;

                                                // Entering state 11 also enables saving.
                                                gameState = 11;
                                                canSave = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                catch (Exception e) {
                                    // Exceptions here are printed and swallowed, so a fault in the
                                    // exit test never reaches the outer catch that calls
                                    // exitGame(true).
                                    System.out.println("Err in exitTileCollision :" + e);
                                }
                            }
                            continue;
                        case '+':
                            if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX, this.tileScreenY, 12, 12)) {
                                switch (tileMap[row][col]) {
                                    case '+':
                                        // The cell is cleared before the effect is applied, so
                                        // each pickup is collected once. The same holds for 'A',
                                        // 'N', 'R', 'S' and 'U'.
                                        tileMap[row][col] = '.';
                                        // Example: energy 30 becomes 80, but 60 becomes 110, not
                                        // 110 plus. At 50 or above the value is clamped to the 110
                                        // starting ceiling.
                                        if (this.heroEnergy < 50) {
                                            this.heroEnergy += 50;
                                        } else {
                                            this.heroEnergy = 110;
                                        }

                                        this.score += 150;
                                    default:
                                }
                            }
                            continue;

                        case ',':
                        case '~':
                            if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight - 1, this.tileScreenX - 14, this.tileScreenY - 13, 14, 23)) {
                                this.blockedRight = true;
                            } else if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight - 1, this.tileScreenX + 9, this.tileScreenY - 13, 14, 23)) {
                                this.blockedLeft = true;
                            }
                            continue;

                        case '-':
                            if (direction == 1) {
                                // The player box is raised 8 px for this test. On contact the
                                // sprite snaps 2 px above the tile top, or 11 px below it on level
                                // 2.
                                if (overlaps(this.objects[0].x, this.objects[0].y - 8, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX, this.tileScreenY, this.tileWidth, this.tileHeight)) {
                                    this.objects[0].y = this.tileScreenY - 2;
                                    // Only the facing-right branch clears ridingMat.
                                    ridingMat = false;
                                    if (level == 2) {
                                        this.objects[0].y = this.tileScreenY + 11;
                                    }

                                    this.inAir = false;
                                    if (!this.onHorizontalRope) {
                                        // ropeTick is reset only on the first contact, while
                                        // onHorizontalRope is still false.
                                        this.objects[0].ropeTick = 1;
                                    }

                                    this.onHorizontalRope = true;
                                    this.canStrikeOnHorizontalRope = true;
                                    this.collided = true;
                                    // heroPose 11 and 12 are kept; any other state becomes 9.
                                    if (this.objects[0].heroPose != 11 && this.objects[0].heroPose != 12) {
                                        this.objects[0].heroPose = 9;
                                    }
                                }
                            } else if (overlaps(this.objects[0].x, this.objects[0].y - 8, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX, this.tileScreenY, this.tileWidth, this.tileHeight)) {
                                this.objects[0].y = this.tileScreenY - 2;
                                if (level == 2) {
                                    this.objects[0].y = this.tileScreenY + 11;
                                }

                                this.inAir = false;
                                if (!this.onHorizontalRope) {
                                    this.objects[0].ropeTick = 1;
                                }

                                this.onHorizontalRope = true;
                                this.collided = true;
                                this.canStrikeOnHorizontalRope = true;
                                if (this.objects[0].heroPose != 11 && this.objects[0].heroPose != 12) {
                                    this.objects[0].heroPose = 9;
                                }
                            }
                            continue;

                        case '0':
                        case '^':
                            // Only a player facing right reacts to these tiles.
                            if (direction == 1) {
                                if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX, this.tileScreenY, this.tileWidth, this.tileHeight)) {
                                    // While already in state 104 the vertical position is not
                                    // snapped again.
                                    if (this.objects[0].heroPose != 104) {
                                        this.objects[0].y = this.tileScreenY;
                                    }

                                    this.inAir = false;
                                    // heroPose becomes 104 only on the contact that sets attacking.
                                    if (!this.attacking) {
                                        this.objects[0].heroPose = 104;
                                    }

                                    this.attacking = true;
                                    this.collided = true;
                                    this.onVerticalRope = false;
                                    this.cameraStepX = 6;
                                    this.cameraStepY = 3;
                                }
                            }
                            continue;

                        case '1':
                        case '[':
                        case '{':
                            // Level 5 lets the player pass these tiles sideways, but falls are
                            // still checked.
                            if (level != 5) {
                                checkSideCollision(this.tileScreenX, this.tileScreenY, tileMap[row][col]);
                            }

                            checkFallCollision(this.tileScreenX, this.tileScreenY, tileMap[row][col]);
                            continue;

                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case 'G':
                        case 'f':
                        case 'u':
                            checkSideCollision(this.tileScreenX, this.tileScreenY, tileMap[row][col]);
                            checkFallCollision(this.tileScreenX, this.tileScreenY, tileMap[row][col]);
                            continue;
                        // Only levels 1, 2 and 4 block at this tile; on other levels it has no
                        // effect here.
                        case ':':
                            switch (level) {
                                case 1:
                                case 2:
                                    if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight - 1, this.tileScreenX - 14, this.tileScreenY - 12, 14, 26)) {
                                        this.blockedRight = true;
                                    } else if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight - 1, this.tileScreenX + 3, this.tileScreenY - 12, 14, 26)) {
                                        this.blockedLeft = true;
                                    }
                                    break;
                                case 4:
                                    if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX - 14, this.tileScreenY - 10, 14, 24)) {
                                        this.blockedRight = true;
                                    } else if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX + 14, this.tileScreenY - 10, 14, 24)) {
                                        this.blockedLeft = true;
                                    }
                                    break;
                            }
                            continue;
                        case 'A':
                            // The player box is widened 7 px to the right for this pickup.
                            if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth + 7, this.objects[0].halfHeight, this.tileScreenX, this.tileScreenY, 7, 8)) {
                                tileMap[row][col] = '.';
                                // This counter has no upper bound, unlike heroLives.
                                ++this.applesLeft;
                            }
                            continue;

                        case 'I':
                            // This tile is solid only while active is false.
                            if (!this.active) {
                                checkFallCollision(this.tileScreenX, this.tileScreenY, tileMap[row][col]);
                            }
                            continue;

                        case 'N':
                            if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX, this.tileScreenY, 20, 20)) {
                                switch (tileMap[row][col]) {
                                    case 'N':
                                        tileMap[row][col] = '.';
                                        // heroLives only grows while below 9, so pickups never raise
                                        // it past 9.
                                        if (this.heroLives < 9) {
                                            ++this.heroLives;
                                        }

                                        this.score += 150;
                                    default:
                                }
                            }
                            continue;

                        case 'R':
                            if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX, this.tileScreenY, 12, 13)) {
                                switch (tileMap[row][col]) {
                                    case 'R':
                                        tileMap[row][col] = '.';
                                        ++this.coins;
                                        this.score += 150;
                                    default:
                                }
                            }
                            continue;

                        case 'S':
                        case ']':
                            if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX, this.tileScreenY, 10, 13)) {
                                switch (tileMap[row][col]) {
                                    case 'S':
                                        tileMap[row][col] = '.';
                                        this.gotKey = true;
                                    default:
                                }
                            }
                            continue;

                        case 'U':
                            if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX, this.tileScreenY, 13, 12)) {
                                tileMap[row][col] = '.';
                                this.score += 250;
                                ++this.gemCount;
                            }
                            continue;

                        case 'X':
                            // This tests a 5 px strip starting 10 px below the sprite top, 3 px
                            // narrower than the frame. It applies only while not leapingRight and
                            // not in state 13 or 14.
                            if (overlaps(this.objects[0].x, this.objects[0].y + 10, this.objects[0].halfWidth - 3, 5, this.tileScreenX, this.tileScreenY, 4, 14) && !this.leapingRight && this.objects[0].heroPose != 13 && this.objects[0].heroPose != 14) {
                                this.jumpVelocity = 0;
                                // The sprite is snapped 8 px left of the tile, and all attack and
                                // jump flags are reset before entering state 7.
                                this.objects[0].x = this.tileScreenX - 8;
                                this.inAir = false;
                                this.onVerticalRope = true;
                                this.leapingLeft = this.leapingRight = false;
                                this.collided = true;
                                this.directionChanged = false;
                                this.canStrikeOnVerticalRope = true;
                                this.objects[0].heroPose = 7;
                            }
                            continue;

                        case 'Y':
                            if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, 5, this.tileScreenX, this.tileScreenY, 3, 2)) {
                                this.movingUp = false;
                            }
                            continue;

                        case 'Z':
                            // Applies only while onVerticalRope with a non-negative jumpVelocity. It
                            // clears collided rather than setting it.
                            if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, 8, this.tileScreenX, this.tileScreenY + 3, 4, 5) && this.jumpVelocity >= 0 && this.onVerticalRope) {
                                this.collided = false;
                                this.objects[0].heroPose = 44;
                            }
                            continue;

                        case '_':
                            if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX - 9, this.tileScreenY + 3, 14, 11)) {
                                this.blockedRight = true;
                            } else if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight, this.tileScreenX + 9, this.tileScreenY + 3, 14, 11)) {
                                this.blockedLeft = true;
                            }
                            checkFallCollision(this.tileScreenX, this.tileScreenY, tileMap[row][col]);
                            continue;

                        case 'c':
                            // The player box is extended 8 px downward. forceMove is set only on
                            // levels 1 to 5.
                            if (overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight + 8, this.tileScreenX, this.tileScreenY, this.tileWidth, this.tileHeight)) {
                                switch (level) {
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                        this.forceMove = true;
                                }
                            }
                            continue;

                        case 'j':
                            // Both blocking boxes apply on level 1 only.
                            if (level == 1 && overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight - 3, this.tileScreenX - 14, this.tileScreenY - 10, 14, 20)) {
                                this.blockedRight = true;
                            } else if (level == 1 && overlaps(this.objects[0].x, this.objects[0].y, this.objects[0].halfWidth, this.objects[0].halfHeight - 3, this.tileScreenX + 9, this.tileScreenY - 10, 14, 20)) {
                                this.blockedLeft = true;
                            }
                    }
                }
            }
        } catch (Exception e) {
            new StringBuffer().append("Error in CheckCollision : ").append(e.toString()).toString();
            exitGame(true);
            e.printStackTrace();
        }

        // The result is always 1, so callers learn nothing from it.
        return 1;
    }

    /**
     * Resolves solid and hazard tiles by cell through handleTileAt, which receives the column and
     * row as well as the screen position. Exceptions end the game without a stack trace.
     */
    public final void checkBaseTileCollision() {
        try {
            for (int row = this.startRow; row < endRow; row++) {
                for (int col = this.startCol; col < endCol; col++) {
                    this.tileScreenX = col * tileWidth - cameraX;
                    this.tileScreenY = row * tileHeight - this.cameraY;

                    // Only 'M' and 'f' to 'i' in levelMap get cell handling. Other levelMap tiles
                    // are handled only in checkCollision.
                    switch (levelMap[row][col]) {
                        case 'M':
                            checkFloorCollision(this.tileScreenX, this.tileScreenY, col, row, levelMap[row][col]);
                            break;

                        case 'f':
                        case 'g':
                        case 'h':
                        case 'i':
                            checkFloorCollision(this.tileScreenX, this.tileScreenY, col, row, levelMap[row][col]);
                            break;
                    }

                    switch (tileMap[row][col]) {
                        case '#':
                        case '$':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                        case 'O':
                        case 'Q':
                            // Unlike the same group in checkCollision, handling is skipped here
                            // only when exitReached, inAir and heroPose == 45 all hold. In
                            // checkCollision either inAir or heroPose 45 alone is enough to
                            // skip it.
                            if (!this.exitReached || this.exitReached && (!this.inAir || this.objects[0].heroPose != 45)) {
                                checkLandingCollision(this.tileScreenX, this.tileScreenY, tileMap[row][col]);
                            }
                            continue;
                        case '[':
                        case '_':
                        case 'u':
                        case '{':
                            checkFloorCollision(this.tileScreenX, this.tileScreenY, col, row, tileMap[row][col]);
                            continue;
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case 'G':
                        case 'f':
                            checkFloorCollision(this.tileScreenX, this.tileScreenY, col, row, tileMap[row][col]);
                            continue;
                        // Matches checkCollision: 'I' is handled only while active is false.
                        case 'I':
                            if (!this.active) {
                                checkFloorCollision(this.tileScreenX, this.tileScreenY, col, row, tileMap[row][col]);
                            }
                    }
                }
            }

        } catch (Exception e) {
            new StringBuffer().append("Error in checkBaseTileCollision : ").append(e.toString()).toString();
            exitGame(true);
        }
    }

	private void checkFloorCollision(int tileX, int tileY, int dataX, int dataY, char T) {
		try {
			 // The sprite's foot point (posY + frameHeight + 3) must lie within 8 px below the
			 // tile top. Its posX + 2 must fall between half a tile left of tileX and 2 px short
			 // of the tile's right edge. With tileWidth 16 and tileX 32 that range is 24 to 46.
			 if ((objects[0].x + 2) >= (tileX - (tileWidth / 2)) && (objects[0].x + 2) <= ((tileX + tileWidth) - 2) && (objects[0].y + objects[0].halfHeight + 3) >= tileY && (objects[0].y + objects[0].halfHeight + 3) <= (tileY + 8)) {
				
    			switch (T) {
					case '[':	case '{':	case 'u':	case 'i':	case 'g':	case '3':
					case '4':	case '5':	case 'I':	case 'G':	case 'f':	case 'h':
					
					case 'M':   case '1':   case '2':   case '_':

                        exitReached = false;
						// Snaps the sprite's feet onto the tile top.
						objects[0].y = tileY - objects[0].halfHeight;
                        // On level 2, landing with heroPose 7 shifts the sprite 20 px right before
                        // heroPose is reset below.
                        if (level == 2 && objects[0].heroPose == 7) {
                            objects[0].x += 20;
                        }
						collided = true;
						inAir = false;
						movingLeft = false;				
						driftingRight = false;
						leapingRight  = false;
						leapingLeft = false;
						onHorizontalRope = false;
						movingUp = false;
						movingDown = false;
						scrollDown = false;
						// Only the 'I' tile sets active and restarts deathFrame.
						if (T == 'I') {
							active = true;
							deathFrame = 0;
						}
						jumpVelocity = 0;
						leapVelocity = 0;
						if (objects[0].heroPose != 3 || hurt) {
						}					
						objects[0].heroPose = 0;
						objects[0].poseTick = 1;
						// Standing on a rock enemy: the player is carried by it
						if (levelMap[dataY][dataX] == 'f' || T == 'g' || T == 'h' || T == 'i') {
							// While riding a rock enemy the height is fixed at 15 px above the
							// tile top, whatever frameHeight is.
							objects[0].y = tileY - 15;
                            rodeRock = true;
                            // The slot is T minus 33, so a 'g' tile (103) selects enemies[70].
                            // Reaching this line when the mapped tile is 'f' but T is not still
                            // indexes by T. An empty slot or an out-of-range index throws, and the
                            // catch below then ends the game.
                            enemies[T - 33].ridden = true;
                            ridingRock = true;
                        }
                        onVerticalRope = false;
                        break;
                    // These tiles reset the same movement state as above. They also clear
                    // attacking and set fireCooldown, but leave exitReached and scrollDown untouched.
                    case 'd':
                    case 'e':
                    case 'k':
                    case 'l':
                        objects[0].y = tileY - objects[0].halfHeight;
                        collided = true;
                        inAir = false;
                        movingLeft = false;
                        driftingRight = false;
                        leapingLeft = false;
                        leapingRight = false;
                        attacking = false;
                        onHorizontalRope = false;
                        movingUp = false;
                        movingDown = false;
                        jumpVelocity = 0;
                        leapVelocity = 0;
                        onVerticalRope = false;
                        objects[0].heroPose = 0;
                        objects[0].poseTick = 1;
                        fireCooldown = true;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            exitGame(true);
        }
    }

    private void checkLandingCollision(int bx, int by, char T) {
        try {
            // These four tiles count as 7 px lower than their grid position, so the sprite settles
            // deeper into them.
            if (T == 'Q' || T == '#' || T == '6' || T == '8') {
                by += 7;
            }

			// The landing window is 12 px deep, deeper than the 8 px in checkFloorCollision. The
			// horizontal test uses posX - 1 against the full tile width.
			if((objects[0].x+2)>=(bx-(tileWidth/2)) && (objects[0].x-1)<=(bx+tileWidth) && (objects[0].y+objects[0].halfHeight)>=by && (objects[0].y+objects[0].halfHeight)<=(by+12) ){
				switch (T) {
					case 'Q':
					case '#':
					case '6':
					case '8':
					case '7':
					case '9':
					
					case 'O':
					
					case '$':
                        // Landing on one of these tiles sets exitReached. A floor tile in
                        // checkFloorCollision clears it again.
                        exitReached = true;
                        objects[0].y = by - objects[0].halfHeight;
                        collided = true;
                        inAir = false;
                        movingLeft = false;
                        driftingRight = false;
                        leapingLeft = false;
                        leapingRight = false;
				        onHorizontalRope = false;
                        attacking = false;
                        movingUp = false;
                        movingDown = false;
                        scrollDown = false;
                        jumpVelocity = 0;
                        leapVelocity = 0;
				        // heroPose is kept when it is 100, 101, 15, 16 or 1, or while hurt. Any
				        // other value is reset to 0 on landing.
				        if (objects[0].heroPose != 101 && objects[0].heroPose != 100 && objects[0].heroPose != 15
				                && objects[0].heroPose != 16 && !hurt && objects[0].heroPose != 1) {
                            objects[0].heroPose = 0;
                        }
                        onVerticalRope = false;
                        blockedLeft = false;
                        blockedRight = false;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            exitGame(true);
        }
    }

    /**
     * The margin is 1 tile when myOffset is set, 5 on level 7 and 3 otherwise. The clamps must run
     * after computeViewport so that the loops in drawLevelTiles stay inside levelMap. The method
     * always returns 1.
     */
    private int getViewPort(int RowCount, int TileCount, int tileWidth, int tileHeight, boolean myOffset) {
        try {
            if (myOffset) {
                computeViewport(1, tileWidth, tileHeight);
            }
            else if (level == 7) {
                computeViewport(5, tileWidth, tileHeight);
            } else {
                computeViewport(3, tileWidth, tileHeight);
            }
            if (endCol > TileCount) {
                endCol = TileCount;
            }
            if (endRow > RowCount) {
                endRow = RowCount;
            }
            if (startCol < 0) {
                startCol = 0;
            }
            if (startRow < 0) {
                startRow = 0;
            }
        } catch (Exception e) {
            exitGame(true);
        }
        return 1;
    }

    /**
     * Worked example with cameraX 100, tileWidth 16, offs 3 and screenWidth 240: startCol = 6 - 3
     * - 4 = -1, which the caller clamps to 0, and endCol = 340 / 16 + 3 = 24. The start side gets
     * 4 extra tiles that the end side does not. Java int division truncates toward zero.
     */
    private void computeViewport(int offs, int tileWidth, int tileHeight) {
        startCol = (cameraX / tileWidth) - offs;
        startCol -= 4;
        startRow = (cameraY / tileHeight) - offs;
        startRow -= 4;
        endCol = ((Math.abs(cameraX) + screenWidth) / tileWidth) + offs;
        endRow = ((Math.abs(cameraY) + screenHeight) / tileHeight) + offs;
    }

	// Enemy tiles map to their slot by the tile character's offset from '!'
	private void drawLevelTiles(Graphics g, int tileWidth, int tileHeight) {
        // Walks the clamped viewport, converts each grid cell to screen coordinates and either
        // draws the tile or spawns, refreshes or retires the enemy it holds.
        try {
            for (int i = startRow; i < endRow; i++) {
                for (int j = startCol; j < endCol; j++) {
                    tileScreenX = (j * tileWidth) - cameraX;
                    tileScreenY = (i * tileHeight) - cameraY;

                    // Each tile has its own try, so one failing tile is printed and skipped while
                    // the rest of the frame still draws. Only errors outside this block end the
                    // game.
                    try {
                        switch (levelMap[i][j]) {
                            case '0':
                            case '-':
                            case '/':
                            case '1': {
                            	// '0' (48) maps to slot 15 and '1' (49) to slot 16.
                            	int code=levelMap[i][j]-33;
                                // A defeated enemy frees its slot and clears its flag, and the
                                // tile becomes '.', so it never spawns again. The flag is reset so
                                // the slot can be reused by another tile with the same character.
                                if(enemyDefeated[code]) {
                                	enemies[code] = null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY - 2;
                                char tile = levelMap[i][j];
                                try {
                                    // An inactive enemy is replaced by a new object rather than
                                    // reused. The respawn below then runs only if the new object
                                    // also reports itself inactive.
                                    if (enemies[code] == null || enemies[code].inactive) {
                                        enemies[code] = new Enemy(spawnX, spawnY, 50, 74, -1, false, screenWidth, screenHeight, tile, (byte) 101, this);
                                    }
                                    // An enemy stays live only while posX is between -80 and
                                    // screenWidth + 50. Outside that window it is marked inactive,
                                    // so the next pass through this tile rebuilds it.
                                    if (enemies[code].x < screenWidth + 50 && enemies[code].x > -80) {
                                        if (enemies[code].inactive) {
                                            enemies[code].setPosition(spawnX, spawnY);
                                            enemies[code].inactive = false;
                                        }
                                    } else {
                                        enemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    // The error is only logged, and drawing continues with the
                                    // next tile.
                                    System.out.println("Error in handlingEnemyRotatedSword : " + e.toString());
                                }
                                break;
                            } 
                            case '(': case ')': case '*': case '+': { 
                                int code=levelMap[i][j]-33;
                            	if (enemyDefeated[code]) {
                            		enemies[code] = null;
                            		enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY - 15;
                                char tile = levelMap[i][j];
                                try {
                                    if (enemies[code] == null || enemies[code].inactive) {
                                        enemies[code] = new Enemy(spawnX, spawnY, 52, 82, -1, false, screenWidth, screenHeight, tile, (byte) 100, this);
                                    }
                                    if (enemies[code].x < screenWidth + 50 && enemies[code].x > -80) {
                                        if (enemies[code].inactive) {
                                            enemies[code].setPosition(spawnX, spawnY);
                                            enemies[code].inactive = false;
                                        }
                                    } else {
                                        enemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemyJugglingKnife: " + e.toString());
                                }
                                break;
                            }
                            case ':': {
                            	int code=levelMap[i][j]-33;
                                if(enemyDefeated[code]) {
                                	enemies[code] = null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                else{
                                    // ':' maps to slot 25 and only spawns a fireball on level 4.
                                    // On other levels it draws nothing.
                                    switch(level) {
                                    case 4:
                                        handleFireBall(tileScreenX,tileScreenY+4);
                                    break;
                                    }    
                                }
                                break;
                            }    
                            case '[':
                            case ']':
                            case '^':
                            case '?': {
                            	int code=levelMap[i][j]-33;
                                if(enemyDefeated[code]) {
                                	enemies[code]= null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY;
                                char tile = levelMap[i][j];
                                try {
                                    if (enemies[code] == null || enemies[code].inactive) {
                                        enemies[code] = new Enemy(spawnX, spawnY, 43, 62, -1, false, screenWidth, screenHeight, tile, (byte) 103, this);
                                    }
                                    if (enemies[code].x < screenWidth + 50 && enemies[code].x > -80) {
                                        if (enemies[code].inactive) {
                                            enemies[code].setPosition(spawnX, spawnY);
                                            enemies[code].inactive = false;
                                        }
                                    } else {
                                        enemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemyThrowKnife: " + e.toString());
                                }
                                break;
                            }
                            
                            // These tiles use spriteEnemies and bossDefeated instead of enemies
                            // and enemyDefeated. 'A' maps to slot 32 and 'O' to 46. The right edge
                            // of the live window is 60 px instead of 50.
                            case 'B':
                            case 'A':
                            case 'F':
                            case 'O': {
                            	int code=levelMap[i][j]-33;
                                if(bossDefeated[code]) {
                                	items[code] = null;
                                	bossDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY + 3;
                                char tile = levelMap[i][j];
                                try {
                                    if (items[code] == null || items[code].inactive) {
                                        items[code] = new Critter(spawnX, spawnY, 36, 46, -1, false, screenWidth, screenHeight, tile, (byte) 117, this);
                                    }
                                    if (items[code].x < screenWidth + 60 && items[code].x > -80) {
                                        if (items[code].inactive) {
                                            items[code].setPosition(spawnX, spawnY);
                                            items[code].inactive = false;
                                        }
                                    } else {
                                        items[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemyParrot: " + e.toString());
                                    e.printStackTrace();
                                }
                                break;
                            } 
                            case 'D':
                            case 'E':
                            case 'K':
                            case 'I':  
                            {
                            	int code=levelMap[i][j]-33;
                                if(enemyDefeated[code]){
                                	enemies[code] = null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX + 2;
                                int spawnY = tileScreenY;
                                char tile = levelMap[i][j];
                                try {
                                    if (enemies[code] == null || enemies[code].inactive) {
                                        enemies[code] = new Enemy(spawnX, spawnY, 48, 55, -1, false, screenWidth, screenHeight, tile, (byte) 107, this);
                                    }
                                    // This group stays live up to 80 px past the right edge, and
                                    // it spawns 2 px right of the tile.
                                    if (enemies[code].x < screenWidth + 80 && enemies[code].x > -80) {
                                        if (enemies[code].inactive) {
                                            enemies[code].setPosition(spawnX, spawnY);
                                            enemies[code].inactive = false;
                                        }
                                    } else {
                                        enemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemyHitPendulum: " + e.toString());
                                }
                            break;    
                            }
                                
                            case 'r':
                            case 's':   
                            case 't': 
                            case 'u':
                            {
                            	int code=levelMap[i][j]-33;
                                if(enemyDefeated[code]){
                                	enemies[code] = null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY + 3;
                                char tile = levelMap[i][j];
                                try {
                                    if (enemies[code] == null || enemies[code].inactive) {
                                        enemies[code] = new Enemy(spawnX, spawnY, 48, 55, -1, false, screenWidth, screenHeight, tile, (byte) 113, this);
                                    }
                                    if (enemies[code].x < screenWidth + 50 && enemies[code].x > -80) {
                                        if (enemies[code].inactive) {
                                            enemies[code].setPosition(spawnX, spawnY);
                                            enemies[code].inactive = false;
                                        }
                                    } else {
                                        enemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemyGhost: " + e.toString());
                                }
                                break;
                            } 
                                
                            // 'c' and 'b' hand spawning to handleEnemyPot, 14 px below the tile's
                            // screen position, and pass the tile character through.
                            case 'c':{
                                if(enemyDefeated[levelMap[i][j]-33]){
                                	enemies[levelMap[i][j]-33] = null;
                                	enemyDefeated[levelMap[i][j]-33] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                else{
                                     handleEnemyPot(tileScreenX,tileScreenY+14,levelMap[i][j]);
                                }
                                break;    
                            }
                                
                            case 'b': {
                            	int code=levelMap[i][j]-33;
                                if(enemyDefeated[code]){
                                	enemies[code] = null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                else{
                                     handleEnemyPot(tileScreenX,tileScreenY+14,levelMap[i][j]); 
                                }    
                            	break;
                            }
                                
                            case 'f':
                            case 'g':
                            case 'h':
                            case 'i':   {
                                int code=levelMap[i][j]-33;
                            	if(enemyDefeated[code]){
                            		enemies[code] = null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY + 3;
                                char tile = levelMap[i][j];
                                try {
                                    if (enemies[code] == null || enemies[code].inactive) {
                                        enemies[code] = new Enemy(spawnX, spawnY, 65, 16, -1, false, screenWidth, screenHeight, tile, (byte) 116, this);
                                    }
                                    if (enemies[code].x < screenWidth + 50 && enemies[code].x > -80) {
                                        if (enemies[code].inactive) {
                                            enemies[code].setPosition(spawnX, spawnY);
                                            enemies[code].inactive = false;
                                        }
                                    } else {
                                        enemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemyRock: " + e.toString());
                                }
                                break;
                            } 
                            // 'P' (80) maps to spriteEnemies[47], and the tile character is passed
                            // as a literal.
                            case 'P':{
								int code=levelMap[i][j]-33;
                                if(bossDefeated[code]) {
                                	items[code] = null;
                                	bossDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY + 3;
                                try {
                                    if (items[code] == null || items[code].inactive) {
                                        items[code] = new Critter(spawnX, spawnY, 64, 22, -1, false, screenWidth, screenHeight, 'P', (byte) 121, this);
                                    }
                                    if (items[code].x < screenWidth + 50 && items[code].x > -80) {
                                        if (items[code].inactive) {
                                            items[code].setPosition(spawnX, spawnY);
                                            items[code].inactive = false;
                                        }
                                    } else {
                                        items[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemyJaffer: " + e.toString());
                                }
                                break;
                            }
                            case 'S':case 'T':case 'U':case 'V': {
                                int code=levelMap[i][j]-33;
                                if(enemyDefeated[code]){
                                	enemies[code] = null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY + 3;
                                char tile = levelMap[i][j];
                                try {
                                    if (enemies[code] == null || enemies[code].inactive) {
                                        enemies[code] = new Enemy(spawnX, spawnY, 48, 55, -1, false, screenWidth, screenHeight, tile, (byte) 109, this);
                                    }
                                    if (enemies[code].x < screenWidth + 50 && enemies[code].x > -80) {
                                        if (enemies[code].inactive) {
                                            enemies[code].setPosition(spawnX, spawnY);
                                            enemies[code].inactive = false;
                                        }
                                    } else {
                                        enemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemybats: " + e.toString());
                                }
                                break;
                            }
                                
                            // '#', '&' and 'v' all draw the same 12x18 region from enemySprites at
                            // (100, 0), shifted 1 px left and 2 px up.
                            case 'v':{
                                drawImageRegion(g, tileScreenX - 1, tileScreenY - 2, enemySprites, 100, 0, 12, 18);
                                break;
                            }
                            case '#':{
                                drawImageRegion(g, tileScreenX - 1, tileScreenY - 2, enemySprites, 100, 0, 12, 18);
                                break;
                            }
                            
                            case '&':{
                                drawImageRegion(g, tileScreenX - 1, tileScreenY - 2, enemySprites, 100, 0, 12, 18);
                                break;
                            }
                                

                            case '$':

                                // '$' is 36, so the fixed slot 3 equals its offset from '!'. A
                                // fireball is spawned only on level 5.
                                if(enemyDefeated[3]){
                                	enemies[3] = null;
                                	enemyDefeated[3] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                else{
                                    switch(level) {
                                    case 5:
                                        handleFireBall(tileScreenX,tileScreenY+4);
                                    break;
                                    }    
                                }
                                break;
                            // How tall 'M' is drawn depends on the level, and levels without a
                            // case draw nothing.
                            case 'M':
                                switch (level) {
                                    case 2: {
                                        drawImageRegion(g, tileScreenX, tileScreenY - 3, null, 18, 82, 28, 8);
                                        break;
                                    }
                                    case 3: {
                                        drawImageRegion(g, tileScreenX, tileScreenY - 13, spriteSheet, 0, 25, 61, 15);
                                        break;
                                    }
                                    case 5: {
                                        // Level 5 stacks two copies of the same 28x8 region 4 px
                                        // apart.
                                        drawImageRegion(g, tileScreenX, tileScreenY - 5 - 4, spriteSheet, 76, 126, 28, 8);
                                        drawImageRegion(g, tileScreenX, tileScreenY - 5, spriteSheet, 76, 126, 28, 8);
                                        break;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            exitGame(true);
        }
    }

    /**
     * Draws the object tiles of the visible part of the map for the current
     * level.
     */
    private void drawTiles(Graphics g, int tileWidth, int tileHeight) {

        try {
            // Rows run in the outer loop and columns in the inner one, matching
            // tileMap[row][column]. The start bounds are inclusive and the end bounds exclusive.
            // Cells are painted top to bottom and left to right, so a large piece anchored in one
            // cell can be covered by cells visited after it. Within one case, later calls likewise
            // paint over earlier ones.
            for (int i = startRow; i < endRow; i++) {
                for (int j = startCol; j < endCol; j++) {

                    // Screen position is world pixels minus the camera offset. With j = 10,
                    // tileWidth = 14 and cameraX = 100, the cell's left edge is at 10 * 14 - 100 =
                    // 40. Negative results lie off the left or top edge and are still drawn.
                    tileScreenX = ((j * tileWidth) - cameraX);
                    tileScreenY = ((i * tileHeight) - cameraY);

                    // For most codes the picture also depends on level, so one character stands
                    // for a different piece in each mission. A level with no matching case draws
                    // nothing for that cell, and any character without a case is skipped.
                    switch (tileMap[i][j]) {

                        case '#':
                            switch (level) {
                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX, tileScreenY + 2, spriteSheet, 45, 0, 22, 23);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case '$':
                            switch (level) {
                                case 5: // Mission5
                                    // Uses the same region as '#' but sits 7 pixels higher (-5
                                    // against +2).
                                    drawImageRegion(g, tileScreenX, tileScreenY - 5, spriteSheet, 45, 0, 22, 23);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case '(':
                            switch (level) {
                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY - 10, null, 45, 15, 14, 14);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case ')':
                            switch (level) {
                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 0, 0, 75, 52);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case '*':
                            switch (level) {
                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 15, 30, 14, 14);
                                    // Uses the same region as the 'U' tile, drawn 7 pixels above
                                    // the cell top.
                                    drawImageRegion(g, tileScreenX, tileScreenY - 7, allObjectsImage, 0, 25, 13, 12);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case '+':
                            // In this method playerDirection is a frame counter shared by every
                            // visible '+' cell and every Mission2 'b' cell. Each such cell
                            // advances it once per pass, so two visible '+' tiles animate twice as
                            // fast as one. Counting on from a reset to 0, values 1 to 3 and 12
                            // show the first frame, 4 to 7 the second and 8 to 11 the third. That
                            // gives a 12-step cycle with four steps per frame.
                            playerDirection++;

                            switch (playerDirection) {

                                default:
                                    drawImageRegion(g, tileScreenX, tileScreenY, GameCanvas.allObjectsImage, 31, 10, 10, 10);
                                    playerDirection = 0;
                                    break;

                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    drawImageRegion(g, tileScreenX, tileScreenY, GameCanvas.allObjectsImage, 31, 10, 10, 10);
                                    break;

                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    drawImageRegion(g, tileScreenX, tileScreenY, GameCanvas.allObjectsImage, 31, 20, 10, 10);
                                    break;

                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                    drawImageRegion(g, tileScreenX, tileScreenY, GameCanvas.allObjectsImage, 31, 30, 10, 10);
                                    break;
                            }
                            break;

                        case 'a':
                            switch (level) {

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX, tileScreenY - 8, spriteSheet, 60, 30, 14, 21);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY - 8, spriteSheet, 60, 30, 14, 21);
                                    drawImageRegion(g, tileScreenX + 28, tileScreenY - 8, spriteSheet, 60, 30, 14, 21);
                                    drawImageRegion(g, tileScreenX + 42, tileScreenY - 8, spriteSheet, 60, 30, 14, 21);
                                    drawImageRegion(g, tileScreenX, tileScreenY - 9, spriteSheet, 76, 126, 28, 8);
                                    drawImageRegion(g, tileScreenX + 28, tileScreenY - 9, spriteSheet, 76, 126, 28, 8);
                                    drawImageRegion(g, tileScreenX, tileScreenY - 2, spriteSheet, 76, 126, 28, 8);
                                    drawImageRegion(g, tileScreenX + 28, tileScreenY - 2, spriteSheet, 76, 126, 28, 8);
                                    break;

                                case 1: // Mission1
                                    // Mission1 covers a 2x2-cell block starting 4 pixels above the
                                    // cell.
                                    g.setColor(0x305fb7);
                                    g.fillRect(tileScreenX, tileScreenY - 4, tileWidth * 2, tileHeight * 2);
                                    break;

                                case 4: // Mission4
                                    g.setColor(0x000000);
                                    g.fillRect(tileScreenX, tileScreenY - 4, 42, 14);
                                    break;
                                case 3: // Mission3
                                    drawImageRegion(g, tileScreenX - 2, tileScreenY - 13, spriteSheet, 1, 41, 34, 23);
                                    drawImageRegion(g, tileScreenX + 22, tileScreenY + 10, spriteSheet, 129, 1, 6, 37);
                                    drawImageRegion(g, tileScreenX + 12, tileScreenY + 46, spriteSheet, 68, 41, 21, 8);
                                    break;
                                default:
                                    break;
                            }
                            break;


                        case 'b':
                            switch (level) {

                                case 3: // Mission3
                                    drawImageRegion(g, tileScreenX, tileScreenY - 13, spriteSheet, 35, 42, 33, 23);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 10, spriteSheet, 128, 38, 7, 37);
                                    drawImageRegion(g, tileScreenX - (8), tileScreenY + 47, spriteSheet, 68, 41, 21, 8);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY - 8, spriteSheet, 43, 0, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 43, 0, 14, 14);
                                    drawImageRegion(g, tileScreenX - 15, tileScreenY - 8, spriteSheet, 0, 0, 42, 8);
                                    break;

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX, tileScreenY + 8, spriteSheet, 45, 0, 14, 14);
                                    break;

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX, tileScreenY - 13, spriteSheet, 0, 0, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY - 13, spriteSheet, 0, 0, 14, 14);
                                    break;

                                case 2: // Mission2

                                    drawImageRegion(g, tileScreenX, tileScreenY - 18, null, 15, 30, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, null, 15, 30, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 10, null, 0, 45, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 53, 96, 11, 31);
                                    // This advances the same counter as '+', but resets to 1
                                    // instead of 0 and wraps above 8 instead of 11. Counting on
                                    // from a reset, values 2, 3 and 9 show the row-129 frame, 4
                                    // and 5 the row-137 frame, and 6 to 8 the row-145 frame, an
                                    // 8-step cycle. With both tile types on screen each one's
                                    // reset cuts into the other's cycle.
                                    playerDirection++;

                                    switch (playerDirection) {

                                        default:
                                            drawImageRegion(g, tileScreenX, tileScreenY - 7, spriteSheet, 55, 129, 11, 8);
                                            playerDirection = 1;
                                            break;

                                        case 1:
                                        case 2:
                                        case 3:
                                            drawImageRegion(g, tileScreenX, tileScreenY - 7, spriteSheet, 55, 129, 11, 8);
                                            break;

                                        case 4:
                                        case 5:
                                            drawImageRegion(g, tileScreenX, tileScreenY - 7, spriteSheet, 55, 137, 11, 8);
                                            break;

                                        case 6:
                                        case 7:
                                        case 8:
                                            drawImageRegion(g, tileScreenX, tileScreenY - 7, spriteSheet, 55, 145, 11, 8);

                                            break;
                                    }
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case 'c':
                            switch (level) {

                                case 1: // Mission1
                                    g.setColor(0x305fb7);
                                    g.fillRect(tileScreenX + 20, tileScreenY - 4, tileWidth, tileHeight);
                                    break;

                                case 3: // Mission3
                                    drawImageRegion(g, tileScreenX, tileScreenY + 5, spriteSheet, 136, 0, 56, 73);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'd':
                            switch (level) {

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX - 4, tileScreenY - 58, doorSheet, 0, 41, 24, 71);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 15, 45, 28, 14);
                                    break;

                                case 5: // Mission5
                                    // Offsets of -28 - 6 place the top 34 pixels above the cell.
                                    // The structure spans 70 pixels across (the last column starts
                                    // at +56 and is 14 wide) and reaches 78 pixels below the cell
                                    // top.
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY - 28 - 6, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 28, tileScreenY - 28 - 6, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 42, tileScreenY - 28 - 6, spriteSheet, 45, 15, 14, 14);

                                    drawImageRegion(g, tileScreenX, tileScreenY - 28 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY - 14 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 14 - 6, spriteSheet, 60, 15, 14, 14);
                                    // Rows stack without gaps. The 14-tall pieces sit at -34, -20,
                                    // -6 and +8, this 7-tall piece spans +22 to +29, and the next
                                    // rows sit at +29 and +43. The 7-tall piece at +57 ends at
                                    // +64, where the last 14-tall piece then ends at +78.
                                    drawImageRegion(g, tileScreenX, tileScreenY + 28 - 6, spriteSheet, 45, 45, 14, 7);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 35 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 49 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 63 - 6, spriteSheet, 60, 15, 14, 7);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 70 - 6, spriteSheet, 29, 29, 14, 14);

                                    drawImageRegion(g, tileScreenX + 14, tileScreenY - 14 - 6, spriteSheet, 113, 0, 42, 75);

                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 61 - 6, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 28, tileScreenY + 61 - 6, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 42, tileScreenY + 61 - 6, spriteSheet, 45, 15, 14, 14);

                                    // The 9-tall row starts at +69, just under the 14-tall row at
                                    // +55, so it ends at +78, level with the bottom of the side
                                    // columns.
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 61 - 6 + 14, spriteSheet, 45, 15, 14, 9);
                                    drawImageRegion(g, tileScreenX + 28, tileScreenY + 61 - 6 + 14, spriteSheet, 45, 15, 14, 9);
                                    drawImageRegion(g, tileScreenX + 42, tileScreenY + 61 - 6 + 14, spriteSheet, 45, 15, 14, 9);

                                    drawImageRegion(g, tileScreenX + 56, tileScreenY - 28 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 56, tileScreenY - 14 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 56, tileScreenY - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 56, tileScreenY + 14 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 56, tileScreenY + 28 - 6, spriteSheet, 45, 45, 14, 7);
                                    drawImageRegion(g, tileScreenX + 56, tileScreenY + 35 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 56, tileScreenY + 49 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 56, tileScreenY + 63 - 6, spriteSheet, 60, 15, 14, 7);
                                    drawImageRegion(g, tileScreenX + 56, tileScreenY + 70 - 6, spriteSheet, 29, 29, 14, 14);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX + 7, tileScreenY - 12, spriteSheet, 106, 30, 14, 14);
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case 'e':
                            switch (level) {

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX + 5, tileScreenY - 13, doorSheet, 0, 0, 78, 41);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY - 5, null, 30, 30, 29, 14);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX + 7, tileScreenY - 12, spriteSheet, 91, 30, 14, 14);
                                    break;

                                case 3: // Mission3
                                    drawImageRegion(g, tileScreenX, tileScreenY - 13, spriteSheet, 35, 42, 33, 23);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 10, spriteSheet, 128, 38, 7, 37);
                                    drawImageRegion(g, tileScreenX - (8), tileScreenY + 47, spriteSheet, 68, 41, 21, 8);
                                    drawImageRegion(g, tileScreenX - (20), tileScreenY + 55, spriteSheet, 68, 41, 21, 8);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 65, spriteSheet, 68, 41, 21, 8);
                                    drawImageRegion(g, tileScreenX + (7), tileScreenY + 55, spriteSheet, 68, 41, 21, 8);
                                    drawImageRegion(g, tileScreenX + (20), tileScreenY + 55, spriteSheet, 68, 41, 21, 8);
                                    break;


                                case 5: // Mission5
                                    // The 70x56 base starts 34 above the cell, and the column at
                                    // +70 repeats the stacking used by Mission5 'd', ending 78
                                    // below the cell top.
                                    drawImageRegion(g, tileScreenX, tileScreenY - 34, spriteSheet, 0, 102, 70, 56);

                                    drawImageRegion(g, tileScreenX + 70, tileScreenY - 28 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY - 14 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY + 14 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY + 28 - 6, spriteSheet, 45, 45, 14, 7);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY + 35 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY + 49 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY + 63 - 6, spriteSheet, 60, 15, 14, 7);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY + 70 - 6, spriteSheet, 29, 29, 14, 14);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'f':
                            switch (level) {

                                case 3: // Mission3
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 29, 67, 28, 14);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY - 21, spriteSheet, 42, 71, 42, 42);
                                    break;

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX - (6), tileScreenY - 5, spriteSheet, 0, 60, 46, 13);
                                    g.setColor(0xa5a2e7);
                                    g.fillRect(tileScreenX - 6, tileScreenY + 20, tileWidth * 3, 8);
                                    break;

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX - (6), tileScreenY - 6, spriteSheet, 87, 84, 34, 28);
                                    break;
                                default:
                                    break;
                            }
                            break;


                        case 'g':
                            switch (level) {

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, null, 0, 45, 14, 14);
                                    break;

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX - 14, tileScreenY - 13, spriteSheet, 15, 15, 14, 14);
                                    break;

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX, tileScreenY - 8, spriteSheet, 105, 112, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY - 8, spriteSheet, 105, 112, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 6, spriteSheet, 105, 112, 14, 3);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 6, spriteSheet, 105, 112, 14, 3);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 9, spriteSheet, 0, 44, 28, 14);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 48, 18, 22, 16);
                                    break;

                                case 3: // Mission3
                                    drawImageRegion(g, tileScreenX, tileScreenY + 7, spriteSheet, 69, 49, 10, 5);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'h':
                            switch (level) {

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 93, 59, 26, 27);
                                    break;

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX - 14, tileScreenY + 64, spriteSheet, 45, 0, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 64, spriteSheet, 45, 0, 14, 14);
                                    drawImageRegion(g, tileScreenX - 7, tileScreenY + 7, spriteSheet, 29, 29, 14, 14);
                                    drawImageRegion(g, tileScreenX - 7, tileScreenY + 21, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX - 7, tileScreenY + 35, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX - 7, tileScreenY + 49, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX - 7, tileScreenY + 63, spriteSheet, 29, 29, 14, 14);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX + 9, tileScreenY - 3, spriteSheet, 0, 96, 36, 62);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 53, null, 0, 45, 14, 14);
                                    drawImageRegion(g, tileScreenX - 3, tileScreenY - 4, spriteSheet, 36, 96, 17, 72);
                                    break;

                                case 3: // Mission3
                                    drawImageRegion(g, tileScreenX, tileScreenY + 19, spriteSheet, 68, 41, 21, 8);
                                    drawImageRegion(g, tileScreenX + 22, tileScreenY + 11, spriteSheet, 68, 41, 21, 8);
                                    drawImageRegion(g, tileScreenX + 8, tileScreenY + 5, spriteSheet, 68, 41, 21, 8);
                                    drawImageRegion(g, tileScreenX + 32, tileScreenY + 19, spriteSheet, 68, 41, 21, 8);
                                    drawImageRegion(g, tileScreenX - (10), tileScreenY + 14, spriteSheet, 68, 41, 21, 8);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'i':
                            switch (level) {

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 67, 88, 56, 14);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 60, 30, 14, 14);
                                    break;

                                case 3: // Mission3
                                    drawImageRegion(g, tileScreenX, tileScreenY - 2, spriteSheet, 72, 81, 65, 30);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'j':
                            switch (level) {

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX, tileScreenY + 22, spriteSheet, 45, 0, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 22, spriteSheet, 45, 0, 14, 14);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 75, 30, 14, 14);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, null, 15, 30, 14, 14);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'k':

                            switch (level) {

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 45, 15, 14, 14);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 105, 83, 14, 14);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX - (2), tileScreenY - 4, spriteSheet, 76, 0, 59, 72);
                                    drawImageRegion(g, tileScreenX - (16), tileScreenY - 4, spriteSheet, 36, 96, 17, 72);
                                    break;

                                case 3: // Mission3
                                    drawImageRegion(g, tileScreenX, tileScreenY - 2, spriteSheet, 0, 81, 72, 30);
                                    break;

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX, tileScreenY, altSpriteSheet, 66, 56, 6, 31);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'l':
                            switch (level) {

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY, spriteSheet, 45, 15, 14, 14);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 0, 0, 60, 60);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX - 14, tileScreenY, null, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX - 14, tileScreenY + 14, null, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 14, null, 45, 15, 14, 14);
                                    break;

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX, tileScreenY - 14, doorSheet, 24, 42, 6, 16);
                                    break;
                                default:
                                    break;
                            }
                            break;


                        case 'm':
                            switch (level) {

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 64, spriteSheet, 0, 102, 70, 56);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 60, 52, 56, 28);
                                    break;

                                case 3: // Mission3
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 137, 97, 28, 14);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX + 11, tileScreenY - 3, spriteSheet, 0, 96, 36, 62);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 53, null, 0, 45, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 53, null, 0, 45, 14, 14);
                                    drawImageRegion(g, tileScreenX + 28, tileScreenY + 53, null, 0, 45, 14, 14);
                                    drawImageRegion(g, tileScreenX + 40, tileScreenY + 53, null, 0, 45, 14, 14);
                                    drawImageRegion(g, tileScreenX - (2), tileScreenY - 4, spriteSheet, 36, 96, 17, 72);
                                    drawImageRegion(g, tileScreenX + 42, tileScreenY - 4, spriteSheet, 36, 96, 17, 72);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'n':
                            switch (level) {

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX + 28, tileScreenY - 28 - 6, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 42, tileScreenY - 28 - 6, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 56, tileScreenY - 28 - 6, spriteSheet, 45, 15, 14, 14);
                                    // This is the same structure as Mission5 'd' with the door
                                    // piece at +28 and no left column.
                                    drawImageRegion(g, tileScreenX + 28, tileScreenY - 14 - 6, spriteSheet, 113, 0, 42, 75);
                                    drawImageRegion(g, tileScreenX + 28, tileScreenY + 61 - 6, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 42, tileScreenY + 61 - 6, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 56, tileScreenY + 61 - 6, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 28, tileScreenY + 61 - 6 + 14, spriteSheet, 45, 15, 14, 9);
                                    drawImageRegion(g, tileScreenX + 42, tileScreenY + 61 - 6 + 14, spriteSheet, 45, 15, 14, 9);
                                    drawImageRegion(g, tileScreenX + 56, tileScreenY + 61 - 6 + 14, spriteSheet, 45, 15, 14, 9);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY - 28 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY - 14 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY + 14 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY + 28 - 6, spriteSheet, 45, 45, 14, 7);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY + 35 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY + 49 - 6, spriteSheet, 60, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY + 63 - 6, spriteSheet, 60, 15, 14, 7);
                                    drawImageRegion(g, tileScreenX + 70, tileScreenY + 70 - 6, spriteSheet, 29, 29, 14, 14);
                                    break;

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 45, 15, 14, 14);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY - 18, spriteSheet, 0, 52, 62, 32);
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case 'o':
                            switch (level) {

                                case 5: // Mission5
                                    // The side pieces are 8 wide at +0 and +62, so the frame is 70
                                    // pixels across. Each side is 40 tall from +8 and then 16 tall
                                    // from +48, ending at +64.
                                    drawImageRegion(g, tileScreenX, tileScreenY + 8, spriteSheet, 0, 102, 8, 40);
                                    drawImageRegion(g, tileScreenX + 62, tileScreenY + 8, spriteSheet, 62, 102, 8, 40);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 48, spriteSheet, 0, 102, 8, 16);
                                    drawImageRegion(g, tileScreenX + 62, tileScreenY + 48, spriteSheet, 62, 102, 8, 16);

                                    drawImageRegion(g, tileScreenX + 8, tileScreenY + 8, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 22, tileScreenY + 8, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 36, tileScreenY + 8, spriteSheet, 45, 15, 14, 14);
                                    // The last fill piece is 12 wide, so a row covers 8 + 14 * 3 +
                                    // 12 = 62 and meets the right side piece exactly.
                                    drawImageRegion(g, tileScreenX + 50, tileScreenY + 8, spriteSheet, 45, 15, 12, 14);

                                    drawImageRegion(g, tileScreenX + 8, tileScreenY + 22, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 22, tileScreenY + 22, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 36, tileScreenY + 22, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 50, tileScreenY + 22, spriteSheet, 45, 15, 12, 14);

                                    drawImageRegion(g, tileScreenX + 8, tileScreenY + 36, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 22, tileScreenY + 36, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 36, tileScreenY + 36, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 50, tileScreenY + 36, spriteSheet, 45, 15, 12, 14);

                                    drawImageRegion(g, tileScreenX + 8, tileScreenY + 50, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 22, tileScreenY + 50, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 36, tileScreenY + 50, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 50, tileScreenY + 50, spriteSheet, 45, 15, 12, 14);

                                    break;

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 45, 15, 14, 14);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 45, 15, 14, 14);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 0, 0, 60, 60);
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case 'p':
                            switch (level) {

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX, tileScreenY - 6, spriteSheet, 0, 42, 28, 14);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 60, 83, 14, 14);
                                    break;

                                case 3: // Mission3
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 88, 67, 28, 14);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 30, 15, 14, 14);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'q':
                            switch (level) {

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX, tileScreenY - 6, spriteSheet, 105, 112, 14, 14);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 75, 83, 14, 14);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY - 6, spriteSheet, 0, 83, 61, 7);
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case 'r':
                            switch (level) {

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX, tileScreenY - 8, spriteSheet, 0, 27, 28, 14);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 90, 0, 14, 14);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 0, 0, 75, 52);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 's':
                            switch (level) {

                                case 1:
                                    drawImageRegion(g, tileScreenX, tileScreenY, altSpriteSheet, 28, 56, 13, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 14, altSpriteSheet, 28, 56, 13, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 28, altSpriteSheet, 28, 56, 13, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 42, altSpriteSheet, 28, 56, 13, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 56, altSpriteSheet, 28, 56, 13, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 70, altSpriteSheet, 28, 56, 13, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 84, altSpriteSheet, 28, 56, 13, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 98, altSpriteSheet, 28, 56, 13, 14);
                                    // Eight 14-tall pieces from +0 to +98 form a column ending 112
                                    // below the cell top, with the wide head starting 28 up and 28
                                    // left.
                                    drawImageRegion(g, tileScreenX - 28, tileScreenY - 28, altSpriteSheet, 0, 0, 84, 42);
                                    drawImageRegion(g, tileScreenX - 28, tileScreenY + 98, altSpriteSheet, 0, 70, 56, 28);
                                    drawImageRegion(g, tileScreenX - 14, tileScreenY + 84, altSpriteSheet, 0, 70, 56, 28);
                                    drawImageRegion(g, tileScreenX - 28, tileScreenY + 98, altSpriteSheet, 0, 70, 56, 28);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 84, altSpriteSheet, 0, 70, 56, 28);
                                    break;
                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY + (10), spriteSheet, 76, 113, 56, 54);
                                    break;
                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY - 8, spriteSheet, 45, 15, 14, 14);
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case 't':
                            switch (level) {


                                case 4: // Mission4
                                    g.setColor(0x000000);
                                    g.fillRect(tileScreenX, tileScreenY, 14, 28);
                                    break;
                                case 5:
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY - 6, spriteSheet, 0, 102, 70, 56);
                                    break;
                                default:
                                    break;
                            }
                            break;


                        case 'u':
                            switch (level) {

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 105, 0, 14, 14);
                                    break;

                                case 3:
                                    drawImageRegion(g, tileScreenX, tileScreenY - 1, spriteSheet, 0, 67, 28, 14);
                                    break;

                                case 1:
                                    drawImageRegion(g, tileScreenX, tileScreenY, altSpriteSheet, 0, 42, 28, 28);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'v':
                            switch (level) {

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX, tileScreenY - 14, spriteSheet, 0, 0, 14, 14);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY - 7, spriteSheet, 0, 60, 55, 57);
                                    break;

                                case 5: // Mission5
                                    // This is the same frame as Mission5 'o' built upward. The
                                    // sides run 16 tall from -62 and then 40 tall from -46, and
                                    // the fill rows start at -62, -48, -34 and -20, all ending at
                                    // -6.
                                    drawImageRegion(g, tileScreenX, tileScreenY - 62, spriteSheet, 0, 102, 8, 16);
                                    drawImageRegion(g, tileScreenX + 62, tileScreenY - 62, spriteSheet, 62, 102, 8, 16);
                                    drawImageRegion(g, tileScreenX, tileScreenY - 46, spriteSheet, 0, 102, 8, 40);
                                    drawImageRegion(g, tileScreenX + 62, tileScreenY - 46, spriteSheet, 62, 102, 8, 40);

                                    drawImageRegion(g, tileScreenX + 8, tileScreenY - 62, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 22, tileScreenY - 62, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 36, tileScreenY - 62, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 50, tileScreenY - 62, spriteSheet, 45, 15, 12, 14);

                                    drawImageRegion(g, tileScreenX + 8, tileScreenY - 48, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 22, tileScreenY - 48, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 36, tileScreenY - 48, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 50, tileScreenY - 48, spriteSheet, 45, 15, 12, 14);

                                    drawImageRegion(g, tileScreenX + 8, tileScreenY - 34, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 22, tileScreenY - 34, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 36, tileScreenY - 34, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 50, tileScreenY - 34, spriteSheet, 45, 15, 12, 14);

                                    drawImageRegion(g, tileScreenX + 8, tileScreenY - 20, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 22, tileScreenY - 20, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 36, tileScreenY - 20, spriteSheet, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX + 50, tileScreenY - 20, spriteSheet, 45, 15, 12, 14);
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case 'w':
                            switch (level) {

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX + 30, tileScreenY + 7, spriteSheet, 76, 83, 10, 22);
                                    drawImageRegion(g, tileScreenX + 30, tileScreenY + 7 + 18, spriteSheet, 76, 83, 10, 31);
                                    drawImageRegion(g, tileScreenX, tileScreenY - 7, spriteSheet, 0, 59, 70, 42);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 15, 30, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY, null, 15, 30, 14, 14);
                                    drawImageRegion(g, tileScreenX + 28, tileScreenY, null, 15, 30, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY - 3, spriteSheet, 77, 72, 52, 12);
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case 'x':
                            switch (level) {

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX, tileScreenY, altSpriteSheet, 0, 42, 28, 28);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY, null, 15, 30, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY - 4, spriteSheet, 108, 71, 20, 12);
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case 'y':
                            switch (level) {

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX, tileScreenY + 10, spriteSheet, 0, 0, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 24, spriteSheet, 15, 7, 14, 7);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 10, spriteSheet, 0, 0, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 24, spriteSheet, 15, 7, 14, 7);
                                    break;

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX, tileScreenY - 6, spriteSheet, 45, 15, 14, 14);
                                    break;

                                case 2: // Mission2
                                    // The fill goes first so the images drawn after it sit on top
                                    // of it.
                                    g.setColor(0x524933);
                                    g.fillRect(tileScreenX, tileScreenY, 50, 80);
                                    
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 77, 72, 52, 12);
                                    drawImageRegion(g, tileScreenX + 42, tileScreenY + 53, null, 0, 45, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 53, null, 0, 45, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 53, null, 0, 45, 14, 14);
                                    drawImageRegion(g, tileScreenX + 28, tileScreenY + 53, null, 0, 45, 14, 14);
                                    drawImageRegion(g, tileScreenX - (5), tileScreenY - 4, spriteSheet, 36, 96, 17, 72);
                                    drawImageRegion(g, tileScreenX + 42, tileScreenY - 4, spriteSheet, 36, 96, 17, 72);
                                    break;

                                default:
                                    // 'y' is the only level-switched code whose default draws, so
                                    // Missions 3 and 4 and any other level all use this piece.
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 159, 100, 14, 19);
                                    break;
                            }
                            break;

                        case 'z':
                            switch (level) {

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX, tileScreenY - 10, spriteSheet, 0, 0, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 3, spriteSheet, 15, 7, 14, 7);

                                    drawImageRegion(g, tileScreenX + 14, tileScreenY - 10, spriteSheet, 0, 0, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 3, spriteSheet, 15, 7, 14, 7);
                                    break;

                                case 2: // Mission2
                                    // The same fill-then-images order is used as in Mission2 'y'.
                                    g.setColor(0x524933);
                                    g.fillRect(tileScreenX, tileScreenY, 50, 80);
                                    
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 77, 72, 52, 12);
                                    drawImageRegion(g, tileScreenX + 42, tileScreenY + 53, null, 0, 45, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 53, null, 0, 45, 14, 14);
                                    drawImageRegion(g, tileScreenX + 14, tileScreenY + 53, null, 0, 45, 14, 14);
                                    drawImageRegion(g, tileScreenX + 28, tileScreenY + 53, null, 0, 45, 14, 14);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'A':
                            drawImageRegion(g, tileScreenX, tileScreenY, GameCanvas.allObjectsImage, 25, 3, 6, 6);
                            break;

                        case 'C':
                            drawImageRegion(g, tileScreenX, tileScreenY, null, 33, 24, 21, 6);
                            break;

                        case 'B':
                            switch (level) {

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX + 6, tileScreenY, doorSheet, 24, 42, 5, 8);
                                    break;
                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX + 6, tileScreenY, doorSheet, 24, 42, 5, 8);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'D':
                            drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 159, 121, 14, 24);
                            break;

                        case 'K':
                            // The brown fill comes first. The four 14x14 pieces then step 3 pixels
                            // right and about 13 down each, ending at +40.
                            g.setColor(66, 33, 0);
                            g.fillRect(tileScreenX + 3, tileScreenY, 27, 56);

                            drawImageRegion(g, tileScreenX - 9, tileScreenY, spriteSheet, 159, 50, 14, 14);
                            drawImageRegion(g, tileScreenX - 6, tileScreenY + 13, spriteSheet, 159, 50, 14, 14);
                            drawImageRegion(g, tileScreenX - 3, tileScreenY + 27, spriteSheet, 159, 50, 14, 14);
                            drawImageRegion(g, tileScreenX, tileScreenY + 40, spriteSheet, 159, 50, 14, 14);
                            break;

                        case 'P':
                            drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 44, 91, 14, 14);
                            break;

                        case '`':
                            drawImageRegion(g, tileScreenX, tileScreenY, null, 16, 0, 38, 21);
                            break;

                        case 'U':
                            switch (level) {

                                case 1: // Mission1
                                case 3: // Mission3
                                case 5: // Mission5
                                    // Levels 1, 3 and 5 draw this 8 pixels lower than levels 2 and
                                    // 4 (+5 against -3).
                                    drawImageRegion(g, tileScreenX, tileScreenY + 5, GameCanvas.allObjectsImage, 0, 25, 13, 12);
                                    break;

                                case 2: // Mission2
                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY - 3, GameCanvas.allObjectsImage, 0, 25, 13, 12);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'I':
                            // The 'I' tile depends on active and deathFrame. When active is false
                            // it always rests at tileScreenY, whatever deathFrame holds. When
                            // active is true, frames up to 15 (including negative bytes) rest, 16
                            // to 19 sit one pixel lower and 20 to 24 sit two pixels lower. From 25
                            // on the tile is not drawn.
                            if (!active) {
                                drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 60, 47, 27, 5);
                            } else if (deathFrame <= 15) {
                                drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 60, 47, 27, 5);
                            } else if (deathFrame > 15 && deathFrame < 20) {
                                drawImageRegion(g, tileScreenX, tileScreenY + 1, spriteSheet, 60, 47, 27, 5);
                            } else if (deathFrame > 19 && deathFrame < 25) {
                                drawImageRegion(g, tileScreenX, tileScreenY + 2, spriteSheet, 60, 47, 27, 5);
                            } else if (objects[0].heroPose != 2 && objects[0].heroPose != 45) {
                                collided = false;
                            }


                            break;

                        case '_':

                            // Both fills start left of the cell, 30 and 26 pixels over, with the
                            // second 50 pixels lower.
                            g.setColor(66, 33, 0);
                            g.fillRect(tileScreenX - 30, tileScreenY, tileWidth + 5, tileHeight + 2);
                            g.fillRect(tileScreenX - 26, tileScreenY + 50, tileWidth + 1, tileHeight * 2 - 3);
                            break;

                        case 'Q':
                            switch (level) {

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX, tileScreenY + 7, spriteSheet, 82, 24, 14, 7);
                                    break;
                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX, tileScreenY + 7, spriteSheet, 69, 0, 14, 15);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'O':
                            switch (level) {
                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 69, 0, 14, 15);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'N':
                            // The variant is picked again on every pass, so an 'N' cell can switch
                            // pictures on each repaint. Any result other than 2 draws the first
                            // picture.
                            switch (randomInt(1, 3)) {

                                case 1:
                                    drawImageRegion(g, tileScreenX + 4, tileScreenY + 3, allObjectsImage, 0, 10, 13, 15);
                                    break;

                                case 2:
                                    drawImageRegion(g, tileScreenX, tileScreenY, allObjectsImage, 13, 10, 18, 22);
                                    break;

                                default:
                                    drawImageRegion(g, tileScreenX + 4, tileScreenY + 3, allObjectsImage, 0, 10, 13, 15);
                                    break;

                            }
                            break;

                        case 'X':
                            switch (level) {

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 10, 74, 7, 15);
                                    break;

                                case 3: // Mission 3
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 90, 24, 2, 14);
                                    break;

                                case 5: // Mission 5
                                    drawImageRegion(g, tileScreenX - 4, tileScreenY - 5, spriteSheet, 132, 76, 6, 15);
                                    break;

                                case 4: // Mission 4
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 117, 45, 1, 14);
                                    break;

                                case 1: // Mission 1
                                    drawImageRegion(g, tileScreenX, tileScreenY, altSpriteSheet, 56, 56, 5, 29);
                                    break;
                            }
                            break;

                        case 'Y':
                            switch (level) {

                                case 3: // Mission 3
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 90, 24, 2, 14);
                                    break;

                                case 5: // Mission 5
                                    drawImageRegion(g, tileScreenX - 4, tileScreenY - 5, spriteSheet, 132, 76, 6, 15);
                                    break;

                                case 4: // Mission 4
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 117, 45, 1, 14);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 10, 74, 7, 15);
                                    break;

                                case 1: // Mission 1
                                    drawImageRegion(g, tileScreenX, tileScreenY, altSpriteSheet, 56, 56, 5, 29);
                                    break;
                            }
                            break;

                        case 'Z':
                            switch (level) {

                                case 4: // Mission 4
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 117, 45, 1, 14);
                                    break;

                                case 5: // Mission 5
                                    drawImageRegion(g, tileScreenX - 4, tileScreenY - 5, spriteSheet, 121, 76, 8, 19);
                                    break;

                                case 3: // Mission 3
                                    drawImageRegion(g, tileScreenX, tileScreenY - 5, spriteSheet, 93, 24, 2, 14);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 0, 74, 9, 19);
                                    drawImageRegion(g, tileScreenX, tileScreenY - 5, spriteSheet, 93, 24, 2, 14);
                                    break;
                                case 1: // Mission 1
                                    drawImageRegion(g, tileScreenX, tileScreenY, altSpriteSheet, 56, 56, 5, 29);
                                    break;
                            }
                            break;

                        case 'L':
                            switch (level) {

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 45, 15, 14, 14);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 14, null, 45, 15, 14, 14);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case 'F':
                            switch (level) {

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX, tileScreenY + 3, spriteSheet, 0, 164, 107, 39);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case '&':
                        // '&' and '-' draw identically on every level.
                        case '-':
                            switch (level) {
                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 156, 27, 15, 4);
                                    break;
                                case 3: // Mission3
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 86, 54, 30, 11);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case '0':
                            // The line drops 7 pixels over 14 across. '^' uses the same slope
                            // starting 7 lower, so the two stack into one 14-pixel band.
                            g.setColor(119, 60, 0);
                            g.drawLine(tileScreenX, tileScreenY, tileScreenX + 14, tileScreenY + 7);
                            break;

                        case '^':
                            g.setColor(119, 60, 0);
                            g.drawLine(tileScreenX, tileScreenY + 7, tileScreenX + 14, tileScreenY + 14);
                            break;

                        case 'G':
                            switch (level) {

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY - 5, null, 30, 0, 14, 14);
                                    break;

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 30, 0, 14, 14);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 90, 83, 14, 14);
                                    break;

                                case 5: // Mission 5
                                    drawImageRegion(g, tileScreenX, tileScreenY - 6, spriteSheet, 60, 0, 14, 14);
                                    break;
                            }
                            break;


                        case 'R':
                            // playerFacing is shared by every visible 'R' and 'S' cell and
                            // advances once per cell per pass. For 'R', values 1 to 4 show x 0, 5
                            // to 8 show x 8, 9 to 12 show x 16 and 13 to 16 show x 8 again.
                            // Anything above that shows x 0 and resets to 1, giving a 16-step
                            // cycle that runs 0, 8, 16, 8.
                            playerFacing++;

                            switch (playerFacing) {

                                default:
                                    drawImageRegion(g, tileScreenX, tileScreenY, allObjectsImage, 0, 1, 8, 9);
                                    playerFacing = 1;
                                    break;

                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    drawImageRegion(g, tileScreenX, tileScreenY, allObjectsImage, 0, 1, 8, 9);
                                    break;

                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    drawImageRegion(g, tileScreenX, tileScreenY, allObjectsImage, 8, 1, 8, 9);
                                    break;

                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                    drawImageRegion(g, tileScreenX, tileScreenY, allObjectsImage, 16, 1, 8, 9);
                                    break;

                                case 13:
                                case 14:
                                case 15:
                                case 16:
                                    drawImageRegion(g, tileScreenX, tileScreenY, allObjectsImage, 8, 1, 8, 9);
                                    break;

                            }
                            break;

                        case 'S':
                            // For 'S', values 1 to 4 show x 44 and 5 to 12 show x 54. Anything
                            // above that shows x 44 and resets to 1, a 12-step cycle with four
                            // steps of the first frame and eight of the second. Because an 'S'
                            // cell resets at 13, 'R' cells may never reach their 13 to 16 band
                            // while an 'S' tile is in view.
                            playerFacing++;

                            switch (playerFacing) {
                                default:
                                    drawImageRegion(g, tileScreenX, tileScreenY, bonusSheet, 44, 0, 10, 13);
                                    playerFacing = 1;
                                    break;

                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    drawImageRegion(g, tileScreenX, tileScreenY, bonusSheet, 44, 0, 10, 13);
                                    break;

                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    drawImageRegion(g, tileScreenX, tileScreenY, bonusSheet, 54, 0, 10, 13);
                                    break;

                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                    drawImageRegion(g, tileScreenX, tileScreenY, bonusSheet, 54, 0, 10, 13);
                                    break;

                            }
                            break;

                        case '<':
                            // animState starts at 0 and is shared by every visible '<', '=', '>'
                            // and '?' cell, each adding one per pass. Values 1 to 4 draw the base
                            // frame and 5 draws nothing for that cell. Values 6 to 11 draw the
                            // shifted frame, and after 11 the counter returns to 0, an 11-step
                            // cycle. Here the shifted frame moves 2 left and 1 up.
                            animState++;

                            if (animState < 5) {
                                drawImageRegion(g, tileScreenX, tileScreenY, aladdinImage, 0, 0, 15, 12);
                            } else if (animState > 5) {
                                drawImageRegion(g, tileScreenX - (2), tileScreenY - (1), aladdinImage, 0, 0, 15, 12);
                            }

                            if (animState > 10) {
                                animState = 0;
                            }
                            break;


                        case '=':
                            // This uses the same shared 11-step animState cycle as '<', with the
                            // shifted frame 1 right and 2 down.
                            animState++;

                            if (animState < 5) {
                                drawImageRegion(g, tileScreenX, tileScreenY, aladdinImage, 39, 0, 9, 15);
                            } else if (animState > 5) {
                                drawImageRegion(g, tileScreenX + 1, tileScreenY + 2, aladdinImage, 39, 0, 9, 15);
                            }

                            if (animState > 10) {
                                animState = 0;
                            }
                            break;




                        case '>':
                            // This uses the same shared 11-step animState cycle, with the shifted
                            // frame 2 right and 1 up.
                            animState++;

                            if (animState < 5) {
                                drawImageRegion(g, tileScreenX, tileScreenY, aladdinImage, 15, 0, 15, 12);
                            } else if (animState > 5) {
                                drawImageRegion(g, tileScreenX + (2), tileScreenY - (1), aladdinImage, 15, 0, 15, 12);
                            }

                            if (animState > 10) {
                                animState = 0;
                            }
                            break;


                        case '?':
                            // This uses the same shared 11-step animState cycle, with the shifted
                            // frame 1 left and 2 up.
                            animState++;

                            if (animState < 5) {
                                drawImageRegion(g, tileScreenX, tileScreenY, aladdinImage, 30, 0, 9, 15);
                            } else if (animState > 5) {
                                drawImageRegion(g, tileScreenX - 1, tileScreenY - 2, aladdinImage, 30, 0, 9, 15);
                            }

                            if (animState > 10) {
                                animState = 0;
                            }
                            break;

                        case 'E':
                            drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 81, 144, 23, 14);
                            break;

                        case '1':
                            switch (level) {
                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 60, 15, 14, 14);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 0, 30, 14, 14);
                                    break;
                            }
                            break;

                        case '3':
                            switch (level) {
                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX + 5, tileScreenY - 4, spriteSheet, 60, 15, 14, 14);
                                    break;

                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 0, 157, 28, 11);
                                    break;

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 76, 115, 26, 9);
                                    break;
                            }
                            break;

                        case '2':
                            switch (level) {
                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 75, 15, 14, 14);
                                    break;

                                case 5: // Mission5
                                    // In Mission5 a '2' cell checks the cell 4 rows up and 1
                                    // column right, and skips its whole piece when that cell holds
                                    // 'e'. If i is below 4, or j is in the last column, the index
                                    // falls outside tileMap and the rest of the pass ends in the
                                    // catch block. So a Mission5 '2' must sit on row 4 or later
                                    // and not in the last column.
                                    if (tileMap[i - 4][j + 1] != 'e') {
                                        drawImageRegion(g, tileScreenX, tileScreenY - 2, spriteSheet, 0, 0, 44, 28);
                                        // These pieces reach up to 80 pixels above the cell. With
                                        // tileScreenY = 100 the top piece starts at 20, and all of
                                        // them vanish once the anchor row leaves the drawn range.
                                        drawImageRegion(g, tileScreenX + 4, tileScreenY - 80, spriteSheet, 78, 0, 34, 15);
                                        drawImageRegion(g, tileScreenX - (20), tileScreenY - 67, spriteSheet, 78, 15, 34, 67);
                                        drawImageRegion(g, tileScreenX + (28), tileScreenY - (67), spriteSheet, 78, 15, 34, 67);
                                    }

                                    break;

                            }
                            break;

                        case '4':
                            switch (level) {
                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX, tileScreenY - 4, spriteSheet, 105, 0, 14, 14);
                                    break;

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX - 2, tileScreenY - 5, spriteSheet, 51, 115, 48, 26);
                                    break;
                            }
                            break;

                        case '5':
                            switch (level) {
                                case 4: // Mission4
                                    // Uses the same region as the resting 'I' tile, but is static
                                    // and ignores active and deathFrame.
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 60, 47, 27, 5);
                                    break;

                                case 5: // Mission5
                                    drawImageRegion(g, tileScreenX, tileScreenY - 6, spriteSheet, 76, 136, 33, 28);
                                    break;
                            }
                            break;

                        case '6':
                            switch (level) {

                                case 5: // Mission5
                                    // The piece is 62 tall drawn from -(62 - 22) = -40, so its
                                    // bottom edge is 22 pixels below the cell top.
                                    drawImageRegion(g, tileScreenX, tileScreenY - (62 - 22), spriteSheet, 84, 0, 14, 62);
                                    break;
                            }
                            break;

                        case '8':
                            switch (level) {

                                case 5: // Mission5
                                    // The same placement as '6' applies, with the bottom edge 22
                                    // below the cell top.
                                    drawImageRegion(g, tileScreenX, tileScreenY - (62 - 22), spriteSheet, 98, 0, 14, 62);
                                    break;
                            }
                            break;

                        case '9':
                            switch (level) {
                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 30, 30, 29, 14);
                                    break;
                            }
                            break;

                        case '7':
                            switch (level) {

                                case 5: // Mission5
                                    // The piece is 62 tall drawn from -(62 - 15) = -47, so its
                                    // bottom edge is 15 pixels below the cell top.
                                    drawImageRegion(g, tileScreenX, tileScreenY - (62 - 15), spriteSheet, 84, 0, 14, 62);
                                    break;
                            }
                            break;

                        case ',':
                            switch (level) {
                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 0, 30, 14, 14);
                                    break;
                            }
                            break;

                        case '[':
                            switch (level) {

                                case 1: // Mission1
                                    // Drawn 220 pixels above its anchor, so it can be inside the
                                    // screen while the anchor row is outside the drawn range and
                                    // therefore not painted.
                                    drawImageRegion(g, tileScreenX + 9, tileScreenY - 220, altSpriteSheet, 83, 56, 5, 31);
                                    break;

                                default:
                                    // Outside Mission1, the first '[' reached while converted is
                                    // false is rewritten to '}' in levelMap. converted is set on
                                    // every such visit, so every later '[' stays as it is until
                                    // something else clears the latch. This cell has already been
                                    // dispatched, so the rewrite can only show in a later pass.
                                    // Mission1 '[' cells never read or set converted.
                                    if (!converted) {
                                        levelMap[i][j] = '}';
                                    }
                                    converted = true;
                                    break;
                            }
                            break;

                        case '{':
                            switch (level) {

                                case 1: // Mission1
                                    g.setColor(0x000000);
                                    // The black 28x28 fill is painted before the two images, which
                                    // sit well above it.
                                    g.fillRect(tileScreenX, tileScreenY, 28, 28);
                                    // Also drawn 220 pixels above the cell. The second piece
                                    // starts at 60 - 220 = -160, directly below this one's
                                    // 32-pixel height plus a gap of 28.
                                    drawImageRegion(g, tileScreenX, tileScreenY - 220, altSpriteSheet, 62, 56, 15, 32);
                                    drawImageRegion(g, tileScreenX, tileScreenY + 60 - 220, altSpriteSheet, 62, 87, 14, 11);
                                    // The first Mission1 '{' drawn latches checkPointX as its
                                    // screen Y minus 25. For example, a cell at screen Y 200
                                    // stores 175. The value depends on cameraY at the moment the
                                    // cell first comes into range. If the result is exactly 0
                                    // (screen Y 25), the latch stays open and a later pass
                                    // computes it again.
                                    if (checkPointX == 0) {
                                        checkPointX = tileScreenY - 25;
                                    }

                                    tileScreenY += 2;
                                    tileScreenY -= 130;
                                    break;

                                default:
                                    // Other levels latch screen Y minus 10 instead, so a cell at
                                    // screen Y 200 stores 190. A result of 0 again leaves the
                                    // latch open.
                                    if (checkPointX == 0) {
                                        checkPointX = tileScreenY - 10;
                                    }
                                    break;
                            }
                            break;

                        case '}':

                            switch (level) {
                                case 1: // Mission1
                                    g.setColor(165, 98, 0);
                                    // Mission1 fills 113x98 from the cell. Other levels draw
                                    // nothing for '}', including the cells produced by the '['
                                    // rewrite, which happens only outside Mission1.
                                    g.fillRect(tileScreenX, tileScreenY, 113, 98);
                                    break;

                                default:
                                    break;
                            }
                            break;

                        case '~':
                            switch (level) {

                                case 1: // Mission1
                                    drawImageRegion(g, tileScreenX, tileScreenY, spriteSheet, 45, 0, 14, 14);
                                    break;


                                case 2: // Mission2
                                    drawImageRegion(g, tileScreenX, tileScreenY, null, 0, 30, 14, 14);
                                    break;

                                case 4: // Mission4
                                    drawImageRegion(g, tileScreenX + 4, tileScreenY - 4, spriteSheet, 60, 83, 14, 14);
                                    break;
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            new StringBuffer().append("Error in DrawobjectTiles : ").append(e.toString()).toString();
            // Any exception thrown while drawing any cell lands here and calls exitGame(true).
            // Examples are an index outside tileMap from the loop bounds or the Mission5 '2'
            // lookup, or a null objects[0]. The rest of the pass is abandoned.
            exitGame(true);
        }
    }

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
                if (enemies[index] != null && overlaps((objects[0].x + 17), (objects[0]).y, (((Sprite) (objects[0])).halfWidth + 13), ((Sprite) (objects[0])).halfHeight, enemies[index].drawOffsetX, enemies[index].drawOffsetY, enemies[index].drawWidth, enemies[index].drawHeight)) {

                    // Enemies at the listed indices still register a hit (isCollided) but are not
                    // marked dying. Remove an index here to make that slot killable by the sword.
                    if (index != 54 && index != 56 && index != 57 && index != 64 && index != 73 && index != 86 && index != 89 && index != 88 && index != 42 && index != 35 && index != 36 && index != 40 && index != 41 && index != 43 && index != 48 && index != 49 && index != 69 && index != 70 && index != 71 && index != 72 && index != 62 && index != 0 && index != 11 && index != 91 && index != 90 && index != 92) {

                        enemies[index].dying = true;
                        enemies[index].slain = true;
                        enemies[index].hit = true;
                        killCount++;
                        // fullScan is raised on every kill made by this method.
                        enemyHit = true;
                    } else if (index == 65 && index == 62) {
                        enemies[index].dying = true;
                        enemies[index].slain = true;
                        killCount++;
                        enemyHit = true;
                        enemies[index].hit = false;
                    }
                    isCollided = true;
                }

                // Only indices below 78 are tested against items.
                if (index < 78 && items[index] != null && overlaps((objects[0].x), (objects[0]).y, (((Sprite) (objects[0])).halfWidth + 20), ((Sprite) (objects[0])).halfHeight, items[index].drawOffsetX, items[index].drawOffsetY, items[index].drawWidth, items[index].drawHeight)) {
                    // Only these four item slots can be destroyed. Other items block the sword but
                    // stay in place.
                    if (index == 37 || index == 32 || index == 33 || index == 46) {
                        items[index].dying = true;
                        killCount++;
                        enemyHit = true;
                        // dieStep restarts at 0 so the item's death sequence plays from its first
                        // step.
                        items[index].animStep = 0;
                    }
                    isCollided = true;
                }
            } else {
                // Facing left, the box starts 22 pixels to the left of posX and is 12 pixels wider
                // than the frame. It is not a mirror of the right-facing box.
                if (enemies[index] != null && overlaps((objects[0].x - 22), (objects[0]).y, (((Sprite) (objects[0])).halfWidth + 12), ((Sprite) (objects[0])).halfHeight, enemies[index].drawOffsetX, enemies[index].drawOffsetY, enemies[index].drawWidth, enemies[index].drawHeight)) {

                    if (index != 54 && index != 56 && index != 57 && index != 64 && index != 73 && index != 86 && index != 89 && index != 88 && index != 42 && index != 35 && index != 36 && index != 40 && index != 41 && index != 43 && index != 48 && index != 49 && index != 69 && index != 70 && index != 71 && index != 72 && index != 62 && index != 0 && index != 11 && index != 91 && index != 90 && index != 92) {
                        enemies[index].dying = true;
                        enemies[index].slain = true;
                        enemyHit = true;
                        enemies[index].hit = true;
                        killCount++;

                    }
                    isCollided = true;
                }
                // The item box on the left side uses its own offset and width: 15 left of posX, 15
                // wider than the frame.
                if (index < 78 && items[index] != null && overlaps((objects[0].x - 15), (objects[0]).y, (((Sprite) (objects[0])).halfWidth + 15), ((Sprite) (objects[0])).halfHeight, items[index].drawOffsetX, items[index].drawOffsetY, items[index].drawWidth, items[index].drawHeight)) {
                    if (index == 37 || index == 32 || index == 33 || index == 46) {
                        items[index].dying = true;
                        killCount++;
                        enemyHit = true;
                        items[index].animStep = 0;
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
                if (((knifeX >= enemies[index].drawOffsetX) && (knifeX < (enemies[index].drawOffsetX + enemies[index].drawWidth))) || ((enemies[index].drawOffsetX >= knifeX) && (enemies[index].drawOffsetX <= (knifeX + 6)))) {
                    if (((knifeY >= enemies[index].drawOffsetY) && (knifeY < (enemies[index].drawOffsetY + enemies[index].drawHeight))) || ((enemies[index].drawOffsetY >= knifeY) && ((enemies[index].drawOffsetY) < (knifeY + 7)))) {
                        enemies[index].dying = true;
                        enemies[index].hit = true;
                        knifeCollisionFlag = true;
                        // Unlike the sword, a knife kill does not set fullScan.
                        killCount++;
                    }
                }
            } else if (((knifeX >= enemies[index].drawOffsetX) && (knifeX < (enemies[index].drawOffsetX + enemies[index].drawWidth))) || ((enemies[index].drawOffsetX >= knifeX) && (enemies[index].drawOffsetX <= (knifeX + 6)))) {
                if (((knifeY >= enemies[index].drawOffsetY) && (knifeY < (enemies[index].drawOffsetY + enemies[index].drawHeight))) || ((enemies[index].drawOffsetY >= knifeY) && ((enemies[index].drawOffsetY) < (knifeY + 7)))) {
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
                                if (overlaps((objects[0].x + ((Sprite) (objects[0])).halfWidth), (objects[0]).y, heroOffset, ((Sprite) (objects[0])).halfHeight, tileScreenX, tileScreenY, 12, 13)) {

                                    tileMap[i][j] = '.';
                                    coins++;
                                    // This is break, not continue, so control falls to the score
                                    // += 150 after the switch. A coin therefore gives 1 coin and
                                    // 150 points.
                                    break;
                                }
                            } else if (overlaps((objects[0].x - heroOffset), (objects[0]).y, heroOffset, ((Sprite) (objects[0])).halfHeight, tileScreenX, tileScreenY, 12, 13)) {

                                tileMap[i][j] = '.';
                                coins++;
                                break;
                            }
                            continue;
                        case 'A':
                            if (direction == 1) {
                                if (overlaps((objects[0].x + ((Sprite) (objects[0])).halfWidth), (objects[0]).y, heroOffset, ((Sprite) (objects[0])).halfHeight, tileScreenX, tileScreenY, 7, 8)) {

                                    tileMap[i][j] = '.';
                                    applesLeft++;
                                }
                            } else if (overlaps((objects[0].x - heroOffset), (objects[0]).y, heroOffset, ((Sprite) (objects[0])).halfHeight, tileScreenX, tileScreenY, 7, 8)) {

                                tileMap[i][j] = '.';
                                applesLeft++;
                            }
                            continue;
                        case 'N':
                            if (direction == 1) {
                                if (overlaps((objects[0].x + ((Sprite) (objects[0])).halfWidth), (objects[0]).y, heroOffset, ((Sprite) (objects[0])).halfHeight, tileScreenX, tileScreenY, 20, 20)) {

                                    tileMap[i][j] = '.';
                                    // heroLives stops at 9. The 150 points are still added at the
                                    // cap.
                                    if (heroLives < 9) {
                                        heroLives++;
                                    }
                                    score += 150;
                                }
                            } else if (overlaps((objects[0].x - heroOffset), (objects[0]).y, heroOffset, ((Sprite) (objects[0])).halfHeight, tileScreenX, tileScreenY, 20, 20)) {

                                tileMap[i][j] = '.';
                                if (heroLives < 9) {
                                    heroLives++;
                                }
                                score += 150;
                            }
                            continue;
                        case '+':
                            if (direction == 1) {
                                if (overlaps((objects[0].x + ((Sprite) (objects[0])).halfWidth), (objects[0]).y, heroOffset, ((Sprite) (objects[0])).halfHeight, tileScreenX, tileScreenY, 12, 12)) {

                                    tileMap[i][j] = '.';
                                    // Below 50 the pickup adds 50: 30 becomes 80 and 49 becomes
                                    // 99. From 50 upward it sets 110 outright, so 50 jumps to 110.
                                    if (heroEnergy < 50) {
                                        heroEnergy += 50;
                                    } else {
                                        heroEnergy = 110;
                                    }
                                    score += 150;
                                }
                            } else if (overlaps((objects[0].x - heroOffset), (objects[0]).y, heroOffset, ((Sprite) (objects[0])).halfHeight, tileScreenX, tileScreenY, 12, 12)) {

                                tileMap[i][j] = '.';
                                if (heroEnergy < 50) {
                                    heroEnergy += 50;
                                } else {
                                    heroEnergy = 110;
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
                                if (overlaps((objects[0].x + ((Sprite) (objects[0])).halfWidth), (objects[0]).y, heroOffset, ((Sprite) (objects[0])).halfHeight, tileScreenX, tileScreenY, 10, 13)) {

                                    tileMap[i][j] = '.';
                                    // The key only sets a flag. No score is added.
                                    gotKey = true;
                                }
                            } else if (overlaps((objects[0].x - heroOffset), (objects[0]).y, heroOffset, ((Sprite) (objects[0])).halfHeight, tileScreenX, tileScreenY, 10, 13)) {

                                tileMap[i][j] = '.';
                                gotKey = true;
                            }
                            continue;
                        case 'U':
                            if (direction == 1) {
                                if (overlaps((objects[0].x + ((Sprite) (objects[0])).halfWidth), (objects[0]).y, heroOffset, ((Sprite) (objects[0])).halfHeight, tileScreenX, tileScreenY, 13, 12)) {
                                    tileMap[i][j] = '.';
                                    // Gems add 250 points and are counted in gemCount.
                                    score += 250;
                                    gemCount++;
                                }
                            } else if (overlaps((objects[0].x - heroOffset), (objects[0]).y, heroOffset, ((Sprite) (objects[0])).halfHeight, tileScreenX, tileScreenY, 13, 12)) {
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
            if ((((objects[0].x + 5) >= ((platformX + 10))) && ((objects[0].x + 5) <= (platformX + 80))) && ((((objects[0]).y) + ((Sprite) (objects[0])).halfHeight) >= platformY) && (((objects[0]).y + ((Sprite) (objects[0])).halfHeight) <= (platformY + 10))) {
                // heroPose is forced to 102 unless it already holds one of these five values. Those
                // values are kept while riding the platform.
                if (((Sprite) (objects[0])).heroPose != 102 && ((Sprite) (objects[0])).heroPose != 101 && ((Sprite) (objects[0])).heroPose != 15 && ((Sprite) (objects[0])).heroPose != 100 && ((Sprite) (objects[0])).heroPose != 16) {
                    ((Sprite) (objects[0])).heroPose = 102;
                }
                // ridingMat stays true only while the sprite is on the platform. Any frame off
                // it clears the flag.
                ridingMat = true;
                collided = true;
                ((Sprite) (objects[0])).y = platformY - ((Sprite) (objects[0])).halfHeight;
                // The sprite snaps to a fixed spot 18 pixels into the platform, with its bottom on
                // platformY. Because the position is rewritten every call, it moves along with the
                // platform.
                objects[0].x = platformX + 18;
                // All jump, climb and attack states and both timers are cleared, so no action
                // started in the air carries over after landing.
                leapingLeft = false;
                inAir = false;
                driftingRight = false;
                movingLeft = false;
                leapingRight = false;
                onHorizontalRope = false;
                movingUp = false;
                attacking = false;
                movingDown = false;
                scrollDown = false;
                jumpVelocity = 0;
                leapVelocity = 0;
                onVerticalRope = false;
            } else {
                ridingMat = false;
            }
        } catch (Exception e) {

            System.out.println("err in checkHeroCollisionWithMat>>" + e);

        }
    }

    /**
     * Tests a 6x7 pixel box at (x, y) against enemies[a] and, for indices below 78, against
     * items[a]. On a hit it flags the target, removes currentSprite from sprites and returns true.
     * Any exception is printed and the flag as set so far is returned.
     */
    private boolean collideSprites(int a, int x, int y)
    {
        boolean sAppleHit = false;
        try
        {
            if(direction==1)
            {
                // Overlap holds when x lies in [drawX, drawX+lastWidth) or drawX lies in [x, x+6].
                // For example, x=10 and drawX=14 overlap through the second clause because 14 <=
                // 16.
                if((enemies[a]!=null)&&(((x >= enemies[a].drawOffsetX)&&(x < enemies[a].drawOffsetX+enemies[a].drawWidth))||((enemies[a].drawOffsetX >= x)&&(enemies[a].drawOffsetX <= x+6))))
                if((((y >= enemies[a].drawOffsetY)&&(y < enemies[a].drawOffsetY+enemies[a].drawHeight))||((enemies[a].drawOffsetY >= y)&&(enemies[a].drawOffsetY < y+7))))
                if((a!=54)&&(a!=56)&&(a!=57)&&(a!=64)&&(a!=73)&&(a!=86)&&(a!=89)&&(a!=88)&&(a!=42)&&(a!=35)&&(a!=36)&&(a!=40)&&(a!=41)&&(a!=43)&&(a!=48)&&(a!=49)&&(a!=69)&&(a!=70)&&(a!=71)&&(a!=72)&&(a!=62)&&(a!=0)&&(a!=11)&&(a!=91)&&(a!=90)&&(a!=92)&&(a!=65)&&(a!=66))
                {
                    enemies[a].dying = true;
                    enemies[a].slain=true;
                    enemies[a].hit = true;
                    // Removing currentSprite drops the projectile from the sprite list, so it
                    // stops drawing and testing after its first hit.
                    sprites.removeElement(currentSprite);
                    sAppleHit = true;
                    killCount++;
                }
                // Items are only tested for indices below 78. When an enemy and an item share an
                // index and both overlap, killCount goes up twice in one call.
                if(a<78)
                {
                    if((items[a]!=null)&&(((x >= items[a].drawOffsetX)&&(x < items[a].drawOffsetX+items[a].drawWidth))||((items[a].drawOffsetX >= x)&&(items[a].drawOffsetX <= x+6))))
                    if((((y >= items[a].drawOffsetY)&&(y < items[a].drawOffsetY+items[a].drawHeight))||((items[a].drawOffsetY >= y)&&(items[a].drawOffsetY < y+7))))
                    {
                        // These four item indices die without being stunned. Every other item gets
                        // both flags.
                        if((a==37)||(a==32)||(a==33)||(a==46))
                        {
                            items[a].dying = true;
                            sprites.removeElement(currentSprite);
                            killCount++;
                        }
                        else
                        {
                            items[a].dying = true;
                            items[a].stunned = true;
                            sprites.removeElement(currentSprite);
                            killCount++;
                        }
                        sAppleHit = true;
                    }
                }
            }
            else
            {
                // This branch repeats the direction==1 tests exactly, so a change to one must be
                // copied to the other.
                if((enemies[a]!=null)&&(((x >= enemies[a].drawOffsetX)&&(x < enemies[a].drawOffsetX+enemies[a].drawWidth))||((enemies[a].drawOffsetX >= x)&&(enemies[a].drawOffsetX <= x+6))))
                if((((y >= enemies[a].drawOffsetY)&&(y < enemies[a].drawOffsetY+enemies[a].drawHeight))||((enemies[a].drawOffsetY >= y)&&(enemies[a].drawOffsetY < y+7))))
                if((a!=54)&&(a!=56)&&(a!=57)&&(a!=64)&&(a!=73)&&(a!=86)&&(a!=89)&&(a!=88)&&(a!=42)&&(a!=35)&&(a!=36)&&(a!=40)&&(a!=41)&&(a!=43)&&(a!=48)&&(a!=49)&&(a!=69)&&(a!=70)&&(a!=71)&&(a!=72)&&(a!=62)&&(a!=0)&&(a!=11)&&(a!=91)&&(a!=90)&&(a!=92)&&(a!=65)&&(a!=66))
                {
                    enemies[a].dying = true;
                    enemies[a].slain=true;
                    enemies[a].hit = true;
                    sprites.removeElement(currentSprite);
                    sAppleHit = true;
                    killCount++;
                }
                if(a<78)
                {
                    if((items[a]!=null)&&(((x >= items[a].drawOffsetX)&&(x < items[a].drawOffsetX+items[a].drawWidth))||((items[a].drawOffsetX >= x)&&(items[a].drawOffsetX <= x+6))))
                    if((((y >= items[a].drawOffsetY)&&(y < items[a].drawOffsetY+items[a].drawHeight))||((items[a].drawOffsetY >= y)&&(items[a].drawOffsetY < y+7))))
                    {
                        if((a==37)||(a==32)||(a==33)||(a==46))
                        {
                            items[a].dying = true;
                            sprites.removeElement(currentSprite);
                            killCount++;
                        }
                        else
                        {
                            items[a].dying = true;
                            items[a].stunned = true;
                            sprites.removeElement(currentSprite);
                            killCount++;
                        }
                        sAppleHit = true;
                    }
                }
            }
        }
        catch(Exception e)
        {
            System.out.println("err in aladdinAppleCollisionWithEnemy .."+e);
        }
        return sAppleHit;
    }

    /**
     * Same 6x7 box test as the other hero hit checks, against objects[0], which is the hero.
     * Energy drops by one on every call that overlaps, even when the hero's state is left alone.
     */
    private boolean checkKnifeHit(int x,int y)
    {
        boolean warHit=false;
        try
        {
            if(direction==1)
            {
                if((((x >= objects[0].x)&&(x < objects[0].x+objects[0].halfWidth))||((objects[0].x >= x)&&(objects[0].x <= x+6))))
                if((((y >= objects[0].y)&&(y < objects[0].y+objects[0].halfHeight))||((objects[0].y >= y)&&(objects[0].y < y+7))))
                {
                    // the hero keeps these animation states when hit
                    if(objects[0].heroPose!=4 && objects[0].heroPose!=2 && objects[0].heroPose!=45 && objects[0].heroPose!=105 && objects[0].heroPose!=107 && objects[0].heroPose!=7 && objects[0].heroPose!=9 && objects[0].heroPose!=11 && objects[0].heroPose!=12 && objects[0].heroPose!=13 && objects[0].heroPose!=14 && objects[0].heroPose!=100 && objects[0].heroPose!=101 && objects[0].heroPose!=15 && objects[0].heroPose!=16)
                    objects[0].heroPose=3;
                    hurt=true;
                    heroEnergy--;
                    warHit=true;
                }
            }
            else
            {
                if((((x >= objects[0].x)&&(x < objects[0].x+objects[0].halfWidth))||((objects[0].x >= x)&&(objects[0].x <= x+6))))
                     if((((y >= objects[0].y)&&(y < objects[0].y+objects[0].halfHeight))||((objects[0].y >= y)&&(objects[0].y < y+7))))
                     {
                          if(objects[0].heroPose!=4 && objects[0].heroPose!=2 && objects[0].heroPose!=45 && objects[0].heroPose!=105 && objects[0].heroPose!=107 && objects[0].heroPose!=7 && objects[0].heroPose!=9 && objects[0].heroPose!=11 && objects[0].heroPose!=12 && objects[0].heroPose!=13 && objects[0].heroPose!=14 && objects[0].heroPose!=100 && objects[0].heroPose!=101 && objects[0].heroPose!=15 && objects[0].heroPose!=16)
                          objects[0].heroPose=3;
                          hurt=true;
                          heroEnergy--;
                          warHit=true;
                     }
            }
        }
        catch(Exception e)
        {
            System.out.println("err in enemyKnifeCollisionWithHero .."+e);
        }
        return warHit;
    }

    // flags enemies 12, 14, 15 and 16 as onCoal while they stand on an 'M' tile
    public final boolean checkCoalCollisions()
    {
        try
        {
    	      for(int a=0;a<94;a++)
    	      {
                if((enemies[a]!=null)&&((a==12)||(a==14)||(a==15)||(a==16)))
                {
                    // Only tiles in the visible window are scanned, from startRow/startCol up to
                    // but not including endRow/endCol. The flag keeps the result of the last
                    // matching tile in row-major order.
                    for(int b=startRow; b<endRow; b++)
                    {
                        for(int c=startCol; c<endCol; c++)
                        {
                            // World tile position minus the camera gives screen position. For
                            // example, c=5, tileWidth=24 and cameraX=100 give coalX=20.
                            int coalX = c*tileWidth - cameraX;
                            int coalY = b*tileHeight - cameraY;
                            if(levelMap[b][c] == 'M')
                            {
                                // The enemy's bottom 2 pixel rows are tested against a 120x40 area
                                // at an 'M' tile.
                                if(overlaps(enemies[a].drawOffsetX,enemies[a].drawOffsetY+((Sprite)enemies[a]).halfHeight-2,((Sprite)enemies[a]).halfWidth,2,coalX,coalY,120,40))
                                {
                                	    enemies[a].onCoal = true;
                                }
                            }
                            else if((levelMap[b][c] != 'M')&&(levelMap[b][c] != 'N'))
                            {
                                if(overlaps(enemies[a].drawOffsetX,enemies[a].drawOffsetY+((Sprite)enemies[a]).halfHeight-2,((Sprite)enemies[a]).halfWidth,2,coalX,coalY,28,28))
                                {
                                	    enemies[a].onCoal = false;
                                }
                            }
                        }
                     }
                }
    	      }
        }
        catch(Exception e)
        {
            System.out.println("err in enemyCollisionWithCoal .."+e);
        }
        // The result is always false, so callers can read the outcome only from each enemy's
        // onCoal flag.
        return false;
    }

    private boolean checkBladeHit(int x,int y)
    {
        boolean sknvhit=false;
        try
        {
            if(direction==1)
            {
                if((((x >= objects[0].x)&&(x < objects[0].x+objects[0].halfWidth))||((objects[0].x >= x)&&(objects[0].x <= x+6))))
                if((((y >= objects[0].y)&&(y < objects[0].y+objects[0].halfHeight))||((objects[0].y >= y)&&(objects[0].y < y+7))))
                {
                    if(objects[0].heroPose!=4 && objects[0].heroPose!=2 && objects[0].heroPose!=45 && objects[0].heroPose!=105 && objects[0].heroPose!=107 && objects[0].heroPose!=7 && objects[0].heroPose!=9 && objects[0].heroPose!=11 && objects[0].heroPose!=12 && objects[0].heroPose!=13 && objects[0].heroPose!=14 && objects[0].heroPose!=100 && objects[0].heroPose!=101 && objects[0].heroPose!=15 && objects[0].heroPose!=16)
                    objects[0].heroPose=3;
                    hurt=true;
                    heroEnergy--;
                    sknvhit=true;
                }
            }
            else
            {
                if((((x >= objects[0].x)&&(x < objects[0].x+objects[0].halfWidth))||((objects[0].x >= x)&&(objects[0].x <= x+6))))
                   if((((y >= objects[0].y)&&(y < objects[0].y+objects[0].halfHeight))||((objects[0].y >= y)&&(objects[0].y < y+7))))
                   {
                        if(objects[0].heroPose!=4 && objects[0].heroPose!=2 && objects[0].heroPose!=45 && objects[0].heroPose!=105 && objects[0].heroPose!=107 && objects[0].heroPose!=7 && objects[0].heroPose!=9 && objects[0].heroPose!=11 && objects[0].heroPose!=12 && objects[0].heroPose!=13 && objects[0].heroPose!=14 && objects[0].heroPose!=100 && objects[0].heroPose!=101 && objects[0].heroPose!=15 && objects[0].heroPose!=16)
                        objects[0].heroPose=3;
                        hurt=true;
                        heroEnergy--;
                        sknvhit=true;
                   }
            }
        }
        catch(Exception e)
        {
            System.out.println("err in enemyKnifeCollisionWithHero .."+e);
        }
        return sknvhit;
    }

    private boolean checkFishBallHit(int x,int y)
    {
        boolean fishBallHit=false;
        try
        {
            if(direction==1)
            {
                if((((x >= objects[0].x)&&(x < objects[0].x+objects[0].halfWidth))||((objects[0].x >= x)&&(objects[0].x <= x+6))))
                if((((y >= objects[0].y)&&(y < objects[0].y+objects[0].halfHeight))||((objects[0].y >= y)&&(objects[0].y < y+7))))
                {
                    if(objects[0].heroPose!=4 && objects[0].heroPose!=2 && objects[0].heroPose!=45 && objects[0].heroPose!=105 && objects[0].heroPose!=107 && objects[0].heroPose!=7 && objects[0].heroPose!=9 && objects[0].heroPose!=11 && objects[0].heroPose!=12 && objects[0].heroPose!=13 && objects[0].heroPose!=14 && objects[0].heroPose!=100 && objects[0].heroPose!=101 && objects[0].heroPose!=15 && objects[0].heroPose!=16)
                    objects[0].heroPose=3;
                    hurt=true;
                    heroEnergy--;
                    fishBallHit=true;
                }
            }
            else
            {
                if((((x >= objects[0].x)&&(x < objects[0].x+objects[0].halfWidth))||((objects[0].x >= x)&&(objects[0].x <= x+6))))
                   if((((y >= objects[0].y)&&(y < objects[0].y+objects[0].halfHeight))||((objects[0].y >= y)&&(objects[0].y < y+7))))
                   {
                        if(objects[0].heroPose!=4 && objects[0].heroPose!=2 && objects[0].heroPose!=45 && objects[0].heroPose!=105 && objects[0].heroPose!=107 && objects[0].heroPose!=7 && objects[0].heroPose!=9 && objects[0].heroPose!=11 && objects[0].heroPose!=12 && objects[0].heroPose!=13 && objects[0].heroPose!=14 && objects[0].heroPose!=100 && objects[0].heroPose!=101 && objects[0].heroPose!=15 && objects[0].heroPose!=16)
                        objects[0].heroPose=3;
                        hurt=true;
                        heroEnergy--;
                        fishBallHit=true;
                   }
            }
        }
        catch(Exception e)
        {
            System.out.println("err in enemyFishBallCollisionWithHero .."+e);
        }
        return fishBallHit;
    }

    private boolean checkFireHit(int x,int y)
    {
        // The fire box differs from the others. Its x test only matches the hero's posX between
        // x+30 and x+34, and its y test reaches down to y+50.
        boolean warHit=false;
        try
        {
            if(direction==1)
            {
                if((((x >= objects[0].x)&&(x < objects[0].x+objects[0].halfWidth))||((objects[0].x >= x+30)&&(objects[0].x <= x+34))))
                if((((y >= objects[0].y)&&(y < objects[0].y+objects[0].halfHeight))||((objects[0].y >= y)&&(objects[0].y < y+50))))
                {
                    // This list leaves out 100 and 101, so fire switches the hero to state 3 from
                    // those states, while knife, blade and fish ball hits do not.
                    if(objects[0].heroPose!=4 && objects[0].heroPose!=2 && objects[0].heroPose!=45 && objects[0].heroPose!=105 && objects[0].heroPose!=107 && objects[0].heroPose!=7 && objects[0].heroPose!=9 && objects[0].heroPose!=11 && objects[0].heroPose!=12 && objects[0].heroPose!=13 && objects[0].heroPose!=14 && objects[0].heroPose!=15 && objects[0].heroPose!=16)
                    objects[0].heroPose=3;
                    hurt=true;
                    heroEnergy--;
                    warHit=true;
                }
            }
            else
            {
                if((((x >= objects[0].x)&&(x < objects[0].x+objects[0].halfWidth))||((objects[0].x >= x+30)&&(objects[0].x <= x+34))))
                        if((((y >= objects[0].y)&&(y < objects[0].y+objects[0].halfHeight))||((objects[0].y >= y)&&(objects[0].y < y+50))))
                        {
                            if(objects[0].heroPose!=4 && objects[0].heroPose!=2 && objects[0].heroPose!=45 && objects[0].heroPose!=105 && objects[0].heroPose!=107 && objects[0].heroPose!=7 && objects[0].heroPose!=9 && objects[0].heroPose!=11 && objects[0].heroPose!=12 && objects[0].heroPose!=13 && objects[0].heroPose!=14 && objects[0].heroPose!=15 && objects[0].heroPose!=16)
                            objects[0].heroPose=3;
                            hurt=true;
                            heroEnergy--;
                            warHit=true;
                        }
            }
        }
        catch(Exception e)
        {
            System.out.println("err in enemyFireCollisionWithHero .."+e);
        }
        return warHit;
    }

    private void checkSideCollision(int blockX, int blockY, char blockType)
    {
        try
        {
            // Box test of the hero against one tile. The tile's right edge is inclusive on x.
            if((((objects[0].x >= blockX)&&(objects[0].x < blockX+tileWidth))||((blockX >= objects[0].x)&&(blockX <= objects[0].x+objects[0].halfWidth))))
            if(((objects[0].y >= blockY)&&(objects[0].y  < blockY+tileHeight))||((blockY >= objects[0].y)&&(blockY < objects[0].y+objects[0].halfHeight)))
            {
                switch(blockType)
                {
                    case 'u':
                    case 'f':
                    case '{':
                    case '[':
                    case '1':
                    case '~':
                        // direction is this canvas's field, not objects[0].direction. These flags
                        // are only set here; movePlayer clears them when the hero walks the other
                        // way.
                        if((objects[0].x < blockX)&&(direction==1))
                            blockedRight = true;
                        if((objects[0].x > blockX)&&(direction== -1))
                            blockedLeft = true;
                        break;
                    default:
                        break;
                }
            }
        }
        catch(Exception e)
        {
            System.out.println("Err in sideCollision :"+e);
        }
    }

    private void checkFallCollision(int blockX, int blockY,char blockType)
    {
        try
        {
            // A landing counts only when the hero's x is within half a tile left to two pixels
            // short of the tile's right end, and the hero's bottom sits exactly on the tile top or
            // one pixel below it.
            if((objects[0].x >= blockX-tileWidth/2)&&(objects[0].x<= blockX+tileWidth-2))
            if(((objects[0].y+objects[0].halfHeight == blockY)||(objects[0].y+objects[0].halfHeight == blockY+1)))
            switch(blockType)
            {
                case '1':
                case '[':
                case '{':
                case 'u':
                case 'f':
                case '5':
                case '4':
                case '3':
                case '2':
                case 'G':
                case 'I':
                case 'M':
                case '_':
                exitReached = false;
                forceMove = false;
                collided = true;
                if(blockType =='{')
                {
                    // Screen position plus camera, divided by tile size, gives the map cell. For
                    // example, blockY=40, cameraY=80 and tileHeight=20 give row 6.
                    tileMap[(blockY+cameraY)/tileHeight][(blockX+cameraX)/tileWidth] = '[';
                    exitReached = false;
                    forceMove = false;
                    converted = true;
                    collided = true;
                    // Only level 1 adds a Hero2 to droppedObjects when a '{' tile turns into '['.
                    if(level ==1)
                    droppedObjects.addElement(new HeroSprite(blockX+8,blockY+60-220,5,5,0,false,(byte)13,(blockY-20),4, this));
                }
                return;
                default:
                return;
            }
            return;
        }
        catch(Exception e)
        {
            String temp="Err in fallCollision :"+e;
            // Any failure here ends the game rather than skipping the frame.
            exitGame(true);
            e.printStackTrace();
        }
    }

    private void movePlayer(int sX, char flap,int sY)
    {
        try
        {
            // 'M' scrolls the camera on both axes and shifts every sprite the opposite way, so
            // their world positions hold.
            if(flap == 'M')
            {
                scrollCamera(cameraX+sX,cameraY+sY);
                moveSprites(-sX, -sY);
            }
            else if(frameCount == 1)
            {
                // bgOffsetB moves twice as far as bgOffsetA on each step, in both directions.
                bgOffsetA++;
                bgOffsetB +=2;
                // The hero walks on screen until passing screenWidth/2-32 (56 when the width is
                // 176). After that the camera scrolls instead, except near the map's right end,
                // where the hero walks again.
                if(((objects[0].x < screenWidth/2-32)&&(!blockedRight))||((cameraX >= cols*tileWidth-(screenWidth+30))&&(!blockedRight)))
                {
                    objects[0].setVelocity(sX, sY);
                    objects[0].direction = 1;
                    blockedLeft = false;
                }
                else if((!blockedRight))
                {
                    scrollCamera(cameraX+sX,cameraY);
                    moveSprites(-sX, sY);
                }
            }
            else if((frameCount == -1)&&(objects[0].x > 0))
            {
                bgOffsetA--;
                bgOffsetB -=2;
                if(((objects[0].x > 112)&&(!blockedLeft))||((cameraX <= 20)&&(!blockedLeft)))
                {
                    objects[0].setVelocity(-sX, sY);
                    objects[0].direction = -1;
                    blockedRight = false;
                }
                else if((!blockedLeft))
                {
                    scrollCamera(cameraX-sX,cameraY);
                    moveSprites(sX, sY);
                }
            }
            // collided is cleared on every move and set again only by checkFallCollision.
            collided = false;
            // The else branches bind to the inner if, so all three state changes apply only when
            // flap is 'R'.
            if(flap == 'R')
            if(onHorizontalRope)
            {
                objects[0].heroPose=9;
            }
            else if(!onVerticalRope)
            {
                objects[0].heroPose=4;
            }
            else
            {
                objects[0].heroPose=7;
            }
            return;
        }
        catch(Exception e)
        {
            String temp = "Error in playerIsMoving :"+e;
            exitGame(true);
        }
    }

    private void updateFalling()
    {
        try
        {
            inAir = false;
            // State 44 is forced while falling unless the exit was reached or the hero is in state
            // 2 or 45.
            if((!exitReached)&&(objects[0].heroPose!=2)&&(objects[0].heroPose!=45))
            objects[0].heroPose =44;
            airTime = 0;
            scrollDown = true;
            // Without forceMove the hero stops at y=76. Only a forced move can carry the hero past
            // the screen bottom and cost a life.
            if((((objects[0].y < (76))&&(!ridingRock)))||(forceMove))
            {
                fallCounter = 0;
                // A hurt hero falls 1 pixel per call instead of 3.
                if(!hurt)
                objects[0].y +=3;
                else
                objects[0].y +=1;
                if(objects[0].y > screenHeight)
                {
                    forceMove = false;
                    gameState = 17;
                    // Falling off screen costs one life and sets state 17, or state 12 once no
                    // lives remain.
                    heroLives--;
                    if(heroLives <= 0)
                    gameState = 12;
                }
            }
            else if(objects[0].y > (76))
            {
                objects[0].y = 76;
            }
            // Drift while falling is 3 pixels per call, kept between x=39 and x=90 and stopped by
            // the matching blocked flag.
            if((driftingRight)&&(!blockedRight))
            {
                scrollRight = true;
                if(objects[0].x < 90)
                objects[0].x +=3;
            }
            if((movingLeft)&&(!blockedLeft))
            {
                scrollLeft = true;
                frameCount = -1;
                if(objects[0].x > 39)
                objects[0].x -=3;
            }
            // The camera does not move here. These calls only reapply the current scroll to the
            // sprites.
            scrollCamera(cameraX, cameraY);
            moveSprites(0,0);
            return;
        }
        catch(Exception e)
        {
            String temp = "Err in PlayerisFalling :"+e;
            exitGame(true);
            return;
        }
    }

    /**
     * Shifts every world object by (dx, dy) and advances the background offsets to match. Any
     * exception in here ends the game.
     */
    private void moveSprites(int dx, int dy)
    {
	try {
            if (enemies != null) {
                // There are a fixed 94 enemy slots, so enemies must have at least that length. A
                // shorter array throws on the index, the catch below takes it, and the game exits
                // through exitGame(false).
                for (int i = 0; i < 94; i++) {
                    if(enemies[i] != null) {
                        enemies[i].setPosition(enemies[i].x + dx, ((Sprite) enemies[i]).y + dy);  
                    }
                }
            }

            if (items != null) {
                // There are a fixed 78 item slots, with the same length rule as the enemy array.
                for (int i = 0; i < 78; i++) {
                    if(items[i] != null) {
                        items[i].setPosition(items[i].x + dx, ((Sprite) items[i]).y + dy);
                    }    
                }
            }

            // Outside level 4 the far background moves at half the camera step, truncated toward
            // zero. A dx of 7 adds 3 to bgScroll, and a dx of -3 adds -1. On level 4 it moves one
            // for one.
            if(level != 4) {
               	bgScroll = bgScroll + dx / 2;
        		bonusTimer = bonusTimer + dy / 2;
            }
            else {
        		bgScroll = bgScroll + dx;            
        		bonusTimer = bonusTimer + dy ;
        	}
        	// Background layers scroll at different rates
        	bgOffsetC = bgOffsetC +dx - dx / 4;
        	bgOffsetA = bgOffsetA + dx;
        	bgOffsetB = bgOffsetB + dx + dx / 4;
                  
            // Each of these Vectors must be non-null, and every element is cast to Hero2. A null
            // list or a wrong type throws and ends the game through the catch. currentSprite is
            // left pointing at the last element moved.
            for (int i = 0; i < sprites.size(); i++) {
                currentSprite = (HeroSprite)sprites.elementAt(i);
                (currentSprite).x = currentSprite.x + dx;
                ((Sprite) currentSprite).y = ((Sprite) currentSprite).y + dy;           
            }
                
            for (int i = 0; i < coins3.size(); i++) {
                currentSprite = (HeroSprite)coins3.elementAt(i);
                (currentSprite).x = currentSprite.x + dx;
                ((Sprite) currentSprite).y = ((Sprite) currentSprite).y + dy;           
            }        
            	
            for (int i = 0; i < pickupList.size(); i++) {   	
                currentSprite = (HeroSprite)pickupList.elementAt(i);
                (currentSprite).x = currentSprite.x + dx;
                ((Sprite) currentSprite).y = ((Sprite) currentSprite).y + dy;
            }        
                            
            // While ridingMat is set, the mats are not shifted and keep their coordinates
            // while everything else moves.
            if(!ridingMat) {
                for (int i = 0; i < mats.size(); i++) {
                    currentSprite = (HeroSprite)mats.elementAt(i);
                    (currentSprite).x = currentSprite.x + dx;
                    ((Sprite) currentSprite).y = ((Sprite) currentSprite).y + dy;            
                }
            }

            for (int i = 0; i < bullets.size(); i++) {
                currentSprite = (HeroSprite)bullets.elementAt(i);
                (currentSprite).x = currentSprite.x + dx;
                ((Sprite) currentSprite).y = ((Sprite) currentSprite).y + dy;                
            }

            for (int i = 0; i < jugglerKnives.size(); i++) {
                currentSprite = (HeroSprite)jugglerKnives.elementAt(i);
                (currentSprite).x = currentSprite.x + dx;
                ((Sprite) currentSprite).y = ((Sprite) currentSprite).y + dy;            
            }
                
            for (int i = 0; i < throwerKnives.size(); i++) {
                currentSprite = (HeroSprite)throwerKnives.elementAt(i);
                (currentSprite).x = currentSprite.x + dx;
                ((Sprite) currentSprite).y = ((Sprite) currentSprite).y + dy;            
            }

            for (int i = 0; i < effectList.size(); i++) {
                currentSprite = (HeroSprite)effectList.elementAt(i);
                (currentSprite).x = currentSprite.x + dx;
                ((Sprite) currentSprite).y = ((Sprite) currentSprite).y + dy;
            }
        
            for (int i = 0; i < droppedObjects.size(); i++) {
                currentSprite = (HeroSprite)droppedObjects.elementAt(i);
                (currentSprite).x = currentSprite.x + dx;
                ((Sprite) currentSprite).y = ((Sprite) currentSprite).y + dy;
            }

            for (int i = 0; i < items3.size(); i++) {
                currentSprite = (HeroSprite)items3.elementAt(i);
                (currentSprite).x = currentSprite.x + dx;
                ((Sprite) currentSprite).y = ((Sprite) currentSprite).y + dy;
            }

	}catch (Exception e) {
            String Error = "Error in otherSpriteMove :" + e;
            this.exitGame(false);
	}		

    }

    /**
     * Axis-aligned box test with half-open edges, so boxes that only touch do not overlap.
     * (0,0,10,10) against (10,0,5,5) gives false, and against (9,9,5,5) gives true. A zero-width
     * box still counts if its x lies inside the other box's span. The y test runs only when x
     * already overlaps.
     */
    static boolean overlaps(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) 
	{
	    boolean yOverlaps = false;
	    boolean overlaps = false;
	    boolean xOverlaps = (x2 >= x1 && x2 < x1 + w1) ||
	                        (x1 >= x2 && x1 < x2 + w2);

	    if(xOverlaps) 
	    {
	        yOverlaps = (y2 >= y1 && y2 < y1 + h1) ||
	                    (y1 >= y2 && y1 < y2 + h2);
	    	overlaps = yOverlaps;
	    }
	    return overlaps;
	}	

	// Key codes: negative values are the device's soft and navigation keys, 48-57 the number keys
	protected final void keyPressed(int keyCode) {
        // No key is handled until drawingMenu has been set. States 0 and 1 ignore keys as well.
        if (!drawingMenu) {return;}
         
	// An exception escaping to this level calls exitGame(true), unlike the inner handlers, which
	// pass false.
	try {
            switch (gameState) {
                case 0:
                case 1:
                	return;

                case 2:
                {
                    try {     
                        switch (keyCode) {
                            case -6 :
                            case -5 :
                            case 53 : menuOptions(); break;
                            	
                			case -2 :
                			case 56 : { 
                                // cursorMoving blocks a second step until it is cleared elsewhere,
                                // so one press moves the cursor one row. The row wraps over 0..6
                                // when inMenu is set and over 1..6 otherwise.
                                if (!cursorMoving) {
                            		cursorMoving = true; cursorOffset = 5;
                                    menuIndex++;
                            		
                                    if (inMenu && menuIndex >= 7) { menuIndex = 0; } 
                                    else if (!inMenu && menuIndex >= 7) { menuIndex = 1; }	
                                }                                                      				
                                break;
                			}
                			
                			case -1 :
                			case 50 : { 
                                if (!cursorMoving) {
                                    cursorMoving = true; cursorOffset = 5;
                                    menuIndex--;
                                    
                                    if (inMenu && menuIndex < 0) { menuIndex = 6; }
                                    else if (!inMenu && menuIndex <= 0) { menuIndex = 6; }
					           }
                	           break;
                			}
				        }                                                      		
                    } catch (Exception e) { String error = "Exception in mainMenuSelect" + e.toString(); this.exitGame(false); e.printStackTrace();}
		    
                    // setNewGame runs after every key in this state, including the select keys
                    // once menuOptions has returned.
                    setNewGame();
                    break;
                }

                case 3:
                {                   
                    // Either answer leads to state 2 and setNewGame. Only soundEnabled differs between
                    // the two.
                    if (keyCode == -6) { 
                        soundEnabled = true;
                        gameState = 2;
                        setNewGame();
                    }
                    else if (keyCode == -7) { // music off
                        soundEnabled = false;
                        gameState = 2;
                        setNewGame();
                    }
                    break;
                }
                
                case 4:
                case 11:
                case 12:
                case 14:
                case 17:
                {  
                    // With autoPlay set, these states handle their own keys. Otherwise keys go to
                    // gameKey, unless the hero's heroPose is 104, in which case they are ignored.
                    if (autoPlay) {
                        try {
                            switch (keyCode) {
                                case -7: {
                                    switch (gameState) {
                                        case 4: {
                                            cursorOffset = 5;
                                            cursorMoving = false;
                                            unloadAllImages();
                                            loadMenuImages();
                                            gameState = 8;
                                            inMenu = true;
                                            menuIndex = 0;
                                            break;
                                        }
                                        case 12: {
                                            unloadAllImages();
                                            System.gc();
                                            loadMenuImages();
                                            gameState = 2;
                                            inMenu = false;
                                            menuIndex = 1;
                                            break;
                                        }
                                        case 17: { changeStateToGameOver(); break; }
                                        default:
                                    }
                                    break;
                                }
                                case -6: {
                                    // Restart the current level from its start position
                                    if (gameState == 17) {
                                        direction = 1;
                                        objects[0].heroPose = 103;
                                        objects[0].poseTick = 2;
                                        autoPlay = true;
                                        cameraStepX = 9;
                                        cameraStepY = 0;
                                        // A fresh Vector drops every apple held before the
                                        // restart.
                                        mats = new Vector();
                                        // This position is provisional. Once the level, objects
                                        // and tile map are rebuilt and the camera is reset to 0,0,
                                        // posX and posY are set again to 65 and screenHeight -
                                        // groundOffset - 75. For a screen 320 high with
                                        // groundOffset 20, y is 225.
                                        objects[0].setPosition(40, screenHeight - groundOffset - 27 - 5);
                                        readLevelData("Level " + level, "/levelData.udi");
                                        readObjectData("Level " + level, "/objectData.udi");
                                        // This runs after both loads, so the tile map is built
                                        // from cols and levelRows as they stand once the level
                                        // data is in.
                                        setLevelSize((byte) 14, (byte) 14, cols, levelRows);
                                        cameraX = 0;
                                        cameraY = 0;
                                        scrollCamera(0, 0);
                                        objects[0].x = 65;
                                        objects[0].y = screenHeight - groundOffset - 75;
                                        gameState = 4;
                                    }
                                    break;
                                }
                                case -2:
                                case 56: {
                                    movingDown = true;
                                    movingUp = false;
                                    break;
                                }
                                case -1:
                                case 50: {
                                    movingUp = true;
                                    movingDown = false;
                                    break;
                                }
                                default:
                            }
                        } catch (Exception e) { String error = "Exception in LevelSixKey" + e.toString(); this.exitGame(false); e.printStackTrace();}
                        break;
                    }
                    else if (objects[0].heroPose != 104) {
                        gameKey(keyCode);                                 
                    }
                    break;
                }
                
                case 5:
                {
                    try { 
						    // -7 goes back to state 2, and up or down toggles music. Any other key
						    // in this state calls exitGame(false).
						    if (keyCode == -7) {
						        gameState = 2; 
                            }
                            
						    else if (keyCode == -2 || keyCode == -1 ||
						             keyCode == 50 || keyCode == 56) 
                            {						        
						        soundEnabled = soundEnabled ? false : true;
						    }
							else {
						    	this.exitGame(false);
						    }
                    } catch (Exception e) { String error = "Exception in settingsSelect" + e.toString(); this.exitGame(false); e.printStackTrace();}
                    break;
                }
                
                case 6:
                { 
                    if (keyCode == -7) { 
                        helpPage = 0;
                        gameState = 2;
                    }
                    
                    // Help pages run 0..7 and stop at either end instead of wrapping. Leaving with
                    // -7 resets to page 0.
                    if (keyCode == -1 || keyCode == 50) {
                        if (helpPage > 0) { helpPage--; } 
                    }
                    
                    if (keyCode == -2 || keyCode == 56) {
                        if (helpPage < 7) { helpPage++; } 
                    }
                    break;
                }
                
                case 7:
                {
                    if (keyCode == -7) { gameState = 2; }
                    break;
                }
                
                case 8:
                {
                    try {
                        // These keys follow the same wrap rules as the state 2 menu. Select clears
                        // cursorOffset, cursorMoving and dead first, and setNewGame is not called
                        // afterwards.
                        switch (keyCode) {
                        
            			   case -6 :
            			   case -5 :
            			   case 53 : {
                                cursorOffset = 5; cursorMoving = false; 
                                dead = false; 
                                menuOptions();
                                break;
            			   }
            			
            			   case -2 :
            			   case 56 : { 
                                if (!cursorMoving) {
                                    cursorMoving = true; cursorOffset = 5;
                                    menuIndex++;
                                    
                                    if (inMenu && menuIndex >= 7) { menuIndex = 0; return; } 
                                    else if (!inMenu && menuIndex >= 7) { menuIndex = 1; return; }
                                }
                                
                                break;
                            }
            			
                            case -1 :
                            case 50 : { 
                                if (!cursorMoving) {
                                    cursorMoving = true; cursorOffset = 5;
                                    menuIndex--;
                                    if (inMenu && menuIndex < 0) { menuIndex = 6; return; } 
                                    else if (!inMenu && menuIndex <= 0) { menuIndex = 6; return; }               
                                }
                                    
                                break;
                            }
                        }
                    } catch (Exception e) { String error = "Exception in continueSelect" + e.toString(); this.exitGame(false); e.printStackTrace();}
		    
                    break;
                }
                
                case 13:
                {
                    switch (keyCode) {                    
                        // helpTextIndex is a byte, so past 127 it wraps to -128.
                        case -7 : { gameState = 4; helpTextIndex = (byte)(helpTextIndex + 1); break; }
                        default:
            		}
                    
                    break;
                }

                case 15:
                {
                    if (keyCode == -7) { gameState = 2; }
                    break;     
                }
                
                case 16:
                {
                    // -7 starts a new game from state 2, and -6 ends the MIDlet.
                    switch (keyCode) {
                        case -7 : { gameState = 2; setNewGame(); break; }
                        case -6 : { this.midlet.exitMIDlet(); break; }
                    }
                    
                    break;
                }

                default:
                    gameKey(keyCode);
                    break;
            }
        
        } catch (Exception e) { String error = "Exception in keyPressed" + e.toString(); this.exitGame(true); e.printStackTrace();}
    } 	

	/**
	 * Handles play keys: the soft keys, the navigation keys and their number-pad twins 2, 4, 5, 6
	 * and 8, plus 1, 3, * and 7.
	 */
	private void gameKey(int keyCode) {
		try {
			
            switch(keyCode) {    
                             
                case -7 : {
                    switch (gameState) {                        
                        case 4: {   
                            unloadAllImages();
                            loadMenuImages();
                            gameState = 8;
                            inMenu = true;
                            menuIndex = 0;
                            break;
                        }

                        case 11: {
                            unloadAllImages();
                            System.gc();
                            
                            // level is set to 5 before the check, so state 10 follows.
                            level = 5;
                            if (level <= 6) { gameState = 10; }
                            else {
                                unloadAllImages();
                                loadMenuImages();
                                gameState = 2;
                                inMenu = false;
                                menuIndex = 1;
                            }
							
                            cursorOffset = 5;
                            cursorMoving = false;
                            break;
                        }				
                                        
                        case 12: { 
                            unloadAllImages();
                            System.gc();
                            loadMenuImages();
                            gameState = 2;
                            inMenu = false;
                            menuIndex = 1;
                            break;
                        }

                        case 14:
                        { 
                            unloadAllImages();
                            System.gc();													
                            loadMenuImages();
                                        
                            gameState = 2;
                            inMenu = false;
							
                            menuIndex = 1;
                            cursorOffset = 5;
                            cursorMoving = false;							

                            break;
                        }				

                        case 17: { changeStateToGameOver(); break; }                            

                        default:
                    }
                    
                    break;
                }
                
                case -6 : {
                    switch (gameState) {
                        case 11: {
                            // canSave allows one save per opportunity, because it is cleared even
                            // when the write throws.
                            if(canSave) {
                                int score = this.score;
                                int lives = this.heroLives;

                                int reps  = this.applesLeft;
                                int coins = this.coins;
                                int ver   = 5;

                                try {           
                                    openRecordStore();

                                    // The record layout is version*heroLives:score#applesLeft!coins.
                                    // With heroLives 3, score 1200, applesLeft 10 and coins 7, the
                                    // text is 5*3:1200#10!7.
                                    String input = ver + "*" + lives + ":" + score + "#" + reps  + "!" + coins;

                                    byte[] saveBytes1 = input.getBytes();

                                    // setRecord replaces record 1 and throws if that record does
                                    // not exist yet. The error is only printed.
                                    try { recordStore.setRecord(1, saveBytes1, 0, saveBytes1.length); } 
                                    catch (Exception e) { System.out.println("Error in Save Game1111 "+e.toString()); }
                                }

                                catch (Exception e) { System.out.println("Error in Save Game "+e.toString()); }
                                canSave = false;
                            }
                            break;
                        }
                        case 17: { repositionHero(); break; }
                        default:
                    }
                    
                    break;
                }

                case -5 :
                case 53 : {
                    switch (objects[0].heroPose) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 8:
                        case 102:
                        case 106:
                            // Fire from these poses gives heroPose 101 without autoFire. With
                            // autoFire on and applesLeft above 0 it gives 100 instead. Neither happens
                            // while leapingLeft or leapingRight is latched. While 8 holds the crouch
                            // flag crouchHeld, the crouch strikes 15 and 16 take their place.
                            if (!leapingLeft && !leapingRight && !autoFire) {
                                objects[0].heroPose = crouchHeld ? 15 : 101;
                                objects[0].poseTick = 1;
                            }
                            if (autoFire && applesLeft > 0 && !leapingLeft && !leapingRight) {
                                objects[0].heroPose = crouchHeld ? 16 : 100;
                                objects[0].poseTick = 1;
                            }
                            break;

                        // The two rope poses take their own fire variants. The second of each
                        // pair is used when autoFire is on and applesLeft is above 0.
                        case 7:
                            if (canStrikeOnVerticalRope) {
                                objects[0].heroPose = 13;
                                objects[0].poseTick = 1;
                                if (autoFire && applesLeft > 0) { objects[0].heroPose = 14; }
                            }
                            break;

                        case 9:
                            if (canStrikeOnHorizontalRope) {
                                objects[0].heroPose = 11;
                                objects[0].poseTick = 1;
                                if (autoFire && applesLeft > 0) { objects[0].heroPose = 12; }
                            }
                            break;

                        default:
                    }
                    break;
                }
                
                case -4 :
                case 54 : if (onHorizontalRope) { ropeMovingRight = true; }
                	// For these poses the right key only turns the hero. direction flips to 1,
                	// except in 105 and 107, which keep theirs.
                	if (objects[0].heroPose == 2 || objects[0].heroPose == 100 || objects[0].heroPose == 101 || objects[0].heroPose == 15 ||
                            objects[0].heroPose == 105 || objects[0].heroPose == 107) {
                            if (direction == (-1) && objects[0].heroPose != 105 && objects[0].heroPose != 107) { direction = 1; }
                            scrollRight = true;
                            scrollLeft = false;
                            driftingRight = true;
                            blockedRight = false;
					}		
                	else {
                        // Facing the other way, a press calls adjustScroll(1) without changing
                        // direction. Once direction is 1, presses go to startAttack(1), except in
                        // pose 45.
                        if (direction == (-1)) {
                            scrollRight = true;
                            adjustScroll(1);
                        }
            		
                        else if (objects[0].heroPose != 45) { startAttack(1); }									
                    }   
                	break;
                	
                case -3 :
                case 52 : if (onHorizontalRope) { ropeMovingLeft = true; }
                	// This mirrors the right key with -1. Here movingLeft is set for the turning
                	// poses, and onHorizontalRope sets ropeMovingLeft.
                	if (objects[0].heroPose == 2 || objects[0].heroPose == 100 || objects[0].heroPose == 101 || objects[0].heroPose == 15 ||
                			objects[0].heroPose == 105 || objects[0].heroPose == 107) {
                		 
                		if (direction == 1 && objects[0].heroPose != 105 && objects[0].heroPose != 107) { direction = (-1); }
                		 scrollRight = false;
                		 scrollLeft = true;
                                 movingLeft = true;
                		 blockedLeft = false;
					}		
                	else {
                        if (direction == 1) {
                            scrollLeft = true;
                            adjustScroll(-1);
                        }
            		
                        else if (objects[0].heroPose != 45) { startAttack(-1); }									
                    }   
                	break;
                        
                case -2 :
                case 56 : {
                    if (objects != null) {
                        switch (objects[0].heroPose) {
                        case 0:
                        case 1:
                        case 8:
                        case 102:
                        	onVerticalRope = false;
                            crouchHeld = true;
                            objects[0].poseTick = 1;
                            break;
                        	
                        case 7:
                            inAir = false;
                            onVerticalRope = true;
                            movingDown = true;
                            scrollDown = true;
                            scrollUp = false;
                            objects[0].heroPose = 7;
                            objects[0].poseTick = 1;
                                    
                            // On level 2 only, the hero drops 7 more units on entering this state.
                            if (level == 2) { objects[0].y = objects[0].y + 7; }
                            break;
                        
                        case 9:
                            onHorizontalRope = false;
                            collided = false;
                            // The hero hangs 2 px above the rope tile and the catch test in
                            // checkCollision raises his box 8 px, so he must drop 24 px to clear
                            // the 14-px tile; after 15 px the next frame caught him again.
                            objects[0].y = objects[0].y + 24;
                            objects[0].heroPose = 44;
                            // As in case 7, the camera follows the fall from the next frame.
                            // Otherwise updateFalling lifts him back to y 76 first, and with the
                            // camera at the top that is inside the rope's catch band again.
                            scrollDown = true;
                            break;
                    
                        case 105:
                            collided = false;
                            objects[0].y = objects[0].y + 30;
                            objects[0].heroPose = 44;
                    
                        default:
                    }
                }
                
                break;
                }

                case -1 :
                case 50 : {
                    // These resets happen on every up press, even when inAir skips the
                    // rest.
                    ridingRock = false;
                    frameCount = 0;
                    
                    if (objects != null) {
                        if (!inAir) {
                            switch (objects[0].heroPose) {
                            case 0:
                            case 1:
                            case 3:
                            case 8:
                            case 102:        
                            	// A new jump starts only when jumpVelocity has counted back to 0.
                            	// The start value is -9 when rodeRock and -7 otherwise, and level 4
                            	// sets -8 regardless.
                            	if (jumpVelocity == 0 && !leapingLeft && !leapingRight) {
                            	
                            		if (rodeRock) {
                                            jumpVelocity = -9;
                            		}
                            		else {
                                            jumpVelocity = -7;
                                            }
                            
                            		if (level == 4) {
                            			jumpVelocity = -8;
                                    }
                            
                                    // inAir keeps further up presses out of this switch
                                    // until it is cleared, as the down key and pose 7 do.
                                    inAir = true;
                                    objects[0].heroPose = 2;
                                    objects[0].poseTick = 1;                      
                                }
						
                                blockedLeft = false;
                                blockedRight = false;
                                break;
                		
                            case 7:
                                inAir = false;
                                onVerticalRope = true;
                                    
                                movingUp = true;
                                scrollDown = false;
                                scrollUp = true;
                                objects[0].heroPose = 7;
                                objects[0].poseTick = 1;
                                break;
                		
                            case 5:
                                objects[0].heroPose = 0;
                                break;
                		
                            case 4: {
                                objects[0].heroPose = 45;
                                collided = true;
                                objects[0].poseTick = 1;
                                if (level == 4) {
                                    jumpVelocity = -8;
                                    break;
                                }
                                else {jumpVelocity = -7; break;}
                            }           
                                        
                            default:
                        }
                    }
                    }
                    break;
                }

				case 42 :
				{
						// * toggles autoFire, which selects the fire variants above.
						autoFire = autoFire ? false : true; break;
				}  	

				case 49 :
				{ 
					// Key 1 leaps left from poses 7, 13 and 14, with leapVelocity starting at -5.
					// leapingLeft latches it, so neither of the first two branches runs again
					// until that flag is cleared elsewhere.
					if (!leapingLeft && (objects[0].heroPose == 7 || objects[0].heroPose == 13 || objects[0].heroPose == 14)) {
				    	leapVelocity = -5;	
                        scrollLeft = true;
                        leapingLeft = true;
                        objects[0].x = objects[0].x - 4;
                        objects[0].heroPose = 2;
                        objects[0].poseTick = 0;
                        movingUp = false;
                        movingDown = false;															
                        scrollUp = false;					
                        direction = (-1);
					}
					else if (!leapingLeft && objects[0].heroPose == 105 && direction == (-1)) {
				    	leapVelocity = -5;	
                        leapingLeft = true;
                        objects[0].heroPose = 107;
                        objects[0].poseTick = 0;
                        scrollUp = true;					
                        direction = (-1);
					}
                	else if (objects[0].heroPose != 2 && objects[0].heroPose != 44 && objects[0].heroPose != 45 && objects[0].heroPose != 107 && objects[0].heroPose != 105 && !ridingMat) {
                        objects[0].heroPose = 45;
                        collided = true;
                        objects[0].poseTick = 1;
                        jumpVelocity = -7;
                        direction = (-1);
            		}
                	break;                
				}

				case 51 :
				{ 
					// This mirrors key 1 toward the right, latched by leapingRight instead of
					// leapingLeft.
					if (!leapingRight && (objects[0].heroPose == 7 || objects[0].heroPose == 13 || objects[0].heroPose == 14)) {
				    	leapVelocity = -5;	
                        scrollRight = true;
                        leapingRight = true;
                        objects[0].heroPose = 2;
                        objects[0].poseTick = 0;
                        movingUp = false;
                        movingDown = false;															
                        scrollUp = false;					
                        direction = 1;
					}
					else if (!leapingRight && objects[0].heroPose == 105 && direction == 1) {
				    	leapVelocity = -5;	
                        leapingRight = true;
                        objects[0].heroPose = 107;
                        objects[0].poseTick = 0;
                        scrollUp = false;					
                        direction = 1;
					}
                	else if (objects[0].heroPose != 2 && objects[0].heroPose != 44 && objects[0].heroPose != 45 && objects[0].heroPose != 107 && objects[0].heroPose != 105 && !ridingMat) {
                        objects[0].heroPose = 45;
                        collided = true;
                        objects[0].poseTick = 1;
                        jumpVelocity = -7;
                        direction = 1;
            		}
                	break;                
				}

				case 55 :
					break;
            }		
        } catch (Exception e) { String error = "Exception in gameKey" + e.toString(); this.exitGame(false); e.printStackTrace();}
    }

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
                    movingDown = true;
                    return;
                }
                if (onVerticalRope) {
                    movingDown = true;
                    scrollUp = false;
                    scrollDown = true;
                } else if (crouchHeld) {
                    crouchHeld = true;
                }
                return;
            case -1:
            case 50:
                if (autoPlay) {
                    movingUp = true;
                    return;
                }
                if (onVerticalRope && !leapingLeft && !leapingRight) {
                    movingUp = true;
                    scrollUp = true;
                    scrollDown = false;
                }
                return;
            case -4:
            case 54:
                if (objects == null || autoPlay)
                    return;

                // A held right key re-applies direction 1 only when the hero already faces right,
                // is neither onVerticalRope nor inAir, and is in none of the listed heroPose
                // states.
                if ((((Sprite) objects[0]).heroPose != 2) && (((Sprite) objects[0]).heroPose != 105) && (((Sprite) objects[0]).heroPose != 104)
                        && (((Sprite) objects[0]).heroPose != 107) && (((Sprite) objects[0]).heroPose != 45) && this.direction == 1 && !(inAir) && !(onVerticalRope) &&
                        (((Sprite) objects[0]).heroPose != 44) && (((Sprite) objects[0]).heroPose != 102)) {
                    setDirection(1);
                }
                if ((inAir) || ((Sprite) objects[0]).heroPose == 44) {
                    driftingRight = true;
                }
                return;
            case -3:
            case 52:
                if (objects == null || autoPlay)
                    return;

                if ((((Sprite) objects[0]).heroPose != 2) && (((Sprite) objects[0]).heroPose != 105) && (((Sprite) objects[0]).heroPose != 104)
                        && (((Sprite) objects[0]).heroPose != 107) && (((Sprite) objects[0]).heroPose != 45) && this.direction == -1 && !(inAir) && !(onVerticalRope) &&
                        (((Sprite) objects[0]).heroPose != 44) && (((Sprite) objects[0]).heroPose != 102)) {
                    setDirection(-1);
                } else if ((inAir) || ((Sprite) objects[0]).heroPose == 44)
                    movingLeft = true;
                return;
        }
    }

    private boolean setDirection(int direction) {
        if (onHorizontalRope) {
            (((Sprite) objects[0])).heroPose = 9;
            if (direction == 1) {
                ropeMovingRight = true;
                ropeMovingLeft = false;
            } else {
                ropeMovingRight = false;
                ropeMovingLeft = true;
            }
        } else if (onVerticalRope)
            (((Sprite) objects[0]).heroPose) = 7;
        else
            (((Sprite) objects[0])).heroPose = 4;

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
        movingUp = false;
        movingDown = false;
        ropeMovingRight = false;
        ropeMovingLeft = false;
        crouchHeld = false;
        driftingRight = false;
        movingLeft = false;
        swordStrikeActive = false;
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
                            if ((((Sprite) objects[0])).heroPose == 4) {
                                (((Sprite) objects[0])).heroPose = 0;
                                objects[0].poseTick = 1;
                            } else if ((((Sprite) objects[0])).heroPose == 9) {
                                objects[0].ropeTick = 1;
                            } else if ((((Sprite) objects[0])).heroPose == 7) {
                                (((Sprite) objects[0])).heroPose = 7;
                            }
                            break;
                        case -3:
                        case 52:
                            if ((((Sprite) objects[0])).heroPose == 4) {
                                (((Sprite) objects[0])).heroPose = 0;
                                objects[0].poseTick = 1;
                            } else if ((((Sprite) objects[0])).heroPose == 9) {
                                objects[0].ropeTick = 1;
                            } else if ((((Sprite) objects[0])).heroPose == 7) {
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
        if (onHorizontalRope) {
            (((Sprite) objects[0])).heroPose = 9;
        } else if (onVerticalRope) {
            (((Sprite) objects[0])).heroPose = 7;
        } else if (!(((Sprite) objects[0]).heroPose == 102)) {
            (((Sprite) objects[0])).heroPose = 1;
            objects[0].poseTick = 1;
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
        // Hero states 45, 102, 7, 13 and 14, or forceMove, keep their heroPose; every other state is
        // reset to 0 when the direction is applied.
        if (!forceMove && (((Sprite) objects[0])).heroPose != 45 && (((Sprite) objects[0])).heroPose != 102 && (((Sprite) objects[0])).heroPose != 7 &&
                (((Sprite) objects[0])).heroPose != 13 && (((Sprite) objects[0])).heroPose != 14) {
            (((Sprite) objects[0])).heroPose = 0;
        }

        directionChanged = false;
        frameCount = 0;
        // The camera only pans right while it is more than 110 px from the world's right end, and
        // only pans left while it is more than 110 px from the left end.
        if (this.direction == 1 && this.cameraX < this.worldWidth - 110) {
            if (onHorizontalRope && ropeMovingRight) {

                (((Sprite) objects[0])).heroPose = 9;
            }
            if (onVerticalRope && ropeMovingRight) {
                (((Sprite) objects[0])).heroPose = 7;
            }
            scrollRight = true;
            scrollLeft = false;
        } else if (this.direction == -1 && cameraX > 110) {
            if (onHorizontalRope && ropeMovingLeft) {
                (((Sprite) objects[0])).heroPose = 9;
            }
            if (onVerticalRope && ropeMovingLeft) {
                (((Sprite) objects[0])).heroPose = 7;
            }

            scrollLeft = true;
            scrollRight = false;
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
            // helpTexts has five entries, so helpTextIndex must stay between 0 and 4. An index out
            // of that range is only printed by the catch.
            drawWrappedText(helpTexts[helpTextIndex], backBuffer, 1, 2, 2);
        } catch (Exception e) {
            System.out.println("err in showMessage>>" + e);
        }
    }

    private boolean scrollViewport() {

        try {
            // Right scrolling stops once the camera is within 143 px of the world's right end.
            // Left scrolling stops at x 5, or at x 10 on level 5.
            if (this.cameraX > worldWidth - 143) {
                scrollRight = false;
            } else if (cameraX < 5 && (level != 5)) {
                scrollLeft = false;
            } else if (level == 5 && cameraX < 10) {
                scrollLeft = false;
            }

            if (this.cameraY < 3) {
                scrollUp = false;
            } else if (this.cameraY > worldHeight - 3) {
                scrollDown = false;
            }


            // Scrolling never moves less than 3 px per frame, whatever timer held before.
            if (timer <= 3)
                timer = 3;

            // The hero and every world object are shifted opposite to the camera by the same
            // amount, so their on-screen positions stay consistent. A new object list must be
            // added to all four shifting blocks below, or its members drift against the scenery.
            if (scrollRight) {

                // Scrolling right needs the hero still on screen (posX > 0). Otherwise the scroll
                // flag is dropped and the view stays put.
                if (objects[0].x > 0) {
                    cameraX += timer;
                    bgOffsetA += 2;
                    bgOffsetB += timer;
                    objects[0].x -= timer;
                    if (level != 4) {
                        bgScroll -= 2;
                    } else {
                        bgScroll -= timer;
                    }
                    for (int i = 0; i < enemies.length; i++) {
                        if (enemies[i] != null)
                            enemies[i].x -= timer;
                    }
                    for (int i = 0; i < items.length; i++) {
                        if (items[i] != null)
                            items[i].x -= timer;
                    }
                    for (int i = 0; i < sprites.size(); i++) {
                        currentSprite = (HeroSprite) sprites.elementAt(i);
                        currentSprite.x -= timer;
                    }
                    for (int i = 0; i < pickupList.size(); i++) {
                        currentSprite = (HeroSprite) pickupList.elementAt(i);
                        currentSprite.x -= timer;
                    }
                    // While ridingMat is set the mats list is left unshifted, in every
                    // direction.
                    if (!ridingMat) {
                        for (int i = 0; i < mats.size(); i++) {
                            currentSprite = (HeroSprite) mats.elementAt(i);
                            currentSprite.x -= timer;
                        }
                    }
                    for (int i = 0; i < bullets.size(); i++) {
                        currentSprite = (HeroSprite) bullets.elementAt(i);
                        currentSprite.x -= timer;
                    }
                    for (int i = 0; i < jugglerKnives.size(); i++) {
                        currentSprite = (HeroSprite) jugglerKnives.elementAt(i);
                        currentSprite.x -= timer;
                    }
                    for (int i = 0; i < throwerKnives.size(); i++) {
                        currentSprite = (HeroSprite) throwerKnives.elementAt(i);
                        currentSprite.x -= timer;
                    }
                    for (int i = 0; i < effectList.size(); i++) {
                        currentSprite = (HeroSprite) effectList.elementAt(i);
                        currentSprite.x -= timer;
                    }
                    for (int i = 0; i < droppedObjects.size(); i++) {
                        currentSprite = (HeroSprite) droppedObjects.elementAt(i);
                        currentSprite.x -= timer;
                    }

                    for (int i = 0; i < items3.size(); i++) {
                        currentSprite = (HeroSprite) items3.elementAt(i);
                        currentSprite.x -= timer;
                    }
                    for (int i = 0; i < coins3.size(); i++) {
                        currentSprite = (HeroSprite) coins3.elementAt(i);
                        currentSprite.x -= timer;
                    }
                }
                else
                    scrollRight = false;
            } else if (scrollLeft) {
                // The left scroll runs only while the hero is more than 33 px from the right
                // screen edge.
                if (objects[0].x < screenWidth - 33) {
                    bgOffsetA -= 2;
                    bgOffsetB -= timer;
                    cameraX -= 3;
                    objects[0].x += timer;
                    if (level != 4) {
                        bgScroll += 2;
                    } else {
                        bgScroll += timer;
                    }

                    for (int i = 0; i < enemies.length; i++) {
                        if (enemies[i] != null)
                            enemies[i].x += timer;
                    }
                    for (int i = 0; i < items.length; i++) {
                        if (items[i] != null)
                            items[i].x += timer;
                    }
                    for (int i = 0; i < sprites.size(); i++) {
                        currentSprite = (HeroSprite) sprites.elementAt(i);
                        currentSprite.x += timer;
                    }
                    for (int i = 0; i < pickupList.size(); i++) {
                        currentSprite = (HeroSprite) pickupList.elementAt(i);
                        currentSprite.x += timer;
                    }
                    if (!ridingMat) {
                        for (int i = 0; i < mats.size(); i++) {
                            currentSprite = (HeroSprite) mats.elementAt(i);
                            currentSprite.x += timer;
                        }
                    }
                    for (int i = 0; i < bullets.size(); i++) {
                        currentSprite = (HeroSprite) bullets.elementAt(i);
                        currentSprite.x += timer;
                    }
                    for (int i = 0; i < jugglerKnives.size(); i++) {
                        currentSprite = (HeroSprite) jugglerKnives.elementAt(i);
                        currentSprite.x += timer;
                    }
                    for (int i = 0; i < throwerKnives.size(); i++) {
                        currentSprite = (HeroSprite) throwerKnives.elementAt(i);
                        currentSprite.x += timer;
                    }
                    for (int i = 0; i < effectList.size(); i++) {
                        currentSprite = (HeroSprite) effectList.elementAt(i);
                        currentSprite.x += 3;
                    }
                    for (int i = 0; i < droppedObjects.size(); i++) {
                        currentSprite = (HeroSprite) droppedObjects.elementAt(i);
                        currentSprite.x += timer;
                    }

                    for (int i = 0; i < items3.size(); i++) {
                        currentSprite = (HeroSprite) items3.elementAt(i);
                        currentSprite.x += timer;
                    }
                    for (int i = 0; i < coins3.size(); i++) {
                        currentSprite = (HeroSprite) coins3.elementAt(i);
                        currentSprite.x += timer;
                    }
                } else
                    scrollLeft = false;
            }


            if (scrollDown) {
                // The camera moves down 3 px per frame while the hero is below the top third of
                // the screen and the camera is above the lower limit. For example, with 20 rows,
                // 16 px tiles and a 208 px screen the limit is 18*16 - 208 - 3 = 77.
                if (((Sprite) objects[0]).y > screenHeight / 3 && (cameraY < (levelRows - 2) * tileHeight - screenHeight - 3)) {
                    this.cameraY += 3;
                    ((Sprite) objects[0]).y -= 3;
                    byte savedLevel = level;
                    if (level != 4) {
                        bonusTimer -= 2;
                    } else {
                        bonusTimer -= 3;
                    }
                    for (int i = 0; i < enemies.length; i++) {
                        if (enemies[i] != null)
                            ((Sprite) enemies[i]).y -= 3;
                    }

                    for (int i = 0; i < items.length; i++) {
                        if (items[i] != null)
                            ((Sprite) items[i]).y -= 3;
                    }
                    for (int i = 0; i < sprites.size(); i++) {
                        currentSprite = (HeroSprite) sprites.elementAt(i);
                        ((Sprite) currentSprite).y -= 3;
                    }
                    for (int i = 0; i < pickupList.size(); i++) {
                        currentSprite = (HeroSprite) pickupList.elementAt(i);
                        ((Sprite) currentSprite).y -= 3;
                    }
                    if (!ridingMat) {
                        for (int i = 0; i < mats.size(); i++) {
                            currentSprite = (HeroSprite) mats.elementAt(i);
                            ((Sprite) currentSprite).y -= 3;
                        }
                    }
                    for (int i = 0; i < bullets.size(); i++) {
                        currentSprite = (HeroSprite) bullets.elementAt(i);
                        ((Sprite) currentSprite).y -= 3;
                    }
                    for (int i = 0; i < jugglerKnives.size(); i++) {
                        currentSprite = (HeroSprite) jugglerKnives.elementAt(i);
                        ((Sprite) currentSprite).y -= 3;
                    }
                    for (int i = 0; i < throwerKnives.size(); i++) {
                        currentSprite = (HeroSprite) throwerKnives.elementAt(i);
                        ((Sprite) currentSprite).y -= 3;
                    }
                    for (int i = 0; i < effectList.size(); i++) {
                        currentSprite = (HeroSprite) effectList.elementAt(i);
                        ((Sprite) currentSprite).y -= 3;
                    }
                    for (int i = 0; i < droppedObjects.size(); i++) {
                        currentSprite = (HeroSprite) droppedObjects.elementAt(i);
                        ((Sprite) currentSprite).y -= 3;
                    }
                    for (int i = 0; i < items3.size(); i++) {
                        currentSprite = (HeroSprite) items3.elementAt(i);
                        ((Sprite) currentSprite).y -= 3;
                    }
                    for (int i = 0; i < coins3.size(); i++) {
                        currentSprite = (HeroSprite) coins3.elementAt(i);
                        ((Sprite) currentSprite).y -= 3;
                    }

                } else {
                    scrollDown = false;
                }
            } else if (scrollUp) {
                // The camera moves up 3 px per frame while the hero is in the upper half of the
                // screen. The flag clears as soon as the hero drops to the middle.
                if (((Sprite) objects[0]).y < screenHeight / 2) {

                    this.cameraY -= 3;
                    ((Sprite) objects[0]).y += 3;
                    if (level != 4) {
                        bonusTimer += 2;
                    } else {
                        bonusTimer += 3;
                    }
                    for (int i = 0; i < enemies.length; i++) {
                        if (enemies[i] != null)
                            ((Sprite) enemies[i]).y += 3;
                    }
                    for (int i = 0; i < items.length; i++) {
                        if (items[i] != null)
                            ((Sprite) items[i]).y += 3;
                    }
                    for (int i = 0; i < sprites.size(); i++) {
                        currentSprite = (HeroSprite) sprites.elementAt(i);
                        ((Sprite) currentSprite).y += 3;
                    }
                    for (int i = 0; i < pickupList.size(); i++) {
                        currentSprite = (HeroSprite) pickupList.elementAt(i);
                        ((Sprite) currentSprite).y += 3;
                    }
                    if (!ridingMat) {
                        for (int i = 0; i < mats.size(); i++) {
                            currentSprite = (HeroSprite) mats.elementAt(i);
                            ((Sprite) currentSprite).y += 3;
                        }
                    }
                    for (int i = 0; i < bullets.size(); i++) {
                        currentSprite = (HeroSprite) bullets.elementAt(i);
                        ((Sprite) currentSprite).y += 3;
                    }
                    for (int i = 0; i < jugglerKnives.size(); i++) {
                        currentSprite = (HeroSprite) jugglerKnives.elementAt(i);
                        ((Sprite) currentSprite).y += 3;
                    }
                    for (int i = 0; i < throwerKnives.size(); i++) {
                        currentSprite = (HeroSprite) throwerKnives.elementAt(i);
                        ((Sprite) currentSprite).y += 3;
                    }
                    for (int i = 0; i < effectList.size(); i++) {
                        currentSprite = (HeroSprite) effectList.elementAt(i);
                        ((Sprite) currentSprite).y += 3;
                    }
                    for (int i = 0; i < droppedObjects.size(); i++) {
                        currentSprite = (HeroSprite) droppedObjects.elementAt(i);
                        ((Sprite) currentSprite).y += 3;
                    }
                    for (int i = 0; i < items3.size(); i++) {
                        currentSprite = (HeroSprite) items3.elementAt(i);
                        ((Sprite) currentSprite).y += 3;
                    }
                    for (int i = 0; i < coins3.size(); i++) {
                        currentSprite = (HeroSprite) coins3.elementAt(i);
                        ((Sprite) currentSprite).y += 3;
                    }
                } else {
                    scrollUp = false;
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
                    if ((((Sprite) objects[0]).heroPose) == 4) {
                        (((Sprite) objects[0]).heroPose) = 0;
                        objects[0].poseTick = 1;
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
                        // Record format: level*heroLives:score#applesLeft!coins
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
                        heroLives = exdos;
                        score = extrs;
                        applesLeft = exqua;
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

    private void loadFontData(String str) {
		try {
			InputStream is = getClass().getResourceAsStream(str);
			DataInputStream dis = new DataInputStream(is);
			int numChars = dis.readInt();

			// Step 1: Read the list of characters
			fontChars = new char[numChars];
			charWidths = new byte[numChars];
			charOffsets = new int[numChars];

			for (int i = 0; i < numChars; i++) {
				fontChars[i] = dis.readChar(); // Read the character
				charWidths[i] = dis.readByte(); // Read character width
			}

			// Step 2: Skip the embedded image data
			int imageSize = dis.readInt();
			byte[] imageData = new byte[imageSize];
			dis.readFully(imageData);
			try {
				if (fontImage == null) {
					fontImage = Image.createImage("/f.png");
				}

			} catch (Exception e) {
				System.out.println("Err in loading the FONT image" + e);
			}
			if(fontImage != null){
				// The font image height serves as the glyph height in drawText.
				fontHeight= fontImage.getHeight();
				
				// Glyphs sit side by side in the font image, so each offset is the sum of the
				// widths before it: widths 5, 3, 6 give offsets 0, 5, 8.
				int currentX = 0;
				for (int i = 0; i < numChars; i++) {
					charOffsets[i] = currentX;
					currentX += charWidths[i];
				}
			}
			if (is != null)
				is.close();
		} catch (Exception e) {
			System.out.println("Err in initialisation of binary file "
					+ e.toString());
		}

	}

	private void drawText(String text, Graphics g, int x, int y) {	
		try {
			int len = text.length();

			int[] characterIndices = new int[len];
			for (int i = 0; i < len; i++) {
				characterIndices[i] = charIndex(text.charAt(i));
			}
			int currentX = 0;	
			for (int i = 0; i < characterIndices.length; i++) {	
				int index = characterIndices[i];		
				// Characters missing from the font are skipped and take no width, matching
				// getStringWidth.
				if (index != -1) {
					int xOffset = x + currentX;
					int yOffset = y;
					int sourceX = charOffsets[index];
					int sourceY = 0;
					int sourceW = charWidths[index];
					int sourceH = fontHeight;
					drawImageRegion(g, xOffset, yOffset, fontImage, sourceX, sourceY, sourceW, sourceH);
					currentX += charWidths[index];
				}
			}
		} catch (Exception e) {
			System.out.println("Err in get_Char_Image " + e.toString());
		}
	}

	private int getStringWidth(String text) {
		int width = 0;

		try {
			int len = text.length();
			for (int i = 0; i < len; i++) {
				char c = text.charAt(i);
				int charIndex = charIndex(c);
				if (charIndex != -1) {
					width += charWidths[charIndex];
				}
			}
		} catch (Exception e) {
			System.out.println("Err in getStringWidth " + e.toString());
		}

		return width;
	}

	/**
	 * Linear search returning the first match, or -1 when the character is not in the font.
	 */
	private int charIndex(char c) {
		int i = 0;
		boolean flag = false;

		while (flag == false && i < fontChars.length) {
			if (fontChars[i] == c) {
				flag = true;
			} else {
				i++;
			}
		}

		if (flag == false) {
			i = -1;
		}

		return i;
	}

	/** Breaks the text into lines of at most 21 characters; '~' forces a line break. */
boolean drawWrappedText(String text,Graphics g, int check, int x, int y) {
		char[] fullText = text.toCharArray();
		int k = 0;
		int lastSpaceIndex = 0;
		int positionAfterSpace = 0;
		int index = 0;
		boolean flag = false; 
		boolean spaceFound = false;
		boolean toggle=false;
		int startpos=0;
		lineIndex = 0;
		int y1=y;
		
 char[] finalText = new char[21];
		 char[] checkarr = new char[21];
	        try {
	        while (true) {
				k = 0;
	            while (k < 21) {
	                if (startpos > fullText.length - 1) {
	                    index = k;
	                    flag = true;
	                    break;
	                } else if (fullText[startpos] == '~') {
	                    index = k;
	                    toggle=true;
	                    break;
	                }
	                else {
	                    checkarr[k] = fullText[startpos];
	                    if (checkarr[k] == ' ') {
	                        lastSpaceIndex = k;
	                        positionAfterSpace = startpos;
	                        spaceFound = true;
	                    }
	                    k++;
	                    startpos++;
	                }
	            }

	            if (toggle) {
	                for (int m = 0; m < index; m++) {
	                    finalText[m] = checkarr[m];
	                }
	                startpos++;
	                toggle = false;
	            } else if (flag) {
	                for (int m = 0; m < index; m++) {
	                    finalText[m] = checkarr[m];
	                }
	            } else {
	                if (spaceFound) {
	                    for (int m = 0; m < lastSpaceIndex; m++) {
	                    	finalText[m] = checkarr[m];
	                    }
	                    startpos = positionAfterSpace + 1;
	                } else {
	                    // No space fitted in 21 characters, so 20 are kept plus a hyphen. Stepping
	                    // startpos back makes the 21st character open the next line.
	                    for (int m = 0; m < 20; m++) {
	                    	finalText[m] = checkarr[m];
	                    }
	                    finalText[20] = '-';
	                    startpos--;
	                }
	            }

	            String lineText = new String(finalText);

	            for (int i = 0; i < finalText.length; i++) {
	                // Blanked so a shorter next line carries no leftover characters; trim() drops
	                // the padding and the unused '\0' slots of the first line.
	                finalText[i] = ' ';
	            }
				lineIndex++;
				String text3 = lineText.trim();
				if(lineIndex > maxLineCount){
					maxLineCount =lineIndex;
				}
				switch (check) {
					case 0:// centered horizontally
						// Only lines 1 to hudY - 1 are drawn, 12 pixels apart; setNewGame sets
						// hudY to 10, allowing nine lines.
						if ((lineIndex > 0) && (lineIndex < hudY)) {
							drawText(text3,g, (screenWidth - getStringWidth(text3))/2, y1);
							y1 += 12;
						}
						break;
					case 1:// aligned to x
						if ((lineIndex > 0) && (lineIndex < hudY)) {
							drawText(text3,g, x, y1);
							y1 += 12;
						}
						break;
					// Every line is drawn at the same y.
					case 2:
						drawText(text3,g, x, y1);
						break;
				}
	            if (flag) {
	                return false;
	            }
	            // Cleared so the next line is split at a space only if that line holds one.
	            spaceFound = false;
	        }
	        
	        } catch (Exception e1) {
	            System.out.println("exception in textBreak " + e1.toString());
	        }
		return false;
	}

	private  void setNewGame() {
		try {
			hudX = 0;
			hudY = 10;
			lineIndex=0;
			maxLineCount=0;
		} catch (Exception e) {
			midlet.alertError("setNewGAme " + e.toString());
		}
	}

	private void changeStateToGameOver() {
		try {
			unloadAllImages();
			gameState = 12;
			objects[0].heroPose = 0;
			objects[0].poseTick = 1;
		} catch (Exception e) {
			System.out.println("err in changeStateToGameOver>>" + e);
		}
	}

	  private void repositionHero() {
			try {

				resetAllVariables();
				objects = new Sprite[2];
				enemies = new Enemy[94];
				items = new Critter[78];
				objects[0] = player = new HeroView(40, 60, 12, 27, 1, false, screenWidth, screenHeight,
						this);
				objects[0].setVelocity(0, 0);
				direction = 1;
				objects[0].heroPose = 0;
				objects[0].poseTick = 1;
				checkPointIndex=0;
				frameCount=0;
				bossActive=false;
				jumpVelocity=0;
				inAir=false;
		   		ridingRock=false;
		   		forceMove=false;
		   		onHorizontalRope=false;
		   		attacking = false;
		   		onVerticalRope=false;
		   		autoFire=false;
		   		applesLeft=10;
		   		coins=0;
		   		gemCount=0;
				int cpRow=0;
				int cpCol=0;
				// Remember the checkpoint and marker tiles before the level data is reloaded
				char [][] tempLevelMap = new char[levelRows][cols];
				// Checkpoint and marker tiles are copied out first because the level reload below
				// replaces levelMap; cells not copied stay '\0' in tempLevelMap. The second pass
				// indexes tempLevelMap with the reloaded bounds, so the reloaded level must not be
				// larger.
				for (int i = 0; i < levelRows - 1; i++) {
					for (int j = 0; j < cols - 1; j++) {
						if(levelMap[i][j]=='&' ||levelMap[i][j]=='v'||levelMap[i][j]=='"'){
							tempLevelMap[i][j]=levelMap[i][j];
						}
					}
				}
				objects[0].setPosition(40,
						screenHeight - groundOffset - 27 - 5);
	
				// The level name is built from the static level number, so it must be set before
				// this call.
				readLevelData("Level " + level, "/levelData.udi");
				readObjectData("Level " + level, "/objectData.udi");
				setLevelSize((byte) 14, (byte) 14, cols, levelRows);         
				cameraX=0;
				cameraY=0;
		    	scrollCamera(0, 0);
		    	for (int i = 0; i < levelRows - 1; i++) {
		    		for (int j = 0; j < cols - 1; j++) {
		    			if(tempLevelMap[i][j]=='&' ||tempLevelMap[i][j]=='v'){
		    				levelMap[i][j]=tempLevelMap[i][j];
		    				if(tempLevelMap[i][j]=='&'){
			    				 cpRow=i;
			    				 cpCol=j;
		    				}
		    			}
		    			// A '"' tile in the reloaded data becomes '.' unless the same cell held
		    			// '"' before the reload, so '"' tiles gone from the old map stay gone.
		    			if(levelMap[i][j]=='"' && tempLevelMap[i][j]=='\0'){
		    				levelMap[i][j]='.';
		    			}
		    		}
		    	}
		    	worldWidth = cols * tileWidth;
		    	worldHeight = levelRows * tileHeight;
		    	// Row 0, column 0 doubles as "no checkpoint", so a checkpoint on that tile
		    	// restarts from the spawn tile. If several '&' tiles exist, the last one in scan
		    	// order wins.
		    	if(cpRow==0 && cpCol==0){
		    		// No checkpoint reached: start from the hero's spawn tile
		    		for (int i = 0; i < levelRows - 1; i++) {
			    		for (int j = 0; j < cols - 1; j++) {
			    			if (levelMap[i][j] == 'H') {
			    				int heroObjPositionX = j * tileWidth - cameraX;
			    				int heroObjPositionY = i * tileHeight - cameraY;
			    				objects[0].x = 28;
			    				objects[0].y = screenHeight - groundOffset - 27 - 20;
			    				scrollCamera((heroObjPositionX - objects[0].x),
			    						(heroObjPositionY - objects[0].y) - 4);
			    			}
			    		}
		    		}
		    	}else {
		    		// The camera is scrolled so the tile lands at screen x 28; the hero is placed
		    		// one row above the checkpoint. With 14-pixel tiles and cameraX 0, column 10
		    		// gives 140, so the camera scrolls 112.
		    		int heroPosX = cpCol * tileWidth - cameraX;
					int heroPosY = ((cpRow-1) * tileHeight )- cameraY;
					objects[0].x = 28;
					objects[0].y = screenHeight - groundOffset - 27 - 20;
					levelMap[cpRow][cpCol] = '&';
					scrollCamera((heroPosX - objects[0].x),
							(heroPosY - objects[0].y) - 4);
		    	}
	    
	    	blockedLeft = false;
			blockedRight = false;
			collided=false;
	    	setLevelSize((byte) 14, (byte) 14, cols, levelRows); 
	    	// Game state 4 is entered only after the map and camera are rebuilt.
	    	gameState = 4;
	    	System.gc();
			heroEnergy =110;
			} catch (Exception e) {
				System.out.println("err in repositionHero " + e);
				e.printStackTrace();
			}
		}

	  private void removePreviousCheckPoint() {
			try {
				for (int i = 0; i < levelRows - 1; i++) {
					for (int j = 0; j < cols - 1; j++) {
						if (levelMap[i][j] == '&') {
							// Older checkpoints become 'v', leaving at most one '&' for
							// repositionHero to restart from.
							levelMap[i][j] = 'v';
						}
					}
				}
			} catch (Exception e) {
				System.out.println("err in removePreviousCheckPoint>>" + e);
			}
		}

	  protected final int randomInt(int min, int max) {
	        // The unsigned shift makes the value non-negative; the result lies in min to max
	        // inclusive, so randomInt(3, 5) yields 3, 4 or 5. max must not be below min.
	        return min + Math.abs(random.nextInt() >>> 1) % (max - min + 1);
	    }
}
