/*
 * Each instance is one moving sprite whose look and motion are chosen by the animType byte given
 * to its constructor. The game calls draw2 once per frame. draw2 paints the current cell from the
 * shared img table, or from the Enemy and EnemySprite sheets, and then always calls update to
 * advance position and counters. Setting one of the public boolean flags switches most types from
 * a looping travel animation into a short ending animation. That ending sets the inherited
 * finished flag, after which draw2 paints nothing. Cells are cut out of sprite sheets by
 * drawClipped, which clips the Graphics to the destination rectangle.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Builds on Sprite, whose posX, posY, direction, finished, frameWidth, frameHeight, velocityX and
 * velocityY fields are read and written throughout this class.
 */
final public class Hero2 extends Sprite {

    /**
     * Shared by every instance and indexed by slot: draw2 reads slots 0 to 8 and 11 to 13, so each
     * slot a given animType uses must be loaded before that type is drawn.
     */
    public static Image img[];
    /**
     * Selects the branch taken in both draw2 and update; the values 0 to 14 have cases in draw2,
     * and update falls back to Sprite.update for 6, 7, 8, 11, 13 and any other value.
     */
    private byte animType;
    private GameCanvas mainGame;
    /**
     * Each of these flags ends the travel state of particular types: launched for 0, returning for
     * 1, stunned for 2, 10 and 11, hasLanded for 3, reverting for 4, and dying for 5, 12, 13 and
     * 14.
     */
    public boolean launched = false;
    public boolean returning = false;
    public boolean hasLanded = false;
    public boolean stunned = false;
    public boolean reverting = false;
    public boolean dying = false;
    public boolean idle = false;
    /**
     * Horizontal step per update call; since update subtracts speed times direction, direction 1
     * moves left and -1 moves right, for example 7 pixels per call rightward with direction -1.
     */
    int speed = 7;
    /**
     * Grows by one on every update before it is added to posY, so a sprite starting at drift 0
     * falls 1, then 2, then 3 pixels, 6 pixels in total after three calls.
     */
    int drift = 0;
    private int tickCount = 0;
    /**
     * Reused per type: it is the ending-animation counter for types 0, 4, 5, 12 and 14, the loop
     * counter for 6 and 7, the cell selector for 8, and the impact counter for 13.
     */
    int frameIndex = 0;
    /**
     * Travel cell counter for type 1 and the frame-hold counter for type 8; animStepB serves type
     * 3 and animStepC serves types 2, 10 and 11, so each type's ending starts from its own
     * counter.
     */
    private int animStep = 0;
    private int animStepB = 0;
    private int animStepC = 0;
    /**
     * Advanced only by update for type 9; draw2 maps every three consecutive values to one cell
     * for types 9 and 11.
     */
    private int animPhase = 0;

    /**
     * offset and vertOffset are handed to Sprite in the slots the other constructor fills with
     * zero, and the fn argument is not passed on, so the sprite is created with false there.
     */
    public Hero2(int x, int y, int fw, int fh, int dir, boolean fn, byte animationType, int offset, int vertOffset, GameCanvas mc) {
        super(img,
                x, y,
                fw, fh,
                dir, false,
                offset, vertOffset,
                GameCanvas.screenWidth, GameCanvas.screenHeight);
        animType = animationType;
        mainGame = mc;
        direction = dir;
        // Type 8 ping-pongs frameIndex through 0 to 20, so starting each instance at a random
        // index from mc.randomInt keeps several of them from animating in step.
        if (animationType == 8) {
            frameIndex = mc.randomInt(0, 13);
        }
    }

    /**
     * Sprite velocity is zero here. startDrift becomes the starting drift and startSpeed the
     * horizontal speed used by update.
     */
    public Hero2(int x, int y, int fw, int fh, int dir, boolean fn, byte animationType, int trajectory, int o, GameCanvas mc, int startDrift, int startSpeed) {
        super(img,
                x, y,
                fw, fh,
                dir, false,
                0, 0,
                GameCanvas.screenWidth, GameCanvas.screenHeight);

        animType = animationType;
        mainGame = mc;
        direction = dir;
        drift = startDrift;
        speed = startSpeed;
    }

