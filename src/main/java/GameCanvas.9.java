import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Game screen: reads keys for every game state and scrolls the world. gameState decides how each
 * key is handled.
 */
public final class GameCanvas extends Canvas implements Runnable {

    private Aladdin midlet = null;
	
    Sprite[] objects;
    private EnemySprite[] items;

	private Enemy[] enemies;
	private Hero2 currentSprite  = null;
    protected Vector sprites     = null;
    protected Vector bullets     = null;
    protected Vector coins2      = null;
    private Vector bullets2      = null;
    private Vector effectList    = null;
    protected Vector items2      = null;
    private Vector pickupList    = null;    
    private Vector apples        = null;   
    private Vector coins3        = null;
	private Vector items3        = null;		
	private static RecordStore recordStore = null;		
	private int timer = 0;		
	boolean checkPointReached    = false;
 	 	
	private static Image allObjectsImage = null;
        
    private static Image aladdinImage = null;
    private static Image enemySprites = null;
    private static Image effectImage = null;

    private static boolean inMenu = false;
    boolean facingRight = false;
    boolean facingLeft2 = false;
    private boolean falling = false;
    private boolean grounded = false;
    private boolean autoFire = false;
    private static boolean musicOn2 = false;
    private boolean blockedLeft = false;
    private boolean blockedRight = false;
    public boolean bossActive2 = false;
    public boolean canDuck = false;
    public boolean canDash = false;
    public boolean collided = false;
    private boolean facingLeft = false;
    public boolean dead2 = false;
    private boolean dirty = false;
    private boolean autoPlay = false;
    public int direction = 1;
    private byte attackTimer2 = 0;
    private byte cooldown = 0;
    private int animFrame = 0;
    private int animDir = 0;
    private int levelRows;
	private int cols;  
	
    public static int screenHeight = 0;
    
    private int cameraX;
    private int cameraY;
    private int frameCount = 0;
    public static byte gameState = 0;
    public static byte level = 1;
    /**
     * Menu row: 0..6 while inMenu is set, 1..6 otherwise.
     */
    private static byte menuIndex = 1;      
    private int cursorOffset = 5;
    private boolean cursorMoving = false;
    private byte helpPage = 0;
    private int bgOffsetA = 0;
    private int bgOffsetB = 0;
    private int bgOffsetC = 0;
    private boolean dead = false;
    int lives = 10;
	private int coins = 0;
	private int score = 0;
	
    int lives2 = 3;
   	private int bgScroll;
    private int bonusTimer;
    private boolean movingLeft;
    boolean bossActive3;
    private boolean climbing2;
    private boolean appleThrown;
    boolean attacking2;
    boolean airborne;
    boolean attackLocked;
    private boolean canSave = false;	
	boolean checkpointSet = false;
	boolean attackUp = false;
	boolean attackDown = false;
	boolean gamePaused = false;
	private boolean drawingMenu = false;
                
