import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This Canvas draws every game screen into one static off-screen image and copies it to the
 * display in a single call. gameState picks which screen is drawn.
 */
public final class GameCanvas extends Canvas implements Runnable
{
    private Graphics backBuffer; // Graphics of the off-screen image used for double buffering
    private Aladdin midlet = null; // The MIDlet that owns this canvas

    Sprite objects[]; // objects[0] is the player
    private Enemy enemies[];
    private EnemySprite bosses[];
    private Hero2 currentSprite = null;

    // Lists of the moving objects on screen
    protected Vector sprites = null;
    protected Vector bullets = null;
    protected Vector coins2 = null;
    private Vector bullets2 = null;
    private Vector effectList = null;
    protected Vector items2 = null;
    private Vector pickupList = null;
    private Vector rapples = null;
    private Vector coins3 = null;
    private Vector items3 = null;

    public boolean isItem = false;
    private int tickCounter = 0;
    private int hurtTimer = 0; // Drives the blinking of the player when hit
    private int blinkCounter = 0; // Drives the blinking of enemies and bosses when hit
    private int timer = 0;
    boolean checkPointReached = false;

    private static Image backImage = null; // The off-screen image used as back buffer
    private static Image buffImage = null;
    private static Image dragonImage = null;
    private static Image allObjectsImage = null;
    private static Image backdropImage = null;
    private static Image spriteSheet = null;
    private static Image chiragImage = null; // energy bar

    /**
     * inMenu shortens the next level load, as described where loadProgress is checked.
     */
    private static boolean inMenu = false;
    private boolean directionChanged = false;
    boolean facingRight = false;
    boolean facingLeft2 = false;
    private boolean active = false;
    private boolean falling = false;
    private boolean grounded = false;
    private boolean showLives = false;

    /**
     * Both sizes must match the enemies and bosses arrays, since the render loops run over indices
     * 0 to 93 and 0 to 77 without checking lengths.
     */
    public boolean enemiesDefeated[] = new boolean[94];
    public boolean bossDefeated[] = new boolean[78];

    private boolean blockedLeft = false;
    private boolean blockedRight = false;
    public boolean bossActive2 = false;
    private boolean attacking = false;
    public boolean collided = false;
    public boolean fireHeld = false;
    public boolean dead2 = false;
    public boolean forceMove = false;
    private boolean done = false;
    public boolean hurt = false; // The player has been hit
    private boolean autoPlay = false;

    public int direction = 1; // The direction of the player's movement
    private int worldWidth;
    /**
     * attackTimer is the per-frame vertical step of a jump. It counts up by one per frame and
     * stops at 8.
     */
    private byte attackTimer = 0;
    private byte cooldown = 0;
    private int animFrame = 0;
    private int animDir = 0;
    private byte blinkTimer = 0;
    private byte explosionTimer = 0;

    private int levelRows;
    private int cols;

    /**
     * These must be set before the first render, because the back buffer takes its size from them.
     */
    public static int screenWidth = 0; // Screen dimensions
    public static int screenHeight = 0;

    private int cameraX;
    private int cameraY;

    // tile locations
    private int startCol;
    private int startRow;

    private int tileScreenX; // tile screen location
    private int tileScreenY;

    private int endCol;
    private int endRow;

    private int frameCount = 0;

    // tile maps
    private char levelMappings[][];
    private char tileMappings[][];

    private long splashStart = 0L; // time-stamp
    private long lastTime = 0L; // time-stamp

    // The game screen current state
    public static byte gameState = 0;
    // The current zone
    public static byte level = 1;

    private byte tileWidth; // grid settings for tiles
    private byte tileHeight;

    private int bgOffsetA = 0;
    private int bgOffsetB = 0;
    private int bgOffsetC = 0;
    private byte loadProgress = 0;
    private boolean holdCollision = false;
    /**
     * In level 6 playerDirection is the wave frame counter, cycling 1 to 3.
     */
    private byte playerDirection = 1;
    /**
     * The energy bar fill is half of this value in pixels, so 110 fills the 55-px frame.
     */
    int enemyEnergy = 110;
    int lives = 10;
    private int coinCount = 0;
    private int gemCount = 0;
    /**
     * lives2 is the count shown at the bottom left. Every lost life takes one, and 0 leads to game
     * over.
     */
    int lives2 = 3;
    private int bgScroll;
    private boolean moveLeft;
    boolean bossActive3;
    private boolean climbing2;
    private boolean appleThrown;
    boolean attacking2;
    boolean airborne;
    boolean attackLocked;
    private boolean canSave = false;
    private boolean resetPending = false;
    boolean checkpointSet = false;
    boolean attackUp = false;
    boolean attackDown = false;
    boolean gamePaused = false;
    private boolean drawingMenu = false;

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
                    // never while appleThrown is set.
                    if(facingRight || facingLeft2 || grounded || falling)
                    {
                        if(!appleThrown)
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
                        drawMap(levelRows, cols, screenWidth, screenHeight, true);
                    }
                    else
                    {
                        drawMap(levelRows, cols, (int)tileWidth, (int)tileHeight, false);
                        checkCollision();
                    }

                    // The flag is cleared again after 100 frames
                    if(active)
                    {
                        // explosionTimer is a byte, and 100 fits below its limit of 127. The flag
                        // stays set for 100 frames.
                        explosionTimer++;
                        if(explosionTimer == 100)
                        {
                            explosionTimer = 0;
                            active = false;
                        }
                    }
                    // While extraX is 45, each frame moves posY by attackTimer. attackTimer rises
                    // by one per frame and stops at 8, so a negative value gives a rise, then a
                    // fall capped at 8 px per frame. For example, -5 moves up 5, 4, 3, 2, 1, then
                    // 0, then down 1 through 8. Because && binds tighter than ||, the step runs
                    // below y 76 while not dead2, and also always while forceMove is set or
                    // attackTimer is still 0 or less.
                    if(((Sprite)objects[0]).extraX == 45)
                    {
                        if(holdCollision)
                        {
                            collided = true;
                        }
                        if(((Sprite)objects[0]).posY < 76
                            && !dead2 || forceMove
                            || attackTimer <= 0)
                        {
                            ((Sprite)objects[0]).posY += attackTimer;
                            // Sideways steps are 5 px. Moving right stops once posX reaches
                            // screenWidth - 33, so with a 128-px screen the last step starts below
                            // 95. Moving left stops at 3 or less. The blocked flags from the
                            // collision check veto either side.
                            if(direction == 1
                                && objects[0].posX < screenWidth - 33
                                && !blockedRight)
                            {
                                facingRight = true;
                                facingLeft2 = false;
                                objects[0].posX += 5;
                            }
                            else if(objects[0].posX > 3
                                && direction == -1
                                && !blockedLeft)
                            {
                                facingRight = false;
                                facingLeft2 = true;
                                objects[0].posX -= 5;
                            }
                        }
                        else if(((Sprite)objects[0]).posY > 76)
                        {
                            ((Sprite)objects[0]).posY = 76;
                        }
                        // Dropping below the bottom edge costs a life. State 17 asks to retry, or
                        // state 12 ends the game once lives2 reaches 0. The same rule repeats
                        // after each movement branch below.
                        if(((Sprite)objects[0]).posY > screenHeight)
                        {
                            forceMove = false;
                            gameState = 17;
                            lives2--;
                            if(lives2 <= 0)
                            {
                                gameState = 12;
                            }
                        }
                        // falling and grounded follow the sign of attackTimer. falling is set
                        // while it is positive and still rising, and grounded is set while it is 0
                        // or less. At exactly 8 neither is changed.
                        if(attackTimer < 8
                            && attackTimer > 0)
                        {
                            attackTimer++;
                            falling = true;
                            grounded = false;
                        }
                        else if(attackTimer <= 0)
                        {
                            attackTimer++;
                            falling = false;
                            grounded = true;
                        }
                        updatePlayer();
                    }


