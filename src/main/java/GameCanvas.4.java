import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Collisions always test objects[0], so that sprite must exist before either scan runs.
 */
public final class GameCanvas extends Canvas implements Runnable {

    Sprite[] objects;

    private Vector bullets2 = null;
    private Vector effectList = null;
    protected Vector items2 = null;
    private Vector pickupList = null;
    private Vector apples = null;

    private Vector coins3 = null;

    /**
     * Set only by an 'S' pickup, and required before the exit changes gameState.
     */
    private boolean gotKey = false;
    private int gemCount = 0;
    private int timer = 0;
    boolean checkPointReached = false;

    private static Image cursorImage = null;
    private static Image appleImage = null;

    private boolean directionChanged = false;
    private boolean active = false;
    private boolean blockedLeft = false;
    private boolean blockedRight = false;
    public boolean bossActive2 = false;
    private boolean attacking = false;
    public boolean canDuck = false;
    public boolean canDash = false;
    public boolean collided = false;
    public boolean forceMove = false;
    public boolean hurt = false;
    public int direction = 1;

    private byte attackTimer2 = 0;
    private int animFrame = 0;
    private int animDir = 0;

    /**
     * Shared across instances and 0 until assigned. The '"' trigger region depends on both values.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    private int cameraX;
    private int cameraY;
    private int startCol;
    private int startRow;
    private int tileScreenX;
    private int tileScreenY;
    private int endCol;
    private int endRow;

    private char[][] levelMap;
    private char[][] tileMap;

    /**
     * Collision code writes state 13 for a '"' trigger and 11 at the exit.
     */
    public static byte gameState = 0;
    public static byte level = 1;

    private byte tileWidth;
    private byte tileHeight;

    private boolean exitReached = false;
    private int deathCounter = 0;