    //Unloads image resources to free memory
    public static int releaseImages() {
        // Clears slots 0 to 7 of the shared array for every instance at once; if img is null or
        // shorter than eight entries the exception is printed, and 1 is returned in every case.
        try {
            for (int i = 0; i < 8; i++) {
                img[i] = null;
            }

        } catch (Exception error) {
            System.out.println("Error in Hero LoadImage : " + error.toString());
        }
        return 1;
    }

    /**
     * Paints one frame for animType and then calls update after the try block, so the move happens
     * after drawing and runs even when finished is set or drawing threw.
     */
    public final void draw2(Graphics g) {
        try {
            // Once finished is true nothing is drawn, but update still runs below.
            if (!finished) {
                switch (animType) {
                    case 0:
                        // The whole img[0] is drawn, frameWidth and frameHeight are set to 6 by 7,
                        // and the sprite finishes once posX passes the right screen edge by more
                        // than the image width.
                        if (!launched) {
                            g.drawImage(img[0], posX, posY, 0);
                            frameWidth = 6;
                            frameHeight = 7;

                            if (posX > (GameCanvas.screenWidth + img[0].getWidth())) {
                                finished = true;
                            }
                        }
                        else {
                            // Plays the four-column Enemy.frames[20] strip in reverse: frameIndex
                            // 0 takes column 3, 1 takes column 2 and 2 takes column 1, and the
                            // third draw lifts frameIndex to 3 and sets finished.
                            if (frameIndex <= 3) {
                                // With a strip 80 pixels wide each column is 20 wide, so
                                // frameIndex 0 reads source x 60; drawRegion uses transform 0 and
                                // anchor 0, which MIDP treats as top-left.
                                g.drawRegion(Enemy.frames[20], (3 - frameIndex) * Enemy.frames[20].getWidth() / 4, 0, Enemy.frames[20].getWidth() / 4, Enemy.frames[20].getHeight(), 0, posX, posY - 3, 0);
                                frameIndex++;
                                if (frameIndex == 3) {
                                    finished = true;
                                }
                            }
                        }
                        break;
                    case 1:
                        // img[1] is treated as seven equal columns, and animStep selects the
                        // column as animStep times width divided by 7.
                        if (!returning) {
                            drawClipped(g, posX, posY, img[1], animStep * img[1].getWidth() / 7, 0, img[1].getWidth() / 7, img[1].getHeight());
                            animStep++;
                            if (posX > (GameCanvas.screenWidth + img[1].getWidth())) {
                                finished = true;
                            }
                            frameWidth = 28;
                            frameHeight = 28;
                            // animStep counts 0 through 7 and is reset to 0 once it reaches 8.
                            if (animStep > 7) {
                                animStep = 0;
                            }
                        } else {
                            // The impact uses the four-column img[7] strip drawn 15 pixels lower,
                            // and finished is set only when animStep becomes exactly 3. Entering
                            // with animStep 6 resets it to 1 and draws nothing that call; the next
                            // two calls draw columns 1 and 2 and then finish. Entering with 3
                            // draws columns 3 and 4, resets, and then finishes the same way.
                            if (animStep <= 4) {

                                drawClipped(g, posX, posY + 15, img[7], animStep * img[7].getWidth() / 4, 0, img[7].getWidth() / 4, img[7].getHeight());
                                animStep++;
                                if (animStep == 3) {
                                    finished = true;
                                }
                            } else {
                                // Counters above 4 restart at column 1 instead of 0.
                                animStep = 1;
                            }
                        }
                        break;

                    case 2:
                        // Same scheme as type 1 but driven by animStepC with a 15 by 15 frame
                        // size, and the impact is drawn 5 pixels higher.
                        if (!stunned) {
                            drawClipped(g, posX, posY, img[1], animStepC * img[1].getWidth() / 7, 0, img[1].getWidth() / 7, img[1].getHeight());
                            animStepC++;
                            // Unlike types 1 and 3, the off-screen test here allows only one
                            // column width, img[1] width divided by 7, past the edge.
                            if (posX > (GameCanvas.screenWidth + img[1].getWidth() / 7)) {
                                finished = true;
                            }
                            frameWidth = 15;
                            frameHeight = 15;
                            if (animStepC > 7) {
                                animStepC = 0;
                            }
                        } else {
                            if (animStepC <= 4) {
                                drawClipped(g, posX, posY - 5, img[7], animStepC * img[7].getWidth() / 4, 0, img[7].getWidth() / 4, img[7].getHeight());
                                animStepC++;
                                if (animStepC == 3) {
                                    finished = true;
                                }
                            } else {
                                animStepC = 1;
                            }
                        }

                        break;
                    case 3:
                        // Mirrors type 2 with its own counter animStepB, and the impact is drawn 9
                        // pixels higher.
                        if (!hasLanded) {
                            drawClipped(g, posX, posY, img[1], animStepB * img[1].getWidth() / 7, 0, img[1].getWidth() / 7, img[1].getHeight());
                            animStepB++;
                            if (posX > (GameCanvas.screenWidth + img[1].getWidth())) {
                                finished = true;
                            }
                            frameWidth = 15;
                            frameHeight = 15;
                            if (animStepB > 7) {
                                animStepB = 0;
                            }
                        } else {
                            if (animStepB <= 4) {
                                drawClipped(g, posX, posY - 9, img[7], animStepB * img[7].getWidth() / 4, 0, img[7].getWidth() / 4, img[7].getHeight());
                                animStepB++;
                                if (animStepB == 3) {
                                    finished = true;
                                }
                            } else {
                                animStepB = 1;
                            }
                        }
                        break;
                    case 4:
                        // Like type 0 but using img[2], with the reverse impact strip clipped at
                        // 10 pixels left and 9 pixels up.
                        if (!reverting) {
                            g.drawImage(img[2], posX, posY, 0);
                            frameWidth = 6;
                            frameHeight = 7;

                            if (posX > (GameCanvas.screenWidth + img[2].getWidth())) {
                                finished = true;
                            }
                        }
                        else {
                            // finished is set when frameIndex reaches 3, so the fourth and fifth
                            // allowed draws happen only if frameIndex started above 0.
                            if (frameIndex <= 4) {
                                drawClipped(g, posX - 10, posY - 9, Enemy.frames[20], (3 - frameIndex) * Enemy.frames[20].getWidth() / 4, 0, Enemy.frames[20].getWidth() / 4, Enemy.frames[20].getHeight());
                                frameIndex++;
                                if (frameIndex == 3) {
                                    finished = true;
                                }
                            }
                        }
                        break;
                    case 5:
                        if (!dying) {
                            // img[3] holds two 5 by 5 cells side by side: direction 1 takes the
                            // one at x 5 and any other direction takes the one at x 0.
                            if (direction == 1) {
                                drawClipped(g, posX, posY, img[3], 5, 0, 5, 5);
                            } else {
                                drawClipped(g, posX, posY, img[3], 0, 0, 5, 5);
                            }
                            frameWidth = 5;
                            frameHeight = 5;

                            if (posX > (GameCanvas.screenWidth + img[3].getWidth())) {
                                finished = true;
                            }
                        }
                        else {
                            if (frameIndex <= 4) {
                                drawClipped(g, posX, posY - 12, Enemy.frames[20], (3 - frameIndex) * Enemy.frames[20].getWidth() / 4, 0, Enemy.frames[20].getWidth() / 4, Enemy.frames[20].getHeight());
                                frameIndex++;
                                if (frameIndex == 3) {
                                    finished = true;
                                }
                            }
                        }
                        break;
                    case 6:
                            // Loops four 31 by 31 cells of img[4] drawn 30 pixels left of posX;
                            // this type has no finish condition here, and update hands its
                            // movement to Sprite.update.
                            drawClipped(g, posX - 30, posY, img[4], frameIndex * 31, 0, 31, 31);
                            frameIndex++;
                            if(frameIndex>3){
                                frameIndex=0;
                            }
                        break;
                    case 7:
                        // img[5] holds two rows 11 pixels high: frameIndex 0 to 2 shows the top
                        // row and 3 to 4 shows the second row.
                        if (frameIndex < 3) {
                            g.drawRegion(img[5], 0, 0, img[5].getWidth(), 11, 0, posX, posY - 4, 0);
                        } else if (frameIndex < 5) {
                            g.drawRegion(img[5], 0, 11, img[5].getWidth(), 11, 0, posX, posY - 4, 0);
                        }
                        else {
                            // At 5 nothing is drawn and the counter is reset, then raised to 1
                            // below. After the first pass the loop is therefore two top-row
                            // frames, two second-row frames and one blank frame.
                            frameIndex = 0;
                        }
                        frameIndex++;
                        break;
                    case 8:
                        // Index 0 to 3 pick cells of different sizes from img[6], and every index
                        // from 4 up to 20 shows the last 22 by 15 cell.
                        switch (frameIndex) {
                            case 0:
                                drawClipped(g, posX, posY, img[6], 0, 0, 13, 18);
                                break;
                            case 1:
                                drawClipped(g, posX, posY, img[6], 14, 0, 17, 9);
                                break;
                            case 2:
                                drawClipped(g, posX, posY, img[6], 31, 0, 17, 10);
                                break;
                            case 3:
                                drawClipped(g, posX, posY, img[6], 49, 0, 21, 13);
                                break;
                            default:
                                drawClipped(g, posX, posY, img[6], 70, 0, 22, 15);
                        }
                        animStep++;
                        // animStep holds each index for five calls before frameIndex moves one
                        // step in the current direction.
                        if (animStep > 4) {
                            if (direction == 1) {
                                frameIndex++;
                                // Rising past 20 clamps to 20 and reverses; falling below 0
                                // resumes at 1 and reverses, so the index bounces through 0 to 20.
                                if (frameIndex > 20) {
                                    frameIndex = 20;
                                    direction = -1;
                                }
                            } else {
                                frameIndex--;
                                if (frameIndex < 0) {
                                    frameIndex = 1;
                                    direction = 1;
                                }
                            }
                            animStep = 0;
                        }
                        break;
                    case 9:
                        // direction 1 uses the lower row of EnemySprite.sprites[2] (source y 27 to
                        // 39) and other directions use the upper row (y 0 to 12). The per-cell
                        // position tweaks line up cells of different sizes.
                        if (direction == 1) {
                            switch (animPhase) {
                                case 0:
                                case 1:
                                case 2:
                                    // animPhase 0 to 14 gives five cells held for three calls
                                    // each. At 15 or above the first cell is drawn and the phase
                                    // returns to 0, which update then raises to 1.
                                    drawClipped(g, posX, posY, EnemySprite.sprites[2], 24, 31, 29, 23);
                                    break;

                                case 3:
                                case 4:
                                case 5:
                                    drawClipped(g, posX + 2, posY - 3, EnemySprite.sprites[2], 53, 28, 34, 26);
                                    break;
                                case 6:
                                case 7:
                                case 8:
                                    drawClipped(g, posX - 3, posY - 4, EnemySprite.sprites[2], 87, 27, 32, 27);
                                    break;
                                case 9:
                                case 10:
                                case 11:
                                    drawClipped(g, posX - 5, posY - 2, EnemySprite.sprites[2], 119, 29, 39, 25);
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    drawClipped(g, posX - 6, posY + 8, EnemySprite.sprites[2], 158, 39, 34, 15);
                                    break;
                                default:
                                    drawClipped(g, posX, posY, EnemySprite.sprites[2], 24, 31, 29, 23);
                                    animPhase = 0;
                                    break;

                            }
                        } else {
                            switch (animPhase) {
                                case 0:
                                case 1:
                                case 2:
                                    drawClipped(g, posX, posY, EnemySprite.sprites[2], 24, 4, 29, 23);
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                    drawClipped(g, posX - 7, posY - 3, EnemySprite.sprites[2], 1, 53, 34, 26);
                                    break;
                                case 6:
                                case 7:
                                case 8:
                                    drawClipped(g, posX, posY - 4, EnemySprite.sprites[2], 87, 0, 32, 27);
                                    break;
                                case 9:
                                case 10:
                                case 11:
                                    drawClipped(g, posX - 5, posY - 2, EnemySprite.sprites[2], 119, 2, 39, 25);
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    drawClipped(g, posX + 2, posY + 8, EnemySprite.sprites[2], 158, 12, 34, 15);
                                    break;
                                default:
                                    drawClipped(g, posX, posY, EnemySprite.sprites[2], 24, 4, 29, 23);
                                    animPhase = 0;
                                    break;

                            }
                        }

                        break;
                    case 10:
                        // img[8] holds a 13 by 5 cell for each direction at x 0 and x 13; when
                        // stunned, the img[7] impact plays with the same animStepC rules as type
                        // 2, drawn with no position adjustment.
                        if (!stunned) {
                            if (direction == 1) {
                                drawClipped(g, posX, posY, img[8], 0, 0, 13, 5);
                            } else {
                                drawClipped(g, posX, posY, img[8], 13, 0, 13, 5);
                            }
                        } else {
                            if (animStepC <= 4) {
                                drawClipped(g, posX, posY, img[7], animStepC * img[7].getWidth() / 4, 0, img[7].getWidth() / 4, img[7].getHeight());
                                animStepC++;
                                if (animStepC == 3) {
                                    finished = true;
                                }
                            } else {
                                animStepC = 1;
                            }
                        }

                        break;
                    case 11:
                        if (!stunned) {
                            if (direction == 1) {
                                // Phases 0 to 8 all show the same 24 by 7 cell. Phases 9 to 11 and
                                // 12 to 14 show two larger cells, and other values show a 14 by 24
                                // cell.
                                switch (animPhase) {
                                    case 0:
                                    case 1:
                                    case 2:
                                        drawClipped(g, posX, posY, img[8], 56, 17, 24, 7);
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                        drawClipped(g, posX, posY, img[8], 56, 17, 24, 7);
                                        break;
                                    case 6:
                                    case 7:
                                    case 8:
                                        drawClipped(g, posX, posY, img[8], 56, 17, 24, 7);
                                        break;
                                    case 9:
                                    case 10:
                                    case 11:
                                        drawClipped(g, posX, posY, img[8], 33, 10, 23, 14);
                                        break;
                                    case 12:
                                    case 13:
                                    case 14:
                                        drawClipped(g, posX, posY, img[8], 14, 5, 19, 19);
                                        break;
                                    default:
                                        drawClipped(g, posX, posY, img[8], 0, 0, 14, 24);
                                        // For direction 1 an out-of-range phase restarts at 9,
                                        // while the other direction restarts at 0.
                                        animPhase = 9;
                                        break;

                                }
                            } else {
                                // These source rectangles sit exactly 24 pixels below the
                                // direction 1 set, for example y 17 becomes 41 and y 0 becomes 24.
                                switch (animPhase) {
                                    case 0:
                                    case 1:
                                    case 2:
                                        drawClipped(g, posX, posY, img[8], 56, 41, 24, 7);
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                        drawClipped(g, posX, posY, img[8], 56, 41, 24, 7);
                                        break;
                                    case 6:
                                    case 7:
                                    case 8:
                                        drawClipped(g, posX, posY, img[8], 56, 41, 24, 7);
                                        break;
                                    case 9:
                                    case 10:
                                    case 11:
                                        drawClipped(g, posX, posY, img[8], 33, 34, 23, 14);
                                        break;
                                    case 12:
                                    case 13:
                                    case 14:
                                        drawClipped(g, posX, posY, img[8], 14, 29, 19, 19);
                                        break;
                                    default:
                                        drawClipped(g, posX, posY, img[8], 0, 24, 14, 24);
                                        animPhase = 0;
                                        break;

                                }
                            }
                        } else {
                            if (animStepC <= 4) {
                                drawClipped(g, posX, posY, img[7], animStepC * img[7].getWidth() / 4, 0, img[7].getWidth() / 4, img[7].getHeight());
                                animStepC++;
                                if (animStepC == 3) {
                                    finished = true;
                                }
                            } else {
                                animStepC = 1;
                            }
                        }

                        break;
                    case 12:
                        // Draws a 2 by 11 cell at x 11 of img[11], while the recorded frame size
                        // is 3 by 22.
                        if (!dying) {
                            drawClipped(g, posX, posY, img[11], 11, 0, 2, 11);
                            frameWidth = 3;
                            frameHeight = 22;

                            if (posX > (GameCanvas.screenWidth + img[11].getWidth())) {
                                finished = true;
                            }
                        }
                        else {
                            // The 14 by 11 cell at x 113 is drawn 10 pixels left and 10 pixels
                            // down. finished is set as soon as frameIndex becomes 1, so starting
                            // from 0 the ending lasts a single draw.
                            if (frameIndex <= 2) {
                                drawClipped(g, posX - 10, posY + 10, img[11], 113, 0, 14, 11);
                                frameIndex++;
                                if (frameIndex == 1) {
                                    finished = true;
                                }
                            }
                        }
                        break;
                    case 13:
                        // falls until velocityX is reached, then plays the impact frames
                        if (posY < velocityX && !dying) {
                            // The fall is applied here in draw2 rather than in update, adding
                            // velocityY to posY on each call until posY reaches velocityX or dying
                            // is set.
                            posY += velocityY;
                            drawClipped(g, posX - 7, posY, img[12], 120, 172, 29, 22);
                        } else {
                            // The counter is raised before the switch, so the first impact call
                            // shows case 1. Each cell is held for three calls.
                            frameIndex++;
                            switch (frameIndex) {
                                case 1:
                                case 2:
                                case 3:
                                    drawClipped(g, posX - 7, posY - 1, img[12], 170, 112, 39, 33);
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                    drawClipped(g, posX - 7, posY - 1, img[12], 170, 145, 39, 19);
                                    break;
                                case 7:
                                case 8:
                                case 9:
                                    drawClipped(g, posX - 7, posY - 1, img[12], 212, 117, 29, 24);
                                    break;
                                case 10:
                                case 11:
                                case 12:

                                    drawClipped(g, posX - 7, posY - 1, img[12], 175, 166, 25, 21);
                                    // finished is set on the first of these calls, at frameIndex
                                    // 10, after which draw2 paints nothing more.
                                    finished = true;
                                    break;
                            }
                        }
                        break;
                    case 14:
                        // Uses an 8 by 11 cell at 227,234 of img[13] while travelling and a 10 by
                        // 14 cell at 239,231 for the ending. As with type 12, the ending finishes
                        // after a single draw from frameIndex 0.
                        if (!dying) {
                            drawClipped(g, posX, posY, img[13], 227, 234, 8, 11);
                            frameWidth = 8;
                            frameHeight = 11;

                            if (posX > (GameCanvas.screenWidth + img[13].getWidth())) {
                                finished = true;
                            }
                        }
                        else {
                            if (frameIndex <= 5) {
                                drawClipped(g, posX, posY - 2, img[13], 239, 231, 10, 14);
                                frameIndex++;
                                if (frameIndex == 1) {
                                    finished = true;
                                }
                            }
                        }
                        break;
                }

            }
        } catch (Exception e) {
            // Any exception while painting, such as a missing image slot, asks the game to exit
            // before the stack trace is printed.
            mainGame.exitGame(true);
            e.printStackTrace();
        }

        // Runs on every call, so movement continues even after finished, except for the types
        // whose flag makes update return early.
        update();
    }
    //clips image before painting