                    // This is the same jump step as the extraX 45 case, applied when extraX is
                    // 107.
                    if(((Sprite)objects[0]).extraX == 107)
                    {
                        if(holdCollision)
                        {
                            collided = true;
                        }
                        if(((Sprite)objects[0]).posY < 76
                            && !dead2 || forceMove
                            || attackTimer <= 0)
                        {
                            ((Sprite)objects[0]).posY += attackTimer;
                            if(direction == 1
                                && objects[0].posX < screenWidth - 33
                                && !blockedRight)
                            {
                                facingRight = true;
                                facingLeft2 = false;
                                objects[0].posX += 5;
                            }
                            else if(objects[0].posX > 3
                                && direction == -1
                                && !blockedLeft)
                            {
                                facingRight = false;
                                facingLeft2 = true;
                                objects[0].posX -= 5;
                            }
                        }
                        else if(((Sprite)objects[0]).posY > 76)
                        {
                            ((Sprite)objects[0]).posY = 76;
                        }
                        if(((Sprite)objects[0]).posY > screenHeight)
                        {
                            forceMove = false;
                            gameState = 17;
                            lives2--;
                            if(lives2 <= 0)
                            {
                                gameState = 12;
                            }
                        }
                        if(attackTimer < 8
                            && attackTimer > 0)
                        {
                            attackTimer++;
                            falling = true;
                            grounded = false;
                        }
                        else if(attackTimer <= 0)
                        {
                            attackTimer++;
                            falling = false;
                            grounded = true;
                        }
                        updatePlayer();
                    }


                    // In this mode attackTimer keeps rising to 8 even while positive. updatePlayer
                    // runs only while the timer is positive. Right steps of 4 px stop at posX 90
                    // rather than at the screen edge, and each step sets timer to 3.
                    if(attackLocked)
                    {
                        if(resetPending)
                        {
                            resetPending = false;
                        }
                        if(((Sprite)objects[0]).posY < 76
                            && !dead2 || forceMove
                            || attackTimer <= 0)
                        {
                            ((Sprite)objects[0]).posY += attackTimer;
                            if(climbing2
                                && !blockedRight)
                            {
                                facingRight = true;
                                if(objects[0].posX < 90)
                                {
                                    objects[0].posX += 4;
                                    timer = 3;
                                }
                            }
                            if(moveLeft
                                && !blockedLeft)
                            {
                                facingLeft2 = true;
                                // A frameCount of -1 is non-zero, which keeps the directionChanged
                                // test below open for the 'R' move.
                                frameCount = -1;
                                if(objects[0].posX > 3)
                                {
                                    objects[0].posX -= 4;
                                    timer = 3;
                                }
                            }
                        }
                        else if(((Sprite)objects[0]).posY > 76)
                        {
                            ((Sprite)objects[0]).posY = 76;
                        }
                        if(((Sprite)objects[0]).posY > screenHeight)
                        {
                            forceMove = false;
                            gameState = 17;
                            lives2--;
                            if(lives2 <= 0)
                            {
                                gameState = 12;
                            }
                        }
                        if(attackTimer < 8)
                        {
                            attackTimer++;
                        }
                        if(attackTimer > 0)
                        {
                            updatePlayer();
                            falling = true;
                            grounded = false;
                        }
                        else
                        {
                            falling = false;
                            grounded = true;
                        }
                    }

                    // Vertical movement in autoplay levels
                    if(autoPlay)
                    {
                        // In autoPlay levels the player moves 3 px per frame vertically. It stays
                        // between y 0 and screenHeight - frameHeight - 28, which leaves 28 px
                        // under the sprite.
                        if(attackUp && ((Sprite)objects[0]).posY > 0)
                        {
                            ((Sprite)objects[0]).posY -= 3;
                        }
                        if(attackDown && ((Sprite)objects[0]).posY < screenHeight - ((Sprite)objects[0]).frameHeight - 28)
                        {
                            ((Sprite)objects[0]).posY += 3;
                        }
                    }