    /**
     * 110 is both the starting energy and the cap restored by a '+' pickup.
     */
    int energy2 = 110;
    int lives = 10;
    private int coins = 0;
    private int score = 0;
    int lives2 = 3;
    boolean jumping;
    private boolean appleThrown;
    boolean attacking2;
    boolean airborne;
    boolean attackLocked;
    private boolean canSave = false;
    boolean attackUp = false;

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
                                if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX - 5, this.tileScreenY, 11, 17)) {
                                    // The previous checkpoint is removed before this cell is
                                    // marked '&'. The new marker stops the cell matching '#'
                                    // again.
                                    removePreviousCheckPoint();
                                    levelMap[row][col] = '&';
                                }
                            } else if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX, this.tileScreenY, 11, 17)) {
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
                                // energy2 has no lower bound here. extraX 4, 45 and 2 skip this
                                // branch. extraX 100, 101, 1, 15 and 16 take damage but keep their
                                // state; any other state becomes 3.
                                if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight + 2, this.tileScreenX, this.tileScreenY - 3, 28, 8) && this.objects[0].extraX != 4 && this.objects[0].extraX != 45 && this.objects[0].extraX != 2) {
                                    if (this.objects[0].extraX != 100 && this.objects[0].extraX != 101 && this.objects[0].extraX != 1 && this.objects[0].extraX != 15 && this.objects[0].extraX != 16) {
                                        this.objects[0].extraX = 3;
                                    }

                                    this.hurt = true;
                                    this.energy2--;
                                } else if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight + 2, this.tileScreenX + 5, this.tileScreenY - 3, 28, 8) && level != 1) {
                                    this.hurt = true;
                                    this.energy2--;
                                } else if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight + 2, this.tileScreenX + 25, this.tileScreenY, 28, 8) && this.objects[0].extraX == 4) {
                                }
                            } else if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight + 2, this.tileScreenX, this.tileScreenY, 28, 8) && this.objects[0].extraX != 4 && this.objects[0].extraX != 45 && this.objects[0].extraX != 2) {
                                if (this.objects[0].extraX != 100 && this.objects[0].extraX != 101 && this.objects[0].extraX != 1 && this.objects[0].extraX != 15 && this.objects[0].extraX != 16) {
                                    this.objects[0].extraX = 3;
                                }

                                this.hurt = true;
                                this.energy2--;
                            } else if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight + 2, this.tileScreenX, this.tileScreenY, 28, 8) && level != 1) {
                                this.hurt = true;
                                this.energy2--;
                            } else if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight + 2, this.tileScreenX, this.tileScreenY, 28, 8) && this.objects[0].extraX == 4) {
                            }
                            break;

                        case 'd':
                        case 'e':
                        case 'k':
                        case 'l':
                            if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX + this.objects[0].frameWidth, this.tileScreenY, 15, 16)) {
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
                            if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX, this.tileScreenY, 14, 56) && direction == -1 && !this.forceMove) {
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
                                    if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX - 14, this.tileScreenY, 42, 56)) {
                                        // This method only ever sets blockedLeft and blockedRight
                                        // to true; it never clears them.
                                        this.blockedRight = true;
                                    } else if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX + 14, this.tileScreenY, 42, 56)) {
                                        this.blockedLeft = true;
                                    }
                                    break;
                                default:
                                    if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX - 14, this.tileScreenY, 10, 56)) {
                                        this.blockedRight = true;
                                    } else if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX + 10, this.tileScreenY, 14, 56)) {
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
                            // Exit-group tiles are skipped after exitReached if attackLocked is
                            // set or extraX is 45.
                            if (!this.exitReached || this.exitReached && !this.attackLocked && this.objects[0].extraX != 45) {
                                handleTile(this.tileScreenX, this.tileScreenY, tileMap[row][col]);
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
                                    if ((objects[0].posX >= x && objects[0].posX < x + tileWidth || x >= objects[0].posX && x <= objects[0].posX + objects[0].frameWidth) && (objects[0].posY >= y && objects[0].posY < y + tileHeight || y >= objects[0].posY && y < objects[0].posY + objects[0].frameHeight)) {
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
                            if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX, this.tileScreenY, 12, 12)) {
                                switch (tileMap[row][col]) {
                                    case '+':
                                        // The cell is cleared before the effect is applied, so
                                        // each pickup is collected once. The same holds for 'A',
                                        // 'N', 'R', 'S' and 'U'.
                                        tileMap[row][col] = '.';
                                        // Example: energy 30 becomes 80, but 60 becomes 110, not
                                        // 110 plus. At 50 or above the value is clamped to the 110
                                        // starting ceiling.
                                        if (this.energy2 < 50) {
                                            this.energy2 += 50;
                                        } else {
                                            this.energy2 = 110;
                                        }

                                        this.score += 150;
                                    default:
                                }
                            }
                            continue;

                        case ',':
                        case '~':
                            if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight - 1, this.tileScreenX - 14, this.tileScreenY - 13, 14, 23)) {
                                this.blockedRight = true;
                            } else if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight - 1, this.tileScreenX + 9, this.tileScreenY - 13, 14, 23)) {
                                this.blockedLeft = true;
                            }
                            continue;

                        case '-':
                            if (direction == 1) {
                                // The player box is raised 8 px for this test. On contact the
                                // sprite snaps 2 px above the tile top, or 11 px below it on level
                                // 2.
                                if (overlaps(this.objects[0].posX, this.objects[0].posY - 8, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX, this.tileScreenY, this.tileWidth, this.tileHeight)) {
                                    this.objects[0].posY = this.tileScreenY - 2;
                                    // Only the facing-right branch clears appleThrown.
                                    appleThrown = false;
                                    if (level == 2) {
                                        this.objects[0].posY = this.tileScreenY + 11;
                                    }

                                    this.attackLocked = false;
                                    if (!this.bossActive2) {
                                        // scaleY is reset only on the first contact, while
                                        // bossActive2 is still false.
                                        this.objects[0].scaleY = 1;
                                    }

                                    this.bossActive2 = true;
                                    this.canDuck = true;
                                    this.collided = true;
                                    // extraX 11 and 12 are kept; any other state becomes 9.
                                    if (this.objects[0].extraX != 11 && this.objects[0].extraX != 12) {
                                        this.objects[0].extraX = 9;
                                    }
                                }
                            } else if (overlaps(this.objects[0].posX, this.objects[0].posY - 8, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX, this.tileScreenY, this.tileWidth, this.tileHeight)) {
                                this.objects[0].posY = this.tileScreenY - 2;
                                if (level == 2) {
                                    this.objects[0].posY = this.tileScreenY + 11;
                                }

                                this.attackLocked = false;
                                if (!this.bossActive2) {
                                    this.objects[0].scaleY = 1;
                                }

                                this.bossActive2 = true;
                                this.collided = true;
                                this.canDuck = true;
                                if (this.objects[0].extraX != 11 && this.objects[0].extraX != 12) {
                                    this.objects[0].extraX = 9;
                                }
                            }
                            continue;

                        case '0':
                        case '^':
                            // Only a player facing right reacts to these tiles.
                            if (direction == 1) {
                                if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX, this.tileScreenY, this.tileWidth, this.tileHeight)) {
                                    // While already in state 104 the vertical position is not
                                    // snapped again.
                                    if (this.objects[0].extraX != 104) {
                                        this.objects[0].posY = this.tileScreenY;
                                    }

                                    this.attackLocked = false;
                                    // extraX becomes 104 only on the contact that sets attacking.
                                    if (!this.attacking) {
                                        this.objects[0].extraX = 104;
                                    }

                                    this.attacking = true;
                                    this.collided = true;
                                    this.airborne = false;
                                    this.animFrame = 6;
                                    this.animDir = 3;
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
                                    if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight - 1, this.tileScreenX - 14, this.tileScreenY - 12, 14, 26)) {
                                        this.blockedRight = true;
                                    } else if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight - 1, this.tileScreenX + 3, this.tileScreenY - 12, 14, 26)) {
                                        this.blockedLeft = true;
                                    }
                                    break;
                                case 4:
                                    if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX - 14, this.tileScreenY - 10, 14, 24)) {
                                        this.blockedRight = true;
                                    } else if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX + 14, this.tileScreenY - 10, 14, 24)) {
                                        this.blockedLeft = true;
                                    }
                                    break;
                            }
                            continue;
                        case 'A':
                            // The player box is widened 7 px to the right for this pickup.
                            if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth + 7, this.objects[0].frameHeight, this.tileScreenX, this.tileScreenY, 7, 8)) {
                                tileMap[row][col] = '.';
                                // This counter has no upper bound, unlike lives2.
                                ++this.lives;
                            }
                            continue;

                        case 'I':
                            // This tile is solid only while active is false.
                            if (!this.active) {
                                checkFallCollision(this.tileScreenX, this.tileScreenY, tileMap[row][col]);
                            }
                            continue;

                        case 'N':
                            if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX, this.tileScreenY, 20, 20)) {
                                switch (tileMap[row][col]) {
                                    case 'N':
                                        tileMap[row][col] = '.';
                                        // lives2 only grows while below 9, so pickups never raise
                                        // it past 9.
                                        if (this.lives2 < 9) {
                                            ++this.lives2;
                                        }

                                        this.score += 150;
                                    default:
                                }
                            }
                            continue;

                        case 'R':
                            if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX, this.tileScreenY, 12, 13)) {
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
                            if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX, this.tileScreenY, 10, 13)) {
                                switch (tileMap[row][col]) {
                                    case 'S':
                                        tileMap[row][col] = '.';
                                        this.gotKey = true;
                                    default:
                                }
                            }
                            continue;

                        case 'U':
                            if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX, this.tileScreenY, 13, 12)) {
                                tileMap[row][col] = '.';
                                this.score += 250;
                                ++this.gemCount;
                            }
                            continue;

                        case 'X':
                            // This tests a 5 px strip starting 10 px below the sprite top, 3 px
                            // narrower than the frame. It applies only while not attacking2 and
                            // not in state 13 or 14.
                            if (overlaps(this.objects[0].posX, this.objects[0].posY + 10, this.objects[0].frameWidth - 3, 5, this.tileScreenX, this.tileScreenY, 4, 14) && !this.attacking2 && this.objects[0].extraX != 13 && this.objects[0].extraX != 14) {
                                this.attackTimer2 = 0;
                                // The sprite is snapped 8 px left of the tile, and all attack and
                                // jump flags are reset before entering state 7.
                                this.objects[0].posX = this.tileScreenX - 8;
                                this.attackLocked = false;
                                this.airborne = true;
                                this.jumping = this.attacking2 = false;
                                this.collided = true;
                                this.directionChanged = false;
                                this.canDash = true;
                                this.objects[0].extraX = 7;
                            }
                            continue;

                        case 'Y':
                            if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, 5, this.tileScreenX, this.tileScreenY, 3, 2)) {
                                this.attackUp = false;
                            }
                            continue;

                        case 'Z':
                            // Applies only while airborne with a non-negative attackTimer2. It
                            // clears collided rather than setting it.
                            if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, 8, this.tileScreenX, this.tileScreenY + 3, 4, 5) && this.attackTimer2 >= 0 && this.airborne) {
                                this.collided = false;
                                this.objects[0].extraX = 44;
                            }
                            continue;

                        case '_':
                            if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX - 9, this.tileScreenY + 3, 14, 11)) {
                                this.blockedRight = true;
                            } else if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight, this.tileScreenX + 9, this.tileScreenY + 3, 14, 11)) {
                                this.blockedLeft = true;
                            }
                            checkFallCollision(this.tileScreenX, this.tileScreenY, tileMap[row][col]);
                            continue;

                        case 'c':
                            // The player box is extended 8 px downward. forceMove is set only on
                            // levels 1 to 5.
                            if (overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight + 8, this.tileScreenX, this.tileScreenY, this.tileWidth, this.tileHeight)) {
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
                            if (level == 1 && overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight - 3, this.tileScreenX - 14, this.tileScreenY - 10, 14, 20)) {
                                this.blockedRight = true;
                            } else if (level == 1 && overlaps(this.objects[0].posX, this.objects[0].posY, this.objects[0].frameWidth, this.objects[0].frameHeight - 3, this.tileScreenX + 9, this.tileScreenY - 10, 14, 20)) {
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
                            handleTileAt(this.tileScreenX, this.tileScreenY, col, row, levelMap[row][col]);
                            break;

                        case 'f':
                        case 'g':
                        case 'h':
                        case 'i':
                            handleTileAt(this.tileScreenX, this.tileScreenY, col, row, levelMap[row][col]);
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
                            // only when exitReached, attackLocked and extraX == 45 all hold. In
                            // checkCollision either attackLocked or extraX 45 alone is enough to
                            // skip it.
                            if (!this.exitReached || this.exitReached && (!this.attackLocked || this.objects[0].extraX != 45)) {
                                handleTile(this.tileScreenX, this.tileScreenY, tileMap[row][col]);
                            }
                            continue;
                        case '[':
                        case '_':
                        case 'u':
                        case '{':
                            handleTileAt(this.tileScreenX, this.tileScreenY, col, row, tileMap[row][col]);
                            continue;
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case 'G':
                        case 'f':
                            handleTileAt(this.tileScreenX, this.tileScreenY, col, row, tileMap[row][col]);
                            continue;
                        // Matches checkCollision: 'I' is handled only while active is false.
                        case 'I':
                            if (!this.active) {
                                handleTileAt(this.tileScreenX, this.tileScreenY, col, row, tileMap[row][col]);
                            }
                    }
                }
            }

        } catch (Exception e) {
            new StringBuffer().append("Error in checkBaseTileCollision : ").append(e.toString()).toString();
            exitGame(true);
        }
    }

}
