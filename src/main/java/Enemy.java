/*
 * Animates one enemy frame by frame, with its behaviour picked by the state code given at
 * construction. Each draw call reads the player's position from the owning GameCanvas and picks a
 * region of a sheet in spriteImages from state, facing and animFrame. It stores that frame's
 * offset and size, and may damage the player through checkHit or append HeroSprite objects to the
 * canvas's lists. Draw then records the frame's position and size for outside readers and calls
 * update, which advances the counters. While dying is set, that recorded position anchors
 * drawDieAnimation, which ends by marking the spawn in owner.enemyDefeated.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One instance keeps one behaviour for its whole life: state is set in the constructor and nothing
 * in this class changes it afterwards. The inherited halfWidth and halfHeight are rewritten on
 * each frame with the width and height of the region just drawn, not with halves of anything.
 * After draw returns, drawWidth, drawHeight, drawOffsetX and drawOffsetY carry those values to
 * other code in the package.
 */
public final class Enemy extends Sprite
{
    /**
     * Behaviour code that draw and update switch on. A byte holds -128 to 127, which covers every
     * code the switches test, the highest being 125. A code with no case of its own draws nothing,
     * but update still counts animFrame for it.
     */
    private byte state;
    /**
     * Vertical step sign used by states 109 and 113, where y changes by a multiple of it on each
     * triggered frame. randomRange(-1, 1) can set it to 0. The enemy then moves only sideways
     * until it leaves its vertical band, where the code forces the sign back to -1 or 1.
     */
    private byte verticalDir = -1;
    /**
     * Shared by every Enemy. Draw indexes it directly per state (0, 1, 2, 3, 6, 8, 9, 10, 12, 14,
     * 15 and 21 to 25), and drawDieAnimation uses 4. An index past the array's end throws inside
     * draw and ends in its catch, which calls owner.exitGame(true). A null entry only makes
     * drawImage throw inside drawRegion, where the exception is swallowed and nothing appears.
     */
    public static Image spriteImages[];
    /**
     * Horizontal gap, enemy x minus player x, so a positive value means the enemy lies to the
     * right. Most states refresh it at their start and update refreshes it again after any
     * movement. State 102 measures from x + 30 instead, so its ranges are judged from a point 30
     * pixels right of x.
     */
    private int dx = 0;
    /**
     * Vertical gap, enemy y minus player y. Only some states refresh it (100, 101, 102, 103, 109,
     * 113, 121, 122). The others leave whatever value was last computed, because update does not
     * touch it except for state 101.
     */
    private int dy = 0;
    /**
     * Canvas this enemy reads and writes. It supplies player, killCount, level and screen sizes,
     * and holds the HeroSprite lists, the energy and lives fields, playSound and exitGame.
     */
    private GameCanvas owner;
    /**
     * Nothing in this class sets this true. Once it is set, most states switch to drawDieAnimation
     * when owner.killCount reaches their threshold: 2 for most, 4 for 121 and above 0 for 114.
     * States 109, 113 and 123 need no threshold, and 111 also needs attacking. Until then the
     * enemy keeps its normal branches.
     */
    boolean dying = false;
    /**
     * Read by update only for states 107 and 125, which count up while it is true and down while
     * it is false; draw flips it at the ends of their ranges.
     */
    private boolean countingUp = true;
    private boolean sleeping = false;
    /**
     * Set by state 111 while its attack sequence plays and cleared when it shows its idle frame.
     * Its die animation starts only while this is true, so an enemy killed outside its attack
     * keeps drawing normally.
     */
    boolean attacking = false;
    /**
     * Read only by state 116. Nothing in this class sets it true. Draw clears it when the player
     * takes pose 2 or 45, or when the sinking sequence ends with owner.attacking3 set or pose 45.
     */
    boolean ridden = false;
    /**
     * States 109 and 113 start with this set and clear it on the frame the player first comes
     * within range; nothing sets it again, so the trigger happens once per enemy.
     */
    private boolean waiting = true;
    /**
     * Set together with clearing waiting and never cleared, so movement continues for the rest of
     * the enemy's life once it starts.
     */
    private boolean triggered = false;
    /**
     * For states 109 and 113, true makes x decrease on each triggered frame and false makes it
     * increase. It flips when dx passes the turn limits. In 113 it also selects which sheet column
     * the frames come from.
     */
    private boolean headingLeft = false;
    /**
     * Nothing in this class sets it true. While it is true, states 102, 103, 121 and 122 play a
     * fixed sequence in place of their normal behaviour, and the last frame of that sequence
     * clears it.
     */
    boolean attackActive = false;
    boolean slain, onCoal;
    /**
     * Cleared on every draw of states 102, 103, 116 and 121, and in one branch of 122; nothing in
     * this class sets it true.
     */
    boolean hit = false;
    /**
     * Height of the frame drawn on the last call, copied from halfHeight at the end of draw.
     */
    int drawHeight;
    int drawWidth;
    /**
     * Screen x of the last drawn frame, super.x plus offsetX, stored at the end of each draw. The
     * die branches pass it back to drawDieAnimation with a per-state shift. Because
     * drawDieAnimation rewrites offsetX, the anchor for the next call moves with each burst frame.
     */
    int drawOffsetX;
    int drawOffsetY;
    /**
     * Shift from (x, y) to the top-left of the current frame. The state code and drawDieAnimation
     * overwrite it, and the end of draw folds it into drawOffsetX. States 107, 108, 123 and 125
     * leave it as it was.
     */
    private int offsetX = 0;
    private int offsetY = 0;
    /**
     * Main animation counter. update adds one per frame for most states. State 101 advances it
     * only inside draw, 121 adds one in draw as well as in update, and 107 and 125 count up and
     * down. Each state's default branch puts it back to 0 once it passes the last listed frame. As
     * a byte it wraps from 127 to -128 in states 116 and 123, which never reset it and never read
     * it.
     */
    private byte animFrame = 0;
    /**
     * Step counter for state 116's sinking ride, advanced only inside draw while ridden. update
     * also adds to it for state 101, which does not read it, so there it just wraps as a byte.
     */
    private byte stateFrame = 0;
    /**
     * Hold counter shared by two states. State 101 keeps each of its far-range frames 0 and 1 on
     * screen for 30 draws with it, and state 105 keeps its rest pose for 21 draws.
     */
    private byte hitTimer = 0;
    /**
     * Counts draws spent on one of state 101's frames 12 to 15. It is not cleared when the coin
     * toss restarts the attack at frame 0. The next arrival at frame 12 therefore tosses again on
     * its first draw instead of waiting 11 draws.
     */
    private byte idleCounter = 0;
    /**
     * Used in drawDieAnimation as an index offset by 33 into owner.enemyDefeated.
     */
    private char spawnId;
    /**
     * Default-seeded generator, so random sequences differ between runs; used only through
     * randomRange.
     */
    private Random random = new Random();
    /**
     * Die animation frame, 0 to 8. Frame 0 draws nothing. The frame returns to 0 when the sequence
     * completes, so calls that continue afterwards replay it from the start.
     */
    private byte dieFrame = 0;
    /**
     * Counts every die animation call, advancing whether or not a frame changes. Frames from 7 on
     * advance only on calls where it is a multiple of 5.
     */
    private byte dieTick = 0;
    /**
     * Player box used by checkHit, measured from player.x and player.y: 14 pixels wide here and 37
     * high below. The player's own size fields are not consulted.
     */
    private int hitWidth = 14;
    private int hitHeight = 37;

    /**
     * Passes the shared spriteImages array and the bounds to Sprite, keeps the canvas and the type
     * code, and seeds halfWidth and halfHeight with w and h. States 107, 108, 123 and 125 never
     * overwrite those two during draw, so for them w and h stay the reported size. State 125 also
     * uses them as its hit box.
     */
    public Enemy(int x, int y, int w, int h, int reserved, boolean flag, int boundsWidth, int boundsHeight, char c, byte type, GameCanvas canv)
    {
        super(Enemy.spriteImages, x, y, w, h, -1, false, 0, 0, boundsWidth, boundsHeight);
        owner = canv;
        state = type;
        // From here on halfWidth and halfHeight act as the full width and height of the frame
        // being drawn; the values given here last until a state's first frame replaces them.
        super.halfWidth = w;
        super.halfHeight = h;
        spawnId = c;
    }

    /**
     * Returns a value from low to high inclusive. high below low makes the modulus zero or
     * negative. Example: (-1, 1) gives a span of 3, so the result is -1, 0 or 1.
     */
    private int randomRange(int low, int high)
    {
        // The unsigned shift clears the sign bit, so the value is already 0 or more before
        // Math.abs. For (0, 1) the span is 2, which gives a fair coin toss.
        return low + Math.abs(random.nextInt() >>> 1) % (high - low + 1);
    }

