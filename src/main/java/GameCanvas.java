import java.util.Random;
import java.util.Vector;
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
    private static RecordStore recordStore = null;
    private boolean gotKey = false;
    public boolean fullScan = false;
    private int gemCount = 0;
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
    private static Image appleImage = null;
    private static boolean inMenu = false;
    private boolean directionChanged = false;
    boolean facingRight = false;
    boolean facingLeft2 = false;
    private boolean active = false;
    private boolean falling = false;
    private boolean grounded = false;
    private boolean autoFire = false;
    private static boolean musicOn = false;
    /**
     * Fixed sizes of 94 and 78 entries; indexes outside those ranges throw.
     */
    public boolean[] enemyDefeated = new boolean[94];
    public boolean[] bossDefeated = new boolean[78];
    private static boolean musicOn2 = false;
    private boolean blockedLeft = false;
    private boolean blockedRight = false;
    public boolean bossActive2 = false;
    private boolean attacking = false;
    public boolean canDuck = false;
    public boolean canDash = false;
    public boolean collided = false;
    private boolean facingLeft = false;
    public boolean fireHeld = false;
    public boolean dead2 = false;
    public boolean forceMove = false;
    private boolean climbing = false;
    private boolean blinking = false;
    public boolean hurt = false;
    private boolean dirty = false;
    private boolean converted = false;
    private boolean bossActive = false;
    private boolean autoPlay = false;
    public int direction = 1;
    private int worldWidth;
    private int worldHeight;
    private byte attackTimer2 = 0;
    private byte cooldown = 0;
    private byte cursorAnim = 0;
    private byte arrowAnim = 0;
    private int animFrame = 0;
    private int animDir = 0;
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
    int energy2 = 110;
    int lives = 10;
    private int coins = 0;
    private int score = 0;
    int lives2 = 3;
    private int bgScroll;
    private int bonusTimer;
    private boolean hudVisible;
    boolean bossActive3;
    private boolean climbing2;
    private boolean appleThrown;
    boolean hitSide;
    boolean airborne;
    boolean attackLocked;
    private boolean checkpointSet = false;
    private boolean attackUp = false;
    boolean attackDown = false;
    boolean gamePaused = false;
    boolean canSave = false;
    boolean fireCooldown = false;
    private boolean drawingMenu = false;
    private boolean showingHelp = false;
    private int energy;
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
    private byte deathCount = 0;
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
                this.unloadImages2();
                this.loadMenuImages2();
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
                    this.loadMenuImages2();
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
                                this.cursorAnim = (byte) 0;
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
                                this.arrowAnim = (byte) 0;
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
                            System.out.println((new StringBuffer().append(musicOn2).append(" sound && soundOn ").append(false).toString()));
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
                                        this.cursorAnim = (byte) 0;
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
                                        this.arrowAnim = (byte) 0;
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

    private void loadMenuImages2() {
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
     * loadMenuImages2.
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

    private void unloadImages2() {
        try {
            aladdinImage = null;
            appleImage = null;
            allObjectsImage = null;
            spriteSheet = null;
            sceneImage = null;
            bonusSheet = null;
            doorSheet = null;
            altSpriteSheet = null;
            Hero.unloadImages();
            try {
                // Exactly 21 entries of Enemy.frames are cleared. Failures here are caught on
                // their own so the unloads after it still run.
                for (int i = 0; i < 21; ++i) {
                    Enemy.frames[i] = null;
                }
                System.gc();
            } catch (Exception e) {
                System.out.println((new StringBuffer()).append("Error in Enemy UnLoadImage : ").append(e.toString()).toString());
            }
            EnemySprite.unloadImages();
            Hero2.releaseImages();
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
}
