/*
 * Draws and drives six kinds of non-player characters, choosing the behavior from the type byte on
 * each draw call. Each draw reads the player's position from the owning GameCanvas and picks a
 * sprite region by a frame counter. It may also add objects to the owner's lists, damage or pull
 * the player, run trades, or play a death or apple-hit sequence. The end of draw records the drawn
 * box and calls update, which advances frame and flapFrame by one, so one draw is one animation
 * tick. Kill counts, hero energy, player pose and the bossDefeated slots are shared through the
 * owner.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Relies on the inherited x, y, direction, inactive and patrolOffset. Each instance keeps its own
 * animation counters, while the image arrays are static and shared by all instances.
 */
public final class Critter extends Sprite
{

    /**
     * Selects the branch of draw. Types 110, 115, 117, 118, 121 and 122 have behavior. Any other
     * value draws nothing, but the critter still records its box and advances its frame.
     */
    private byte type;
    /**
     * Shared by every instance and handed to the Sprite constructor, so it must be filled before
     * any Critter is built. draw reads slots 0, 1, 2, 4, 5, 6, 7 and 9, so the array needs at
     * least ten entries.
     */
    public static Image spriteImages[];
    public static Image critterImages[];
    /**
     * Critter position minus player position, recomputed by the type branches that use them. A
     * positive dx means the player is to the left of x.
     */
    private int dx;
    private int dy;
    /**
     * Size of the region drawn in the current frame. Types 117 and 118 pass it to checkHit as the
     * hit box size, and the tail of draw copies it into drawWidth and drawHeight.
     */
    private int width, height;

    /**
     * Source of all shared state: the player, killCount, energy and hurt flags, the gem, potion
     * and apple counts, and the bullet, coin and dropped-object lists that this class appends to.
     */
    private GameCanvas owner;

    /**
     * Nothing in this class sets dying to true. While it is set, the type branches switch to death
     * or apple-hit drawing according to owner.killCount, and only drawAppleCollision clears it.
     */
    boolean dying;
    /**
     * Latch for type 110. Any trade outcome sets it, which blocks a second trade and keeps the
     * message on screen until messageTimer runs out.
     */
    private boolean dealDone;

    /**
     * Contact latch for type 121. While true, the attack window is skipped and only the idle pose
     * with its close-contact check runs.
     */
    private boolean touching;

    /**
     * Type 115 clears this on every draw, and nothing in this class sets it.
     */
    boolean attacking;

    boolean stunned;
    /**
     * Box of the last drawn region, written at the end of every draw. Types 115 and 118 read
     * drawOffsetX and drawOffsetY as the place to play their death sequence.
     */
    int drawHeight;
    int drawWidth;
    int drawOffsetX;
    int drawOffsetY;


    /**
     * Shift of the current frame's region from x and y. drawDieAnimation also writes these, so
     * during a death the recorded box moves with the explosion pieces.
     */
    private int offsetX;
    private int offsetY;
    /**
     * frame is a byte that update advances once per draw, and each type's default case pulls it
     * back to the start of its loop. A byte past 127 wraps negative, and those default cases catch
     * that too.
     */
    private byte frame; // which frame of animation to display
    /**
     * Attack phase of type 121, from 0 to 8. It is advanced inside draw rather than by update, and
     * it is held at 8 until hitTimer passes 30.
     */
    private byte step;
    /**
     * Hold counter. Type 122 counts idle draws with it before restarting its attack, and type 121
     * counts the draws spent in step 8.
     */
    private byte hitTimer;
    /**
     * Wing cycle for type 122. update advances it and the type's default case returns it to 0, so
     * three wing poses show in turn.
     */
    private byte flapFrame;
    /**
     * Count of type 110's held draws inside its zone. After 101 such draws it sends frame back to
     * 15, and it keeps its value when the player leaves the zone.
     */
    private byte counter;
    /**
     * messageTimer times the deal message for type 110. throwTimer counts cycles between
     * drops for type 118.
     */
    private int messageTimer, throwTimer;
    /**
     * Text shown by type 110 after a trade attempt. It keeps its last value between deals.
     */
    private String message ="" ;
    /**
     * Slot in owner.bossDefeated, counted from '!'.
     */
    private char key;

    /**
     * Used only by randomRange, to choose one of two spark patterns in type 121's step 8.
     */
    private Random random = new Random() ;

    /**
     * Step of the death sequence, from 0 to 8. It is package-visible, and type 121 reads it after
     * each death call to detect the end of the sequence.
     */
    byte animStep;


    /**
     * Counts every drawDieAnimation call and is never reset. Step 7 of the death waits until this
     * value is a multiple of 5.
     */
    private byte animTick;
	/**
	 * Extent assumed for the player's box in checkHit: 21 pixels right and 60 pixels down from
	 * player.x and player.y, independent of the critter's own w and h.
	 */
	private int boundW;
	private int boundH;

    /**
     * Drops the references in slots 0 to 8 and requests a collection. Slot 9 and the array itself
     * stay in place. If the array is null or shorter than nine entries, the exception is printed
     * instead of passed on.
     */
    public static void unloadImages()
    {
        try
        {
            for(int i = 0; i < 9; i++)
                spriteImages[i] = null;

            System.gc();
        }
        catch (Exception e)
        {
            System.out.println("Error in Jaffer UnLoadImage : "+e.toString());
        }
    }