    /**
     * Runs one frame of this enemy. It may move the enemy, draw one or two sheet regions, test
     * hits, spawn HeroSprite objects and change canvas fields, depending on state. It then records
     * offset and size and calls update. An exception inside the state code is caught and ends the
     * game through owner.exitGame(true), but the recording and update still run afterwards.
     */
    public final void draw(Graphics g)
    {
        try
        {
            // An inactive enemy skips all state code, yet the lines after the try still record the
            // old offsets, and update then holds animFrame at 0 so the enemy restarts from frame 0
            // when reactivated.
            if (!super.inactive)
            {
                // The label lets an inner switch leave the whole dispatch with break states. A
                // plain break inside an inner switch only leaves that switch and falls to the code
                // after it, which in several states draws a shared frame or a held pose.
                states: switch (state) {
                // Stands in place, faces the player and adds a HeroSprite to owner.jugglerKnives
                // on frame 16 of a 21-frame loop when the player is in one of two distance bands.
                // It checks contact on its first frames.
                case 100:
                    dx = super.x - owner.player.x;
                    dy = y - owner.player.y;
                    // Death is shown only from the second kill on the canvas's killCount; below
                    // that, the enemy keeps acting normally even though dying is set.
                    if (dying && owner.killCount >= 2) {
                        drawDieAnimation(g, drawOffsetX + 35, drawOffsetY + 15);
                        break;
                    }
                    // Facing is re-checked on each frame. When the player moves to the right, the
                    // direction flips, but this frame still draws from the left-facing rows and
                    // leaves through break states, so the right-facing block takes over from the
                    // next frame.
                    if (direction == -1) {
                        if (owner.player.x > super.x) {
                            direction = -direction;
                        }
                        switch (animFrame) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            // With width 0 only the second clause of checkHit's x test can hold,
                            // so a hit needs the enemy's x within the 14 pixels from player.x. The
                            // box is 62 high from y - 25. The steady loop visits frames 1 to 3
                            // (frame 0 only before the first reset), so full contact through them
                            // costs 9 energy per loop.
                            checkHit(super.x, y - 25, 0, 62);
                            offsetX = 0;
                            offsetY = -25;
                            super.halfWidth = 44;
                            super.halfHeight = 58;
                            // Left-facing frames come from the sheet rows starting near y 60 to
                            // 69, while the right-facing block below uses rows near y 0 to 9 with
                            // the same widths.
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[0], 0, 62, super.halfWidth, super.halfHeight);
                            break states;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            offsetX = 9;
                            offsetY = -28;
                            super.halfWidth = 36;
                            super.halfHeight = 60;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[0], 44, 60, super.halfWidth, super.halfHeight);
                            break states;
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            offsetX = 3;
                            offsetY = -18;
                            super.halfWidth = 41;
                            super.halfHeight = 51;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[0], 80, 69, super.halfWidth, super.halfHeight);
                            break states;
                        case 16:
                            offsetX = 9;
                            offsetY = -26;
                            super.halfWidth = 36;
                            super.halfHeight = 59;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[0], 121, 61, super.halfWidth, super.halfHeight);
                            // Far band: dx 72 to 120 and dy -35 to 77 pass -13 and 4 as the last
                            // two HeroSprite arguments. The near band below takes dx 15 to 71 with
                            // -3 and 8. Example: dx 90 gives the far throw, dx 40 the near one,
                            // and dx 10 throws nothing.
                            if (dx < 121 && dx > 71 && dy < 78 && dy > -36) {
                                // Frame 16 is shown once per loop, so this state adds at most one
                                // HeroSprite per 21 frames.
                                owner.jugglerKnives.addElement(new HeroSprite(super.x + 20, y - 5, 5, 5, 1, false, (byte) 2, 0, 0, owner, -13, 4));
                                break states;
                            }
                            if (dx <= 71 && dx > 14 && dy < 78 && dy > -36) {
                                owner.jugglerKnives.addElement(new HeroSprite(super.x + 20, y - 5, 5, 5, 1, false, (byte) 2, 0, 0, owner, -3, 8));
                            }
                            break states;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                            offsetX = 9;
                            offsetY = -25;
                            super.halfWidth = 37;
                            super.halfHeight = 58;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[0], 157, 62, super.halfWidth, super.halfHeight);
                            break states;
                        default:
                            offsetX = 0;
                            offsetY = -25;
                            super.halfWidth = 44;
                            super.halfHeight = 58;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[0], 0, 62, super.halfWidth, super.halfHeight);
                            // Frame 21 lands here and is set back to 0, and update then raises it
                            // to 1. After the first pass the loop therefore runs from 1 to 21 and
                            // frame 0 is not shown again.
                            animFrame = 0;
                            break states;
                        }
                    }
                    // Mirror of the left-facing block with its own sheet rows and small offset
                    // changes. Its breaks are plain, so control falls to the break at the end of
                    // the state.
                    if (direction == 1) {
                        if (owner.player.x < super.x) {
                            direction = -direction;
                        }
                        switch (animFrame) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            // Facing right, the contact box is 44 wide and 58 high from (x, y -
                            // 25), unlike the zero-width test on the left side. Example: x 100 and
                            // player.x 120 overlap through the first clause, since 120 lies in 100
                            // to 143.
                            checkHit(super.x, y - 25, 44, 58);
                            offsetX = 0;
                            offsetY = -25;
                            super.halfWidth = 44;
                            super.halfHeight = 58;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[0], 0, 2, super.halfWidth, super.halfHeight);
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            offsetX = -1;
                            offsetY = -28;
                            super.halfWidth = 36;
                            super.halfHeight = 60;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[0], 44, 0, super.halfWidth, super.halfHeight);
                            break;
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            offsetX = 0;
                            offsetY = -18;
                            super.halfWidth = 41;
                            super.halfHeight = 51;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[0], 80, 9, super.halfWidth, super.halfHeight);
                            break;
                        case 16:
                            offsetX = -1;
                            offsetY = -26;
                            super.halfWidth = 36;
                            super.halfHeight = 59;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[0], 121, 1, super.halfWidth, super.halfHeight);
                            // Mirror of the left-facing bands: dx -120 to -72 for the far throw
                            // and -71 to -15 for the near one. The HeroSprite starts at the same x
                            // + 20 but gets -1 instead of 1 as its fifth argument.
                            if (dx > -121 && dx < -71 && dy < 78 && dy > -36) {
                                owner.jugglerKnives.addElement(new HeroSprite(super.x + 20, y - 5, 5, 5, -1, false, (byte) 2, 0, 0, owner, -13, 4));
                                break;
                            }
                            if (dx >= -71 && dx < -14 && dy < 78 && dy > -36) {
                                owner.jugglerKnives.addElement(new HeroSprite(super.x + 20, y - 5, 5, 5, -1, false, (byte) 2, 0, 0, owner, -3, 8));
                            }
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                            offsetX = -1;
                            offsetY = -25;
                            super.halfWidth = 37;
                            super.halfHeight = 58;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[0], 157, 2, super.halfWidth, super.halfHeight);
                            break;
                        default:
                            offsetX = 0;
                            offsetY = -25;
                            super.halfWidth = 44;
                            super.halfHeight = 58;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[0], 0, 2, super.halfWidth, super.halfHeight);
                            animFrame = 0;
                            break;
                        }
                    }
                    break;

                // Melee fighter with three ranges: strike up close, walk toward the player in the
                // middle range, idle loop further out. update advances stateFrame instead of
                // animFrame for this state. animFrame therefore moves only where the cases below
                // add to it, and a frame is held simply by skipping that increment.
                case 101:
                    dx = super.x - owner.player.x;
                    dy = y - owner.player.y;
                    // Same killCount threshold as state 100, with the burst placed 35 right and 15
                    // below the last recorded frame position.
                    if (dying && owner.killCount >= 2) {
                        drawDieAnimation(g, drawOffsetX + 35, drawOffsetY + 15);
                        break;
                    }
                    if (direction == -1) {
                        if (owner.player.x > super.x) {
                            direction = -direction;
                        }
                        // Close range: dx -35 to 35 and dy -6 to 13. The strike winds up on frames
                        // 0 to 3, tests contact on frame 4, then recovers through the poses up to
                        // frame 23. Frame 24 or above falls to the default, which draws and
                        // restarts.
                        if (dx < 36 && dx > -36 && dy < 14 && dy > -7) {
                            switch (animFrame) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                offsetX = 17;
                                offsetY = -15;
                                super.halfWidth = 32;
                                super.halfHeight = 55;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 76, 135, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break;
                            case 4:
                                // Frame 4 tests a 114 by 56 box from (x - 38, y - 7), then falls
                                // into the draw for frames 5 to 7. Frame 4 comes once per pass, so
                                // one strike costs at most 3 energy.
                                checkHit(super.x - 38, y - 7, 114, 56);
                            case 5:
                            case 6:
                            case 7:
                                offsetX = -36;
                                offsetY = -1;
                                super.halfWidth = 83;
                                super.halfHeight = 41;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 108, 149, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break;
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                offsetX = -20;
                                offsetY = -13;
                                super.halfWidth = 65;
                                super.halfHeight = 53;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 191, 137, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break;
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                offsetX = -2;
                                offsetY = 1;
                                super.halfWidth = 35;
                                super.halfHeight = 39;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 172, 96, super.halfWidth, super.halfHeight);
                                // Frames 12 to 15 do not advance on their own. Each draw adds to
                                // idleCounter, and once it passes 10 a coin toss either moves to
                                // the next frame with the counter cleared, or restarts at frame 0
                                // with the counter left above 10. Example: arriving at 12 with the
                                // counter at 0 holds the frame for 11 draws before the first toss.
                                idleCounter++;
                                if (idleCounter > 10) {
                                    if (randomRange(0, 1) == 0) {
                                        idleCounter = 0;
                                        animFrame++;
                                        break;
                                    }
                                    animFrame = 0;
                                }
                                break;
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                                offsetX = -40;
                                offsetY = 9;
                                super.halfWidth = 70;
                                super.halfHeight = 34;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 0, 190, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break;
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                                offsetX = -11;
                                offsetY = 6;
                                super.halfWidth = 51;
                                super.halfHeight = 31;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 70, 193, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break;
                            default:
                                offsetX = -40;
                                offsetY = 9;
                                super.halfWidth = 70;
                                super.halfHeight = 34;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 0, 190, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break;
                            }
                            // Pose 3 is what checkHit gives the player on a hit. While the player
                            // stays in it, the wind-up is held: frame 0 becomes 1 in the switch
                            // above and goes back to 0 here, so no new strike starts until the
                            // pose changes.
                            if (owner.player.heroPose == 3 && animFrame == 1) {
                                animFrame = 0;
                            }
                            // The inner switch has closed, so this unlabeled break leaves the
                            // states switch and skips the middle and far branches.
                            break;
                        }
                        // Middle range: dy as above and dx -70 to 70 once close range has failed.
                        // Frame 0 moves 2 pixels left and frame 6 moves 5 more. A pass covers
                        // frames 0 to 7 plus the default draw that resets, so 9 draws move the
                        // enemy 7 pixels.
                        if (dy < 14 && dy > -7 && dx < 71 && dx > -71) {
                            switch (animFrame) {
                            case 0:
                                super.x -= 2;
                                break;
                            case 1:
                                break;
                            case 2:
                            case 3:
                                offsetX = -2;
                                offsetY = 1;
                                super.halfWidth = 35;
                                super.halfHeight = 39;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 107, 96, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 4:
                            case 5:
                                offsetX = 4;
                                offsetY = 1;
                                super.halfWidth = 30;
                                super.halfHeight = 39;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 142, 96, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 6:
                                // Frame 6 takes its extra 5-pixel step and falls into frame 7's
                                // draw, so the step and the pose change land on the same draw.
                                super.x -= 5;
                            case 7:
                                offsetX = -2;
                                offsetY = 1;
                                super.halfWidth = 35;
                                super.halfHeight = 39;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 172, 96, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            default:
                                offsetX = 0;
                                offsetY = 0;
                                super.halfWidth = 37;
                                super.halfHeight = 40;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 70, 95, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                            // Frames 0 and 1 reach this standing frame through their plain breaks
                            // and advance by one here.
                            offsetX = 0;
                            offsetY = 0;
                            super.halfWidth = 37;
                            super.halfHeight = 40;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 70, 95, super.halfWidth, super.halfHeight);
                            animFrame++;
                            break;
                        }
                        // Beyond the middle range the enemy idles. Frames 0 and 1 each stay for 30
                        // draws through hitTimer, frames 2 to 7 show once each, and frame 8 falls
                        // to the default, which restarts. One loop takes 30 + 30 + 6 + 1 = 67
                        // draws.
                        switch (animFrame) {
                        case 0:
                        case 1:
                            offsetX = 4;
                            offsetY = 1;
                            super.halfWidth = 32;
                            super.halfHeight = 39;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 207, 96, super.halfWidth, super.halfHeight);
                            // hitTimer is shared with no other branch of this state, so a value
                            // left from an earlier stay is carried over and shortens the first
                            // hold.
                            hitTimer++;
                            if (hitTimer >= 30) {
                                hitTimer = 0;
                                animFrame++;
                            }
                            break states;
                        case 2:
                        case 3:
                            offsetX = -4;
                            offsetY = 0;
                            super.halfWidth = 40;
                            super.halfHeight = 40;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 239, 95, super.halfWidth, super.halfHeight);
                            animFrame++;
                            break states;
                        case 4:
                        case 5:
                            offsetX = -6;
                            offsetY = 0;
                            super.halfWidth = 33;
                            super.halfHeight = 40;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 0, 150, super.halfWidth, super.halfHeight);
                            animFrame++;
                            break states;
                        case 6:
                        case 7:
                            offsetX = -6;
                            offsetY = 0;
                            super.halfWidth = 43;
                            super.halfHeight = 40;
                            animFrame++;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 33, 150, super.halfWidth, super.halfHeight);
                            break states;
                        default:
                            offsetX = 4;
                            offsetY = 1;
                            super.halfWidth = 32;
                            super.halfHeight = 39;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 207, 96, super.halfWidth, super.halfHeight);
                            animFrame = 0;
                            break states;
                        }
                    }
                    // Mirror of the left-facing block with its own sheet regions. The strike box
                    // starts at x - 11 instead of x - 38. The walk moves right 2 pixels on frame 0
                    // and 3 on frame 6, 5 pixels per 9-draw pass.
                    if (direction == 1) {
                        if (owner.player.x < super.x) {
                            direction = -direction;
                        }
                        if (dx < 36 && dx > -36 && dy < 14 && dy > -7) {
                            switch (animFrame) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                offsetX = -12;
                                offsetY = -15;
                                super.halfWidth = 32;
                                super.halfHeight = 55;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 0, 40, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break;
                            case 4:
                                // Right-facing strike box, 114 by 56 from (x - 11, y - 5), then
                                // the fall-through draw for frames 5 to 7.
                                checkHit(super.x - 11, y - 5, 114, 56);
                            case 5:
                            case 6:
                            case 7:
                                offsetX = -10;
                                offsetY = -1;
                                super.halfWidth = 83;
                                super.halfHeight = 41;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 32, 54, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break;
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                offsetX = -8;
                                offsetY = -13;
                                super.halfWidth = 65;
                                super.halfHeight = 53;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 115, 42, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break;
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                offsetX = 4;
                                offsetY = 1;
                                super.halfWidth = 35;
                                super.halfHeight = 39;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 102, 0, super.halfWidth, super.halfHeight);
                                idleCounter++;
                                if (idleCounter > 10) {
                                    if (randomRange(0, 1) == 0) {
                                        idleCounter = 0;
                                        animFrame++;
                                        break;
                                    }
                                    animFrame = 0;
                                }
                                break;
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                                offsetX = -4;
                                offsetY = 9;
                                super.halfWidth = 51;
                                super.halfHeight = 31;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 219, 64, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break;
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                                offsetX = -6;
                                offsetY = 6;
                                super.halfWidth = 70;
                                super.halfHeight = 34;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 0, 101, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break;
                            default:
                                offsetX = -4;
                                offsetY = 9;
                                super.halfWidth = 51;
                                super.halfHeight = 31;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 219, 64, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break;
                            }
                            if (owner.player.heroPose == 3 && animFrame == 1) {
                                animFrame = 0;
                            }
                            break;
                        }
                        // Same middle-range bounds as the left side; the breaks that leave this
                        // inner switch reach the shared standing frame below, which advances
                        // animFrame.
                        if (dy < 14 && dy > -7 && dx < 71 && dx > -71) {
                            switch (animFrame) {
                            case 0:
                                super.x += 2;
                                break;
                            case 1:
                                break;
                            case 2:
                            case 3:
                                offsetX = 4;
                                offsetY = 1;
                                super.halfWidth = 35;
                                super.halfHeight = 39;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 37, 1, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 4:
                            case 5:
                                offsetX = 3;
                                offsetY = 1;
                                super.halfWidth = 30;
                                super.halfHeight = 39;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 72, 1, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 6:
                                super.x += 3;
                            case 7:
                                offsetX = 4;
                                offsetY = 1;
                                super.halfWidth = 35;
                                super.halfHeight = 39;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 102, 0, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            default:
                                offsetX = 0;
                                offsetY = 0;
                                super.halfWidth = 37;
                                super.halfHeight = 40;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 0, 0, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                            offsetX = 0;
                            offsetY = 0;
                            super.halfWidth = 37;
                            super.halfHeight = 40;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 0, 0, super.halfWidth, super.halfHeight);
                            animFrame++;
                            break;
                        }
                        // Same 67-draw idle loop as the left side. These breaks are plain, so
                        // control leaves the inner switch and reaches the break that ends the
                        // state.
                        switch (animFrame) {
                        case 0:
                        case 1:
                            offsetX = 1;
                            offsetY = 1;
                            super.halfWidth = 32;
                            super.halfHeight = 39;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 137, 1, super.halfWidth, super.halfHeight);
                            hitTimer++;
                            if (hitTimer >= 30) {
                                hitTimer = 0;
                                animFrame++;
                            }
                            break;
                        case 2:
                        case 3:
                            offsetX = 1;
                            offsetY = 0;
                            super.halfWidth = 40;
                            super.halfHeight = 40;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 169, 0, super.halfWidth, super.halfHeight);
                            animFrame++;
                            break;
                        case 4:
                        case 5:
                            offsetX = 0;
                            offsetY = 0;
                            super.halfWidth = 33;
                            super.halfHeight = 40;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 209, 0, super.halfWidth, super.halfHeight);
                            animFrame++;
                            break;
                        case 6:
                        case 7:
                            offsetX = 0;
                            offsetY = 0;
                            super.halfWidth = 43;
                            super.halfHeight = 40;
                            animFrame++;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 242, 0, super.halfWidth, super.halfHeight);
                            break;
                        default:
                            offsetX = 1;
                            offsetY = 1;
                            super.halfWidth = 32;
                            super.halfHeight = 39;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[1], 137, 1, super.halfWidth, super.halfHeight);
                            animFrame = 0;
                            break;
                        }
                    }
                    break;

                // dx is taken from x + 30, and facing flips against the same point. Example: x 100
                // and player.x 150 give dx -20, inside close range, and the enemy turns right
                // because 150 is greater than 130.
                case 102:
                    dx = super.x + 30 - owner.player.x;
                    dy = y - owner.player.y;
                    hit = false;
                    if (dying && owner.killCount >= 2) {
                        drawDieAnimation(g, drawOffsetX + 55, drawOffsetY + 15);
                        break;
                    }
                    // Fixed sequence while attackActive is set. Frames 1 to 3 draw the standing
                    // frame below, 4 to 13 draw three poses, and 14 draws the last pose and clears
                    // the flag. Frame 0 or anything above 14 is reset to 0 and also shows the
                    // standing frame, so from 0 the sequence takes 15 draws.
                    if (attackActive && direction == -1) {
                        hit = false;
                        switch (animFrame) {
                        case 1:
                        case 2:
                        case 3:
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            drawRegion(g, super.x + 25, y - 6, spriteImages[2], 122, 206, 31, 49);
                            break states;
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                            drawRegion(g, super.x + 22, y - 6, spriteImages[2], 153, 209, 34, 46);
                            break states;
                        case 12:
                        case 13:
                            drawRegion(g, super.x + 35, y + 8, spriteImages[2], 187, 220, 32, 35);
                            break states;
                        case 14:
                            drawRegion(g, super.x + 31, y - 11, spriteImages[2], 94, 210, 28, 54);
                            // With the flag cleared, update raises the count to 15, and the next
                            // draw runs the normal branches from there; their defaults restart the
                            // counts that run past their ends.
                            attackActive = false;
                            break states;
                        default:
                            animFrame = 0;
                            break;
                        }
                        drawRegion(g, super.x + 31, y - 11, spriteImages[2], 94, 210, 28, 54);
                        break;
                    }
                    // Right-facing copy of the sequence above, with regions from the upper rows of
                    // the sheet; frame 14 clears the flag in the same way.
                    if (attackActive && direction == 1) {
                        switch (animFrame) {
                        case 1:
                        case 2:
                        case 3:
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            drawRegion(g, super.x + 25, y - 6, spriteImages[2], 0, 103, 31, 49);
                            break states;
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                            drawRegion(g, super.x + 22, y - 3, spriteImages[2], 32, 106, 34, 46);
                            break states;
                        case 12:
                        case 13:
                            drawRegion(g, super.x + 35, y + 8, spriteImages[2], 66, 117, 32, 35);
                            break states;
                        case 14:
                            drawRegion(g, super.x + 31, y - 11, spriteImages[2], 221, 49, 28, 54);
                            attackActive = false;
                            break states;
                        default:
                            animFrame = 0;
                            break;
                        }
                        drawRegion(g, super.x + 31, y - 11, spriteImages[2], 221, 49, 28, 54);
                        break;
                    }
                    // Normal left-facing behaviour: strike when close, walk when in the middle
                    // range, otherwise stand.
                    if (direction == -1) {
                        if (owner.player.x > super.x + 30) {
                            direction = -direction;
                        }
                        // Close range: dx -39 to 39 and dy -6 to 13. Frames 0 to 7 wind up, and
                        // frame 8 tests contact and then, like frames 9 to 11, draws the wide
                        // frame after the switch. The loop resets at 16, so steady play runs
                        // frames 1 to 16 with one contact test each.
                        if (dx < 40 && dx > -40 && dy < 14 && dy > -7) {
                            switch (animFrame) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                offsetX = 39;
                                offsetY = 0;
                                super.halfWidth = 31;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 55, 158, super.halfWidth, super.halfHeight);
                                break states;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                offsetX = 13;
                                offsetY = -1;
                                super.halfWidth = 54;
                                super.halfHeight = 44;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 0, 157, super.halfWidth, super.halfHeight);
                                break states;
                            case 8:
                                // The box is 166 wide and 108 high from (x + 7, y - 1), much
                                // larger than the 63 by 44 frame drawn with it.
                                checkHit(super.x + 7, y - 1, 166, 108);
                                break;
                            case 9:
                            case 10:
                            case 11:
                                break;
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                offsetX = 0;
                                offsetY = 0;
                                super.halfWidth = 68;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 98, 109, super.halfWidth, super.halfHeight);
                                break states;
                            default:
                                offsetX = 39;
                                offsetY = 0;
                                super.halfWidth = 31;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 55, 158, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                            offsetX = 7;
                            offsetY = -1;
                            super.halfWidth = 63;
                            super.halfHeight = 44;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 166, 108, super.halfWidth, super.halfHeight);
                            break;
                        }
                        // Middle range walk. Each draw on frames 0 to 1, 6 to 7 and 14 to 15 moves
                        // x left by 3, 5 and 7 pixels. In the steady loop of frames 1 to 16, frame
                        // 0 is skipped, so a loop moves 3 + 10 + 14 = 27 pixels.
                        if (dy < 14 && dy > -7 && dx < 71 && dx > -71) {
                            switch (animFrame) {
                            case 0:
                            case 1:
                                offsetX = 39;
                                offsetY = -6;
                                super.halfWidth = 32;
                                super.halfHeight = 49;
                                super.x -= 3;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 86, 152, super.halfWidth, super.halfHeight);
                                break states;
                            case 2:
                            case 3:
                                offsetX = 37;
                                offsetY = -6;
                                super.halfWidth = 32;
                                super.halfHeight = 49;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 118, 153, super.halfWidth, super.halfHeight);
                                break states;
                            case 4:
                            case 5:
                                offsetX = 36;
                                offsetY = -5;
                                super.halfWidth = 34;
                                super.halfHeight = 48;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 150, 153, super.halfWidth, super.halfHeight);
                                break states;
                            case 6:
                            case 7:
                                offsetX = 38;
                                offsetY = -5;
                                super.halfWidth = 33;
                                super.halfHeight = 48;
                                super.x -= 5;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 184, 153, super.halfWidth, super.halfHeight);
                                break states;
                            case 8:
                            case 9:
                                offsetX = 38;
                                offsetY = -6;
                                super.halfWidth = 28;
                                super.halfHeight = 49;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 217, 152, super.halfWidth, super.halfHeight);
                                break states;
                            case 10:
                            case 11:
                                offsetX = 34;
                                offsetY = -6;
                                super.halfWidth = 31;
                                super.halfHeight = 49;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 0, 206, super.halfWidth, super.halfHeight);
                                break states;
                            case 12:
                            case 13:
                                offsetX = 32;
                                offsetY = -7;
                                super.halfWidth = 37;
                                super.halfHeight = 50;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 31, 205, super.halfWidth, super.halfHeight);
                                break states;
                            case 14:
                            case 15:
                                offsetX = 39;
                                offsetY = -5;
                                super.halfWidth = 26;
                                super.halfHeight = 48;
                                super.x -= 7;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 68, 207, super.halfWidth, super.halfHeight);
                                break states;
                            default:
                                offsetX = 39;
                                offsetY = -6;
                                super.halfWidth = 32;
                                super.halfHeight = 49;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 86, 152, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                        }
                        // Out of range the standing frame is drawn without touching animFrame, so
                        // update keeps counting. When the player comes near, counts past 15 meet
                        // the default of the switch that runs and restart it.
                        offsetX = 39;
                        offsetY = 0;
                        super.halfWidth = 31;
                        super.halfHeight = 43;
                        drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 55, 158, super.halfWidth, super.halfHeight);
                        break;
                    }
                    // Facing right, close range widens to dx -49 to 49, and the contact box
                    // shrinks to 86 by 60 from (x + 10, y - 2). The walk steps right 3, 5 and 7
                    // pixels on frames 0 to 1, 6 to 7 and 12 to 13, which also makes 27 pixels per
                    // steady loop.
                    if (direction == 1) {
                        if (owner.player.x < super.x + 30) {
                            direction = -direction;
                        }
                        if (dx < 50 && dx > -50 && dy < 14 && dy > -7) {
                            switch (animFrame) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                offsetX = 29;
                                offsetY = 0;
                                super.halfWidth = 31;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 186, 6, super.halfWidth, super.halfHeight);
                                break states;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                offsetX = 31;
                                offsetY = -1;
                                super.halfWidth = 55;
                                super.halfHeight = 44;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 131, 5, super.halfWidth, super.halfHeight);
                                break states;
                            case 8:
                                // The right-facing box starts 10 right of x and 2 above y, and
                                // frame 8 is the only frame of the pass that tests it.
                                checkHit(super.x + 10, y - 2, 86, 60);
                                break;
                            case 9:
                            case 10:
                            case 11:
                                break;
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                offsetX = 31;
                                offsetY = 0;
                                super.halfWidth = 68;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 0, 6, super.halfWidth, super.halfHeight);
                                break states;
                            default:
                                offsetX = 29;
                                offsetY = 0;
                                super.halfWidth = 31;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 186, 6, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                            offsetX = 32;
                            offsetY = -1;
                            super.halfWidth = 63;
                            super.halfHeight = 44;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 68, 5, super.halfWidth, super.halfHeight);
                            break;
                        }
                        if (dy < 14 && dy > -7 && dx < 71 && dx > -71) {
                            switch (animFrame) {
                            case 0:
                            case 1:
                                offsetX = 34;
                                offsetY = -6;
                                super.halfWidth = 32;
                                super.halfHeight = 49;
                                super.x += 3;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 217, 0, super.halfWidth, super.halfHeight);
                                break states;
                            case 2:
                            case 3:
                                offsetX = 32;
                                offsetY = -6;
                                super.halfWidth = 32;
                                super.halfHeight = 49;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 0, 54, super.halfWidth, super.halfHeight);
                                break states;
                            case 4:
                            case 5:
                                offsetX = 21;
                                offsetY = -5;
                                super.halfWidth = 34;
                                super.halfHeight = 48;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 32, 55, super.halfWidth, super.halfHeight);
                                break states;
                            case 6:
                            case 7:
                                offsetX = 29;
                                offsetY = -5;
                                super.halfWidth = 33;
                                super.halfHeight = 48;
                                super.x += 5;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 66, 55, super.halfWidth, super.halfHeight);
                                break states;
                            case 8:
                            case 9:
                                offsetX = 40;
                                offsetY = -6;
                                super.halfWidth = 28;
                                super.halfHeight = 49;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 99, 54, super.halfWidth, super.halfHeight);
                                break states;
                            case 10:
                            case 11:
                                offsetX = 34;
                                offsetY = -6;
                                super.halfWidth = 31;
                                super.halfHeight = 49;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 127, 54, super.halfWidth, super.halfHeight);
                                break states;
                            case 12:
                            case 13:
                                offsetX = 22;
                                offsetY = -6;
                                super.halfWidth = 37;
                                super.halfHeight = 50;
                                super.x += 7;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 158, 53, super.halfWidth, super.halfHeight);
                                break states;
                            case 14:
                            case 15:
                                offsetX = 35;
                                offsetY = -5;
                                super.halfWidth = 26;
                                super.halfHeight = 48;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 195, 55, super.halfWidth, super.halfHeight);
                                break states;
                            default:
                                offsetX = 34;
                                offsetY = -6;
                                super.halfWidth = 32;
                                super.halfHeight = 49;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 217, 0, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                        }
                        offsetX = 29;
                        offsetY = 0;
                        super.halfWidth = 31;
                        super.halfHeight = 43;
                        drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[2], 186, 6, super.halfWidth, super.halfHeight);
                    }
                    break;

                // Faces the player and, while the player is in range, adds a HeroSprite to
                // owner.throwerKnives on frame 20 of a 26-frame loop. It tests contact on frames 0
                // to 14. The range depends on GameCanvas.level.
                case 103:
                    dx = super.x - owner.player.x;
                    dy = y - owner.player.y;
                    hit = false;
                    if (dying && owner.killCount >= 2) {
                        drawDieAnimation(g, drawOffsetX + 15, drawOffsetY + 15);
                        break;
                    }
                    // Fixed sequence while attackActive is set. Frames 2 to 10 show one pose, and
                    // frame 11 shows it once more and clears the flag. Frame 1, and values reset
                    // to 0 by the default, show the crouched frame drawn after the switch.
                    if (attackActive && direction == -1) {
                        hit = false;
                        // Only the left-facing sequence re-checks facing here, so a turn during
                        // the right-facing sequence waits for the normal branch.
                        if (owner.player.x > super.x) {
                            direction = -direction;
                        }
                        switch (animFrame) {
                        case 1:
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            drawRegion(g, super.x - 16, y - 6, spriteImages[3], 334, 45, 49, 45);
                            break states;
                        case 11:
                            drawRegion(g, super.x - 16, y - 6, spriteImages[3], 334, 45, 49, 45);
                            attackActive = false;
                            break states;
                        default:
                            animFrame = 0;
                            break;
                        }
                        drawRegion(g, super.x - 9, y + 6, spriteImages[3], 299, 57, 35, 33);
                        break;
                    }
                    if (attackActive && direction == 1) {
                        switch (animFrame) {
                        case 1:
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            drawRegion(g, super.x + 1, y - 6, spriteImages[3], 334, 0, 49, 45);
                            break states;
                        case 11:
                            drawRegion(g, super.x + 1, y - 6, spriteImages[3], 334, 0, 49, 45);
                            attackActive = false;
                            break states;
                        default:
                            animFrame = 0;
                            break;
                        }
                        drawRegion(g, super.x + 3, y + 6, spriteImages[3], 299, 12, 35, 33);
                        break;
                    }
                    if (direction == -1) {
                        if (owner.player.x > super.x) {
                            direction = -direction;
                        }
                        // The && terms bind before ||, so the two lines are alternative ranges
                        // chosen by level. Off level 3 the range is dx -70 to 70 and dy -27 to 27.
                        // On level 3 it is dx -92 to 92 and dy -6 to 13 facing left, and dx -129
                        // to 129 with dy -9 to 19 facing right.
                        if (dx < 71 && dx > -71 && dy < 28 && dy > -28 && GameCanvas.level != 3
                                || dx < 93 && dx > -93 && dy < 14 && dy > -7 && GameCanvas.level == 3) {
                            switch (animFrame) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                // Frames 0 to 14 all test the 24 by 30 box at (x - 2, y + 2). In
                                // the steady loop, frames 1 to 14 make 14 tests, so a player
                                // standing there loses 42 energy per loop.
                                checkHit(super.x - 2, y + 2, 24, 30);
                                offsetX = -2;
                                offsetY = 2;
                                super.halfWidth = 33;
                                super.halfHeight = 37;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 199, 53, super.halfWidth, super.halfHeight);
                                break states;
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                                offsetX = -1;
                                offsetY = -4;
                                super.halfWidth = 41;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 232, 47, super.halfWidth, super.halfHeight);
                                break states;
                            case 20:
                                offsetX = 0;
                                offsetY = 0;
                                super.halfWidth = 26;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 273, 52, super.halfWidth, super.halfHeight);
                                // Frame 20 is the only throw per loop, placed 20 left of x and 5
                                // above y with 1 as the fifth argument.
                                owner.throwerKnives.addElement(new HeroSprite(super.x - 20, y - 5, 5, 5, 1, false, (byte) 1, 0, 0, owner));
                                break states;
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                                offsetX = -9;
                                offsetY = 6;
                                super.halfWidth = 35;
                                super.halfHeight = 33;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 299, 57, super.halfWidth, super.halfHeight);
                                break states;
                            default:
                                offsetX = -2;
                                offsetY = 2;
                                super.halfWidth = 33;
                                super.halfHeight = 37;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 199, 53, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                        }
                        if (dy < 28 && dy > -28 && dx < 71 && dx > -71 && GameCanvas.level != 3 && GameCanvas.level != 5) {
                            switch (animFrame) {
                            case 0:
                                super.x -= 5;
                                break;
                            case 1:
                                break;
                            case 2:
                            case 3:
                                offsetX = -1;
                                offsetY = 1;
                                super.halfWidth = 27;
                                super.halfHeight = 38;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 26, 52, super.halfWidth, super.halfHeight);
                                break states;
                            case 4:
                            case 5:
                                offsetX = -2;
                                offsetY = 5;
                                super.halfWidth = 28;
                                super.halfHeight = 34;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 53, 56, super.halfWidth, super.halfHeight);
                                break states;
                            case 6:
                                super.x -= 8;
                            case 7:
                                offsetX = -3;
                                offsetY = -1;
                                super.halfWidth = 29;
                                super.halfHeight = 40;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 81, 50, super.halfWidth, super.halfHeight);
                                break states;
                            case 8:
                            case 9:
                                offsetX = -4;
                                offsetY = -6;
                                super.halfWidth = 32;
                                super.halfHeight = 45;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 110, 45, super.halfWidth, super.halfHeight);
                                break states;
                            case 10:
                            case 11:
                                offsetX = -1;
                                offsetY = -2;
                                super.halfWidth = 28;
                                super.halfHeight = 41;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 142, 49, super.halfWidth, super.halfHeight);
                                break states;
                            case 12:
                                super.x -= 8;
                            case 13:
                                offsetX = -2;
                                offsetY = 5;
                                super.halfWidth = 28;
                                super.halfHeight = 34;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 171, 56, super.halfWidth, super.halfHeight);
                                break states;
                            default:
                                offsetX = 0;
                                offsetY = 0;
                                super.halfWidth = 26;
                                super.halfHeight = 39;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 0, 51, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                            offsetX = 0;
                            offsetY = 0;
                            super.halfWidth = 26;
                            super.halfHeight = 39;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 0, 51, super.halfWidth, super.halfHeight);
                            break;
                        }
                        // Outside range the enemy shows its ready frame and animFrame is set back
                        // to 0, which update makes 1. As soon as the player comes within range the
                        // loop starts from frame 1.
                        offsetX = -2;
                        offsetY = 2;
                        super.halfWidth = 33;
                        super.halfHeight = 37;
                        drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 199, 53, super.halfWidth, super.halfHeight);
                        animFrame = 0;
                        break;
                    }
                    // Mirror of the left-facing block with the wider level 3 range and its own
                    // sheet rows.
                    if (direction == 1) {
                        if (owner.player.x < super.x) {
                            direction = -direction;
                        }
                        if (dx < 71 && dx > -71 && dy < 28 && dy > -28 && GameCanvas.level != 3
                                || dx < 130 && dx > -130 && dy < 20 && dy > -10 && GameCanvas.level == 3) {
                            switch (animFrame) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                // The contact box is the same 24 by 30 at (x - 2, y + 2) as on the
                                // left side, although the frames are drawn from other sheet
                                // positions.
                                checkHit(super.x - 2, y + 2, 24, 30);
                                offsetX = -2;
                                offsetY = 2;
                                super.halfWidth = 33;
                                super.halfHeight = 37;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 199, 8, super.halfWidth, super.halfHeight);
                                break states;
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                                offsetX = -12;
                                offsetY = -4;
                                super.halfWidth = 41;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 232, 2, super.halfWidth, super.halfHeight);
                                break states;
                            case 20:
                                offsetX = 0;
                                offsetY = 1;
                                super.halfWidth = 26;
                                super.halfHeight = 38;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 273, 7, super.halfWidth, super.halfHeight);
                                // The right-facing throw starts 20 right of x with -1 as the fifth
                                // argument.
                                owner.throwerKnives.addElement(new HeroSprite(super.x + 20, y - 5, 5, 5, -1, false, (byte) 1, 0, 0, owner));
                                break states;
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                                offsetX = 3;
                                offsetY = 6;
                                super.halfWidth = 35;
                                super.halfHeight = 33;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 299, 12, super.halfWidth, super.halfHeight);
                                break states;
                            default:
                                offsetX = -2;
                                offsetY = 2;
                                super.halfWidth = 33;
                                super.halfHeight = 37;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 199, 8, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                        }
                        if (dy < 28 && dy > -28 && dx < 71 && dx > -71 && GameCanvas.level != 3 && GameCanvas.level != 5) {
                            switch (animFrame) {
                            case 0:
                                super.x += 5;
                                break;
                            case 1:
                                break;
                            case 2:
                            case 3:
                                offsetX = -1;
                                offsetY = 1;
                                super.halfWidth = 27;
                                super.halfHeight = 38;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 26, 7, super.halfWidth, super.halfHeight);
                                break states;
                            case 4:
                            case 5:
                                offsetX = -2;
                                offsetY = 5;
                                super.halfWidth = 28;
                                super.halfHeight = 34;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 53, 11, super.halfWidth, super.halfHeight);
                                break states;
                            case 6:
                                super.x += 8;
                            case 7:
                                offsetX = 3;
                                offsetY = -1;
                                super.halfWidth = 29;
                                super.halfHeight = 40;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 81, 5, super.halfWidth, super.halfHeight);
                                break states;
                            case 8:
                            case 9:
                                offsetX = 2;
                                offsetY = -6;
                                super.halfWidth = 32;
                                super.halfHeight = 45;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 110, 0, super.halfWidth, super.halfHeight);
                                break states;
                            case 10:
                            case 11:
                                offsetX = -3;
                                offsetY = -2;
                                super.halfWidth = 29;
                                super.halfHeight = 41;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 142, 4, super.halfWidth, super.halfHeight);
                                break states;
                            case 12:
                            case 13:
                                offsetX = -2;
                                offsetY = 5;
                                super.halfWidth = 28;
                                super.halfHeight = 34;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 171, 11, super.halfWidth, super.halfHeight);
                                break states;
                            default:
                                offsetX = 0;
                                offsetY = 0;
                                super.halfWidth = 26;
                                super.halfHeight = 39;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 0, 6, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                            offsetX = 0;
                            offsetY = 0;
                            super.halfWidth = 26;
                            super.halfHeight = 39;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 0, 6, super.halfWidth, super.halfHeight);
                            break;
                        }
                        // Same ready frame and counting behaviour as the left side, except that
                        // animFrame is not reset here, so update keeps raising it while the player
                        // is away.
                        offsetX = -2;
                        offsetY = 2;
                        super.halfWidth = 33;
                        super.halfHeight = 37;
                        drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[3], 199, 8, super.halfWidth, super.halfHeight);
                    }
                    break;

                // Only the horizontal gap decides between the strike routine and the crawl loop;
                // dy is not used. Whatever branch ran, the code after the labeled block sets
                // offsetX to 0 and the reported size to 50 by 39.
                case 105:
                    dx = super.x - owner.player.x;
                    // break closeRange skips the wide strike frame after the inner switch but
                    // still reaches the shared size settings below.
                    closeRange: {
                        if (dying && owner.killCount >= 2) {
                            drawDieAnimation(g, drawOffsetX, drawOffsetY);
                        } else if (dx < 36 && dx > -36) {
                            switch (animFrame) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                offsetX = 0;
                                offsetY = 13;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[6], 114, 29, 38, 29);
                                break closeRange;
                            case 5:
                                // The box is 70 by 39 from (x - 50, y + 13), reaching 50 pixels to
                                // the left of the enemy, and it is tested once per strike.
                                checkHit(super.x - 50, y + 13, 70, 39);
                                break;
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                break;
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                offsetX = 0;
                                offsetY = 13;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[6], 114, 29, 38, 29);
                                break closeRange;
                            default:
                                offsetX = 0;
                                offsetY = 13;
                                // The rest pose counts hitTimer and restarts after 21 draws.
                                // Because update keeps adding meanwhile, animFrame climbs from 15
                                // to 35 before it is set back to 0.
                                drawRegion(g, super.x, y + offsetY, spriteImages[6], 38, 0, 38, 29);
                                hitTimer++;
                                if (hitTimer > 20) {
                                    hitTimer = 0;
                                    animFrame = 0;
                                }
                                break closeRange;
                            }
                            offsetX = -14;
                            offsetY = 13;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[6], 152, 29, 52, 29);
                        } else {
                            // Out of close range the enemy plays nine poses, three draws each.
                            // Frame 27 reaches the default, which redraws the first pose and
                            // resets, so the steady loop runs frames 1 to 27.
                            switch (animFrame) {
                            case 0:
                            case 1:
                            case 2:
                                offsetY = 13;
                                drawRegion(g, super.x, y + offsetY, spriteImages[6], 0, 0, 38, 29);
                                break;
                            case 3:
                            case 4:
                            case 5:
                                offsetY = 13;
                                drawRegion(g, super.x, y + offsetY, spriteImages[6], 38, 0, 38, 29);
                                break;
                            case 6:
                            case 7:
                            case 8:
                                offsetY = 13;
                                drawRegion(g, super.x, y + offsetY, spriteImages[6], 76, 0, 38, 29);
                                break;
                            case 9:
                            case 10:
                            case 11:
                                offsetY = 13;
                                drawRegion(g, super.x, y + offsetY, spriteImages[6], 114, 0, 38, 29);
                                break;
                            case 12:
                            case 13:
                            case 14:
                                offsetY = 13;
                                drawRegion(g, super.x, y + offsetY, spriteImages[6], 152, 0, 38, 29);
                                break;
                            case 15:
                            case 16:
                            case 17:
                                offsetY = 13;
                                drawRegion(g, super.x, y + offsetY, spriteImages[6], 190, 0, 38, 29);
                                break;
                            case 18:
                            case 19:
                            case 20:
                                offsetY = 13;
                                drawRegion(g, super.x, y + offsetY, spriteImages[6], 0, 29, 38, 29);
                                break;
                            case 21:
                            case 22:
                            case 23:
                                offsetY = 13;
                                drawRegion(g, super.x, y + offsetY, spriteImages[6], 38, 29, 38, 29);
                                break;
                            case 24:
                            case 25:
                            case 26:
                                offsetY = 13;
                                drawRegion(g, super.x, y + offsetY, spriteImages[6], 76, 29, 38, 29);
                                break;
                            default:
                                offsetY = 13;
                                drawRegion(g, super.x, y + offsetY, spriteImages[6], 0, 0, 38, 29);
                                animFrame = 0;
                                break;
                            }
                        }
                    }
                    // offsetY keeps the 13 set by the branch, so drawOffsetY sits 13 below y while
                    // the reported size stays 50 by 39 for every pose.
                    offsetX = 0;
                    super.halfWidth = 50;
                    super.halfHeight = 39;
                    break;

                // Grows and shrinks in place with no facing and no range test. dx is refreshed for
                // outside readers, and offsets and size are left as they were.
                case 107:
                    dx = super.x - owner.player.x;
                    // State 107 rises from 0 to 36 and then falls back to 2. Frames 0 to 2 set
                    // countingUp true and frame 36 sets it false, so the count ping-pongs between 2
                    // and 36 through update().
                    switch (animFrame) {
                    case 0:
                    case 1:
                    case 2:
                        // The first three frames share the smallest region, 11 by 33, drawn at x;
                        // later frames widen the region up to 24 pixels.
                        drawRegion(g, super.x, y, spriteImages[8], 0, 0, 11, 33);
                        countingUp = true;
                        break states;
                    case 3:
                    case 4:
                    case 5:
                        drawRegion(g, super.x - 1, y, spriteImages[8], 11, 0, 12, 35);
                        break states;
                    case 6:
                    case 7:
                    case 8:
                        drawRegion(g, super.x - 1, y, spriteImages[8], 23, 0, 12, 37);
                        break states;
                    case 9:
                    case 10:
                    case 11:
                        drawRegion(g, super.x - 1, y, spriteImages[8], 35, 0, 12, 38);
                        break states;
                    case 12:
                    case 13:
                    case 14:
                        drawRegion(g, super.x - 1, y, spriteImages[8], 47, 0, 12, 41);
                        break states;
                    case 15:
                    case 16:
                    case 17:
                        drawRegion(g, super.x, y, spriteImages[8], 59, 0, 12, 44);
                        break states;
                    case 18:
                    case 19:
                    case 20:
                        drawRegion(g, super.x, y, spriteImages[8], 71, 0, 14, 48);
                        break states;
                    case 21:
                    case 22:
                    case 23:
                        drawRegion(g, super.x, y, spriteImages[8], 85, 0, 19, 48);
                        break states;
                    case 24:
                    case 25:
                    case 26:
                        drawRegion(g, super.x, y, spriteImages[8], 104, 0, 21, 46);
                        break states;
                    case 27:
                    case 28:
                    case 29:
                        drawRegion(g, super.x, y, spriteImages[8], 125, 0, 22, 44);
                        break states;
                    case 30:
                    case 31:
                    case 32:
                        drawRegion(g, super.x, y, spriteImages[8], 147, 0, 23, 42);
                        break states;
                    case 33:
                    case 34:
                    case 35:
                        drawRegion(g, super.x, y, spriteImages[8], 170, 0, 24, 41);
                        break states;
                    case 36:
                        // Only frame 36 tests the 32 by 53 box at (x, y). The swing passes 36 once
                        // per turn, 34 steps down to 2 and 34 back up, so one test every 68
                        // frames.
                        checkHit(super.x, y, 32, 53);
                        break;
                    case 37:
                    case 38:
                        break;
                    default:
                        // A count outside 0 to 38 draws nothing and leaves countingUp as it was,
                        // so update keeps moving the count the same way.
                        break states;
                    }
                    // Frames 36 to 38 draw the final 24 by 39 region and turn the count downward.
                    drawRegion(g, super.x, y, spriteImages[8], 194, 0, 24, 39);
                    countingUp = false;
                    break;

                // Fixed 28-frame loop whatever the player's position. Frame 12 tests a 24 by 25
                // box at (x + 5, y), and frames 12 to 15 draw the widest pose after the switch.
                // The default resets, so the steady loop runs frames 1 to 28.
                case 108:
                    dx = super.x - owner.player.x;
                    switch (animFrame) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        drawRegion(g, super.x, y, spriteImages[9], 0, 0, 17, 15);
                        break states;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        drawRegion(g, super.x, y, spriteImages[9], 17, 0, 19, 20);
                        break states;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        drawRegion(g, super.x, y, spriteImages[9], 36, 0, 32, 25);
                        break states;
                    case 12:
                        checkHit(super.x + 5, y, 24, 25);
                        break;
                    case 13:
                    case 14:
                    case 15:
                        break;
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        drawRegion(g, super.x, y, spriteImages[9], 97, 0, 23, 23);
                        break states;
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        drawRegion(g, super.x, y, spriteImages[9], 120, 0, 18, 20);
                        break states;
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                        drawRegion(g, super.x, y, spriteImages[9], 138, 0, 17, 15);
                        break states;
                    default:
                        drawRegion(g, super.x, y, spriteImages[9], 0, 0, 17, 15);
                        animFrame = 0;
                        break states;
                    }
                    drawRegion(g, super.x, y, spriteImages[9], 68, 0, 29, 25);
                    break;

                // Waits, then flies back and forth across the player once the player comes within
                // 49 pixels. The flight keeps the enemy inside a vertical band around the player,
                // and the flight poses test contact once per 11 draws.
                case 109:
                    dx = super.x - owner.player.x;
                    dy = y - owner.player.y;
                    if (dying) {
                        // Death here needs only dying, with no killCount threshold, and the burst
                        // is drawn at the last recorded position without a shift.
                        drawDieAnimation(g, drawOffsetX, drawOffsetY);
                        break;
                    }
                    // In MIDP, y grows downward, so this holds whenever the player is above the
                    // enemy or less than a screen height below it. Otherwise nothing is drawn and
                    // the enemy does not move this frame.
                    if (owner.player.y - y < GameCanvas.screenHeight) {
                        // The trigger needs dx from 1 to 49, which heads left, or from -49 to -1,
                        // which heads right. dx exactly 0 triggers neither.
                        if (waiting && !triggered && super.x - owner.player.x > 0 && super.x - owner.player.x < 50) {
                            waiting = false;
                            triggered = true;
                            headingLeft = true;
                            verticalDir = 1;
                        } else if (waiting && !triggered && super.x - owner.player.x < 0
                                && super.x - owner.player.x > -50) {
                            waiting = false;
                            triggered = true;
                            headingLeft = false;
                            verticalDir = 1;
                        }
                        if (triggered) {
                            // When headingLeft is true, x decreases by 4 per frame. It turns once
                            // dx reaches -28, that is once the enemy is 28 pixels left of the
                            // player. The other way it moves right until dx reaches 57.
                            if (headingLeft) {
                                if (dx > -28) {
                                    super.x -= 4;
                                } else {
                                    headingLeft = false;
                                    // randomRange(-1, 1) can return 0, so after a turn the enemy
                                    // may fly level until dy leaves the band.
                                    verticalDir = (byte) randomRange(-1, 1);
                                }
                            } else if (dx < 57) {
                                super.x += 4;
                            } else {
                                headingLeft = true;
                                verticalDir = (byte) randomRange(-1, 1);
                            }
                            // Inside the band dy -28 to 18 the enemy keeps its vertical direction.
                            // Outside it, the direction is forced back toward the player. Example:
                            // dy 22 sets verticalDir to -1 and moves y up by 4.
                            if (dy <= 18 && dy >= -28) {
                                // Example: verticalDir 1 and dy 10 move y down 4 pixels, and dy
                                // grows to 14 if the player stays still.
                                y += 4 * verticalDir;
                            } else if (dy > 18) {
                                verticalDir = -1;
                                y += 4 * verticalDir;
                            } else if (dy < -28) {
                                verticalDir = 1;
                                y += 4 * verticalDir;
                            }
                        }
                        // Until triggered the enemy shows a 5 by 13 frame and leaves poseTick
                        // alone; the break leaves the states switch.
                        if (waiting) {
                            drawRegion(g, super.x, y, spriteImages[10], 0, 6, 5, 13);
                            super.halfWidth = 5;
                            super.halfHeight = 13;
                            break;
                        }
                        // poseTick counts through 11 poses, one per frame. The default branch resets
                        // it to 0 and falls into case 10, so after the first pass the loop runs
                        // from 1 to 11.
                        switch (poseTick) {
                        case 0:
                        case 1:
                            // Each pose updates offsets and size after drawing, so the contact
                            // test on pose 8 works with the size set on pose 7.
                            drawRegion(g, super.x - 6, y + 1, spriteImages[10], 5, 7, 17, 12);
                            offsetX = -6;
                            offsetY = 1;
                            super.halfWidth = 17;
                            super.halfHeight = 12;
                            break;
                        case 2:
                        case 3:
                            drawRegion(g, super.x - 4, y + 7, spriteImages[10], 22, 7, 15, 12);
                            offsetX = -4;
                            offsetY = 7;
                            super.halfWidth = 15;
                            super.halfHeight = 12;
                            break;
                        case 4:
                        case 5:
                            drawRegion(g, super.x - 1, y + 6, spriteImages[10], 37, 0, 7, 19);
                            offsetX = -1;
                            offsetY = 6;
                            super.halfWidth = 7;
                            super.halfHeight = 19;
                            break;
                        case 6:
                        case 7:
                            drawRegion(g, super.x - 10, y + 6, spriteImages[10], 44, 6, 24, 13);
                            offsetX = -10;
                            offsetY = 6;
                            super.halfWidth = 24;
                            super.halfHeight = 13;
                            break;
                        case 8:
                            // Frame 8 tests a box at (x, y) sized by halfWidth and halfHeight as
                            // poses 6 and 7 left them, 24 by 13, and then falls into pose 9's
                            // draw.
                            checkHit(super.x, y, super.halfWidth, super.halfHeight);
                        case 9:
                            drawRegion(g, super.x - 9, y, spriteImages[10], 68, 6, 23, 13);
                            offsetX = -9;
                            offsetY = 0;
                            super.halfWidth = 23;
                            super.halfHeight = 13;
                            break;
                        default:
                            poseTick = 0;
                        case 10:
                            drawRegion(g, super.x - 3, y - 4, spriteImages[10], 91, 2, 11, 17);
                            offsetX = -3;
                            offsetY = -4;
                            super.halfWidth = 11;
                            super.halfHeight = 17;
                            break;
                        }
                        // poseTick advances here rather than in update. update still adds to
                        // animFrame for this state, which this state does not read.
                        poseTick++;
                    }
                    break;

                // Stands facing the player. It plays its attack only while owner.direction equals
                // its own facing and the player is 8 to 120 pixels away on the side it faces.
                // Frame 12 adds a HeroSprite to owner.effectList, and the loop resets at 17.
                case 111:
                    dx = super.x - owner.player.x;
                    // Death needs attacking as well as dying and the killCount threshold, so it
                    // shows only while the attack sequence is running.
                    if (dying && owner.killCount >= 2 && attacking) {
                        drawDieAnimation(g, drawOffsetX + 10, drawOffsetY + 5);
                        break;
                    }
                    if (direction == -1) {
                        if (owner.player.x > super.x) {
                            direction = -direction;
                        }
                        // dx 8 to 120 means the player is on the left, the side this enemy faces
                        // after the facing check; owner.direction must also be -1.
                        if (dx < 121 && dx > 7 && owner.direction == -1) {
                            attacking = true;
                            switch (animFrame) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                offsetX = 0;
                                offsetY = -19;
                                super.halfWidth = 38;
                                super.halfHeight = 53;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[12], 0, 2, super.halfWidth, super.halfHeight);
                                break states;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                offsetX = 8;
                                offsetY = -21;
                                super.halfWidth = 32;
                                super.halfHeight = 55;
                                drawRegion(g, super.x + 10, y + offsetY, spriteImages[12], 38, 0, super.halfWidth, super.halfHeight);
                                break states;
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                offsetX = 7;
                                offsetY = -21;
                                super.halfWidth = 33;
                                super.halfHeight = 55;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[12], 70, 0, super.halfWidth, super.halfHeight);
                                break states;
                            case 12:
                                offsetX = -11;
                                offsetY = -21;
                                super.halfWidth = 49;
                                super.halfHeight = 55;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[12], 103, 0, super.halfWidth, super.halfHeight);
                                // The effect starts 5 right of x at the enemy's y with fifth
                                // argument 1, once per 17-frame loop.
                                owner.effectList.addElement(new HeroSprite(super.x + 5, y, 5, 5, 1, false, (byte) 4, 0, 0, owner));
                                break states;
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                                offsetX = -6;
                                offsetY = -19;
                                super.halfWidth = 44;
                                super.halfHeight = 53;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[12], 152, 2, super.halfWidth, super.halfHeight);
                                break states;
                            default:
                                offsetX = 0;
                                offsetY = -19;
                                super.halfWidth = 38;
                                super.halfHeight = 53;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[12], 0, 2, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                        }
                        // Reached when the attack test failed. Nothing is drawn, and attacking
                        // keeps its value, unless owner.direction is 1, or is -1 with dx from 0 to
                        // 7. Example: owner.direction -1 and dx 150 leave the enemy undrawn this
                        // frame, while owner.direction 1 draws the idle frame and clears
                        // attacking.
                        if (owner.direction != 1 && (dx > 7 || dx < 0 || owner.direction != -1)) {
                            break;
                        }
                        attacking = false;
                        offsetX = 0;
                        offsetY = -19;
                        super.halfWidth = 38;
                        super.halfHeight = 53;
                        drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[12], 0, 2, super.halfWidth, super.halfHeight);
                        break;
                    }
                    if (direction == 1) {
                        if (owner.player.x < super.x) {
                            direction = -direction;
                        }
                        // Mirror test: dx -120 to -8 with owner.direction 1.
                        if (dx > -121 && dx < -7 && owner.direction == 1) {
                            attacking = true;
                            switch (animFrame) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                offsetX = 0;
                                offsetY = -19;
                                super.halfWidth = 38;
                                super.halfHeight = 53;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[12], 0, 57, super.halfWidth, super.halfHeight);
                                break states;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                offsetX = -2;
                                offsetY = -21;
                                super.halfWidth = 32;
                                super.halfHeight = 55;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[12], 38, 55, super.halfWidth, super.halfHeight);
                                break states;
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                offsetX = -2;
                                offsetY = -21;
                                super.halfWidth = 33;
                                super.halfHeight = 55;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[12], 70, 55, super.halfWidth, super.halfHeight);
                                break states;
                            case 12:
                                offsetX = 0;
                                offsetY = -21;
                                super.halfWidth = 49;
                                super.halfHeight = 55;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[12], 103, 55, super.halfWidth, super.halfHeight);
                                // The right-facing effect starts 35 right of x with fifth argument
                                // -1.
                                owner.effectList.addElement(new HeroSprite(super.x + 35, y, 5, 5, -1, false, (byte) 4, 0, 0, owner));
                                break states;
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                                offsetX = 0;
                                offsetY = -19;
                                super.halfWidth = 44;
                                super.halfHeight = 53;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[12], 152, 57, super.halfWidth, super.halfHeight);
                                break states;
                            default:
                                offsetX = 0;
                                offsetY = -19;
                                super.halfWidth = 38;
                                super.halfHeight = 53;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[12], 0, 57, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                        }
                        // Mirror of the test on the left: the idle frame is drawn only if
                        // owner.direction is -1, or 1 with dx from -7 to -1; otherwise nothing is
                        // drawn.
                        if (owner.direction != -1 && (dx < -7 || dx >= 0 || owner.direction != 1)) {
                            break;
                        }
                        attacking = false;
                        offsetX = 0;
                        offsetY = -19;
                        super.halfWidth = 38;
                        super.halfHeight = 53;
                        drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[12], 0, 57, super.halfWidth, super.halfHeight);
                    }
                    break;

                // Flies like state 109 but with a trigger distance of 69 pixels, half the speed
                // and a looser vertical band. There is no waiting pose, so it shows its flight
                // frames, facing right, even before it is triggered.
                case 113:
                    dx = super.x - owner.player.x;
                    dy = y - owner.player.y;
                    if (dying) {
                        drawDieAnimation(g, drawOffsetX, drawOffsetY);
                        break;
                    }
                    if (owner.player.y - y < GameCanvas.screenHeight) {
                        // Trigger range dx 1 to 69 heads left, and -69 to -1 heads right, under
                        // the same screen-height test as state 109.
                        if (waiting && !triggered && super.x - owner.player.x > 0 && super.x - owner.player.x < 70) {
                            waiting = false;
                            triggered = true;
                            headingLeft = true;
                            verticalDir = 1;
                        } else if (waiting && !triggered && super.x - owner.player.x < 0
                                && super.x - owner.player.x > -70) {
                            waiting = false;
                            triggered = true;
                            headingLeft = false;
                            verticalDir = 1;
                        }
                        if (triggered) {
                            if (headingLeft) {
                                // State 113 shuttles at 2 pixels per frame between dx -40 and 80.
                                // As in 109, headingLeft true means x decreases.
                                if (dx > -40) {
                                    super.x -= 2;
                                } else {
                                    headingLeft = false;
                                    verticalDir = (byte) randomRange(-1, 1);
                                }
                            } else if (dx < 80) {
                                super.x += 2;
                            } else {
                                headingLeft = true;
                                verticalDir = (byte) randomRange(-1, 1);
                            }
                            // Inside dy -28 to 25 the enemy moves 3 pixels per unit of
                            // verticalDir. Outside the band it turns back toward the player and
                            // moves a random 1 to 4 pixels. Example: dy 30 sets verticalDir to -1
                            // and y drops by 1 to 4, which lowers dy.
                            if (dy <= 25 && dy >= -28) {
                                y += 3 * verticalDir;
                            } else if (dy > 25) {
                                verticalDir = -1;
                                y += randomRange(1, 4) * verticalDir;
                            } else if (dy < -28) {
                                verticalDir = 1;
                                y += randomRange(1, 4) * verticalDir;
                            }
                        }
                        // The facing flag picks the sheet column: 32 and 48 when headingLeft, 0
                        // and 16 otherwise. Frame 3 checks the hit with the size kept from the
                        // previous frame.
                        if (headingLeft) {
                            switch (animFrame) {
                            case 1:
                            case 2:
                                offsetX = 0;
                                offsetY = 0;
                                super.halfWidth = 15;
                                super.halfHeight = 20;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[15], 32, 0, super.halfWidth, super.halfHeight);
                                break states;
                            case 3:
                                checkHit(super.x, y, super.halfWidth, super.halfHeight);
                                break;
                            case 4:
                                break;
                            default:
                                // Values of 0 and of 6 or more reset to 0 and fall into frame 5,
                                // which draws and resets again. Facing left the loop is frames 1
                                // to 5, five draws. In the right-facing switch below, frame 5 does
                                // not reset, so that loop takes six draws.
                                animFrame = 0;
                            case 5:
                                offsetX = 0;
                                offsetY = 0;
                                super.halfWidth = 15;
                                super.halfHeight = 20;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[15], 32, 0, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                            // Frames 3 and 4 land here on the 16-wide region at sheet x 48.
                            offsetX = 0;
                            offsetY = 0;
                            super.halfWidth = 16;
                            super.halfHeight = 20;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[15], 48, 0, super.halfWidth, super.halfHeight);
                            break;
                        }
                        switch (animFrame) {
                        case 1:
                        case 2:
                            offsetX = 0;
                            offsetY = 0;
                            super.halfWidth = 16;
                            super.halfHeight = 20;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[15], 0, 0, super.halfWidth, super.halfHeight);
                            break states;
                        case 3:
                            checkHit(super.x, y, super.halfWidth, super.halfHeight);
                            break;
                        case 4:
                            break;
                        default:
                            animFrame = 0;
                        case 5:
                            offsetX = 0;
                            offsetY = 0;
                            super.halfWidth = 16;
                            super.halfHeight = 20;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[15], 0, 0, super.halfWidth, super.halfHeight);
                            break states;
                        }
                        offsetX = 0;
                        offsetY = 0;
                        super.halfWidth = 15;
                        super.halfHeight = 20;
                        drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[15], 16, 0, super.halfWidth, super.halfHeight);
                    }
                    break;

                // Stationary shooter: a 45-frame loop whatever the distance, adding a HeroSprite
                // to owner.bullets on frame 16. Death starts as soon as owner.killCount is above
                // 0.
                case 114:
                    dx = super.x - owner.player.x;
                    if (dying && owner.killCount > 0) {
                        drawDieAnimation(g, drawOffsetX + 8, drawOffsetY);
                        break;
                    }
                    if (direction == -1) {
                        if (owner.player.x > super.x) {
                            direction = -direction;
                        }
                        // Facing left, every case leaves through break states, so the right-facing
                        // block below runs only from the frame after a turn.
                        switch (animFrame) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            offsetX = 0;
                            offsetY = 0;
                            super.halfWidth = 23;
                            super.halfHeight = 18;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 0, 52, super.halfWidth, super.halfHeight);
                            break states;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            offsetX = 4;
                            offsetY = -25;
                            super.halfWidth = 19;
                            super.halfHeight = 30;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 23, 40, super.halfWidth, super.halfHeight);
                            break states;
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                            offsetX = -1;
                            offsetY = -33;
                            super.halfWidth = 24;
                            super.halfHeight = 22;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 42, 48, super.halfWidth, super.halfHeight);
                            break states;
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            offsetX = -2;
                            offsetY = -37;
                            super.halfWidth = 25;
                            super.halfHeight = 28;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 66, 42, super.halfWidth, super.halfHeight);
                            break states;
                        case 16:
                            offsetX = -11;
                            offsetY = -37;
                            super.halfWidth = 53;
                            super.halfHeight = 26;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 91, 44, super.halfWidth, super.halfHeight);
                            // The left-facing shot starts 15 left of x and 20 above y with fifth
                            // argument 1. The right-facing one starts at x + 15 with -1.
                            owner.bullets.addElement(new HeroSprite(super.x - 15, y - 20, 5, 5, 1, false, (byte) 5, 0, 0, owner));
                            break states;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                            offsetX = -3;
                            offsetY = -42;
                            super.halfWidth = 33;
                            super.halfHeight = 32;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 144, 38, super.halfWidth, super.halfHeight);
                            break states;
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                            offsetX = 1;
                            offsetY = -33;
                            super.halfWidth = 25;
                            super.halfHeight = 29;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 177, 41, super.halfWidth, super.halfHeight);
                            break states;
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                            offsetX = 4;
                            offsetY = -33;
                            super.halfWidth = 19;
                            super.halfHeight = 35;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 202, 35, super.halfWidth, super.halfHeight);
                            break states;
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                            offsetX = 1;
                            offsetY = -9;
                            super.halfWidth = 22;
                            super.halfHeight = 27;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 221, 43, super.halfWidth, super.halfHeight);
                            break states;
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                            offsetX = 1;
                            offsetY = 12;
                            super.halfWidth = 22;
                            super.halfHeight = 6;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 243, 64, super.halfWidth, super.halfHeight);
                            break states;
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                            offsetX = -5;
                            offsetY = 9;
                            super.halfWidth = 28;
                            super.halfHeight = 9;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 265, 61, super.halfWidth, super.halfHeight);
                            break states;
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                            offsetX = 2;
                            offsetY = -9;
                            super.halfWidth = 21;
                            super.halfHeight = 27;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 293, 43, super.halfWidth, super.halfHeight);
                            break states;
                        default:
                            offsetX = 0;
                            offsetY = 0;
                            super.halfWidth = 23;
                            super.halfHeight = 18;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 0, 52, super.halfWidth, super.halfHeight);
                            animFrame = 0;
                            break states;
                        }
                    }
                    // Right-facing copy with regions 35 pixels higher on the sheet. Its breaks are
                    // plain and reach the break that ends the state.
                    if (direction == 1) {
                        if (owner.player.x < super.x) {
                            direction = -direction;
                        }
                        switch (animFrame) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            offsetX = 0;
                            offsetY = 0;
                            super.halfWidth = 23;
                            super.halfHeight = 18;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 0, 17, super.halfWidth, super.halfHeight);
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            offsetX = 4;
                            offsetY = -25;
                            super.halfWidth = 19;
                            super.halfHeight = 30;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 23, 5, super.halfWidth, super.halfHeight);
                            break;
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                            offsetX = -1;
                            offsetY = -33;
                            super.halfWidth = 24;
                            super.halfHeight = 22;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 42, 13, super.halfWidth, super.halfHeight);
                            break;
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            offsetX = -2;
                            offsetY = -37;
                            super.halfWidth = 25;
                            super.halfHeight = 28;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 66, 7, super.halfWidth, super.halfHeight);
                            break;
                        case 16:
                            offsetX = -11;
                            offsetY = -37;
                            super.halfWidth = 53;
                            super.halfHeight = 26;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 91, 9, super.halfWidth, super.halfHeight);
                            owner.bullets.addElement(new HeroSprite(super.x + 15, y - 20, 5, 5, -1, false, (byte) 5, 0, 0, owner));
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                            offsetX = -3;
                            offsetY = -42;
                            super.halfWidth = 33;
                            super.halfHeight = 32;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 144, 3, super.halfWidth, super.halfHeight);
                            break;
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                            offsetX = 1;
                            offsetY = -33;
                            super.halfWidth = 25;
                            super.halfHeight = 29;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 177, 6, super.halfWidth, super.halfHeight);
                            break;
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                            offsetX = 4;
                            offsetY = -33;
                            super.halfWidth = 19;
                            super.halfHeight = 35;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 202, 0, super.halfWidth, super.halfHeight);
                            break;
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                            offsetX = 1;
                            offsetY = -9;
                            super.halfWidth = 22;
                            super.halfHeight = 27;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 221, 8, super.halfWidth, super.halfHeight);
                            break;
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                            offsetX = 1;
                            offsetY = 12;
                            super.halfWidth = 22;
                            super.halfHeight = 6;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 243, 29, super.halfWidth, super.halfHeight);
                            break;
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                            offsetX = -5;
                            offsetY = 9;
                            super.halfWidth = 28;
                            super.halfHeight = 9;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 265, 26, super.halfWidth, super.halfHeight);
                            break;
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                            offsetX = 2;
                            offsetY = -9;
                            super.halfWidth = 21;
                            super.halfHeight = 27;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 293, 8, super.halfWidth, super.halfHeight);
                            break;
                        default:
                            offsetX = 0;
                            offsetY = 0;
                            super.halfWidth = 23;
                            super.halfHeight = 18;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[14], 0, 17, super.halfWidth, super.halfHeight);
                            animFrame = 0;
                            break;
                        }
                    }
                    break;

                case 116:
                    dx = super.x - owner.player.x;
                    // dx is kept current for outside readers, although this state's own code does
                    // not use it.
                    hit = false;
                    // While ridden, the block sinks in steps set by stateFrame and carries the
                    // player down with it.
                    if (ridden) {
                        // Pose 2 or 45 ends the ride, but this frame still runs the switch with
                        // stateFrame 0. The block draws at rest and sets owner.collided, pins the
                        // player unless the pose is 45 or attacking3 is set, and leaves stateFrame
                        // at 1.
                        if (owner.player.heroPose == 2 || owner.player.heroPose == 45) {
                            ridden = false;
                            stateFrame = 0;
                        }
                        // Runs on every ridden frame before the block is drawn and the player's y
                        // is set.
                        owner.checkBaseTileCollision();
                        // stateFrame 0 to 14 keeps the block at rest for 15 draws. Then 15 to 18
                        // sink it 5 pixels, 19 to 22 take two steps per draw, 23 to 26 sink it 20
                        // pixels, and 27 releases. Counting from 0, the release comes on the 26th
                        // ridden draw.
                        switch (stateFrame) {
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                            drawRegion(g, super.x, y + 5, Critter.critterImages[8], 83, 21, 20, 20);
                            drawRegion(g, super.x + 20, y + 5, Critter.critterImages[8], 104, 21, 20, 20);
                            drawRegion(g, super.x, y + 25, Critter.critterImages[8], 83, 42, 20, 20);
                            drawRegion(g, super.x + 20, y + 25, Critter.critterImages[8], 104, 42, 20, 20);
                            if (!owner.attacking3 && owner.player.heroPose != 45) {
                                // Sets player.y to the block's drawn top, y + 5, minus the
                                // player's halfHeight. This is skipped while owner.attacking3 is
                                // set or the pose is 45.
                                owner.player.y = y + 5 - owner.player.halfHeight;
                            }
                            stateFrame++;
                            break;
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                            // This group draws at y + 10 and again at y + 15 in the same call and
                            // raises stateFrame twice. Only 19 and 21, or 20 and 22, are visited,
                            // with the player pinned 14 below y on both.
                            drawRegion(g, super.x, y + 10, Critter.critterImages[8], 83, 21, 20, 20);
                            drawRegion(g, super.x + 20, y + 10, Critter.critterImages[8], 104, 21, 20, 20);
                            drawRegion(g, super.x, y + 28, Critter.critterImages[8], 83, 42, 20, 20);
                            drawRegion(g, super.x + 20, y + 28, Critter.critterImages[8], 104, 42, 20, 20);
                            if (!owner.attacking3 && owner.player.heroPose != 45) {
                                owner.player.y = y + 14 - owner.player.halfHeight;
                            }
                            stateFrame++;
                            drawRegion(g, super.x, y + 15, Critter.critterImages[8], 83, 21, 20, 20);
                            drawRegion(g, super.x + 20, y + 15, Critter.critterImages[8], 104, 21, 20, 20);
                            drawRegion(g, super.x, y + 32, Critter.critterImages[8], 83, 42, 20, 20);
                            drawRegion(g, super.x + 20, y + 32, Critter.critterImages[8], 104, 42, 20, 20);
                            if (!owner.attacking3 && owner.player.heroPose != 45) {
                                owner.player.y = y + 14 - owner.player.halfHeight;
                            }
                            stateFrame++;
                            break;
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                            drawRegion(g, super.x, y + 20, Critter.critterImages[8], 83, 21, 20, 20);
                            drawRegion(g, super.x + 20, y + 20, Critter.critterImages[8], 104, 21, 20, 20);
                            drawRegion(g, super.x, y + 35, Critter.critterImages[8], 83, 42, 20, 20);
                            drawRegion(g, super.x + 20, y + 35, Critter.critterImages[8], 104, 42, 20, 20);
                            if (!owner.attacking3 && owner.player.heroPose != 45) {
                                // Deepest stage, drawn 20 below y; the player is pinned 20 below
                                // y.
                                owner.player.y = y + 20 - owner.player.halfHeight;
                            }
                            stateFrame++;
                            break;
                        default:
                            // Past 26, the sequence releases the player unless owner.attacking3 is
                            // set or the layer is 45. In that case it only clears ridden and
                            // stateFrame.
                            if (stateFrame > 26) {
                                // With owner.attacking3 set or pose 45 at release, the nested
                                // tests below end the ride in either branch by clearing ridden and
                                // stateFrame.
                                if (!owner.attacking3 && owner.player.heroPose != 45) {
                                    owner.collided = false;
                                    owner.inAir = true;
                                    // A player lower than screenHeight - 20 at release sets
                                    // gameState 17 and costs a life; gameState 12 follows when no
                                    // lives remain.
                                    if (owner.player.y > GameCanvas.screenHeight - 20) {
                                        GameCanvas.gameState = 17;
                                        owner.heroLives--;
                                        if (owner.heroLives <= 0) {
                                            GameCanvas.gameState = 12;
                                        }
                                    }
                                    owner.player.heroPose = 44;
                                    // ridden stays true on this path, so while the condition
                                    // holds this branch runs again on the next frame.
                                    owner.ceilingBlocked = true;
                                    break;
                                }
                                if (stateFrame > 30) {
                                    ridden = false;
                                    stateFrame = 0;
                                    break;
                                }
                                ridden = false;
                                stateFrame = 0;
                                break;
                            }
                            // stateFrame 0 to 14: the block rests at y, owner.collided is set true
                            // on each draw, and the player is pinned at y minus its halfHeight.
                            owner.collided = true;
                            drawRegion(g, super.x, y, Critter.critterImages[8], 83, 21, 20, 20);
                            drawRegion(g, super.x + 20, y, Critter.critterImages[8], 104, 21, 20, 20);
                            drawRegion(g, super.x, y + 20, Critter.critterImages[8], 83, 42, 20, 20);
                            drawRegion(g, super.x + 20, y + 20, Critter.critterImages[8], 104, 42, 20, 20);
                            if (!owner.attacking3 && owner.player.heroPose != 45) {
                                owner.player.y = y - owner.player.halfHeight;
                            }
                            stateFrame++;
                            break;
                        }
                    } else {
                        // Not ridden: a 40 by 40 square of four 20 by 20 tiles from
                        // Critter.critterImages[8], drawn at (x, y), with no collision fields
                        // touched.
                        drawRegion(g, super.x, y, Critter.critterImages[8], 83, 21, 20, 20);
                        drawRegion(g, super.x + 20, y, Critter.critterImages[8], 104, 21, 20, 20);
                        drawRegion(g, super.x, y + 20, Critter.critterImages[8], 83, 42, 20, 20);
                        drawRegion(g, super.x + 20, y + 20, Critter.critterImages[8], 104, 42, 20, 20);
                    }
                    // The reported frame is 43 by 15 at offset (0, 5) on every path of this state,
                    // whatever was drawn.
                    offsetX = 0;
                    offsetY = 5;
                    super.halfWidth = 43;
                    super.halfHeight = 15;
                    break;

                // Fighter that moves animFrame in draw as well as through update, so most paths
                // advance it by two per frame. Any four-frame group is then shown on exactly two
                // draws, whichever parity the count has.
                case 121:
                    dx = super.x - owner.player.x;
                    dy = y - owner.player.y;
                    hit = false;
                    // Death waits for owner.killCount of at least 4, twice the threshold of most
                    // states, and the burst is shifted 20 right and 10 down.
                    if (dying && owner.killCount >= 4) {
                        drawDieAnimation(g, drawOffsetX + 20, drawOffsetY + 10);
                        break;
                    }
                    // Starting from 0, the visited frames are 0, 2 up to 10 with the base pose,
                    // then 12 to 30 switching overlay region on each draw, and 32 ends the
                    // sequence: 17 draws. Frames 1 to 10 draw the base pose after the switch,
                    // which also advances the count.
                    if (attackActive && direction == -1) {
                        switch (animFrame) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            break;
                        case 11:
                        case 12:
                        case 15:
                        case 16:
                        case 19:
                        case 20:
                        case 23:
                        case 24:
                        case 27:
                        case 28:
                            drawRegion(g, super.x, y - 7, spriteImages[21], 364, 0, 29, 44);
                            drawRegion(g, super.x + 10, y - 20, spriteImages[21], 392, 0, 14, 6);
                            animFrame++;
                            break states;
                        case 13:
                        case 14:
                        case 17:
                        case 18:
                        case 21:
                        case 22:
                        case 25:
                        case 26:
                        case 29:
                        case 30:
                            drawRegion(g, super.x, y - 7, spriteImages[21], 364, 0, 29, 44);
                            drawRegion(g, super.x + 10, y - 20, spriteImages[21], 393, 7, 15, 7);
                            animFrame++;
                            break states;
                        case 31:
                        case 32:
                            drawRegion(g, super.x, y - 7, spriteImages[21], 364, 0, 29, 44);
                            drawRegion(g, super.x + 10, y - 20, spriteImages[21], 392, 0, 14, 6);
                            // Frame 31 or 32 clears attackActive and sets 0, which update turns
                            // into 1 for the normal branches.
                            animFrame = 0;
                            attackActive = false;
                            break states;
                        default:
                            animFrame = 0;
                            break;
                        }
                        drawRegion(g, super.x, y - 8, spriteImages[21], 311, 0, 52, 44);
                        animFrame++;
                        break;
                    }
                    if (attackActive && direction == 1) {
                        switch (animFrame) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            break;
                        case 11:
                        case 12:
                        case 15:
                        case 16:
                        case 19:
                        case 20:
                        case 23:
                        case 24:
                        case 27:
                        case 28:
                            drawRegion(g, super.x, y - 7, spriteImages[21], 364, 0, 29, 44);
                            drawRegion(g, super.x + 10, y - 20, spriteImages[21], 393, 7, 15, 7);
                            animFrame++;
                            break states;
                        case 13:
                        case 14:
                        case 17:
                        case 18:
                        case 21:
                        case 22:
                        case 25:
                        case 26:
                        case 29:
                        case 30:
                            drawRegion(g, super.x, y - 7, spriteImages[21], 364, 0, 29, 44);
                            drawRegion(g, super.x + 10, y - 20, spriteImages[21], 392, 0, 14, 6);
                            animFrame++;
                            break states;
                        case 31:
                        case 32:
                            drawRegion(g, super.x, y - 7, spriteImages[21], 364, 0, 29, 44);
                            drawRegion(g, super.x + 10, y - 20, spriteImages[21], 393, 7, 15, 7);
                            animFrame = 0;
                            attackActive = false;
                            break states;
                        default:
                            animFrame = 0;
                            break;
                        }
                        // Right-facing base pose, drawn 10 left of x and 5 above y.
                        drawRegion(g, super.x - 10, y - 5, spriteImages[21], 311, 44, 52, 44);
                        animFrame++;
                        break;
                    }
                    if (direction == -1) {
                        if (owner.player.x > super.x) {
                            direction = -direction;
                        }
                        // Close range: dx -35 to 35 and dy -9 to 19. Frames 4 to 7 test contact.
                        // With the double step, two of those four frames are drawn, so full
                        // contact costs 6 energy per pass. Frame 16 or above hits the default and
                        // restarts.
                        if (dx < 36 && dx > -36 && dy < 20 && dy > -10) {
                            switch (animFrame) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                offsetX = -17;
                                offsetY = -7;
                                super.halfWidth = 43;
                                super.halfHeight = 44;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 218, 0, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                // The box is 50 by 43 from (x - 48, y + 6), reaching 48 pixels
                                // left of the enemy.
                                checkHit(super.x - 48, y + 6, 50, 43);
                                offsetX = -20;
                                offsetY = -7;
                                super.halfWidth = 50;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 261, 0, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                offsetX = -1;
                                offsetY = -6;
                                super.halfWidth = 26;
                                super.halfHeight = 44;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 28, 0, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                offsetX = 0;
                                offsetY = -6;
                                super.halfWidth = 28;
                                super.halfHeight = 44;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 0, 0, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            default:
                                offsetX = -1;
                                offsetY = -6;
                                super.halfWidth = 26;
                                super.halfHeight = 44;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 28, 0, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                        }
                        // Middle range walk: frames 0 to 3 move 5 pixels left per draw and 16 to
                        // 19 move 8. Two draws land in each group, so a pass moves 2 × 5 + 2 × 8 =
                        // 26 pixels. Frame 20 or above restarts.
                        if (dy < 20 && dy > -10 && dx < 71 && dx > -71) {
                            switch (animFrame) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                super.x -= 5;
                                offsetX = -1;
                                offsetY = -6;
                                super.halfWidth = 26;
                                super.halfHeight = 44;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 28, 0, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                offsetX = -4;
                                offsetY = -6;
                                super.halfWidth = 31;
                                super.halfHeight = 44;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 54, 0, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                offsetX = -3;
                                offsetY = -6;
                                super.halfWidth = 28;
                                super.halfHeight = 44;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 85, 0, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                offsetX = -7;
                                offsetY = -6;
                                super.halfWidth = 33;
                                super.halfHeight = 44;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 113, 0, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                                offsetX = -14;
                                offsetY = -6;
                                super.halfWidth = 40;
                                super.halfHeight = 44;
                                super.x -= 8;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 146, 0, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            default:
                                offsetX = -3;
                                offsetY = -5;
                                super.halfWidth = 28;
                                super.halfHeight = 44;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 85, 0, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                        }
                        // Out of range the standing frame is drawn without touching animFrame, so
                        // only update's single step applies here.
                        offsetX = 0;
                        offsetY = -6;
                        super.halfWidth = 28;
                        super.halfHeight = 44;
                        drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 0, 0, super.halfWidth, super.halfHeight);
                        break;
                    }
                    if (direction == 1) {
                        if (owner.player.x < super.x) {
                            direction = -direction;
                        }
                        // Mirror of the left-facing block with regions 46 rows lower on the sheet.
                        if (dx < 36 && dx > -36 && dy < 20 && dy > -10) {
                            switch (animFrame) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                offsetX = 2;
                                offsetY = -6;
                                super.halfWidth = 43;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 218, 46, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                // Right-facing box, 50 by 43 from (x + 10, y - 7).
                                checkHit(super.x + 10, y - 7, 50, 43);
                                offsetX = -2;
                                offsetY = -7;
                                super.halfWidth = 50;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 261, 46, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                offsetX = 3;
                                offsetY = -6;
                                super.halfWidth = 26;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 28, 46, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                offsetX = 0;
                                offsetY = -6;
                                super.halfWidth = 28;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 0, 46, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            default:
                                offsetX = 3;
                                offsetY = -6;
                                super.halfWidth = 26;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 28, 46, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                        }
                        if (dy < 20 && dy > -10 && dx < 71 && dx > -71) {
                            switch (animFrame) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                // The right walk also moves 5 and then 8 pixels per draw, 26
                                // pixels per pass.
                                super.x += 5;
                                offsetX = 6;
                                offsetY = -6;
                                super.halfWidth = 26;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 28, 46, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                offsetX = 1;
                                offsetY = -6;
                                super.halfWidth = 31;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 54, 46, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                offsetX = 6;
                                offsetY = -5;
                                super.halfWidth = 28;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 85, 46, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                offsetX = 6;
                                offsetY = -7;
                                super.halfWidth = 33;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 113, 46, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                                super.x += 8;
                                offsetX = 5;
                                offsetY = -7;
                                super.halfWidth = 40;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 146, 46, super.halfWidth, super.halfHeight);
                                animFrame++;
                                break states;
                            default:
                                offsetX = 6;
                                offsetY = -5;
                                super.halfWidth = 28;
                                super.halfHeight = 43;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 85, 46, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                        }
                        offsetX = 0;
                        offsetY = -6;
                        super.halfWidth = 28;
                        super.halfHeight = 43;
                        drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[21], 0, 46, super.halfWidth, super.halfHeight);
                    }
                    break;

                // Faces the player with two throwing ranges per side. Within 109 pixels
                // horizontally it uses sheet 22 and throws with byte 11. Beyond that, up to 129
                // pixels, it uses sheet 23 and throws with byte 10.
                case 122:
                    dx = super.x - owner.player.x;
                    dy = y - owner.player.y;
                    if (dying && owner.killCount >= 2) {
                        drawDieAnimation(g, drawOffsetX + 30, drawOffsetY + 15);
                        break;
                    }
                    // Fixed sequence while attackActive is set, laid out like state 103's: frames
                    // 2 to 10 show one pose, and frame 11 clears the flag.
                    if (attackActive && direction == -1) {
                        hit = false;
                        switch (animFrame) {
                        case 1:
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            drawRegion(g, super.x - 6, y + 10, spriteImages[22], 209, 0, 28, 27);
                            drawRegion(g, super.x - 6, y - 6, spriteImages[22], 237, 7, 12, 7);
                            break states;
                        case 11:
                            drawRegion(g, super.x - 6, y + 10, spriteImages[22], 209, 0, 28, 27);
                            drawRegion(g, super.x - 6, y - 6, spriteImages[22], 237, 0, 14, 7);
                            attackActive = false;
                            break states;
                        default:
                            animFrame = 0;
                            break;
                        }
                        drawRegion(g, super.x - 6, y + 10, spriteImages[22], 209, 0, 28, 27);
                        drawRegion(g, super.x - 6, y - 6, spriteImages[22], 237, 0, 14, 7);
                        break;
                    }
                    if (attackActive && direction == 1) {
                        switch (animFrame) {
                        case 1:
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            drawRegion(g, super.x, y + 10, spriteImages[22], 209, 27, 28, 27);
                            drawRegion(g, super.x - 6, y - 6, spriteImages[22], 237, 7, 12, 7);
                            break states;
                        case 11:
                            drawRegion(g, super.x, y + 10, spriteImages[22], 209, 27, 28, 27);
                            drawRegion(g, super.x - 6, y - 6, spriteImages[22], 237, 0, 14, 7);
                            attackActive = false;
                            break states;
                        default:
                            animFrame = 0;
                            break;
                        }
                        drawRegion(g, super.x, y + 10, spriteImages[22], 209, 27, 28, 27);
                        drawRegion(g, super.x - 6, y - 6, spriteImages[22], 237, 0, 14, 7);
                        break;
                    }
                    if (direction == -1) {
                        if (owner.player.x > super.x) {
                            direction = -direction;
                        }
                        // Near range ignores dy: any dx from -109 to 109. Frame 16 throws, and the
                        // loop resets at 29. Frame 0, which tests contact, is drawn only when
                        // animFrame starts at 0, as on the first draw or after the enemy was
                        // inactive, since each reset here becomes 1 through update.
                        if (dx < 110 && dx > -110) {
                            switch (animFrame) {
                            case 0:
                                // Left-facing near box: 42 by 37 from (x - 6, y + 15). Frames 0 to
                                // 3 then draw the base frame after the switch.
                                checkHit(super.x - 6, y + 15, 42, 37);
                                break;
                            case 1:
                            case 2:
                            case 3:
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                offsetX = 0;
                                offsetY = 10;
                                super.halfWidth = 31;
                                super.halfHeight = 27;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 31, 0, super.halfWidth, super.halfHeight);
                                break states;
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                offsetX = -1;
                                offsetY = 10;
                                super.halfWidth = 31;
                                super.halfHeight = 27;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 62, 0, super.halfWidth, super.halfHeight);
                                break states;
                            case 16:
                                offsetX = -13;
                                offsetY = 10;
                                super.halfWidth = 40;
                                super.halfHeight = 27;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 93, 0, super.halfWidth, super.halfHeight);
                                // The near throw starts 7 right of x and 12 below y with byte 11
                                // and extra arguments -3 and 15.
                                owner.jugglerKnives.addElement(new HeroSprite(super.x + 7, y + 12, 5, 5, 1, false, (byte) 11, 0, 0, owner, -3, 15));
                                break states;
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                                offsetX = 0;
                                offsetY = 10;
                                super.halfWidth = 27;
                                super.halfHeight = 27;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 133, 0, super.halfWidth, super.halfHeight);
                                break states;
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                                offsetX = 1;
                                offsetY = 10;
                                super.halfWidth = 27;
                                super.halfHeight = 27;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 160, 0, super.halfWidth, super.halfHeight);
                                break states;
                            case 25:
                            case 26:
                            case 27:
                            case 28:
                                offsetX = 6;
                                offsetY = 10;
                                super.halfWidth = 22;
                                super.halfHeight = 27;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 187, 0, super.halfWidth, super.halfHeight);
                                break states;
                            default:
                                offsetX = 6;
                                offsetY = 10;
                                super.halfWidth = 22;
                                super.halfHeight = 27;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 187, 0, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                            offsetX = 0;
                            offsetY = 10;
                            super.halfWidth = 31;
                            super.halfHeight = 27;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 0, 0, super.halfWidth, super.halfHeight);
                            break;
                        }
                        // Reached only when the first test failed, so dx here is 110 to 129, with
                        // dy from -29 to 89.
                        if (dx < 130 && dx > 80 && dy < 90 && dy > -30) {
                            switch (animFrame) {
                            case 0:
                                checkHit(super.x - 1, y - 25, 61, 79);
                                break;
                            case 1:
                            case 2:
                            case 3:
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                offsetX = 0;
                                offsetY = 2;
                                super.halfWidth = 25;
                                super.halfHeight = 35;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[23], 25, 0, super.halfWidth, super.halfHeight);
                                break states;
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                offsetX = -1;
                                offsetY = 2;
                                super.halfWidth = 26;
                                super.halfHeight = 35;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[23], 50, 0, super.halfWidth, super.halfHeight);
                                break states;
                            case 16:
                                offsetX = -8;
                                offsetY = 2;
                                super.halfWidth = 31;
                                super.halfHeight = 35;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[23], 76, 0, super.halfWidth, super.halfHeight);
                                // The far throw starts 15 left of x and 15 above y, with size 18
                                // by 20, byte 10 and extra arguments -13 and 4.
                                owner.jugglerKnives.addElement(new HeroSprite(super.x - 15, y - 15, 18, 20, 1, false, (byte) 10, 0, 0, owner, -13, 4));
                                break states;
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                                offsetX = 0;
                                offsetY = 2;
                                super.halfWidth = 23;
                                super.halfHeight = 35;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[23], 107, 0, super.halfWidth, super.halfHeight);
                                break states;
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                                offsetX = -1;
                                offsetY = 2;
                                super.halfWidth = 24;
                                super.halfHeight = 35;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[23], 130, 0, super.halfWidth, super.halfHeight);
                                break states;
                            default:
                                offsetX = 0;
                                offsetY = 2;
                                super.halfWidth = 25;
                                super.halfHeight = 35;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[23], 0, 0, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                            offsetX = 0;
                            offsetY = 2;
                            super.halfWidth = 25;
                            super.halfHeight = 35;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[23], 0, 0, super.halfWidth, super.halfHeight);
                            break;
                        }
                        // Farther than 129 pixels, or outside the dy band, the enemy stands on
                        // sheet 23's first region while update keeps counting.
                        offsetX = 0;
                        offsetY = 2;
                        super.halfWidth = 25;
                        super.halfHeight = 35;
                        drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[23], 0, 0, super.halfWidth, super.halfHeight);
                        break;
                    }
                    if (direction == 1) {
                        if (owner.player.x < super.x) {
                            direction = -direction;
                        }
                        // Facing right, frame 0's near box is 61 by 79 from (x, y - 25), larger
                        // than the left side's 42 by 37, and the near loop resets at 25 instead of
                        // 29.
                        if (dx < 110 && dx > -110) {
                            switch (animFrame) {
                            case 0:
                                checkHit(super.x, y - 25, 61, 79);
                                break;
                            case 1:
                            case 2:
                            case 3:
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                offsetX = 0;
                                offsetY = 10;
                                super.halfWidth = 31;
                                super.halfHeight = 27;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 31, 27, super.halfWidth, super.halfHeight);
                                break states;
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                offsetX = 1;
                                offsetY = 10;
                                super.halfWidth = 31;
                                super.halfHeight = 27;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 62, 27, super.halfWidth, super.halfHeight);
                                break states;
                            case 16:
                                offsetX = 4;
                                offsetY = 10;
                                super.halfWidth = 40;
                                super.halfHeight = 27;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 93, 27, super.halfWidth, super.halfHeight);
                                // The right-facing near throw starts 20 right of x, 12 below y,
                                // with byte 11 and -1 as the fifth argument.
                                owner.jugglerKnives.addElement(new HeroSprite(super.x + 20, y + 12, 18, 20, -1, false, (byte) 11, 0, 0, owner, -3, 15));
                                break states;
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                                offsetX = 4;
                                offsetY = 10;
                                super.halfWidth = 27;
                                super.halfHeight = 27;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 133, 27, super.halfWidth, super.halfHeight);
                                break states;
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                                offsetX = 3;
                                offsetY = 10;
                                super.halfWidth = 27;
                                super.halfHeight = 27;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 160, 27, super.halfWidth, super.halfHeight);
                                break states;
                            default:
                                offsetX = 3;
                                offsetY = 10;
                                super.halfWidth = 22;
                                super.halfHeight = 27;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 187, 27, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                            offsetX = 0;
                            offsetY = 10;
                            super.halfWidth = 31;
                            super.halfHeight = 27;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 0, 27, super.halfWidth, super.halfHeight);
                            break;
                        }
                        // Here dx is -129 to -110 after the near test failed, with the same dy
                        // band as the left side.
                        if (dx > -130 && dx < -80 && dy < 90 && dy > -30) {
                            switch (animFrame) {
                            case 0:
                                checkHit(super.x, y - 25, 61, 79);
                                break;
                            case 1:
                            case 2:
                            case 3:
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                offsetX = 0;
                                offsetY = 2;
                                super.halfWidth = 25;
                                super.halfHeight = 34;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[23], 25, 35, super.halfWidth, super.halfHeight);
                                break states;
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                offsetX = 0;
                                offsetY = 2;
                                super.halfWidth = 26;
                                super.halfHeight = 34;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[23], 50, 35, super.halfWidth, super.halfHeight);
                                break states;
                            case 16:
                                offsetX = 0;
                                offsetY = 2;
                                super.halfWidth = 23;
                                super.halfHeight = 34;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[23], 76, 35, super.halfWidth, super.halfHeight);
                                // The right-facing far throw starts 20 right of x and 5 above y
                                // with byte 10 and arguments -13 and 4.
                                owner.jugglerKnives.addElement(new HeroSprite(super.x + 20, y - 5, 18, 20, -1, false, (byte) 10, 0, 0, owner, -13, 4));
                                break states;
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                                offsetX = 2;
                                offsetY = 2;
                                super.halfWidth = 23;
                                super.halfHeight = 34;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[23], 107, 35, super.halfWidth, super.halfHeight);
                                break states;
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                                offsetX = 2;
                                offsetY = 2;
                                super.halfWidth = 24;
                                super.halfHeight = 34;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[23], 130, 35, super.halfWidth, super.halfHeight);
                                break states;
                            default:
                                offsetX = 2;
                                offsetY = 2;
                                super.halfWidth = 24;
                                super.halfHeight = 34;
                                drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[23], 130, 35, super.halfWidth, super.halfHeight);
                                animFrame = 0;
                                break states;
                            }
                            offsetX = 0;
                            offsetY = 2;
                            super.halfWidth = 25;
                            super.halfHeight = 34;
                            drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[23], 0, 35, super.halfWidth, super.halfHeight);
                            break;
                        }
                        // The right-facing fallback draws sheet 22's standing region, not sheet
                        // 23's as on the left side.
                        offsetX = 0;
                        offsetY = 2;
                        super.halfWidth = 31;
                        super.halfHeight = 27;
                        drawRegion(g, super.x + offsetX, y + offsetY, spriteImages[22], 0, 27, super.halfWidth, super.halfHeight);
                    }
                    break;

                // Stands still with one region for both facings, never turns and never tests
                // contact. A direction other than -1 or 1 draws nothing.
                case 123:
                    // While dying, it plays the burst 15 right and 60 below the last frame
                    // position with no killCount condition, and sets owner.canCollect true on each
                    // of those frames.
                    if (dying) {
                        drawDieAnimation(g, drawOffsetX + 15, drawOffsetY + 60);
                        owner.canCollect = true;
                        break;
                    }
                    // Any frame where this enemy is not dying sets owner.canCollect back to false.
                    owner.canCollect = false;
                    if (direction == -1) {
                        drawRegion(g, super.x, y, spriteImages[25], 89, 82, 20, 76);
                        break;
                    }
                    if (direction == 1) {
                        drawRegion(g, super.x, y, spriteImages[25], 89, 82, 20, 76);
                    }
                    break;

                case 125:
                    // State 125 swings between 3 and 28. Frames 28 to 31 draw nothing and set
                    // countingUp false, so the count turns down. Frames 3 and below reach the
                    // shared draw after the switch, which sets countingUp true again. Frame 0 is
                    // only seen before the first swing.
                    switch (animFrame) {
                    case 0:
                        // Frame 0's box is the w by h given to the constructor, since this state
                        // never overwrites halfWidth or halfHeight. Frame 0 occurs only when the
                        // count starts there.
                        checkHit(super.x, y, super.halfWidth, super.halfHeight);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        drawRegion(g, super.x, y + 2, spriteImages[24], 215, 111, 13, 17);
                        drawRegion(g, super.x + 15, y + 9, spriteImages[24], 223, 101, 9, 10);
                        break states;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        drawRegion(g, super.x, y + 2, spriteImages[24], 228, 111, 13, 17);
                        drawRegion(g, super.x + 15, y + 9, spriteImages[24], 212, 101, 9, 10);
                        break states;
                    case 12:
                        // Frame 12 tests the same box and falls through to the draw for 13 to 15.
                        // The swing passes 12 on the way up and on the way down, so two tests per
                        // 50-frame period.
                        checkHit(super.x, y, super.halfWidth, super.halfHeight);
                    case 13:
                    case 14:
                    case 15:
                        drawRegion(g, super.x, y + 2, spriteImages[24], 241, 111, 13, 17);
                        drawRegion(g, super.x + 15, y + 9, spriteImages[24], 202, 101, 9, 10);
                        break states;
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        drawRegion(g, super.x, y + 2, spriteImages[24], 241, 111, 13, 17);
                        drawRegion(g, super.x + 15, y + 9, spriteImages[24], 212, 101, 9, 10);
                        break states;
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        drawRegion(g, super.x, y + 2, spriteImages[24], 241, 111, 13, 17);
                        drawRegion(g, super.x + 15, y + 9, spriteImages[24], 223, 101, 9, 10);
                        break states;
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                        drawRegion(g, super.x, y + 2, spriteImages[24], 241, 111, 13, 17);
                        drawRegion(g, super.x + 15, y + 9, spriteImages[24], 233, 101, 9, 10);
                        break states;
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                        // Frames 28 to 31 draw nothing on this frame.
                        countingUp = false;
                        break states;
                    default:
                        break states;
                    }
                    // Frames 1 to 3, and frame 0 after its test, reach this shared pose and turn
                    // the count upward.
                    drawRegion(g, super.x, y + 2, spriteImages[24], 202, 111, 13, 17);
                    drawRegion(g, super.x + 15, y + 9, spriteImages[24], 233, 101, 9, 10);
                    countingUp = true;
                    break;

                // Any other state code draws nothing; the lines after the try still record the
                // position, and update still counts animFrame.
                default:
                    break;
                }
            }
        }
        catch (Exception e)
        {
            new StringBuffer().append("Exception : Error in Enemy draw()::").append(e.toString()).toString();
            // Any exception from a state ends the game through owner.exitGame(true), and then
            // execution continues with the recording lines and update below.
            owner.exitGame(true);
        }
        // Computed after the try, so a failed or inactive frame still stores the latest offsets;
        // the die branches of the next call start from these values.
        drawOffsetX = super.x + offsetX;
        drawOffsetY = y + offsetY;

        // These are the sizes the state just drew, or the constructor's w and h for states that
        // never set them (107, 108, 123, 125).
        drawWidth = super.halfWidth;
        drawHeight = super.halfHeight;
        // update runs at the end of each draw, so a separate call to it would advance the counters
        // twice in one frame.
        update();
    }

    // Advances the animation counters once per frame
    public final void update()
    {
        // Also refreshes dx for every active state, so code reading dx between frames sees the gap
        // after this frame's movement.
        try {
            if (!super.inactive) {
                switch (state) {
                // State 101 counts stateFrame here instead of animFrame, which its draw code
                // advances itself; dy is refreshed only for this state.
                case 101:
                    dx = super.x - owner.player.x;
                    dy = y - owner.player.y;
                    stateFrame++;
                    return;
                // States 107 and 125 count up while countingUp is true and down while it is false.
                // draw() flips the flag at the ends of their ranges, so their animations swing
                // back and forth instead of wrapping.
                case 107:
                    dx = super.x - owner.player.x;
                    if (countingUp) {
                        animFrame++;
                        return;
                    }
                    animFrame--;
                    return;
                case 125:
                    dx = super.x - owner.player.x;
                    if (countingUp) {
                        animFrame++;
                        return;
                    }
                    animFrame--;
                    return;
                // All other states, including 116 and 123, which do not read it, get one animFrame
                // step per frame.
                default:
                    dx = super.x - owner.player.x;
                    animFrame++;
                    return;
                }
            }
            // Inactive enemies have animFrame held at 0, so each state starts its sequence from
            // frame 0 when the enemy becomes active again.
            animFrame = 0;
            return;
        }
        catch (Exception e)
        {
            // Errors here are printed and the counters stay as they were.
            System.out.println("Error  : " + e.toString());
            return;
        }
    }

    /**
     * Plays the shared burst at (x, y), one step per call. On each call it sets
     * owner.checkPointReached true, and on completion it clears that flag and owner.killCount and
     * marks the spawn defeated. The caller passes the last recorded frame position plus a
     * per-state shift.
     */
    private void drawDieAnimation(Graphics g, int x, int y)
    {
        try {
            owner.checkPointReached = true;
            if (dieFrame <= 8) {
                switch (dieFrame) {
                // Each case sets offsetX and offsetY as well. draw adds them to super.x and y for
                // drawOffsetX and drawOffsetY, so the anchor for the next call shifts with the
                // burst frame.
                case 1:
                    offsetX = 0;
                    offsetY = 0;
                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 0, 0, 14, 15);
                    break;
                case 2:
                    offsetX = -8;
                    offsetY = -6;
                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 19, 5, 30, 28);
                    drawRegion(g, x - 24, y - 21, spriteImages[4], 0, 27, 20, 16);
                    drawRegion(g, x + 18, y - 20, spriteImages[4], 24, 28, 20, 15);
                    break;
                case 3:
                    offsetX = -32;
                    offsetY = -27;
                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 44, 0, 76, 49);
                    break;
                case 4:
                    offsetX = -10;
                    offsetY = -9;
                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 120, 0, 38, 32);
                    break;
                case 5:
                    offsetX = -12;
                    offsetY = -11;
                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 158, 0, 42, 38);
                    break;
                case 6:
                    offsetX = -13;
                    offsetY = -10;
                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 200, 0, 43, 37);
                    break;
                case 7:
                    offsetX = -11;
                    offsetY = -9;
                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 243, 0, 39, 36);
                    break;
                case 8:
                    offsetX = -11;
                    offsetY = -9;
                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 282, 0, 39, 34);
                    break;
                default:
                    break;
                }
                // the last frames are held for five ticks each
                if (dieTick % 5 == 0 || dieFrame < 7) {
                    dieFrame++;
                }
                dieTick++;
                // The call that moves dieFrame to 4 asks owner for sound 2.
                if (dieFrame == 4 && (state != 91 || state != 90 || state != 92 || state != 62 || state != 0 || state != 11)) {
                    owner.playSound(2);
                }
                // Reaching 8 ends the sequence in the same call: killCount is cleared, sound 12
                // plays, the spawn is marked and dieFrame returns to 0. States whose die branch
                // needs killCount stop calling here while it stays below their threshold. States
                // 109, 113 and 123 test only dying and keep calling, replaying from frame 0.
                if (dieFrame > 7) {
                    owner.killCount = 0;
                    owner.checkPointReached = false;
                    owner.playSound(12);
                    // spawnId is used as an index offset by 33, so spawnId must be at least 33 and
                    // small enough to fit enemyDefeated. Otherwise the array access throws, the catch
                    // below prints it, and the rest of the cleanup in this block is skipped for
                    // that call.
                    owner.enemyDefeated[spawnId - 33] = true;
                    dieFrame = 0;
                }
            }
            return;
        }
        catch (Exception e)
        {
            System.out.println("err in EnemyDie_Animation >> " + e);
            return;
        }
    }

    // Draws the w x h region at (srcX, srcY) of img at screen position (destX, destY)
    private static boolean drawRegion(Graphics g, int destX, int destY, Image img, int srcX, int srcY, int w, int h)
    {
        try {
            // Clips to the destination rectangle so that only a w by h window of the sheet shows.
            g.setClip(destX, destY, w, h);
            // Draws the whole sheet shifted so that sheet pixel (srcX, srcY) lands at (destX,
            // destY); anchor 0 means top-left in MIDP. Example: srcX 44 and destX 100 put the
            // sheet's left edge at 56, and a width of 36 shows sheet columns 44 to 79.
            g.drawImage(img, destX - srcX, destY - srcY, 0);
            // Restores a full-screen clip, replacing whatever clip was set before the call.
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        } catch (Exception e) {}
        return false;
    }

    // Damages the player when its box overlaps the given area
    private boolean checkHit(int xRef, int yRef, int w, int h)
    {
        boolean b = false;
        // The x test holds when player.x lies in [xRef, xRef + w) or xRef lies in [player.x,
        // player.x + 14]. The y test is the same with h and 37, its upper end open. Example: for
        // xRef 100 and w 44, player.x 120 passes the first clause, and player.x 90 passes the
        // second since 100 ≤ 104.
        if ((owner.player.x >= xRef && owner.player.x < xRef + w || xRef >= owner.player.x && xRef <= owner.player.x + hitWidth)
                && (owner.player.y >= yRef && owner.player.y < yRef + h || yRef >= owner.player.y && yRef < owner.player.y + hitHeight)) {
            // The listed poses keep their value; any other pose is replaced by 3, which state 101
            // watches to hold its wind-up.
            if (owner.player.heroPose != 4 && owner.player.heroPose != 7 && owner.player.heroPose != 9 && owner.player.heroPose != 11
                    && owner.player.heroPose != 105 && owner.player.heroPose != 107 && owner.player.heroPose != 12
                    && owner.player.heroPose != 13 && owner.player.heroPose != 14 && owner.player.heroPose != 2 && owner.player.heroPose != 45
                    && owner.player.heroPose != 101 && owner.player.heroPose != 100 && owner.player.heroPose != 15
                    && owner.player.heroPose != 16) {
                owner.player.heroPose = 3;
            }
            // The hurt flag and the 3-point energy loss apply on every overlap whatever the pose,
            // and they repeat on each frame a state calls this method while the player overlaps.
            owner.hurt = true;
            owner.heroEnergy = owner.heroEnergy - 3;
            b = true;
        }
        return b;
    }
}
