/*
 * Draws the player character as a set of tick-driven animation layers. heroPose picks a layer and
 * poseTick counts draw2 calls within it. Each case range in draw2 picks one cell of a shared
 * static sprite sheet, and drawFrame copies that cell to the screen by clipping. As a layer passes
 * key ticks it writes back into GameCanvas (hit window, rope flags, apple count, new sprites), and
 * many layers hand control back to a base layer when their range ends. After drawing, draw2
 * advances poseTick and ropeTick according to the owner's rope and movement flags, then calls
 * update, which runs the superclass update, switches between the standing and idle layers by
 * loopCount, and zeroes velocity; loadImages must have run before any of this.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Relies on inherited state not declared here. heroPose selects the layer, poseTick and ropeTick
 * count calls within it, and mode, halfHeight, velX and velY are read or written by particular
 * layers and by update.
 */
public final class HeroView extends Sprite{
	/**
	 * Shared by every instance and filled only by loadImages. Most sheets keep right-facing cells
	 * in the top row and left-facing cells in the row below, at a y offset equal to the cell
	 * height (41 for slot 0, 44 for slot 8, 64 for slot 9, 61 for slots 13 and 14). So draw2 picks
	 * a row by direction and a column by tick.
	 */
	private static Image[] frames;
 
	/**
	 * Game canvas whose flags steer draw2: direction, rope and movement state, attackOverlay,
	 * inAir and hurt. draw2 also writes back into it: the hit window, rope flags, applesLeft and
	 * the sprites list.
	 */
	private  GameCanvas owner;
	
	/**
	 * Tick counter for the attack overlay, kept apart from poseTick so the overlay can run over
	 * the walking, hurt or layer-4 body. It is shared across those layers, so switching layer
	 * mid-overlay continues the count. For example, a layer-4 overlay at 3 resumes in layer 1 at
	 * 4, which layer 1 shows as its second cell.
	 */
	private int attackFrame=0;
	/**
	 * Counts completed standing loops in layer 0 and the ticks spent past the last cell in layer
	 * 8. update switches to idle at 5 and back to standing at 3. Jump layers 2 and 44 clear it on
	 * every tick, so a jump discards any progress toward the idle animation.
	 */
	private int loopCount=0;
 
	private static Image spareImage=null;

	/**
	 * Passes the shared frames array, fixed values and the bounds to the superclass. Keeps owner
	 * for the flag reads and writes in draw2, and starts in the standing layer 0.
	 */
	public HeroView(int sx,int sy,int cx, int cy,int p,boolean movable,int boundsWidth, int boundsHeight, GameCanvas owner) {
		// The static array is read at construction time, so if loadImages has not run yet the
		// superclass receives null here.
		super(HeroView.frames,40,60,14,37, 1, false, 0, 0, boundsWidth, boundsHeight);	
		
		this.owner = owner;
		heroPose=0;//Standing Phase
	}

	/**
	 * Loads every sheet draw2 uses into a fresh 20-slot array. It must run before the first draw2,
	 * which indexes the static array directly. With the array still null that indexing throws, and
	 * draw2's catch calls exitGame(true).
	 */
	public static void loadImages(){
		try{
			//Character Images Loading
			HeroView.frames = new Image[20];
			HeroView.frames[0]=Image.createImage("/hero_walk_LR_stand_black.png");
			HeroView.frames[3]=Image.createImage("/herodie.png");
			HeroView.frames[5]=Image.createImage("/sword.png");			
			
			HeroView.frames[8]=Image.createImage("/stand animation.png");
			HeroView.frames[9]=Image.createImage("/jump.png");
			HeroView.frames[10]=Image.createImage("/apple animation.png");
			HeroView.frames[11]=Image.createImage("/Vropeanimation.png");
			HeroView.frames[12]=Image.createImage("/Hropeanimation.png");
			HeroView.frames[13]=Image.createImage("/HorizontalRopeSword.png");
			HeroView.frames[14]=Image.createImage("/HorizontalRopeApple.png");
			HeroView.frames[15]=Image.createImage("/Hero_crouchSword.png");
			HeroView.frames[16]=Image.createImage("/Hero_crouchApple.png");
			HeroView.frames[17]=Image.createImage("/long jump.png");
			HeroView.frames[18]=Image.createImage("/rightrollingImg.png");
			HeroView.frames[19]=Image.createImage("/leftrollingImg.png");
			
		}catch(Exception e){
			System.out.println("Error in Hero Image Creation :"  + e.toString()); 
		}
		
	}
	
