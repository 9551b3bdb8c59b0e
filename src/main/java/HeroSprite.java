/*
 * Draws and moves one animated effect sprite, where the byte type picks the image cells, the
 * collision half-size and the ending in draw2, and the movement in update. One draw2 call is one
 * tick: it draws a step if the sprite is active, then always calls update. Code outside this class
 * sets flags such as strikeDone or finished, which switch a flying sprite to a short hit animation
 * that then sets inactive. The static images array is shared by every instance, and some frames
 * come from Enemy.spriteImages and Critter.spriteImages. Types 6, 7 and 8 get their movement and
 * off-screen handling from Sprite.update.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HeroSprite extends Sprite {
    /**
     * Shared by all instances and indexed by type. It must be filled before drawing. An entry read
     * directly in draw2, such as images[1].getWidth(), throws into draw2's catch and exits the
     * game. An entry only passed into drawClipped is caught and printed there.
     */
    public static Image[] images;
    /**
     * Set only by the constructors and never changed, so a sprite keeps one branch in both draw2
     * and update.
     */
    private byte type;
    
    /**
     * Used for the random start frame of type 8 and for exitGame when drawing throws.
     */
    private GameCanvas screen;

    /**
     * This class only reads these flags. Each flag ends the flight of the types that test it:
     * strikeDone for type 0, slashDone for 1, castDone for 2, 10 and 11, jumpDone for 3, fallDone
     * for 4 in draw2 and for 4, 5 and 14 in update, and finished for 5, 12, 13 and 14 in draw2 and
     * for 12 in update.
     */
    public boolean strikeDone = false;
    public boolean slashDone = false;
    public boolean jumpDone = false;
    public boolean castDone = false;
    public boolean fallDone = false;
    public boolean finished = false;
    public boolean turnedBack =false;

    /**
     * Horizontal step per tick for the types update moves. It is subtracted as speed*direction, so
     * direction 1 moves left and -1 moves right. Types 12 and 14 overwrite it with 30.
     */
    int speed = 10;
    /**
     * Raised by 1 on every update before being added to y, which gives an accelerating fall: from
     * 0, y gains 1, then 2, then 3, so 6 after three ticks.
     */
    int yVelocity = 0;

    int tickCount = 0;
    /**
     * Step counter shared by several types: the hit bursts of 0, 4, 5, 12 and 14, the loops of 6
     * and 7, the bounce of 8 and the landing burst of 13.
     */
    int frame = 0;
    /**
     * Cell counter for type 1, and only a five-call delay counter for type 8.
     */
    private int swingFrame = 0;
    private int spinFrame = 0;
    /**
     * Counter for the hit animations of types 2, 10 and 11.
     */
    private int castFrame = 0;
    /**
     * Advanced by update, not draw2, and used for the held-cell sequences of types 9, 10 and 11.
     */
    private int effectFrame = 0;

    /**
     * outOfBounds is ignored, and super always receives false, so the sprite starts active. velX
     * and velY go to Sprite: types that reach Sprite.update through update's default branch move
     * by them, and type 13 reads them as a target y and a fall step. Type 8 starts its bounce at a
     * frame from screen.randomInt(0, 13) instead of 0.
     */
    public HeroSprite(int x, int y, int halfWidth, int halfHeight, int direction, boolean outOfBounds, byte type, int velX, int velY, GameCanvas screen){
        super(images, x, y, halfWidth, halfHeight, direction, false, velX, velY, GameCanvas.screenWidth, GameCanvas.screenHeight);

        this.type = type;
        this.screen = screen;
        this.direction = direction;
        if (type == 8) {
           frame = screen.randomInt(0, 13);
        }
    }

    /**
     * Gives Sprite zero velocity and sets speed and yVelocity instead, so a type moved by update
     * starts with that step and initial vertical speed. velX, velY and outOfBounds are not used,
     * and type 8 gets no random start frame here.
     */
    public HeroSprite(int x, int y, int halfWidth, int halfHeight, int direction, boolean outOfBounds, byte type, int velX, int velY, GameCanvas screen,int yvelocity,int speed){
        super(images, x, y, halfWidth, halfHeight, direction, false, 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        this.type = type;
        this.screen = screen;
        this.direction = direction;
        this.yVelocity=yvelocity;
        this.speed=speed;
    }
    /**
     * Clears slots 0 to 7 of the shared array. Any exception, for example from a null array, is
     * printed and not thrown, and the result is 1 either way.
     */
    public static int unloadImages()
    {
        try
        {
            for (int i = 0; i < 8; i++)
                images[i] = null;
        }
        catch (Exception e )
        {
            System.out.println("Error in Hero LoadImage : " + e.toString());

        }
        return 1;
    }
    /**
     * Draws one tick for this type, then calls update so the position moves for the next tick.
     * Drawing is skipped once inactive is set, but update still runs. An exception while drawing
     * calls screen.exitGame(true) and prints the trace, and update runs after that too.
     */
    public final void draw2(Graphics g)
    {
        try{
        if(!inactive){
        switch(type)
        {
        case 0:
            if(!strikeDone )
            {
                // The whole images[0] is drawn, and the collision half-size is reset to 6 by 7
                // every tick. The sprite deactivates here only past the right edge, when x exceeds
                // the screen width plus the image width.
                g.drawImage(images[0], super.x, y, 0);
                 super.halfWidth=6;
                halfHeight=7;
                if(super.x>GameCanvas.screenWidth+images[0].getWidth())
                    inactive=true;
            }
            else
                if(frame<=4)
                {
                    // Enemy.spriteImages[20] is split into four cells and played right to left
                    // through 3-frame. With frame starting at 0, cells 3, 2 and 1 are drawn, and
                    // inactive is set when frame reaches 3, so cell 0 is never shown.
                    drawClipped(g,(super.x-10),(y-9),Enemy.spriteImages[20],(3-frame)*Enemy.spriteImages[20].getWidth()/4,0,Enemy.spriteImages[20].getWidth()/4,Enemy.spriteImages[20].getHeight());
                    frame=frame+1;
                    if(frame==3)
                        inactive=true;
                }
            break;
        case 1:
            if(!slashDone)
            {
               // images[1] is split into seven equal cells, and swingFrame picks one, wrapping to
               // 0 once it passes 7. For a 140-wide strip each cell is 20 wide, so swingFrame 3
               // reads source columns 60 to 79.
               drawClipped(g,(super.x),(y),images[1],swingFrame*images[1].getWidth()/7,0,images[1].getWidth()/7,images[1].getHeight());
                swingFrame=swingFrame+1;
                if(super.x>GameCanvas.screenWidth+images[1].getWidth())
                    inactive=true;

                super.halfWidth=20;
                halfHeight=20;
                if(swingFrame>7)
                    swingFrame=0;
            }
            else
                if(swingFrame<=4)
                {
                    // The hit uses images[7] split into four cells, shifted 10 left and 2 down,
                    // and swingFrame carries over its flight value. Entering at 0, cells 0, 1 and
                    // 2 are drawn and inactive is set at 3. Entering at 6, the else branch first
                    // sets 1 without drawing, then cells 1 and 2 follow.
                    drawClipped(g,(super.x-10),(y+2),images[7],swingFrame*images[7].getWidth()/4,0,images[7].getWidth()/4,images[7].getHeight());
                    swingFrame=swingFrame+1;
                    if(swingFrame==3)
                        inactive=true;
                }
                else
                {
                    // Values above 4 restart the hit at cell 1 on the next tick. Entering at 3
                    // draws cells 3 and 4 without deactivating, because the counter passes 3
                    // before the test, and then ends up here.
                    swingFrame=1;
                }
            break;
        case 2:
            if(!castDone)
            {
                // Flies on the same seven-cell strip as type 1, counted by castFrame. The
                // right-edge test below adds one cell's width instead of the whole strip's width.
                drawClipped(g,super.x,y,images[1],castFrame*images[1].getWidth()/7,0,images[1].getWidth()/7,images[1].getHeight());
                castFrame=castFrame+1;
                if(super.x>GameCanvas.screenWidth+images[1].getWidth()/7)
                    inactive=true;

                super.halfWidth=20;
                halfHeight=20;
                if(castFrame>7)
                    castFrame=0;
            }
            else
                if(castFrame<=4)
                {
                    // Same four-cell hit rules as type 1, but drawn at x, y with no offset.
                    drawClipped(g,super.x,y,images[7],castFrame*images[7].getWidth()/4,0,images[7].getWidth()/4,images[7].getHeight());
                    castFrame=castFrame+1;
                    if(castFrame==3)
                        inactive=true;
                }
                else
                {
                    castFrame=1;
                }
            break;
        case 3:
            if(!jumpDone)
            {
                // Same flight and hit rules as type 1, counted by spinFrame, with the hit drawn 9
                // pixels above y.
                drawClipped(g,(super.x),(y),images[1],spinFrame*images[1].getWidth()/7,0,images[1].getWidth()/7,images[1].getHeight());
                spinFrame=spinFrame+1;
                if(super.x>GameCanvas.screenWidth+images[1].getWidth())
                    inactive=true;

                super.halfWidth=20;
                halfHeight=20;
                if(spinFrame>7)
                    spinFrame=0;
            }
            else
                if(spinFrame<=4)
                {
                    drawClipped(g,super.x,(y-9),images[7],spinFrame*images[7].getWidth()/4,0,images[7].getWidth()/4,images[7].getHeight());
                    spinFrame=spinFrame+1;
                    if(spinFrame==3)
                        inactive=true;
                }
                else
                {
                    spinFrame=1;
                }
            break;
        case 4:
            if(!fallDone)
            {
                // Same flight and burst as type 0, using images[2] and ended by fallDone.
                g.drawImage(images[2], super.x, y, 0);
                super.halfWidth=6;
                halfHeight=7;
                if(super.x>GameCanvas.screenWidth+images[2].getWidth())
                    inactive=true;
            }
            else
                if(frame<=4)
                {
                    drawClipped(g,(super.x-10),(y-9),Enemy.spriteImages[20],(3-frame)*Enemy.spriteImages[20].getWidth()/4,0,Enemy.spriteImages[20].getWidth()/4,Enemy.spriteImages[20].getHeight());
                    frame=frame+1;
                    if(frame==3)
                        inactive=true;
                }
            break;
        case 5:
            if(!finished)
            {
                // Direction 1 takes the 8x8 cell at source column 8, and any other value takes the
                // one at column 0. The collision half-size is 16 by 8, wider than the cell. The
                // burst after finished matches type 0.
                if(direction==1)
                     drawClipped(g,super.x,y,images[3],8,0,8,8);
                else
                    drawClipped(g,super.x,y,images[3],0,0,8,8);

                super.halfWidth=16;
                halfHeight=8;
                if(super.x>GameCanvas.screenWidth+images[3].getWidth())
                    inactive=true;
            }
            else
                if(frame<=4)
                {
                    drawClipped(g,(super.x-10),(y-9),Enemy.spriteImages[20],(3-frame)*Enemy.spriteImages[20].getWidth()/4,0,Enemy.spriteImages[20].getWidth()/4,Enemy.spriteImages[20].getHeight());
                    frame=frame+1;
                    if(frame==3)
                        inactive=true;
                }
            break;
        case 6:
                // Loops endlessly over four 44x44 cells laid side by side, drawn 30 pixels left of
                // x, so frame 2 reads columns 88 to 131. It is never set inactive here, only by
                // Sprite.update once it leaves the bounds.
                drawClipped(g,super.x-30,y,images[4],frame*44,0,44,44);
                frame=frame+1;
                if(frame>3)
                    frame=0;
            break;
        case 7:
                // Loops over three rows of images[5], each the full image width and 15 tall, drawn
                // 9 pixels above y. Frame 2 reads rows 30 to 44.
                drawClipped(g,super.x,y-9,images[5],0,frame*15,images[5].getWidth(),15);
                frame=frame+1;
                if(frame>2)
                    frame=0;
            break;
        case 8:
            // Five cells of images[6] with hand-set offsets and widths, all 10 tall. Cells 2 to 4
            // are drawn one pixel higher, and every frame from 4 up shows the last cell.
            switch(frame)
            {
                case 0:
                    drawClipped(g,super.x,y,images[6],0,0,19,10);
                    break;
                case 1:
                    drawClipped(g,super.x,y,images[6],19,0,23,10);
                    break;
                case 2:
                    drawClipped(g,super.x,y-1,images[6],44,0,22,10);
                    break;
                case 3:
                    drawClipped(g,super.x,y-1,images[6],70,0,25,10);
                    break;
                default:
                    drawClipped(g,super.x,y-1,images[6],100,0,23,10);
                    break;
            }
            // swingFrame is only a delay here, so frame changes once every five calls. frame
            // bounces between 0 and 20 by flipping direction. Going up, 21 is clamped to 20, so 20
            // is shown for two steps. Going down, -1 becomes 1, so 0 is shown for one step. The
            // direction Sprite.update reads flips with it.
            swingFrame=swingFrame+1;
            if(swingFrame>4)
            {
                if(direction==1)
                {
                    frame=frame+1;
                    if(frame>20)
                    {
                        frame =20;
                        direction=-1;
                    }
                }
                else
                {
                    frame=frame-1;
                    if(frame<0)
                    {
                        frame=1;
                        direction=1;
                    }
                }
                swingFrame=0;
            }
            break;
        case 9:
            // Five cells of Critter.spriteImages[2], each held for three effectFrame values (0-2,
            // 3-5, 6-8, 9-11, 12-14), with a separate x and y offset for each cell. Direction 1
            // uses one set of rectangles, and any other value uses a second set.
            if(direction==1)
            {
                switch(effectFrame)
                {
                    case 0:
                        drawClipped(g, super.x , y + 25, Critter.spriteImages[2],0,43 ,43,32);
                        break;
                    case 1:
                        drawClipped(g, super.x , y + 25, Critter.spriteImages[2],0,43 ,43,32);
                        break;
                    case 2:
                        drawClipped(g, super.x , y + 25, Critter.spriteImages[2],0,43 ,43,32);
                        break;
                    case 3:
                        drawClipped(g, super.x -1, y + 19, Critter.spriteImages[2],45,39 ,48,36);
                        break;
                    case 4:
                        drawClipped(g, super.x -1, y + 19, Critter.spriteImages[2],45,39 ,48,36);
                        break;
                    case 5:
                        drawClipped(g, super.x -1, y + 19, Critter.spriteImages[2],45,39 ,48,36);
                        break;
                    case 6:
                        drawClipped(g, super.x -7, y + 19, Critter.spriteImages[2],94 ,38 ,49,37);
                        break;
                    case 7:
                        drawClipped(g, super.x -7, y + 19, Critter.spriteImages[2],94 ,38 ,49,37);                        break;
                    case 8:
                        drawClipped(g, super.x -7, y + 19, Critter.spriteImages[2],94 ,38 ,49,37);
                        break;
                    case 9:
                        drawClipped(g, super.x -11, y + 20, Critter.spriteImages[2],144 ,40,56,35);
                        break;
                    case 10:
                        drawClipped(g, super.x -11, y + 20, Critter.spriteImages[2],144 ,40,56,35);
                        break;
                    case 11:
                        drawClipped(g, super.x -11, y + 20, Critter.spriteImages[2],144 ,40,56,35);
                        break;
                    case 12:
                        drawClipped(g, super.x -7, y + 35, Critter.spriteImages[2],203,54,46 ,21);
                        break;
                    case 13:
                        drawClipped(g, super.x -7, y + 35, Critter.spriteImages[2],203,54,46 ,21);
                        break;
                    case 14:
                        drawClipped(g, super.x -7, y + 35, Critter.spriteImages[2],203,54,46 ,21);
                        break;
                    // At 15 the first cell is drawn and effectFrame is set to 0, which update
                    // raises to 1. The first cell is therefore shown for three ticks (15, 1, 2),
                    // and after the first pass the loop repeats every 15 ticks.
                    default:
                        drawClipped(g, super.x , y + 25, Critter.spriteImages[2],0,43 ,43,32);
                        effectFrame=0;
                        break;
                }
            }
            else
            {
                switch(effectFrame)
                {
                    case 0:
                        drawClipped(g, super.x , y + 25, Critter.spriteImages[2],39,5 ,43,32);
                        break;
                    case 1:
                            drawClipped(g, super.x , y + 25, Critter.spriteImages[2],39,5 ,43,32);
                        break;
                    case 2:
                            drawClipped(g, super.x , y + 25, Critter.spriteImages[2],39,5 ,43,32);
                        break;
                    case 3:
                            drawClipped(g, super.x -5, y + 19, Critter.spriteImages[2],84,1 ,48,36);
                        break;
                    case 4:
                            drawClipped(g, super.x -5, y + 19, Critter.spriteImages[2],84,1 ,48,36);
                        break;
                    case 5:
                            drawClipped(g, super.x -5, y + 19, Critter.spriteImages[2],84,1 ,48,36);
                        break;
                    case 6:
                            drawClipped(g, super.x +1, y + 19, Critter.spriteImages[2],133 ,0 ,49,37);
                        break;
                    case 7:
                            drawClipped(g, super.x +1, y + 19, Critter.spriteImages[2],133 ,0 ,49,37);
                        break;
                    case 8:
                            drawClipped(g, super.x +1, y + 19, Critter.spriteImages[2],133 ,0 ,49,37);
                        break;
                    case 9:
                            drawClipped(g, super.x -2, y + 20, Critter.spriteImages[2],183 ,2,56,35);
                        break;
                    case 10:
                            drawClipped(g, super.x -2, y + 20, Critter.spriteImages[2],183 ,2,56,35);
                        break;
                    case 11:
                            drawClipped(g, super.x -2, y + 20, Critter.spriteImages[2],183 ,2,56,35);
                        break;
                    case 12:
                            drawClipped(g, super.x +4, y + 35, Critter.spriteImages[2],242,16,46 ,21);
                       break;
                    case 13:
                            drawClipped(g, super.x +4, y + 35, Critter.spriteImages[2],242,16,46 ,21);
                       break;
                    case 14:
                            drawClipped(g, super.x +4, y + 35, Critter.spriteImages[2],242,16,46 ,21);
                       break;
                    default:
                            drawClipped(g, super.x , y + 25, Critter.spriteImages[2],39,5 ,43,32);
                            effectFrame=0;
                       break;
                }
            }
            break;
        case 10:
            // Before castDone, this is a one-shot run through images[8], with cells held for
            // effectFrame 0-2, 3-5, 6-14 and 15-17. The other facing reads the same columns 24
            // pixels lower, for example source y 28 instead of 4.
            if(!castDone)
            {
                if(direction==1)
                {
                    switch(effectFrame)
                    {
                    case 0:
                        drawClipped(g, super.x , y , images[8],103,4 ,18,20);
                        break;
                    case 1:
                        drawClipped(g, super.x , y , images[8],103,4 ,18,20);
                        break;
                    case 2:
                        drawClipped(g, super.x , y , images[8],103,4 ,18,20);
                        break;
                    case 3:
                        drawClipped(g, super.x , y , images[8],80,10 ,23,14);
                        break;
                    case 4:
                        drawClipped(g, super.x , y , images[8],80,10 ,23,14);
                        break;
                    case 5:
                        drawClipped(g, super.x , y , images[8],80,10 ,23,14);
                        break;
                    case 6:
                        drawClipped(g, super.x , y , images[8],33,10 ,23,14);
                        break;
                    case 7:
                        drawClipped(g, super.x , y , images[8],33,10 ,23,14);
                        break;
                    case 8:
                        drawClipped(g, super.x , y , images[8],33,10 ,23,14);
                        break;
                    case 9:
                        drawClipped(g, super.x , y , images[8],33,10 ,23,14);
                        break;
                    case 10:
                        drawClipped(g, super.x , y , images[8],33,10 ,23,14);
                        break;
                    case 11:
                        drawClipped(g, super.x , y , images[8],33,10 ,23,14);
                        break;
                    case 12:
                        drawClipped(g, super.x , y , images[8],33,10 ,23,14);
                        break;
                    case 13:
                        drawClipped(g, super.x , y , images[8],33,10 ,23,14);
                        break;
                    case 14:
                        drawClipped(g, super.x , y , images[8],33,10 ,23,14);
                        break;
                    case 15:
                        drawClipped(g, super.x , y , images[8],14,5 ,19,19);
                        break;
                    case 16:
                        drawClipped(g, super.x , y , images[8],14,5 ,19,19);
                        break;
                    case 17:
                        drawClipped(g, super.x , y , images[8],14,5 ,19,19);
                        break;
                    // From 18 on, the 14x24 end cell is drawn and effectFrame is pinned to 18.
                    // update raises it to 19 and this branch pins it again, so the end cell stays
                    // until castDone is set.
                    default:
                        drawClipped(g, super.x , y , images[8],0,0 ,14,24);
                        effectFrame=18;
                        break;
                    }
                }
                else
                {
                    switch(effectFrame)
                    {
                    case 0:
                        drawClipped(g, super.x , y , images[8],103,28 ,18,20);
                        break;
                    case 1:
                        drawClipped(g, super.x , y , images[8],103,28 ,18,20);
                        break;
                    case 2:
                        drawClipped(g, super.x , y , images[8],103,28 ,18,20);
                        break;
                    case 3:
                        drawClipped(g, super.x , y , images[8],80,34 ,23,14);
                        break;
                    case 4:
                        drawClipped(g, super.x , y , images[8],80,34 ,23,14);
                        break;
                    case 5:
                        drawClipped(g, super.x , y , images[8],80,34 ,23,14);
                        break;
                    case 6:
                        drawClipped(g, super.x , y , images[8],33,34 ,23,14);
                        break;
                    case 7:
                        drawClipped(g, super.x , y , images[8],33,34 ,23,14);
                        break;
                    case 8:
                        drawClipped(g, super.x , y , images[8],33,34 ,23,14);
                        break;
                    case 9:
                        drawClipped(g, super.x , y , images[8],33,34 ,23,14);
                        break;
                    case 10:
                        drawClipped(g, super.x , y , images[8],33,34 ,23,14);
                        break;
                    case 11:
                        drawClipped(g, super.x , y , images[8],33,34 ,23,14);
                        break;
                    case 12:
                        drawClipped(g, super.x , y , images[8],33,34 ,23,14);
                        break;
                    case 13:
                        drawClipped(g, super.x , y , images[8],33,34 ,23,14);
                        break;
                    case 14:
                        drawClipped(g, super.x , y , images[8],33,34 ,23,14);
                        break;
                    case 15:
                        drawClipped(g, super.x , y , images[8],14,29 ,19,19);
                        break;
                    case 16:
                        drawClipped(g, super.x , y , images[8],14,29 ,19,19);
                        break;
                    case 17:
                        drawClipped(g, super.x , y , images[8],14,29 ,19,19);
                        break;
                    default:
                        drawClipped(g, super.x , y , images[8],0,24 ,14,24);
                        effectFrame=18;
                        break;
                    }
                }
            }
            else
                if(castFrame<=4)
                {
                    // Same four-cell hit rules as type 2.
                    drawClipped(g,super.x,y,images[7],castFrame*images[7].getWidth()/4,0,images[7].getWidth()/4,images[7].getHeight());
                    castFrame=castFrame+1;
                    if(castFrame==3)
                        inactive=true;
                }
                else
                {
                    castFrame=1;

                }
            break;
        case 11:
            if(!castDone)
            {
                // Before castDone, the images[8] cells are held for effectFrame 0-8, 9-11 and
                // 12-14, then the 14x24 end cell is drawn. The other facing again reads 24 pixels
                // lower.
                if(direction==1)
                {
                    switch(effectFrame)
                    {
                    case 0:
                        drawClipped(g, super.x , y , images[8],56,17 ,24,7);
                        break;
                    case 1:
                        drawClipped(g, super.x , y , images[8],56,17 ,24,7);
                        break;
                    case 2:
                        drawClipped(g, super.x , y , images[8],56,17 ,24,7);
                        break;
                    case 3:
                        drawClipped(g, super.x , y , images[8],56,17 ,24,7);
                        break;
                    case 4:
                        drawClipped(g, super.x , y , images[8],56,17 ,24,7);
                        break;
                    case 5:
                        drawClipped(g, super.x , y , images[8],56,17 ,24,7);
                        break;
                    case 6:
                        drawClipped(g, super.x , y , images[8],56,17 ,24,7);
                        break;
                    case 7:
                        drawClipped(g, super.x , y , images[8],56,17 ,24,7);
                        break;
                    case 8:
                        drawClipped(g, super.x , y , images[8],56,17 ,24,7);
                        break;
                    case 9:
                        drawClipped(g, super.x , y , images[8],33,10 ,23,14);
                        break;
                    case 10:
                        drawClipped(g, super.x , y , images[8],33,10 ,23,14);
                        break;
                    case 11:
                        drawClipped(g, super.x , y , images[8],33,10 ,23,14);
                        break;
                    case 12:
                        drawClipped(g, super.x , y , images[8],14,5 ,19,19);
                        break;
                    case 13:
                        drawClipped(g, super.x , y , images[8],14,5 ,19,19);
                        break;
                    case 14:
                        drawClipped(g, super.x , y , images[8],14,5 ,19,19);
                        break;
                    // For direction 1 the end cell sets effectFrame to 9, which update raises to
                    // 10. Later cycles are therefore 10, 11, 12-14 and then the end cell, a
                    // six-tick loop that skips the first cell.
                    default:
                        drawClipped(g, super.x , y , images[8],0,0 ,14,24);
                        effectFrame=9;
                        break;
                    }
                }
                else
                {
                    switch(effectFrame)
                    {
                    case 0:
                        drawClipped(g, super.x , y , images[8],56,41 ,24,7);
                        break;
                    case 1:
                        drawClipped(g, super.x , y , images[8],56,41 ,24,7);
                        break;
                    case 2:
                        drawClipped(g, super.x , y , images[8],56,41 ,24,7);
                        break;
                    case 3:
                        drawClipped(g, super.x , y , images[8],56,41 ,24,7);
                        break;
                    case 4:
                        drawClipped(g, super.x , y , images[8],56,41 ,24,7);
                        break;
                    case 5:
                        drawClipped(g, super.x , y , images[8],56,41 ,24,7);
                        break;
                    case 6:
                        drawClipped(g, super.x , y , images[8],56,41 ,24,7);
                        break;
                    case 7:
                        drawClipped(g, super.x , y , images[8],56,41 ,24,7);
                        break;
                    case 8:
                        drawClipped(g, super.x , y , images[8],56,41 ,24,7);
                        break;
                    case 9:
                        drawClipped(g, super.x , y , images[8],33,34 ,23,14);
                        break;
                    case 10:
                        drawClipped(g, super.x , y , images[8],33,34 ,23,14);
                        break;
                    case 11:
                        drawClipped(g, super.x , y , images[8],33,34 ,23,14);
                        break;
                    case 12:
                        drawClipped(g, super.x , y , images[8],14,29 ,19,19);
                        break;
                    case 13:
                        drawClipped(g, super.x , y , images[8],14,29 ,19,19);
                        break;
                    case 14:
                        drawClipped(g, super.x , y , images[8],14,29 ,19,19);
                        break;
                    // This facing resets to 0, which update raises to 1, so it replays from the
                    // first cell in a 15-tick loop.
                    default:
                        drawClipped(g, super.x , y , images[8],0,24 ,14,24);
                        effectFrame=0;
                        break;
                    }
                }
            }
            else
                if(castFrame<=4)
                {
                    drawClipped(g,super.x,y,images[7],castFrame*images[7].getWidth()/4,0,images[7].getWidth()/4,images[7].getHeight());
                    castFrame=castFrame+1;
                    if(castFrame==3)
                        inactive=true;
                }
                else
                {
                    castFrame=1;

                }
            break;
        case 12:
            if(!finished)
            {
                // A 2x15 sliver of images[11], with a collision half-size of 3 by 22, taller than
                // the drawn cell.
                drawClipped(g,super.x,y,images[11],154,0,2,15);
                super.halfWidth=3;
                halfHeight=22;
                if(super.x>GameCanvas.screenWidth+images[11].getWidth())
                    inactive=true;
            }
            else
                if(frame<=2)
                {
                    // The impact cell at source column 157 is drawn 10 left and 2 up. With frame
                    // at 0 it is drawn once, and inactive is set in the same tick as frame reaches
                    // 1.
                    drawClipped(g,(super.x-10),(y-2),images[11],157,0,18,15);
                    frame=frame+1;
                    if(frame==1)
                        inactive=true;
                }
            break;
        case 13:
            // velX acts as a target y and velY as the fall per tick, and update does not move this
            // type, so this is its only motion. From y 100 with velX 130 and velY 10, the drop is
            // drawn at 110, 120 and 130, and the next tick starts the burst. Setting finished
            // starts the burst at once.
            if(((y<velX) && !finished))
            {
                y=y+velY;
                drawClipped(g,super.x-7,y,images[12],89,126,20,16);
            }
            else            
            {
                // frame is raised before the switch, so the burst starts at 1 and shows three
                // ticks per cell. Frame 10 draws the last cell and sets inactive, which stops
                // further drawing.
                frame=frame+1;
                switch(frame)
                {
                    case 1:
                        drawClipped(g,(super.x-7),(y-1),images[12],125,82,28,24);
                        break;
                    case 2:
                        drawClipped(g,(super.x-7),(y-1),images[12],125,82,28,24);
                        break;
                    case 3:
                        drawClipped(g,(super.x-7),(y-1),images[12],125,82,28,24);
                        break;
                    case 4:
                        drawClipped(g,(super.x-7),(y-1),images[12],125,106,28,14);
                        break;
                    case 5:
                        drawClipped(g,(super.x-7),(y-1),images[12],125,106,28,14);
                        break;
                    case 6:
                        drawClipped(g,(super.x-7),(y-1),images[12],125,106,28,14);
                        break;
                    case 7:
                        drawClipped(g,(super.x-7),(y-1),images[12],155,86,21,16);
                        break;
                    case 8:
                        drawClipped(g,(super.x-7),(y-1),images[12],155,86,21,16);
                        break;
                    case 9:
                        drawClipped(g,(super.x-7),(y-1),images[12],155,86,21,16);
                        break;
                    case 10:
                        drawClipped(g,(super.x-7),(y-1),images[12],128,121,19,16);
                        inactive=true;
                        break;
                    case 11:
                        drawClipped(g,(super.x-7),(y-1),images[12],128,121,19,16);
                        inactive=true;
                        break;
                    case 12:
                        drawClipped(g,(super.x-7),(y-1),images[12],128,121,19,16);
                        inactive=true;
                        break;
                }
            }
            break;
        case 14:
            if(!finished)
            {
                // An 8x10 cell of images[13] with a collision half-size of 8 by 11. After
                // finished, the next cell is drawn 2 pixels higher once, and inactive is set as
                // frame reaches 1.
                drawClipped(g,super.x,y,images[13],166,170,8,10);
                super.halfWidth=8;
                halfHeight=11;
                if(super.x>(GameCanvas.screenWidth+images[13].getWidth()))
                    inactive=true;
            }
            else
            {
                if(frame<=5)
                {
                    drawClipped(g,super.x,y-2,images[13],175,170,8,10);
                    frame=frame+1;
                    if(frame==1)
                        inactive=true;
                }
            }
            break;
        }
        }
        }catch (Exception e) {
            screen.exitGame(true);
            e.printStackTrace();
        }
        update();
                
    }

    // Draws the given region of the source image at (x, y), clipped to the region's size.
    private static boolean drawClipped( Graphics g, int x, int y, Image src, int x_src, int y_src, int width, int height) {
        try {
            g.setClip(x, y, width, height);
            // The clip keeps only the cell's rectangle, and shifting the whole image by the cell's
            // source position puts that cell's top-left at (x, y). For x_src 44 and width 44, the
            // image starts at x-44 and its columns 44 to 87 fall in the clip. In MIDP, anchor 0
            // means top-left.
            g.drawImage(src, x - x_src, y - y_src, 0);
            // The clip goes back to the full screen, so later drawing is not cut to this cell.
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        } catch ( Exception e ) {
            // Failures are printed, not thrown, so a bad cell only skips its draw. The result is
            // always false.
            System.out.println("9 " + e.toString());
        }
        return false;
    }

    /**
     * Runs one tick: tickCount and yVelocity rise on every call, then the type decides the move.
     * inactive is not checked, so sprites that draw2 no longer draws can keep moving. Only the
     * default branch calls Sprite.update, so the other types ignore velX and velY and get no
     * bounds check from it.
     */
    public final void update()
    {
       try
        {

           tickCount++;
            yVelocity++;
        }
        catch( Exception e ) {
            System.out.println("Err update BgObj " + e);
        }
        switch(type)
        {
        case 0:
            if(!strikeDone)
            {
                // While the flag is unset, x moves by speed against direction and y falls by the
                // growing yVelocity. Once the flag is set the sprite stays where it was hit.
                super.x = super.x - speed*direction;
                y = y + yVelocity;
            }
            break;
        case 1:
            if(!slashDone)
            {
                super.x = super.x - speed*direction;
                y = y + yVelocity;
            }
            break;
        case 2:
            if(!castDone)
            {
                super.x = super.x - speed*direction;
                y = y + yVelocity;
            }
            break;
        case 3:
            if(!jumpDone)
            {
                super.x = super.x - speed*direction;
                y = y + yVelocity;
            }
            break;
        case 4:
            if(!fallDone)
            {
                super.x = super.x - speed*direction;
                y = y + yVelocity;
            }
            break;
        case 5:
            // This type stops moving on fallDone, while draw2 switches it to its burst on
            // finished.
            if(!fallDone)
            {
                super.x = super.x - speed*direction;
                y = y + yVelocity;
            }
            break;
        case 9:
            // Always moves, and only horizontally, while advancing effectFrame for draw2's loop.
            // Neither method sets inactive for this type.
            super.x = super.x - speed*direction;
            effectFrame++;
            break;
        case 10:
            if(!castDone)
            {
                super.x = super.x - speed*direction;
                y = y + yVelocity;
            }
                // Advances even after castDone, when draw2 has switched to castFrame.
                effectFrame++;
            break;
        case 11:
            if(!castDone)
            {
                super.x = super.x - speed*direction;
                y = y + yVelocity;
            }
                effectFrame++;
            break;
        case 12:
            if(!finished)
            {
                // Both values are overwritten every tick, which cancels the ++ above, so the
                // sprite travels 30 across and 10 down per tick until finished.
                speed = 30;
                yVelocity = 10;
                super.x = super.x - speed*direction;
                y = y + yVelocity;
            }
            break;
        case 13:
            // No movement here: draw2 moves type 13 itself, and skipping Sprite.update leaves it
            // with no bounds check.
            break;
        case 14:
            if(!fallDone)
            {
                // Stops on fallDone, while draw2 ends it on finished. It moves 30 across and 5
                // down per tick.
                speed = 30;
                yVelocity = 5;
                super.x = super.x - speed*direction;
                y = y + yVelocity;
            }
            break;
        default:
            try
            {
                // Types 6, 7, 8 and any value without a case reach here. Sprite.update moves them
                // by velX and velY and deactivates them off-bounds.
                if(type!=13)
                    super.update();
                
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }

        }
    }

}
