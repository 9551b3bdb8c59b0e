import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable{
	
	Sprite[] objects;
	private Enemy[] enemies;
	private EnemySprite[] spriteEnemies;
	private Vector effectList = null;
	private Vector bullets = null;
	protected Vector items = null;
	private int gemCount = 0;
	/**
	 * These images are static, so every GameCanvas shares them.
	 */
	private static Image spriteSheet = null,  enemySprites = null;
	private boolean active = false,  falling = false;
	/**
	 * Slots are indexed by tile character minus 33, so '!' (33) maps to 0 and '~' (126) to 93,
	 * which gives 94 slots. A defeat flag is cleared again as soon as its tile is removed from the
	 * map.
	 */
	public boolean enemyDefeated[] = new boolean[94];
	/**
	 * Indexed by tile character minus 33 for the spriteEnemies tiles. 78 slots cover '!' up to
	 * 'n'.
	 */
	public boolean bossDefeated[] = new boolean[78];
	private boolean blockedLeft = false,  blockedRight = false;
	public boolean bossActive2 = false;
	private boolean attacking = false;
	public boolean collided = false,  dead2 = false,  hurt = false;
	private boolean dirty = false;
	private byte attackTimer2 = 0;
	private byte  cooldown = 0, deathFrame = 0;

	/**
	 * The screen size is static and is used by computeViewport and by the enemy live windows.
	 */
	public static int screenWidth = 0, screenHeight = 0;

	/**
	 * Set by computeViewport and clamped by getViewPort. Rows and columns are drawn from start
	 * inclusive to end exclusive.
	 */
	private int cameraX, cameraY, startCol, startRow, tileScreenX, tileScreenY, endCol, endRow;
	
	private char levelMap[][];
	/**
	 * Level numbering starts at 1, and several branches below behave differently per level.
	 */
	public static byte level = 1;
	private byte tileWidth;
		
	private boolean exitReached = false, standing;
	boolean bossActive3;
	private boolean climbing2;
	boolean attacking2, airborne, attackLocked;
	private boolean fireCooldown = false;
	boolean attackUp = false,  attackDown = false;



	private void checkFloorCollision(int tileX, int tileY, int dataX, int dataY, char T) {
		try {
			 // The sprite's foot point (posY + frameHeight + 3) must lie within 8 px below the
			 // tile top. Its posX + 2 must fall between half a tile left of tileX and 2 px short
			 // of the tile's right edge. With tileWidth 16 and tileX 32 that range is 24 to 46.
			 if ((objects[0].posX + 2) >= (tileX - (tileWidth / 2)) && (objects[0].posX + 2) <= ((tileX + tileWidth) - 2) && (objects[0].posY + objects[0].frameHeight + 3) >= tileY && (objects[0].posY + objects[0].frameHeight + 3) <= (tileY + 8)) {
				
    			switch (T) {
					case '[':	case '{':	case 'u':	case 'i':	case 'g':	case '3':
					case '4':	case '5':	case 'I':	case 'G':	case 'f':	case 'h':
					
					case 'M':   case '1':   case '2':   case '_':

                        exitReached = false;
						// Snaps the sprite's feet onto the tile top.
						objects[0].posY = tileY - objects[0].frameHeight;
                        // On level 2, landing with extraX 7 shifts the sprite 20 px right before
                        // extraX is reset below.
                        if (level == 2 && objects[0].extraX == 7) {
                            objects[0].posX += 20;
                        }
						collided = true;
						attackLocked = false;
						standing = false;				
						climbing2 = false;
						attacking2  = false;
						bossActive3 = false;
						bossActive2 = false;
						attackUp = false;
						attackDown = false;
						falling = false;
						// Only the 'I' tile sets active and restarts deathFrame.
						if (T == 'I') {
							active = true;
							deathFrame = 0;
						}
						attackTimer2 = 0;
						cooldown = 0;
						if (objects[0].extraX != 3 || hurt) {
						}					
						objects[0].extraX = 0;
						objects[0].scaleX = 1;
						// Standing on a rock enemy: the player is carried by it
						if (levelMap[dataY][dataX] == 'f' || T == 'g' || T == 'h' || T == 'i') {
							// While riding a rock enemy the height is fixed at 15 px above the
							// tile top, whatever frameHeight is.
							objects[0].posY = tileY - 15;
                            dirty = true;
                            // The slot is T minus 33, so a 'g' tile (103) selects enemies[70].
                            // Reaching this line when the mapped tile is 'f' but T is not still
                            // indexes by T. An empty slot or an out-of-range index throws, and the
                            // catch below then ends the game.
                            enemies[((int) T) - 33].grabbing = true;
                            dead2 = true;
                        }
                        airborne = false;
                        break;
                    // These tiles reset the same movement state as above. They also clear
                    // attacking and set fireCooldown, but leave exitReached and falling untouched.
                    case 'd':
                    case 'e':
                    case 'k':
                    case 'l':
                        objects[0].posY = tileY - objects[0].frameHeight;
                        collided = true;
                        attackLocked = false;
                        standing = false;
                        climbing2 = false;
                        bossActive3 = false;
                        attacking2 = false;
                        attacking = false;
                        bossActive2 = false;
                        attackUp = false;
                        attackDown = false;
                        attackTimer2 = 0;
                        cooldown = 0;
                        airborne = false;
                        objects[0].extraX = 0;
                        objects[0].scaleX = 1;
                        fireCooldown = true;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            exitGame(true);
        }
    }


    private void checkLandingCollision(int bx, int by, char T) {
        try {
            // These four tiles count as 7 px lower than their grid position, so the sprite settles
            // deeper into them.
            if (T == 'Q' || T == '#' || T == '6' || T == '8') {
                by += 7;
            }

			// The landing window is 12 px deep, deeper than the 8 px in checkFloorCollision. The
			// horizontal test uses posX - 1 against the full tile width.
			if((objects[0].posX+2)>=(bx-(tileWidth/2)) && (objects[0].posX-1)<=(bx+tileWidth) && (objects[0].posY+objects[0].frameHeight)>=by && (objects[0].posY+objects[0].frameHeight)<=(by+12) ){
				switch (T) {
					case 'Q':
					case '#':
					case '6':
					case '8':
					case '7':
					case '9':
					
					case 'O':
					
					case '$':
                        // Landing on one of these tiles sets exitReached. A floor tile in
                        // checkFloorCollision clears it again.
                        exitReached = true;
                        objects[0].posY = by - objects[0].frameHeight;
                        collided = true;
                        attackLocked = false;
                        standing = false;
                        climbing2 = false;
                        bossActive3 = false;
                        attacking2 = false;
				        bossActive2 = false;
                        attacking = false;
                        attackUp = false;
                        attackDown = false;
                        falling = false;
                        attackTimer2 = 0;
                        cooldown = 0;
				        // extraX is kept when it is 100, 101, 15, 16 or 1, or while hurt. Any
				        // other value is reset to 0 on landing.
				        if (objects[0].extraX != 101 && objects[0].extraX != 100 && objects[0].extraX != 15
				                && objects[0].extraX != 16 && !hurt && objects[0].extraX != 1) {
                            objects[0].extraX = 0;
                        }
                        airborne = false;
                        blockedLeft = false;
                        blockedRight = false;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            exitGame(true);
        }
    }

  

    /**
     * The margin is 1 tile when myOffset is set, 5 on level 7 and 3 otherwise. The clamps must run
     * after computeViewport so that the loops in drawLevelTiles stay inside levelMap. The method
     * always returns 1.
     */
    private int getViewPort(int RowCount, int TileCount, int tileWidth, int tileHeight, boolean myOffset) {
        try {
            if (myOffset) {
                computeViewport(1, tileWidth, tileHeight);
            }
            else if (level == 7) {
                computeViewport(5, tileWidth, tileHeight);
            } else {
                computeViewport(3, tileWidth, tileHeight);
            }
            if (endCol > TileCount) {
                endCol = TileCount;
            }
            if (endRow > RowCount) {
                endRow = RowCount;
            }
            if (startCol < 0) {
                startCol = 0;
            }
            if (startRow < 0) {
                startRow = 0;
            }
        } catch (Exception e) {
            exitGame(true);
        }
        return 1;
    }

    /**
     * Worked example with cameraX 100, tileWidth 16, offs 3 and screenWidth 240: startCol = 6 - 3
     * - 4 = -1, which the caller clamps to 0, and endCol = 340 / 16 + 3 = 24. The start side gets
     * 4 extra tiles that the end side does not. Java int division truncates toward zero.
     */
    private void computeViewport(int offs, int tileWidth, int tileHeight) {
        startCol = (cameraX / tileWidth) - offs;
        startCol -= 4;
        startRow = (cameraY / tileHeight) - offs;
        startRow -= 4;
        endCol = ((Math.abs(cameraX) + screenWidth) / tileWidth) + offs;
        endRow = ((Math.abs(cameraY) + screenHeight) / tileHeight) + offs;
    }
    
    
	// Enemy tiles map to their slot by the tile character's offset from '!'
	private void drawLevelTiles(Graphics g, int tileWidth, int tileHeight) {
        // Walks the clamped viewport, converts each grid cell to screen coordinates and either
        // draws the tile or spawns, refreshes or retires the enemy it holds.
        try {
            for (int i = startRow; i < endRow; i++) {
                for (int j = startCol; j < endCol; j++) {
                    tileScreenX = (j * tileWidth) - cameraX;
                    tileScreenY = (i * tileHeight) - cameraY;

                    // Each tile has its own try, so one failing tile is printed and skipped while
                    // the rest of the frame still draws. Only errors outside this block end the
                    // game.
                    try {
                        switch (levelMap[i][j]) {
                            case '0':
                            case '-':
                            case '/':
                            case '1': {
                            	// '0' (48) maps to slot 15 and '1' (49) to slot 16.
                            	int code=levelMap[i][j]-33;
                                // A defeated enemy frees its slot and clears its flag, and the
                                // tile becomes '.', so it never spawns again. The flag is reset so
                                // the slot can be reused by another tile with the same character.
                                if(enemyDefeated[code]) {
                                	enemies[code] = null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY - 2;
                                char tile = levelMap[i][j];
                                try {
                                    // An inactive enemy is replaced by a new object rather than
                                    // reused. The respawn below then runs only if the new object
                                    // also reports itself inactive.
                                    if (enemies[code] == null || enemies[code].inactive) {
                                        enemies[code] = new Enemy(spawnX, spawnY, 50, 74, -1, false, screenWidth, screenHeight, tile, (byte) 101, this);
                                    }
                                    // An enemy stays live only while posX is between -80 and
                                    // screenWidth + 50. Outside that window it is marked inactive,
                                    // so the next pass through this tile rebuilds it.
                                    if (enemies[code].posX < screenWidth + 50 && enemies[code].posX > -80) {
                                        if (enemies[code].inactive) {
                                            enemies[code].respawn(spawnX, spawnY);
                                            enemies[code].inactive = false;
                                        }
                                    } else {
                                        enemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    // The error is only logged, and drawing continues with the
                                    // next tile.
                                    System.out.println("Error in handlingEnemyRotatedSword : " + e.toString());
                                }
                                break;
                            } 
                            case '(': case ')': case '*': case '+': { 
                                int code=levelMap[i][j]-33;
                            	if (enemyDefeated[code]) {
                            		enemies[code] = null;
                            		enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY - 15;
                                char tile = levelMap[i][j];
                                try {
                                    if (enemies[code] == null || enemies[code].inactive) {
                                        enemies[code] = new Enemy(spawnX, spawnY, 52, 82, -1, false, screenWidth, screenHeight, tile, (byte) 100, this);
                                    }
                                    if (enemies[code].posX < screenWidth + 50 && enemies[code].posX > -80) {
                                        if (enemies[code].inactive) {
                                            enemies[code].respawn(spawnX, spawnY);
                                            enemies[code].inactive = false;
                                        }
                                    } else {
                                        enemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemyJugglingKnife: " + e.toString());
                                }
                                break;
                            }
                            case ':': {
                            	int code=levelMap[i][j]-33;
                                if(enemyDefeated[code]) {
                                	enemies[code] = null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                else{
                                    // ':' maps to slot 25 and only spawns a fireball on level 4.
                                    // On other levels it draws nothing.
                                    switch(level) {
                                    case 4:
                                        handleFireBall(tileScreenX,tileScreenY+4);
                                    break;
                                    }    
                                }
                                break;
                            }    
                            case '[':
                            case ']':
                            case '^':
                            case '?': {
                            	int code=levelMap[i][j]-33;
                                if(enemyDefeated[code]) {
                                	enemies[code]= null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY;
                                char tile = levelMap[i][j];
                                try {
                                    if (enemies[code] == null || enemies[code].inactive) {
                                        enemies[code] = new Enemy(spawnX, spawnY, 43, 62, -1, false, screenWidth, screenHeight, tile, (byte) 103, this);
                                    }
                                    if (enemies[code].posX < screenWidth + 50 && enemies[code].posX > -80) {
                                        if (enemies[code].inactive) {
                                            enemies[code].respawn(spawnX, spawnY);
                                            enemies[code].inactive = false;
                                        }
                                    } else {
                                        enemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemyThrowKnife: " + e.toString());
                                }
                                break;
                            }
                            
                            // These tiles use spriteEnemies and bossDefeated instead of enemies
                            // and enemyDefeated. 'A' maps to slot 32 and 'O' to 46. The right edge
                            // of the live window is 60 px instead of 50.
                            case 'B':
                            case 'A':
                            case 'F':
                            case 'O': {
                            	int code=levelMap[i][j]-33;
                                if(bossDefeated[code]) {
                                	spriteEnemies[code] = null;
                                	bossDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY + 3;
                                char tile = levelMap[i][j];
                                try {
                                    if (spriteEnemies[code] == null || spriteEnemies[code].inactive) {
                                        spriteEnemies[code] = new EnemySprite(spawnX, spawnY, 36, 46, -1, false, screenWidth, screenHeight, tile, (byte) 117, this);
                                    }
                                    if (spriteEnemies[code].posX < screenWidth + 60 && spriteEnemies[code].posX > -80) {
                                        if (spriteEnemies[code].inactive) {
                                            spriteEnemies[code].respawn(spawnX, spawnY);
                                            spriteEnemies[code].inactive = false;
                                        }
                                    } else {
                                        spriteEnemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemyParrot: " + e.toString());
                                    e.printStackTrace();
                                }
                                break;
                            } 
                            case 'D':
                            case 'E':
                            case 'K':
                            case 'I':  
                            {
                            	int code=levelMap[i][j]-33;
                                if(enemyDefeated[code]){
                                	enemies[code] = null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX + 2;
                                int spawnY = tileScreenY;
                                char tile = levelMap[i][j];
                                try {
                                    if (enemies[code] == null || enemies[code].inactive) {
                                        enemies[code] = new Enemy(spawnX, spawnY, 48, 55, -1, false, screenWidth, screenHeight, tile, (byte) 107, this);
                                    }
                                    // This group stays live up to 80 px past the right edge, and
                                    // it spawns 2 px right of the tile.
                                    if (enemies[code].posX < screenWidth + 80 && enemies[code].posX > -80) {
                                        if (enemies[code].inactive) {
                                            enemies[code].respawn(spawnX, spawnY);
                                            enemies[code].inactive = false;
                                        }
                                    } else {
                                        enemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemyHitPendulum: " + e.toString());
                                }
                            break;    
                            }
                                
                            case 'r':
                            case 's':   
                            case 't': 
                            case 'u':
                            {
                            	int code=levelMap[i][j]-33;
                                if(enemyDefeated[code]){
                                	enemies[code] = null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY + 3;
                                char tile = levelMap[i][j];
                                try {
                                    if (enemies[code] == null || enemies[code].inactive) {
                                        enemies[code] = new Enemy(spawnX, spawnY, 48, 55, -1, false, screenWidth, screenHeight, tile, (byte) 113, this);
                                    }
                                    if (enemies[code].posX < screenWidth + 50 && enemies[code].posX > -80) {
                                        if (enemies[code].inactive) {
                                            enemies[code].respawn(spawnX, spawnY);
                                            enemies[code].inactive = false;
                                        }
                                    } else {
                                        enemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemyGhost: " + e.toString());
                                }
                                break;
                            } 
                                
                            // 'c' and 'b' hand spawning to handleEnemyPot, 14 px below the tile's
                            // screen position, and pass the tile character through.
                            case 'c':{
                                if(enemyDefeated[levelMap[i][j]-33]){
                                	enemies[levelMap[i][j]-33] = null;
                                	enemyDefeated[levelMap[i][j]-33] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                else{
                                     handleEnemyPot(tileScreenX,tileScreenY+14,levelMap[i][j]);
                                }
                                break;    
                            }
                                
                            case 'b': {
                            	int code=levelMap[i][j]-33;
                                if(enemyDefeated[code]){
                                	enemies[code] = null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                else{
                                     handleEnemyPot(tileScreenX,tileScreenY+14,levelMap[i][j]); 
                                }    
                            	break;
                            }
                                
                            case 'f':
                            case 'g':
                            case 'h':
                            case 'i':   {
                                int code=levelMap[i][j]-33;
                            	if(enemyDefeated[code]){
                            		enemies[code] = null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY + 3;
                                char tile = levelMap[i][j];
                                try {
                                    if (enemies[code] == null || enemies[code].inactive) {
                                        enemies[code] = new Enemy(spawnX, spawnY, 65, 16, -1, false, screenWidth, screenHeight, tile, (byte) 116, this);
                                    }
                                    if (enemies[code].posX < screenWidth + 50 && enemies[code].posX > -80) {
                                        if (enemies[code].inactive) {
                                            enemies[code].respawn(spawnX, spawnY);
                                            enemies[code].inactive = false;
                                        }
                                    } else {
                                        enemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemyRock: " + e.toString());
                                }
                                break;
                            } 
                            // 'P' (80) maps to spriteEnemies[47], and the tile character is passed
                            // as a literal.
                            case 'P':{
								int code=levelMap[i][j]-33;
                                if(bossDefeated[code]) {
                                	spriteEnemies[code] = null;
                                	bossDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY + 3;
                                try {
                                    if (spriteEnemies[code] == null || spriteEnemies[code].inactive) {
                                        spriteEnemies[code] = new EnemySprite(spawnX, spawnY, 64, 22, -1, false, screenWidth, screenHeight, 'P', (byte) 121, this);
                                    }
                                    if (spriteEnemies[code].posX < screenWidth + 50 && spriteEnemies[code].posX > -80) {
                                        if (spriteEnemies[code].inactive) {
                                            spriteEnemies[code].respawn(spawnX, spawnY);
                                            spriteEnemies[code].inactive = false;
                                        }
                                    } else {
                                        spriteEnemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemyJaffer: " + e.toString());
                                }
                                break;
                            }
                            case 'S':case 'T':case 'U':case 'V': {
                                int code=levelMap[i][j]-33;
                                if(enemyDefeated[code]){
                                	enemies[code] = null;
                                	enemyDefeated[code] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                int spawnX = tileScreenX;
                                int spawnY = tileScreenY + 3;
                                char tile = levelMap[i][j];
                                try {
                                    if (enemies[code] == null || enemies[code].inactive) {
                                        enemies[code] = new Enemy(spawnX, spawnY, 48, 55, -1, false, screenWidth, screenHeight, tile, (byte) 109, this);
                                    }
                                    if (enemies[code].posX < screenWidth + 50 && enemies[code].posX > -80) {
                                        if (enemies[code].inactive) {
                                            enemies[code].respawn(spawnX, spawnY);
                                            enemies[code].inactive = false;
                                        }
                                    } else {
                                        enemies[code].inactive = true;
                                    }
                                } catch (Exception e) {
                                    System.out.println("Error  handlingEnemybats: " + e.toString());
                                }
                                break;
                            }
                                
                            // '#', '&' and 'v' all draw the same 12x18 region from enemySprites at
                            // (100, 0), shifted 1 px left and 2 px up.
                            case 'v':{
                                drawImageRegion(g, tileScreenX - 1, tileScreenY - 2, enemySprites, 100, 0, 12, 18);
                                break;
                            }
                            case '#':{
                                drawImageRegion(g, tileScreenX - 1, tileScreenY - 2, enemySprites, 100, 0, 12, 18);
                                break;
                            }
                            
                            case '&':{
                                drawImageRegion(g, tileScreenX - 1, tileScreenY - 2, enemySprites, 100, 0, 12, 18);
                                break;
                            }
                                

                            case '$':

                                // '$' is 36, so the fixed slot 3 equals its offset from '!'. A
                                // fireball is spawned only on level 5.
                                if(enemyDefeated[3]){
                                	enemies[3] = null;
                                	enemyDefeated[3] = false;
                                    levelMap[i][j]='.';
                                    break;
                                }
                                else{
                                    switch(level) {
                                    case 5:
                                        handleFireBall(tileScreenX,tileScreenY+4);
                                    break;
                                    }    
                                }
                                break;
                            // How tall 'M' is drawn depends on the level, and levels without a
                            // case draw nothing.
                            case 'M':
                                switch (level) {
                                    case 2: {
                                        drawImageRegion(g, tileScreenX, tileScreenY - 3, null, 18, 82, 28, 8);
                                        break;
                                    }
                                    case 3: {
                                        drawImageRegion(g, tileScreenX, tileScreenY - 13, spriteSheet, 0, 25, 61, 15);
                                        break;
                                    }
                                    case 5: {
                                        // Level 5 stacks two copies of the same 28x8 region 4 px
                                        // apart.
                                        drawImageRegion(g, tileScreenX, tileScreenY - 5 - 4, spriteSheet, 76, 126, 28, 8);
                                        drawImageRegion(g, tileScreenX, tileScreenY - 5, spriteSheet, 76, 126, 28, 8);
                                        break;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            exitGame(true);
        }
    }
    
}