	/**
	 * Drops the references to all 20 slots and to spareImage so the images can be collected. Until
	 * loadImages runs again, draw2 finds null slots.
	 */
	public static void unloadImages(){
		try {
			// The bound of 20 matches the array size set in loadImages. If loadImages never ran,
			// the first index throws and the catch prints the error.
			for (int i = 0; i < 20; i++) {
				HeroView.frames[i] = null;
			}
			HeroView.spareImage = null;
			// System.gc only requests a collection; the virtual machine decides whether one runs.
			System.gc();//Garbage Invocation to Force Unload
		} catch (Exception e) {
			System.out.println("Error in Hero unloadLoadImage : " + e);
		}
	}
	
	
	/**
	 * Draws the hero for the current layer and cell, then advances the frame counters and calls
	 * update. Each layer plays its cells by poseTick ranges. When poseTick passes the last case, the
	 * default branch resets it and either loops the layer or switches to another one.
	 */
	public final void draw2(Graphics g){
		
		// One try spans every layer, so an exception in any of them makes the owner exit the game.
		// Even then, the counter increments and update below still run for this call.
		try{
			// Each case is one layer. Values not listed fall to the final default and draw
			// nothing, while poseTick still advances.
			switch(heroPose){
			// Layer 102 shares the standing cells, but update switches only layer 0 to idle. So
			// 102 never moves on to layer 8 by itself.
			case 0:
			case 102:
				//Standing			         /*int x, int y,   Image is,     int ax, int ay, int w, int h*/
				this.owner.onVerticalRope=false;
				// Right-facing standing uses poseTick ranges: 0-34 first cell, 35-39 second, 40-74
				// third, 75 and up the second again. At 80 poseTick returns to 0 and loopCount
				// rises, so with the increment after the switch a loop from 1 to 80 takes 80
				// calls. Clearing onVerticalRope above means poseTick always advances in this
				// layer.
				if(this.owner.direction==1){
					if(poseTick<35){
						this.drawFrame(g, this.x+1, this.y-6, frames[8], 0, 0, 33, 44);
					}else if(poseTick<40){
						this.drawFrame(g, this.x, this.y-6, frames[8], 33, 0, 32, 44);
					}
					else if(poseTick<75){
						this.drawFrame(g, this.x-3, this.y-6, frames[8], 65, 0, 32, 43);
					}
					else {
						this.drawFrame(g, this.x, this.y-7, frames[8], 33, 0, 32, 44);
						// A large poseTick carried in from another layer lands here at once. For
						// example, 108 left by the idle layer resets to 0 and counts a loop on the
						// first standing call.
						if(poseTick>=80){
							poseTick=0;
							loopCount++;
						}
					}
				}else{
					// Same ranges for the left-facing row at y 44, with x offsets set per cell.
					if(poseTick<35){
						
						this.drawFrame(g, this.x-5, this.y-6, frames[8], 0, 44, 33, 44);
					}else if(poseTick<40){
						this.drawFrame(g, this.x-1, this.y-6, frames[8], 33, 44, 32, 44);
					}
					else if(poseTick<75){
						this.drawFrame(g, this.x+2, this.y-6, frames[8],65, 44, 32, 44);
					}
					else {
						this.drawFrame(g, this.x-1, this.y-6, frames[8],33, 44, 32, 44);
						if(poseTick>=80){
							poseTick=0;
							loopCount++;
						}
					}
				}
				break;
			// Walking shows two cells of two ticks each, then hands back to standing. From
			// poseTick 1: ticks 1-2 draw the first cell and 3-4 the second. Tick 5 draws the first
			// cell, sets poseTick 1 and heroPose 0, and the increment leaves standing at tick 2.
			// The walk goes on only if heroPose is set to 1 again before then.
			case 1:
				//Walking
				if(this.owner.direction==1){
					// The attack overlay plays only on level 1 and is timed by its own attackFrame
					// counter: four cells of two ticks each. The default clears inAir, so
					// the overlay ends on its ninth call. It is drawn before the body, so the body
					// covers it.
					if(this.owner.attackOverlay && GameCanvas.level == 1){
						attackFrame++;
						switch(attackFrame){
							case 1:
							case 2:
								this.drawFrame(g,this.x+12,this.y,null,0,0,19,35);
								break;
							case 3:
							case 4:
								this.drawFrame(g,this.x+12,this.y,null,19,2,20,33);
								break;
							case 5:
							case 6:
								this.drawFrame(g,this.x+12,this.y,null,39,2,19,33);
								break;
							case 7:
							case 8:
								this.drawFrame(g,this.x+12,this.y,null,58,13,11,22);
								break;
							default:
								this.drawFrame(g,this.x+12,this.y,null,0,0,19,35);
								attackFrame=0;
								this.owner.attackOverlay=false;
								break;
						}
					}
					switch(poseTick){
						case 1:
						case 2:
							
							this.drawFrame(g,this.x+2,this.y-3, frames[0], 0, 0, 27, 41);
							break;
						case 3:
						case 4:
							
							this.drawFrame(g,this.x,this.y-3, frames[0], 27, 0, 25, 41);
							break;
						// Any poseTick outside 1-4 lands here, including 0 or a large value
						// carried over from another layer. That ends the walk on this call.
						default:
							this.drawFrame(g,this.x+2,this.y-3, frames[0], 0, 0, 27, 41);
							poseTick=1;
							heroPose=0;
							break;
					}
				}else{
					// The left-facing overlay keeps the same eight-tick timing but sits 10 pixels
					// further left, at x+2 instead of x+12.
					if(this.owner.attackOverlay && GameCanvas.level == 1){
						attackFrame++;
						switch(attackFrame){
							case 1:
							case 2:
								this.drawFrame(g,this.x+2,this.y,null,0,0,19,35);
								break;
							case 3:
							case 4:
								this.drawFrame(g,this.x+2,this.y,null,19,2,20,33);
								break;
							case 5:
							case 6:
								this.drawFrame(g,this.x+2,this.y,null,39,2,19,33);
								break;
							case 7:
							case 8:
								this.drawFrame(g,this.x+2,this.y,null,58,13,11,22);
								break;
							default:
								this.drawFrame(g,this.x+2,this.y,null,0,0,19,35);
								attackFrame=0;
								this.owner.attackOverlay=false;
								break;
						}
					}
					switch(poseTick){
						case 1:
						case 2:
							
							this.drawFrame(g,this.x-6,this.y-3, frames[0], 0, 41, 27, 41);
							
							break;
						case 3:
						case 4:
							
							this.drawFrame(g,this.x-5,this.y-3, frames[0], 27, 41, 25, 41);
							break;
						default:
							this.drawFrame(g,this.x-6,this.y-3, frames[0], 0, 41, 27, 41);
							poseTick=1;
							heroPose=0;
							break;
					}
				}
				break;
			// Jump layer. loopCount is cleared on every tick, so a standing count interrupted by a
			// jump starts over once the hero stands again.
			case 2:
				//Jumping pose
				
				loopCount=0;
				// Right-facing cells: tick 1 is the take-off (43 wide). Ticks 2-7, 8-13 and 14-19
				// run six ticks each, 20-22 three, and 23-26 four. Ticks 27 and 28 draw only when
				// poseTick enters this layer above 26, since 26 always sends it back.
				if(this.owner.direction==1){
					switch (poseTick) {
					case 1:
						this.drawFrame(g, this.x - 10, this.y - 27, frames[9],0 + 209, 0,43, 64);
						break;
					case 2:
						this.drawFrame(g, this.x - 10, this.y - 27, frames[9],0 + 169, 0,40, 64);
						break;
					case 3:
						this.drawFrame(g, this.x - 10, this.y - 27, frames[9],0 + 169, 0,40, 64);
						break;
					case 4:
						this.drawFrame(g, this.x - 10, this.y - 27, frames[9],0 + 169, 0,40, 64);
						break;
					case 5:
						this.drawFrame(g, this.x - 10, this.y - 27, frames[9],0 + 169, 0,40, 64);
						break;
					case 6:
						this.drawFrame(g, this.x - 10, this.y - 27, frames[9],0 + 169, 0,40, 64);
						break;
					case 7:
						this.drawFrame(g, this.x - 10, this.y - 27, frames[9],0 + 169, 0,40, 64);
						break;
					case 8:
						this.drawFrame(g, this.x - 5, this.y - 27, frames[9],0 + 132, 0,37, 64);
						break;
					case 9:
						this.drawFrame(g, this.x - 5, this.y - 27, frames[9],132, 0,37, 64);
						break;
					case 10:
						this.drawFrame(g, this.x - 5, this.y - 27, frames[9],0 + 132, 0,37, 64);
						break;
					case 11:
						this.drawFrame(g, this.x - 5, this.y - 27, frames[9],0 + 132, 0,37, 64);
						break;
					case 12:
						this.drawFrame(g, this.x - 5, this.y - 27, frames[9],0 + 132, 0,37, 64);
						break;
					case 13:
						this.drawFrame(g, this.x - 5, this.y - 27, frames[9],0 + 132, 0,37, 64);
						break;
					case 14:
						this.drawFrame(g, this.x + 1, this.y - 27, frames[9],0 + 104, 0,28, 64);
						break;
					case 15:
						this.drawFrame(g, this.x + 1, this.y - 27, frames[9],104, 0,28, 64);
						break;
					case 16:
						this.drawFrame(g, this.x + 1, this.y - 27, frames[9],0 + 104, 0,28, 64);
						break;
					case 17:
						this.drawFrame(g, this.x + 1, this.y - 27, frames[9],0 + 104, 0,28, 64);
						break;
					case 18:
						this.drawFrame(g, this.x + 1, this.y - 27, frames[9],0 + 104, 0,28, 64);
						break;
					case 19:
						this.drawFrame(g, this.x + 1, this.y - 27, frames[9],0 + 104, 0,28, 64);
						break;
					case 20:
						this.drawFrame(g, this.x +1, this.y - 27, frames[9],0 + 79, 0,25, 64);
						break;
					case 21:
						this.drawFrame(g, this.x +1, this.y - 27, frames[9],79, 0,25, 64);
						break;
					case 22:
						this.drawFrame(g, this.x +1, this.y - 27, frames[9],0 +79, 0,25, 64);
						break;
					case 23:
						this.drawFrame(g, this.x -1, this.y - 27, frames[9],0 + 43, 0,36, 64);
						break;
					case 24:
						this.drawFrame(g, this.x -1, this.y - 27, frames[9],43, 0,36, 64);
						break;
					case 25:
						this.drawFrame(g, this.x -1, this.y - 27, frames[9],0 +43, 0,36, 64);
						break;
					case 26:
						this.drawFrame(g, this.x -1, this.y - 27, frames[9],43, 0,36, 64);
						// Setting poseTick to 2 makes the increment after the switch resume at 3.
						// After the first pass the jump loops over cells 3..26 without replaying
						// the take-off cell at 1.
						poseTick=2;
						break;
					case 27:
						this.drawFrame(g, this.x -1, this.y - 27, frames[9],0 + 43, 0,36, 64);
						poseTick=2;
						break;
					case 28:
						this.drawFrame(g, this.x -1, this.y - 27, frames[9],0 + 43, 0,36, 64);
						poseTick=2;
						break;
					// poseTick 0 or above 28 draws nothing and is not reset here. The layer shows
					// the hero only when entered with a value from 1 to 28.
					default:
						break;
					}
				}else{
					// Left-facing timing is shorter: tick 1 take-off, 2-5, 6-10 and 11-15 at four
					// or five ticks, 16-18 and 19-21 at three, and 22-28 share the last cell.
					switch (poseTick) {
					case 1:
						this.drawFrame(g, this.x - 6, this.y - 27, frames[9],0 + 209, 64,43, 64);
						break;
					case 2:
						this.drawFrame(g, this.x - 3, this.y - 27, frames[9],0 + 169, 64,40, 64);
						break;
					case 3:
						this.drawFrame(g, this.x - 3, this.y - 27, frames[9],169, 64,40, 64);
						break;
					case 4:
						this.drawFrame(g, this.x - 3, this.y - 27, frames[9],0 +169, 64,40, 64);
						break;
					case 5:
						this.drawFrame(g, this.x - 3, this.y - 27, frames[9],0 + 169, 64,40, 64);
						break;
					case 6:
						this.drawFrame(g, this.x - 5, this.y - 27, frames[9],0 + 132, 64,37, 64);
						break;
					case 7:
						this.drawFrame(g, this.x - 5, this.y - 27, frames[9],132, 64,37, 64);
						break;
					case 8:
						this.drawFrame(g, this.x - 5, this.y - 27, frames[9],0 + 132, 64,37, 64);
						break;
					case 9:
						this.drawFrame(g, this.x - 5, this.y - 27, frames[9],0 + 132, 64,37, 64);
						break;
					case 10:
						this.drawFrame(g, this.x - 5, this.y - 27, frames[9],0 + 132, 64,37, 64);
						break;
					case 11:
						this.drawFrame(g, this.x - 2, this.y - 27, frames[9],0 + 104, 64,28, 64);
						break;
					case 12:
						this.drawFrame(g, this.x - 2, this.y - 27, frames[9],104, 64,28, 64);
						break;
					case 13:
						this.drawFrame(g, this.x - 2, this.y - 27, frames[9],0 + 104, 64,28, 64);
						break;
					case 14:
						this.drawFrame(g, this.x - 2, this.y - 27, frames[9],0 + 104, 64,28, 64);
						break;
					case 15:
						this.drawFrame(g, this.x - 2, this.y - 27, frames[9],0 + 104, 64,28, 64);
						break;
					case 16:
						this.drawFrame(g, this.x +1, this.y - 27, frames[9],0 + 79, 64,25, 64);
						break;
					case 17:
						this.drawFrame(g, this.x +1, this.y - 27, frames[9],79, 64,25, 64);
						break;
					case 18:
						this.drawFrame(g, this.x +1, this.y - 27, frames[9],0 +79, 64,25, 64);
						break;
					case 19:
						this.drawFrame(g, this.x -8, this.y - 27, frames[9],0 + 43, 64,36, 64);
						break;
					case 20:
						this.drawFrame(g, this.x -8, this.y - 27, frames[9],43, 64,36, 64);
						break;
					case 21:
						this.drawFrame(g, this.x -8, this.y - 27, frames[9],0 +43, 64,36, 64);
						break;
					case 22:
					case 23:
					case 24:
					case 25:
					case 26:
					case 27:
					case 28:
						this.drawFrame(g, this.x -8, this.y - 27, frames[9],0 + 43, 64,36, 64);
						// The left-facing jump loops the same way but is shorter: after the first
						// pass it cycles over 3..22. A turn past 22 (ticks 23 to 28 of the
						// right-facing jump) joins it here.
						poseTick=2;
						break;
					default:
						break;
					}
				}
				break;
			// Hurt layer. It checks ground tiles before drawing, then runs the same eight-tick
			// attack overlay as walking, shifted down 4 pixels, over a six-cell body cycle.
			case 3:
				this.owner.checkBaseTileCollision();
				if(this.owner.attackOverlay && GameCanvas.level == 1){
					attackFrame++;
					switch(attackFrame){
						case 1:
						case 2:
							this.drawFrame(g,this.x+12,this.y+4,null,0,0,19,35);
							break;
						case 3:
						case 4:
							this.drawFrame(g,this.x+12,this.y+4,null,19,2,20,33);
							break;
						case 5:
						case 6:
							this.drawFrame(g,this.x+12,this.y+4,null,39,2,19,33);
							break;
						case 7:
						case 8:
							this.drawFrame(g,this.x+12,this.y+4,null,58,13,11,22);
							break;
						default:
							this.drawFrame(g,this.x+12,this.y+4,null,0,0,19,35);
							attackFrame=0;
							this.owner.attackOverlay=false;
							break;
					}
				}
				//DyingCasePart
				if(this.owner.direction==1){
					// Six cells of four ticks each, the second half mirroring the first: columns
					// 0, 41, 100, 143, 100, 41. The default at tick 25 draws the first cell and
					// resets, so later passes run 2 to 25, 24 calls each.
					switch(poseTick){
						
						case 1:
						case 2:
						case 3:
						case 4:
							
							this.drawFrame(g,this.x-8,this.y-3,frames[3], 0, 0, 41, 39);
							break;
						case 5:
						case 6:
						case 7:
						case 8:
							
							this.drawFrame(g,this.x-22,this.y-1,frames[3], 41, 0, 59, 39);
							break;
						// No break here: tick 9 plays sound 5 and falls into the 10-12 draw. Layer
						// 3 always advances poseTick, even on the rope, so the sound plays once
						// per pass.
						case 9:
							this.owner.playSound(5);
						case 10:
						case 11:
						case 12:
							
							this.drawFrame(g,this.x-11,this.y-1,frames[3], 100, 0, 43, 39);
							break;
						case 13:
						case 14:
						case 15:
						case 16:
							
							this.drawFrame(g,this.x-9,this.y-1,frames[3],143, 0,42, 39);
							break;
						case 17:
						case 18:
						case 19:
						case 20:
							
							this.drawFrame(g,this.x-11,this.y-1,frames[3], 100, 0, 43, 39);
							break;
						case 21:
						case 22:
						case 23:
						case 24:
							
							this.drawFrame(g,this.x-22,this.y-1,frames[3], 41, 0, 59, 39);
							break;
						// At tick 25 the cycle ends. The owner's hurt flag below decides whether
						// the layer repeats or hands back to standing.
						default:
							this.drawFrame(g,this.x-8,this.y-3,frames[3], 0, 0, 41, 39);
							poseTick=1;
							// The layer repeats from tick 1 while ridingMat is set. It returns
							// to standing only once ridingMat is cleared.
							if(!this.owner.hurt){
								heroPose=0;
							}
							break;
					}
					
				}else{
					switch(poseTick){
						case 1:
						case 2:
						case 3:
						case 4:
							this.drawFrame(g,this.x-6,this.y-3,frames[3], 0, 39, 41, 39);
							break;
						case 5:
						case 6:
						case 7:
						case 8:
							this.drawFrame(g,this.x-10,this.y-1,frames[3], 41, 39, 59, 39);
							break;
						case 9:
							this.owner.playSound(5);
						case 10:
						case 11:
						case 12:
							this.drawFrame(g,this.x-5,this.y-1,frames[3], 100, 39, 43, 39);
							break;
						case 13:
						case 14:
						case 15:
						case 16:
							this.drawFrame(g,this.x-6,this.y-1,frames[3],143, 39,42, 39);
							break;
						case 17:
						case 18:
						case 19:
						case 20:
							
							this.drawFrame(g,this.x-5,this.y-1,frames[3], 100, 39, 43, 39);
							break;
						case 21:
						case 22:
						case 23:
						case 24:
							
							this.drawFrame(g,this.x-10,this.y-1,frames[3], 41, 39, 59, 39);
							break;
						default:
							this.drawFrame(g,this.x-6,this.y-3,frames[3], 0, 39, 41, 39);
							poseTick=1;
							if(!this.owner.hurt){
								heroPose=0;
							}
							break;
					}
				}
				
				break;
			// Layer 4 loops eight walk-sheet cells with no handoff of its own. The only exit shown
			// is gameState 13. Setting heroPose there does not stop this call's drawing, since the
			// switch already chose layer 4; standing takes over on the next call.
			case 4:
				
				if (GameCanvas.gameState == 13) {
					heroPose=0;
				}
				
				if(this.owner.direction==1){
					// Here the overlay uses one tick per cell, so it ends on the fifth call rather
					// than the ninth. It is drawn at x-10 facing right and at x+30 facing left.
					if(this.owner.attackOverlay && GameCanvas.level == 1){
						attackFrame++;
						switch(attackFrame){
							case 1:
								this.drawFrame(g,this.x-10,this.y,null,0,0,19,35);
								break;
							case 2:
								this.drawFrame(g,this.x-10,this.y,null,19,2,20,33);
								break;
							case 3:
								this.drawFrame(g,this.x-10,this.y,null,39,2,19,33);
								break;
							case 4:
								this.drawFrame(g,this.x-10,this.y,null,58,13,11,22);
								break;
							default:
								this.drawFrame(g,this.x-10,this.y,null,0,0,19,35);
								attackFrame=0;
								this.owner.attackOverlay=false;
								break;
						}
					}
					// Eight cells of three ticks each, across columns 52 to 271. The default at
					// tick 25 repeats the last cell and resets, so later passes run 2 to 25 and
					// the first cell shows for two ticks instead of three.
					switch(poseTick){
						case 1:
						case 2:
						case 3:
							this.drawFrame(g,this.x+11,this.y-5,frames[0], 52, 0, 30, 41);
							break;
						case 4:
						case 5:
						case 6:
							this.drawFrame(g,this.x+2,this.y-5,frames[0], 82, 0, 36, 41);
							break;
						case 7:
						case 8:
						case 9:
							this.drawFrame(g,this.x+2,this.y-5,frames[0], 118, 0, 33, 41);
							break;
						case 10:
						case 11:
						case 12:
							this.drawFrame(g,this.x+6,this.y-5,frames[0], 151, 0, 28, 41);
							break;
						case 13:
						case 14:
						case 15:
							this.drawFrame(g,this.x+13,this.y-5,frames[0], 179, 0, 25, 41);
							break;
						case 16:
						case 17:
						case 18:
							this.drawFrame(g,this.x+4,this.y-5,frames[0], 204, 0, 36, 41);
							break;
						case 19:
						case 20:
						case 21:
							this.drawFrame(g,this.x+5,this.y-5,frames[0], 240, 0, 31, 41);
							break;
						case 22:
						case 23:
						case 24:
							this.drawFrame(g,this.x+5,this.y-5,frames[0], 271, 0, 29, 41);
							break;
						default:
							this.drawFrame(g,this.x+5,this.y-5,frames[0], 271, 0, 29, 41);
							poseTick=1;

							break;
					}
				}else{
					if(this.owner.attackOverlay && GameCanvas.level == 1){
						attackFrame++;
						switch(attackFrame){
							case 1:
								this.drawFrame(g,this.x+30,this.y,null,0,0,19,35);
								break;
							case 2:
								this.drawFrame(g,this.x+30,this.y,null,19,2,20,33);
								break;
							case 3:
								this.drawFrame(g,this.x+30,this.y,null,39,2,19,33);
								break;
							case 4:
								this.drawFrame(g,this.x+30,this.y,null,58,13,11,22);
								break;
							default:
								this.drawFrame(g,this.x+30,this.y,null,0,0,19,35);
								attackFrame=0;
								this.owner.attackOverlay=false;
								break;
						}
					}
					switch(poseTick){
						case 1:
						case 2:
						case 3:
							this.drawFrame(g,this.x-3,this.y-5,frames[0], 52, 41, 30, 41);
							
							break;
						case 4:
						case 5:
						case 6:
							this.drawFrame(g,this.x,this.y-5,frames[0], 82, 41, 36, 41);
							
							break;
						case 7:
						case 8:
						case 9:
							this.drawFrame(g,this.x+3,this.y-5,frames[0], 118, 41, 33, 41);
							
							break;
						case 10:
						case 11:
						case 12:
							this.drawFrame(g,this.x+4,this.y-5,frames[0], 151, 41, 28, 41);
							
							break;
						case 13:
						case 14:
						case 15:
							this.drawFrame(g,this.x,this.y-5,frames[0], 179, 41, 25, 41);
							
							break;
						case 16:
						case 17:
						case 18:
							this.drawFrame(g,this.x-2,this.y-5,frames[0], 204, 41, 36, 41);
							
							break;
						case 19:
						case 20:
						case 21:
							this.drawFrame(g,this.x+2,this.y-5,frames[0], 240, 41, 31, 41);
							
							break;
						case 22:
						case 23:
						case 24:
							this.drawFrame(g,this.x+4,this.y-5,frames[0], 271, 41, 29, 41);
							
							break;
						default:
							this.drawFrame(g,this.x+4,this.y-5,frames[0], 271, 41, 29, 41);
							poseTick=1;
							break;
					}
				}
				
				break;
			// Vertical rope layer. While climbing either way it checks ground tiles and sets
			// collided and onVerticalRope on every call, which lets poseTick advance under the
			// rule after the switch.
			case 7:
				//Holding the vertical rope
				if (this.owner.movingUp) {
					this.owner.checkBaseTileCollision();
					this.owner.collided=true;
					this.owner.onVerticalRope=true;
					
					
					// Climbing up steps through columns 29, 52, 72, 92, 112, 135 and 155, three
					// ticks each. At tick 19 the last cell shows once and poseTick resets, so
					// later passes run 2 to 19. Ticks 20 and 21 are reached only by entering at
					// those values, and 0 or above 21 draws nothing.
					switch (poseTick) {
					case 1:
						this.drawFrame(g, this.x +3, this.y, frames[11],0 + 29, 0,23, 62);
						break;
					case 2:
					case 3:
						this.drawFrame(g, this.x + 3, this.y, frames[11],29, 0,23, 62);
						break;
					case 4:
						this.drawFrame(g, this.x + 3, this.y, frames[11],0 +52, 0,20, 62);
						break;
					case 5:
					case 6:
						this.drawFrame(g, this.x + 3, this.y, frames[11],52, 0,20, 62);
						break;
					case 7:
						this.drawFrame(g, this.x + 3, this.y, frames[11],0 + 72, 0,20, 62);
						break;
					case 8:
					case 9:
						this.drawFrame(g, this.x + 3, this.y, frames[11],72, 0,20, 62);
						break;
					case 10:
						this.drawFrame(g, this.x + 3, this.y, frames[11],0 +92, 0,20, 62);
						break;
					case 11:
					case 12:
						this.drawFrame(g, this.x + 3, this.y, frames[11],92, 0,20, 62);
						break;
					case 13:
						this.drawFrame(g, this.x + 3, this.y, frames[11],0 + 112, 0,23, 62);
						break;
					case 14:
					case 15:
						this.drawFrame(g, this.x + 3, this.y, frames[11],112, 0,23, 62);
						break;
					case 16:
						this.drawFrame(g, this.x +3, this.y, frames[11],0 +135, 0,20, 62);
						break;
					case 17:
					case 18:
						this.drawFrame(g, this.x +3, this.y, frames[11],135, 0,20, 62);
						break;
					case 19:
						this.drawFrame(g, this.x +3, this.y, frames[11],0 +155, 0,20, 62);
						poseTick=1;
						break;
					case 20:
					case 21:
						this.drawFrame(g, this.x +3, this.y, frames[11],155, 0,20, 62);
						poseTick=1;
						break;
					default:
						break;
					}
					
				}
				else if (this.owner.movingDown) {
					this.owner.checkBaseTileCollision();
					this.owner.collided=true;
					this.owner.onVerticalRope=true;
					
					
					switch (poseTick) {
					case 1:
						this.drawFrame(g, this.x +3, this.y, frames[11],0 + 155, 0,20, 62);
						break;
					case 2:
					case 3:
						this.drawFrame(g, this.x + 3, this.y, frames[11],155, 0,20, 62);
						break;
					case 4:
						this.drawFrame(g, this.x + 3, this.y, frames[11],0 +135, 0,20, 62);
						break;
					case 5:
					case 6:
						this.drawFrame(g, this.x + 3, this.y, frames[11],135, 0,20, 62);
						break;
					case 7:
						this.drawFrame(g, this.x + 3, this.y, frames[11],0 + 112, 0,23, 62);
						break;
					case 8:
					case 9:
						this.drawFrame(g, this.x + 3, this.y, frames[11],112, 0,23, 62);
						break;
					case 10:
						this.drawFrame(g, this.x + 3, this.y, frames[11],0 +92, 0,20, 62);
						break;
					case 11:
					case 12:
						this.drawFrame(g, this.x + 3, this.y, frames[11],92, 0,20, 62);
						break;
					case 13:
						this.drawFrame(g, this.x + 3, this.y, frames[11],0 + 72, 0,20, 62);
						break;
					case 14:
					case 15:
						this.drawFrame(g, this.x + 3, this.y, frames[11],72, 0,20, 62);
						break;
					case 16:
						this.drawFrame(g, this.x +3, this.y, frames[11],0 +52, 0,20, 62);
						break;
					case 17:
					case 18:
						this.drawFrame(g, this.x +3, this.y, frames[11],52, 0,20, 62);
						break;
					case 19:
						this.drawFrame(g, this.x +3, this.y, frames[11],0 +29, 0,23, 62);
						poseTick=1;
						break;
					case 20:
					case 21:
						this.drawFrame(g, this.x +3, this.y, frames[11],29, 0,23, 62);
						poseTick=1;
						break;
					default:
						break;
					}
					
				}
				else {
					this.drawFrame(g, this.x + 3, this.y, frames[11],92, 0,20, 62);
				}
				break;
				
			// Idle layer, entered from standing by update with poseTick 1. Facing right it runs
			// 104 ticks of body cells with the apple at shifting offsets; facing left it runs 108.
			case 8:
				if(this.owner.direction==1){
					switch(poseTick){
						case 1:
						case 2:
						case 3:
						case 4:
							// The opening cell is 49 wide, so it is drawn 15 pixels left of where
							// the narrower cells that follow are drawn.
							this.drawFrame(g, this.x - 15, this.y- 7, frames[8], 97, 0, 49, 44);
							break;
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
							this.drawFrame(g, this.x- 2, this.y - 7, frames[8], 266, 0, 30, 44);
							// The apple is drawn with a plain drawImage after drawFrame has reset
							// the clip to the full screen. So it is not cut to the body cell and
							// can sit above it, up to 25 pixels higher in later groups.
							g.drawImage(GameCanvas.appleImage, this.x+23, this.y+6, 0);
							break;
						case 13:
						case 14:
						case 15:
						case 16:
							this.drawFrame(g, this.x- 2, this.y - 7, frames[8], 296, 0, 28, 44);
							g.drawImage(GameCanvas.appleImage, this.x+23, this.y-13, 0);
							break;
						case 17:
						case 18:
						case 19:
						case 20:
							this.drawFrame(g,this.x - 2, this.y- 7, frames[8], 176, 0, 30, 44);
							g.drawImage(GameCanvas.appleImage, this.x+24, this.y-6, 0);
							break;
						case 21:
						case 22:
						case 23:
						case 24:
						case 25:
						case 26:
						case 27:
						case 28:
							this.drawFrame(g, this.x- 2, this.y - 7, frames[8], 266, 0, 30, 44);
							g.drawImage(GameCanvas.appleImage, this.x+23, this.y+6, 0);
							
							break;
						case 29:
						case 30:
						case 31:
						case 32:
							this.drawFrame(g, this.x- 2, this.y - 7, frames[8], 176, 0, 30, 44);
							g.drawImage(GameCanvas.appleImage, this.x+24, this.y-6, 0);
							
							break;
						case 33:
						case 34:
						case 35:
						case 36:
							this.drawFrame(g, this.x- 2, this.y - 7, frames[8], 296, 0, 28, 44);
							g.drawImage(GameCanvas.appleImage, this.x+23, this.y-13, 0);
							
							break;
						case 37:
						case 38:
						case 39:
						case 40:
							this.drawFrame(g, this.x- 2, this.y - 7, frames[8], 296, 0, 28, 44);
							g.drawImage(GameCanvas.appleImage, this.x+22, this.y-6, 0);
							
							break;
						case 41:
						case 42:
						case 43:
						case 44:
						case 45:
						case 46:
						case 47:
						case 48:
							this.drawFrame(g, this.x- 2, this.y - 7, frames[8], 266, 0, 30, 44);
							g.drawImage(GameCanvas.appleImage, this.x+23, this.y+6, 0);
							
							break;
						case 49:
						case 50:
						case 51:
						case 52:
							this.drawFrame(g, this.x- 2, this.y - 7, frames[8], 296, 0, 28, 44);
							g.drawImage(GameCanvas.appleImage, this.x+19, this.y-11, 0);
							
							break;
						case 53:
						case 54:
						case 55:
						case 56:
							this.drawFrame(g, this.x- 2, this.y - 7, frames[8], 296, 0, 28, 44);
							g.drawImage(GameCanvas.appleImage, this.x+15, this.y-25, 0);
							
							break;
						case 57:
						case 58:
						case 59:
						case 60:
							this.drawFrame(g,this.x - 1, this.y - 7, frames[8],324, 0, 33, 44);
							g.drawImage(GameCanvas.appleImage, this.x+16, this.y-10, 0);
							
							break;
						case 61:
						case 62:
						case 63:
						case 64:
							this.drawFrame(g,this.x, this.y - 7, frames[8],206, 0, 31, 44);
							g.drawImage(GameCanvas.appleImage, this.x+13, this.y-3, 0);
							
							break;
						case 65:
						case 66:
						case 67:
						case 68:
							this.drawFrame(g,this.x, this.y - 7, frames[8],206, 0, 31, 44);
							g.drawImage(GameCanvas.appleImage, this.x+10, this.y-1, 0);
							
							break;
						case 69:
						case 70:
						case 71:
						case 72:
							this.drawFrame(g,this.x, this.y - 7, frames[8],206, 0, 31, 44);
							g.drawImage(GameCanvas.appleImage, this.x+7, this.y, 0);
							
							break;
						case 73:
						case 74:
						case 75:
						case 76:
							this.drawFrame(g, this.x + 2, this.y - 7, frames[8], 237, 0, 29, 44);
							g.drawImage(GameCanvas.appleImage, this.x+12, this.y-6, 0);
							
							break;
						case 77:
						case 78:
						case 79:
						case 80:
							this.drawFrame(g, this.x + 2, this.y - 7, frames[8], 237, 0, 29, 44);
							g.drawImage(GameCanvas.appleImage, this.x+16, this.y-16, 0);
							
							break;
						case 81:
						case 82:
						case 83:
						case 84:
							this.drawFrame(g, this.x + 2, this.y - 7, frames[8], 237, 0, 29, 44);
							g.drawImage(GameCanvas.appleImage, this.x+19, this.y-22, 0);
							
							break;
						case 85:
						case 86:
						case 87:
						case 88:
							this.drawFrame(g,this.x - 1, this.y - 7, frames[8],324, 0, 33, 44);
							g.drawImage(GameCanvas.appleImage, this.x+20, this.y-25, 0);
							
							break;
						case 89:
						case 90:
						case 91:
						case 92:
							this.drawFrame(g,this.x - 2, this.y - 7, frames[8],176, 0, 30, 44);
							g.drawImage(GameCanvas.appleImage, this.x+22, this.y-20, 0);
							
							break;
						case 93:
						case 94:
						case 95:
						case 96:
							this.drawFrame(g,this.x - 2, this.y - 7, frames[8],176, 0, 30, 44);
							g.drawImage(GameCanvas.appleImage, this.x+23, this.y-6, 0);
							
							break;
						case 97:
						case 98:
						case 99:
						case 100:
						case 101:
						case 102:
						case 103:
						case 104:
							this.drawFrame(g, this.x- 2, this.y - 7, frames[8], 266, 0, 30, 44);
							g.drawImage(GameCanvas.appleImage, this.x+23, this.y+6, 0);
							break;
						// Past tick 104 each call draws the first walk cell and adds one to
						// loopCount. Trace: ticks 105, 106 and 107 give loopCount 1, 2 and 3.
						// poseTick is then 108, update returns to standing, and standing resets
						// poseTick to 0 on the next call.
						default:
							this.drawFrame(g,this.x + 2, this.y - 3, frames[0], 0, 0, 27, 41);
							loopCount++;
							break;
					}
				}else{
					// The left-facing list has more groups than the right-facing one (49-56 form a
					// single eight-tick group, and extra groups follow). It ends at 108 before the
					// default.
					switch(poseTick){
						case 1:
						case 2:
						case 3:
						case 4:
							this.drawFrame(g, this.x - 7, this.y -7, frames[8], 97, 44, 49, 44);
							
							break;
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
							this.drawFrame(g, this.x- 1, this.y -7, frames[8], 266, 44, 30, 44);
							g.drawImage(GameCanvas.appleImage, this.x-1, this.y+6, 0);
							
							break;
						case 13:
						case 14:
						case 15:
						case 16:
							this.drawFrame(g, this.x+1, this.y - 7, frames[8], 296, 44, 28, 44);
							g.drawImage(GameCanvas.appleImage, this.x-1, this.y-13, 0);
							
							break;
						case 17:
						case 18:
						case 19:
						case 20:
							this.drawFrame(g, this.x - 1, this.y- 7, frames[8], 176, 44, 30, 44);
							g.drawImage(GameCanvas.appleImage, this.x, this.y-6, 0);
							
							break;
						case 21:
						case 22:
						case 23:
						case 24:
						case 25:
						case 26:
						case 27:
						case 28:
							this.drawFrame(g, this.x- 1, this.y - 7, frames[8], 266, 44, 30, 44);
							g.drawImage(GameCanvas.appleImage, this.x-1, this.y+6, 0);
							
							break;
						case 29:
						case 30:
						case 31:
						case 32:
							this.drawFrame(g, this.x - 1, this.y- 7, frames[8], 176, 44, 30, 44);
							g.drawImage(GameCanvas.appleImage, this.x-2, this.y-6, 0);
							
							break;
						case 33:
						case 34:
						case 35:
						case 36:
							this.drawFrame(g, this.x+1, this.y - 7, frames[8], 296, 44, 28, 44);
							g.drawImage(GameCanvas.appleImage, this.x-1, this.y-13, 0);
							
							break;
						case 37:
						case 38:
						case 39:
						case 40:
							this.drawFrame(g, this.x+1, this.y - 7, frames[8], 296, 44, 28, 44);
							g.drawImage(GameCanvas.appleImage, this.x, this.y-6, 0);
							
							break;
						case 41:
						case 42:
						case 43:
						case 44:
						case 45:
						case 46:
						case 47:
						case 48:
							this.drawFrame(g, this.x - 1, this.y - 7, frames[8], 266, 44, 30, 44);
							g.drawImage(GameCanvas.appleImage, this.x-1, this.y+6, 0);
							
							break;
						case 49:
						case 50:
						case 51:
						case 52:
						case 53:
						case 54:
						case 55:
						case 56:
							this.drawFrame(g, this.x+1, this.y - 7, frames[8], 296, 44, 28, 44);
							g.drawImage(GameCanvas.appleImage, this.x+3, this.y-11, 0);
							
							break;
						case 57:
						case 58:
						case 59:
						case 60:
							this.drawFrame(g, this.x+1, this.y - 7, frames[8], 296, 44, 28, 44);
							g.drawImage(GameCanvas.appleImage, this.x+7, this.y-25, 0);
							
							break;
						case 61:
						case 62:
						case 63:
						case 64:
							this.drawFrame(g, this.x -  5, this.y - 7, frames[8], 324, 44, 33, 44);
							g.drawImage(GameCanvas.appleImage, this.x+5, this.y-10, 0);
							
							break;
						case 65:
						case 66:
						case 67:
						case 68:
							this.drawFrame(g, this.x -  4, this.y - 7, frames[8], 206, 44, 31, 44);
							g.drawImage(GameCanvas.appleImage, this.x+8, this.y-3, 0);
							
							break;
						case 69:
						case 70:
						case 71:
						case 72:
							this.drawFrame(g, this.x - 4, this.y - 7, frames[8], 206, 44, 31, 44);
							g.drawImage(GameCanvas.appleImage, this.x+10, this.y-1, 0);
							
							break;
						case 73:
						case 74:
						case 75:
						case 76:
							this.drawFrame(g, this.x -4, this.y - 7, frames[8], 206, 44, 31, 44);
							g.drawImage(GameCanvas.appleImage, this.x+12, this.y, 0);
							
							break;
						case 77:
						case 78:
						case 79:
						case 80:
							this.drawFrame(g, this.x -4, this.y - 7, frames[8], 237, 44, 29, 44);
							g.drawImage(GameCanvas.appleImage, this.x+10, this.y-6, 0);
							
							break;
						case 81:
						case 82:
						case 83:
						case 84:
							this.drawFrame(g, this.x -4, this.y - 7, frames[8], 237, 44, 29, 44);
							g.drawImage(GameCanvas.appleImage, this.x+6, this.y-16, 0);
							
							break;
						case 85:
						case 86:
						case 87:
						case 88:
							this.drawFrame(g, this.x -4, this.y - 7, frames[8], 237, 44, 29, 44);
							g.drawImage(GameCanvas.appleImage, this.x+3, this.y-22, 0);
							
							break;
						case 89:
						case 90:
						case 91:
						case 92:
							this.drawFrame(g, this.x -5, this.y - 7, frames[8], 324, 44, 33, 44);
							g.drawImage(GameCanvas.appleImage, this.x, this.y-25, 0);
							
							break;
						case 93:
						case 94:
						case 95:
						case 96:
							this.drawFrame(g,this.x - 1, this.y - 7, frames[8],176, 44, 30, 44);
							g.drawImage(GameCanvas.appleImage, this.x-3, this.y-20, 0);
							
							break;
						case 97:
						case 98:
						case 99:
						case 100:
							this.drawFrame(g,this.x - 1, this.y - 7, frames[8],176, 44, 30, 44);
							g.drawImage(GameCanvas.appleImage, this.x-2, this.y-6, 0);
							
							break;
						case 101:
						case 102:
						case 103:
						case 104:
						case 105:
						case 106:
						case 107:
						case 108:
							this.drawFrame(g, this.x- 1, this.y - 7, frames[8], 266, 44, 30, 44);
							g.drawImage(GameCanvas.appleImage, this.x-1, this.y+6, 0);
							break;
						default:
							this.drawFrame(g,this.x - 6, this.y -3, frames[0], 0, 41, 27, 41);
							loopCount++;
							break;
					}
				}
				break;
			case 9:
				if(this.owner.direction==1){
					this.owner.onHorizontalRope=true;
					// This layer reads ropeTick, not poseTick, and sets onHorizontalRope so the ropeTick increment
					// after the switch can run. Six cells span 22 ticks, then ropeTick restarts at 1.
					switch(ropeTick){
						case 1:
						case 2:
							this.drawFrame(g, this.x, this.y, frames[12], 0, 0, 29, 65);
							break;
						case 3:
						case 4:
						case 5:
						case 6:
							this.drawFrame(g, this.x + 1, y, frames[12], 29, 0, 40, 65);
							break;
						case 7:
						case 8:
						case 9:
						case 10:
							this.drawFrame(g, this.x - 3, y, frames[12], 69, 0, 37, 65);
							break;
						case 11:
						case 12:
						case 13:
						case 14:
							this.drawFrame(g, this.x + 3, y, frames[12], 106, 0, 26, 65);
							break;
						case 15:
						case 16:
						case 17:
						case 18:
							this.drawFrame(g, this.x + 3, y, frames[12], 132, 0, 32, 65);
							break;
						case 19:
						case 20:
						case 21:
						case 22:
							this.drawFrame(g, this.x -2, y, frames[12], 164, 0, 41, 65);
							break;
						// Past tick 22 the first cell is drawn and ropeTick resets to 1. The
						// increment below moves it to 2 only while the hero moves along the rope;
						// otherwise the next call sees 1.
						default:
							this.drawFrame(g,this.x,this.y,frames[12],0, 0, 29, 65);
							ropeTick=1;
							break;
					}
					
				}else{
					// The left-facing rope hang uses the second row at y 65, with the same
					// ropeTick ranges.
					this.owner.onHorizontalRope=true;
					switch(ropeTick){
						case 1:
						case 2:
							this.drawFrame(g, this.x, this.y, frames[12], 0, 65, 29, 65);
							break;
						case 3:
						case 4:
						case 5:
						case 6:
							this.drawFrame(g, this.x-16, y, frames[12], 29, 65, 40, 65);
							break;
						case 7:
						case 8:
						case 9:
						case 10:
							this.drawFrame(g, this.x - 9, y, frames[12], 69, 65, 37, 65);
							break;
						case 11:
						case 12:
						case 13:
						case 14:
							this.drawFrame(g, this.x - 4, y, frames[12], 106, 65, 26, 65);
							break;
						case 15:
						case 16:
						case 17:
						case 18:
							this.drawFrame(g, this.x - 10, y, frames[12], 132, 65, 32, 65);
							break;
						case 19:
						case 20:
						case 21:
						case 22:
							this.drawFrame(g, this.x -14, y, frames[12], 164, 65, 41, 65);
							break;
						default:
							this.drawFrame(g,this.x,this.y,frames[12],0, 65, 29, 65);
							ropeTick=1;
							break;
					}
					
				}
				break;
			// Sword swing on the horizontal rope: wind-up 1-3, second cell 4-6, swing cell 7-9 (45
			// wide), recovery 10-11. At tick 12 the default returns to the rope-hang layer 9.
			// canStrikeOnHorizontalRope is set on every call of this layer.
			case 11:
				if(this.owner.direction==1){
					//Hanging along horizontal rope with Attack Sword
					
					this.owner.canStrikeOnHorizontalRope=true;
					this.owner.collided=true;
					switch(poseTick){
						
						case 1:
						case 2:
						case 3:
							this.drawFrame(g, this.x-11, this.y, frames[13], 0, 0, 38, 61);
							
							break;
						// No break, so tick 4 both plays sound 2 and draws the 4-6 cell.
						case 4:
							this.owner.playSound(2);
						case 5:
						case 6:
							this.drawFrame(g, this.x-6, this.y, frames[13], 38, 0, 38, 61);
							
							break;
						case 7:
							// Clearing enemyHit on the first swing tick lets the swing cells at
							// ticks 7-9 register a new hit. swordStrikeActive stays set through those
							// ticks and is cleared when the swing ends.
							this.owner.enemyHit=false;
						case 8:
						case 9:
							this.drawFrame(g, this.x+9, this.y, frames[13], 76, 0, 45, 61);
							this.owner.swordStrikeActive=true;
							break;
						case 10:
						case 11:
							this.drawFrame(g, this.x-7, this.y, frames[13], 121, 0, 40, 61);
							break;
						// Draws a hang cell from slot 12 so the handoff frame matches layer 9, and
						// clears the hit window set during the swing. Layer 9 counts with
						// ropeTick, which this layer never resets.
						default:
							this.drawFrame(g, this.x-11, this.y, frames[12], 0, 0, 29, 65);
							poseTick=1;
							heroPose=9;
							this.owner.swordStrikeActive=false;
							break;
					}
				}
				else{
					this.owner.canStrikeOnHorizontalRope=true;
					//Hanging along horizontal rope with Attack Sword
					switch(poseTick){
						
						case 1:
						case 2:
						case 3:
							this.drawFrame(g, this.x, this.y, frames[13], 0, 61, 38, 61);
							
							break;
						case 4:
							this.owner.playSound(2);
						case 5:
						case 6:
							this.drawFrame(g, this.x-5, this.y, frames[13], 38, 61, 38, 61);
							
							break;
						case 7:
							this.owner.enemyHit=false;
						case 8:
						case 9:
							this.drawFrame(g, this.x-27, this.y, frames[13], 76, 61, 45, 61);
							this.owner.swordStrikeActive=true;
							break;
						case 10:
						case 11:
							this.drawFrame(g, this.x-6, this.y, frames[13], 121, 61, 40, 61);
							break;
						default:
							this.drawFrame(g, this.x, this.y, frames[12], 0, 65, 29, 65);
							poseTick=1;
							heroPose=9;
							this.owner.swordStrikeActive=false;
							
							break;
					}
				}
				break;
			// Apple throw on the horizontal rope: 1-6 wind-up, 7-10 second cell, 11 release, 12-18
			// follow-through. At tick 19 it returns to layer 9.
			case 12:
				//Hanging along horizontal rope with throwing apples
				if(this.owner.direction==1){
					this.owner.canStrikeOnHorizontalRope=true;
					
					switch(poseTick){
						
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
							this.drawFrame(g, this.x, this.y, frames[14], 0, 0, 27, 61);
							break;
						case 7:
						case 8:
						case 9:
						case 10:
							this.drawFrame(g, this.x - 4, this.y, frames[14], 27, 0, 31, 61);
							break;
						// The release tick adds one HeroSprite to the owner's sprites list and
						// takes one from applesLeft. The right-facing branch passes -1 and the
						// left-facing branch 1 as the fifth constructor argument, both from x+20,
						// y+30.
						case 11:
							this.drawFrame(g, this.x - 11, this.y, frames[14], 58, 0, 38, 61);
							this.owner.sprites.addElement(new HeroSprite(this.x+20,this.y+30,5,5,-1,false,(byte)0,0,0,this.owner));
							this.owner.applesLeft--;
							break;
						// Labels 12-15 have no body and fall into 16-18, so one cell covers ticks
						// 12 to 18.
						case 12:
						case 13:
						case 14:
						case 15:
							
						case 16:
						case 17:
						case 18:
							this.drawFrame(g, this.x -1, this.y, frames[14], 96, 0, 40, 61);
							break;
						default:
							this.drawFrame(g, this.x, this.y, frames[12], 0, 0, 29, 65);
							poseTick=1;
							heroPose=9;
							break;
					}
				}else{
					this.owner.canStrikeOnHorizontalRope=true;
					switch(poseTick){
						
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
							this.drawFrame(g, this.x, this.y, frames[14], 0, 61, 27, 61);
							break;
						case 7:
						case 8:
						case 9:
						case 10:
							this.drawFrame(g, this.x, this.y, frames[14], 27, 61, 31, 61);
							break;
						case 11:
							this.drawFrame(g, this.x, this.y, frames[14], 58, 61, 38, 61);
							this.owner.sprites.addElement(new HeroSprite(this.x +20,this.y+30,5,5,1,false,(byte)0,0,0,this.owner));
							this.owner.applesLeft--;
							break;
						case 12:
						case 13:
						case 14:
						case 15:
							
						case 16:
						case 17:
						case 18:
							this.drawFrame(g, this.x - 12, this.y, frames[14], 96, 61, 40, 61);
							break;
						default:
							this.drawFrame(g, this.x, this.y, frames[12], 0, 65, 29, 65);
							poseTick=1;
							heroPose=9;
							break;
					}
				}
				break;
			
			// Sword swing on the vertical rope. Each call checks ground tiles and sets collided
			// and canStrikeOnVerticalRope. Cells run 1-3, 4-6 with sound 2 on tick 4, 7-9 and
			// 10-11, and tick 12 returns to the rope layer 7.
			case 13:
				//Hanging along vertical rope with Attack Sword
				if(this.owner.direction==1){
					
					this.owner.canStrikeOnVerticalRope=true;
					this.owner.collided=true;
					this.owner.checkBaseTileCollision();
					switch(poseTick){
						
						case 1:
						case 2:
						case 3:
							this.drawFrame(g, this.x-17, this.y, frames[13], 0, 0, 38, 61);
							
							break;
						case 4:
							this.owner.playSound(2);
						case 5:
						case 6:
							this.drawFrame(g, this.x-12, this.y, frames[13], 38, 0, 38, 61);
							
							break;
						case 7:
						case 8:
						case 9:
							this.drawFrame(g, this.x+2, this.y, frames[13], 76, 0, 45, 61);
							break;
						case 10:
							// Here enemyHit is cleared at tick 10, later than in layers 11 and
							// 101, and swordStrikeActive is set only for ticks 10-11.
							this.owner.enemyHit=false;
						case 11:
							this.drawFrame(g, this.x-14, this.y, frames[13], 121, 0, 40, 61);
							this.owner.swordStrikeActive=true;
							break;
						// Returns to layer 7 with poseTick 1. Layer 7 then reads the owner's
						// movement flags to climb up, down or hold.
						default:
							this.drawFrame(g, this.x-17, this.y, frames[13], 0, 0, 38, 61);
							poseTick=1;
							this.owner.swordStrikeActive=false;
							heroPose=7;
							break;
					}
				}
				else{
					this.owner.collided=true;
					this.owner.checkBaseTileCollision();
					//Hanging along vertical rope with Attack Sword
					this.owner.canStrikeOnVerticalRope=true;
					this.owner.onVerticalRope=true;
					switch(poseTick){
						
						case 1:
						case 2:
						case 3:
							this.drawFrame(g, this.x+6, this.y, frames[13], 0, 61, 38, 61);
							
							break;
						case 4:
							this.owner.playSound(2);
						case 5:
						case 6:
							this.drawFrame(g, this.x, this.y, frames[13], 38, 61, 38, 61);
							
							break;
						case 7:
						case 8:
						case 9:
							this.drawFrame(g, this.x-22, this.y, frames[13], 76, 61, 45, 61);
							break;
						case 10:
							this.owner.enemyHit=false;
						case 11:
							this.drawFrame(g, this.x-1, this.y, frames[13], 121, 61, 40, 61);
							this.owner.swordStrikeActive=true;
							break;
						default:
							this.drawFrame(g, this.x+6, this.y, frames[13], 0, 61, 38, 61);
							poseTick=1;
							heroPose=7;
							this.owner.swordStrikeActive=false;
							
							break;
					}
				}
				break;
			
			// Apple throw on the vertical rope, with the same tick ranges as layer 12. It releases
			// at y+20 instead of y+30, sets onVerticalRope, and returns to layer 7 at tick 19.
			case 14:
				if(this.owner.direction==1){
					//Hanging along vertical rope with throwing apples
					this.owner.canStrikeOnVerticalRope=true;
					this.owner.collided=true;
					this.owner.onVerticalRope=true;
					this.owner.checkBaseTileCollision();
					switch(poseTick){
						
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
							this.drawFrame(g, this.x - 6, this.y, frames[14], 0, 0, 27, 61);
							break;
						case 7:
						case 8:
						case 9:
						case 10:
							this.drawFrame(g, this.x- 10, this.y, frames[14], 27, 0, 31, 61);
							
							break;
						case 11:
							this.drawFrame(g, this.x - 17, this.y, frames[14], 58, 0, 38, 61);
							
							this.owner.sprites.addElement(new HeroSprite(this.x+20,this.y+20,5,5,-1,false,(byte)0,0,0,this.owner));
							this.owner.applesLeft--;
							break;
						case 12:
						case 13:
						case 14:
						case 15:
							
						case 16:
						case 17:
						case 18:
							this.drawFrame(g, this.x - 7, this.y, frames[14], 96, 0, 40, 61);
							break;
						default:
							this.drawFrame(g, this.x - 6, this.y, frames[14], 0, 0, 27, 61);
							poseTick=1;
							heroPose=7;
							break;
					}
				}else{
					this.owner.collided=true;
					this.owner.checkBaseTileCollision();
					//Hanging along vertical rope with throwing apples
					this.owner.canStrikeOnVerticalRope=true;
					this.owner.onVerticalRope=true;
					switch(poseTick){
						
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
							this.drawFrame(g, this.x+4, this.y, frames[14], 0, 61, 27, 61);
							break;
						case 7:
						case 8:
						case 9:
						case 10:
							this.drawFrame(g, this.x + 5, this.y, frames[14], 27, 61, 31, 61);
							break;
						case 11:
							this.drawFrame(g, this.x + 4, this.y, frames[14], 58, 61, 38, 61);
							this.owner.sprites.addElement(new HeroSprite(this.x+20,this.y+20,5,5,1,false,(byte)0,0,0,this.owner));
							this.owner.applesLeft--;
							break;
						case 12:
						case 13:
						case 14:
						case 15:
							
						case 16:
						case 17:
						case 18:
							this.drawFrame(g, this.x- 7, this.y, frames[14], 96, 61, 40, 61);
							break;
						default:
							this.drawFrame(g, this.x +4, this.y, frames[14], 0, 61, 27, 61);
							poseTick=1;
							heroPose=7;
							
						break;
					}
				}
				break;
			
			case 15:
				//Crouch Sword
				if(this.owner.direction==1){
					// Crouch sword timing: nine ticks of wind-up, sound on tick 10, enemyHit
					// cleared on tick 14, swordStrikeActive set for ticks 14-15, then the cells retract.
					// The default clears swordStrikeActive and bonusActive and returns to standing.
					switch(poseTick){
					
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
						this.drawFrame(g, this.x + 2 ,this.y+13, frames[15], 0, 0, 35, 25);
						break;
					case 10:
						this.owner.playSound(2);
					case 11:
						this.drawFrame(g, this.x + 2, this.y + 13,  frames[15], 35, 0, 33, 25);
						break;
					case 12:
					case 13:
						this.drawFrame(g, this.x + 2, this.y + 13,  frames[15], 68, 0, 52, 25);
						break;
					case 14:
						this.owner.enemyHit=false;
					case 15:
						this.drawFrame(g, this.x+1, this.y +13,  frames[15], 120, 0, 68, 25);
						this.owner.swordStrikeActive=true;
						break;
					case 16:
					case 17:
						this.drawFrame(g, this.x + 2, this.y+13, frames[15], 68, 0, 52, 25);
						
						break;
					case 18:
					case 19:
						this.drawFrame(g, this.x + 2,this.y+13, frames[15], 35, 0, 33, 25);
						
						break;
					default:
						this.drawFrame(g, this.x + 2, this.y + 13,  frames[15], 0, 0, 35, 25);
						this.owner.swordStrikeActive=false;
						poseTick = 1;
						heroPose=0;
						this.owner.bonusActive=false;
						break;
					}
				}else{
					// Left-facing crouch cells keep their right edges at x+22 or x+23 while the
					// sword grows leftwards: 35 wide at x-13, 33 at x-11, 52 at x-30, 68 at x-45.
					// The right-facing branch instead keeps the left edge near x+2.
					switch(poseTick){
					
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
							this.drawFrame(g, this.x -13 ,this.y+13, frames[15], 0, 25, 35, 25);
							break;
						case 10:
							this.owner.playSound(2);
						case 11:
							this.drawFrame(g, this.x -11,y+13, frames[15], 35, 25, 33, 25);
							
							break;
						case 12:
						case 13:
							this.drawFrame(g, this.x -30, this.y + 13, frames[15], 68, 25, 52, 25);
							break;
						case 14:
							this.owner.enemyHit=false;
						case 15:
							this.drawFrame(g, this.x -45, this.y + 13,  frames[15], 120, 25, 68, 25);
							this.owner.swordStrikeActive=true;
							break;
						case 16:
						case 17:
							this.drawFrame(g, this.x - 30, this.y + 13, frames[15],68, 25, 52, 25);
							
							break;
						case 18:
						case 19:
							this.drawFrame(g, this.x -11, this.y + 13, frames[15], 35, 25, 33, 25);
							
							break;
						default:
							this.drawFrame(g, this.x - 13, this.y +13,  frames[15], 0, 25, 35, 25);
							this.owner.swordStrikeActive=false;
							poseTick = 1;
							heroPose=0;
							this.owner.bonusActive=false;
							break;
					}
				}
				break;
			// Crouch apple throw: wind-up 1-7, release on tick 8, then 9-11, 12-14 (59 wide), 15
			// and 16-18. At tick 19 it returns to standing with bonusActive cleared.
			case 16:
				//Crouch Apple
				if(this.owner.direction==1){
					switch(poseTick){
					
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
							this.drawFrame(g, this.x + 2 ,this.y+2, frames[16], 0, 0, 27, 36);
							break;
						case 8:
							this.drawFrame(g, this.x + 2, this.y + 2,  frames[16], 28, 0, 26, 36);
							// The apple starts at x+25, y-2 facing right, and at x-2, y-2 in the
							// left-facing branch, with -1 and 1 as the fifth argument. applesLeft
							// drops by one per release.
							this.owner.sprites.addElement(new HeroSprite(this.x+25,this.y-2,5,5,-1,false,(byte)0,0,0,this.owner));
							this.owner.applesLeft--;
							break;
						case 9:
						case 10:
						case 11:
							this.drawFrame(g, this.x + 1, this.y + 5, frames[16], 54, 0, 37, 36);

							break;
						case 12:
						case 13:
						case 14:
							this.drawFrame(g, this.x - 7, this.y + 2, frames[16], 91, 0, 59, 36);

							break;
						case 15:
							this.drawFrame(g, this.x + 1, y +5, frames[16], 54, 0, 37, 36);
							break;
						case 16:
						case 17:
						case 18:
							this.drawFrame(g, this.x + 2,this.y+2, frames[16], 28, 0, 26, 36);
							
							break;
						default:
							this.drawFrame(g, this.x + 2, y + 2,  frames[16], 0, 0, 27, 36);
							poseTick = 1;
							this.owner.bonusActive=false;
							heroPose=0;
							break;
					}
				}else{
					switch(poseTick){
					
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
							this.drawFrame(g, this.x - 7 ,this.y+2, frames[16], 0, 36, 27, 36);
							break;
						case 8:
							this.drawFrame(g, this.x - 6, this.y + 2, frames[16], 28, 36, 26, 36);
							this.owner.sprites.addElement(new HeroSprite(this.x - 2,this.y-2,5,5,1,false,(byte)0,0,0,this.owner));
							this.owner.applesLeft--;
							break;
						case 9:
						case 10:
						case 11:
							this.drawFrame(g, this.x - 16, this.y + 5, frames[16], 54, 36, 37, 36);

							break;
						case 12:
						case 13:
						case 14:
							this.drawFrame(g, this.x - 30, this.y + 2, frames[16], 91, 36, 59, 36);
							
							break;
						case 15:
							this.drawFrame(g, this.x - 16, y +5, frames[16], 54, 36, 37, 36);
							break;
						case 16:
						case 17:
						case 18:
							this.drawFrame(g, this.x - 6 ,this.y + 2, frames[16], 28, 36, 26, 36);
							
							
							break;
						default:
							this.drawFrame(g, this.x - 7,y + 2,  frames[16], 0, 36, 27, 36);
							poseTick = 1;
							this.owner.bonusActive=false;
							heroPose=0;
							break;
					}
				}
				break;
			
		// Layer 44 replays the right-facing jump cells whatever the direction, checks ground tiles
		// each call and clears loopCount. Unlike layer 2 it does not loop back at 26: ticks 27 and
		// 28 draw, and the default at 29 draws nothing and sets 1. The increment then makes the
		// next call 2, so the take-off cell shows only on the first pass.
		case 44:
			this.owner.checkBaseTileCollision();
			loopCount = 0;
			switch (poseTick) {
			case 1:
				this.drawFrame(g, this.x - 10, this.y - 27, frames[9],
						0 + 209, 0, 43, 64);
				break;
			case 2:
				this.drawFrame(g, this.x - 10, this.y - 27, frames[9],
						0 + 169, 0, 40, 64);
				break;
			case 3:
				this.drawFrame(g, this.x - 10, this.y - 27, frames[9],
						0 + 169, 0, 40, 64);
				break;
			case 4:
				this.drawFrame(g, this.x - 10, this.y - 27, frames[9],
						0 + 169, 0, 40, 64);
				break;
			case 5:
				this.drawFrame(g, this.x - 10, this.y - 27, frames[9],
						0 + 169, 0, 40, 64);
				break;
			case 6:
				this.drawFrame(g, this.x - 10, this.y - 27, frames[9],
						0 + 169, 0, 40, 64);
				break;
			case 7:
				this.drawFrame(g, this.x - 10, this.y - 27, frames[9],
						0 + 169, 0, 40, 64);
				break;
			case 8:
				this.drawFrame(g, this.x - 5, this.y - 27, frames[9],
						0 + 132, 0, 37, 64);
				break;
			case 9:
				this.drawFrame(g, this.x - 5, this.y - 27, frames[9],
						132, 0, 37, 64);
				break;
			case 10:
				this.drawFrame(g, this.x - 5, this.y - 27, frames[9],
						0 + 132, 0, 37, 64);
				break;
			case 11:
				this.drawFrame(g, this.x - 5, this.y - 27, frames[9],
						0 + 132, 0, 37, 64);
				break;
			case 12:
				this.drawFrame(g, this.x - 5, this.y - 27, frames[9],
						0 + 132, 0, 37, 64);
				break;
			case 13:
				this.drawFrame(g, this.x - 5, this.y - 27, frames[9],
						0 + 132, 0, 37, 64);
				break;
			case 14:
				this.drawFrame(g, this.x + 1, this.y - 27, frames[9],
						0 + 104, 0, 28, 64);
				break;
			case 15:
				this.drawFrame(g, this.x + 1, this.y - 27, frames[9], 104, 0,
						28, 64);
				break;
			case 16:
				this.drawFrame(g, this.x + 1, this.y - 27, frames[9],
						0 + 104, 0, 28, 64);
				break;
			case 17:
				this.drawFrame(g, this.x + 1, this.y - 27, frames[9],
						0 + 104, 0, 28, 64);
				break;
			case 18:
				this.drawFrame(g, this.x + 1, this.y - 27, frames[9],
						0 + 104, 0, 28, 64);
				break;
			case 19:
				this.drawFrame(g, this.x + 1, this.y - 27, frames[9],
						0 + 104, 0, 28, 64);
				break;
			case 20:
				this.drawFrame(g, this.x + 1, this.y - 27, frames[9],
						0 + 79, 0, 25, 64);
				break;
			case 21:
				this.drawFrame(g, this.x + 1, this.y - 27, frames[9], 79, 0,
						25, 64);
				break;
			case 22:
				this.drawFrame(g, this.x + 1, this.y - 27, frames[9],
						0 + 79, 0, 25, 64);
				break;
			case 23:
				this.drawFrame(g, this.x - 1, this.y - 27, frames[9],
						0 + 43, 0, 36, 64);
				break;
			case 24:
				this.drawFrame(g, this.x - 1, this.y - 27, frames[9], 43, 0,
						36, 64);
				break;
			case 25:
				this.drawFrame(g, this.x - 1, this.y - 27, frames[9],
						0 + 43, 0, 36, 64);
				break;
			case 26:
				this.drawFrame(g, this.x - 1, this.y - 27, frames[9], 43, 0,
						36, 64);
				break;
			case 27:
				this.drawFrame(g, this.x - 1, this.y - 27, frames[9],
						0 + 43, 0, 36, 64);
				break;
			case 28:
				this.drawFrame(g, this.x - 1, this.y - 27, frames[9],
						0 + 43, 0, 36, 64);
				break;
			default:
				poseTick = 1;
				break;
			}
			break;
		case 45:
			// Long jump: five cells over 21 ticks. Past the end poseTick restarts at 1, nothing is
			// drawn that tick, and the layer is kept.
			if(this.owner.direction==1){
				switch (poseTick) {
				case 1:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 0, 0,29, 49);
					break;
				case 2:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 0, 0,29, 49);
					break;
				case 3:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 0 + 29, 0,37, 49);
					break;
				case 4:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 0 + 29, 0,37, 49);
					break;
				case 5:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 0 + 29, 0,37, 49);
					break;
				case 6:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 66, 0,38, 49);
					break;
				case 7:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 66, 0,38, 49);
					break;
				case 8:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 66, 0,38, 49);
					break;
				case 9:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 66, 0,38, 49);
					break;
				case 10:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 66, 0,38, 49);
					break;
				case 11:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 104, 0,38, 49);
					break;
				case 12:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 104, 0,38, 49);
					break;
				case 13:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 104, 0,38, 49);
					break;
				case 14:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 104, 0,38, 49);
					break;
				case 15:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 104, 0,38, 49);
					break;
				case 16:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 142, 0,35, 49);
					break;
				case 17:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 142, 0,35, 49);
					break;
				case 18:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 142, 0,35, 49);
					break;
				case 19:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 142, 0,35, 49);
					break;
				case 20:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 142, 0,35, 49);
					break;
				case 21:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 142, 0,35, 49);
					break;
				// The increment follows, so the next call sees 2, whose cell is the same as tick
				// 1's. Each later pass draws ticks 2 to 21 after one blank call.
				default:
					poseTick = 1;
					break;
				}
			}else{
				switch (poseTick) {
				case 1:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 0, 49,29, 49);
					break;
				case 2:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 0, 49,29, 49);
					break;
				case 3:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 0 + 29, 49,37, 49);
					break;
				case 4:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 0 + 29, 49,37, 49);
					break;
				case 5:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 0 + 29, 49,37, 49);
					break;
				case 6:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 66, 49,38, 49);
					break;
				case 7:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 66, 49,38, 49);
					break;
				case 8:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 66, 49,38, 49);
					break;
				case 9:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 66, 49,38, 49);
					break;
				case 10:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 66, 49,38, 49);
					break;
				case 11:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 104, 49,38, 49);
					break;
				case 12:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 104, 49,38, 49);
					break;
				case 13:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 104, 49,38, 49);
					break;
				case 14:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 104, 49,38, 49);
					break;
				case 15:
					this.drawFrame(g, this.x, this.y - 12, frames[17], 104, 49,38, 49);
					break;
				case 16:
					this.drawFrame(g, this.x - 1, this.y - 12, frames[17], 142, 49,35, 49);
					break;
				case 17:
					this.drawFrame(g, this.x - 1, this.y - 12, frames[17], 142, 49,35, 49);
					break;
				case 18:
					this.drawFrame(g, this.x - 1, this.y - 12, frames[17], 142, 49,35, 49);
					break;
				case 19:
					this.drawFrame(g, this.x - 1, this.y - 12, frames[17], 142, 49,35, 49);
					break;
				case 20:
					this.drawFrame(g, this.x - 1, this.y - 12, frames[17], 142, 49,35, 49);
					break;
				case 21:
					this.drawFrame(g, this.x - 1, this.y - 12, frames[17], 142, 49,35, 49);
					break;
				default:
					poseTick = 1;
					break;
				}
			}
			break;
		// Standing apple throw: 1-6 wind-up, 7-9 second cell, 10 release, 11-13 follow-through. At
		// tick 14 a walk cell is drawn while the layer hands off.
		case 100:
			//Throw Apple
			
			if(this.owner.direction==1){
				
				switch(poseTick){
				
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
						this.drawFrame(g,this.x+2,this.y-5,frames[10],0, 0, 30, 43);
						break;
					case 7:
					case 8:
					case 9:
						this.drawFrame(g,this.x+2,this.y-5,frames[10],30, 0, 27, 43);
						break;
					// The release adds one HeroSprite at x+35, y facing right, or at x-10, y
					// facing left, and takes one from applesLeft.
					case 10:
						this.drawFrame(g,this.x+1,this.y-5,frames[10],57, 0, 34, 43);
						this.owner.sprites.addElement(new HeroSprite(this.x+35,this.y,5,5,-1,false,(byte)0,0,0,this.owner));
						this.owner.applesLeft--;
						break;
					case 11:
					case 12:
					case 13:
						this.drawFrame(g,this.x+2,this.y-5,frames[10],91, 0, 27, 43);
						break;
					default:
						this.drawFrame(g,this.x+2,this.y-3, frames[0], 0, 0, 27, 41);
						poseTick=1;
						// After the throw, the next layer depends on inAir: 2 while in the air,
						// 0 on the ground.
						if(this.owner.inAir){
							heroPose=2;
						}
						else{
							heroPose=0;
						}
						break;
				}
			}else{
				
				switch(poseTick){
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
						this.drawFrame(g,this.x-9,this.y-5,frames[10],0, 43, 30, 43);
						break;
					case 7:
					case 8:
					case 9:
						this.drawFrame(g,this.x-6,this.y-5,frames[10],30, 43, 27, 43);
						break;
					case 10:
						this.drawFrame(g,this.x-12,this.y-5,frames[10],57, 43, 34, 43);
						this.owner.sprites.addElement(new HeroSprite(this.x-10,this.y,5,5,1,false,(byte)0,0,0,this.owner));
						this.owner.applesLeft--;
						break;
					case 11:
					case 12:
					case 13:
						this.drawFrame(g,this.x-6,this.y-5,frames[10], 91, 43, 27, 43);
						break;
					default:
						this.drawFrame(g,this.x-6,this.y-3, frames[0], 0, 41, 27, 41);
						poseTick=1;
						if(this.owner.inAir){
							heroPose=2;
						}
						else{
							heroPose=0;
						}
						break;
				}
			}
			
			break;
		case 101:
			//Attack Sword
			
			if(this.owner.direction==1){
				
				// Sword cells: 1-3 wind-up (36 wide), 4-6, 7-9 swing (58 wide, sheet column 103),
				// then 10-12 recovery from column 68, which lies between the two in the sheet. The
				// default at tick 13 clears swordStrikeActive.
				switch(poseTick){
				
					case 1:
					case 2:
					case 3:
						this.drawFrame(g,this.x-5,this.y-15,frames[5],0, 0, 36, 53);
						break;
					case 4:
						// Same timing as the rope sword: sound on tick 4, enemyHit cleared on tick
						// 7, swordStrikeActive set for ticks 7-9.
						this.owner.playSound(2);
					case 5:
					case 6:
						this.drawFrame(g,this.x-1,this.y-15,frames[5],36, 0, 32, 53);
						break;
					case 7:
						this.owner.enemyHit=false;
					case 8:
					case 9:
						this.drawFrame(g,this.x+2,this.y-15,frames[5],103, 0, 58, 53);
						this.owner.swordStrikeActive=true;
						break;
					case 10:
					case 11:
					case 12:
						this.drawFrame(g,this.x-2,this.y-15,frames[5],68, 0, 35, 53);
						break;
					default:
						this.drawFrame(g,this.x+2,this.y-3, frames[0], 0, 0, 27, 41);
						poseTick=1;
						this.owner.swordStrikeActive=false;
						
						if(this.owner.inAir){
							heroPose=2;
						}
						else{
							heroPose=0;
						}
						
						break;
				}
			}else{
				
				switch(poseTick){
					case 1:
					case 2:
					case 3:
						this.drawFrame(g,this.x-8,this.y-15,frames[5],0, 53, 36, 53);
						break;
					case 4:
						this.owner.playSound(2);
					case 5:
					case 6:
						this.drawFrame(g,this.x-8,this.y-15,frames[5],36, 53, 32, 53);
						break;
					case 7:
						this.owner.enemyHit=false;
					case 8:
					case 9:
						// The 58-wide swing is drawn at x-36, putting its right edge at x+22, so
						// the blade extends left of the body.
						this.drawFrame(g,this.x-36,this.y-15,frames[5],103, 53, 58, 53);
						this.owner.swordStrikeActive=true;
						break;
					case 10:
					case 11:
					case 12:
						this.drawFrame(g,this.x-9,this.y-15,frames[5],68, 53, 35, 53);
						break;
					default:
						this.drawFrame(g,this.x-6,this.y-3, frames[0], 0, 41, 27, 41);
						poseTick=1;
						this.owner.swordStrikeActive=false;
						
						if(this.owner.inAir){
							heroPose=2;
						}
						else{
							heroPose=0;
						}
						
						break;
				}
			}
			
			break;
		case 103:
			/*int x, int y, Image image, int ax, int ay, int w, int h*/
			
			drawFrame(g, this.x - 30, this.y + this.halfHeight - 12, HeroSprite.images[5], 0, mode * 14, HeroSprite.images[5].getWidth(), 14);
			
			// poseTick is set to 1 here and raised to 2 after the switch, so it exceeds 2 again two
			// ticks later. mode therefore advances every two ticks and wraps after 2.
			if(poseTick>2){
				poseTick=1;
				mode++;
			}
			if(mode>2){
				mode=0;
			}
			// Drawn after the strip, so the crouch cell covers any overlap.
			this.drawFrame(g, this.x - 3, this.y + 10, frames[15], 35, 0, 33, 25);
			break;
		// Draws a fixed hang cell only when direction is 1; any other direction draws nothing in
		// this layer.
		case 104://Hanging on Rope
			if(this.owner.direction==1){
				this.drawFrame(g, this.x, this.y, frames[12], 0, 0, 29, 65);
			}
			break;
		// Rolling: eight cells of four ticks each (32 ticks), using slot 18 facing right and slot
		// 19 facing left. The default draws the first cell and resets, so later passes run 2 to
		// 33. Nothing in this layer leaves it.
		case 105:
			
			if(this.owner.direction==1 ){
				
				switch(poseTick){
					case 1:
					case 2:
					case 3:
					case 4:
						this.drawFrame(g,this.x,this.y,frames[18], 0, 0, 20, 69);
						break;
					case 5:
					case 6:
					case 7:
					case 8:
						this.drawFrame(g,this.x+9,this.y-1,frames[18], 20, 0, 37, 53);
						break;
					case 9:
					case 10:
					case 11:
					case 12:
						this.drawFrame(g,this.x+10,this.y-1,frames[18], 57, 0, 44, 29);
						break;
					case 13:
					case 14:
					case 15:
					case 16:
						this.drawFrame(g,this.x+9,this.y-1,frames[18], 20, 0, 37, 53);
						break;
					case 17:
					case 18:
					case 19:
					case 20:
						this.drawFrame(g,this.x,this.y-1,frames[18], 0, 0, 20, 69);
						break;
					case 21:
					case 22:
					case 23:
					case 24:
						this.drawFrame(g,this.x-37,this.y-1,frames[18], 101, 0, 54, 37);
						break;
					case 25:
					case 26:
					case 27:
					case 28:
						this.drawFrame(g,this.x-38,this.y-1,frames[18], 0, 69, 56, 20);
						break;
					case 29:
					case 30:
					case 31:
					case 32:
						this.drawFrame(g,this.x-37,this.y-1,frames[18], 101, 0, 54, 37);
						break;
					default:
						this.drawFrame(g,this.x,this.y-1,frames[18], 0, 0, 20, 69);
						poseTick=1;
						break;
				}
				
			}else{
				switch(poseTick){
					case 1:
					case 2:
					case 3:
					case 4:
						this.drawFrame(g, this.x, this.y-1, frames[19], 0, 0, 20, 69);
						break;
					case 5:
					case 6:
					case 7:
					case 8:
						this.drawFrame(g, this.x-26, this.y-1, frames[19], 20, 0, 37, 53);
						break;
					case 9:
					case 10:
					case 11:
					case 12:
						this.drawFrame(g, this.x-34, this.y-1, frames[19], 57, 0, 44, 29);
						break;
					case 13:
					case 14:
					case 15:
					case 16:
						this.drawFrame(g, this.x-26, this.y-1, frames[19], 20, 0, 37, 53);
						break;
					case 17:
					case 18:
					case 19:
					case 20:
						this.drawFrame(g, this.x, this.y-1, frames[19], 0, 0, 20, 69);
						break;
					case 21:
					case 22:
					case 23:
					case 24:
						this.drawFrame(g, this.x+3, this.y-1, frames[19], 101, 0, 54, 37);
						break;
					case 25:
					case 26:
					case 27:
					case 28:
						this.drawFrame(g, this.x+2, this.y, frames[19], 0, 69, 56, 20);
						break;
					case 29:
					case 30:
					case 31:
					case 32:
						this.drawFrame(g, this.x+3, this.y-1, frames[19], 101, 0, 54, 37);
						break;
					default:
						poseTick=1;
						this.drawFrame(g, this.x, this.y-1, frames[19], 0, 0, 20, 69);
						break;
				}
			}
			
			break;
		// Draws nothing in either direction.
		case 106:
			if(this.owner.direction==1){
				
			}
			else{
				
			}
			break;
		// Five cells of four ticks from the rolling sheets, then the final cell is held. poseTick
		// 0 or above 24 draws nothing.
		case 107:
			if(this.owner.direction==1){
				
				switch(poseTick){
					case 1:
				case 2:
				case 3:
				case 4:
					this.drawFrame(g,this.x,this.y,frames[18], 57, 30, 25, 24);
					break;
				case 5:
				case 6:
				case 7:
				case 8:
					this.drawFrame(g,this.x,this.y,frames[18], 58, 54, 26, 29);
					break;
				case 9:
				case 10:
				case 11:
				case 12:
					this.drawFrame(g,this.x,this.y,frames[18], 84, 38, 29, 19);
					break;
				case 13:
				case 14:
				case 15:
				case 16:
					this.drawFrame(g,this.x,this.y,frames[18], 114, 37, 29, 29);
					break;
				case 17:
				case 18:
				case 19:
				case 20:
					this.drawFrame(g,this.x,this.y,frames[18], 155, 0, 27, 49);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
					this.drawFrame(g,this.x,this.y,frames[18], 155, 0, 27, 49);
					// Setting poseTick to 17, which becomes 18 after the increment, keeps this layer
					// on its final cell once ticks 1-20 have played.
					poseTick=17;
					break;
				default:
					break;
				}
				
			}
			else{
				switch(poseTick){
					case 1:
				case 2:
				case 3:
				case 4:
					this.drawFrame(g,this.x,this.y,frames[19], 57, 30, 25, 24);
					break;
				case 5:
				case 6:
				case 7:
				case 8:
					this.drawFrame(g,this.x,this.y,frames[19], 58, 54, 26, 29);
					break;
				case 9:
				case 10:
				case 11:
				case 12:
					this.drawFrame(g,this.x,this.y,frames[19], 84, 38, 29, 19);
					break;
				case 13:
				case 14:
				case 15:
				case 16:
					this.drawFrame(g,this.x,this.y,frames[19], 114, 37, 29, 29);
					break;
				case 17:
				case 18:
				case 19:
				case 20:
					this.drawFrame(g,this.x,this.y,frames[19], 155, 0, 27, 49);
					break;
				case 21:
				case 22:
				case 23:
				case 24:
					this.drawFrame(g,this.x,this.y,frames[19], 155, 0, 27, 49);
					poseTick=17;
					break;
				default:
					break;
				}
			}
			break;
		
			
			default:
				break;
			}
		}catch(Exception e){
			// exitGame(true) is the only handling. Execution then continues to the counter updates
			// and update() below.
			owner.exitGame(true);
		}
		
		// poseTick is the frame counter that every layer's switch reads, so each case range above
		// counts draw2 calls. While flipped is false it always advances. While flipped is true it
		// advances only in these cases: during bouncing, boosting or exiting, in layers 3 and 44,
		// or while the player's layer is 13 or 14. Otherwise the current cell is held.
		if(this.owner.onVerticalRope && (this.owner.movingUp || this.owner.movingDown || this.owner.leapingLeft || this.owner.leapingRight)){
			poseTick++;
		}
		else if(this.owner.onVerticalRope){
			// Layers 3 and 44 advance on the rope even with no movement; for example, layer 3's
			// hurt cycle still reaches its end at tick 25.
			if(heroPose==3 || heroPose==44 ){
				poseTick++;
			}
			else{
				// This reads the heroPose of the owner's player, not this view's own field. Rope
				// attack layers 13 and 14 advance while motionless on the rope only when that
				// player is in one of them. Otherwise, as in layer 7 without movement, poseTick is
				// held.
				if(this.owner.onVerticalRope && (this.owner.player.heroPose==13 || this.owner.player.heroPose==14)){
					poseTick++;
				}
			}
		}
		else{
			poseTick++;
		}
		// ropeTick drives only layer 9. It advances only while onHorizontalRope is set and the hero
		// moves along the rope either way, so the rope-hang cells move only while he moves.
		if(this.owner.onHorizontalRope){
			if(this.owner.ropeMovingRight || this.owner.ropeMovingLeft){
				ropeTick++;
			}
		}
		// update runs after the counters move, so its layer switches see this call's final
		// poseTick and loopCount.
		this.update();
	}
	
	/**
	 * Copies the w by h cell at (ax, ay) of a sheet to screen position (x, y). The clip limits
	 * drawing to the target rectangle, and the sheet is shifted left and up by (ax, ay) so the
	 * cell lands inside it. Example: cell (65, 0, 32, 43) at X puts the sheet at X-65, so only
	 * columns 65 to 96 appear.
	 */
	private static boolean drawFrame(Graphics g, int x, int y, Image image,
			int ax, int ay, int w, int h) {
		try {
			g.setClip(x, y, w, h);
			// MIDP Graphics treats anchor 0 as TOP|LEFT, so (x-ax, y-ay) is the sheet's top-left
			// corner.
			g.drawImage(image, x - ax, y - ay, 0);
			// The clip is reset to the full screen, not to whatever clip was set before. A clip
			// set before draw2 does not survive the first cell, and plain drawImage calls after
			// this, such as the apple in layer 8, are not clipped.
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		} catch (Exception e) {
			System.out.println("Err in get_image " + e.toString());
		}
		// Always returns false; the callers here ignore the result.
		return false;
	}
	
	/**
	 * Runs the superclass update, applies the automatic switches between the standing and idle
	 * layers, and zeroes any velocity. draw2 calls it at the end of each call.
	 */
	public final void update(){
		try {
			
			super.update();
			
			switch(heroPose){
			// After five standing loops counted by draw2, switches to the idle layer 8 at its
			// first tick. With 80-call loops that is about 400 draw2 calls of standing.
			case 0:
				if(loopCount>=5){
					heroPose=8;
					poseTick=1;
					loopCount=0;
				}
				break;
			case 8:
				// In layer 8, loopCount rises once per tick only after poseTick has run past the last
				// listed case. The idle animation plays once and returns to standing three ticks
				// after it ends.
				if(loopCount>=3){
					heroPose=0;
					loopCount=0;
				}
				break;
			default:
				break;
			}
			
			// Velocity is cleared after super.update, so the next update starts from zero unless
			// something sets it between calls.
			if(velX!=0 || velY!=0){
				setVelocity(0, 0);
			}
		} catch (Exception e) {
			// As in draw2, any exception here makes the owner exit the game.
			owner.exitGame(true);
		}
	}
}