 	// offset between the ground tile and the screen bottom
    private int groundOffset;
    private byte deathCount = 0;	
    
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
                        enemies[i].setPosition(enemies[i].posX + dx, ((Sprite) enemies[i]).posY + dy);  
                    }
                }
            }

            if (items != null) {
                // There are a fixed 78 item slots, with the same length rule as the enemy array.
                for (int i = 0; i < 78; i++) {
                    if(items[i] != null) {
                        items[i].setPosition(items[i].posX + dx, ((Sprite) items[i]).posY + dy);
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
                currentSprite = (Hero2)sprites.elementAt(i);
                (currentSprite).posX = currentSprite.posX + dx;
                ((Sprite) currentSprite).posY = ((Sprite) currentSprite).posY + dy;           
            }
                
            for (int i = 0; i < coins3.size(); i++) {
                currentSprite = (Hero2)coins3.elementAt(i);
                (currentSprite).posX = currentSprite.posX + dx;
                ((Sprite) currentSprite).posY = ((Sprite) currentSprite).posY + dy;           
            }        
            	
            for (int i = 0; i < pickupList.size(); i++) {   	
                currentSprite = (Hero2)pickupList.elementAt(i);
                (currentSprite).posX = currentSprite.posX + dx;
                ((Sprite) currentSprite).posY = ((Sprite) currentSprite).posY + dy;
            }        
                            
            // While appleThrown is set, the apples are not shifted and keep their coordinates
            // while everything else moves.
            if(!appleThrown) {
                for (int i = 0; i < apples.size(); i++) {
                    currentSprite = (Hero2)apples.elementAt(i);
                    (currentSprite).posX = currentSprite.posX + dx;
                    ((Sprite) currentSprite).posY = ((Sprite) currentSprite).posY + dy;            
                }
            }

            for (int i = 0; i < bullets.size(); i++) {
                currentSprite = (Hero2)bullets.elementAt(i);
                (currentSprite).posX = currentSprite.posX + dx;
                ((Sprite) currentSprite).posY = ((Sprite) currentSprite).posY + dy;                
            }

            for (int i = 0; i < coins2.size(); i++) {
                currentSprite = (Hero2)coins2.elementAt(i);
                (currentSprite).posX = currentSprite.posX + dx;
                ((Sprite) currentSprite).posY = ((Sprite) currentSprite).posY + dy;            
            }
                
            for (int i = 0; i < bullets2.size(); i++) {
                currentSprite = (Hero2)bullets2.elementAt(i);
                (currentSprite).posX = currentSprite.posX + dx;
                ((Sprite) currentSprite).posY = ((Sprite) currentSprite).posY + dy;            
            }

            for (int i = 0; i < effectList.size(); i++) {
                currentSprite = (Hero2)effectList.elementAt(i);
                (currentSprite).posX = currentSprite.posX + dx;
                ((Sprite) currentSprite).posY = ((Sprite) currentSprite).posY + dy;
            }
        
            for (int i = 0; i < items2.size(); i++) {
                currentSprite = (Hero2)items2.elementAt(i);
                (currentSprite).posX = currentSprite.posX + dx;
                ((Sprite) currentSprite).posY = ((Sprite) currentSprite).posY + dy;
            }

            for (int i = 0; i < items3.size(); i++) {
                currentSprite = (Hero2)items3.elementAt(i);
                (currentSprite).posX = currentSprite.posX + dx;
                ((Sprite) currentSprite).posY = ((Sprite) currentSprite).posY + dy;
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
    private static boolean overlaps(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) 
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
                    // Either answer leads to state 2 and setNewGame. Only musicOn2 differs between
                    // the two.
                    if (keyCode == -6) { 
                        musicOn2 = true;
                        gameState = 2;
                        setNewGame();
                    }
                    else if (keyCode == -7) { // music off
                        musicOn2 = false;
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
                    // gameKey, unless the hero's extraX is 104, in which case they are ignored.
                    if (autoPlay) {
                        try {
                            switch (keyCode) {
                                case -7: {
                                    switch (gameState) {
                                        case 4: {
                                            cursorOffset = 5;
                                            cursorMoving = false;
                                            unloadImages2();
                                            loadMenuImages2();
                                            gameState = 8;
                                            inMenu = true;
                                            menuIndex = 0;
                                            break;
                                        }
                                        case 12: {
                                            unloadImages2();
                                            System.gc();
                                            loadMenuImages2();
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
                                        objects[0].extraX = 103;
                                        objects[0].scaleX = (byte)(2);
                                        autoPlay = true;
                                        animFrame = 9;
                                        animDir = 0;
                                        // A fresh Vector drops every apple held before the
                                        // restart.
                                        apples = new Vector();
                                        // This position is provisional. Once the level, objects
                                        // and tile map are rebuilt and the camera is reset to 0,0,
                                        // posX and posY are set again to 65 and screenHeight -
                                        // groundOffset - 75. For a screen 320 high with
                                        // groundOffset 20, y is 225.
                                        objects[0].setPosition(40, screenHeight - groundOffset - 27 - 5);
                                        loadLevelData("Level " + level, "/levelData.udi");
                                        loadObjectData("Level " + level, "/objectData.udi");
                                        // This runs after both loads, so the tile map is built
                                        // from cols and levelRows as they stand once the level
                                        // data is in.
                                        buildTileMap((byte) 14, (byte) 14, cols, levelRows);
                                        cameraX = 0;
                                        cameraY = 0;
                                        setCameraPosition(0, 0);
                                        objects[0].posX = 65;
                                        objects[0].posY = screenHeight - groundOffset - 75;
                                        gameState = 4;
                                    }
                                    break;
                                }
                                case -2:
                                case 56: {
                                    attackDown = true;
                                    attackUp = false;
                                    break;
                                }
                                case -1:
                                case 50: {
                                    attackUp = true;
                                    attackDown = false;
                                    break;
                                }
                                default:
                            }
                        } catch (Exception e) { String error = "Exception in LevelSixKey" + e.toString(); this.exitGame(false); e.printStackTrace();}
                        break;
                    }
                    else if (objects[0].extraX != 104) {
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
						        musicOn2 = musicOn2 ? false : true;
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
                        // deathCount is a byte, so past 127 it wraps to -128.
                        case -7 : { gameState = 4; deathCount = (byte)(deathCount + 1); break; }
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
                            unloadImages2();
                            loadMenuImages2();
                            gameState = 8;
                            inMenu = true;
                            menuIndex = 0;
                            break;
                        }

                        case 11: {
                            unloadImages2();
                            System.gc();
                            
                            // level is set to 5 before the check, so state 10 follows.
                            level = 5;
                            if (level <= 6) { gameState = 10; }
                            else {
                                unloadImages2();
                                loadMenuImages2();
                                gameState = 2;
                                inMenu = false;
                                menuIndex = 1;
                            }
							
                            cursorOffset = 5;
                            cursorMoving = false;
                            break;
                        }				
                                        
                        case 12: { 
                            unloadImages2();
                            System.gc();
                            loadMenuImages2();
                            gameState = 2;
                            inMenu = false;
                            menuIndex = 1;
                            break;
                        }

                        case 14:
                        { 
                            unloadImages2();
                            System.gc();													
                            loadMenuImages2();
                                        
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
                                int lives = this.lives2;

                                int reps  = this.lives;
                                int coins = this.coins;
                                int ver   = 5;

                                try {           
                                    openRecordStore();

                                    // The record layout is version*lives2:score#lives!coins, and
                                    // the local names swap the two lives fields. With lives2 3,
                                    // score 1200, lives 10 and coins 7, the text is 5*3:1200#10!7.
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
                    switch (objects[0].extraX) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 8:
                        case 102:
                        case 106:
                            // Fire from these poses gives extraX 101 without autoFire. With
                            // autoFire on and lives above 0 it gives 100 instead. Neither happens
                            // while bossActive3 or attacking2 is latched.
                            if (!bossActive3 && !attacking2 && !autoFire) {
                                objects[0].extraX = 101;
                                objects[0].scaleX = (byte)(1);
                            }
                            if (autoFire && lives > 0 && !bossActive3 && !attacking2) {
                                objects[0].extraX = 100;
                                objects[0].scaleX = (byte)(1);
                            }
                            break;

                        // Dash and duck poses take their own fire variants. The second of each
                        // pair is used when autoFire is on and lives is above 0.
                        case 7:
                            if (canDash) {
                                objects[0].extraX = 13;
                                objects[0].scaleX = (byte)(1);
                                if (autoFire && lives > 0) { objects[0].extraX = 14; }
                            }
                            break;

                        case 9:
                            if (canDuck) {
                                objects[0].extraX = 11;
                                objects[0].scaleX = (byte)(1);
                                if (autoFire && lives > 0) { objects[0].extraX = 12; }
                            }
                            break;

                        default:
                    }
                    break;
                }
                
                case -4 :
                case 54 : if (bossActive2) { checkpointSet = true; }
                	// For these poses the right key only turns the hero. direction flips to 1,
                	// except in 105 and 107, which keep theirs.
                	if (objects[0].extraX == 2 || objects[0].extraX == 100 || objects[0].extraX == 101 || objects[0].extraX == 15 ||
                            objects[0].extraX == 105 || objects[0].extraX == 107) {
                            if (direction == (-1) && objects[0].extraX != 105 && objects[0].extraX != 107) { direction = 1; }
                            facingRight = true;
                            facingLeft2 = false;
                            climbing2 = true;
                            blockedRight = false;
					}		
                	else {
                        // Facing the other way, a press calls adjustScroll(1) without changing
                        // direction. Once direction is 1, presses go to startAttack(1), except in
                        // pose 45.
                        if (direction == (-1)) {
                            facingRight = true;
                            adjustScroll(1);
                        }
            		
                        else if (objects[0].extraX != 45) { startAttack(1); }									
                    }   
                	break;
                	
                case -3 :
                case 52 : if (bossActive2) { gamePaused = true; }
                	// This mirrors the right key with -1. Here movingLeft is set for the turning
                	// poses, and bossActive2 sets gamePaused.
                	if (objects[0].extraX == 2 || objects[0].extraX == 100 || objects[0].extraX == 101 || objects[0].extraX == 15 ||
                			objects[0].extraX == 105 || objects[0].extraX == 107) {
                		 
                		if (direction == 1 && objects[0].extraX != 105 && objects[0].extraX != 107) { direction = (-1); }
                		 facingRight = false;
                		 facingLeft2 = true;
                                 movingLeft = true;
                		 blockedLeft = false;
					}		
                	else {
                        if (direction == 1) {
                            facingLeft2 = true;
                            adjustScroll(-1);
                        }
            		
                        else if (objects[0].extraX != 45) { startAttack(-1); }									
                    }   
                	break;
                        
                case -2 :
                case 56 : {
                    if (objects != null) {
                        switch (objects[0].extraX) {
                        case 0:
                        case 1:
                        case 8:
                        case 102:
                        	airborne = false;
                            facingLeft = true;
                            objects[0].scaleX = (byte)(1);
                            break;
                        	
                        case 7:
                            attackLocked = false;
                            airborne = true;
                            attackDown = true;
                            falling = true;
                            grounded = false;
                            objects[0].extraX = 7;
                            objects[0].scaleX = (byte)(1);
                                    
                            // On level 2 only, the hero drops 7 more units on entering this state.
                            if (level == 2) { objects[0].posY = objects[0].posY + 7; }
                            break;
                        
                        case 9:
                            bossActive2 = false;
                            collided = false;
                            objects[0].posY = objects[0].posY + 15;
                            objects[0].extraX = 44;
                            break;
                    
                        case 105:
                            collided = false;
                            objects[0].posY = objects[0].posY + 30;
                            objects[0].extraX = 44;
                    
                        default:
                    }
                }
                
                break;
                }

                case -1 :
                case 50 : {
                    // These resets happen on every up press, even when attackLocked skips the
                    // rest.
                    dead2 = false;
                    frameCount = 0;
                    
                    if (objects != null) {
                        if (!attackLocked) {
                            switch (objects[0].extraX) {
                            case 0:
                            case 1:
                            case 3:
                            case 8:
                            case 102:        
                            	// A new swing starts only when attackTimer2 has counted back to 0.
                            	// The start value is -9 when dirty and -7 otherwise, and level 4
                            	// sets -8 regardless.
                            	if (attackTimer2 == 0 && !bossActive3 && !attacking2) {
                            	
                            		if (dirty) {
                                            attackTimer2 = -9;
                            		}
                            		else {
                                            attackTimer2 = -7;
                                            }
                            
                            		if (level == 4) {
                            			attackTimer2 = -8;
                                    }
                            
                                    // attackLocked keeps further up presses out of this switch
                                    // until it is cleared, as the down key and pose 7 do.
                                    attackLocked = true;
                                    objects[0].extraX = 2;
                                    objects[0].scaleX = (byte)(1);                      
                                }
						
                                blockedLeft = false;
                                blockedRight = false;
                                break;
                		
                            case 7:
                                attackLocked = false;
                                airborne = true;
                                    
                                attackUp = true;
                                falling = false;
                                grounded = true;
                                objects[0].extraX = 7;
                                objects[0].scaleX = (byte)(1);
                                break;
                		
                            case 5:
                                objects[0].extraX = 0;
                                break;
                		
                            case 4: {
                                objects[0].extraX = 45;
                                collided = true;
                                objects[0].scaleX = (byte)(1);
                                if (level == 4) {
                                    attackTimer2 = -8;
                                    break;
                                }
                                else {attackTimer2 = -7; break;}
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
					// Key 1 leaps left from poses 7, 13 and 14, with cooldown starting at -5.
					// bossActive3 latches it, so neither of the first two branches runs again
					// until that flag is cleared elsewhere.
					if (!bossActive3 && (objects[0].extraX == 7 || objects[0].extraX == 13 || objects[0].extraX == 14)) {
				    	cooldown = -5;	
                        facingLeft2 = true;
                        bossActive3 = true;
                        objects[0].posX = objects[0].posX - 4;
                        objects[0].extraX = 2;
                        objects[0].scaleX = (byte)(0);
                        attackUp = false;
                        attackDown = false;															
                        grounded = false;					
                        direction = (-1);
					}
					else if (!bossActive3 && objects[0].extraX == 105 && direction == (-1)) {
				    	cooldown = -5;	
                        bossActive3 = true;
                        objects[0].extraX = 107;
                        objects[0].scaleX = (byte)(0);
                        grounded = true;					
                        direction = (-1);
					}
                	else if (objects[0].extraX != 2 && objects[0].extraX != 44 && objects[0].extraX != 45 && objects[0].extraX != 107 && objects[0].extraX != 105 && !appleThrown) {
                        objects[0].extraX = 45;
                        collided = true;
                        objects[0].scaleX = (byte)(1);
                        attackTimer2 = -7;
                        direction = (-1);
            		}
                	break;                
				}

				case 51 :
				{ 
					// This mirrors key 1 toward the right, latched by attacking2 instead of
					// bossActive3.
					if (!attacking2 && (objects[0].extraX == 7 || objects[0].extraX == 13 || objects[0].extraX == 14)) {
				    	cooldown = -5;	
                        facingRight = true;
                        attacking2 = true;
                        objects[0].extraX = 2;
                        objects[0].scaleX = (byte)(0);
                        attackUp = false;
                        attackDown = false;															
                        grounded = false;					
                        direction = 1;
					}
					else if (!attacking2 && objects[0].extraX == 105 && direction == 1) {
				    	cooldown = -5;	
                        attacking2 = true;
                        objects[0].extraX = 107;
                        objects[0].scaleX = (byte)(0);
                        grounded = false;					
                        direction = 1;
					}
                	else if (objects[0].extraX != 2 && objects[0].extraX != 44 && objects[0].extraX != 45 && objects[0].extraX != 107 && objects[0].extraX != 105 && !appleThrown) {
                        objects[0].extraX = 45;
                        collided = true;
                        objects[0].scaleX = (byte)(1);
                        attackTimer2 = -7;
                        direction = 1;
            		}
                	break;                
				}

				case 55 :
					break;
            }		
        } catch (Exception e) { String error = "Exception in gameKey" + e.toString(); this.exitGame(false); e.printStackTrace();}
    }
   
}