                    if(airborne)
                    {
                        // Moving up or down while airborne clears both blocked flags, so only the
                        // next collision pass can block sideways movement again.
                        if(attackUp)
                        {
                            ((Sprite)objects[0]).posY -= 3;
                            blockedLeft = false;
                            blockedRight = false;
                        }
                        if(attackDown)
                        {
                            blockedLeft = false;
                            blockedRight = false;
                            ((Sprite)objects[0]).posY += 3;
                        }
                        // While attacking2 is set, the vertical step comes from cooldown, which
                        // grows by one after the move up to 10. So the fall speeds up by one px
                        // per frame. Clearing attackLocked afterwards keeps the attackLocked
                        // branch above from also moving the player next frame.
                        if(attacking2)
                        {
                            if(((Sprite)objects[0]).posY < 76
                                && !dead2 || forceMove)
                            {
                                ((Sprite)objects[0]).posY += cooldown;
                                if(!blockedRight
                                    && !blockedLeft
                                    && cooldown < 12)
                                {
                                    facingRight = true;
                                    facingLeft2 = false;
                                    objects[0].posX += 3;
                                }
                                else if(checkpointSet
                                    && !blockedRight)
                                {
                                    facingRight = true;
                                    facingLeft2 = false;
                                    objects[0].posX += 3;
                                }
                                else if(gamePaused
                                    && !blockedLeft)
                                {
                                    facingRight = false;
                                    facingLeft2 = true;
                                    objects[0].posX -= 3;
                                }
                            }
                            else if(((Sprite)objects[0]).posY > 76)
                            {
                                ((Sprite)objects[0]).posY = 76;
                            }
                            if(((Sprite)objects[0]).posY > screenHeight)
                            {
                                forceMove = false;
                                gameState = 17;
                                lives2--;
                                if(lives2 <= 0)
                                {
                                    gameState = 12;
                                }
                            }
                            updatePlayer();
                            blockedLeft = false;

                            if(cooldown < 10)
                            {
                                cooldown++;
                            }
                            falling = true;
                            attackLocked = false;
                        }
                        // This branch mirrors the attacking2 one but raises cooldown before moving
                        // and caps it at 8. Its default drift is 3 px to the left, and it never
                        // goes left past posX 10.
                        if(bossActive3)
                        {
                            if(cooldown < 8)
                            {
                                cooldown++;
                            }
                            if(((Sprite)objects[0]).posY < 76
                                && !dead2 || forceMove)
                            {
                                ((Sprite)objects[0]).posY += cooldown;
                                if(!blockedLeft
                                    && !blockedRight
                                    && cooldown < 12
                                    && objects[0].posX > 10)
                                {
                                    facingRight = false;
                                    facingLeft2 = true;
                                    objects[0].posX -= 3;
                                }
                                else if(gamePaused
                                    && !blockedLeft && objects[0].posX > 10)
                                {
                                    facingRight = false;
                                    facingLeft2 = true;
                                    objects[0].posX -= 3;
                                }
                                else if(checkpointSet
                                    && !blockedRight)
                                {
                                    facingRight = true;
                                    facingLeft2 = false;
                                    objects[0].posX += 3;
                                }
                            }
                            else if(((Sprite)objects[0]).posY > 76)
                            {
                                ((Sprite)objects[0]).posY = 76;
                            }
                            if(((Sprite)objects[0]).posY > screenHeight)
                            {
                                forceMove = false;
                                gameState = 17;
                                lives2--;
                                if(lives2 <= 0)
                                {
                                    gameState = 12;
                                }
                            }

                            updatePlayer();

                            falling = true;
                            attackLocked = false;
                        }
                    }
                    // In state 13 directionChanged is cleared, so the 'R' move below is never
                    // chosen during the shutter.
                    if(gameState == 13)
                    {
                        directionChanged = false;
                    }
                    if(!collided
                        && (((Sprite)objects[0]).extraX != 9
                        || ((Sprite)objects[0]).extraX != 7)
                        && !autoPlay)
                    {
                        updateFalling();
                    }
                    else if(((Sprite)objects[0]).extraX == 1)
                    {
                        movePlayer(1, 'W', 0);
                    }
                    else if(directionChanged
                        && frameCount != 0
                        && ((Sprite)objects[0]).extraX != 45
                        && ((Sprite)objects[0]).extraX != 104
                        && ((Sprite)objects[0]).extraX != 107
                        && ((Sprite)objects[0]).extraX != 3
                        && ((Sprite)objects[0]).extraX != 44)
                    {
                        movePlayer(3, 'R', 0);
                    }
                    else if (((Sprite)objects[0]).extraX == 102
                        || ((Sprite)objects[0]).extraX == 104
                        || appleThrown
                        || autoPlay)
                    {
                        // animFrame and animDir are written by the tile checks on rapples further
                        // down in this method. movePlayer here therefore always uses the values
                        // found in the previous frame.
                        movePlayer(animFrame, 'M', animDir);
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

                        // animFrame is raised to at least 9 + cameraX * 10 / worldWidth. The
                        // multiplication happens before the integer division, so cameraX 320 in a
                        // worldWidth of 640 gives 9 + 3200 / 640 = 14. worldWidth must be non-zero
                        // here. A zero throws ArithmeticException, and the catch below ends the
                        // frame early.
                        if(animFrame < (9+cameraX * 10/worldWidth))
                        {
                            animFrame = (9+cameraX * 10/worldWidth);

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
                    drawMap(levelRows, cols, (int)tileWidth, (int)tileHeight, false);

                    drawTiles(backBuffer, tileWidth, tileHeight);
                    drawTileLayer(backBuffer, tileWidth, tileHeight);

                    // Each Hero2 list gets three passes: draw, tile collision, then removal of
                    // finished entries. Every element must be a Hero2. Anything else throws
                    // ClassCastException and cuts the frame short through the catch below.
                    for(int i = 0; i < sprites.size(); i++)
                    {

                        currentSprite = (Hero2)sprites.elementAt(i);
                        if(!currentSprite.finished)
                        {
                            currentSprite.draw2(backBuffer);

                        }
                    }



                    for(int i = 0; i < sprites.size(); i++)
                    {
                        currentSprite = (Hero2)sprites.elementAt(i);

                        if(!currentSprite.finished)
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
                                        switch(tileMappings[y][x])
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
                                                if((currentSprite.posX >= tileScreenX
                                                    && currentSprite.posX < tileScreenX + tileWidth)
                                                    || (tileScreenX >= currentSprite.posX
                                                    && tileScreenX <= currentSprite.posX + ((Sprite)currentSprite).frameWidth))
                                                {
                                                    if((((Sprite)currentSprite).posY >= tileScreenY
                                                        && ((Sprite)currentSprite).posY < tileScreenY + tileHeight)
                                                        || (tileScreenY >= ((Sprite)currentSprite).posY
                                                        && tileScreenY < ((Sprite)currentSprite).posY + ((Sprite)currentSprite).frameHeight))
                                                    {

                                                        currentSprite.launched = true;
                                                    }
                                                }
                                                break;
                                        }
                                        // Collision Check
                                    }
                                    else
                                    {
                                        // Collision Check
                                        switch(tileMappings[y][x])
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

                                                if((currentSprite.posX >= tileScreenX
                                                    && currentSprite.posX < tileScreenX + tileWidth)
                                                    || (tileScreenX >= currentSprite.posX
                                                    && tileScreenX <= currentSprite.posX + ((Sprite)currentSprite).frameWidth))
                                                {
                                                    if((((Sprite)currentSprite).posY >= tileScreenY
                                                        && ((Sprite)currentSprite).posY < tileScreenY + tileHeight)
                                                        || (tileScreenY >= ((Sprite)currentSprite).posY
                                                        && tileScreenY < ((Sprite)currentSprite).posY + ((Sprite)currentSprite).frameHeight))
                                                    {

                                                        currentSprite.launched = true;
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
                        currentSprite = (Hero2)sprites.elementAt(i);
                        if(currentSprite.finished)
                        {
                            sprites.removeElement(currentSprite);
                        }
                    }



                    for(int i = 0; i < bullets.size(); i++)
                    {
                        currentSprite = (Hero2)bullets.elementAt(i);

                        if(!currentSprite.finished)
                        {
                            currentSprite.draw2(backBuffer);
                        }
                    }

                    for(int i = 0; i < coins3.size(); i++)
                    {
                        currentSprite = (Hero2)coins3.elementAt(i);

                        if(!currentSprite.finished)
                        {
                            currentSprite.draw2(backBuffer);
                        }
                    }



                    for(int i = 0; i < bullets.size(); i++)
                    {
                        currentSprite = (Hero2)bullets.elementAt(i);

                        if(!currentSprite.finished)
                        {

                            for(int y = startRow; y < endRow; y++)
                            {
                                for(int x = startCol; x < endCol; x++)
                                {
                                    tileScreenX = (x * tileWidth) - cameraX; // Current tile position x
                                    tileScreenY = (y * tileHeight) - cameraY; // Current tile position y

                                    // Collision Check
                                    switch(tileMappings[y][x])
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

                                            if((currentSprite.posX >= tileScreenX
                                                && currentSprite.posX < tileScreenX + tileWidth)
                                                || (tileScreenX >= currentSprite.posX
                                                && tileScreenX <= currentSprite.posX + ((Sprite)currentSprite).frameWidth))
                                            {
                                                if((((Sprite)currentSprite).posY >= tileScreenY
                                                    && ((Sprite)currentSprite).posY < tileScreenY + tileHeight)
                                                    || (tileScreenY >= ((Sprite)currentSprite).posY
                                                    && tileScreenY < ((Sprite)currentSprite).posY + ((Sprite)currentSprite).frameHeight))
                                                {

                                                    currentSprite.hasLanded = true; // Bullet has landed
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
                        currentSprite = (Hero2)bullets.elementAt(i);
                        if(currentSprite.finished)
                        {
                            bullets.removeElement(currentSprite);
                        }
                    }

                    for(int i = 0; i < pickupList.size(); i++)
                    {
                        currentSprite = (Hero2)pickupList.elementAt(0);

                        if(!currentSprite.finished)
                        {
                            currentSprite.draw2(backBuffer);

                            // Touching the player costs a life
                            if(direction == 1)
                            {
                                if(overlaps(currentSprite.posX - 8, ((Sprite)currentSprite).posY - 3, 10, 15, objects[0].posX + 5, ((Sprite)objects[0]).posY + 5, ((Sprite)objects[0]).frameWidth, ((Sprite)objects[0]).frameHeight))
                                {
                                    gameState = 17;
                                    lives2--;
                                    if(lives2 <= 0)
                                    {
                                        gameState = 12;
                                    }
                                }
                            }
                            
                            else
                            {
                                if(overlaps(currentSprite.posX - 8, ((Sprite)currentSprite).posY - 3, 15, 15, objects[0].posX - 2, ((Sprite)objects[0]).posY + 5, ((Sprite)objects[0]).frameWidth, ((Sprite)objects[0]).frameHeight))
                                {
                                    gameState = 17;
                                    lives2--;
                                    if(lives2 <= 0)
                                    {
                                        gameState = 12;
                                    }
                                }
                            }
                        }
                    }



                    for(int i = 0; i < pickupList.size(); i++)
                    {
                        currentSprite = (Hero2)pickupList.elementAt(0);
                        if(!currentSprite.finished)
                        {

                            for(int y = startRow; y < endRow; y++)
                            {
                                for(int x = startCol; x < endCol; x++)
                                {
                                    tileScreenX = (x * tileWidth) - cameraX; // Current tile position x
                                    tileScreenY = (y * tileHeight) - cameraY; // Current tile position y

                                    // Collision Check
                                    switch(tileMappings[y][x])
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
                                            if(tileMappings[y][x] == 'Q' ||
                                                tileMappings[y][x] == '#' ||
                                                tileMappings[y][x] == '6' ||
                                                tileMappings[y][x] == '8')
                                            {
                                                tileScreenY += 4;
                                            }
                                            // The horizontal catch zone reaches from half a tile
                                            // left of the tile to its right edge. For a 16-px tile
                                            // at x 32, posX + 2 must lie in 24..48.
                                            if((currentSprite.posX + 2 >= tileScreenX - tileWidth / 2
                                                && currentSprite.posX + 2 <= tileScreenX + tileWidth))
                                            {
                                                // If the sprite's bottom is within 8 px below the
                                                // surface, it is snapped so its top sits 31 px above
                                                // the surface, and its velocities are set for the
                                                // slide.
                                                if((((Sprite)currentSprite).posY + ((Sprite)currentSprite).frameHeight) >= tileScreenY
                                                    && (((Sprite)currentSprite).posY + ((Sprite)currentSprite).frameHeight) <= (tileScreenY + 8))
                                                {

                                                    ((Sprite)currentSprite).posY = tileScreenY - 31;
                                                    ((Sprite)currentSprite).velocityY = 2;
                                                    ((Sprite)currentSprite).velocityX = 2;
                                                }
                                            }
                                            break;


                                        case '.':
                                        case 'c':

                                            if((currentSprite.posX + 2 >= tileScreenX - tileWidth / 2
                                                && currentSprite.posX + 2 <= tileScreenX + tileWidth))
                                            {
                                                // These tiles change velocity only when y + 31 is
                                                // within 5 px of the tile top. They never move the
                                                // sprite.
                                                if((((Sprite)currentSprite).posY + 31) >= tileScreenY
                                                    && (((Sprite)currentSprite).posY + 31) <= (tileScreenY + 5))
                                                {
                                                    ((Sprite)currentSprite).velocityY = 3;
                                                    ((Sprite)currentSprite).velocityX = 1;
                                                }
                                            }
                                            break;


                                        case '2':
                                        case 'G':

                                            if((currentSprite.posX + 2 >= tileScreenX - tileWidth / 2
                                                && currentSprite.posX + 2 <= tileScreenX + tileWidth))
                                            {
                                                // These tiles test y + 40 against the tile top but
                                                // snap to 31 px above it, so the sprite is lifted 9
                                                // px when it lands.
                                                if((((Sprite)currentSprite).posY + 40) >= tileScreenY
                                                    && (((Sprite)currentSprite).posY + 40) <= (tileScreenY + 5))
                                                {
                                                    ((Sprite)currentSprite).posY = tileScreenY - 31;
                                                    ((Sprite)currentSprite).velocityY = 0;
                                                    ((Sprite)currentSprite).velocityX = 4;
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
                        currentSprite = (Hero2)pickupList.elementAt(i);
                        if(currentSprite.finished)
                        {
                            pickupList.removeElement(currentSprite);
                        }
                    }

                    for(int i = 0; i < items3.size(); i++)
                    {
                        currentSprite = (Hero2)items3.elementAt(i);

                        if(!currentSprite.finished)
                        {
                            currentSprite.draw2(backBuffer);
                        }
                    }


                    // Player landing on top of an item
                    for(int i = 0; i < items3.size(); i++)
                    {
                        currentSprite = (Hero2)items3.elementAt(i);

                        if(!currentSprite.finished)
                        {
                            // The player lands on an item when the x of its feet is within the
                            // same half-tile tolerance and its bottom is at most 5 px below the
                            // item's top.
                            if((objects[0].posX + 2 >= currentSprite.posX - tileWidth / 2 && objects[0].posX + 2 <= currentSprite.posX + tileWidth) && ((((Sprite)objects[0]).posY + ((Sprite)objects[0]).frameHeight) >= ((Sprite)currentSprite).posY && (((Sprite)objects[0]).posY + ((Sprite)objects[0]).frameHeight) <= (((Sprite)currentSprite).posY + 5)))
                            {
                                // An item counts as solid only after its tickCount exceeds 3.
                                // Until then the player gets extraX 44 and collided is cleared.
                                if(currentSprite.tickCount > 3)
                                {
                                    // Landing ends every movement mode at once. All movement and
                                    // attack flags are cleared and both timers are zeroed, so no
                                    // jump or fall step carries on from the item.
                                    holdCollision = false;
                                    ((Sprite)objects[0]).posY = ((Sprite)currentSprite).posY - ((Sprite)objects[0]).frameHeight;
                                    collided = true;
                                    attackLocked = false;
                                    climbing2 = false;
                                    moveLeft = false;
                                    attacking2 = false;
                                    bossActive3 = false;
                                    bossActive2 = false;
                                    attacking = false;
                                    attackUp = false;
                                    attackDown = false;
                                    falling = false;
                                    attackTimer = 0;
                                    cooldown = 0;
                                    // extraX and scaleX are reset unless extraX is 100 or 101,
                                    // which keep their value on landing.
                                    if(((Sprite)objects[0]).extraX != 100 && ((Sprite)objects[0]).extraX != 101)
                                    {
                                        if(((Sprite)objects[0]).extraX != 3)
                                        {
                                            if(hurt)
                                            {
                                            }
                                        }

                                        ((Sprite)objects[0]).extraX = 0;
                                        objects[0].scaleX = 1;
                                    }
                                    airborne = false;
                                }
                                else
                                {
                                    ((Sprite)objects[0]).extraX = 44;

                                    collided = false;
                                }
                            }
                        }
                    }
                    // Cleanup the sprites, get rid of those that are done
                    for(int i = 0; i < items3.size(); i++)
                    {
                        currentSprite = (Hero2)items3.elementAt(i);
                        if(currentSprite.finished)
                        {
                            items3.removeElement(currentSprite);
                        }
                    }

                    // Render
                    for(int i = 0; i < rapples.size(); i++)
                    {
                        currentSprite = (Hero2)rapples.elementAt(0);
                        if(!currentSprite.finished)
                        {
                            checkMatCollision(currentSprite.posX, ((Sprite)currentSprite).posY);
                            currentSprite.draw2(backBuffer);
                        }
                    }

                    if(appleThrown)
                    {
                        for(int i = 0; i < rapples.size(); i++)
                        {
                            currentSprite = (Hero2)rapples.elementAt(0);
                            if(!currentSprite.finished)
                            {

                                for(int y = startRow; y < endRow; y++)
                                {
                                    for(int x = startCol; x < endCol; x++)
                                    {
                                        tileScreenX = (x * tileWidth) - cameraX; // Current tile position x
                                        tileScreenY = (y * tileHeight) - cameraY; // Current tile position y

                                        // Collision Check
                                        switch(levelMappings[y][x])
                                        {
                                            case '$':
                                                if(overlaps(currentSprite.posX, ((Sprite)currentSprite).posY,40,50,tileScreenX, tileScreenY,tileWidth,tileHeight))
                                                {
                                                    if(level == 3)
                                                    {
                                                        animFrame = 4;
                                                        animDir = 0;
                                                    }
                                                    else
                                                    {
                                                        animFrame = -4;
                                                        animDir = 0;
                                                    }
                                                }
                                                break;

                                            case '%':
                                                if(overlaps(currentSprite.posX, ((Sprite)currentSprite).posY,40,50,tileScreenX, tileScreenY,tileWidth,tileHeight))
                                                {
                                                    animFrame = -4;
                                                    animDir = -1;
                                                }
                                                break;

                                            case ':':
                                                if(overlaps(currentSprite.posX, ((Sprite)currentSprite).posY,40,50,tileScreenX, tileScreenY,tileWidth,tileHeight))
                                                {
                                                    if(level == 4)
                                                    {
                                                        animFrame = 4;
                                                        animDir = 0;
                                                    }
                                                    else
                                                    {
                                                        animFrame = 4;
                                                        animDir = -1;
                                                    }
                                                }
                                                break;

                                            case 'X':
                                                if(overlaps(currentSprite.posX, ((Sprite)currentSprite).posY,40,50,tileScreenX, tileScreenY,tileWidth,tileHeight))
                                                {
                                                    currentSprite.finished = true;
                                                    appleThrown = false;
                                                    collided = false;
                                                }
                                                break;

                                            case 'x':
                                                if(overlaps(currentSprite.posX, ((Sprite)currentSprite).posY,40,50,tileScreenX, tileScreenY,tileWidth,tileHeight))
                                                {
                                                    animFrame = -4;
                                                    animDir = 0;
                                                }
                                                break;

                                            case '~':
                                                if(overlaps(currentSprite.posX, ((Sprite)currentSprite).posY,40,50,tileScreenX, tileScreenY,tileWidth,tileHeight))
                                                {
                                                    if(level == 3)
                                                    {
                                                        animFrame = 0;
                                                        animDir = 3;                                                    
                                                    }
                                                    else
                                                    {
                                                        animFrame = 4;
                                                        animDir = 0;
                                                    }
                                                    animFrame = 4;
                                                    animDir = 0;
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
                    for(int i = 0; i < rapples.size(); i++)
                    {
                        currentSprite = (Hero2)rapples.elementAt(i);
                        if(currentSprite.finished)
                        {
                            rapples.removeElement(currentSprite);
                        }
                    }




                    for(int i = 0; i < coins2.size(); i++)
                    {
                        currentSprite = (Hero2)coins2.elementAt(i);

                        if(!currentSprite.finished)
                        {
                            currentSprite.draw2(backBuffer);
                        }
                    }



                    for(int i = 0; i < coins2.size(); i++)
                    {
                        currentSprite = (Hero2)coins2.elementAt(i);
                        if(!currentSprite.finished)
                        {

                            for(int y = startRow; y < endRow; y++)
                            {
                                for(int x = startCol; x < endCol; x++)
                                {
                                    tileScreenX = (x * tileWidth) - cameraX; // Current tile position x
                                    tileScreenY = (y * tileHeight) - cameraY; // Current tile position y

                                    // Collision Check
                                    switch(tileMappings[y][x])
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

                                            if((currentSprite.posX >= tileScreenX
                                                && currentSprite.posX < tileScreenX + tileWidth)
                                                || (tileScreenX >= currentSprite.posX
                                                && tileScreenX <= currentSprite.posX + ((Sprite)currentSprite).frameWidth))
                                            {
                                                if((((Sprite)currentSprite).posY >= tileScreenY
                                                    && ((Sprite)currentSprite).posY < tileScreenY + tileHeight)
                                                    || (tileScreenY >= ((Sprite)currentSprite).posY
                                                    && tileScreenY < ((Sprite)currentSprite).posY + ((Sprite)currentSprite).frameHeight))
                                                {
                                                    currentSprite.stunned = true;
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
                    for(int i = 0; i < coins2.size(); i++)
                    {
                        currentSprite = (Hero2)coins2.elementAt(i);
                        if(currentSprite.finished)
                        {
                            coins2.removeElement(currentSprite);
                        }
                    }

                    for(int i = 0; i < bullets2.size(); i++)
                    {
                        currentSprite = (Hero2)bullets2.elementAt(i);

                        if(!currentSprite.finished)
                        {
                            currentSprite.draw2(backBuffer);
                        }
                    }

                    for(int i = 0; i < bullets2.size(); i++)
                    {
                        currentSprite = (Hero2)bullets2.elementAt(i);

                        if(!currentSprite.finished)
                        {

                            for(int y = startRow; y < endRow; y++)
                            {
                                for(int x = startCol; x < endCol; x++)
                                {
                                    tileScreenX = (x * tileWidth) - cameraX; // Current tile position x
                                    tileScreenY = (y * tileHeight) - cameraY; // Current tile position y

                                    // Collision Check
                                    switch(tileMappings[y][x])
                                    {
                                        case 'G':
                                        case 'I':
                                        case 'O':
                                        case 'Q':
                                        case 'f':
                                        case 'u':

                                            if((currentSprite.posX >= tileScreenX
                                                && currentSprite.posX < tileScreenX + tileWidth)
                                                || (tileScreenX >= currentSprite.posX
                                                && tileScreenX <= currentSprite.posX + ((Sprite)currentSprite).frameWidth))
                                            {
                                                if((((Sprite)currentSprite).posY >= tileScreenY
                                                    && ((Sprite)currentSprite).posY < tileScreenY + tileHeight)
                                                    || (tileScreenY >= ((Sprite)currentSprite).posY
                                                    && tileScreenY < ((Sprite)currentSprite).posY + ((Sprite)currentSprite).frameHeight))
                                                {
                                                    currentSprite.struck = true;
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
                    for(int i = 0; i < bullets2.size(); i++)
                    {
                        currentSprite = (Hero2)bullets2.elementAt(i);
                        if(currentSprite.finished)
                        {
                            bullets2.removeElement(currentSprite);
                        }
                    }

                    for(int i = 0; i < effectList.size(); i++)
                    {
                        currentSprite = (Hero2)effectList.elementAt(i);

                        if(!currentSprite.finished)
                        {
                            currentSprite.draw2(backBuffer);
                        }
                    }



                    for(int i = 0; i < effectList.size(); i++)
                    {
                        currentSprite = (Hero2)effectList.elementAt(i);
                        if(!currentSprite.finished)
                        {

                            for(int y = startRow; y < endRow; y++)
                            {
                                for(int x = startCol; x < endCol; x++)
                                {
                                    tileScreenX = (x * tileWidth) - cameraX; // Current tile position x
                                    tileScreenY = (y * tileHeight) - cameraY; // Current tile position y

                                    // Collision Check
                                    switch(tileMappings[y][x])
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

                                            if((currentSprite.posX >= tileScreenX
                                                && currentSprite.posX < tileScreenX + tileWidth)
                                                || (tileScreenX >= currentSprite.posX
                                                && tileScreenX <= currentSprite.posX + ((Sprite)currentSprite).frameWidth))
                                            {
                                                if((((Sprite)currentSprite).posY >= tileScreenY
                                                    && ((Sprite)currentSprite).posY < tileScreenY + tileHeight)
                                                    || (tileScreenY >= ((Sprite)currentSprite).posY
                                                    && tileScreenY < ((Sprite)currentSprite).posY + ((Sprite)currentSprite).frameHeight))
                                                {
                                                    currentSprite.reverting = true;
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
                        currentSprite = (Hero2)effectList.elementAt(i);
                        if(currentSprite.finished)
                        {
                            effectList.removeElement(currentSprite);
                        }
                    }


                    // Render Items 
                    for(int i = 0; i < items2.size(); i++)
                    {
                        currentSprite = (Hero2)items2.elementAt(i);

                        if(!currentSprite.finished)
                        {
                            currentSprite.draw2(backBuffer);
                        }
                    }

                    // Render Items Collision
                    for(int i = 0; i < items2.size(); i++)
                    {
                        currentSprite = (Hero2)items2.elementAt(i);

                        if(!currentSprite.finished)
                        {

                            for(int y = startRow; y < endRow; y++)
                            {
                                for(int x = startCol; x < endCol; x++)
                                {
                                    tileScreenX = (x * tileWidth) - cameraX; // Current tile position x
                                    tileScreenY = (y * tileHeight) - cameraY; // Current tile position y

                                    // Collision Check
                                    switch(tileMappings[y][x])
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

                                            if((currentSprite.posX >= tileScreenX
                                                && currentSprite.posX < tileScreenX + tileWidth)
                                                || (tileScreenX >= currentSprite.posX
                                                && tileScreenX <= currentSprite.posX + ((Sprite)currentSprite).frameWidth))
                                            {
                                                if((((Sprite)currentSprite).posY >= tileScreenY
                                                    && ((Sprite)currentSprite).posY < tileScreenY + tileHeight)
                                                    || (tileScreenY >= ((Sprite)currentSprite).posY
                                                    && tileScreenY < ((Sprite)currentSprite).posY + ((Sprite)currentSprite).frameHeight))
                                                {
                                                    currentSprite.hit = true;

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
                    for(int i = 0; i < items2.size(); i++)
                    {
                        currentSprite = (Hero2)items2.elementAt(i);
                        if(currentSprite.finished)
                        {
                            items2.removeElement(currentSprite);
                        }
                    }

                    // Render enemies first and bosses next; hit ones blink
                    for(int i = 0; i < 94; i++)
                    {
                        if(enemies[i] != null && !enemiesDefeated[i])
                        {
                            // Enemies and bosses are drawn only from 60 px left of the screen to
                            // 40 px past its right edge. Anything further out stays in the arrays
                            // but is not drawn.
                            if(enemies[i].posX < screenWidth + 40 && enemies[i].posX > -60)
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
                                enemies[i].draw2(backBuffer);
                            }
                        }
                    }

                    for(int i = 0; i < 78; i++)
                    {
                        if((bosses[i] != null) && !bossDefeated[i])
                        {
                            if(bosses[i].posX < (screenWidth + 40) && bosses[i].posX > (-60))
                            {
                                if(bosses[i].flashing) // Death Blink
                                {
                                    blinkCounter++;
                                    if((blinkCounter % 2) != 0 || blinkCounter >= 16)
                                    {
                                        if(blinkCounter >= 16)
                                        {
                                            bosses[i].flashing = false;
                                            blinkCounter = 0;
                                        }
                                        continue;
                                    }
                                }
                                bosses[i].draw2(backBuffer);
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

                    drawObjectTiles(backBuffer, (int)tileWidth, (int)tileHeight);

                    // Sword strike: knock back the objects in front of the player

                    if(fireHeld
                        && !isItem)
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

                            if((bosses[j] != null))
                            {
                                checkSwordCollision(j);
                            }
                        }

                        checkHeroCollisions();

                        for(int i = 0; i < coins2.size(); i++)
                        {
                            currentSprite = (Hero2)coins2.elementAt(i);
                            if(!currentSprite.finished)
                            {
                                if(direction == 1)
                                {
                                    currentSprite.stunned = (overlaps(objects[0].posX + ((Sprite)objects[0]).frameWidth, ((Sprite)objects[0]).posY, 44, ((Sprite)objects[0]).frameHeight, currentSprite.posX, ((Sprite)currentSprite).posY, ((Sprite)currentSprite).frameWidth, ((Sprite)currentSprite).frameHeight));
                                }
                                else if(direction == -1)
                                {
                                    currentSprite.stunned = (overlaps(objects[0].posX - 44, ((Sprite)objects[0]).posY, 44, ((Sprite)objects[0]).frameHeight, currentSprite.posX, ((Sprite)currentSprite).posY, ((Sprite)currentSprite).frameWidth, ((Sprite)currentSprite).frameHeight));
                                }

                                // A struck object is sent back faster. speed 3 becomes 3 + 5 = 8
                                // and then -8, and drift 2 becomes 2 - 8 = -6 and then 6. idle
                                // marks it as deflected, which is what lets the enemy checks below
                                // test it.
                                if(currentSprite.stunned)
                                {
                                    currentSprite.speed += 5;
                                    currentSprite.drift -= 8;
                                    currentSprite.speed = -currentSprite.speed;
                                    currentSprite.drift = -currentSprite.drift;
                                    currentSprite.stunned = false;
                                    currentSprite.idle = true;
                                }
                            }
                        }


                        for(int i = 0; i < bullets.size(); i++)
                        {
                            currentSprite = (Hero2)bullets.elementAt(i);
                            if(!currentSprite.finished)
                            {
                                if(direction == 1)
                                {
                                    currentSprite.hasLanded = (overlaps(objects[0].posX + ((Sprite)objects[0]).frameWidth, ((Sprite)objects[0]).posY, 44, ((Sprite)objects[0]).frameHeight, currentSprite.posX, ((Sprite)currentSprite).posY, ((Sprite)currentSprite).frameWidth, ((Sprite)currentSprite).frameHeight));
                                }
                                else if(direction == -1)
                                {
                                    currentSprite.hasLanded = (overlaps(objects[0].posX - 44, ((Sprite)objects[0]).posY, 44, ((Sprite)objects[0]).frameHeight, currentSprite.posX, ((Sprite)currentSprite).posY, ((Sprite)currentSprite).frameWidth, ((Sprite)currentSprite).frameHeight));
                                }
                                // Bullets get the same reversal but with a smaller drift change of
                                // 3. Drift 2 becomes -1 and then 1.
                                if(currentSprite.hasLanded)
                                {
                                    currentSprite.speed += 5;
                                    currentSprite.drift -= 3;
                                    currentSprite.speed = -currentSprite.speed;
                                    currentSprite.drift = -currentSprite.drift;
                                    currentSprite.hasLanded = false;
                                    currentSprite.idle = true;
                                }
                            }
                        }

                        for(int i = 0; i < bullets2.size(); i++)
                        {
                            currentSprite = (Hero2)bullets2.elementAt(i);

                            if(!currentSprite.finished)
                            {
                                if(direction == 1)
                                {
                                    currentSprite.struck = (overlaps(objects[0].posX + ((Sprite)objects[0]).frameWidth, ((Sprite)objects[0]).posY, 44, ((Sprite)objects[0]).frameHeight, currentSprite.posX, ((Sprite)currentSprite).posY, ((Sprite)currentSprite).frameWidth, ((Sprite)currentSprite).frameHeight));
                                }
                                else if(direction == -1)
                                {
                                    currentSprite.struck = (overlaps(objects[0].posX - 44, ((Sprite)objects[0]).posY, 44, ((Sprite)objects[0]).frameHeight, currentSprite.posX, ((Sprite)currentSprite).posY, ((Sprite)currentSprite).frameWidth, ((Sprite)currentSprite).frameHeight));
                                }
                                if(currentSprite.struck)
                                {
                                    currentSprite.speed += 5;
                                    currentSprite.drift -= 8;
                                    // Send the object back the way it came
                                    currentSprite.speed = -currentSprite.speed;
                                    currentSprite.drift = -currentSprite.drift;
                                    currentSprite.struck = false;

                                    currentSprite.idle = true;
                                }
                            }
                        }
                    }



                    // Per object initiated / triggered actions

                    if(coins3.size() > 0)
                    {
                        for(int i = 0; i < coins3.size(); i++)
                        {
                            currentSprite = (Hero2)coins3.elementAt(i);

                            for(int j = 0; j < 78; j++) // Boss Check
                            {

                                if(bosses[j] != null)
                                {
                                    checkBladeHit(currentSprite.posX, ((Sprite)currentSprite).posY);
                                }
                            }
                        }
                    }

                    if(sprites.size() > 0)
                    {
                        for(int i = 0; i < sprites.size(); i++)
                        {
                            currentSprite = (Hero2)sprites.elementAt(i);

                            for(int j = 0; j < 94; j++) // Enemy Check
                            {
                                if(enemies[j] != null)
                                {
                                    if(!enemies[j].finished)
                                    {
                                        // These enemy indices are never tested against the sprites
                                        // list, whatever their position.
                                        if(j != 73 && j != 86 && j != 88 && j != 89 && j != 54 && j != 55 && j != 56 && j != 64)
                                        {
                                            currentSprite.finished = collideSprites(j, currentSprite.posX, ((Sprite)currentSprite).posY);
                                        }
                                    }

                                }
                            }


                            for(int j = 0; j < 78; j++)
                            {

                                // Boss index 34 is likewise never tested against the sprites list.
                                if((bosses[j] != null) && !bosses[j].finished && j != 34)
                                {
                                    currentSprite.finished = collideSprites(j, currentSprite.posX, ((Sprite)currentSprite).posY);
                                }
                            }
                        }
                    }

                    for(int i = 0; i < coins2.size(); i++)
                    {
                        currentSprite = (Hero2)coins2.elementAt(i);
                        for(int j = 0; j < 94; j++) // Enemy Check
                        {
                            if((enemies[j] != null) && !currentSprite.finished)
                            {
                                // Only deflected (idle) objects are tested against enemies here.
                                // Objects still on their first flight pass through enemies in this
                                // check.
                                if(currentSprite.idle)
                                {
                                    currentSprite.finished = checkKnifeCollision(j, currentSprite.posX, ((Sprite)currentSprite).posY);
                                }
                            }
                        }
                    }


                    for(int i = 0; i < bullets.size(); i++)
                    {
                        currentSprite = (Hero2)bullets.elementAt(i);
                        for(int j = 0; j < 94; j++) // Enemy Check
                        {
                            if((enemies[j] != null) && !currentSprite.finished)
                            {
                                if(currentSprite.idle)
                                {
                                    currentSprite.finished = checkKnifeCollision(j, currentSprite.posX, ((Sprite)currentSprite).posY);
                                }
                            }
                        }
                    }


                    for(int i = 0; i < bullets2.size(); i++)
                    {
                        currentSprite = (Hero2)bullets2.elementAt(i);
                        for(int j = 0; j < 94; j++) // Enemy Check
                        {
                            if((enemies[j] != null) && !currentSprite.finished)
                            {
                                if(currentSprite.idle)
                                {
                                    currentSprite.finished = checkKnifeCollision(j, currentSprite.posX, ((Sprite)currentSprite).posY);
                                }
                            }
                        }
                    }

                    if(bullets.size() > 0)
                    {
                        for(int i = 0; i < bullets.size(); i++)
                        {
                            currentSprite = (Hero2)bullets.elementAt(i);

                            for(int j = 0; j < 94; j++) // Enemy Check
                            {
                                if(enemies[j] != null)
                                {
                                    currentSprite.finished = checkKnifeHit(currentSprite.posX, ((Sprite)currentSprite).posY);
                                }
                            }
                        }
                    }

                    if(coins2.size() > 0)
                    {
                        for(int i = 0; i < coins2.size(); i++)
                        {
                            currentSprite = (Hero2)coins2.elementAt(i);

                            for(int j = 0; j < 94; j++) // Enemy Check
                            {
                                if(enemies[j] != null)
                                {
                                    currentSprite.finished = checkKnifeHit(currentSprite.posX, ((Sprite)currentSprite).posY);
                                }
                            }
                        }
                    }

                    if(bullets2.size() > 0)
                    {
                        for(int i = 0; i < bullets2.size(); i++)
                        {
                            currentSprite = (Hero2)bullets2.elementAt(i);

                            for(int j = 0; j < 94; j++) // Enemy Check
                            {
                                if(enemies[j] != null)
                                {
                                    currentSprite.finished = checkKnifeHit(currentSprite.posX, ((Sprite)currentSprite).posY);
                                }
                            }
                        }
                    }

                    if(effectList.size() > 0)
                    {
                        for(int i = 0; i < effectList.size(); i++)
                        {
                            currentSprite = (Hero2)effectList.elementAt(i);

                            for(int j = 0; j < 94; j++) // Enemy Check
                            {
                                if(enemies[j] != null)
                                {
                                    currentSprite.finished = checkEffectHit(currentSprite.posX, ((Sprite)currentSprite).posY);
                                }
                            }
                        }
                    }

                    if(items2.size() > 0)
                    {
                        for(int i = 0; i < items2.size(); i++)
                        {
                            currentSprite = (Hero2)items2.elementAt(i);

                            for(int j = 0; j < 94; j++) // Enemy Check
                            {
                                if(enemies[j] != null)
                                {
                                    currentSprite.finished = checkFishBallHit(currentSprite.posX, ((Sprite)currentSprite).posY);
                                }
                            }
                        }
                    }


                    // HUD
                    if(showLives && lives != 0)
                    {
                        drawImageRegion(backBuffer, 10, 18, allObjectsImage, 25, 3, 6, 6);
                        drawWrappedText(lives + "", backBuffer, 2, 25, 15);
                    }
                    else
                    {
                        drawImageRegion(backBuffer, 10, 18, allObjectsImage, 31, 0, 10, 10);
                        showLives = false;
                    }
                    // gemCount and coinCount are drawn only once they are above zero.
                    if(gemCount > 0)
                    {
                        drawWrappedText(gemCount + "", backBuffer, 2, 95, 15);
                    }
                    if(coinCount > 0)
                    {
                        drawWrappedText(coinCount + "", backBuffer, 2, 110, 3);
                        drawImageRegion(backBuffer, 95, 5, allObjectsImage, 8, 1, 8, 9);
                    }

                    drawImageRegion(backBuffer, 3, screenHeight - 15, allObjectsImage, 0, 10, 13, 15);
                    drawWrappedText(lives2 + "", backBuffer, 2, 20, screenHeight - 13);

                    // The energy bar blinks when energy is low
                    if(enemyEnergy <= 10)
                    {
                        if(done)
                        {
                            done = false;
                        }
                        else
                        {
                            blinkTimer++;
                            if(blinkTimer >= 10)
                            {
                                blinkTimer = 0;
                                done = true;
                            }
                        }
                    }
                    else if(done)
                    {
                        done = false;
                    }

                    // Running out of energy costs a life the same way as falling off the screen.
                    if(enemyEnergy <= 0)
                    {
                        gameState = 17;
                        lives2--;
                        if(lives2 <= 0)
                        {
                            gameState = 12;
                        }
                    }

                    if(!done)
                    {
                        // The fill strip is enemyEnergy / 2 pixels wide. The starting value of 110
                        // gives 55 px, which matches the 55-px frame drawn over it. For example,
                        // 40 energy gives a 20-px fill.
                        drawRegionStrip(backBuffer, 0, 5, chiragImage, 0, 7, enemyEnergy / 2, 7);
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
}
