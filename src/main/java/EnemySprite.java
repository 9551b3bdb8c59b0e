/*
 * Each instance draws and runs one enemy, and the state byte passed to the constructor picks its
 * behaviour. State 117 walks back and forth, checks for contact on set walking frames and plays a
 * death sequence. State 121 turns toward the hero in world.objects[0], winds up an attack, pulls
 * or damages the hero, and rests between attacks. draw2 is the per-frame entry point: it draws the
 * current pose through drawSpriteRegion, changes hero and GameCanvas fields, records the drawn box
 * in drawX, drawY, savedWidth and savedHeight, and then calls update to advance animFrame. The
 * static sprites array is shared and must be filled before construction, because the constructor
 * hands it to Sprite. Offsets and frame sizes stay in fields between calls, so a hit test made
 * before a case reassigns them uses the previous frame's box.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * All per-frame behaviour lives in draw2, which reads and writes the inherited posX, posY,
 * direction, frameCounter, frameWidth, frameHeight and finished.
 */
public final class EnemySprite extends Sprite {

	/**
	 * Selects the behaviour in draw2: 117 and 121 have cases, and any other value draws nothing.
	 * The constructor overwrites this default of 1.
	 */
	private byte state = 1;

	/**
	 * Shared by all instances. Slot 0 holds the state 121 sheet and slot 4 the state 117 walking
	 * sheet, and unloadImages expects at least nine slots.
	 */
	public static Image sprites[];

	/**
	 * Enemy x minus hero x, so it is positive when the hero is to the left; dyToTarget is positive
	 * when the hero is higher on screen.
	 */
	private int dxToTarget = 0;
	private int dyToTarget = 0;
	private GameCanvas world;

	/**
	 * Not assigned in this class. Together with world.killCount it switches draw2 to the death
	 * sequence in state 117 or to the game-state change in state 121.
	 */
	boolean dying = false;
	/**
	 * Set once state 121 damages the hero. While it is true the attack branch is skipped, and only
	 * the idle branch clears it, once the gap leaves contact range.
	 */
	private boolean hasHit = false;
	boolean stunned = false;

	/**
	 * Copy of the last drawn box, written at the end of every draw2; the death sequence draws
	 * relative to drawX and drawY.
	 */
	int savedHeight;
	int savedWidth;
	int drawX;
	int drawY;

	/**
	 * Shift from posX and posY to the pose's top-left corner. Left-facing 121 poses use negative x
	 * values so that wider frames grow leftwards.
	 */
	private int cellOffsetX = 0;
	private int cellOffsetY = 0;
	/**
	 * Walking frame for state 117, bumped by update and sent back to 0 by the default case at 15;
	 * each pose covers three values.
	 */
	private byte animFrame = 0;
	/**
	 * Attack pose for state 121: values 0 to 7 advance by one per drawn frame, two per pose, and 8
	 * holds the strike until attackTimer passes 30.
	 */
	private byte attackFrame = 0;
	private byte attackTimer = 0;
	private byte tickCount = 0;

	/**
	 * Used only as bossDefeated[enemyCode - 33], so it must be at least 33 and give an index
	 * inside that array.
	 */
	private char enemyCode;

	private Random random = new Random();

	/**
	 * Death sequence step: the sequence starts at 0 and returns to 0 when it ends; state 121
	 * treats 0 as the cue to set gameState.
	 */
	byte dieStep = 0;
	private byte dieTick = 0;

	/**
	 * Size of the hero's box in checkPlayerHit; that method's parameters with the same names
	 * describe the enemy's box.
	 */
	private int hitWidth = 17;
	private int hitHeight = 27;

	/**
	 * Nulls slots 0 to 8 and asks for a collection. A null array, or one shorter than nine, raises
	 * an exception that is printed after any earlier slots were cleared.
	 */
	public static void unloadImages() {
		try {
			for (int i = 0; i < 9; i++) {
				sprites[i] = null;
			}
			System.gc();
		} catch (Exception e) {
			System.out.println(new StringBuffer().append("Error in Jaffer UnLoadImage : ").append(e.toString())
					.toString());
		}
	}

