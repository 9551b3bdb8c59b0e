import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable
{
    Sprite[] objects;
    private Enemy[] enemies;
    private Item[] items;
    private Hero2 currentSprite = null;
    protected Vector sprites = null;
    private Vector bullets2 = null;
    private Vector effectList = null;
    protected Vector items2 = null;
    private Vector pickupList = null;
    private Vector apples = null;
    private Vector coins3 = null;
    private int timer = 0;
    private static Image heroImage = null;
    private static Image cursorImage = null;
    private static Image allObjectsImage = null;
    boolean facingRight = false;
    boolean facingLeft2 = false;
    private boolean falling = false;
    private boolean blockedLeft = false;
    private boolean blockedRight = false;
    public boolean bossActive2 = false;
    public boolean collided = false;
    public boolean dead2 = false;
    public boolean forceMove = false;
    public boolean hurt = false;
    private boolean converted = false;
    public int direction = 1;
    private int mapCols;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    private int cameraX;
    private int cameraY;
    private int startCol;
    private int startRow;
    private int endCol;
    private int endRow;
    private int frameCount = 0;
    public int killCount = 0;
    private int airTime;
    private int fallCounter;
    private char[][] levelMap;
    private char[][] tileMap;
    public static byte gameState = 0;
    public static byte level = 1;
    private byte tileWidth;
    private byte tileHeight;
    private int bgOffsetA = 0;
    private int bgOffsetB = 0;
    private boolean exitReached = false;
    int energy2 = 110;
    int lives2 = 3;
    private boolean movingLeft_move;
    private boolean climbing2_move;
    boolean airborne;
    boolean attackLocked;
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
                if((enemies[a]!=null)&&(((x >= enemies[a].drawX)&&(x < enemies[a].drawX+enemies[a].lastWidth))||((enemies[a].drawX >= x)&&(enemies[a].drawX <= x+6))))
                if((((y >= enemies[a].drawY)&&(y < enemies[a].drawY+enemies[a].lastHeight))||((enemies[a].drawY >= y)&&(enemies[a].drawY < y+7))))
                if((a!=54)&&(a!=56)&&(a!=57)&&(a!=64)&&(a!=73)&&(a!=86)&&(a!=89)&&(a!=88)&&(a!=42)&&(a!=35)&&(a!=36)&&(a!=40)&&(a!=41)&&(a!=43)&&(a!=48)&&(a!=49)&&(a!=69)&&(a!=70)&&(a!=71)&&(a!=72)&&(a!=62)&&(a!=0)&&(a!=11)&&(a!=91)&&(a!=90)&&(a!=92)&&(a!=65)&&(a!=66))
                {
                    enemies[a].dying = true;
                    enemies[a].throwing=true;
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
                    if((items[a]!=null)&&(((x >= items[a].drawX)&&(x < items[a].drawX+items[a].savedWidth))||((items[a].drawX >= x)&&(items[a].drawX <= x+6))))
                    if((((y >= items[a].drawY)&&(y < items[a].drawY+items[a].savedHeight))||((items[a].drawY >= y)&&(items[a].drawY < y+7))))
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
                if((enemies[a]!=null)&&(((x >= enemies[a].drawX)&&(x < enemies[a].drawX+enemies[a].lastWidth))||((enemies[a].drawX >= x)&&(enemies[a].drawX <= x+6))))
                if((((y >= enemies[a].drawY)&&(y < enemies[a].drawY+enemies[a].lastHeight))||((enemies[a].drawY >= y)&&(enemies[a].drawY < y+7))))
                if((a!=54)&&(a!=56)&&(a!=57)&&(a!=64)&&(a!=73)&&(a!=86)&&(a!=89)&&(a!=88)&&(a!=42)&&(a!=35)&&(a!=36)&&(a!=40)&&(a!=41)&&(a!=43)&&(a!=48)&&(a!=49)&&(a!=69)&&(a!=70)&&(a!=71)&&(a!=72)&&(a!=62)&&(a!=0)&&(a!=11)&&(a!=91)&&(a!=90)&&(a!=92)&&(a!=65)&&(a!=66))
                {
                    enemies[a].dying = true;
                    enemies[a].throwing=true;
                    enemies[a].hit = true;
                    sprites.removeElement(currentSprite);
                    sAppleHit = true;
                    killCount++;
                }
                if(a<78)
                {
                    if((items[a]!=null)&&(((x >= items[a].drawX)&&(x < items[a].drawX+items[a].savedWidth))||((items[a].drawX >= x)&&(items[a].drawX <= x+6))))
                    if((((y >= items[a].drawY)&&(y < items[a].drawY+items[a].savedHeight))||((items[a].drawY >= y)&&(items[a].drawY < y+7))))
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
                if((((x >= objects[0].posX)&&(x < objects[0].posX+objects[0].frameWidth))||((objects[0].posX >= x)&&(objects[0].posX <= x+6))))
                if((((y >= objects[0].posY)&&(y < objects[0].posY+objects[0].frameHeight))||((objects[0].posY >= y)&&(objects[0].posY < y+7))))
                {
                    // the hero keeps these animation states when hit
                    if(objects[0].extraX!=4 && objects[0].extraX!=2 && objects[0].extraX!=45 && objects[0].extraX!=105 && objects[0].extraX!=107 && objects[0].extraX!=7 && objects[0].extraX!=9 && objects[0].extraX!=11 && objects[0].extraX!=12 && objects[0].extraX!=13 && objects[0].extraX!=14 && objects[0].extraX!=100 && objects[0].extraX!=101 && objects[0].extraX!=15 && objects[0].extraX!=16)
                    objects[0].extraX=3;
                    hurt=true;
                    energy2--;
                    warHit=true;
                }
            }
            else
            {
                if((((x >= objects[0].posX)&&(x < objects[0].posX+objects[0].frameWidth))||((objects[0].posX >= x)&&(objects[0].posX <= x+6))))
                     if((((y >= objects[0].posY)&&(y < objects[0].posY+objects[0].frameHeight))||((objects[0].posY >= y)&&(objects[0].posY < y+7))))
                     {
                          if(objects[0].extraX!=4 && objects[0].extraX!=2 && objects[0].extraX!=45 && objects[0].extraX!=105 && objects[0].extraX!=107 && objects[0].extraX!=7 && objects[0].extraX!=9 && objects[0].extraX!=11 && objects[0].extraX!=12 && objects[0].extraX!=13 && objects[0].extraX!=14 && objects[0].extraX!=100 && objects[0].extraX!=101 && objects[0].extraX!=15 && objects[0].extraX!=16)
                          objects[0].extraX=3;
                          hurt=true;
                          energy2--;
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

    // flags enemies 12, 14, 15 and 16 as blocked while they stand on an 'M' tile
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
                                if(overlaps(enemies[a].drawX,enemies[a].drawY+((Sprite)enemies[a]).frameHeight-2,((Sprite)enemies[a]).frameWidth,2,coalX,coalY,120,40))
                                {
                                	    enemies[a].blocked = true;
                                }
                            }
                            else if((levelMap[b][c] != 'M')&&(levelMap[b][c] != 'N'))
                            {
                                if(overlaps(enemies[a].drawX,enemies[a].drawY+((Sprite)enemies[a]).frameHeight-2,((Sprite)enemies[a]).frameWidth,2,coalX,coalY,28,28))
                                {
                                	    enemies[a].blocked = false;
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
        // blocked flag.
        return false;
    }
    private boolean checkBladeHit(int x,int y)
    {
        boolean sknvhit=false;
        try
        {
            if(direction==1)
            {
                if((((x >= objects[0].posX)&&(x < objects[0].posX+objects[0].frameWidth))||((objects[0].posX >= x)&&(objects[0].posX <= x+6))))
                if((((y >= objects[0].posY)&&(y < objects[0].posY+objects[0].frameHeight))||((objects[0].posY >= y)&&(objects[0].posY < y+7))))
                {
                    if(objects[0].extraX!=4 && objects[0].extraX!=2 && objects[0].extraX!=45 && objects[0].extraX!=105 && objects[0].extraX!=107 && objects[0].extraX!=7 && objects[0].extraX!=9 && objects[0].extraX!=11 && objects[0].extraX!=12 && objects[0].extraX!=13 && objects[0].extraX!=14 && objects[0].extraX!=100 && objects[0].extraX!=101 && objects[0].extraX!=15 && objects[0].extraX!=16)
                    objects[0].extraX=3;
                    hurt=true;
                    energy2--;
                    sknvhit=true;
                }
            }
            else
            {
                if((((x >= objects[0].posX)&&(x < objects[0].posX+objects[0].frameWidth))||((objects[0].posX >= x)&&(objects[0].posX <= x+6))))
                   if((((y >= objects[0].posY)&&(y < objects[0].posY+objects[0].frameHeight))||((objects[0].posY >= y)&&(objects[0].posY < y+7))))
                   {
                        if(objects[0].extraX!=4 && objects[0].extraX!=2 && objects[0].extraX!=45 && objects[0].extraX!=105 && objects[0].extraX!=107 && objects[0].extraX!=7 && objects[0].extraX!=9 && objects[0].extraX!=11 && objects[0].extraX!=12 && objects[0].extraX!=13 && objects[0].extraX!=14 && objects[0].extraX!=100 && objects[0].extraX!=101 && objects[0].extraX!=15 && objects[0].extraX!=16)
                        objects[0].extraX=3;
                        hurt=true;
                        energy2--;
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
                if((((x >= objects[0].posX)&&(x < objects[0].posX+objects[0].frameWidth))||((objects[0].posX >= x)&&(objects[0].posX <= x+6))))
                if((((y >= objects[0].posY)&&(y < objects[0].posY+objects[0].frameHeight))||((objects[0].posY >= y)&&(objects[0].posY < y+7))))
                {
                    if(objects[0].extraX!=4 && objects[0].extraX!=2 && objects[0].extraX!=45 && objects[0].extraX!=105 && objects[0].extraX!=107 && objects[0].extraX!=7 && objects[0].extraX!=9 && objects[0].extraX!=11 && objects[0].extraX!=12 && objects[0].extraX!=13 && objects[0].extraX!=14 && objects[0].extraX!=100 && objects[0].extraX!=101 && objects[0].extraX!=15 && objects[0].extraX!=16)
                    objects[0].extraX=3;
                    hurt=true;
                    energy2--;
                    fishBallHit=true;
                }
            }
            else
            {
                if((((x >= objects[0].posX)&&(x < objects[0].posX+objects[0].frameWidth))||((objects[0].posX >= x)&&(objects[0].posX <= x+6))))
                   if((((y >= objects[0].posY)&&(y < objects[0].posY+objects[0].frameHeight))||((objects[0].posY >= y)&&(objects[0].posY < y+7))))
                   {
                        if(objects[0].extraX!=4 && objects[0].extraX!=2 && objects[0].extraX!=45 && objects[0].extraX!=105 && objects[0].extraX!=107 && objects[0].extraX!=7 && objects[0].extraX!=9 && objects[0].extraX!=11 && objects[0].extraX!=12 && objects[0].extraX!=13 && objects[0].extraX!=14 && objects[0].extraX!=100 && objects[0].extraX!=101 && objects[0].extraX!=15 && objects[0].extraX!=16)
                        objects[0].extraX=3;
                        hurt=true;
                        energy2--;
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
                if((((x >= objects[0].posX)&&(x < objects[0].posX+objects[0].frameWidth))||((objects[0].posX >= x+30)&&(objects[0].posX <= x+34))))
                if((((y >= objects[0].posY)&&(y < objects[0].posY+objects[0].frameHeight))||((objects[0].posY >= y)&&(objects[0].posY < y+50))))
                {
                    // This list leaves out 100 and 101, so fire switches the hero to state 3 from
                    // those states, while knife, blade and fish ball hits do not.
                    if(objects[0].extraX!=4 && objects[0].extraX!=2 && objects[0].extraX!=45 && objects[0].extraX!=105 && objects[0].extraX!=107 && objects[0].extraX!=7 && objects[0].extraX!=9 && objects[0].extraX!=11 && objects[0].extraX!=12 && objects[0].extraX!=13 && objects[0].extraX!=14 && objects[0].extraX!=15 && objects[0].extraX!=16)
                    objects[0].extraX=3;
                    hurt=true;
                    energy2--;
                    warHit=true;
                }
            }
            else
            {
                if((((x >= objects[0].posX)&&(x < objects[0].posX+objects[0].frameWidth))||((objects[0].posX >= x+30)&&(objects[0].posX <= x+34))))
                        if((((y >= objects[0].posY)&&(y < objects[0].posY+objects[0].frameHeight))||((objects[0].posY >= y)&&(objects[0].posY < y+50))))
                        {
                            if(objects[0].extraX!=4 && objects[0].extraX!=2 && objects[0].extraX!=45 && objects[0].extraX!=105 && objects[0].extraX!=107 && objects[0].extraX!=7 && objects[0].extraX!=9 && objects[0].extraX!=11 && objects[0].extraX!=12 && objects[0].extraX!=13 && objects[0].extraX!=14 && objects[0].extraX!=15 && objects[0].extraX!=16)
                            objects[0].extraX=3;
                            hurt=true;
                            energy2--;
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
            if((((objects[0].posX >= blockX)&&(objects[0].posX < blockX+tileWidth))||((blockX >= objects[0].posX)&&(blockX <= objects[0].posX+objects[0].frameWidth))))
            if(((objects[0].posY >= blockY)&&(objects[0].posY  < blockY+tileHeight))||((blockY >= objects[0].posY)&&(blockY < objects[0].posY+objects[0].frameHeight)))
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
                        if((objects[0].posX < blockX)&&(direction==1))
                            blockedRight = true;
                        if((objects[0].posX > blockX)&&(direction== -1))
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
            if((objects[0].posX >= blockX-tileWidth/2)&&(objects[0].posX<= blockX+tileWidth-2))
            if(((objects[0].posY+objects[0].frameHeight == blockY)||(objects[0].posY+objects[0].frameHeight == blockY+1)))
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
                    // Only level 1 adds a Hero2 to items2 when a '{' tile turns into '['.
                    if(level ==1)
                    items2.addElement(new Hero2(blockX+8,blockY+60-220,5,5,0,false,(byte)13,(blockY-20),4, this));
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
                if(((objects[0].posX < screenWidth/2-32)&&(!blockedRight))||((cameraX >= mapCols*tileWidth-(screenWidth+30))&&(!blockedRight)))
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
            else if((frameCount == -1)&&(objects[0].posX > 0))
            {
                bgOffsetA--;
                bgOffsetB -=2;
                if(((objects[0].posX > 112)&&(!blockedLeft))||((cameraX <= 20)&&(!blockedLeft)))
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
            if(bossActive2)
            {
                objects[0].extraX=9;
            }
            else if(!airborne)
            {
                objects[0].extraX=4;
            }
            else
            {
                objects[0].extraX=7;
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
            attackLocked = false;
            // State 44 is forced while falling unless the exit was reached or the hero is in state
            // 2 or 45.
            if((!exitReached)&&(objects[0].extraX!=2)&&(objects[0].extraX!=45))
            objects[0].extraX =44;
            airTime = 0;
            falling = true;
            // Without forceMove the hero stops at y=76. Only a forced move can carry the hero past
            // the screen bottom and cost a life.
            if((((objects[0].posY < (76))&&(!dead2)))||(forceMove))
            {
                fallCounter = 0;
                // A hurt hero falls 1 pixel per call instead of 3.
                if(!hurt)
                objects[0].posY +=3;
                else
                objects[0].posY +=1;
                if(objects[0].posY > screenHeight)
                {
                    forceMove = false;
                    gameState = 17;
                    // Falling off screen costs one life and sets state 17, or state 12 once no
                    // lives remain.
                    lives2--;
                    if(lives2 <= 0)
                    gameState = 12;
                }
            }
            else if(objects[0].posY > (76))
            {
                objects[0].posY = 76;
            }
            // Drift while falling is 3 pixels per call, kept between x=39 and x=90 and stopped by
            // the matching blocked flag.
            if((climbing2_move)&&(!blockedRight))
            {
                facingRight = true;
                if(objects[0].posX < 90)
                objects[0].posX +=3;
            }
            if((movingLeft_move)&&(!blockedLeft))
            {
                facingLeft2 = true;
                frameCount = -1;
                if(objects[0].posX > 39)
                objects[0].posX -=3;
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
}
