/*
 * Animates a character sprite that is drawn from several sprite sheets in a static image array.
 * loadImages fills that array; the constructor passes the array reference to Sprite, so loadImages
 * must run before construction for Sprite to receive the loaded sheets. On each frame, draw2
 * branches on heroPose and on game.direction, then draws a sub-region chosen by the tick counter
 * scaleX. A branch may also change heroPose, set flags on the GameCanvas or add a Hero2 to
 * game.sprites. draw2 then advances scaleX (and sometimes scaleY) according to the rope flags and
 * calls update, which runs Sprite.update and clears the velocity.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the hero from several sprite sheets. heroPose picks the animation state, and scaleX counts
 * ticks within it. Each state maps ranges of scaleX to frames and usually uses its default branch
 * to reset scaleX to 1 and choose the next state.
 */
public final class Hero 
extends Sprite
{
    /**
     * Shared by every instance and indexed by sheet slot. Slots 0, 3, 5, 8–15 and 17 are the ones
     * loaded and read. The rest stay null.
     */
    private static Image[] images;
	/**
	 * The canvas whose public flags (direction, onVerticalRope, fireHeld, inAir, hurt and others)
	 * draw2 reads and writes on each frame. It also supplies the sprite list that receives the
	 * Hero2 objects spawned here.
	 */
	private GameCanvas game;
	/**
	 * Counts completed idle cycles. It rises by one each time the idle animation wraps and is set
	 * back to 0 whenever state 2 or state 44 is drawn.
	 */
	private int cycleCount = 0;
	
	/**
	 * Only _speedX, _speedY and game reach the new object. Position, size, boundary and visibility
	 * are fixed constants in the super call rather than the matching parameters.
	 */
	public Hero(int _x, int _y, int _width, int _height, int _boundryWidth, boolean _visible, int _speedX, int _speedY, GameCanvas game) 
	{
		// super receives whatever images refers to at this moment. loadImages assigns a fresh
		// array, so a Hero built before loadImages gets a null reference here, even though draw2
		// still reads the static field directly.
		super(images, 40, 60, 12, 27, 1, false, 0, 0, _speedX, _speedY);
		this.game = game;
		// Starts in the idle state (case 0), which needs no other flag to draw.
		this.heroPose = 0;
	}
	
	/**
	 * Loads each sheet into a fixed slot that draw2 addresses by number. If any createImage call
	 * fails, the loads after it are skipped. Slots filled before the failure keep their images,
	 * and the error is only printed.
	 */
	public static void loadImages() {
		try
		{
			// A new array on every call, so calling this again discards earlier images instead of
			// reusing them.
			images = new Image[20];
			images[0] = Image.createImage("/hero_walk_LR_stand_black.png");
			images[3] = Image.createImage("/herodie.png");
			images[5] = Image.createImage("/sword.png");
			images[8] = Image.createImage("/stand animation.png");
			images[9] = Image.createImage("/jump.png");
			images[10] = Image.createImage("/apple animation.png");
			images[11] = Image.createImage("/Vropeanimation.png");
			images[12] = Image.createImage("/Hropeanimation.png");
			images[13] = Image.createImage("/HorizontalRopeSword.png");
			images[14] = Image.createImage("/HorizontalRopeApple.png");
			images[15] = Image.createImage("/Hero_crouchSword.png");
			images[17] = Image.createImage("/long jump.png");
		}
		catch(Exception e)
		{
			// Any missing resource lands here. draw2 will later hit a null slot, and its catch
			// block ends the game.
			System.out.println("Error in Hero Image Creation :"+e.toString());
		}	
	}
	
	/**
	 * Releases the sheet references so that their memory can be reclaimed. If images was never
	 * loaded, the resulting exception is caught and printed.
	 */
	public static void unloadImages() {
		try {
			// Clears slots 0 through 17, which covers every loaded slot (the highest is 17).
			for(int i = 0; i < 18; ++i)
				images[i] = null;
			// Only a hint to the VM to collect the now-unreferenced images.
			System.gc();
		} catch (Exception ex) {
			System.out.println("Error in Hero unloadLoadImage : "+ex);
		}
	}
	
	/**
	 * Draws one frame for the current state and may change heroPose, scaleX and several game flags.
	 * It then advances the counters and moves the sprite.
	 */
	public final void draw2(Graphics g) {
		try
		{ 
			// A heroPose with no case here, such as 9 (which states 11 and 12 switch to), draws
			// nothing. For such a value only the counter steps and update below run. In drawRegion
			// calls, transform 0 draws the region as is and transform 2 mirrors it horizontally,
			// which is how left-facing frames are made.
			switch (heroPose)
			{
				// Draws a fixed region of the horizontal-rope sheet only when facing direction 1.
				// Facing the other way, this state draws nothing, and it never changes scaleX or
				// heroPose.
				case 104:
						if(game.direction == 1)
							drawClipped(g, posX, posY, images[12], 0, 0, 18, 48);
						break;
				// Draws two layers: a strip from slot 5 of Hero2's image array, picked by
				// flipFlag, and a crouch frame from slot 15 on top of it.
				case 103:
						// flipFlag selects an 11-pixel-high row, so values 0, 1 and 2 give source
						// y of 0, 11 and 22. It is wrapped below before the next draw reads it.
						drawClipped(g, posX-50, posY+frameHeight, Hero2.images[5], 0, 11 * flipFlag, Hero2.images[5].getWidth(), 11);
						// Worked sequence starting from scaleX 1: draws at 1 and 2 leave the flag
						// alone, and at 3 scaleX resets to 1 and flipFlag advances. The
						// end-of-draw increment then makes scaleX 2, so after the first change the
						// row switches every second draw.
						if(scaleX>2)
						{
							scaleX = 1;
							flipFlag++;
						}
						if(flipFlag>2)
							flipFlag=0;
						// Drawn after the strip so that the crouch frame overlaps it. It does not
						// depend on direction.
						drawClipped(g, posX-35, posY+15, images[15], 26, 1, 24, 18);
					break;
				case 102:
				// Idle. It clears onVerticalRope first, so the end-of-draw logic always advances
				// scaleX in this state.
				case 0:
						game.onVerticalRope = false;
						if(game.direction == 1)
						{
							// Worked timing: scaleX 1–34 shows frame A (34 draws) and 35–69 shows
							// frame B (35 draws). At 70 frame A is drawn again and scaleX becomes
							// 0, which the end increment turns into 1. One idle cycle is therefore
							// 70 draws.
							if(scaleX < 35)
								g.drawRegion(images[8],  0, 1, 24, 32, 0,  posX, posY-4, 0);
							else if(scaleX < 70)
								g.drawRegion(images[8],  24, 0, 22, 33, 0, posX-2, posY-5, 0);
							else
							{
								g.drawRegion(images[8],  0, 1, 24, 32, 0, posX, posY-4, 0);
								// Whenever this else branch runs, scaleX is already at least 70,
								// so it always resets here and counts one cycle.
								if (scaleX >= 70) {
									scaleX = 0;
									++cycleCount;	
								}
							}
						}
						else
						{
							// Left-facing frames are the same regions mirrored, with x offsets
							// (−5, −1) that keep the mirrored body aligned with posX.
							if(scaleX < 35)
								g.drawRegion(images[8],  0, 1, 24, 32, 2,  posX-5, posY-4, 0);
							else if(scaleX < 70)
								g.drawRegion(images[8],  24, 0, 22, 33, 2, posX-1, posY-5, 0);
							else
							{
								g.drawRegion(images[8],  0, 1, 24, 32, 2, posX-5, posY-4, 0);
								if (scaleX >= 70) {
									scaleX = 0;
									++cycleCount;	
								}
							}
						}
					break;
				// Walk step. Facing direction 1, scaleX 1–2 shows the standing frame and 3–4 the
				// stride frame. At 5 (or any value outside 1–4, including one carried over from
				// another state) the standing frame is drawn and the state drops back to idle. The
				// end increment then leaves idle starting at scaleX 2.
				case 1:
						if(game.direction == 1)
						{
							switch(scaleX)
					  		{
					  			case 1:
					  			case 2:  g.drawRegion(images[0],  0, 3, 20, 27, 0, posX, posY+1, 0);
					  						break;
					  			case 3:
					  			case 4:  g.drawRegion(images[0], 20, 4, 17, 26, 0, posX-1, posY + 2, 0);
	   										break;
					  			// After one step of four ticks, walking returns to idle (heroPose
					  			// 0).
					  			default: g.drawRegion(images[0],  0, 3, 20, 27, 0, posX, posY+1, 0);
										  	scaleX = 1;
										  	heroPose = 0;
										 	break;
					  		}
						}
						else
						{
							switch(scaleX)
					  		{
					  			case 1:
					  			case 2:  g.drawRegion(images[0],  0, 3, 20, 27, 2, posX, posY+1, 0);
					  						break;
					  			case 3:
					  			// Mirroring flips the 17-pixel-wide stride frame around its own
					  			// left edge, so posX+4 here matches the −1 offset used when facing
					  			// direction 1.
					  			case 4:  g.drawRegion(images[0], 20, 4, 17, 26, 2, posX+4, posY + 2, 0);
	   										break;
					  			default: g.drawRegion(images[0],  0, 3, 20, 27, 2, posX, posY+1, 0);
										  	scaleX = 1;
										  	heroPose = 0;
										 	break;
					  		}
						}
					break;
				// Jump. Both direction branches use the same frames and timing and never leave
				// this state themselves, so another part of the game must change heroPose to end
				// the jump.
				case 2:
						// Entering a jump ends any idle streak counted by cycleCount.
						cycleCount = 0;
						if(game.direction == 1)
						{
				  			// Frame order by scaleX: 1 crouch, 2–7 rise, 8–13, 14–19, peak at
				  			// 20–22, then 23–25 and 26–28 replay the 14–19 and 8–13 frames in
				  			// reverse. That makes the sheet's x offsets 0, 31, 57, 77, 104, 77,
				  			// 57.
				  			switch(scaleX)
				  			{
				  				case 1:   g.drawRegion(images[9],  0, 24, 31, 23, 0, posX - 7, posY+4, 0);
				  						  	break;
				  				case 2:
				  				case 3:
				  				case 4:
				  				case 5:
				  				case 6:
				  				case 7:  g.drawRegion(images[9], 31, 0, 26, 47, 0,  posX - 1, posY - 20, 0);
					  						break;
				  				case 8:
				  				case 9:
				  				case 10:
				  				case 11:
				  				case 12:  
				  				case 13:  g.drawRegion(images[9], 57, 11, 20, 36, 0,  posX + 1, posY - 9, 0);
					  						break;
				  				case 14:
				  				case 15:
				  				case 16:
				  				case 17:
				  				case 18:
				  				case 19:  g.drawRegion(images[9], 77, 7, 27, 40, 0,  posX - 3, posY - 13, 0);
					  						break;
				  				case 23:
				  				case 24:
				  				case 25:  g.drawRegion(images[9], 77, 7, 27, 40, 0,  posX - 3, posY - 13, 0);
					  						break;
				  				case 26:
				  				case 27:
				  				case 28:
				  							g.drawRegion(images[9], 57, 11, 20, 36, 0,  posX + 1, posY - 9, 0);
	   										break;
				  				case 20:
				  				case 21:
				  				case 22: g.drawRegion(images[9], 104, 14, 30, 33, 0,  posX - 6, posY - 6, 0);
  										 break;
				  				// At 29 nothing is drawn for one tick and scaleX becomes 1, which
				  				// the end increment turns into 2. Every loop after the first
				  				// therefore skips the crouch frame at case 1.
				  				default:  scaleX = 1;
				  						 break;
				  			}
						}
						else
						{
				  			// This branch also passes transform 0 with the same offsets, so the
				  			// jump looks the same whichever way game.direction points.
				  			switch(scaleX)
				  			{
				  				case 1:   g.drawRegion(images[9],  0, 24, 31, 23, 0, posX - 7, posY+4, 0);
				  						  	break;
				  				case 2:
				  				case 3:
				  				case 4:
				  				case 5:
				  				case 6:
				  				case 7:  g.drawRegion(images[9], 31, 0, 26, 47, 0,  posX - 1, posY - 20, 0);
					  						break;
				  				case 8:
				  				case 9:
				  				case 10:
				  				case 11:
				  				case 12:  
				  				case 13:  g.drawRegion(images[9], 57, 11, 20, 36, 0,  posX + 1, posY - 9, 0);
					  						break;
				  				case 14:
				  				case 15:
				  				case 16:
				  				case 17:
				  				case 18:
				  				case 19:  g.drawRegion(images[9], 77, 7, 27, 40, 0,  posX - 3, posY - 13, 0);
					  						break;
				  				case 23:
				  				case 24:
				  				case 25:  g.drawRegion(images[9], 77, 7, 27, 40, 0,  posX - 3, posY - 13, 0);
					  						break;
				  				case 26:
				  				case 27:
				  				case 28:
				  							g.drawRegion(images[9], 57, 11, 20, 36, 0,  posX + 1, posY - 9, 0);
	   										break;
				  				case 20:
				  				case 21:
				  				case 22: g.drawRegion(images[9], 104, 14, 30, 33, 0,  posX - 6, posY - 6, 0);
  										  break;
				  				default:  scaleX = 1;
				  						 break;
				  			}
						}
					break;
				// Hit or death animation from slot 3. It plays six frames of four ticks each, with
				// source x 0, 30, 72, 103, 72, 30, so the motion swings out and back.
				case 3:
						// Runs the canvas's base-tile check on every draw of this state, before
						// any frame is drawn.
						game.checkBaseTileCollision();
						if(game.direction == 1)
						{
				  			switch(scaleX)
				  			{
				  				case 1:
				  				case 2:
				  				case 3:
				  				case 4:  		
				  									g.drawRegion(images[3],  0, 0, 30, 29, 0, posX, posY, 0);
						  		   	  				break;
				  				case 5: 
				  				case 6: 
				  				case 7:
				  				case 8:  
				  									g.drawRegion(images[3],  30, 1, 42, 28, 0, posX-10, posY, 0);
	 					  						   	break;
				  				case 9: 
				  				case 10: 
				  				case 11:
				  				case 12:  
				  									g.drawRegion(images[3],  72, 1, 31, 28, 0, posX - 2, posY, 0);
					  						   		break;
				  				case 13: 
				  				case 14: 
				  				case 15:
				  				case 16:  
				  									g.drawRegion(images[3],  103, 1, 31, 28, 0, posX-3, posY, 0);  
					  						   		break;
				  				case 17: 
				  				case 18: 
				  				case 19:
				  				case 20:  
				  									g.drawRegion(images[3],  72, 1, 31, 28, 0, posX - 2, posY, 0);
					  						   		break;
				  				case 21: 
				  				case 22: 
				  				case 23:
				  				case 24:  
				  									g.drawRegion(images[3],  30, 1, 42, 28, 0, posX-10, posY, 0);
	 					  						   	break;
				  				// At 25 the first frame is shown again and scaleX restarts at 1,
				  				// then 2 after the end increment. The state returns to idle only
				  				// once game.hurt is false; while hurt stays set, the six-frame
				  				// cycle repeats.
				  				default:  
				  									g.drawRegion(images[3],  0, 0, 30, 29, 0, posX, posY, 0);
									  				scaleX = 1;
									  				if(!game.hurt)
									  					heroPose = 0;
										 			break;
				  			}
						}
						else
						{
				  			switch(scaleX)
				  			{
				  				case 1:
				  				case 2:
				  				case 3:
				  				case 4:  		
				  									g.drawRegion(images[3],  0, 0, 30, 29, 2, posX, posY, 0);
						  		   	  				break;
				  				case 5: 
				  				case 6: 
				  				case 7:
				  				case 8:  
				  									// Mirrored frames use their own x corrections (−2,
				  									// +1, +2) in place of the direction-1 offsets (−10,
				  									// −2, −3), because mirroring changes where a wider
				  									// frame's extra pixels fall.
				  									g.drawRegion(images[3],  30, 1, 42, 28, 2, posX-2, posY, 0);
	 					  						   	break;
				  				case 9: 
				  				case 10: 
				  				case 11:
				  				case 12:  
				  									g.drawRegion(images[3],  72, 1, 31, 28, 2, posX + 1, posY, 0);
					  						   		break;
				  				case 13: 
				  				case 14: 
				  				case 15:
				  				case 16:  
				  									g.drawRegion(images[3],  103, 1, 31, 28, 2, posX+2, posY, 0);  
					  						   		break;
				  				case 17: 
				  				case 18: 
				  				case 19:
				  				case 20:  
				  									g.drawRegion(images[3],  72, 1, 31, 28, 2, posX + 1, posY, 0);
					  						   		break;
				  				case 21: 
				  				case 22: 
				  				case 23:
				  				case 24:  
				  									g.drawRegion(images[3],  30, 1, 42, 28, 2, posX-2, posY, 0);
	 					  						   	break;
				  				default:  
				  									g.drawRegion(images[3],  0, 0, 30, 29, 2, posX, posY, 0);
									  				scaleX = 1;
									  				if(!game.hurt)
									  					heroPose =  0;
										 			break;
				  			}
						}
					break;
				// Eight-frame cycle from slot 0, with three ticks per frame and source x from 37
				// to 195. Unlike walking, the default branch keeps heroPose, so the run repeats
				// every 24 ticks.
				case 4:
						// Changing heroPose here does not affect the switch already chosen, so
						// this draw still shows a state-4 frame. Idle takes over on the next draw2
						// call.
						if(GameCanvas.gameState == 13)
							heroPose = 0;
						if(game.direction == 1)
						{
				  			switch(scaleX)
				  			{
				  				case 1:
				  				case 2:
				  				case 3:  
  									g.drawRegion(images[0],  37, 1, 22, 29, 0, posX, posY-2, 0);
					  		   	  			break;
				  				case 4: 
				  				case 5: 
				  				case 6:
				  							g.drawRegion(images[0],  59, 0, 27, 29, 0, posX-4, posY-2, 0);
	 					  						break;
				  				case 7: 
				  				case 8: 
				  				case 9:
				  							g.drawRegion(images[0],  86, 1, 23, 29, 0, posX-3, posY-2, 0);
					  						break;
				  				case 10: 
				  				case 11: 
				  				case 12:
				  							g.drawRegion(images[0], 109, 3, 20, 27, 0, posX, posY, 0);
					  						break;
				  				case 13: 
				  				case 14: 
				  				case 15:
				  							g.drawRegion(images[0], 129, 1, 18, 29, 0, posX+3, posY-2, 0);  
					  						break;
				  				case 16: 
				  				case 17: 
				  				case 18:
				  							g.drawRegion(images[0], 147, 0, 26, 30, 0, posX-2, posY-3, 0);
					  						break;
				  				case 19: 
				  				case 20: 
				  				case 21:
				  							g.drawRegion(images[0], 173, 1, 22, 29, 0, posX+1, posY-2, 0);
					  						break;
				  				case 22: 
				  				case 23: 
				  				case 24:
				  							g.drawRegion(images[0], 195, 2, 21, 28, 0, posX-1, posY - 1, 0);
					  						break;
				  				// The last frame is drawn and scaleX restarts, but heroPose is kept,
				  				// so this state loops until changed elsewhere.
				  				default:	g.drawRegion(images[0], 195, 2, 21, 28, 0, posX-1, posY - 1, 0);
										  	scaleX = 1;
									 		break;
				  			}
						}
						else
						{
				  			// The mirrored branch has its own per-frame x offsets, and its first
				  			// group (scaleX 1–3) takes the region at source x 173 instead of 37.
				  			switch(scaleX)
				  			{
				  					case 1:
				  					case 2:
				  					case 3:  
				  								g.drawRegion(images[0],  173, 1, 22, 29, 2, posX - 2, posY-2, 0);
						  		   	  				break;
				  					case 4: 
				  					case 5: 
				  					case 6:
				  								g.drawRegion(images[0],  59, 0, 27, 29, 2, posX-3, posY-2, 0);
					  						   	break;
				  					case 7: 
				  					case 8: 
				  					case 9:
				  								g.drawRegion(images[0],  86, 1, 23, 29, 2, posX, posY-2, 0);
					  						   	break;
				  					case 10: 
				  					case 11: 
				  					case 12:
				  								g.drawRegion(images[0], 109, 3, 20, 27, 2, posX, posY, 0);
					  						   	break;
				  					case 13: 
				  					case 14: 
				  					case 15:
				  								g.drawRegion(images[0], 129, 1, 18, 29, 2, posX-1, posY-2, 0);  
					  						   	break;
				  					case 16: 
				  					case 17: 
				  					case 18:
				  								g.drawRegion(images[0], 147, 0, 26, 30, 2, posX-4, posY-3, 0);
					  						   	break;
				  					case 19: 
				  					case 20: 
				  					case 21:
				  								g.drawRegion(images[0], 173, 1, 22, 29, 2, posX-3, posY-2, 0);
					  						   	break;
				  					case 22: 
				  					case 23: 
				  					case 24:
				  								g.drawRegion(images[0], 195, 2, 21, 28, 2, posX, posY - 1, 0);
					  						   	break;
				  					default:	
				  								g.drawRegion(images[0], 195, 2, 21, 28, 2, posX, posY - 1, 0);	 
				  								scaleX = 1;
				  						   		break;
				  			}
						}
					break;				
				// Vertical rope. Moving up or down plays the climb frames from slot 11. With
				// neither flag set, a single fixed frame (source x 66) is drawn and scaleX is left
				// to the end-of-draw rules.
				case 7:
					// Moving up also runs the base-tile check and sets collided before drawing.
					if(game.movingUp)
					{
						game.checkBaseTileCollision();
						game.collided = true;
						// Setting onVerticalRope here means the end-of-draw increment depends on
						// movingUp or movingDown rather than on the grounded path.
						game.onVerticalRope = true;
						// The reset sits in the 19–21 group, so it fires at 19 and 20–21 are never
						// reached. The end increment then turns 1 into 2, so after the first climb
						// the loop covers scaleX 2–19 (18 draws). Values outside 1–21 draw
						// nothing.
						switch (scaleX)
						{
							case 1:case 2:case 3:drawClipped(g, posX-1, posY, images[11], 21, 4, 17, 41);break;
							case 4:case 5:case 6:drawClipped(g, posX+1, posY, images[11], 38, 3, 14, 42);break;
							case 7:case 8:case 9:drawClipped(g, posX+2, posY, images[11], 52, 0, 14, 45);break;
							case 10:case 11:case 12:drawClipped(g, posX+1, posY, images[11], 66, 6, 15, 39);break;
							case 13:case 14:case 15:drawClipped(g, posX, posY, images[11], 81, 4, 17, 41);break;
							case 16:case 17:case 18:drawClipped(g, posX+2, posY, images[11], 98, 3, 14, 42);break;
							case 19:case 20:case 21:drawClipped(g, posX, posY, images[11], 112, 0, 14, 45);scaleX = 1;break;
							default:
						}
					}					
					else if(game.movingDown)
					{
						// Moving down sets the same flags as moving up.
						game.checkBaseTileCollision();
						game.collided = true;
						game.onVerticalRope = true;
						// The frame order is reversed from the upward climb, so scaleX 1–3 starts
						// on source x 112 and 19 ends on x 21 before resetting.
						switch (scaleX)
						{
							case 1:case 2:case 3:drawClipped(g, posX, posY, images[11], 112, 0, 14, 45);break;
							case 4:case 5:case 6:drawClipped(g, posX+2, posY, images[11], 98, 3, 14, 42);break;
							case 7:case 8:case 9:drawClipped(g, posX, posY, images[11], 81, 4, 17, 41);break;
							case 10:case 11:case 12:drawClipped(g, posX+1, posY, images[11], 66, 6, 15, 39);break;
							case 13:case 14:case 15:drawClipped(g, posX+2, posY, images[11], 52, 0, 14, 45);break;
							case 16:case 17:case 18:drawClipped(g, posX+1, posY, images[11], 38, 3, 14, 42);break;
							case 19:case 20:case 21:drawClipped(g, posX-1, posY, images[11], 21, 4, 17, 41);scaleX = 1;break;
							default:
						}
					}
					else
						drawClipped(g, posX+2, posY, images[11], 66, 6, 15, 39);
					break;
				// Sword strike while on the horizontal rope, from slot 13. Facing direction 1, the
				// branch also sets collided; the mirrored branch sets only
				// canStrikeOnHorizontalRope.
				case 11:
					if (game.direction == 1) {
	                    game.canStrikeOnHorizontalRope = true;
	                    game.collided = true;
	                    switch (scaleX)
	                    {
	                        case 1:
	                        case 2:
	                        case 3:  g.drawRegion(images[13],  0, 0, 28, 44, 0, posX-13, posY, 0);
	                                break;
	                        case 4:
	                        case 5:
	                        case 6:  g.drawRegion(images[13], 28, 0, 27, 45, 0,  posX-8, posY, 0);
	                                break;
	                        // Case 7 has no break: it clears fullScan and falls into 8–9. fireHeld
	                        // is therefore set on ticks 7, 8 and 9, and fullScan is cleared only
	                        // on 7.
	                        case 7: game.fullScan = false;
	                        case 8:
	                        case 9:  g.drawRegion(images[13], 55, 0, 34, 44, 0,  posX+1, posY, 0);
	                                 game.fireHeld = true;
	                                break;
	                        case 10:
	                        case 11:  g.drawRegion(images[13], 89, 0, 29, 44, 0,  posX-10, posY, 0);
	                        		break;
	                        // At 12 the strike ends: fireHeld is cleared and heroPose becomes 9.
	                        // scaleX restarts at 1, and the end increment makes it 2.
	                        default:  g.drawRegion(images[13],  0, 0, 28, 44, 0, posX-13, posY, 0);
	                                scaleX = 1;
	                                game.fireHeld = false;
	                                heroPose = 9;
	                                break;
	                    }
					}
					else {
	                    game.canStrikeOnHorizontalRope = true;
	                    switch (scaleX)
	                    {
	                        case 1:
	                        case 2:
	                        case 3:  g.drawRegion(images[13],  0, 0, 28, 44, 2, posX+2, posY, 0);
	                                break;
	                        case 4:
	                        case 5:
	                        case 6:  g.drawRegion(images[13], 28, 0, 27, 45, 2,  posX-1, posY, 0);
	                                break;
	                        case 7: game.fullScan = false;
	                        case 8:
	                        // The 34-pixel-wide extended-blade frame is shifted 18 pixels left
	                        // when mirrored, so the blade points the other way from posX.
	                        case 9:  g.drawRegion(images[13], 55, 0, 34, 44, 2,  posX-18, posY, 0);
	                                 game.fireHeld = true;
	                                break;
	                        case 10:
	                        case 11:  g.drawRegion(images[13], 89, 0, 29, 44, 2,  posX-2, posY, 0);
	                        		  break;
	                        default:  g.drawRegion(images[13],  0, 0, 28, 44, 2, posX+2, posY, 0);
	                                  scaleX = 1;
	                                  heroPose = 9;
	                                  game.fireHeld = false;
	                                break;
	                    }
					}
					break;
				// Apple throw on the horizontal rope, from slot 14. Ticks 1–6 and 7–10 wind up,
				// tick 11 releases, and it ends in state 9 like the sword strike.
				case 12:
					if (game.direction == 1) {
	                    game.canStrikeOnHorizontalRope = true;
	                    switch (scaleX)
	                    {
	                        case 1:
	                        case 2:
	                        case 3:
	                        case 4:
	                        case 5:
	                        case 6:  g.drawRegion(images[14],  0, 0, 20, 44, 0, posX-5, posY, 0);
	                                break;
	                        case 7:
	                        case 8:
	                        case 9:  
	                        case 10:  g.drawRegion(images[14], 20, 0, 23, 45, 0,  posX-8, posY, 0);
	                                break;
	                        case 11: g.drawRegion(images[14], 43, 0, 28, 45, 0,  posX-13, posY, 0);
                        			// This spawn and the applesLeft decrement run on every draw while
                        			// scaleX is 11, not once per state. They depend on scaleX
                        			// moving past 11 on the next draw. The next value, 12, has no
                        			// label, so it falls to default and restarts the cycle.
                        			game.sprites.addElement(new Hero2(posX+10, posY+20, 5, 5, -1, false, (byte) 0,0,0,game));
                                	game.applesLeft--;
	                                break;
	                        case 13:
	                        case 14:
	                        case 15:
	                        case 16:
	                        case 17:
	                        case 18: g.drawRegion(images[14], 71, 0, 29, 45, 0, posX-8, posY, 0);
	                                break;
	                        default:  g.drawRegion(images[14],  0, 0, 20, 44, 0, posX-5, posY, 0);
	                                scaleX = 1;
	                                heroPose = 9;
	                                break;
	                    }
					}
					else {
	                    game.canStrikeOnHorizontalRope = true;
	                    switch (scaleX)
	                    {
	                        case 1:
	                        case 2:
	                        case 3:
	                        case 4:
	                        case 5:
	                        case 6:  g.drawRegion(images[14],  0, 0, 20, 44, 2, posX+4, posY, 0);
	                                break;
	                        case 7:
	                        case 8:
	                        case 9:
	                        case 10:  g.drawRegion(images[14], 20, 0, 23, 45, 2, posX+4, posY, 0);
	                                break;
	                        case 11: g.drawRegion(images[14], 43, 0, 28, 45, 2, posX+4, posY, 0);
                                		// Facing away from direction 1, the spawn uses the same
                                		// start point (posX+10, posY+20) but passes 1 instead of
                                		// −1 as the fifth Hero2 argument.
                                		game.sprites.addElement(new Hero2(posX+10, posY+20, 5, 5, 1, false, (byte) 0,0,0,game));
                                        game.applesLeft--;
	                                break;
	                        case 13:
	                        case 14:
	                        case 15:
	                        case 16:
	                        case 17:
	                        case 18: g.drawRegion(images[14], 71, 0, 29, 45, 2, posX-4, posY, 0);
	                        		break;
	                        default:  g.drawRegion(images[14],  0, 0, 20, 44, 2, posX+4, posY, 0);
                                      scaleX = 1;
                                      heroPose = 9;
                                      break;
	                    }
					}
					break;
					
				// Sword strike on the vertical rope. Frames and timings match state 11, but it
				// sets canStrikeOnVerticalRope, runs the base-tile check, and returns to climbing
				// state 7 rather than 9.
				case 13:
					if (game.direction == 1) {
	                    game.canStrikeOnVerticalRope = true;
	                    game.collided = true;
	                    game.checkBaseTileCollision();
	                    switch (scaleX) {
	                        case 1:
	                        case 2:
	                        case 3:  g.drawRegion(images[13],  0, 0, 28, 44, 0, posX-13, posY, 0);
	                                break;
	                        case 4:
	                        case 5:
	                        case 6:  g.drawRegion(images[13], 28, 0, 27, 45, 0,  posX-8, posY, 0);
	                                break;
	                        // Falls through like state 11: fullScan is cleared on tick 7 only, and
	                        // fireHeld is set on 7–9.
	                        case 7: game.fullScan = false;
	                        case 8:
	                        case 9:  g.drawRegion(images[13], 55, 0, 34, 44, 0,  posX+1, posY, 0);
	                                 game.fireHeld = true;
	                                break;
	                        case 10:
	                        case 11:  g.drawRegion(images[13], 89, 0, 29, 44, 0,  posX-10, posY, 0);
	                        		break;
	                        default:  g.drawRegion(images[13],  0, 0, 28, 44, 0, posX-13, posY, 0);
	                                scaleX = 1;
	                                game.fireHeld = false;
	                                heroPose = 7;
	                                break;
	                    }
					}
					else {
	                    // The mirrored branch also sets onVerticalRope, which the direction-1
	                    // branch leaves as it was. The end-of-draw rules read that flag.
	                    game.collided = true;
	                    game.checkBaseTileCollision();
	                    game.canStrikeOnVerticalRope = true;
	                    game.onVerticalRope = true;
	                    switch (scaleX)
	                    {
	                        case 1:
	                        case 2:
	                        case 3:  g.drawRegion(images[13],  0, 0, 28, 44, 2, posX+2, posY, 0);
	                                break;
	                        case 4:
	                        case 5:
	                        case 6:  g.drawRegion(images[13], 28, 0, 27, 45, 2,  posX-1, posY, 0);
	                                break;
	                        case 7: game.fullScan = false;
	                        case 8:
	                        case 9:  g.drawRegion(images[13], 55, 0, 34, 44, 2,  posX-18, posY, 0);
	                                 game.fireHeld = true;
	                                break;
	                        case 10:
	                        case 11:  g.drawRegion(images[13], 89, 0, 29, 44, 2,  posX-2, posY, 0);
	                        		  break;
	                        default:  g.drawRegion(images[13],  0, 0, 28, 44, 2, posX+2, posY, 0);
	                                  scaleX = 1;
	                                  heroPose = 7;
	                                  game.fireHeld = false;
	                                break;
	                    }
					}
					break;
				// Apple throw on the vertical rope. Frames and release tick match state 12, but
				// both branches set onVerticalRope and run the base-tile check, and the default
				// returns to state 7.
				case 14:
					if (game.direction == 1) {
	                    game.canStrikeOnVerticalRope = true;
	                    game.collided = true;
	                    game.onVerticalRope = true;
	                    game.checkBaseTileCollision();
	                    switch (scaleX)
	                    {
	                        case 1:
	                        case 2:
	                        case 3:
	                        case 4:
	                        case 5:
	                        case 6:  g.drawRegion(images[14],  0, 0, 20, 44, 0, posX-5, posY, 0);
	                                break;
	                        case 7:
	                        case 8:
	                        case 9:  
	                        case 10:  g.drawRegion(images[14], 20, 0, 23, 45, 0,  posX-8, posY, 0);
	                                break;
	                        case 11: g.drawRegion(images[14], 43, 0, 28, 45, 0,  posX-13, posY, 0);
                        			// As in state 12, a Hero2 is added and applesLeft drops on
                        			// each draw where scaleX is 11. Case 12 has no label, so the
                        			// next value goes to the default.
                        			game.sprites.addElement(new Hero2(posX+10, posY+20, 5, 5, -1, false, (byte) 0,0,0,game));
                                	game.applesLeft--;
	                                break;
	                        case 13:
	                        case 14:
	                        case 15:
	                        case 16:
	                        case 17:
	                        case 18: g.drawRegion(images[14], 71, 0, 29, 45, 0, posX-8, posY, 0);
	                                break;
	                        default:  g.drawRegion(images[14],  0, 0, 20, 44, 0, posX-5, posY, 0);
	                                scaleX = 1;
	                                heroPose = 7;
	                                break;
	                    }
					}
					else {
	                    game.collided = true;
	                    game.checkBaseTileCollision();
	                    game.canStrikeOnVerticalRope = true;
	                    game.onVerticalRope = true;
	                    switch (scaleX)
	                    {
	                        case 1:
	                        case 2:
	                        case 3:
	                        case 4:
	                        case 5:
	                        case 6:  g.drawRegion(images[14],  0, 0, 20, 44, 2, posX+4, posY, 0);
	                                break;
	                        case 7:
	                        case 8:
	                        case 9:
	                        case 10:  g.drawRegion(images[14], 20, 0, 23, 45, 2, posX+4, posY, 0);
	                                break;
	                        case 11: g.drawRegion(images[14], 43, 0, 28, 45, 2, posX+4, posY, 0);
                                		game.sprites.addElement(new Hero2(posX+10, posY+20, 5, 5, 1, false, (byte) 0,0,0,game));
                                        game.applesLeft--;
	                                break;
	                        case 13:
	                        case 14:
	                        case 15:
	                        case 16:
	                        case 17:
	                        case 18: g.drawRegion(images[14], 71, 0, 29, 45, 2, posX-4, posY, 0);
	                        		break;
	                        default:  g.drawRegion(images[14],  0, 0, 20, 44, 2, posX+4, posY, 0);
                                      scaleX = 1;
                                      heroPose = 7;
                                      break;
	                    }
					}
					break;
				// Sword strike on the ground, from slot 5: ticks 1–3 and 4–6 wind up, 7–9 show the
				// extended blade, and 10–12 recover.
				case 101:
					if(game.direction == 1)
				  		{
				  			switch(scaleX)
				  			{
				  				case 1:
				  				case 2:
				  				case 3:  g.drawRegion(images[5],  0, 7, 26, 32, 0, posX-5, posY-4, 0);
				  		   	  			break;
				  				case 4: 
				  				case 5: 
				  				case 6:
				  							g.drawRegion(images[5],  26, 0, 24, 39, 0, posX-3, posY-11, 0);
	 					  						break;
				  				// Chained fall-through: 7 clears fullScan, then 7 and 8 set
				  				// fireHeld, and 7–9 draw the blade frame. Tick 9 only draws and
				  				// relies on fireHeld already being set.
				  				case 7: game.fullScan = false;
				  				case 8: game.fireHeld = true;
				  				case 9:  g.drawRegion(images[5],  74, 9, 42, 30, 0,  posX, posY - 2, 0);
					  						break;
				  				case 10: 
				  				case 11: 
				  				case 12:
				  							g.drawRegion(images[5], 50, 12, 24, 27, 0, posX, posY+1, 0);
					  						break;  
				  				// Worked example: at 13 the standing frame from slot 0 is drawn,
				  				// scaleX becomes 1, and the end increment makes it 2. If inAir is
				  				// set, state 2 therefore resumes at its rise frame rather than its
				  				// crouch frame.
				  				default:	g.drawRegion(images[0], 0, 3, 20, 27, 0, posX, posY+1, 0);
									  	scaleX = 1;
									  	game.fireHeld = false;
									  	// When game.inAir is set, the sword cycle hands
									  	// over to state 2 instead of idle.
									  	if (game.inAir) {
									  		heroPose = 2;
									  	}
									  	else {
									  		heroPose = 0;
									  	}
									 	break;
				  			}
				  		}
				  		else
				  		{
				  			switch(scaleX)
				  			{
				  				case 1:
				  				case 2:
				  				case 3:
				  							g.drawRegion(images[5],  0, 7, 26, 32, 2,  posX-3, posY-4, 0);
				  		   	  				break;
				  				case 4: 
				  				case 5: 
				  				case 6:
				  							g.drawRegion(images[5],  26, 0, 24, 39, 2, posX-3, posY-11, 0);
	 					  						break;
				  				case 7: game.fullScan = false;
				  				case 8: game.fireHeld = true;
				  				case 9:
				  							// The 42-pixel-wide blade frame is drawn 23 pixels
				  							// left of posX when mirrored, so it extends on the
				  							// opposite side.
				  							g.drawRegion(images[5],  74, 9, 42, 30, 2, posX-23, posY-2, 0);
					  						break;
				  				case 10: 
				  				case 11: 
				  				case 12:
				  							g.drawRegion(images[5], 50, 12, 24, 27, 2,  posX-3, posY+1, 0);
					  						break;  
				  				default:	g.drawRegion(images[0],  0, 3, 20, 27, 2, posX, posY+1, 0);
									  	scaleX = 1;
									  	game.fireHeld = false;
									  	if (game.inAir) {
									  		heroPose = 2;
									  	}
									  	else {
									  		heroPose = 0;
									  	}
									 	break;
				  			}
				  		}
					break;
				// Apple throw on the ground, from slot 10: 1–6 wind up, 10 releases, 11–13 follow
				// through, and 14 hits the default. The default leads to state 2 or idle, the same
				// as the sword strike.
				case 100:
					if(game.direction == 1)
				  		{
				  			switch(scaleX)
				  			{
				  				case 1:
				  				case 2:
				  				case 3:  		
				  				case 4: 
				  				case 5: 
				  				case 6:
				  							// Ticks 1–6 share one frame, so the wind-up holds
				  							// twice as long as the 7–9 frame.
				  							g.drawRegion(images[10],  0, 0, 22, 32, 0, posX+1, posY-4, 0);
	 					  						break;
				  				case 7: 
				  				case 8: 
				  				case 9:
				  							g.drawRegion(images[10],  22, 0, 19, 32, 0, posX+1, posY-4, 0);
					  						break;  
				  				case 10: 
				  							g.drawRegion(images[10], 41, 0, 24, 32, 0, posX+1, posY - 4, 0);
				  		   					// The spawn and applesLeft decrement run on each draw where
				  		   					// scaleX equals 10. Facing direction 1, the Hero2
				  		   					// starts 35 px right of posX with fifth argument -1.
				  		   					// Otherwise it starts 15 px left with argument 1.
				  		   					game.sprites.addElement(new Hero2(posX+35, posY, 5, 5, -1, false, (byte) 0,0,0,game, 0, 7));
	                                		game.applesLeft--;
                                			break;
				  				case 11: 
				  				case 12: 
				  				case 13:
				  							g.drawRegion(images[10], 65, 0, 20, 32, 0, posX+1, posY-4, 0);
					  						break;  
				  				default:	g.drawRegion(images[0],  0, 3, 20, 27, 0, posX, posY+1, 0);
									  	scaleX = 1;
									  	if (game.inAir) {
									  		heroPose = 2;
									  	}
									  	else {
									  		heroPose = 0;
									  	}
									 	break;
				  			}
				  		}
				  		else
				  		{
				  			switch(scaleX)
				  			{
				  				case 1:
				  				case 2:
				  				case 3:  		
				  				case 4: 
				  				case 5: 
				  				case 6:
				  							g.drawRegion(images[10],  0, 0, 22, 32, 2, posX-4, posY-4, 0);
	 					  						break;
				  				case 7: 
				  				case 8: 
				  				case 9:
				  							g.drawRegion(images[10],  22, 0, 19, 32, 2, posX - 1, posY-4, 0);
					  						break;  
				  				case 10: 
				  							g.drawRegion(images[10], 41, 0, 24, 32, 2, posX - 5, posY - 4, 0);
				  		   					// The mirrored spawn starts 15 pixels left of posX and
				  		   					// passes 1, where direction 1 starts 35 pixels right
				  		   					// and passes −1. Both pass the extra arguments 0 and
				  		   					// 7.
				  		   					game.sprites.addElement(new Hero2(posX-15, posY, 5, 5, 1, false, (byte) 0,0,0,game, 0, 7));
	                                		game.applesLeft--;
                                			break;
				  				case 11: 
				  				case 12: 
				  				case 13:
				  							g.drawRegion(images[10], 65, 0, 20, 32, 2, posX - 1, posY-4, 0);
					  						break;  
				  				default:	g.drawRegion(images[0],  0, 3, 20, 27, 2, posX, posY+1, 0);
									  	scaleX = 1;
									  	if (game.inAir) {
									  		heroPose = 2;
									  	}
									  	else {
									  		heroPose = 0;
									  	}
									 	break;
				  			}
				  		}
					break;					
				// A jump variant drawn through drawClipped. Like state 44's counterpart state 2,
				// it resets cycleCount, and it also runs the base-tile check on every draw. The
				// default draws nothing and keeps heroPose.
				case 44:
					game.checkBaseTileCollision();
					cycleCount = 0;
					if(game.direction == 1)
					{
			  			switch(scaleX)
			  			{
			  				case 1:
				  					 // Facing direction 1, the frames and timing match state 2,
				  					 // taken from the top row of slot 9.
				  					 drawClipped(g, posX - 7, posY+4, images[9], 0, 24, 31, 23);
			  						break;
			  				case 2:
			  				case 3:
			  				case 4:
			  				case 5:
			  				case 6:
			  				case 7:  drawClipped(g, posX-1, posY - 20, images[9], 31, 0, 26, 47);
				  						break;
			  				case 8:
			  				case 9:
			  				case 10:
			  				case 11:
			  				case 12:  
			  				case 13:  drawClipped(g, posX+1, posY - 9, images[9], 57, 11, 20, 36);
				  						break;
			  				case 14:
			  				case 15:
			  				case 16:
			  				case 17:
			  				case 18:
			  				case 19:  drawClipped(g, posX-3, posY - 13, images[9], 77, 7, 27, 40);
				  						break;
			  				case 23:
			  				case 24:
			  				case 25:  drawClipped(g, posX-3, posY - 13, images[9], 77, 7, 27, 40);
				  						break;
			  				case 26:
			  				case 27:
			  				case 28:
			  							 drawClipped(g, posX+1, posY - 9, images[9], 57, 11, 20, 36);
  										break;
			  				case 20:
			  				case 21:
			  				case 22: 
			  							 drawClipped(g, posX-6, posY - 6, images[9], 104, 14, 30, 33);
 										break;
			  				default:  scaleX = 1;
			  						 break;
			  			}
					}
					else
					{
			  			// Facing the other way, frames come from a second row of the sheet (source
			  			// y 47 pixels lower) instead of being mirrored. The timing is shorter: 1,
			  			// 2–5, 6–10, 11–15, 16–18 peak, 19–21, 22. The default at 23 gives a
			  			// 22-tick loop versus 28.
			  			switch(scaleX)
			  			{
			  				case 1:
			  							drawClipped(g, posX - 4, posY+4, images[9], 0, 71, 31, 23);
			  						   	break;
			  				case 2:
			  				case 3:
			  				case 4:
			  				case 5:  
			  							drawClipped(g, posX-5, posY - 20, images[9], 31, 47, 26, 47);
				  						break;
			  				case 6:
			  				case 7:
			  				case 8:
			  				case 9:
			  				case 10: 
			  							drawClipped(g, posX-1, posY - 9, images[9], 57, 58, 20, 36);
				  						break;
			  				case 11:
			  				case 12:
			  				case 13:
			  				case 14:
			  				case 15: 
			  							drawClipped(g, posX-4, posY - 13, images[9], 77, 54, 27, 40);
				  						break;
			  				case 16:
			  				case 17:
			  				case 18: 
			  							drawClipped(g, posX-4, posY - 6, images[9], 104, 61, 30, 33);
 										break;
			  				case 19:
			  				case 20:
			  				case 21: 
			  							drawClipped(g, posX-4, posY - 13, images[9], 77, 54, 27, 40);
				  						break;
			  				case 22:		 
			  							drawClipped(g, posX-1, posY - 9, images[9], 57, 58, 20, 36);
 										break;
			  				default:  scaleX = 1;
			  						 break;				 
			  			}
					}
					break;
				// Long jump from slot 17. Five frames run over ticks 1–2, 3–5, 6–10, 11–15 and
				// 16–21, and the default at 22 restarts without drawing or changing heroPose.
				case 45:
					if(game.direction == 1)
					{
			  			// Vertical offsets (−9, −1, +7, +2, 0) keep each frame, whose height
			  			// ranges from 20 to 36, resting on the same baseline.
			  			switch(scaleX)
			  			{
			  				case 1:
			  				case 2:  
			  							drawClipped(g, posX, posY - 9, images[17], 0, 0, 21, 36);
					  						break;
			  				case 3:
			  				case 4:
			  				case 5:  	
			  							drawClipped(g, posX, posY - 1, images[17], 21, 8, 27, 28);
				  						break;
			  				case 6:
			  				case 7:
			  				case 8:
			  				case 9:
			  				case 10: 
			  							drawClipped(g, posX, posY + 7, images[17], 48, 16, 28, 20);
				  						break;
			  				case 11:
			  				case 12:
			  				case 13:
			  				case 14:
			  				case 15: 
			  							drawClipped(g, posX, posY + 2, images[17], 76, 10, 28, 25);
				  						break;
			  				case 16:
			  				case 17:
			  				case 18: 
			  				case 19:
			  				case 20: 
			  				case 21:
			  							drawClipped(g, posX, posY, images[17], 104, 9, 25, 27);
				  						break;
			  				default:  scaleX = 1;
			  						 break;				 
			  			}
					}
					else
					{
			  			// The other direction reads a second row 36 pixels lower in the sheet
			  			// rather than mirroring, with the same timing.
			  			switch(scaleX)
			  			{
			  				case 1:
			  				case 2:		   	
			  							drawClipped(g, posX, posY - 9, images[17], 0, 36, 21, 36);
					  					break;
			  				case 3:
			  				case 4:
			  				case 5:  		
			  							drawClipped(g, posX, posY-1, images[17], 21, 44, 27, 28);
				  						break;
			  				case 6:
			  				case 7:
			  				case 8:
			  				case 9:
			  				case 10: 
			  							drawClipped(g, posX, posY+7, images[17], 48, 52, 28, 20);
			  							break;
			  				case 11:
			  				case 12:
			  				case 13:
			  				case 14:
			  				case 15: 
			  							drawClipped(g, posX, posY+2, images[17], 76, 47, 28, 25);
				  						break;
			  				case 16:
			  				case 17:
			  				case 18: 
			  				case 19: 
			  				case 20: 
			  				case 21:		
			  							drawClipped(g, posX, posY, images[17], 104, 45, 25, 27);
 										break;
			  				default:  scaleX = 1;
			  						 break;				 
			  			}
					}
					break;				
			}
		}
		catch(Exception hd)
		{
			new StringBuffer().append("Error in Hero Draw  : ").append(hd.toString()).toString();
			// Any exception while drawing ends the game through exitGame(true). The counter steps
			// and update below still run after this block.
			game.exitGame(true);
		}
		// scaleX is the frame counter for every state and advances at most once per draw. On the
		// ground it always advances. While game.onVerticalRope is set, it advances only during movingUp,
		// movingDown, leapingLeft or leapingRight, in states 3 and 44, or when objects[0] is in
		// state 13 or 14. In any other onVerticalRope state the current frame repeats.
		if (game.onVerticalRope && (game.movingUp || game.movingDown || game.leapingLeft || game.leapingRight))
			++scaleX;
		else if (game.onVerticalRope) 
		{
			// Worked case: on a rope while not moving, in state 7, none of these checks pass, so
			// scaleX stays put and the held frame repeats. In state 3 (hit) it keeps advancing, so
			// the hit animation still finishes.
			if (heroPose == 3 || heroPose == 44)
				++scaleX;
			else if (game.onVerticalRope && (((Sprite)game.objects[0]).heroPose == 13 || ((Sprite)game.objects[0]).heroPose == 14))
				++scaleX;
		}
		else
			++scaleX;

		// scaleY advances only while onHorizontalRope is set together with ropeMovingRight or ropeMovingLeft.
		if (game.onHorizontalRope && (game.ropeMovingRight || game.ropeMovingLeft))
			++scaleY;
		// Runs after every draw, whichever branch was taken, so movement is applied once per
		// frame.
		update();

	}
	// Draws the (imageX, imageY, w, h) region of img at (destX, destY) by clipping.
	private static boolean drawClipped(Graphics g, int destX, int destY, Image img, int imageX,  int imageY, int w, int h)
	{	
		try
		{
			// Limits drawing to the destination rectangle, so that only the wanted w-by-h region
			// of the sheet shows.
			g.setClip(destX, destY, w, h);
		    // Shifts the whole sheet so that source pixel (imageX, imageY) lands on (destX,
		    // destY). For example, dest (100, 50) with source (21, 4) draws the image at (79, 46),
		    // and the clip cuts it to 17 by 41. An anchor of 0 is treated as top-left.
		    g.drawImage(img, destX - imageX, destY - imageY, 0);
		    // Resets the clip to the full screen rather than to any clip the caller had set.
		    g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		}
		catch(Exception e)
		{
			System.out.println("Err in get_image "+e.toString());
			// The clip is reset on failure too, so later drawing is not confined to the last
			// region.
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		}
		// Returns false whether or not drawing succeeded; draw2 ignores the result.
		return false;
	}
	/**
	 * Moves the sprite once, then clears the velocity.
	 */
	public final void update()
	{
		try
		{
			// Sprite's own update runs before the velocity is reset.
			super.update();
			// Any non-zero velocity is cleared after one update, so a velocity set before one
			// draw2 call does not carry into the next.
			if (velocityX != 0 || velocityY != 0) setVelocity(0, 0);
		}
		catch(Exception hu)
		{
			new StringBuffer().append("Error in Hero update::").append(hu.toString()).toString();
			// As in draw2, a failure here ends the game through exitGame(true).
			game.exitGame(true);
		}
	}
}
