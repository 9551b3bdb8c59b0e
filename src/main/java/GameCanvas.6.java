import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that is also a Runnable. The image fields below are static, so all instances share one
 * set of sheets, and assigning one affects every instance.
 */
public final class GameCanvas extends Canvas implements Runnable {

    /**
     * The only entry read here is objects[0], by the 'I' tile once deathFrame has passed 24 while
     * active.
     */
    Sprite objects[];
    private Vector effectList = null;
    protected Vector items2 = null;
    public boolean fullScan = false;
    /**
     * Read by the '+', 'A', 'U', 'N' and 'R' tiles with the same regions on every level, and by
     * '*' in Mission2.
     */
    private static Image allObjectsImage = null;
    /**
     * Most tile codes read from this sheet, and one code reads a different region on each level. A
     * region here is only meaningful together with the current level.
     */
    private static Image spriteSheet = null;
    /**
     * Read only by the 'S' tile in drawTiles.
     */
    private static Image bonusSheet = null;
    /**
     * Read by the Mission1 variants of 'k', 's', 'u', 'x', 'X', 'Y', 'Z', '[' and '{'.
     */
    private static Image altSpriteSheet = null;
    /**
     * Read by the Mission1 variants of 'd', 'e' and 'l', and by 'B' in Missions 1 and 2.
     */
    private static Image doorSheet = null;
    /**
     * Read by the '<', '=', '>' and '?' tiles.
     */
    private static Image aladdinImage = null;
    /**
     * While false, 'I' tiles always draw at rest and deathFrame has no effect on them.
     */
    private boolean active = false;
    /**
     * drawTiles only ever clears this flag, from the 'I' tile, and never sets it.
     */
    public boolean collided = false;
    /**
     * One-shot latch for the '[' rewrite. Once it is true, no further '[' cell is rewritten.
     */
    private boolean converted = false;
    /**
     * Bands used by the 'I' tile: up to 15 at rest, 16 to 19 one pixel lower, 20 to 24 two pixels
     * lower, 25 and above not drawn.
     */
    private byte deathFrame = 0;
    /**
     * This is subtracted from each cell's world X, so raising it moves every tile left on screen.
     */
    private int cameraX;
    private int cameraY;
    /**
     * All four bounds must lie within tileMap, or the first bad index ends the pass. A piece
     * appears only while its anchor cell is inside this range, even when the piece itself would
     * reach into view from outside it.
     */
    private int startCol;
    private int startRow;
    /**
     * Overwritten for every cell. After a pass these hold the last visited cell's position.
     */
    private int tileScreenX;
    private int tileScreenY;
    private int endCol;
    private int endRow;
    /**
     * 0 means not yet set. The first '{' cell drawn stores a value derived from its screen Y
     * coordinate.
     */
    private int checkPointX;

    /**
     * Written here only by the '[' rewrite. Drawing reads tileMap, not this array.
     */
    private char levelMap[][];
    /**
     * Indexed [row][column]. Each char selects the piece drawn at that cell.
     */
    private char tileMap[][];
    
    /**
     * level - gives the missionNo to draw picture of it
     */
    public static byte level = 1;
    /**
     * Starts at 1. Outside the '+' tile it is reset to 1 by Mission2 'b' cells, and by '+' itself
     * to 0.
     */
    private byte playerDirection = 1;
    /**
     * Starts at 1 and is shared by the 'R' and 'S' tiles.
     */
    private byte playerFacing = 1;
    /**
     * Starts at 0 and is shared by the '<', '=', '>' and '?' tiles.
     */
    private byte animState;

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
                            } else if (objects[0].extraX != 2 && objects[0].extraX != 45) {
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
}