    /**
     * Builds a critter at x, y with size w by h and the given type, bound to the owner that
     * supplies the player and the shared counters. The static spriteImages array is passed to
     * Sprite as it stands at this moment. ch picks the bossDefeated slot that is written when this
     * critter's death sequence ends.
     */
    public Critter(int x, int y, int w, int h, int fC, boolean lR, int boundsWidth, int
boundsHeight, char ch, byte Type, GameCanvas obj)
    {
        super(spriteImages, x, y, w, h, -1, false, 0, 0, boundsWidth,
boundsHeight);
        owner = obj;
        type = Type;
        width = w;
        this.height = h;
        key = ch;
        dx = 0;
        dy = 0;
messageTimer = 0;throwTimer = 0;
        dying = false;
        stunned = false;
        frame = 0;
        step = 0;
        offsetX = offsetY = 0;
        counter = 0;
		boundW =21;
		boundH =60;
    }

///////////////////////////////////////////////////////////////////////////
    // returns 1 or 2 at random; the bounds are not used
    private int randomRange(int low,int high)
    {
        // The unsigned shift makes the value non-negative, so the remainder by 2 is 0 or 1 and the
        // result is 1 or 2. The default branches of the spark switches are therefore never
        // reached.
        return 1+Math.abs(random.nextInt()>>>1)%2;
    }
///////////////////////////////////////////////////////////////////////////


public final void draw(Graphics g)
    {
        // The type branches run only while the critter is active, and any exception from them ends
        // the game through owner.exitGame(true). The lines after the try always run, so even an
        // inactive critter records its box and has update reset its frame.
        try
        {
            if( !inactive )
            {
            // Each branch draws one pose per call. The frame value it sees was advanced by the
            // previous call's update.
            switch (type)
            {
                // Type 115 turns toward the player and picks its pose by distance. Within 70
                // pixels horizontally and a narrow vertical band it plays a 22-frame attack that
                // fires once. Up to 85 pixels away it walks 4 pixels per draw, and farther off it
                // stands still.
                case  115:
                {
                    /* distance from the player */
                    dx = x - owner.player.x;
                    dy = y - owner.player.y;

                    attacking = false;
                    // killCount is shared through owner. The death animation starts once it reaches
                    // 6, and enemyKilled is set on every such draw.
                    if (((dying) && (owner.killCount >= 6)))
                    {
                        // drawOffsetX and drawOffsetY hold the box recorded by the previous draw,
                        // so the death plays where the last pose was shown.
                        drawDieAnimation( g, drawOffsetX, drawOffsetY, spriteImages[4] );
                        owner.enemyKilled = true;
                    }
                    else if (direction == -1)
                    {
                        // The turn only changes direction for the next draw. This call still draws
                        // the left-facing poses.
                        if (owner.player.x > x)
                            direction = (-direction);
                        // Worked loop: frame 22 reaches the default case, which draws the first
                        // pose and sets 0, and update then makes it 1. After the first pass the
                        // loop therefore runs frames 1 to 22, one draw each, with one shot at
                        // frame 12.
                        if (((dx < 71) && (dx > -71)) && ((dy < 14) && (dy > -20)))
                        {
                            switch (frame)
                            {
                                case 0:
                                case 1:
                                case 2:
                                {
                                    offsetX = 0;
                                    offsetY = 0;
                                    this.width = 27;
                                    this.height = 35;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 0, 56, this.width, this.height);
                                    break;
                                }

                                case 3:
                                case 4:
                                case 5:
                                {
                                    offsetX = 2;
                                    offsetY = 1;
                                    this.width = 25;
                                    this.height = 34;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 27, 64, this.width, this.height);
                                    break;
                                }

                                case 6:
                                case 7:
                                case 8:
                                {
                                    offsetX = 2;
                                    offsetY = 1;
                                    this.width = 27;
                                    this.height = 34;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 52, 64, this.width, this.height);
                                    break;
                                }

                                case 9:
                                case 10:
                                case 11:
                                {
                                    offsetX = 2;
                                    offsetY = 1;
                                    this.width = 26;
                                    this.height = 34;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 79, 63, this.width, this.height);
                                    break;
                                }

                                case 12:
                                {
                                    offsetX = -4;
                                    offsetY = -5;
                                    this.width = 31;
                                    this.height = 40;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 105, 62, this.width, this.height);
									// Frame 12 has its own case and update moves past it after one
									// draw. Each loop therefore adds exactly one HeroSprite to
									// owner.bullets, at x - 20, y - 5.
									owner.bullets.addElement(new HeroSprite(x - 20, y - 5, 5, 5, 1, false, (byte)3,0, 0, owner, 2, 8));
                                    break;
                                }

                                case 13:
                                case 14:
                                case 15:
                                {
                                    offsetX = 1;
                                    offsetY = -4;
                                    this.width = 35;
                                    this.height = 39;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 136, 62, this.width, this.height);
                                    break;
                                }

                                case 16:
                                case 17:
                                case 18:
                                {
                                    offsetX = -5;
                                    offsetY = 1;
                                    this.width = 33;
                                    this.height = 34;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 171, 54, this.width, this.height);
                                    break;
                                }

                                case 19:
                                case 20:
                                case 21:
                                {
                                    offsetX = -11;
                                    offsetY = 12;
                                    this.width = 43;
                                    this.height = 23;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 204, 88, this.width, this.height);
                                    break;
                                }