	/**
	 * Passes the static sprites array as it stands at this call, so images must be loaded first.
	 * cellWidth and cellHeight become the starting frame size, and the two unused arguments are
	 * ignored.
	 */
	public EnemySprite(int startX, int startY, int cellWidth, int cellHeight, int unused, boolean unused2, int boundsWidth,
			int boundsHeight, char enemyCode, byte initialState, GameCanvas world) {
		super(sprites, startX, startY, cellWidth, cellHeight, -1, false, 0, 0, boundsWidth, boundsHeight);
		this.world = world;
		state = initialState;
		super.frameWidth = cellWidth;
		super.frameHeight = cellHeight;
		this.enemyCode = enemyCode;
	}

	// Always yields 1 or 2; the arguments are not used.
	private int pickRandomVariant(int min, int max) {
		// The unsigned shift clears the sign bit, so the remainder is 0 or 1 before 1 is added.
		return 1 + Math.abs(random.nextInt() >>> 1) % 2;
	}

	/**
	 * Draws according to state, then records the box and calls update, even when finished is true
	 * or an exception was caught.
	 */
	public final void draw2(Graphics g) {
		try {
			if (!finished) {
				switch (state) {
				default:
					break;

				case 117:
					// Runs while dying is set and the kill count is positive. It draws from
					// Enemy.frames[4] around the box left by the previous draw2, and posX does not
					// move here.
					if (dying && world.killCount > 0) {
						int previewBaseX = drawX + 20;
						int previewBaseY = drawY + 10;

						int baseX = previewBaseX;
						Graphics g2 = g;
						EnemySprite enemy = this;
						try {
							// Stays true for the whole sequence and is cleared when the sequence
							// ends.
							enemy.world.checkPointReached = true;

							if (enemy.dieStep <= 8) {
								switch (enemy.dieStep) {
								case 1:
									enemy.cellOffsetX = 0;
									enemy.cellOffsetY = 0;
									drawSpriteRegion(g2, baseX + enemy.cellOffsetX, previewBaseY + enemy.cellOffsetY,
											Enemy.frames[4], 0, 4, 8, 8);
									break;
								case 2:
									enemy.cellOffsetX = -4;
									enemy.cellOffsetY = -4;
									drawSpriteRegion(g2, baseX + enemy.cellOffsetX, previewBaseY + enemy.cellOffsetY,
											Enemy.frames[4], 8, 4, 15, 15);
									break;
								case 3:
									enemy.cellOffsetX = -17;
									enemy.cellOffsetY = -15;
									drawSpriteRegion(g2, baseX + enemy.cellOffsetX, previewBaseY + enemy.cellOffsetY,
											Enemy.frames[4], 24, 0, 40, 27);
									break;
								case 4:
									enemy.cellOffsetX = -7;
									enemy.cellOffsetY = -5;
									drawSpriteRegion(g2, baseX + enemy.cellOffsetX, previewBaseY + enemy.cellOffsetY,
											Enemy.frames[4], 64, 9, 21, 18);
									break;
								case 5:
									enemy.cellOffsetX = -6;
									enemy.cellOffsetY = -7;
									drawSpriteRegion(g2, baseX + enemy.cellOffsetX, previewBaseY + enemy.cellOffsetY,
											Enemy.frames[4], 85, 6, 22, 21);
									break;
								case 6:
									enemy.cellOffsetX = -7;
									enemy.cellOffsetY = -7;
									drawSpriteRegion(g2, baseX + enemy.cellOffsetX, previewBaseY + enemy.cellOffsetY,
											Enemy.frames[4], 107, 6, 22, 21);
									break;
								case 7:
									enemy.cellOffsetX = -7;
									enemy.cellOffsetY = -7;
									drawSpriteRegion(g2, baseX + enemy.cellOffsetX, previewBaseY + enemy.cellOffsetY,
											Enemy.frames[4], 129, 7, 26, 20);
									break;
								case 8:
									enemy.cellOffsetX = -8;
									enemy.cellOffsetY = -5;
									drawSpriteRegion(g2, baseX + enemy.cellOffsetX, previewBaseY + enemy.cellOffsetY,
											Enemy.frames[4], 150, 8, 22, 19);
									break;
								case 9:
									enemy.cellOffsetX = -18;
									enemy.cellOffsetY = -15;
									drawSpriteRegion(g2, baseX + enemy.cellOffsetX, previewBaseY + enemy.cellOffsetY,
											Enemy.frames[4], 0, 19, 10, 8);
									break;
								case 10:
									enemy.cellOffsetX = -13;
									enemy.cellOffsetY = -15;
									drawSpriteRegion(g2, baseX + enemy.cellOffsetX, previewBaseY + enemy.cellOffsetY,
											Enemy.frames[4], 14, 19, 10, 8);
									break;
								}

								// Steps below 7 advance on every call; from step 7 on, a step
								// advances only when dieTick is a multiple of 5. Step 0 draws
								// nothing. Example with dieTick starting at 0: calls 1 to 7 take
								// the step from 0 to 7, step 7 is drawn on calls 8 to 11, and on
								// call 11 dieTick is 10, so the step becomes 8.
								if (enemy.dieTick % 5 == 0 || enemy.dieStep < 7) {
									enemy.dieStep++;
								}

								enemy.dieTick++;

								// Step 8 ends the sequence in the same call. Zeroing killCount
								// stops the dying branch, the boss flag for enemyCode is set, and
								// dieStep returns to 0 for a later run; dieTick is not reset.
								if (enemy.dieStep > 7) {
									enemy.world.killCount = 0;
									enemy.world.bossDefeated[enemy.enemyCode - 33] = true;
									enemy.world.checkPointReached = false;
									enemy.dieStep = 0;
								}
							}
						} catch (Exception e) {
							System.out.println(new StringBuffer().append("err in EnemyDie_Animation >> ").append(e)
									.toString());
						}
					} else if (direction == -1 && frameCounter > -80) {
						// frameCounter moves between 80 and -80 in steps of 5. Each leg is
						// therefore 32 drawn frames of 3 pixels, 96 pixels in all, before the
						// direction flips.
						frameCounter -= 5;
						switch (animFrame) {
						case 0:
						case 1:
						case 2:
							posX -= 3;
							cellOffsetX = 0;
							cellOffsetY = 0;
							super.frameWidth = 22;
							super.frameHeight = 14;
							drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[4], 0, 0,
									super.frameWidth, super.frameHeight);
							break;

						case 3:
						case 4:
						case 5:
							posX -= 3;
							cellOffsetX = 0;
							cellOffsetY = 5;
							super.frameWidth = 21;
							super.frameHeight = 11;
							drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[4], 22, 3,
									super.frameWidth, super.frameHeight);
							break;

						case 6:
							// Frame 6 of each left-walking cycle adds a Hero2 at the enemy's
							// position to droppedObjects, then falls through to draw the pose for
							// frames 7 and 8.
							world.droppedObjects.addElement(new Hero2(posX + 3, super.posY + 3, 5, 5, 0, false, (byte) 12, 0, 0,
									world));
						case 8:
						case 7:
							posX -= 3;
							cellOffsetX = 0;
							cellOffsetY = 4;
							super.frameWidth = 22;
							super.frameHeight = 13;
							drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[4], 43, 1,
									super.frameWidth, super.frameHeight);
							break;

						case 9:
							// Runs before this case sets its own offsets and size, so it tests the
							// previous frame's box: 22 by 13 at y offset 4. It then falls through
							// to draw.
							checkPlayerHit(posX + cellOffsetX, super.posY + cellOffsetY, super.frameWidth, super.frameHeight);
						case 10:
						case 11:
							posX -= 3;
							cellOffsetX = 0;
							cellOffsetY = 4;
							super.frameWidth = 23;
							super.frameHeight = 9;
							drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[4], 65, 4,
									super.frameWidth, super.frameHeight);
							break;

						case 12:
							// Tests the box from frame 11, which is 23 by 9 at y offset 4.
							checkPlayerHit(posX + cellOffsetX, super.posY + cellOffsetY, super.frameWidth, super.frameHeight);
						case 13:
						case 14:
							posX -= 3;
							cellOffsetX = 0;
							cellOffsetY = 0;
							super.frameWidth = 22;
							super.frameHeight = 12;
							drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[4], 88, 2,
									super.frameWidth, super.frameHeight);
							break;

						// Catches animFrame 15 and above, draws the first pose and restarts the
						// cycle.
						default:
							posX -= 3;
							cellOffsetX = 0;
							cellOffsetY = 0;
							super.frameWidth = 22;
							super.frameHeight = 14;
							drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[4], 0, 0,
									super.frameWidth, super.frameHeight);
							animFrame = 0;
							break;
						}
					} else if (direction == -1 && frameCounter <= -80) {
						// Turning takes one frame with nothing drawn, and frameCounter keeps its
						// end value.
						direction = 1;
					} else if (direction == 1 && frameCounter < 80) {
						frameCounter += 5;
						// Mirrors the left walk using the lower row of sprites[4]. Only frame 12
						// tests for a hit, and nothing is dropped.
						switch (animFrame) {
						case 0:
						case 1:
						case 2:
							posX += 3;
							cellOffsetX = 0;
							cellOffsetY = 0;
							super.frameWidth = 22;
							super.frameHeight = 14;
							drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[4], 0, 14,
									super.frameWidth, super.frameHeight);
							break;

						case 3:
						case 4:
						case 5:
							posX += 3;
							cellOffsetX = 1;
							cellOffsetY = 5;
							super.frameWidth = 21;
							super.frameHeight = 11;
							drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[4], 22, 17,
									super.frameWidth, super.frameHeight);
							break;

						case 6:
						case 7:
						case 8:
							posX += 3;
							cellOffsetX = 0;
							cellOffsetY = 4;
							super.frameWidth = 22;
							super.frameHeight = 13;
							drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[4], 43, 15,
									super.frameWidth, super.frameHeight);
							break;

						case 9:
						case 10:
						case 11:
							posX += 3;
							cellOffsetX = -1;
							cellOffsetY = 4;
							super.frameWidth = 23;
							super.frameHeight = 9;
							drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[4], 65, 18,
									super.frameWidth, super.frameHeight);
							break;

						case 12:
							// Tests the box from frame 11: 23 by 9 at x offset -1 and y offset 4.
							checkPlayerHit(posX + cellOffsetX, super.posY + cellOffsetY, super.frameWidth, super.frameHeight);
						case 13:
						case 14:
							posX += 3;
							cellOffsetX = 0;
							cellOffsetY = 0;
							super.frameWidth = 22;
							super.frameHeight = 12;
							drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[4], 88, 16,
									super.frameWidth, super.frameHeight);
							break;

						default:
							posX += 3;
							cellOffsetX = 0;
							cellOffsetY = 0;
							super.frameWidth = 22;
							super.frameHeight = 14;
							drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[4], 0, 14,
									super.frameWidth, super.frameHeight);
							animFrame = 0;
							break;
						}
					} else {
						// Reached when direction is 1 and frameCounter has reached 80, or when
						// direction holds any other value; the next call walks left.
						direction = -1;
					}
					break;

				case 121:
					dxToTarget = posX - world.objects[0].posX;
					dyToTarget = super.posY - ((Sprite) world.objects[0]).posY;

					// The gap tests below all exclude zero, so a zero gap matches no attack or
					// contact case this frame. Pushing the hero one pixel right breaks the tie for
					// later frames.
					if (dxToTarget == 0) {
						world.objects[0].posX++;
					}

					// With dying set and more than nine kills, nothing is drawn, and the global
					// game state becomes 14 while dieStep is 0.
					if (dying && world.killCount > 9) {
						if (dieStep == 0) {
							GameCanvas.gameState = 14;
						}
					} else if (direction == -1) {
						// Facing left, the enemy turns once the hero passes to its right.
						if (world.objects[0].posX > posX) {
							direction = -direction;
						}

						// The attack window is a hero 1 to 89 pixels to the left, dy from -19 to
						// 54, and no hit latched. At the strike frame the hero moves toward the
						// enemy: 2 pixels when 6 to 49 away and 1 pixel when 50 to 89 away. Only
						// within 1 to 5 pixels does the strike cost 1 energy and latch hasHit.
						if (dxToTarget > 0 && dxToTarget < 90 && dyToTarget < 55 && dyToTarget > -20 && !hasHit) {
							if (dxToTarget > 5 && dxToTarget < 50 && attackFrame == 8) {
								world.scrollRight = true;
								world.objects[0].posX += 2;
							} else if (dxToTarget >= 50 && dxToTarget < 90 && attackFrame == 8) {
								world.scrollRight = true;
								world.objects[0].posX++;
							} else if (attackFrame == 8) {
								((Sprite) world.objects[0]).heroPose = 3;
								world.heroEnergy -= 1;
								world.collided = false;
								world.hurt = true;
								hasHit = true;
							}

							// The windup lasts 8 drawn frames. The negative cellOffsetX values
							// keep the pose's right edge between posX + 32 and posX + 34 as the
							// frames widen.
							switch (attackFrame) {
							case 0:
							case 1:
								cellOffsetX = 0;
								cellOffsetY = 2;
								super.frameWidth = 32;
								super.frameHeight = 38;
								drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[0], 0, 75,
										super.frameWidth, super.frameHeight);
								attackFrame++;
								break;

							case 2:
							case 3:
								cellOffsetX = 6;
								cellOffsetY = 1;
								super.frameWidth = 28;
								super.frameHeight = 37;
								drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[0], 32, 76,
										super.frameWidth, super.frameHeight);
								attackFrame++;
								break;

							case 4:
							case 5:
								cellOffsetX = -1;
								cellOffsetY = 1;
								super.frameWidth = 35;
								super.frameHeight = 37;
								drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[0], 60, 76,
										super.frameWidth, super.frameHeight);
								attackFrame++;
								break;

							case 6:
							case 7:
								cellOffsetX = -12;
								cellOffsetY = 1;
								super.frameWidth = 46;
								super.frameHeight = 37;
								drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[0], 0, 113,
										super.frameWidth, super.frameHeight);
								attackFrame++;
								break;

							case 8:
								cellOffsetX = -12;
								cellOffsetY = 1;
								super.frameWidth = 44;
								super.frameHeight = 37;
								drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[0], 46, 113,
										super.frameWidth, super.frameHeight);

								// At the strike, two or three 7 by 7 particles cut from one region
								// are drawn ahead of the enemy. They go above its row when the
								// hero is higher and below it otherwise, in a pattern picked at
								// random each frame.
								if (((Sprite) world.objects[0]).posY < super.posY) {
									switch (pickRandomVariant(1, 2)) {
									case 1:
										drawSpriteRegion(g, posX - 17, super.posY + 2, sprites[0], 97, 91, 7, 7);
										drawSpriteRegion(g, posX - 20, super.posY - 7, sprites[0], 97, 91, 7, 7);
										drawSpriteRegion(g, posX - 30, super.posY + 1, sprites[0], 97, 91, 7, 7);
										break;
									case 2:
										drawSpriteRegion(g, posX - 33, super.posY - 10, sprites[0], 97, 91, 7, 7);
										drawSpriteRegion(g, posX - 42, super.posY + 1, sprites[0], 97, 91, 7, 7);
										break;
									}
								} else {
									switch (pickRandomVariant(1, 2)) {
									case 1:
										drawSpriteRegion(g, posX - 17, super.posY + 13, sprites[0], 97, 91, 7, 7);
										drawSpriteRegion(g, posX - 18, super.posY + 21, sprites[0], 97, 91, 7, 7);
										drawSpriteRegion(g, posX - 28, super.posY + 17, sprites[0], 97, 91, 7, 7);
										break;
									case 2:
										drawSpriteRegion(g, posX - 26, super.posY + 28, sprites[0], 97, 91, 7, 7);
										drawSpriteRegion(g, posX - 35, super.posY + 25, sprites[0], 97, 91, 7, 7);
										break;
									}
								}

								// The strike is held for 31 drawn frames: attackTimer counts 1 to
								// 31, then both counters reset and the windup starts again.
								attackTimer++;
								if (attackTimer > 30) {
									attackTimer = 0;
									attackFrame = 0;
								}
								break;
							}
						} else {
							// Idle pose, shown when the hero is out of range or a hit is latched.
							// Contact within 1 to 4 pixels costs 1 energy and keeps hasHit set,
							// and any other gap clears it. attackFrame is kept, so an interrupted
							// attack resumes at its pose.
							cellOffsetX = 0;
							cellOffsetY = 0;
							super.frameWidth = 34;
							super.frameHeight = 38;
							drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[0], 90, 38,
									super.frameWidth, super.frameHeight);

							if (dxToTarget < 5 && dxToTarget > 0) {
								((Sprite) world.objects[0]).heroPose = 3;
								world.heroEnergy -= 1;
								world.collided = false;
								world.hurt = true;
								hasHit = true;
							} else {
								hasHit = false;
							}
						}
					} else if (direction == 1) {
						// Facing right mirrors the left case: gaps are negative, and the pull
						// moves the hero toward lower x.
						if (world.objects[0].posX < posX) {
							direction = -direction;
						}

						// Same thresholds with signs reversed: 2 pixels for -49 to -6, 1 pixel for
						// -89 to -50, and damage for -5 to -1.
						if (dxToTarget < 0 && dxToTarget > -90 && dyToTarget < 55 && dyToTarget > -20 && !hasHit) {
							if (dxToTarget < -5 && dxToTarget > -50 && attackFrame == 8) {
								world.scrollLeft = true;
								world.objects[0].posX -= 2;
							} else if (dxToTarget <= -50 && dxToTarget >= -90 && attackFrame == 8) {
								world.scrollLeft = true;
								world.objects[0].posX -= 1;
							} else if (attackFrame == 8) {
								((Sprite) world.objects[0]).heroPose = 3;
								world.hurt = true;
								world.heroEnergy -= 1;
								world.collided = false;
								hasHit = true;
							}

							// Right-facing poses keep cellOffsetX at 0 and grow rightwards from
							// posX. They come from the top rows of sprites[0], while the
							// left-facing poses start at y 75.
							switch (attackFrame) {
							case 0:
							case 1:
								cellOffsetX = 0;
								cellOffsetY = 0;
								super.frameWidth = 32;
								super.frameHeight = 38;
								drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[0], 34, 0,
										super.frameWidth, super.frameHeight);
								attackFrame++;
								break;

							case 2:
							case 3:
								cellOffsetX = 0;
								cellOffsetY = 1;
								super.frameWidth = 28;
								super.frameHeight = 37;
								drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[0], 66, 1,
										super.frameWidth, super.frameHeight);
								attackFrame++;
								break;

							case 4:
							case 5:
								cellOffsetX = 0;
								cellOffsetY = 1;
								super.frameWidth = 35;
								super.frameHeight = 37;
								drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[0], 94, 1,
										super.frameWidth, super.frameHeight);
								attackFrame++;
								break;

							case 6:
							case 7:
								cellOffsetX = 0;
								cellOffsetY = 1;
								super.frameWidth = 46;
								super.frameHeight = 37;
								drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[0], 0, 38,
										super.frameWidth, super.frameHeight);
								attackFrame++;
								break;

							case 8:
								cellOffsetX = 0;
								cellOffsetY = 1;
								super.frameWidth = 44;
								super.frameHeight = 37;
								drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[0], 46, 38,
										super.frameWidth, super.frameHeight);

								// Particles are placed to the right, past the 44-pixel strike
								// frame.
								if (((Sprite) world.objects[0]).posY < super.posY) {
									switch (pickRandomVariant(1, 2)) {
									case 1:
										drawSpriteRegion(g, posX + 44, super.posY + 2, sprites[0], 97, 91, 7, 7);
										drawSpriteRegion(g, posX + 37, super.posY + 1, sprites[0], 97, 91, 7, 7);
										drawSpriteRegion(g, posX + 47, super.posY - 7, sprites[0], 97, 91, 7, 7);
										break;
									case 2:
										drawSpriteRegion(g, posX + 60, super.posY - 10, sprites[0], 97, 91, 7, 7);
										drawSpriteRegion(g, posX + 69, super.posY - 1, sprites[0], 97, 91, 7, 7);
										break;
									}
								} else {
									switch (pickRandomVariant(1, 2)) {
									case 1:
										drawSpriteRegion(g, posX + 44, super.posY + 13, sprites[0], 97, 91, 7, 7);
										drawSpriteRegion(g, posX + 55, super.posY + 17, sprites[0], 97, 91, 7, 7);
										drawSpriteRegion(g, posX + 45, super.posY + 21, sprites[0], 97, 91, 7, 7);
										break;
									case 2:
										drawSpriteRegion(g, posX + 53, super.posY + 28, sprites[0], 97, 91, 7, 7);
										drawSpriteRegion(g, posX + 62, super.posY + 25, sprites[0], 97, 91, 7, 7);
										break;
									}
								}

								// The same 31-frame hold as the left-facing strike.
								attackTimer++;
								if (attackTimer > 30) {
									attackTimer = 0;
									attackFrame = 0;
								}
								break;
							}
						} else {
							cellOffsetX = 0;
							cellOffsetY = 0;
							super.frameWidth = 34;
							super.frameHeight = 38;
							drawSpriteRegion(g, posX + cellOffsetX, super.posY + cellOffsetY, sprites[0], 0, 0, super.frameWidth,
									super.frameHeight);

							// Contact range on this side is -4 to -1.
							if (dxToTarget > -5 && dxToTarget < 0) {
								((Sprite) world.objects[0]).heroPose = 3;
								world.hurt = true;
								world.heroEnergy -= 1;
								world.collided = false;
								hasHit = true;
							} else {
								hasHit = false;
							}
						}
					}

					// Writes the same values that the lines after the try block write again.
					drawX = posX + cellOffsetX;
					drawY = super.posY + cellOffsetY;
					savedWidth = super.frameWidth;
					savedHeight = super.frameHeight;
					break;
				}
			}
		} catch (Exception e) {
			// Any exception while drawing ends the game through exitGame(true).
			GameCanvas gameCanvas = this.world;
			String str = new StringBuffer().append("Exception : Error in Jaffer draw()::").append(e.toString())
					.toString();
			gameCanvas.exitGame(true);
		}

		// Runs after every call, including finished enemies and states without a case, so readers
		// always see the latest box.
		drawX = posX + cellOffsetX;
		drawY = super.posY + cellOffsetY;
		savedWidth = super.frameWidth;
		savedHeight = super.frameHeight;

		// Advances the animation once per draw2 call.
		update();
	}

	/**
	 * Only while not finished: refreshes dxToTarget and bumps animFrame and tickCount. A finished
	 * enemy keeps animFrame at 0. An exception, such as a missing hero, is printed and not thrown.
	 */
	public final void update() {
		try {
			if (!finished) {
				dxToTarget = posX - world.objects[0].posX;
				animFrame++;
				tickCount++;
			} else {
				animFrame = 0;
			}
		} catch (Exception e) {
			System.out.println(new StringBuffer().append("Error  : ").append(e.toString()).toString());
		}
	}

	/**
	 * Clips to the destination rectangle, then draws the whole sheet shifted so that the source
	 * point lands on the destination. Example: dx 100 and sx 22 place the image at x 78, so only
	 * sheet columns 22 to 22 + w show. Anchor 0 is treated as top-left.
	 */
	private static boolean drawSpriteRegion(Graphics g, int dx, int dy, Image sprite, int sx, int sy, int w, int h) {
		try {
			g.setClip(dx, dy, w, h);
			g.drawImage(sprite, dx - sx, dy - sy, 0);
			// Restores a full-screen clip so that later drawing on g is not held to this region.
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		} catch (Exception e) {
			return false;
		}
		// Returns false whether or not drawing succeeded.
		return false;
	}

	/**
	 * Tests whether the enemy box given by the parameters overlaps a 17 by 27 box at the hero's
	 * position, one axis at a time. Example: hitX 100, width 22, hero x 90: the hero is not inside
	 * 100 to 121, but 100 lies in 90 to 107, so x overlaps.
	 */
	private boolean checkPlayerHit(int hitX, int hitY, int hitWidth, int hitHeight) {
		boolean hit = false;

		if (((world.objects[0].posX >= hitX && world.objects[0].posX < hitX + hitWidth)
				|| (hitX >= world.objects[0].posX && hitX <= world.objects[0].posX + this.hitWidth))
				&& (((Sprite) world.objects[0]).posY >= hitY && ((Sprite) world.objects[0]).posY < hitY + hitHeight
						|| (hitY >= ((Sprite) world.objects[0]).posY
								&& hitY < ((Sprite) world.objects[0]).posY + this.hitHeight))) {
			// heroPose becomes 3 only when it holds none of these listed values. Damage and the hurt
			// flag apply either way.
			if (((Sprite) world.objects[0]).heroPose != 4 && ((Sprite) world.objects[0]).heroPose != 7
					&& ((Sprite) world.objects[0]).heroPose != 105 && ((Sprite) world.objects[0]).heroPose != 107
					&& ((Sprite) world.objects[0]).heroPose != 9 && ((Sprite) world.objects[0]).heroPose != 11
					&& ((Sprite) world.objects[0]).heroPose != 12 && ((Sprite) world.objects[0]).heroPose != 13
					&& ((Sprite) world.objects[0]).heroPose != 14 && ((Sprite) world.objects[0]).heroPose != 2
					&& ((Sprite) world.objects[0]).heroPose != 45 && ((Sprite) world.objects[0]).heroPose != 101
					&& ((Sprite) world.objects[0]).heroPose != 100 && ((Sprite) world.objects[0]).heroPose != 15
					&& ((Sprite) world.objects[0]).heroPose != 16) {
				((Sprite) world.objects[0]).heroPose = 3;
			}
			// Each overlapping call costs 3 energy. The left walk checks on frames 9 and 12 and
			// the right walk only on 12, so one cycle can cost up to 6 or 3.
			world.hurt = true;
			world.heroEnergy = world.heroEnergy - 3;
			hit = true;
		}
		return hit;
	}
}
