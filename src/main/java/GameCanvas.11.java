import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends Canvas implements Runnable {
	
	private Aladdin midlet=null;
	Sprite objects[];
	private Enemy enemies[];
	private EnemySprite items[];
	private Vector effectList=null;
	protected Vector items2=null;
	private Vector coins3=null;
	private static RecordStore recordStore=null;
	public  boolean fullScan=false;	
	private int gemCount = 0;
	private int timer=0;
	boolean actionPending=false;
	private static Image aladdinImage=null;
	private static Image bgImage=null;	
	private static Image effectImage=null;	
	private static Image appleImage=null;
	private boolean autoFire=false;
	private boolean blockedLeft = false;	
	private boolean blockedRight = false;
	public boolean bossActive2=false;
	private boolean attacking=false;
	public boolean collided=false;
	public boolean dead2=false;
	public boolean forceMove=false;
	private boolean bossActive=false;
	public int direction = 1;
	private int worldWidth;
	private int worldHeight;
	private byte attackTimer2=0;
	private int levelRows;
	private int cols;
	public static int screenWidth=0;
	public static int screenHeight=0;
    private int cameraX;
    private int cameraY;
    private int frameCount = 0;
    private int checkPointIndex=0; 
    private char[][] levelMap;
    public static byte gameState = 0;
    public static byte level=1;
    private byte tileWidth;
    private byte tileHeight;
    private Random random = new Random();
    int energy2=110;
    int lives=10;
    private int coins=0;
    boolean airborne;
    boolean checkPointReached;
	private int energy;
	private char[] fontChars;
	private byte[] charWidths;
	private int[] charOffsets;
	private Image fontImage = null;
	private int hudX=0;
	private int hudY=0;
	private int lineIndex;
	private int groundOffset;
	
	private static int maxLineCount;
	
    private void loadFontData(String str) {
		try {
			InputStream is = str.getClass().getResourceAsStream(str);
			DataInputStream dis = new DataInputStream(is);
			int numChars = dis.readInt();

			// Step 1: Read the list of characters
			fontChars = new char[numChars];
			charWidths = new byte[numChars];
			charOffsets = new int[numChars];

			for (int i = 0; i < numChars; i++) {
				fontChars[i] = dis.readChar(); // Read the character
				charWidths[i] = dis.readByte(); // Read character width
			}

			// Step 2: Skip the embedded image data
			int imageSize = dis.readInt();
			byte[] imageData = new byte[imageSize];
			dis.readFully(imageData);
			try {
				if (fontImage == null) {
					fontImage = Image.createImage("/f.png");
				}

			} catch (Exception e) {
				System.out.println("Err in loading the FONT image" + e);
			}
			if(fontImage != null){
				// The font image height serves as the glyph height in drawText.
				energy= fontImage.getHeight();
				
				// Glyphs sit side by side in the font image, so each offset is the sum of the
				// widths before it: widths 5, 3, 6 give offsets 0, 5, 8.
				int currentX = 0;
				for (int i = 0; i < numChars; i++) {
					charOffsets[i] = currentX;
					currentX += charWidths[i];
				}
			}
			if (is != null)
				is.close();
		} catch (Exception e) {
			System.out.println("Err in initialisation of binary file "
					+ e.toString());
		}

	}
	
	private void drawText(String text, Graphics g, int x, int y) {	
		try {
			int len = text.length();

			int[] characterIndices = new int[len];
			for (int i = 0; i < len; i++) {
				characterIndices[i] = charIndex(text.charAt(i));
			}
			int currentX = 0;	
			for (int i = 0; i < characterIndices.length; i++) {	
				int index = characterIndices[i];		
				// Characters missing from the font are skipped and take no width, matching
				// getStringWidth.
				if (index != -1) {
					int xOffset = x + currentX;
					int yOffset = y;
					int sourceX = charOffsets[index];
					int sourceY = 0;
					int sourceW = charWidths[index];
					int sourceH = energy;
					drawImageRegion(g, xOffset, yOffset, fontImage, sourceX, sourceY, sourceW, sourceH);
					currentX += charWidths[index];
				}
			}
		} catch (Exception e) {
			System.out.println("Err in get_Char_Image " + e.toString());
		}
	}
	private int getStringWidth(String text) {
		int width = 0;

		try {
			int len = text.length();
			for (int i = 0; i < len; i++) {
				char c = text.charAt(i);
				int charIndex = charIndex(c);
				if (charIndex != -1) {
					width += charWidths[charIndex];
				}
			}
		} catch (Exception e) {
			System.out.println("Err in getStringWidth " + e.toString());
		}

		return width;
	}
	/**
	 * Linear search returning the first match, or -1 when the character is not in the font.
	 */
	private int charIndex(char c) {
		int i = 0;
		boolean flag = false;

		while (flag == false && i < fontChars.length) {
			if (fontChars[i] == c) {
				flag = true;
			} else {
				i++;
			}
		}

		if (flag == false) {
			i = -1;
		}

		return i;
	}
	
	/** Breaks the text into lines of at most 21 characters; '~' forces a line break. */
private boolean drawWrappedText(String text,Graphics g, int check, int x, int y) {
		char[] fullText = text.toCharArray();
		int k = 0;
		int lastSpaceIndex = 0;
		int positionAfterSpace = 0;
		int index = 0;
		boolean flag = false; 
		boolean spaceFound = true;
		boolean toggle=false;
		int startpos=0;
		lineIndex = 0;
		int y1=y;
		
 char[] finalText = new char[21];
		 char[] checkarr = new char[21];
	        try {
	        while (true) {
				k = 0;
	            while (k < 21) {
	                if (startpos > fullText.length - 1) {
	                    index = k;
	                    flag = true;
	                    break;
	                } else if (fullText[startpos] == '~') {
	                    index = k;
	                    toggle=true;
	                    break;
	                }
	                else {
	                    checkarr[k] = fullText[startpos];
	                    if (checkarr[k] == ' ') {
	                        lastSpaceIndex = k;
	                        positionAfterSpace = startpos;
	                        spaceFound = true;
	                    }
	                    k++;
	                    startpos++;
	                }
	            }

	            if (toggle) {
	                for (int m = 0; m < index; m++) {
	                    finalText[m] = checkarr[m];
	                }
	                startpos++;
	                toggle = false;
	            } else if (flag) {
	                for (int m = 0; m < index; m++) {
	                    finalText[m] = checkarr[m];
	                }
	            } else {
	                if (spaceFound) {
	                    for (int m = 0; m < lastSpaceIndex; m++) {
	                    	finalText[m] = checkarr[m];
	                    }
	                    startpos = positionAfterSpace + 1;
	                } else {
	                    // No space fitted in 21 characters, so 20 are kept plus a hyphen. Stepping
	                    // startpos back makes the 21st character open the next line.
	                    for (int m = 0; m < 20; m++) {
	                    	finalText[m] = checkarr[m];
	                    }
	                    finalText[20] = '-';
	                    startpos--;
	                }
	            }

	            String lineText = new String(finalText);

	            for (int i = 0; i < finalText.length; i++) {
	                // Blanked so a shorter next line carries no leftover characters; trim() drops
	                // the padding and the unused '\0' slots of the first line.
	                finalText[i] = ' ';
	            }
				lineIndex++;
				String text3 = lineText.trim();
				if(lineIndex > maxLineCount){
					maxLineCount =lineIndex;
				}
				switch (check) {
					case 0:// centered horizontally
						// Only lines 1 to hudY - 1 are drawn, 12 pixels apart; setNewGame sets
						// hudY to 10, allowing nine lines.
						if ((lineIndex > 0) && (lineIndex < hudY)) {
							drawText(text3,g, (screenWidth - getStringWidth(text3))/2, y1);
							y1 += 12;
						}
						break;
					case 1:// aligned to x
						if ((lineIndex > 0) && (lineIndex < hudY)) {
							drawText(text3,g, x, y1);
							y1 += 12;
						}
						break;
					// Every line is drawn at the same y.
					case 2:
						drawText(text3,g, x, y1);
						break;
				}
	            if (flag) {
	                return false;
	            }
	            // Cleared so the next line is split at a space only if that line holds one.
	            spaceFound = false;
	        }
	        
	        } catch (Exception e1) {
	            System.out.println("exception in textBreak " + e1.toString());
	        }
		return false;
	}
	


	private  void setNewGame() {
		try {
			hudX = 0;
			hudY = 10;
			lineIndex=0;
			maxLineCount=0;
		} catch (Exception e) {
			midlet.alertError("setNewGAme " + e.toString());
		}
	}

	
	private void changeStateToGameOver() {
		try {
			unloadImages2();
			gameState = 12;
			objects[0].extraX = 0;
			objects[0].scaleX = 1;
		} catch (Exception e) {
			System.out.println("err in changeStateToGameOver>>" + e);
		}
	}
	
	  private void repositionHero() {
			try {

				resetAllVariables();
				objects = new Sprite[2];
				enemies = new Enemy[94];
				items = new EnemySprite[78];
				objects[0] = new Hero(40, 60, 12, 27, 1, false, screenWidth, screenHeight,
						this);
				objects[0].setVelocity(0, 0);
				direction = 1;
				objects[0].extraX = 0;
				objects[0].scaleX = 1;
				checkPointIndex=0;
				frameCount=0;
				bossActive=false;
				attackTimer2=0;
				checkPointReached=false;
		   		dead2=false;
		   		forceMove=false;
		   		bossActive2=false;
		   		attacking = false;
		   		airborne=false;
		   		autoFire=false;
		   		lives=10;
		   		coins=0;
		   		gemCount=0;
				int cpRow=0;
				int cpCol=0;
				// Remember the checkpoint and marker tiles before the level data is reloaded
				char [][] tempLevelMap = new char[levelRows][cols];
				// Checkpoint and marker tiles are copied out first because the level reload below
				// replaces levelMap; cells not copied stay '\0' in tempLevelMap. The second pass
				// indexes tempLevelMap with the reloaded bounds, so the reloaded level must not be
				// larger.
				for (int i = 0; i < levelRows - 1; i++) {
					for (int j = 0; j < cols - 1; j++) {
						if(levelMap[i][j]=='&' ||levelMap[i][j]=='v'||levelMap[i][j]=='"'){
							tempLevelMap[i][j]=levelMap[i][j];
						}
					}
				}
				objects[0].setPosition(40,
						screenHeight - groundOffset - 27 - 5);
	
				// The level name is built from the static level number, so it must be set before
				// this call.
				readLevelData("Level " + level, "/levelData.udi");
				readObjectData("Level " + level, "/objectData.udi");
				setLevelSize((byte) 14, (byte) 14, cols, levelRows);         
				cameraX=0;
				cameraY=0;
		    	scrollCamera(0, 0);
		    	for (int i = 0; i < levelRows - 1; i++) {
		    		for (int j = 0; j < cols - 1; j++) {
		    			if(tempLevelMap[i][j]=='&' ||tempLevelMap[i][j]=='v'){
		    				levelMap[i][j]=tempLevelMap[i][j];
		    				if(tempLevelMap[i][j]=='&'){
			    				 cpRow=i;
			    				 cpCol=j;
		    				}
		    			}
		    			// A '"' tile in the reloaded data becomes '.' unless the same cell held
		    			// '"' before the reload, so '"' tiles gone from the old map stay gone.
		    			if(levelMap[i][j]=='"' && tempLevelMap[i][j]=='\0'){
		    				levelMap[i][j]='.';
		    			}
		    		}
		    	}
		    	worldWidth = cols * tileWidth;
		    	worldHeight = levelRows * tileHeight;
		    	// Row 0, column 0 doubles as "no checkpoint", so a checkpoint on that tile
		    	// restarts from the spawn tile. If several '&' tiles exist, the last one in scan
		    	// order wins.
		    	if(cpRow==0 && cpCol==0){
		    		// No checkpoint reached: start from the hero's spawn tile
		    		for (int i = 0; i < levelRows - 1; i++) {
			    		for (int j = 0; j < cols - 1; j++) {
			    			if (levelMap[i][j] == 'H') {
			    				int heroObjPositionX = j * tileWidth - cameraX;
			    				int heroObjPositionY = i * tileHeight - cameraY;
			    				objects[0].posX = 28;
			    				objects[0].posY = screenHeight - groundOffset - 27 - 20;
			    				scrollCamera((heroObjPositionX - objects[0].posX),
			    						(heroObjPositionY - objects[0].posY) - 4);
			    			}
			    		}
		    		}
		    	}else {
		    		// The camera is scrolled so the tile lands at screen x 28; the hero is placed
		    		// one row above the checkpoint. With 14-pixel tiles and cameraX 0, column 10
		    		// gives 140, so the camera scrolls 112.
		    		int heroPosX = cpCol * tileWidth - cameraX;
					int heroPosY = ((cpRow-1) * tileHeight )- cameraY;
					objects[0].posX = 28;
					objects[0].posY = screenHeight - groundOffset - 27 - 20;
					levelMap[cpRow][cpCol] = '&';
					scrollCamera((heroPosX - objects[0].posX),
							(heroPosY - objects[0].posY) - 4);
		    	}
	    
	    	blockedLeft = false;
			blockedRight = false;
			collided=false;
	    	setLevelSize((byte) 14, (byte) 14, cols, levelRows); 
	    	// Game state 4 is entered only after the map and camera are rebuilt.
	    	gameState = 4;
	    	System.gc();
			energy2 =110;
			} catch (Exception e) {
				System.out.println("err in repositionHero " + e);
				e.printStackTrace();
			}
		}
	  private void removePreviousCheckPoint() {
			try {
				for (int i = 0; i < levelRows - 1; i++) {
					for (int j = 0; j < cols - 1; j++) {
						if (levelMap[i][j] == '&') {
							// Older checkpoints become 'v', leaving at most one '&' for
							// repositionHero to restart from.
							levelMap[i][j] = 'v';
						}
					}
				}
			} catch (Exception e) {
				System.out.println("err in removePreviousCheckPoint>>" + e);
			}
		}
	
	  protected final int randomInt(int min, int max) {
	        // The unsigned shift makes the value non-negative; the result lies in min to max
	        // inclusive, so randomInt(3, 5) yields 3, 4 or 5. max must not be below min.
	        return min + Math.abs(random.nextInt() >>> 1) % (max - min + 1);
	    }
}