                                // Reached at frame 22, or on entry with any frame outside 0 to 21,
                                // such as one left high by the walk or standing states or one that
                                // has wrapped negative.
                                default :
                                {
                                    offsetX = 0;
                                    offsetY = 0;
                                    this.width = 27;
                                    this.height = 35;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 0, 56, this.width, this.height);
                                    frame = 0;
                                    break;
                                }

                            } // switch frame
                        } //Inner If
                        else
                        {
                            // Middle band, 71 to 85 pixels away with the same vertical band, is a
                            // walk of 6 draws. Frames 1 to 5 each move x 4 pixels left and the
                            // default draw stands, which gives 20 pixels per loop.
                            if (((dy < 14) && (dy > -20)) && ((dx < 86) && (dx > -86)))
                            {
                                switch (frame)
                                {
                                    case 0:
                                    case 1:
                                    {
                                        offsetX = -3;
                                        offsetY = 6;
                                        this.width = 22;
                                        this.height = 22;
                                        // x changes before drawing, so the region lands at the new
                                        // position and the move carries into every later distance
                                        // check.
                                        x = x - 4;
                                        drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 124, 102, this.width, this.height);
                                        break;
                                    }

                                    case 2:
                                    case 3:
                                    {
                                        offsetX = 2;
                                        offsetY = 5;
                                        this.width = 24;
                                        this.height = 20;
                                        x = x - 4;
                                        drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 146, 101, this.width, this.height);
                                        break;
                                    }

                                    case 4:
                                    case 5:
                                    {
                                        offsetX = -1;
                                        offsetY = 14;
                                        this.width = 22;
                                        this.height = 20;
                                        x = x - 4;
                                        drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 170, 88, this.width, this.height);
                                        break;
                                    }

                                    default :
                                    {
                                        offsetX = -3;
                                        offsetY = 6;
                                        this.width = 22;
                                        this.height = 22;
                                        drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 124, 102, this.width, this.height);
                                        frame = 0;
                                        break;
                                    }

                                } // switch frame
                            } // Inner If
                            else
                            {
                                // Beyond both bands the standing pose is drawn and frame is not
                                // reset. It keeps climbing until a band's default case brings it
                                // back.
                                offsetX = 2;
                                offsetY = 1;
                                this.width = 26;
                                this.height = 34;
                                drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 79, 63, this.width, this.height);
                             }                        
                       } // Else END
                    } // L1.If
                    else if (direction == 1)
                    {
                        // Right-facing mirror of the branch above. It draws from the top rows of
                        // image 5, and its walk moves x right by 4.
                        if (owner.player.x < x)
                            direction = (-direction);
                        if (((dx < 71) && (dx > -71)) && ((dy < 14) && (dy > -20)))
                        {
                            switch (frame)
                            {
                                case 0:
                                case 1:
                                case 2:
                                {
                                    offsetX = 0;
                                    offsetY = 0;
                                    this.width = 27;
                                    this.height = 35;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 0, 0, this.width, this.height);
                                    break;
                                }

                                case 3:
                                case 4:
                                case 5:
                                {
                                    offsetX = 0;
                                    offsetY = 1;
                                    this.width = 25;
                                    this.height = 34;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 27, 0, this.width, this.height);
                                    break;
                                }

                                case 6:
                                case 7:
                                case 8:
                                {
                                    offsetX = -2;
                                    offsetY = 1;
                                    this.width = 27;
                                    this.height = 34;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 52, 0, this.width, this.height);
                                    break;
                                }

                                case 9:
                                case 10:
                                case 11:
                                {
                                    offsetX = -1;
                                    offsetY = 1;
                                    this.width = 26;
                                    this.height = 34;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 79, 0, this.width, this.height);
                                    break;
                                }

                                case 12:
                                {
                                    offsetX = 0;
                                    offsetY = -5;
                                    this.width = 31;
                                    this.height = 40;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 105, 0, this.width, this.height);
									// The bullet starts at x + 20 and passes the opposite
									// direction argument to the left-facing case.
									owner.bullets.addElement(new HeroSprite(x + 20, y - 5, 5, 5, -1, false, (byte)3, 0, 0, owner, 2, 8));
                                    break;
                                }

                                case 13:
                                case 14:
                                case 15:
                                {
                                    offsetX = -9;
                                    offsetY = -4;
                                    this.width = 35;
                                    this.height = 39;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 136, 0, this.width, this.height);
                                    break;
                                }

                                case 16:
                                case 17:
                                case 18:
                                {
                                    offsetX = -1;
                                    offsetY = 1;
                                    this.width = 33;
                                    this.height = 34;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 171, 0, this.width, this.height);
                                    break;
                                }

                                case 19:
                                case 20:
                                case 21:
                                {
                                    offsetX = -5;
                                    offsetY = 12;
                                    this.width = 43;
                                    this.height = 23;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 204, 0, this.width, this.height);
                                    break;
                                }

                                default :
                                {
                                    offsetX = 0;
                                    offsetY = 0;
                                    this.width = 27;
                                    this.height = 35;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 0, 0, this.width, this.height);
                                    frame = 0;
                                    break;
                                }

                            } // switch frame
                        } // Inner If
                        else
                        {
                            if (((dy < 14) && (dy > -20)) && ((dx < 86) && (dx > -86)))
                            {
                                switch (frame)
                                {
                                    case 0:
                                    case 1:
                                    {
                                        offsetX = -4;
                                        offsetY = 6;
                                        this.width = 22;
                                        this.height = 22;
                                        x = x + 4;
                                        drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 124, 40, this.width, this.height);
                                        break;
                                    }

                                    case 2:
                                    case 3:
                                    {
                                        offsetX = -3;
                                        offsetY = 5;
                                        this.width = 24;
                                        this.height = 20;
                                        x = x + 4;
                                        drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 146, 39, this.width, this.height);
                                        break;
                                    }

                                    case 4:
                                    case 5:
                                    {
                                        offsetX = -2;
                                        offsetY = 14;
                                        this.width = 22;
                                        this.height = 20;
                                        x = x + 4;
                                        drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 170, 34, this.width, this.height);
                                        break;
                                    }

                                    default :
                                    {
                                        offsetX = -4;
                                        offsetY = 6;
                                        this.width = 22;
                                        this.height = 22;
                                        drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 124, 40, this.width, this.height);
                                        frame = 0;
                                        break;
                                    }

                                } // switch frame
                            } // Inner If
                            else
                            {
                                offsetX = -1;
                                offsetY = 1;
                                this.width = 26;
                                this.height = 34;
                                drawRegion(g, x + offsetX, y + offsetY, spriteImages[5], 79, 0, this.width, this.height);
                            } // Else END
                        }
                    } 
                    break;
                } // CASE 115

                // Type 117 walks a fixed patrol on either side of its start and turns at the
                // patrol ends rather than toward the player. It hurts the player only through
                // checkHit late in each 15-draw frame loop. A dying 117 plays its death as soon as
                // killCount is above 0.
                case  117:
                {
                    if (((dying) && (owner.killCount > 0)))
                    {
                        // This reads slot 4 of the Enemy class's static image array, not this
                        // class's slot 4.
                        drawDieAnimation( g, drawOffsetX, drawOffsetY, Enemy.spriteImages[4] );
                    }
                    else if (direction == -1 && patrolOffset > -57 )
                    {
                        // The inherited patrolOffset field counts the patrol. It moves 4 per
                        // draw along with x, and a leg ends once it passes -57 or 57. Starting
                        // from 0, fifteen steps reach -60. The next draw only turns, and thirty
                        // steps then reach 60.
                        patrolOffset = patrolOffset - 4;
                        // Frame 15 falls into default, which resets to 0, so after the first pass
                        // the frames run 1 to 15. Every one of these draws moves x by 4, matching
                        // the 4 added to patrolOffset.
                        switch (frame)
                        {
                            case 0:
                            case 1:
                            case 2:
                            {
                                x = x - 4;
                                offsetX = 0;
                                offsetY = 0;
                                this.width = 30;
                                this.height = 21;
                                drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 0, 21, this.width, this.height);
                                break;
                            }

                            case 3:
                            case 4:
                            case 5:
                            {
                                x = x - 4;
                                offsetX = 0;
                                offsetY = 7;
                                this.width = 31;
                                this.height = 17;
                                drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 30, 25, this.width, this.height);
                                break;
                            }

							case 6:
								// Frame 6 lasts one draw, so each leftward loop adds one
								// HeroSprite with byte argument 12 to owner.droppedObjects, then
								// falls through to draw the frame 7 pose. Rightward legs drop
								// nothing.
								owner.droppedObjects.addElement(new HeroSprite(x + 8, y + 18, 5, 5, 0, false, (byte)12,0, 0, owner));
                            case 7:
                            case 8:
                            {
                                x = x - 4;
                                offsetX = 1;
                                offsetY = 12;
                                this.width = 30;
                                this.height = 20;
                                drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 61, 22, this.width, this.height);
                                break;
                            }

                            case 9:
                            case 10:
                            case 11:
                            {
                                x = x - 4;
                                offsetX = 0;
                                offsetY = 10;
                                this.width = 32;
                                this.height = 14;
                                drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 91, 28, this.width, this.height);
                                // Frames 9 to 11 test the region just drawn against the player, so
                                // a player under it is hit on each of these draws.
                                checkHit(x + offsetX, y + offsetY, this.width, this.height);
                                break;
                            }
                            case 12:
                            {
                                // No offsets or size are set before this call, so it tests the box
                                // left by frame 11 (x + 0, y + 10, 32 by 14) using x before this
                                // draw's move. The case then falls through to draw the frame 13
                                // pose.
                                checkHit(x + offsetX, y + offsetY, this.width, this.height);
                            }
                            case 13:
                            case 14:
                            {
                                x = x - 4;
                                offsetX = 0;
                                offsetY = 1;
                                this.width = 30;
                                this.height = 17;
                                drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 123, 25, this.width, this.height);
                                break;
                            }

                            default :
                            {
                                x = x - 4;
                                offsetX = 0;
                                offsetY = 0;
                                this.width = 30;
                                this.height = 21;
                                drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 0, 21, this.width, this.height);
                                frame = 0;
                                break;
                            }

                        } // switch frame
                    } // If
                    else if (direction == -1 && patrolOffset<= -57)
                    {
                        direction=1;
                    }
                    else if (direction == 1 && patrolOffset < 57 )
                    {
                        // The rightward leg mirrors the leftward one with regions from the top
                        // rows of image 4. The final else turns it back to -1 once patrolOffset
                        // reaches 57, and it also sets -1 for any direction value other than 1 or
                        // -1.
                        patrolOffset = patrolOffset + 4;
                        switch (frame)
                        {
                            case 0:
                            case 1:
                            case 2:
                            {
                                x = x + 4;
                                offsetX = 0;
                                offsetY = 0;
                                this.width = 30;
                                this.height = 21;
                                drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 0, 0, this.width, this.height);
                                break;
                            }

                            case 3:
                            case 4:
                            case 5:
                            {
                                x = x + 4;
                                offsetX = 0;
                                offsetY = 7;
                                this.width = 31;
                                this.height = 17;
                                drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 30, 4, this.width, this.height);
                                break;
                            }

                            case 6:
                            case 7:
                            case 8:
                            {
                                x = x + 4;
                                offsetX = 1;
                                offsetY = 12;
                                this.width = 30;
                                this.height = 20;
                                drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 61, 1, this.width, this.height);
                                break;
                            }

                            case 9:
                            case 10:
                            case 11:
                            {
                                x = x + 4;
                                offsetX = -1;
                                offsetY = 10;
                                this.width = 32;
                                this.height = 14;
                                drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 91, 7, this.width, this.height);
                                break;
                            }

                            case 12:
                            {
                                // Rightward legs test contact only at frame 12, with frame 11's
                                // box of x - 1, y + 10 and 32 by 14, so they hit at most once per
                                // loop.
                                checkHit(x + offsetX, y + offsetY, this.width, this.height);
                            }
                            case 13:
                            case 14:
                            {
                                x = x + 4;
                                offsetX = 0;
                                offsetY = 1;
                                this.width = 30;
                                this.height = 17;
                                drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 123, 4, this.width, this.height);
                                break;
                            }

                            default :
                            {
                                x = x + 4;
                                offsetX = 0;
                                offsetY = 0;
                                this.width = 30;
                                this.height = 17;
                                drawRegion(g, x + offsetX, y + offsetY, spriteImages[4], 0, 0, this.width, this.height);
                                frame = 0;
                                break;
                            }

                        } // switch frame
                    } // If
                    else
                        direction=-1;

                 

                    break;
                } // CASE 117


                // Type 122 stays in place and turns to face the player. It flaps a separate wing
                // sprite on every draw, and while the player is within 141 pixels horizontally it
                // runs an attack that adds one coin object per loop.
                case  122:
                {
                    /* distance from the player */
                    dx = x - owner.player.x;

                    // Order matters here. A killCount above 10 plays the death, and below 3 the
                    // apple hit. From 3 to 10 while dying, the normal branches below still run.
                    if (((dying) && (owner.killCount > 10)))
                    {
                        // Unlike type 115, the death plays at the current x and y rather than at
                        // the last recorded box.
                        drawDieAnimation( g, x, y, Enemy.spriteImages[4] );
                    }
                    else if (((dying) && (owner.killCount < 3)))
                    {
                        drawAppleCollision( g );
                    }
                    else if (direction == -1)
                    {
                        if (owner.player.x > x)
                            direction = (-direction);

                        // flapFrame goes 1, 2, then 3. Frame 3 hits default, which draws the case
                        // 0 pose and resets, so the wing repeats its three poses every three
                        // draws.
                        switch (flapFrame)
                        {
                            case 0:
                            {
                                drawRegion(g, x, y +15, spriteImages[2], 0, 1, 13, 36);
                                break;
                            }

                            case 1:
                            {
                                drawRegion(g, x +1, y + 25, spriteImages[2], 15, 12, 11, 25);
                                break;
                            }

                            case 2:
                            {
                                drawRegion(g, x +2, y +15, spriteImages[2], 28, 1, 10, 36);
                                break;
                            }

                            default :
                            {
                                drawRegion(g, x, y +15, spriteImages[2], 0, 1, 13, 36);
                                flapFrame = 0;
                                break;
                            }

                        } // switch flapFrame

                        // Only horizontal distance is tested for this type. Out of range the idle
                        // pose is drawn, frame keeps rising and hitTimer stays put, so a returning
                        // player may land straight in the idle hold.
                        if ((dx < 142) && (dx > -142))
                        {
                            // Worked loop in range: frames 1 to 18 play the attack, one draw each.
                            // From frame 19 the default idle pose shows while hitTimer counts, and
                            // on the 41st idle draw frame returns to 0. One loop therefore takes
                            // 59 draws.
                            switch (frame)
                            {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                {
                                    offsetX = 0;
                                    offsetY = 0;
                                    this.width = 46;
                                    this.height = 54;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[1], 230, 0, this.width, this.height);
                                    break;
                                }

                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                {
                                    offsetX = -23;
                                    offsetY = 14;
                                    this.width = 48;
                                    this.height = 40;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[1], 276, 14, this.width, this.height);
                                    break;
                                }

								case 8:
									// Frame 8 lasts one draw and falls through to the frame 9
									// pose. Each loop therefore appends one HeroSprite with byte
									// argument 9 to owner.coins3, 20 pixels left of x.
									owner.coins3.addElement(new HeroSprite(x - 20, y, 43, 32, 1, false, (byte)9,0, 0, owner,0,7));
									
                                case 9:
                                case 10:
                                case 11:
                                {
                                    offsetX = -21;
                                    offsetY = 14;
                                    this.width = 48;
                                    this.height = 40;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[1], 324, 16, this.width, this.height);
                                    break;
                                }

                                case 12:
                                case 13:
                                case 14:
                                case 15:
                                {
                                    offsetX = -9;
                                    offsetY = 11;
                                    this.width = 43;
                                    this.height = 43;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[1], 370, 11, this.width, this.height);
                                    break;
                                }

                                case 16:
                                case 17:
                                case 18:
                                {
                                    offsetX = 5;
                                    offsetY = 9;
                                    this.width = 47;
                                    this.height = 48;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[1], 413, 6, this.width, this.height);
                                    break;
                                } 

                                default :
                                {
                                    offsetX = 0;
                                    offsetY = 0;
                                    this.width = 46;
                                    this.height = 54;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[1], 230, 0, this.width, this.height);
                                    hitTimer++;
                                    if( hitTimer > 40 )
                                    {
                                        hitTimer = 0;
                                        frame = 0;
                                    }
                                    break;
                                }
                            } // switch frame
                        } //Inner If
                        else
                            drawRegion(g, x , y , spriteImages[1], 230, 0, 46, 54);
                    } // L1.If
                    else if (direction == 1)
                    {
                        if (owner.player.x < x)
                            direction = (-direction);

                        // Facing right, the wing is drawn 33 pixels to the right of x, on the same
                        // three-draw cycle.
                        switch (flapFrame)
                        {
                            case 0:
                            {
                                drawRegion(g, x +33, y + 15, spriteImages[2], 0, 1, 13, 36);
                                break;
                            }

                            case 1:
                            {
                                drawRegion(g, x +33, y + 25, spriteImages[2], 15, 12, 11, 25);
                                break;
                            }

                            case 2:
                            {
                                drawRegion(g, x +33, y +15, spriteImages[2], 28, 1, 10, 36);
                                break;
                            }

                            default :
                            {
                                drawRegion(g, x +33, y +15, spriteImages[2], 0, 1, 13, 36);
                                flapFrame = 0;
                                break;
                            }

                        }

                        if ((dx < 142) && (dx > -142))
                        {
                            switch (frame)
                            {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                {
                                    offsetX = 0;
                                    offsetY = 0;
                                    this.width = 46;
                                    this.height = 54;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[1], 0, 0, this.width, this.height);
                                    break;
                                }

                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                {
                                    offsetX = 21;
                                    offsetY = 14;
                                    this.width = 48;
                                    this.height = 40;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[1], 46, 14, this.width, this.height);
                                    break;
                                }

								case 8:
									owner.coins3.addElement(new HeroSprite(x + 20, y, 43, 32, -1, false, (byte)9,0, 0, owner,0,7));
									
                                case 9:
                                case 10:
                                case 11:
                                {
                                    offsetX = 21;
                                    offsetY = 16;
                                    this.width = 46;
                                    this.height = 38;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[1], 94, 16, this.width, this.height);
               
                                    break;
                                }


                                case 12:
                                case 13:
                                case 14:
                                case 15:
                                {
                                    offsetX = 12;
                                    offsetY = 11;
                                    this.width = 43;
                                    this.height = 43;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[1], 140, 11, this.width, this.height);
                                    break;
                                }

                                case 16:
                                case 17:
                                case 18:
                                {
                                    offsetX = -1;
                                    offsetY = 6;
                                    this.width = 47;
                                    this.height = 48;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[1], 183, 6, this.width, this.height);
                                    break;
                                }

                                default :
                                {
                                    offsetX = 0;
                                    offsetY = 0;
                                    this.width = 46;
                                    this.height = 54;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[1], 0, 0, this.width, this.height);
                                    hitTimer++;
                                    if( hitTimer > 40 )
                                    {
                                        hitTimer = 0;
                                        frame = 0;
                                    }
                                    break;
                                }

                            } // switch frame
                        } //Inner If
                        else
                            drawRegion(g, x , y , spriteImages[1], 0, 0, 46, 54);
                    }
                    break;
                } // CASE 122


                // Type 121 runs a two-phase attack toward the side it faces. Eight windup draws
                // are followed by a step 8 hold of 31 draws, during which it pulls the player
                // toward itself and hurts the player on close contact. The draw on which its death
                // sequence ends sets GameCanvas.gameState to 14.
                case  121:
                {
                    dx = x - owner.player.x;
                    dy = y - owner.player.y;
                
                    // The nudge comes after dx is read, so this draw still sees a dx of 0. Both
                    // attack windows need a nonzero dx, so this call draws the idle pose and
                    // clears touching.
                    if( dx == 0 )
                        owner.player.x++;

                    // A killCount above 10 plays the death and one below 9 plays the apple hit.
                    // While dying, counts of 9 or 10 fall through to the normal branches.
                    if (dying && owner.killCount > 10 )
                    {
                        drawDieAnimation( g, x, y, Enemy.spriteImages[4] );
                        // drawDieAnimation sets animStep back to 0 only on the call where the
                        // sequence ends, so this fires once, on that last call. That call also
                        // clears killCount, which keeps later draws out of this branch.
                        if( animStep == 0 )
                        {
                            GameCanvas.gameState = 14;
                        }
                    }
                    else if (dying && owner.killCount < 9 )
                        drawAppleCollision( g );
                    else if (direction == -1 )
                    {
                        if (owner.player.x > x)
                            direction = (-direction);

                        // Attack window when facing left: the player is 1 to 128 pixels to the
                        // left, and dy is between -27 and 77. While touching is set this
                        // branch is skipped, until the contact check below clears it.
                        if ((dx > 0) && (dx < 129) && ((dy < 78) && (dy > -28)) && (!touching))
                        {
                            // The pull happens only in step 8. Worked: at dx 100, each step-8 draw
                            // moves the player 2 pixels closer until dx drops below 71, then 4
                            // pixels per draw. At dx 4 or less the third branch takes 1 energy and
                            // sets touching, which closes the window.
                            if( (dx > 4 && dx< 71 ) && (step == 8) )
                            {
                                owner.scrollRight=true;
                                owner.player.x+=4;
                            }
                            else if( (dx >= 71 && dx < 129) && step == 8 )
                            {
                                owner.scrollRight=true;
                                owner.player.x+=2;
                            }
                            else if( step == 8 )
                            {
                                owner.player.heroPose= 3 ;
                                owner.heroEnergy--;
                                owner.collided= false;
                                owner.hurt= true;
                                touching = true;
                            }
                            // Cases 0 to 7 advance step by one per draw and show each pose for two
                            // draws, so the windup lasts eight draws.
                            switch( step )
                            {
                                case 0:
                                case 1:
                                {
                                    offsetX= 6;
                                    offsetY= 1;
                                    this.width = 41;
                                    this.height = 51;

                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[0], 0, 104, this.width, this.height);
                                    step = (byte)(step +1);
                                    break;
                                }

                                case 2:
                                case 3:
                                {
                                    offsetX= 10;
                                    offsetY= 2;
                                    this.width = 37;
                                    this.height = 50;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[0], 41, 105, this.width, this.height);
                                    step = (byte)(step +1);
                                    break;
                                }

                                case 4:
                                case 5:
                                {
                                    offsetX= -1;
                                    offsetY= 2;
                                    this.width = 48;
                                    this.height = 50;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[0], 78, 105, this.width, this.height);
                                    step = (byte)(step +1);
                                    break;
                                }

                                case 6:
                                case 7:
                                {
                                    offsetX= -16;
                                    offsetY= 2;
                                    this.width = 62;
                                    this.height = 50;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[0], 0, 155, this.width, this.height);
                                    step = (byte)(step +1);
                                    break;
                                }

                                case 8:
                                {
                                    offsetX= -14;
                                    offsetY= 2;
                                    this.width = 60;
                                    this.height = 50;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[0], 62, 155, this.width, this.height);

                                    // At step 8, three 6 by 6 pieces from image 0 are drawn past
                                    // the critter's left edge. They go above its top row when the
                                    // player is higher than y and lower otherwise, in one of two
                                    // random patterns chosen on each draw.
                                    if( owner.player.y< y)
                                    {
                                        switch( randomRange(1,2) )
                                        {
                                            case 1:
                                            {
                                               drawRegion(g, x -17, y +3, spriteImages[0], 132, 116, 6, 6);
                                               drawRegion(g, x -21, y -2, spriteImages[0], 132, 116, 6, 6);
                                               drawRegion(g, x -24, y -7, spriteImages[0], 132, 116, 6, 6);
                                               break;
                                            }
                                            case 2:
                                            {
                                               drawRegion(g, x -21, y +9, spriteImages[0], 132, 116, 6, 6);
                                               drawRegion(g, x -28, y +10, spriteImages[0], 132, 116, 6, 6);
                                               drawRegion(g, x -35, y +11, spriteImages[0], 132, 116, 6, 6);
                                               break;
                                            }
                                            default :
                                                break;
                                        }
                                    }
                                    else
                                    {
                                        switch( randomRange(1,2) )
                                        {
                                            case 1:
                                            {
                                               drawRegion(g, x -19, y +15, spriteImages[0], 132, 116, 6, 6);
                                               drawRegion(g, x -24, y +20, spriteImages[0], 132, 116, 6, 6);
                                               drawRegion(g, x -30, y +25, spriteImages[0], 132, 116, 6, 6);
                                               break;
                                            }
                                            case 2:
                                            {
                                               drawRegion(g, x -15, y +19, spriteImages[0], 132, 116, 6, 6);
                                               drawRegion(g, x -17, y +26, spriteImages[0], 132, 116, 6, 6);
                                               drawRegion(g, x -20, y +32, spriteImages[0], 132, 116, 6, 6);
                                               break;
                                            }
                                            default :
                                                break;
                                        }
                                    }
                                    // hitTimer counts 31 draws at step 8, then both it and step
                                    // return to 0 and the windup starts again.
                                    hitTimer++;
                                    if( hitTimer > 30 )
                                    {
                                        hitTimer = 0;
                                        step = 0;
                                    }

                                    break;
                                }
                            } // switch step
                        }
                        else
                        {
                            // Outside the window, step and hitTimer keep their values, so a player
                            // who comes back in resumes the attack where it stopped.
                            offsetX= 0;
                            offsetY= 0;
                            this.width = 63;
                            this.height = 71;

                            drawRegion(g, x + offsetX, y + offsetY, spriteImages[0], 122, 52, this.width, this.height);

                            // Outside the attack window, a player 1 to 3 pixels to the left still
                            // takes a hit on each draw. touching stays true while that contact
                            // lasts and clears once the player moves off.
                            if( (dx < 4) && (dx > 0) )
                            {
                                owner.player.heroPose= 3 ;
                                owner.heroEnergy--;
                                owner.collided= false;
                                owner.hurt= true;
                                touching = true;
                            }
                            else
                                touching = false;
                        }
                    } // if direction == -1
                    else if (direction == 1)
                    {
                        if (owner.player.x < x)
                            direction = (-direction);

                        // The rightward window reaches 141 pixels, wider than the 128 of the
                        // leftward one. Its step-8 contact band is a dx from -1 to -5.
                        if ((dx < 0) && (dx > -142) && ((dy < 78) && (dy > -28)) && (!touching))
                        {
                            if( (dx < -5 && dx> -71 ) && (step == 8) )
                            {
                                owner.scrollLeft = true;
                                owner.player.x-=4;
                            }
 
                            else if( (dx <= -71 && dx >= -142) && step == 8 )
                            {
                                owner.scrollLeft = true;
                                owner.player.x-=2;
                            }
                            else if( step == 8 )
                            {
                                owner.player.heroPose= 3;
                                owner.hurt= true;
                                owner.heroEnergy--;
                                owner.collided= false;
                                touching = true;
                            }

                            switch( step )
                            {
                                case 0:
                                case 1:
                                {
                                    offsetX= -1;
                                    offsetY= 1;
                                    this.width = 46;
                                    this.height = 51;
         
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[0], 0, 0, this.width, this.height);
                                    step = (byte)(step +1);
                                    break;
                                }

                                case 2:
                                case 3:
                                {
                                    offsetX= -1;
                                    offsetY= 1;
                                    this.width = 41;
                                    this.height = 51;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[0], 46, 1, this.width, this.height);
                                    step = (byte)(step +1);
                                    break;
                                }

                                case 4:
                                case 5:
                                {
                                    offsetX= -1;
                                    offsetY= 2;
                                    this.width = 37;
                                    this.height = 50;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[0], 87, 2, this.width, this.height);
                                    step = (byte)(step +1);
                                    break;
                                }

                                case 6:
                                case 7:
                                {
                                    offsetX= -1;
                                    offsetY= 2;
                                    this.width = 48;
                                    this.height = 50;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[0], 124, 2, this.width, this.height);

                                    step = (byte)(step +1);
                                    break;
                                }

                                case 8:
                                {
                                    offsetX= 0;
                                    offsetY= 2;
                                    this.width = 62;
                                    this.height = 50;
                                    drawRegion(g, x + offsetX, y + offsetY, spriteImages[0], 0, 54, this.width, this.height);

                                    if( owner.player.y< y )
                                    {
                                        switch( randomRange(1,2) )
                                        {
                                            case 1:
                                            {
                                               drawRegion(g, x +54, y +1, spriteImages[0], 132, 116, 6, 6);
                                               drawRegion(g, x +58, y -5, spriteImages[0], 132, 116, 6, 6);
                                               drawRegion(g, x +64, y -10, spriteImages[0], 132, 116, 6, 6);
                                               break;
                                            }
                                            case 2:
                                            {
                                                drawRegion(g, x +59, y +7, spriteImages[0], 132, 116, 6, 6);
                                               drawRegion(g, x +66, y +6, spriteImages[0], 132, 116, 6, 6);
                                               drawRegion(g, x +73, y +3, spriteImages[0], 132, 116, 6, 6);
                                               break;
                                            }
                                            default :
                                                break;
                                        }
                                    }
                                    else
                                    {
                                        switch( randomRange(1,2) )
                                        {
                                            case 1:
                                            {
                                                drawRegion(g, x +60, y +15, spriteImages[0], 132, 116, 6, 6);
                                                drawRegion(g, x +66, y +18, spriteImages[0], 132, 116, 6, 6);
                                                drawRegion(g, x +72, y +21, spriteImages[0], 132, 116, 6, 6);
                                               break;
                                            }
                                            case 2:
                                            {
                                               drawRegion(g, x +55, y +19, spriteImages[0], 132, 116, 6, 6);
                                               drawRegion(g, x +58, y +24, spriteImages[0], 132, 116, 6, 6);
                                               drawRegion(g, x +62, y +29, spriteImages[0], 132, 116, 6, 6);
                                               break;
                                            }
                                            default :
                                                break;
                                        }
                                    }
                                    hitTimer++;
                                    if( hitTimer > 30 )
                                    {
                                        hitTimer = 0;
                                        step = 0;
                                    }
                                    break;
                                }
                            } // switch step
                        }
                        else
                        {
                            offsetX= 0;
                            offsetY= 0;
                            this.width = 46;
                            this.height = 52;
                  
                            drawRegion(g, x + offsetX, y + offsetY, spriteImages[0], 0, 0, this.width, this.height);

                            if( dx > -4 && dx < 0 )
                            {
                                owner.player.heroPose= 3 ;
                                owner.hurt= true;
                                owner.heroEnergy--;
                                owner.collided= false;
                                touching = true;
                            }
                            else
                                touching = false;
                        }
                    }
                    drawOffsetX = x+offsetX;
                    drawOffsetY = y+offsetY;
                    drawWidth = this.width;
                    drawHeight = this.height; 

                    break;
                } // CASE 121



                // Type 110 trades with the player. Inside its zone, touching one of two 20 by 20
                // boxes in state 100 or 101 buys a potion for 5 gems or an apple for 10, and the
                // outcome text is drawn for a while. Its poses differ inside and outside the zone,
                // and it never moves or hurts the player.
                case  110:
                {
                    /* distance from the player */
                    dx = x- owner.player.x;
                    dy = y- owner.player.y;

                    // The zone reaches 94 pixels to either side horizontally and 9 pixels
                    // vertically.
                    if ((dx < 95) && (dx > -95) &&(dy < 10) && (dy > -10))
                    {
                        // The box at x - 30 is tested first, so a player overlapping both boxes
                        // can only deal at the potion box. Potions stop at 9, and the else-if
                        // chains allow at most one outcome per draw.
                        if(
GameCanvas.overlaps(owner.player.x,owner.player.y,owner.player.halfWidth,owner.player.halfHeight,x-30,y+30,20,20))
                        {
                            if(owner.gemCount>=5 && owner.potions<9 && (owner.player.heroPose==101 || owner.player.heroPose==100  ) && dealDone == false )
                            {
                                message = "Its a Deal";// one potion for 5 gems
                                owner.potions++;
                                owner.gemCount-=5;
                                dealDone = true;
                            }
                            else if(owner.gemCount<5 && owner.potions<9 && (owner.player.heroPose==101 || owner.player.heroPose==100  ) && dealDone == false )
                            {
                                message = "Find more Gems";
                                dealDone = true;
                            }
                            else if(owner.potions>=9&& (owner.player.heroPose==101 || owner.player.heroPose==100  )  && dealDone == false )
                            {
                                    message = "Sold Out";
                                    dealDone =true;
                            }
                        } 
                        else if(
GameCanvas.overlaps(owner.player.x,owner.player.y,owner.player.halfWidth,owner.player.halfHeight,x-10,y+30,20,20))
                           {
                            // The apple purchase needs 10 gems and has no count limit in this
                            // test.
                            if(owner.gemCount>=10 && (owner.player.heroPose==101 || owner.player.heroPose==100  ) && dealDone == false )
                            {
                                message = "Its a Deal";// apples for 10 gems
                                owner.gemCount-=10;
                                owner.applesLeft++;
                                dealDone =true;
                            }
                            else if(owner.gemCount<10 && (owner.player.heroPose==101 || owner.player.heroPose==100  ) && dealDone == false )
                            {
                                message = "Find more Gems";
                                dealDone =true;
                            }
                            else if(owner.potions>=9 && (owner.player.heroPose==101 || owner.player.heroPose==100  ) && dealDone == false )
                            {
                                    message = "Sold Out";
                                dealDone =true;
                            }
                        }
                              
                      // Inside the zone, frames 0 to 17 play once and then the default pose holds.
                      // After 101 held draws frame goes back to 15, so the loop becomes frames 16
                      // and 17 followed by 101 held draws. A frame above 17 on entry goes straight
                      // to the hold.
                      switch (frame)
                        {
                            case 0:
                            case 1:
                            case 2:
                            {
                              drawRegion(g, x -43, y -28, spriteImages[7], 40, 0, 67, 65);
                                break;

                            }

                            case 3:
                            case 4:
                            case 5:
                            {
                                drawRegion(g, x -29, y -18, spriteImages[7], 107, 10, 73, 55);
                                break;
                            }
                            case 6:
                            case 7:
                            case 8:
                            {
                                drawRegion(g, x -29, y -17, spriteImages[7], 0, 65, 100, 57);
                                break;
                            }
                            case 9:
                            case 10:
                            case 11:
                            {
                                drawRegion(g, x -26, y +2, spriteImages[7], 100, 87, 86, 35);
                                break;
                            }



                            case 12:
                            case 13:
                            case 14:
                            {
                                drawRegion(g, x -33, y -13, spriteImages[7], 0, 122, 59, 50);
                                break;
                            }

                            case 15:
                            case 16:
                            case 17:
                            {
                                 
                                drawRegion(g, x -32, y -13, spriteImages[7], 59, 122, 59, 50);
                                drawRegion(g, x +20, y , spriteImages[7], 118, 135, 39, 37);
                                break;
                            }




                            default :
                            {
                                drawRegion(g, x -32, y -13, spriteImages[7], 59, 122, 59, 50);
                                drawRegion(g, x +30, y -5, spriteImages[7], 0, 23, 20, 42);
                                drawRegion(g, x +30, y -5, spriteImages[7], 20, 23, 20, 42);
                                counter++;
                                if( counter > 100 )
                                {
                                    counter = 0;
                                    frame = 15;
                                }
                                break;
                            }
                        } // switch frame

                    }
                    else
                    {
                        // Outside the zone, two poses alternate every four frames over 16 draws.
                        // Frame 16 hits default and restarts at 0, which also catches a high frame
                        // left over from the zone loop.
                        switch (frame)
                        {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            {
                                drawRegion(g, x , y -5, spriteImages[7], 0, 23, 20, 42);
                                break;
                            }

                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            {
                                drawRegion(g, x , y -5, spriteImages[7], 20, 23, 20, 42);
                                break;
                            }

                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            {
                                drawRegion(g, x , y -5, spriteImages[7], 0, 23, 20, 42);
                                break;
                            }

                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            {
                                drawRegion(g, x , y -5, spriteImages[7], 20, 23, 20, 42);
                                break;
                            }
                            default :
                            {
                                drawRegion(g, x , y -5, spriteImages[7], 0, 23, 20, 42);
                                frame = 0;
                                break;
                            }
                        } // switch frame
                    } //Inner If

                    // show the deal message for a while
                    messageTimer++;
                    // messageTimer counts the message draws. While no deal is pending, the else
                    // branch resets it on every draw, so a new message starts at 1 and shows for
                    // 49 draws. Then dealDone clears, and a player still in the zone in state 100
                    // or 101 deals again. Example: holding there with 20 gems buys four potions
                    // about 50 draws apart.
                    if (dealDone == true && messageTimer < 50)
                    {
                        // At this point drawWidth and drawHeight hold this.width and this.height,
                        // written by the tail of the previous draw after this case stored 123 and
                        // 71. The text position therefore depends on the critter's size, not on x
                        // and y.
                        owner.drawWrappedText(message,g, 2, drawWidth -65, drawHeight -35);
                    }
                    else
                    {
                        messageTimer = 0;
                        dealDone = false;
                    }


                    drawOffsetX = x + offsetX;
                    drawOffsetY = y + offsetY;
                    drawWidth = 123;
                    drawHeight = 71;
                    break;
                }    // CASE 110


                // Type 118 stays at x, y and blinks between two small regions of image 9. It tests
                // contact once per loop, and every fifth loop it drops an object if the player is
                // within its vertical range.
                case 118: {     
					dy = y - owner.player.y;
					if ((dying))
					{
						// Uses the box recorded by the previous draw, shifted 15 right and 60
						// down.
						drawDieAnimation( g, drawOffsetX + 15, drawOffsetY + 60, spriteImages[4] );
					}
					else
					{
						// After the first pass, the default case sets frame to 1 and update makes
						// it 2. The loop therefore runs frames 2 to 9, eight draws, and throwTimer
						// rises by one per loop. Frame 5 drops once throwTimer has reached 5, so
						// drops come every 40 draws. throwTimer resets even when the player is out
						// of range and nothing drops.
						switch (frame)
						{
							case 0: {
								drawRegion(g, x , y , spriteImages[9], 166, 170, 8, 10);
								frame = 1;
								throwTimer++;
								break;
							}
							case 1:
							case 2:
							case 3:
							case 4:
								drawRegion(g, x , y , spriteImages[9], 166, 170, 8, 10);
								break;
							case 5: {
								if( throwTimer >= 5 )
								{
									if (dy < 110 && dy > -50) 
										owner.droppedObjects.addElement(new HeroSprite(x + 12, y + 15, 8, 11, 0, false, (byte)14,0, 0, owner));
									throwTimer=0;
								}
								// Contact uses x and y plus offsetX and offsetY with the
								// constructor's w and h, since this branch never sets them. Frame
								// 5 then falls through to the pose for frames 6 to 8.
								checkHit(x + offsetX, y + offsetY, this.width, this.height);
							}
							case 6:
							case 7:
							case 8:
								drawRegion(g, x , y , spriteImages[9], 175, 170, 8, 10);
								break;
							default :
								{
									drawRegion(g, x , y , spriteImages[9], 166, 170, 8, 10);
									frame = 1;
									throwTimer++;
									break;
								}
						} // switch frame
					} // else DYING Animation
					break;

				}   // CASE 118

                // Any other type draws nothing, but the tail still records the box and update
                // still advances frame.
                default:
                    break;

            }   // SWITCH CRITTER TYPE
            }
        }
        catch (Exception e)
        {owner.exitGame( true);
        }
        // Runs after every call, whether active or not and even after an exception, so the
        // recorded box always reflects this call's offsets and size.
        drawOffsetX = x + offsetX;
        drawOffsetY = y + offsetY;
        drawWidth = this.width;
        drawHeight = this.height;
        // update is what advances frame, so the draw counts worked out above hold only when draw
        // runs once per tick.
        update();
}

