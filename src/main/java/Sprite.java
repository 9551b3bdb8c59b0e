/*
 * Holds a sprite's position, half-size, velocity, direction and inactive flag, plus a bounds
 * rectangle at origin 0,0 whose size comes from the constructor. Each update marks the sprite
 * inactive once it leaves the bounds, then adds velocity to position. The constructor does not
 * keep the images array.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {
    protected int x;
    protected int y;
    protected int halfWidth;
    protected int halfHeight;

    private int originX;
    private int originY;
    private int boundsWidth;
    private int boundsHeight;

    protected int velX;
    protected int velY;

    public byte poseTick = 1;
    public byte ropeTick = 1;

    public byte mode;

    public int heroPose;
    public int direction;
    public int patrolOffset = 0;

    protected boolean inactive = false;

    public Sprite(Image[] images, int x, int y, int halfWidth, int halfHeight, int direction, boolean inactive, int velX, int velY, int boundsWidth, int boundsHeight)
    {
        this.halfWidth = halfWidth;
        this.halfHeight = halfHeight;
        this.direction = direction;
        this.inactive = inactive;

        originX = 0;
        originY = 0;
        this.boundsWidth = boundsWidth;
        this.boundsHeight = boundsHeight;
        setVelocity(velX, velY);
        setPosition(x, y);
    }

    public final void setVelocity(int velX, int velY)
    {
        this.velX = velX;
        this.velY = velY;
    }

    public final void setPosition(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public void draw2(Graphics graphics)
    {
    }

    public void update()
     {

        try
        {

            // With halfWidth 10 and boundsWidth 240, an x below -20 or above 250 counts as
            // outside.
            if ((x + halfWidth < originX - halfWidth) || (x > originX + boundsWidth + halfWidth))
            {
                // k clamps x into the bounds, and velocity is zeroed only when the direction
                // matches the side of 80 that k falls on. For x 260, k is 230, so direction 1
                // stops, while direction -1 keeps moving but is still marked inactive.
                int k = Math.max(originX, Math.min(x, originX + boundsWidth - halfWidth));
                if ( ( direction == -1) && (k < 80) )
                {
                    setVelocity(0,0);
                }
                else if( ( direction == 1) && (k > 80) )
                {
                    setVelocity(0,0);
                }
                inactive = true;
            }

            // Leaving vertically always zeroes velocity, whatever the direction.
            if ((y + halfHeight < originY - halfHeight) || (y > originY + boundsHeight + halfHeight))
            {
                setVelocity(0,0);
                inactive = true;
            }

            // Moves after the checks, so a sprite just stopped does not move. inactive is never
            // cleared here.
            setPosition(this.x + velX, this.y + velY);

            return;
        }
        catch( Exception e ) {
            System.out.println("Err in Sprite Update :" + e);
            return;
        }
    }
}