    private static boolean drawClipped(Graphics g, int destX, int destY, Image img, int offsetX, int offsetY, int widthClip, int heightClip) {
        try {
            // The clip limits painting to a widthClip by heightClip box at the destination. The
            // whole sheet is then drawn shifted so that its point (offsetX, offsetY) lands on
            // (destX, destY): cell 31,0 at destination 100,50 draws the sheet at 69,50. The clip
            // is left set afterwards.
            g.setClip(destX, destY, widthClip, heightClip);
            g.drawImage(img, destX - offsetX, destY - offsetY, 0);

        } catch (Exception error) {
            System.out.println("9 " + error.toString());
        }
        return false;
    }

    /**
     * Advances position once per draw2 call; the shared drift increase happens before the per-type
     * step, so every type's drift grows even when its branch returns early.
     */
    public final void update() {
        
        try {
            tickCount++;
            drift++;
        } catch (Exception error) {
            System.out.println("Err update BgObj " + error);
        }

        switch (animType) {
            case 0://bomb
                if (!launched) {
                    // Each flag-guarded type moves horizontally by speed times direction and
                    // vertically by the growing drift. Once its flag is set it returns at once and
                    // stays in place.
                    posX -= speed * direction;
                    posY += drift;
                } else {
                    return;
                }
                break;
            case 1://attacks0
                if (!returning) {
                    posX -= speed * direction;
                    posY += drift;
                } else {
                    return;
                }
                break;
            case 2://attacks1
                if (!stunned) {
                    posX -= speed * direction;
                    posY += drift;
                } else {
                    return;
                }
                break;
            case 3://attacks1B
                if (!hasLanded) {
                    posX -= speed * direction;
                    posY += drift;
                } else {
                    return;
                }
                break;
            case 4://attacks0B
                if (!reverting) {
                    posX -= speed * direction;
                    posY += drift;
                } else {
                    return;
                }
                break;
            case 5://attacks1B
                if (!dying) {
                    posX -= speed * direction;
                    posY += drift;
                } else {
                    return;
                }
                break;
            case 9://CrystalEye
                // Type 9 moves only horizontally, and this is the only place animPhase advances.
                posX -= speed * direction;
                animPhase++;
                break;
            case 10://attackBomb
                if (!stunned) {
                    posX -= speed * direction;
                    posY += drift;
                } else {
                    return;
                }
                break;
            case 12://attackSnipe
                if (!dying) {
                    // The fixed values overwrite both the constructor speed and the drift just
                    // incremented, so type 12 always moves 30 pixels horizontally and 10 down per
                    // call, and type 14 moves 30 and 5.
                    speed = 30;
                    drift = 10;
                    posX -= speed * direction;
                    posY += drift;
                } else {
                    return;
                }
                break;
            case 14://attackBomb2
                if (!dying) {
                    speed = 30;
                    drift = 5;
                    posX -= speed * direction;
                    posY += drift;
                } else {
                    return;
                }
                break;

            // Types without their own case, including 6, 7, 8, 11 and 13, leave movement to
            // Sprite.update, and any exception from it is printed.
            default:
                try {
                    super.update();
                } catch (Exception err) {
                    err.printStackTrace();
                }
        }

    }
}