/**
 * Advances frame and flapFrame by one and refreshes dx. An inactive critter instead has frame set
 * back to 0, so it restarts its loop once active again, and flapFrame and dx are left alone.
 * Exceptions are printed rather than passed on.
 */
public final void update()
    {
        try
        {
            if(inactive)
            {
                frame=0;
                return;
            }
            dx= x- owner.player.x;
            frame++;
            flapFrame++;
		}
        catch (Exception e)
        {
            System.out.println("Error  : "+e.toString());
        }

	}


    /**
     * Draws one step of the death sequence at sX, sY from img and advances animStep. A call with
     * animStep 0 draws nothing and only advances. Steps 0 to 6 advance on every call, while step 7
     * waits for animTick to be a multiple of 5, which takes up to five calls. offsetX and offsetY
     * are overwritten, which moves the box that draw records.
     */
    private void drawDieAnimation( Graphics g, int sX, int sY, Image img )
    {
        try
        {
            if( animStep <= 8 )
            {
                switch( animStep )
                {
                    case 1:
                    {
                        offsetX= 0;
                        offsetY= 0;
                        drawRegion( g, sX + offsetX, sY + offsetY, img, 0, 0, 14, 15 );
                        break;
                    }
                    case 2:
                    {
                        offsetX= -8;
                        offsetY= -6;
                        drawRegion( g, sX + offsetX, sY + offsetY, img, 19, 5, 30, 28 );
                        drawRegion( g, sX -5-19, sY -15-6, img, 0, 27, 20, 16 );
                        drawRegion( g, sX +27 -9, sY -14-6, img, 24, 28, 20, 15 );
                        break;
                    }
                    case 3:
                    {
                        offsetX= -32;
                        offsetY= -27;
                        drawRegion( g, sX + offsetX, sY + offsetY, img, 44, 0, 76, 49 );
                        break;
                    }
                    case 4:
                    {
                        offsetX= -10;
                        offsetY= -9;
                        drawRegion( g, sX + offsetX, sY + offsetY, img, 120, 0, 38, 32 );
                        break;
                    }
                    case 5:
                    {
                        offsetX= -12;
                        offsetY= -11;
                        drawRegion( g, sX + offsetX, sY + offsetY, img, 158, 0, 42, 38 );
                        break;
                    }
                    case 6:
                    {
                        offsetX= -13;
                        offsetY= -10;
                        drawRegion( g, sX + offsetX, sY + offsetY, img, 200, 0, 43, 37 );
                        break;
                    }
                    case 7:
                    {
                        offsetX= -11;
                        offsetY= -9;
                        drawRegion( g, sX + offsetX, sY + offsetY, img, 243, 0, 39, 36 );
                        break;
                    }
                    case 8:
                    {
                        offsetX= -11;
                        offsetY= -9;
                        drawRegion( g, sX + offsetX, sY + offsetY, img, 282, 0, 39, 34 );
                        break;
                    }
                }
                // Worked: with animTick at 3 when the death starts, seven calls take steps 0 to 6
                // and bring animTick to 10. Step 7 then advances at once and the sequence ends on
                // the eighth call. Starting from 4, step 7 waits until animTick is 15, and the
                // sequence ends on the twelfth call.
                if( animTick % 5 == 0 || animStep < 7 )
                    animStep++;
                animTick++;
                if(  animStep == 4 )
                {
                    if(type != 47 || type != 91 || type != 90 || type != 92 || type != 62 || type != 0 ||type != 11 )
                    {
                        // Sound 12 is requested on the call that moves animStep to 4, once per
                        // death.
                        owner.playSound( 12 );
                    }
                }
                // Reaching 8 ends the death in the same call. The shared die timer is cleared,
                // blinking is re-enabled, this critter's bossDefeated slot is set, and animStep
                // returns to 0 so a later death can replay.
                if(  animStep > 7 )
                {
                    owner.killCount = 0;
                    owner.checkPointReached = false;
                    // Subtracting '!' turns the key into an index, so key '#' writes slot 2. A key
                    // below '!' or past the array's end throws after killCount is cleared; the
                    // catch prints it, and the animStep reset below is skipped.
                    owner.bossDefeated[key-'!']=true;
                    animStep = 0;
                }

            }
        }
        catch( Exception e )
        {
            System.out.println("err in EnemyDie_Animation >> "+e);
        }
    }


    /**
     * Plays the apple-hit sequence from whatever frame is current, one region per frame, with
     * frame 0 from image 4 and frames 1 to 9 from image 6. The first frame past 9, or any negative
     * frame, draws a last pose and clears dying. An entry with frame already above 9 therefore
     * ends after one draw.
     */
    private void drawAppleCollision( Graphics g )
    {
        try
        {
            switch (frame)
            {
                case 0:
                {
                    drawRegion( g, x, y, spriteImages[4], 0, 28, 28, 29 );
                    break;
                }
                case 1:
                {
                    drawRegion(g, x -6, y -4, spriteImages[6], 28, 19, 37, 38);
                    break;
                }
                case 2:
                {
                    drawRegion(g, x -24, y -10, spriteImages[6], 65, 17, 72, 40);
                    break;
                }
                case 3:
                {
                    drawRegion(g, x -33, y -17, spriteImages[6], 137, 4, 90, 53);
                    break;
                }
                case 4:
                {
                    drawRegion(g, x -42, y -15, spriteImages[6], 227, 2, 108, 55);
                    break;
                }
                case 5:
                {
                    drawRegion(g, x -42, y -14, spriteImages[6], 335, 0, 109, 57);
                    break;
                }
                case 6:
                {
                    drawRegion(g, x -9, y -10, spriteImages[6], 444, 14, 43, 43);
                    break;
                }
                case 7:
                {
                    drawRegion(g, x -9, y -6, spriteImages[6], 487, 19, 42, 38);
                    break;
                }
                case 8:
                {
                    drawRegion(g, x -8, y -4, spriteImages[6], 529, 19, 41, 38);
                    break;
                }
                case 9:
                {
                    drawRegion(g, x, y +3, spriteImages[6], 570, 34, 25, 23);
                    break;
                }
                default :
                {
                    drawRegion( g, x, y, spriteImages[6], 28, 19, 37, 38 );
                    dying = false;
                    break;
                }
            }
        }
        catch( Exception e )
        {
            System.out.println("err in enemyApple_Collision >> "+e);
        }
    }

    /**
     * Copies a w_img by h_img region at x_src, y_src of img to x_dest, y_dest by clipping to the
     * destination and drawing the whole image shifted, with anchor 0 meaning top-left. Worked: a
     * region at (27, 64) drawn to (110, 50) places the image at (83, -14) under a clip starting at
     * 110. The clip is then set to the full screen, replacing any clip the caller had. Failures
     * are ignored, and the result is always false.
     */
    private static boolean drawRegion( Graphics g, int x_dest, int y_dest, Image img, int x_src, int y_src, int w_img, int h_img )
    {
        try
        {
            g.setClip( x_dest, y_dest, w_img, h_img );
            g.drawImage( img, x_dest - x_src , y_dest - y_src , 0 );
            g.setClip( 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight
);
        } catch(Exception e){}
        return false;
    }

