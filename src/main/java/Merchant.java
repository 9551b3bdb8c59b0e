/*
 * Draws and updates one non-player actor whose behaviour is picked by a numeric state: a seller
 * that swaps gems for apples, a side-to-side patroller, a stationary shooter, and three actors
 * that turn to face the player and attack. draw2 is called once per frame. It reads the player as
 * screen.actors[0], picks sprite clips from the static images array by counters, and changes
 * shared GameScreen fields such as gems, appleStock, hp, hurt and the effect lists. It then stores
 * the drawn box in the anchor and draw fields and calls tick, which advances the counters. While
 * dying is set, drawing goes to playDeathAnimation or playAppleHit, with a different apple-count
 * threshold for each state; all drawing passes through drawClipped and contact damage through
 * collidesWithPlayer.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Merchant extends Actor {

	/**
	 * Selects the draw2 branch. The constructor replaces the initial 1 with movementPattern. draw2
	 * has branches only for 110, 115, 117, 118, 121 and 122, so any other value draws nothing,
	 * while tick still advances frame on every call.
	 */
	private byte state = 1;

	/**
	 * Shared by every instance and passed to the Actor constructor, so it has to be filled before
	 * the first Merchant is built. Indexes 0, 1, 2, 4, 5, 6, 7 and 9 are drawn from here; the
	 * death animation draws from ImageBank.images instead.
	 */
	public static Image[] images ;

	/**
	 * Signed gaps from the player, screen.actors[0], to this actor, recomputed at the top of each
	 * branch and in tick. A positive deltaX means the player is to the left. A positive deltaY
	 * means the player's y is smaller, which is higher on a MIDP canvas.
	 */
	private int deltaX = 0;
	private int deltaY = 0;

	/**
	 * Game state shared with the player and the other actors; every branch reads the player from
	 * screen.actors[0] and writes counters and flags held here.
	 */
	private GameScreen screen;


	/**
	 * Never set true in this class. While it is true, the hostile branches pass drawing to
	 * playDeathAnimation or playAppleHit according to screen.appleCount, and only playAppleHit
	 * clears it.
	 */
	boolean dying = false;
	/**
	 * Latches one trade result so that standing on a price spot does not repeat the trade every
	 * frame; it is cleared when replyTicks runs out.
	 */
	private boolean dealDone = false;
	/**
	 * Used in state 121: true after the player got within a few pixels of the front. It keeps the
	 * stage sequence off and sends drawing to the standing pose, which clears it once the gap is
	 * larger.
	 */
	private boolean touching = false;

	boolean idle = false;

	private boolean pendingHit = false;
	/**
	 * Copied from width and height at the end of every draw2 call. The seller's message is placed
	 * from the values the previous call left here.
	 */
	int drawHeight;
	int drawWidth;

	/**
	 * Top-left of the sprite drawn last, that is super.x and y plus the current offsets, refreshed
	 * at the end of every draw2 call.
	 */
	int anchorX;
	int anchorY;
	/**
	 * Offset of the current clip from super.x and y, set along with width and height by each frame
	 * case. In states 117 and 118, collidesWithPlayer uses whatever values an earlier case left.
	 */
	private int offsetX = 0;

	private int offsetY = 0;

	/**
	 * Main animation counter, raised by one in tick after every draw2 call. Each branch maps
	 * ranges of it to clips and resets it in its default case; playAppleHit reads it too.
	 */
	private byte frame = 0;
	/**
	 * Attack sequence of state 121, advanced inside its own switch rather than by tick. Stages 0
	 * to 7 last one call each; stage 8 holds until waitTicks passes 30.
	 */
	private byte stage = 0;
	/**
	 * Counts calls spent in a held pose: stage 8 of state 121 ends after 31 of them, and the
	 * resting default of state 122 after 41.
	 */
	private byte waitTicks = 0;
	/**
	 * Second counter raised by tick. Only state 122 reads it, to loop the small extra figure
	 * through three clips.
	 */
	private byte cycle = 0;
	/**
	 * Counts the seller's resting passes; after 101 of them the pose at frames 15 to 17 is
	 * replayed.
	 */
	private byte idleTicks = 0;

	/**
	 * Calls since the current trade message appeared; reaching 50 hides the message and opens
	 * trading again.
	 */
	private int replyTicks = 0;
	/**
	 * Counts completed animation loops of state 118 between shot chances.
	 */
	private int shotTimer = 0;

	private String message = "";
	/**
	 * Its character code minus 33 indexes screen.defeated when the death animation ends, so '!'
	 * (code 33) marks index 0.
	 */
	private char slot;

	/**
	 * Used only by pickVariant, to choose one of two dot layouts in state 121.
	 */
	private Random random = new Random();

	/**
	 * Step of playDeathAnimation. It goes back to 0 on the call that completes the sequence, and
	 * state 121 uses that as its signal to change scene.
	 */
	byte deathFrame = 0;
	/**
	 * Counts playDeathAnimation calls and is never reset, so it decides how long step 7 is held.
	 */
	private byte deathTick = 0;

	/**
	 * Size assumed for the player's box in collidesWithPlayer, which does not read the player's
	 * own width and height.
	 */
	private int hitWidth = 21;
	private int hitHeight = 60;


	/**
	 * Sets indexes 0 to 8 of the shared array to null and asks for garbage collection. If the
	 * array is null or shorter than nine, the exception is caught and printed rather than thrown.
	 */
	public static void unloadImages(){
		try{
			int n = 9;
			for (int i = 0; i < n; i++)
				images[i] = null;
			System.gc();
		}
		catch (Exception E) {
			System.out.println("Error in Jaffer UnLoadImage : " + E.toString());
		}

	}


	/**
	 * The static images array is passed to the superclass, so it must be loaded before
	 * construction. movementPattern selects the draw2 branch. slotChar becomes slot, which is
	 * read as defeated[slot - 33] when the death animation ends.
	 */
	public Merchant(int x_Pos, int y_Pos, int width, int height, int y_orig, boolean isStatic, int boundsWidth, int boundsHeight, char slotChar, byte movementPattern, GameScreen screen) {
		super(images, x_Pos, y_Pos, width, height, -1, false, 0, 0, boundsWidth, boundsHeight);

		this.screen = screen;
		this.state = movementPattern;
		// Set again after the superclass call. Most hostile branches overwrite width and height on
		// each frame, so these constructor sizes stay in effect only in states 110 and 118, or
		// until a branch first assigns them.
		super.width = width;
		super.height = height;
		this.slot = slotChar;

	}


	/**
	 * Returns 1 or 2 whatever lower and upper are. nextInt()>>>1 is never negative, so Math.abs
	 * leaves it unchanged, and the remainder modulo 2 is 0 or 1. Callers switch on cases 1 and 2
	 * only.
	 */
	private int pickVariant(int lower,int upper) {
		return 1 + Math.abs(random.nextInt() >>> 1) % 2;
	}

	/**
	 * Runs the branch for state unless removed, then always refreshes the anchor and draw fields
	 * and calls tick, so every timing below counts calls to this method. An exception in a branch
	 * ends the game through screen.endGame(true) instead of reaching the caller.
	 */
	public final void draw2(Graphics g) {

		try {

			if (!removed) {

			switch(state){

				case 110:
				{
					// Seller branch. The two price spots are tested only while the player is
					// within 129 pixels horizontally and 39 vertically.
					deltaX = super.x - screen.actors[0].x;
					deltaY = y - screen.actors[0].y;

					if (deltaX < 130 && deltaX > -130 && deltaY < 40 && deltaY > -40) {

						/* 5 gems for one */
						if (GameScreen.intersects(screen.actors[0].x, screen.actors[0].y, screen.actors[0].width, screen.actors[0].height, super.x - 45, y + 47, 25, 20)) {
							// Left spot: a 25 by 20 box at (x-45, y+47) tested against the
							// player's full box. Each of the three outcomes needs player kind 100
							// or 101 and no latched result, and their gem and stock tests exclude
							// each other. With 7 gems and 8 apples, 7 is at least 5 and 8 is below
							// 9, so stock becomes 9 and gems 2.
							if (screen.gems >= 5 && screen.appleStock < 9
									&& (screen.actors[0].kind == 101 || screen.actors[0].kind == 100) && !dealDone) {
								message = "Its a Deal";
								screen.appleStock++;
								screen.gems -= 5;
								dealDone = true;
							} else if (screen.gems < 5 && screen.appleStock < 9
									&& (screen.actors[0].kind == 101 || screen.actors[0].kind == 100) && !dealDone) {
								message = "Find more Gems";
								dealDone = true;
							} else if (screen.appleStock >= 9
									&& (screen.actors[0].kind == 101 || screen.actors[0].kind == 100) && !dealDone) {
								message = "Sold Out";
								dealDone = true;
							}
						}
						/* 10 gems for two */
						else if (GameScreen.intersects(screen.actors[0].x, screen.actors[0].y, screen.actors[0].width, screen.actors[0].height, super.x - 10, y + 47, 25, 20)) {
							// Right spot at (x-10, y+47). The stock test is below 8 because two
							// apples are added, so stock also stops at 9. With 12 gems and 7
							// apples, the trade leaves 2 gems and 9 apples.
							if (screen.gems >= 10 && screen.appleStock < 8
									&& (screen.actors[0].kind == 101 || screen.actors[0].kind == 100) && !dealDone) {
								message = "Its a Deal";
								screen.gems -= 10;
								screen.appleStock += 2;
								dealDone = true;
							} else if (screen.gems < 10 && screen.appleStock < 8
									&& (screen.actors[0].kind == 101 || screen.actors[0].kind == 100) && !dealDone) {
								message = "Find more Gems";
								dealDone = true;
							} else if (screen.appleStock >= 8
									&& (screen.actors[0].kind == 101 || screen.actors[0].kind == 100) && !dealDone) {
								message = "Sold Out";
								dealDone = true;
							}
						}

						// replyTicks grows only while a result is latched, because the else branch
						// sets it back to 0 on the same call when dealDone is false. A trade shows
						// its message on that call and the next 48. On the 50th count dealDone
						// clears, so a player still on the spot trades again on the following
						// call.
						replyTicks++;
						if (dealDone && replyTicks < 50) {
							// The last two arguments come from drawWidth and drawHeight as the end
							// of the previous draw2 call left them.
							screen.drawMessage(message, g, 2, drawWidth - 40, drawHeight - 10);
						} else {
							replyTicks = 0;
							dealDone = false;
						}

						// At close range, frames 0 to 17 step through six poses of three calls
						// each from images[7]. Frames 18 and above hold the last pose and add a
						// second figure.
						switch (frame) {
							case 0:
							case 1:
							case 2:
								drawClipped(g, super.x - 58, y - 32, images[7], 55, 0, 90, 88);
								break;
							case 3:
							case 4:
							case 5:
								drawClipped(g, super.x - 38, y - 18, images[7], 145, 14, 97, 74);
								break;
							case 6:
							case 7:
							case 8:
								drawClipped(g, super.x - 40, y - 16, images[7], 0, 88, 136, 77);
								break;
							case 9:
							case 10:
							case 11:
								drawClipped(g, super.x - 35, y + 8, images[7], 136, 117, 115, 48);
								break;
							case 12:
							case 13:
							case 14:
								drawClipped(g, super.x - 43, y - 12, images[7], 0, 165, 79, 68);
								break;
							case 15:
							case 16:
							case 17:
								drawClipped(g, super.x - 44, y - 12, images[7], 79, 165, 80, 68);
								drawClipped(g, super.x + 30, y + 6, images[7], 159, 183, 52, 50);
								break;
							default:
								drawClipped(g, super.x - 44, y - 12, images[7], 79, 165, 80, 68);
								drawClipped(g, super.x + 30, y, images[7], 0, 32, 27, 56);
								drawClipped(g, super.x + 29, y, images[7], 27, 32, 28, 56);

								// Counting from frame 18, the 101st default pass comes at frame
								// 118, so the byte counter never wraps. Frame 15 becomes 16
								// through tick before the next draw, which replays that pose and
								// then returns to the default.
								idleTicks++;
								if (idleTicks > 100) {
									idleTicks = 0;
									frame = 15;
								}
								break;
						}

					} else {

						// Out of range, frames 0 to 15 switch between two clips every four calls.
						// Frame 16, or a high frame left by the close-range poses, reaches the
						// default, which starts again at 0.
						switch (frame) {
							case 0:
							case 1:
							case 2:
							case 3:
								drawClipped(g, super.x, y, images[7], 0, 32, 27, 56);
								break;
							case 4:
							case 5:
							case 6:
							case 7:
								drawClipped(g, super.x - 1, y, images[7], 27, 32, 28, 56);
								break;
							case 8:
							case 9:
							case 10:
							case 11:
								drawClipped(g, super.x, y, images[7], 0, 32, 27, 56);
								break;
							case 12:
							case 13:
							case 14:
							case 15:
								drawClipped(g, super.x - 1, y, images[7], 27, 32, 28, 56);
								break;
							default:
								drawClipped(g, super.x, y, images[7], 0, 32, 27, 56);
								frame = 0;
								break;
						}
					}

					anchorX = super.x + offsetX;
					anchorY = y + offsetY;
					drawWidth = 123;
					drawHeight = 71;

					break;
				}

				case 117:
				{
					// Any apple count above 0 while dying plays the death animation; with 0
					// apples, dying has no effect in this branch.
					if(dying	&& (screen.appleCount > 0)){
						playDeathAnimation(g);
						break;
					}

					// swing and direction are inherited. swing moves by 5 per call between -80 and
					// 80, and super.x moves 5 pixels with it, so a sweep from 80 to -80 takes 32
					// calls. The call that finds the limit only flips direction and draws nothing.
					if (direction == -1) {
						if (swing > -80) {
							swing -= 5;

							// Frames 0 to 14 give five poses of three calls each. Frame 15 reaches
							// the default, which draws the first pose and starts again at 0, so
							// after the first pass each loop runs frames 1 to 15 in 15 calls. The
							// count carries across direction changes.
							switch (frame) {
								case 0:
									super.x -= 5;
									offsetX = 0;
									offsetY = 0;
									width = 41;
									height = 26;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 0, 63, width, height);
									break;
								case 1:
									super.x -= 5;
									offsetX = 0;
									offsetY = 0;
									width = 41;
									height = 26;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 0, 63, width, height);
									break;
								case 2:
									super.x -= 5;
									offsetX = 0;
									offsetY = 0;
									width = 41;
									height = 26;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 0, 63, width, height);
									break;

								case 3:
									super.x -= 5;
									offsetX = 0;
									offsetY = 10;
									width = 41;
									height = 22;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 41, 67, width, height);
									break;
								case 4:
									super.x -= 5;
									offsetX = 0;
									offsetY = 10;
									width = 41;
									height = 22;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 41, 67, width, height);
									break;
								case 5:
									super.x -= 5;
									offsetX = 0;
									offsetY = 10;
									width = 41;
									height = 22;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 41, 67, width, height);
									break;
								case 6:
									// The Projectile goes to screen.effects, once per 15-call loop
									// while moving left. Falling into case 7 also moves the actor
									// and draws the frame 7 pose on this call.
									screen.effects.addElement(new Projectile(super.x + 8, y + 18, 5, 5, 0, false, (byte) 12, 0, 0, screen));
								case 7:
									super.x -= 5;
									offsetX = 1;
									offsetY = 12;
									width = 40;
									height = 25;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 82, 64, width, height);

									break;
								case 8:
									super.x -= 5;
									offsetX = 1;
									offsetY = 12;
									width = 40;
									height = 25;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 82, 64, width, height);

									break;
								case 9:
									super.x -= 5;
									offsetX = 0;
									offsetY = 10;
									width = 42;
									height = 17;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 122, 72, width, height);
									// Frames 9 to 11 test contact against the box just drawn; each
									// hit costs 3 hp.
									collidesWithPlayer(super.x + offsetX, y + offsetY, width, height);
									break;
								case 10:
									super.x -= 5;
									offsetX = 0;
									offsetY = 10;
									width = 42;
									height = 17;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 122, 72, width, height);
									collidesWithPlayer(super.x + offsetX, y + offsetY, width, height);
									break;
								case 11:
									super.x -= 5;
									offsetX = 0;
									offsetY = 10;
									width = 42;
									height = 17;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 122, 72, width, height);
									collidesWithPlayer(super.x + offsetX, y + offsetY, width, height);
									break;
								case 12:
									// Tests the box left by frame 11 (offsets 0 and 10, 42 by 17)
									// before falling into case 13. Moving left can therefore
									// register contact on four calls in a row, for up to 12 hp.
									collidesWithPlayer(super.x + offsetX, y + offsetY, width, height);
								case 13:
									super.x -= 5;
									offsetX = 0;
									offsetY = 1;
									width = 41;
									height = 21;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 164, 68, width, height);
									break;
								case 14:
									super.x -= 5;
									offsetX = 0;
									offsetY = 1;
									width = 41;
									height = 21;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 164, 68, width, height);
									break;

								default:
									super.x -= 5;
									offsetX = 0;
									offsetY = 0;
									width = 41;
									height = 26;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 0, 63, width, height);
									frame = 0;
									break;
							}

						} else if (swing <= -80) {
							direction = 1;
						}

					} else if (direction == 1) {
						// Mirror of the leftward sweep, using clips 42 pixels higher in images[4].
						// Here frame 6 spawns nothing and frames 9 to 11 test no contact.
						if (swing < 80) {
							swing += 5;

							switch (frame) {
								case 0:
									super.x += 5;
									offsetX = 0;
									offsetY = 0;
									width = 41;
									height = 26;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 0, 21, width, height);
									break;
								case 1:
									super.x += 5;
									offsetX = 0;
									offsetY = 0;
									width = 41;
									height = 26;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 0, 21, width, height);
									break;
								case 2:
									super.x += 5;
									offsetX = 0;
									offsetY = 0;
									width = 41;
									height = 26;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 0, 21, width, height);
									break;

								case 3:
									super.x += 5;
									offsetX = 0;
									offsetY = 10;
									width = 41;
									height = 22;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 41, 25, width, height);
									break;
								case 4:
									super.x += 5;
									offsetX = 0;
									offsetY = 10;
									width = 41;
									height = 22;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 41, 25, width, height);
									break;
								case 5:
									super.x += 5;
									offsetX = 0;
									offsetY = 10;
									width = 41;
									height = 22;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 41, 25, width, height);
									break;
								case 6:
									super.x += 5;
									offsetX = 1;
									offsetY = 12;
									width = 40;
									height = 25;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 82, 22, width, height);

									break;
								case 7:
									super.x += 5;
									offsetX = 1;
									offsetY = 12;
									width = 40;
									height = 25;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 82, 22, width, height);

									break;
								case 8:
									super.x += 5;
									offsetX = 1;
									offsetY = 12;
									width = 40;
									height = 25;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 82, 22, width, height);

									break;
								case 9:
									super.x += 5;
									offsetX = -1;
									offsetY = 10;
									width = 42;
									height = 17;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 122, 30, width, height);
									break;
								case 10:
									super.x += 5;
									offsetX = -1;
									offsetY = 10;
									width = 42;
									height = 17;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 122, 30, width, height);
									break;
								case 11:
									super.x += 5;
									offsetX = -1;
									offsetY = 10;
									width = 42;
									height = 17;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 122, 30, width, height);
									break;
								case 12:
									// The only contact test while moving right, using the box left
									// by frame 11 (offsets -1 and 10, 42 by 17).
									collidesWithPlayer(super.x + offsetX, y + offsetY, width, height);
								case 13:
									super.x += 5;
									offsetX = 0;
									offsetY = 1;
									width = 41;
									height = 21;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 164, 26, width, height);
									break;
								case 14:
									super.x += 5;
									offsetX = 0;
									offsetY = 1;
									width = 41;
									height = 21;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 164, 26, width, height);
									break;

								default:
									super.x += 5;
									offsetX = 0;
									offsetY = 0;
									width = 41;
									height = 26;
									drawClipped(g, super.x + offsetX, y + offsetY, images[4], 0, 21, width, height);

									frame = 0;

									break;
							}


						} else {
							direction = -1;
						}

					} else {
						// A direction other than -1 or 1 is set to -1, and nothing is drawn on
						// that call.
						direction = -1;
					}



					break;
				}

				// Stationary behaviour. After frame 0, default sets frame to 1 and tick raises it
				// to 2. Each pass then runs frames 9 and 2 to 8, eight calls in all, and adds one
				// to shotTimer.
				case 118:
				{
					// Computed before the dying check and used only at frame 5, to decide whether
					// a shot is fired.
					deltaY = y - screen.actors[0].y;

					if(dying)	{
						playDeathAnimation(g);
						break;
					}


					switch (frame) {
						case 0:
							drawClipped(g, super.x + 10, y + 8, images[9], 227, 234, 8, 11);
							frame = 1;
							shotTimer++;
							break;
						case 1:
							drawClipped(g, super.x + 10, y + 8, images[9], 227, 234, 8, 11);


							break;
						case 2:
							drawClipped(g, super.x + 10, y + 8, images[9], 227, 234, 8, 11);

							break;
						case 3:
							drawClipped(g, super.x + 10, y + 8, images[9], 227, 234, 8, 11);

							break;
						case 4:
							drawClipped(g, super.x + 10, y + 8, images[9], 227, 234, 8, 11);

							break;
						case 5:
							// A shot is considered only on the pass where shotTimer has reached 5,
							// so at most one per five passes.
							if (shotTimer >= 5) {
								// Fires only while the player is at most 109 pixels above or 49
								// below this actor. A loop with the player outside that band still
								// sets shotTimer to 0, so the next chance comes five loops later.
								if (deltaY < 110 && deltaY > -50) {
									screen.effects.addElement(new Projectile(super.x + 12, y + 15, 8, 11, 0, false, (byte) 14, 0, 0, screen));
								}
								shotTimer = 0;
							}

							// Uses offsetX, offsetY, width and height, which this branch never
							// assigns, then falls into case 6 to draw the raised clip.
							collidesWithPlayer(super.x + offsetX, y + offsetY, width, height);

						case 6:
						case 7:
						case 8:
							drawClipped(g, super.x + 10, y - 3 + 8, images[9], 239, 231, 10, 14);

							break;
						default:
							drawClipped(g, super.x + 10, y + 8, images[9], 227, 234, 8, 11);

							frame = 1;
							shotTimer++;

					}

					break;

				}

				case 122:
				{
					// Above 10 apples while dying plays the death animation, and below 3 plays the
					// hit effect. Counts 3 to 10 leave dying set with no effect here.
					deltaX = super.x - screen.actors[0].x;
					if (dying && (screen.appleCount > 10)) {
						playDeathAnimation(g);
						break;
					} else if (dying && (screen.appleCount < 3)) {
						playAppleHit(g);
						break;
					}

					// Facing left. A player who has moved right of super.x flips direction, but
					// this call still draws the left-facing poses.
					if (direction == -1) {

						if (screen.actors[0].x > super.x) {
							direction = -direction;
						}

						// Draws a small second figure from images[2] and sets the offsets and size
						// to 0, 0, 41 and 26. The frame switch below replaces them only while the
						// player is within 199 pixels. cycle 3 starts over at 0, so after the
						// first loop cycle runs 1 to 3.
						switch (cycle) {
							case 0:
								offsetX = 0;
								offsetY = 0;
								width = 41;
								height = 26;

								drawClipped(g, super.x, y + 25, images[2], 0, 4, 27, 48);
								break;
							case 1:
								offsetX = 0;
								offsetY = 0;
								width = 41;
								height = 26;

								drawClipped(g, super.x + 1, y + 21, images[2], 27, 0, 27, 52);

								break;
							case 2:
								offsetX = 0;
								offsetY = 0;
								width = 41;
								height = 26;

								drawClipped(g, super.x + 3, y + 22, images[2], 54, 1, 25, 51);

								break;
							default:
								offsetX = 0;
								offsetY = 0;
								width = 41;
								height = 26;

								drawClipped(g, super.x, y + 25, images[2], 0, 4, 27, 48);

								cycle = 0;
								break;
						}

						// Worked timing: after frame is reset to 0 and ticked to 1, frames 1 to 18
						// take 18 calls. The default then holds from frame 19 until its 41st pass
						// at frame 59, so one hazard is added every 59 calls while the player
						// stays in range.
						if (deltaX < 200 && deltaX > -200) {

							switch (frame) {
								case 0:
									offsetX = 0;
									offsetY = 0;
									width = 63;
									height = 74;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 0, 74, width, height);

									break;
								case 1:
									offsetX = 0;
									offsetY = 0;
									width = 63;
									height = 74;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 0, 74, width, height);

									break;
								case 2:
									offsetX = 0;
									offsetY = 0;
									width = 63;
									height = 74;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 0, 74, width, height);
									break;
								case 3:
									offsetX = 0;
									offsetY = 0;
									width = 63;
									height = 74;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 0, 74, width, height);
									break;

								case 4:
									offsetX = -31;
									offsetY = 20;
									width = 65;
									height = 54;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 63, 94, width, height);

									break;
								case 5:
									offsetX = -31;
									offsetY = 20;
									width = 65;
									height = 54;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 63, 94, width, height);

									break;
								case 6:
									offsetX = -31;
									offsetY = 20;
									width = 65;
									height = 54;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 63, 94, width, height);

									break;
								case 7:
									offsetX = -31;
									offsetY = 20;
									width = 65;
									height = 54;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 63, 94, width, height);

									break;
								case 8:


									// Added to screen.hazards; the fifth argument is 1 here and -1
									// in the right-facing copy. Falling through draws the frame 9
									// pose on the same call.
									screen.hazards.addElement(
											new Projectile(super.x - 20, y - 5, 75, 48, 1, false, (byte) 9, 0, 0, screen, 0, 7)
									);

								case 9:
									offsetX = -24;
									offsetY = 22;
									width = 63;
									height = 52;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 128, 96, width, height);

									break;
								case 10:
									offsetX = -24;
									offsetY = 22;
									width = 63;
									height = 52;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 128, 96, width, height);

									break;
								case 11:
									offsetX = -24;
									offsetY = 22;
									width = 63;
									height = 52;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 128, 96, width, height);

									break;
								case 12:
									offsetX = -8;
									offsetY = 15;
									width = 58;
									height = 59;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 191, 89, width, height);

									break;
								case 13:
									offsetX = -8;
									offsetY = 15;
									width = 58;
									height = 59;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 191, 89, width, height);

									break;
								case 14:
									offsetX = -8;
									offsetY = 15;
									width = 58;
									height = 59;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 191, 89, width, height);

									break;
								case 15:
									offsetX = -8;
									offsetY = 15;
									width = 58;
									height = 59;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 191, 89, width, height);

									break;
								case 16:
									offsetX = 5;
									offsetY = 9;
									width = 64;
									height = 65;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 249, 83, width, height);

									break;
								case 17:
									offsetX = 5;
									offsetY = 9;
									width = 64;
									height = 65;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 249, 83, width, height);

									break;
								case 18:
									offsetX = 5;
									offsetY = 9;
									width = 64;
									height = 65;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 249, 83, width, height);

									break;
								default:
									offsetX = 0;
									offsetY = 0;
									width = 63;
									height = 74;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 0, 74, width, height);


									waitTicks++;
									if (waitTicks > 40) {
										waitTicks = 0;
										frame = 0;
									}
							}

						} /* Normall Stance */
						else {




							// Out of range, the stance is drawn with the offsets and size left by
							// the cycle switch. frame keeps rising, so a player who returns with a
							// frame above 18 meets the default hold first.
							drawClipped(g, super.x, y, images[1], 0, 74, 63, 74);

						}


					} else if (direction == 1) {
						// Mirror for facing right. The small figure is drawn about 30 pixels
						// further right, and the body clips sit 74 pixels higher in images[1].
						if (screen.actors[0].x < super.x) {
							direction = -direction;
						}
						switch (cycle) {
							case 0:
								offsetX = 0;
								offsetY = 0;
								width = 41;
								height = 26;

								drawClipped(g, super.x + 30, y + 25, images[2], 0, 4, 27, 48);
								break;
							case 1:
								offsetX = 0;
								offsetY = 0;
								width = 41;
								height = 26;

								drawClipped(g, super.x + 32, y + 21, images[2], 27, 0, 27, 52);

								break;
							case 2:
								offsetX = 0;
								offsetY = 0;
								width = 41;
								height = 26;

								drawClipped(g, super.x + 34, y + 22, images[2], 54, 1, 25, 51);

								break;
							default:
								offsetX = 0;
								offsetY = 0;
								width = 41;
								height = 26;

								drawClipped(g, super.x + 30, y + 25, images[2], 0, 4, 27, 48);

								cycle = 0;
								break;
						}

						if (deltaX < 200 && deltaX > -200) {
							switch (frame) {
								case 0:
									offsetX = 0;
									offsetY = 0;
									width = 63;
									height = 74;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 0, 0, width, height);

									break;
								case 1:
									offsetX = 0;
									offsetY = 0;
									width = 63;
									height = 74;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 0, 0, width, height);


									break;
								case 2:
									offsetX = 0;
									offsetY = 0;
									width = 63;
									height = 74;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 0, 0, width, height);


									break;
								case 3:
									offsetX = 0;
									offsetY = 0;
									width = 63;
									height = 74;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 0, 0, width, height);

									break;

								case 4:
									offsetX = 29;
									offsetY = 20;
									width = 65;
									height = 54;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 63, 20, width, height);

									break;

								case 5:
									offsetX = 29;
									offsetY = 20;
									width = 65;
									height = 54;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 63, 20, width, height);

									break;

								case 6:
									offsetX = 29;
									offsetY = 20;
									width = 65;
									height = 54;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 63, 20, width, height);

									break;

								case 7:
									offsetX = 29;
									offsetY = 20;
									width = 65;
									height = 54;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 63, 20, width, height);

									break;
								case 8:

									screen.hazards.addElement(
											new Projectile(super.x + 20, y - 5, 75, 48, -1, false, (byte) 9, 0, 0, screen, 0, 7)
									);
								case 9:
									offsetX = 29;
									offsetY = 22;
									width = 63;
									height = 52;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 128, 22, width, height);

									break;

								case 10:
									offsetX = 29;
									offsetY = 22;
									width = 63;
									height = 52;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 128, 22, width, height);

									break;

								case 11:
									offsetX = 29;
									offsetY = 22;
									width = 63;
									height = 52;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 128, 22, width, height);

									break;

								case 12:
									offsetX = 17;
									offsetY = 15;
									width = 58;
									height = 59;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 191, 15, width, height);

									break;
								case 13:
									offsetX = 17;
									offsetY = 15;
									width = 58;
									height = 59;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 191, 15, width, height);

									break;
								case 14:
									offsetX = 17;
									offsetY = 15;
									width = 58;
									height = 59;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 191, 15, width, height);

									break;
								case 15:
									offsetX = 17;
									offsetY = 15;
									width = 58;
									height = 59;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 191, 15, width, height);

									break;

								case 16:
									offsetX = -1;
									offsetY = 9;
									width = 64;
									height = 65;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 249, 9, width, height);

									break;
								case 17:
									offsetX = -1;
									offsetY = 9;
									width = 64;
									height = 65;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 249, 9, width, height);

									break;
								case 18:
									offsetX = -1;
									offsetY = 9;
									width = 64;
									height = 65;
									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 249, 9, width, height);

									break;
								default:
									offsetX = 0;
									offsetY = 0;
									width = 63;
									height = 74;

									drawClipped(g, super.x + offsetX, y + offsetY, images[1], 0, 0, width, height);

									waitTicks++;
									if (waitTicks > 40) {
										waitTicks = 0;
										frame = 0;
									}

							}

						} /* Normall Stance */
						else {
							drawClipped(g, super.x, y, images[1], 0, 0, 63, 74);
						}

					}

					break;

				}


				case 121:
				{
					// Both facing branches use the sign of deltaX to choose their range and
					// contact tests.
					deltaX = super.x - (screen.actors[0]).x;
					deltaY = y - screen.actors[0].y;
					// Moves the player one pixel right when both x values match. This call still
					// sees deltaX 0, which fails every range and contact test in both facing
					// branches.
					if (deltaX == 0)
						(screen.actors[0]).x++;

					// Above 10 apples while dying plays the death animation. Each call that
					// completes the sequence leaves deathFrame at 0, and only then are scene 14,
					// sound 12 and screen state 3 requested.
					if (dying && (screen.appleCount > 10)) {

						playDeathAnimation(g);
						if(deathFrame == 0){
							GameScreen.nextScene = 14;
							screen.sound.play(12);
							screen.setState(3);
						}

						break;
					}

					// Below 10 apples plays the hit effect; exactly 10 with dying set falls
					// through to the normal behaviour.
					if (dying && (screen.appleCount < 10)) {
						playAppleHit(g);
						break;
					}



					if (direction == -1) {
						if ((screen.actors[0]).x > super.x) {
							direction = -direction;
						}
						// Attack window facing left: the player is 1 to 179 pixels to the left, at
						// most 109 above or 39 below, and touching is clear.
						if (deltaX > 0 && deltaX < 180 && deltaY < 110 && deltaY > -40 && !(touching)) {

							// While stage is 8, each call moves the player toward super.x: 6
							// pixels when 6 to 99 away, 2 when 100 to 179 away. Within 1 to 5
							// pixels the player loses one hp and touching latches instead. At
							// deltaX 50 the player moves right by 6, so deltaX is 44 on the next
							// call if neither actor moves.
							if (deltaX > 5 && deltaX < 100 && stage == 8) {
								screen.hit = true;
								(screen.actors[0]).x += 6;
							} else if ((deltaX >= 100 && deltaX < 180) && stage == 8) {
								screen.hit = true;
								(screen.actors[0]).x +=2 ;
							} else if (stage == 8) {
								screen.actors[0].kind = 3;
								screen.hp--;
								screen.holding = false;
								screen.hurt = true;
								touching = true;

							}

							// Stages 0 to 7 each draw for one call and then advance. Stage 8 holds
							// for 31 calls through waitTicks, so a full cycle inside the window
							// takes 39 calls, 31 of which move the player. stage stays where it is
							// while the player is outside the window.
							switch (stage) {
								case 0:
									offsetX = 6;
									offsetY = 1;
									width = 57;
									height = 70;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 0, 142, width, height);
									stage++;
									break;
								case 1:
									offsetX = 6;
									offsetY = 1;
									width = 57;
									height = 70;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 0, 142, width, height);
									stage++;
									break;
								case 2:
									offsetX = 11;
									offsetY = 3;
									width = 52;
									height = 68;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 57, 144, width, height);
									stage++;
									break;

								case 3:
									offsetX = 11;
									offsetY = 3;
									width = 52;
									height = 68;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 57, 144, width, height);
									stage++;
									break;
								case 4:
									offsetX = -1;
									offsetY = 2;
									width = 64;
									height = 69;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 109, 143, width, height);
									stage++;
									break;
								case 5:
									offsetX = -1;
									offsetY = 2;
									width = 64;
									height = 69;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 109, 143, width, height);
									stage++;
									break;
								case 6:
									offsetX = -22;
									offsetY = 2;
									width = 85;
									height = 69;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 0, 215, width, height);
									stage++;
									break;
								case 7:
									offsetX = -22;
									offsetY = 2;
									width = 85;
									height = 69;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 0, 215, width, height);
									stage++;
									break;
								case 8:
									offsetX = -19;
									offsetY = 2;
									width = 82;
									height = 69;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 85, 215, width, height);


									// Three 7 by 7 copies of one clip are drawn in front of the
									// actor, placed higher when the player is above it, in one of
									// two random layouts chosen on each call.
									if ((screen.actors[0]).y < y) {
										switch (pickVariant(1, 2)){
											case 1:
												drawClipped(g, super.x - 26, y + 17, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x - 35, y + 25, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x - 44, y + 20, images[0], 173, 197, 7, 7);
												break;
											case 2:
												drawClipped(g, super.x - 33, y + 21, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x - 37, y + 13, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x - 54, y + 19, images[0], 173, 197, 7, 7);
												break;
										}



									} else {
										switch (pickVariant(1, 2)){
											case 1:
												drawClipped(g, super.x - 23, y + 22, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x - 35, y + 25, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x - 42, y + 36, images[0], 173, 197, 7, 7);
												break;
											case 2:
												drawClipped(g, super.x - 25, y + 30, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x - 31, y + 37, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x - 35, y + 45, images[0], 173, 197, 7, 7);
												break;
										}


									}

									waitTicks++;
									if (waitTicks > 30) {
										waitTicks = 0;
										stage = 0;
									}

							}

						} /* Normal Stance */
						else {
							// Outside the window, or while touching, the standing pose is drawn
							// and contact is checked again. A player 1 to 4 pixels to the left
							// loses one hp and gets kind 3 on every call; any other gap clears
							// touching, so the attack can resume.
							offsetX = 0;
							offsetY = 0;
							width = 63;
							height = 71;
							drawClipped(g, super.x + offsetX, y + offsetY, images[0], 167, 71, width, height);
							if (deltaX < 5 && deltaX > 0) {
								screen.actors[0].kind = 3;
								screen.hurt = true;
								screen.hp--;
								screen.holding = false;
								touching = true;
							} else {
								touching = false;
							}

						}

					} else if (direction == 1) {
						if ((screen.actors[0]).x < super.x) {
							direction = -direction;
						}
						// Facing right, the window reaches 199 pixels instead of 179, and movement
						// sets screen.pushing rather than screen.hit. Gaps of 7 to 99 move the
						// player 6 pixels, 100 to 199 move it 2, and 1 to 6 hurt.
						if (deltaX < 0 && deltaX > -200 && deltaY < 110 && deltaY > -40 && !(touching)) {


							if (deltaX < -6 && deltaX > -100 && stage == 8) {

								screen.pushing = true;
								(screen.actors[0]).x -= 6;

							} else if ((deltaX <= -100 && deltaX >= -200) && stage == 8) {

								screen.pushing = true;
								(screen.actors[0]).x -= 2;

							} else if (stage == 8) {
								screen.actors[0].kind = 3;
								screen.hurt = true;
								screen.hp--;
								screen.holding = false;
								touching = true;

							}

							switch (stage) {
								case 0:
									offsetX = -1;
									offsetY = 1;
									width = 57;
									height = 70;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 63, 1, width, height);

									stage++;

									break;
								case 1:
									offsetX = -1;
									offsetY = 1;
									width = 57;
									height = 70;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 63, 1, width, height);
									stage++;
									break;
								case 2:
									offsetX = -1;
									offsetY = 3;
									width = 52;
									height = 68;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 120, 3, width, height);
									stage++;
									break;
								case 3:
									offsetX = -1;
									offsetY = 3;
									width = 52;
									height = 68;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 120, 3, width, height);
									stage++;
									break;
								case 4:
									offsetX = 0;
									offsetY = 2;
									width = 64;
									height = 69;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 172, 2, width, height);
									stage++;
									break;
								case 5:
									offsetX = 0;
									offsetY = 2;
									width = 64;
									height = 69;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 172, 2, width, height);
									stage++;
									break;
								case 6:
									offsetX = 0;
									offsetY = 2;
									width = 85;
									height = 69;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 0, 71, width, height);
									stage++;
									break;
								case 7:
									offsetX = 0;
									offsetY = 2;
									width = 85;
									height = 69;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 0, 71, width, height);
									stage++;
									break;
								case 8:
									offsetX = 0;
									offsetY = 2;
									width = 82;
									height = 69;
									drawClipped(g, super.x + offsetX, y + offsetY, images[0], 85, 71, width, height);


									if ((screen.actors[0]).y < y) {

										switch (pickVariant(1, 2)){
											case 1:
												drawClipped(g, super.x + 82, y + 17, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x + 93, y + 13, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x + 104, y + 10, images[0], 173, 197, 7, 7);
												break;
											case 2:
												drawClipped(g, super.x + 89, y + 21, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x + 100, y + 20, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x + 110, y + 19, images[0], 173, 197, 7, 7);
												break;
										}

									} else {
										switch (pickVariant(1, 2)){
											case 1:
												drawClipped(g, super.x + 79, y + 22, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x + 91, y + 25, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x + 98, y + 36, images[0], 173, 197, 7, 7);
												break;
											case 2:
												drawClipped(g, super.x + 81, y + 30, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x + 87, y + 37, images[0], 173, 197, 7, 7);
												drawClipped(g, super.x + 91, y + 45, images[0], 173, 197, 7, 7);
												break;
										}


									}
									waitTicks++;
									if (waitTicks > 30) {
										waitTicks = 0;
										stage = 0;
									}

							}

						} /* Normal Stance */
						else {
							offsetX = 0;
							offsetY = 0;
							width = 63;
							height = 71;
							drawClipped(g, super.x + offsetX, y + offsetY, images[0], 0, 0, width, height);
							// Standing contact on this side covers gaps of 1 to 4 pixels to the
							// right.
							if (deltaX > -5 && deltaX < 0) {
								screen.actors[0].kind = 3;
								screen.hurt = true;
								screen.hp--;
								screen.holding = false;
								touching = true;
							} else {
								touching = false;
							}

						}

					}

					anchorX = super.x + offsetX;
					anchorY = y + offsetY;
					drawWidth = width;
					drawHeight = height;

					break;
				}
				case 115:
				{


					idle = false;
					deltaX = super.x - (screen.actors[0]).x;
					deltaY = y - screen.actors[0].y;

					// Six or more apples while dying plays the death animation and sets
					// screen.showDone on every such call; with fewer apples, dying has no effect
					// here.
					if (dying && (screen.appleCount >= 6)) {
						playDeathAnimation(g);
						screen.showDone = true;
						break;
					}


					if (direction == -1) {
						if ((screen.actors[0]).x > super.x) {
							direction = -(direction);
						}


						// Close band: the player is within 99 pixels horizontally and at most 19
						// above or 29 below. Frames 0 to 21 hold seven three-call poses and a
						// single frame 12 that adds a Projectile to screen.projectiles. Frame 22
						// reaches the default and starts over, so each loop runs frames 1 to 22
						// and adds one projectile every 22 calls.
						if (deltaX < 100 && deltaX > -100 && deltaY < 20 && deltaY > -30) {
							switch (frame) {
								case 0:
									offsetX = 0;
									offsetY = 7;
									width = 37;
									height = 47;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 0, 104, width, height);
									break;
								case 1:
									offsetX = 0;
									offsetY = 7;
									width = 37;
									height = 47;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 0, 104, width, height);

									break;
								case 2:
									offsetX = 0;
									offsetY = 7;
									width = 37;
									height = 47;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 0, 104, width, height);

									break;
								case 3:
									offsetX = 3;
									offsetY = 9;
									width = 33;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 37, 106, width, height);
									break;
								case 4:
									offsetX = 3;
									offsetY = 9;
									width = 33;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 37, 106, width, height);
									break;
								case 5:
									offsetX = 3;
									offsetY = 9;
									width = 33;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 37, 106, width, height);
									break;
								case 6:
									offsetX = 3;
									offsetY = 9;
									width = 37;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 70, 106, width, height);
									break;
								case 7:
									offsetX = 3;
									offsetY = 9;
									width = 37;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 70, 106, width, height);
									break;
								case 8:
									offsetX = 3;
									offsetY = 9;
									width = 37;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 70, 106, width, height);
									break;
								case 9:
									offsetX = 3;
									offsetY = 9;
									width = 35;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 107, 106, width, height);
									break;
								case 10:
									offsetX = 3;
									offsetY = 9;
									width = 35;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 107, 106, width, height);
									break;
								case 11:
									offsetX = 3;
									offsetY = 9;
									width = 35;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 107, 106, width, height);
									break;
								case 12:
									offsetX = -5;
									offsetY = 0;
									width = 42;
									height = 54;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 142, 97, width, height);
									screen.projectiles.addElement(new Projectile(super.x + 20, y - 5, 5, 5, 1, false, (byte) 1, 0, 0, screen));
									break;
								case 13:
									offsetX = 3;
									offsetY = 2;
									width = 47;
									height = 52;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 184, 99, width, height);
									break;
								case 14:
									offsetX = 3;
									offsetY = 2;
									width = 47;
									height = 52;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 184, 99, width, height);
									break;
								case 15:
									offsetX = 3;
									offsetY = 2;
									width = 47;
									height = 52;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 184, 99, width, height);
									break;
								case 16:
									offsetX = -6;
									offsetY = 8;
									width = 44;
									height = 46;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 231, 105, width, height);
									break;
								case 17:
									offsetX = -6;
									offsetY = 8;
									width = 44;
									height = 46;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 231, 105, width, height);
									break;
								case 18:
									offsetX = -6;
									offsetY = 8;
									width = 44;
									height = 46;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 231, 105, width, height);
									break;
								case 19:
									offsetX = -15;
									offsetY = 24;
									width = 57;
									height = 30;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 275, 121, width, height);

									break;
								case 20:
									offsetX = -15;
									offsetY = 24;
									width = 57;
									height = 30;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 275, 121, width, height);

									break;
								case 21:
									offsetX = -15;
									offsetY = 24;
									width = 57;
									height = 30;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 275, 121, width, height);

									break;
								default:
									offsetX = 0;
									offsetY = 7;
									width = 37;
									height = 47;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 0, 104, width, height);

									frame = 0;

									break;
							}

						} else if ((deltaY < 20 && deltaY > -30) && deltaX < 120 && deltaX > -120 && GameScreen.mode != 4) {

							switch (frame) {

								case 0:
									offsetX = 7;
									offsetY = 24;
									width = 30;
									height = 30;
									super.x -= 4;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 202, 164, width, height);

									break;

								case 1:
									offsetX = 7;
									offsetY = 24;
									width = 30;
									height = 30;
									super.x -= 4;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 202, 164, width, height);

									break;

								case 2:
									offsetX = 3;
									offsetY = 27;
									width = 33;
									height = 27;
									super.x -= 4;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 232, 167, width, height);

									break;
								case 3:
									offsetX = 3;
									offsetY = 27;
									width = 33;
									height = 27;
									super.x -= 4;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 232, 167, width, height);

									break;
								case 4:
									offsetX = 8;
									offsetY = 27;
									width = 29;
									height = 27;
									super.x -= 4;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 265, 167, width, height);

									break;
								case 5:
									offsetX = 8;
									offsetY = 27;
									width = 29;
									height = 27;
									super.x -= 4;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 265, 167, width, height);

									break;

								default:
									offsetX = 7;
									offsetY = 24;
									width = 30;
									height = 30;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 202, 164, width, height);
									frame = 0;

									break;

							}

						} else {
							// Otherwise a fixed pose is drawn. frame keeps rising until the
							// default of whichever band comes next resets it.
							offsetX = 3;
							offsetY = 6;
							width = 35;
							height = 45;

							drawClipped(g, super.x + offsetX, y + offsetY, images[5], 107, 106, width, height);
						}

					}
					else if (direction == 1) {
						if ((screen.actors[0]).x < super.x) {
							direction = -direction;

						}
						// Mirror for facing right, with clips 97 pixels higher in images[5],
						// walking steps of +4, and -1 passed to the projectile instead of 1.
						if (deltaX < 100 && deltaX > -100 && deltaY < 20 && deltaY > -30) {
							switch (frame) {
								case 0:
									offsetX = 0;
									offsetY = 7;
									width = 37;
									height = 47;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 0, 7, width, height);
									break;
								case 1:
									offsetX = 0;
									offsetY = 7;
									width = 37;
									height = 47;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 0, 7, width, height);

									break;
								case 2:
									offsetX = 0;
									offsetY = 7;
									width = 37;
									height = 47;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 0, 7, width, height);

									break;
								case 3:
									offsetX = 1;
									offsetY = 9;
									width = 33;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 37, 9, width, height);
									break;
								case 4:
									offsetX = 1;
									offsetY = 9;
									width = 33;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 37, 9, width, height);
									break;
								case 5:
									offsetX = 1;
									offsetY = 9;
									width = 33;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 37, 9, width, height);
									break;
								case 6:
									offsetX = -3;
									offsetY = 9;
									width = 37;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 70, 9, width, height);
									break;
								case 7:
									offsetX = -3;
									offsetY = 9;
									width = 37;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 70, 9, width, height);
									break;
								case 8:
									offsetX = -3;
									offsetY = 9;
									width = 37;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 70, 9, width, height);
									break;
								case 9:
									offsetX = -1;
									offsetY = 9;
									width = 35;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 107, 9, width, height);
									break;
								case 10:
									offsetX = -1;
									offsetY = 9;
									width = 35;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 107, 9, width, height);
									break;
								case 11:
									offsetX = -1;
									offsetY = 9;
									width = 35;
									height = 45;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 107, 9, width, height);
									break;
								case 12:
									offsetX = 0;
									offsetY = 0;
									width = 42;
									height = 54;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 142, 0, width, height);
									screen.projectiles.addElement(new Projectile(super.x + 20, y - 5, 5, 5, -1, false, (byte) 1, 0, 0, screen));
									break;
								case 13:
									offsetX = -13;
									offsetY = 2;
									width = 47;
									height = 52;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 184, 2, width, height);
									break;
								case 14:
									offsetX = -13;
									offsetY = 2;
									width = 47;
									height = 52;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 184, 2, width, height);
									break;
								case 15:
									offsetX = -13;
									offsetY = 2;
									width = 47;
									height = 52;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 184, 2, width, height);
									break;
								case 16:
									offsetX = -1;
									offsetY = 9;
									width = 44;
									height = 46;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 231, 8, width, height);
									break;
								case 17:
									offsetX = -1;
									offsetY = 9;
									width = 44;
									height = 46;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 231, 8, width, height);
									break;
								case 18:
									offsetX = -1;
									offsetY = 9;
									width = 44;
									height = 46;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 231, 8, width, height);
									break;
								case 19:
									offsetX = -5;
									offsetY = 24;
									width = 57;
									height = 30;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 275, 24, width, height);

									break;
								case 20:
									offsetX = -5;
									offsetY = 24;
									width = 57;
									height = 30;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 275, 24, width, height);

									break;
								case 21:
									offsetX = -5;
									offsetY = 24;
									width = 57;
									height = 30;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 275, 24, width, height);

									break;
								default:
									offsetX = 0;
									offsetY = 7;
									width = 37;
									height = 47;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 0, 7, width, height);

									frame = 0;

									break;
							}

						}
						else if ((deltaY < 20 && deltaY > -30) && deltaX < 120 && deltaX > -120 && GameScreen.mode != 4) {
							switch (frame) {
								case 0:
									offsetX = 0;
									offsetY = 24;
									width = 30;
									height = 30;
									super.x += 4;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 202, 67, width, height);

									break;

								case 1:
									offsetX = 0;
									offsetY = 24;
									width = 30;
									height = 30;
									super.x += 4;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 202, 67, width, height);

									break;

								case 2:
									offsetX = 1;
									offsetY = 27;
									width = 33;
									height = 27;
									super.x += 4;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 232, 70, width, height);

									break;
								case 3:
									offsetX = 1;
									offsetY = 27;
									width = 33;
									height = 27;
									super.x += 4;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 232, 70, width, height);

									break;
								case 4:
									offsetX = 0;
									offsetY = 27;
									width = 29;
									height = 27;
									super.x += 4;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 265, 70, width, height);

									break;
								case 5:
									offsetX = 0;
									offsetY = 27;
									width = 29;
									height = 27;
									super.x += 4;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 265, 70, width, height);

									break;
								default:
									offsetX = 0;
									offsetY = 24;
									width = 30;
									height = 30;
									drawClipped(g, super.x + offsetX, y + offsetY, images[5], 202, 67, width, height);
									frame = 0;

									break;

							}


						} else {

							offsetX = -1;
							offsetY = 6;
							width = 35;
							height = 45;

							drawClipped(g, super.x + offsetX, y + offsetY, images[5], 107, 9, width, height);
						}

					}

					break;
				}


			}

			}


		} catch (Exception e) {
			// Covers errors raised outside drawClipped, such as a null screen.actors[0] or an
			// images index past the end of the array; drawClipped catches its own drawing errors.
			screen.endGame(true);
		}

		// Runs even when removed or after an exception, so the anchor and draw fields always match
		// the current offsets and size.
		anchorX = super.x + offsetX;
		anchorY = y + offsetY;
		drawWidth = width;
		drawHeight = height;

		tick();
	}

	/**
	 * Keeps frame at 0 while removed. Otherwise it refreshes deltaX and raises both byte counters;
	 * a byte past 127 wraps to -128, which every switch here sends to its default.
	 */
	public final void tick() {
		try {

			if (removed) {
				frame = 0;
				return;
			}

			deltaX = super.x - (screen.actors[0]).x;

			frame++;
			cycle++;



		} catch (Exception e) {
			System.out.println("Error" + " " + " : " + e.toString());
		}

	}



	/**
	 * Sets screen.busy on each call and clears it when the sequence completes. Starting from
	 * deathFrame 0 and deathTick 0, calls 1 to 7 raise deathFrame to 7. Step 7 then advances only
	 * when deathTick is a multiple of 5, which first happens at 10, so step 7 shows on four calls
	 * and the 11th call completes. Because deathTick is never reset, later runs hold step 7 for 1
	 * to 5 calls.
	 */
	private void playDeathAnimation(Graphics g) {
		try {
			screen.busy = true;
			if (deathFrame <= 8) {


				switch (deathFrame) {
					case 1:
						offsetX = 0;
						offsetY = 0;

						drawClipped(g, super.x + offsetX, y + offsetY, ImageBank.images[4], 0, 0, 14, 15);

						break;
					case 2:
						offsetX = -8;
						offsetY = -6;

						drawClipped(g, super.x + offsetX, y + offsetY, ImageBank.images[4], 14, 0, 30, 28);

						break;
					case 3:
						offsetX = -29;
						offsetY = -26;

						drawClipped(g, super.x + offsetX, y + offsetY, ImageBank.images[4], 44, 0, 76, 49);

						break;
					case 4:
						offsetX = -12;
						offsetY = -8;

						drawClipped(g, super.x + offsetX, y + offsetY, ImageBank.images[4], 120, 0, 38, 32);

						break;
					case 5:
						offsetX = -14;
						offsetY = -11;

						drawClipped(g, super.x + offsetX, y + offsetY, ImageBank.images[4], 158, 0, 42, 38);

						break;
					case 6:
						offsetX = -15;
						offsetY = -11;

						drawClipped(g, super.x + offsetX, y + offsetY, ImageBank.images[4], 200, 0, 43, 37);

						break;
					case 7:
						offsetX = -13;
						offsetY = -10;

						drawClipped(g, super.x + offsetX, y + offsetY, ImageBank.images[4], 243, 0, 39, 36);

						break;
					case 8:
						offsetX = -13;
						offsetY = -9;

						drawClipped(g, super.x + offsetX, y + offsetY, ImageBank.images[4], 282, 0, 39, 34);

						break;
					case 9:
						offsetX = -26;
						offsetY = -21;
						drawClipped(g, super.x + offsetX, y + offsetY, ImageBank.images[4], 0, 28, 20, 15);
						break;
					case 10:
						offsetX = 24;
						offsetY = -21;
						drawClipped(g, super.x + offsetX, y + offsetY, ImageBank.images[4], 24, 28, 20, 15);
						break;
				}

				if ((deathTick % 5) == 0 || deathFrame < 7) {
					deathFrame++;
				}

				deathTick++;
				// Calls setState(12) on the call where deathFrame becomes 4, whatever the state:
				// joined by ||, the inequalities hold for any value, since no value equals every
				// listed number.
				if ((deathFrame == 4) && (state != 47 || state != 91 || state != 90 || state != 92 || state != 62 || state != 0 || state != 11)) {
					screen.setState(12);
				}
				// Completion sets appleCount to 0, clears busy, marks screen.defeated[slot - 33]
				// and puts deathFrame back to 0. A slot below 33 gives a negative index, which the
				// catch below prints. dying is not cleared, so while it stays set and the actor is
				// not removed, the next call starts the sequence again.
				if (deathFrame > 7) {
					screen.appleCount = 0;
					screen.busy = false;
					screen.defeated[slot - 33] = true;
					deathFrame = 0;
				}



			}
		} catch (Exception E) {
			System.out.println("err in EnemyDie_Animation >> " + E);
		}
	}

	/**
	 * Plays frames 0 to 9 of an effect keyed on the shared frame counter, from images[6] except
	 * frame 0, which uses images[4]; the first call at frame 10 or above clears dying. frame is
	 * not reset, so an effect first called at frame 6 shows only frames 6 to 9, and one first
	 * called above 9 ends on that call.
	 */
	private void playAppleHit(Graphics g) {
		try {

			switch(frame){
				case 0:
					drawClipped(g, super.x, y, images[4],  0, 28, 28, 29);
					break;
				case 1:
					drawClipped(g, super.x - 6, y -4, images[6],  28, 19, 37, 38);
					break;
				case 2:
					drawClipped(g, super.x - 24, y - 10, images[6],  65, 17, 72, 40 );
					break;
				case 3:
					drawClipped(g, super.x - 33, y -17, images[6], 137, 4, 90, 53);
					break;
				case 4:
					drawClipped(g, super.x - 42, y -15, images[6], 227, 2, 108, 55);
					break;
				case 5:
					drawClipped(g, super.x - 42, y -14, images[6], 335, 0, 109, 57);
					break;
				case 6:
					drawClipped(g, super.x - 9, y -10, images[6], 444, 14, 43, 43);
					break;
				case 7:
					drawClipped(g, super.x - 9, y -6, images[6], 487, 19, 42, 38);
					break;
				case 8:
					drawClipped(g, super.x - 8, y -4, images[6], 529, 19, 41, 38);
					break;
				case 9:
					drawClipped(g, super.x, y +3, images[6], 570, 34, 25, 23);
					break;
				default:
					drawClipped(g, super.x, y, images[6], 28, 19, 37, 38);
					dying = false;
					break;
			}




		} catch (Exception ex) {
			System.out.println("err in enemyApple_Collision >> " + ex);
		}
	}

	/**
	 * Draws the region (clipx, clipy, width, height) of img with its top-left at (x, y). It sets
	 * the clip to the target rectangle and draws the whole image shifted by the region's origin;
	 * anchor 0 means top-left in MIDP. Example: region (55, 0, 90, 88) at (x-58, y-32) draws the
	 * image at (x-113, y-32). The clip then goes back to the full screen, errors are ignored, and
	 * the result is always false.
	 */
	private static boolean drawClipped(Graphics g, int x, int y, Image img,
									   int clipx, int clipy, int width, int height) {

		try {

			g.setClip(x, y, width, height);
			g.drawImage(img, x - clipx, y - clipy, 0);
			g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);

		} catch (Exception e) {

		}

		return false;
	}

	/**
	 * Overlap test between the given box and a hitWidth by hitHeight player box at the player's x
	 * and y. On each axis, either the player's corner lies inside the box or the box's corner lies
	 * inside the player's extent. Example: box (100, 50, 42, 17) and player at (130, 40): 130 is
	 * in [100, 142) and 50 is in [40, 100), so it hits.
	 */
	private boolean collidesWithPlayer(int colX, int colY, int colWidth, int colHeight) {
		boolean playerCollide = false;
		if ((((screen.actors[0]).x >= colX && (screen.actors[0]).x < (colX + colWidth)) || (colX >= ((screen.actors[0]).x) && colX <= ((screen.actors[0]).x + hitWidth))) &&
				(((screen.actors[0]).y >= colY && (screen.actors[0]).y < (colY + colHeight)) || (colY >= ((screen.actors[0]).y) && colY < ((screen.actors[0]).y + hitHeight)))) {

			// The player's kind becomes 3 unless it is one of the 15 kinds listed, which include
			// 100 and 101, the kinds the seller accepts. hurt and the 3 hp loss apply on every
			// overlapping call whatever the kind.
			if ((screen.actors[0]).kind != 4 && (screen.actors[0]).kind != 7 && (screen.actors[0]).kind != 105 && (screen.actors[0]).kind != 107 && (screen.actors[0]).kind != 9 &&
					(screen.actors[0]).kind != 11 && (screen.actors[0]).kind != 12 && (screen.actors[0]).kind != 13 && (screen.actors[0]).kind != 14 && (screen.actors[0]).kind != 2 && (screen.actors[0]).kind != 45
					&& (screen.actors[0]).kind != 101 && (screen.actors[0]).kind != 100 && (screen.actors[0]).kind != 15 && (screen.actors[0]).kind != 16
			)
				(screen.actors[0]).kind = 3;

			screen.hurt = true;
			screen.hp = screen.hp - 3;
			playerCollide = true;
		}

		return playerCollide;
	}

}