////////////////////////////////////////////////////////////////

// checks the given rectangle against the player and damages the player on overlap
private boolean checkHit(int X,int Y,int W,int H)
{

    boolean collision=false;
    // The player box is boundW by boundH from player.x and player.y. Each axis passes when the
    // player's near edge lies inside the rectangle or the rectangle's near edge lies inside the
    // player box. Worked: a rectangle at X 100 with W 32 and a player.x of 90 pass on x, because
    // 100 lies between 90 and 111.
    if(((owner.player.x>=X&&owner.player.x<X+W)||(X>=owner.player.x&&X<=owner.player.x+boundW))
        &&((owner.player.y>=Y&&owner.player.y<Y+H)||(Y>=owner.player.y&&Y<owner.player.y+boundH)))
            {
            // The player's state becomes 3 only from states outside this list. The health loss and
            // hurt below apply on any overlap.
            if ((owner.player.heroPose != 4)
                && (owner.player.heroPose != 7)
                && (owner.player.heroPose != 105)
                && (owner.player.heroPose != 107)
                && (owner.player.heroPose != 9)
                && (owner.player.heroPose != 11)
                && (owner.player.heroPose != 12)
                && (owner.player.heroPose != 13)
                && (owner.player.heroPose != 14)
                && (owner.player.heroPose != 2)
                && (owner.player.heroPose != 45)
                && (owner.player.heroPose != 101)
                && (owner.player.heroPose != 100)
                && (owner.player.heroPose != 15)
                && (owner.player.heroPose != 16))
                owner.player.heroPose= 3;
            // Each overlapping call takes 3 energy, so a leftward type 117 loop, which tests on
            // frames 9 to 12, can take up to 12.
            owner.hurt= true;owner.heroEnergy=owner.heroEnergy-3;
            collision=true;
           }
    return collision;
 }



}//Critter
