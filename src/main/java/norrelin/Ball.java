package norrelin;

import javax.microedition.lcdui.Graphics;

/**
 * A tennis ball moved in integer court units with X across, Y along the court (the net at Y == 0)
 * and Z as height; velocities are kept in tenths of a unit so slow speeds still move smoothly.
 */
public class Ball extends Sprite implements Constants
{
  public boolean visible = false;
  public boolean markVisible = false;
  public Sprite shadowSprite;
  public Sprite markSprite;
  public int vectorX = 0;   // ball moves this many tenths of a unit per step in the x direction
  public int vectorY = 0;   // ball moves this many tenths of a unit per step in the y direction
  public int vectorZ = 0;   // ball moves this many tenths of a unit per step in the z direction
  private int restX = 0;   // fractional part of the x movement carried to the next step
  private int restY = 0;   // fractional part of the y movement carried to the next step
  private int restZ = 0;   // fractional part of the z movement carried to the next step
  private int impactX = 0;
  private int impactY = 0;
  private int flexibility;
  
  public Ball ()
  {
    shadowSprite = new Sprite ();
    markSprite = new Sprite ();
  }
  
  public void setFlexibility (int flex)
  {
    flexibility = flex;
  }
  
  public void reset ()
  {
    visible = false;
    markVisible = false;
  }
  
  public void draw (Graphics g)
  {
    if (markVisible)
    {
      markSprite.draw (g);
    }
    if (visible)
    {
      shadowSprite.draw (g);
      super.draw (g);
    }
  }

  public void move (Player playerOne, Player playerTwo)
  {
    // Previous position is kept so every crossing test below catches a line passed between two
    // steps, not only an exact landing on it.
    int lastX = X;
    int lastY = Y;
    int lastZ = Z;
    
    // gravity
    if (Z > 0)
    {
      vectorZ -= GRAVITATION;
    }
    
    // update the position of the ball according to the current vector
    X += (vectorX + restX) / 10;
    Y += (vectorY + restY) / 10;
    Z += (vectorZ + restZ) / 10;
    // take the fractional parts (restX etc.) of the positions into account for 
    // smooth motion
    restX = (vectorX + restX) % 10;
    restY = (vectorY + restY) % 10;
    restZ = (vectorZ + restZ) % 10;
    
    
    // hits the net?
    boolean net = true;
    // The net counts as hit only if the step crossed Y == 0, stayed within the posts and was not
    // entirely above the strap.
    if (Y < 0 && lastY < 0) net = false; // both on the same side of the net
    if (Y > 0 && lastY > 0) net = false; // both on the same side of the net
    if (X > NET_WIDTH_X  && lastX > NET_WIDTH_X)  net = false; // beside one post of the net
    if (X < -NET_WIDTH_X && lastX < -NET_WIDTH_X) net = false; // beside the other post of the net
    if (Z > NET_HEIGHT+NET_STRAP_WIDTH && lastZ > NET_HEIGHT+NET_STRAP_WIDTH)
                                                  net = false; // above the net
    if (net)
    {
      // Both positions above NET_HEIGHT but not above the strap top means the ball clipped the
      // strap and continues with reduced speed.
      if (Z > NET_HEIGHT && lastZ > NET_HEIGHT)
      {
        // the ball hits the net strap
        int factor = Toolbox.rnd(10, 60);
        vectorY = vectorY * factor / 100;
        vectorX = vectorX * Toolbox.abs(factor) / 100;
        
        // the ball jumps up from the strap by a random amount
        vectorZ = Toolbox.rnd (0, 50);
        
        State.ballHitsNetStrap ();
      }
      else
      {
        // the ball actually hits the net
        
        // move x and z back towards the point where the ball crossed
        // the net line
        int factor = 0;
        if (Y != 0)
        {
          // Steps per unit of Y; dividing the velocity by it pulls X and Z back roughly to where
          // the ball met the net line. A zero factor leaves the position unchanged.
          factor = vectorY / Y;
        }
        if (factor != 0)
        {
          X -= vectorX / factor;
          Z -= vectorZ / factor;
        }
        
        // let the ball fall straight down below the net
        if (vectorY < 0)  Y = 1;
        else              Y = -1;
        vectorX = 0;
        vectorY = 0;
        vectorZ = 0;
        restX = 0;
        restY = 0;
        restZ = 0;
        
        State.ballHitsNet ();
      }
    }


    // ball hits the ground?
    if (Z <= 0 && vectorZ < 0)
    {
      int factor = 0;
      // Same back-projection as at the net: estimate where the ball met Z == 0 within this step
      // for the landing mark.
      if (Z != 0)
      {
        factor = vectorZ / Z;
      }
      if (factor == 0)
      {
        impactX = X;
        impactY = Y;
      }
      else
      {
        impactX = X - vectorX / factor;
        impactY = Y - vectorY / factor;
      }
      // Bounce mirrors the ball above ground and reverses vertical speed, scaled by the court
      // percentage; for example vectorZ -40 on clay (55) becomes 22.
      Z = 0 - (Z * flexibility) / 100;
      vectorZ = 0 - (vectorZ * flexibility) / 100;
      // The mark is skipped when State.lastAction is FLOOR.
      if (State.lastAction != State.FLOOR)
      {
        markVisible = true;
        markSprite.X = impactX;
        markSprite.Y = impactY;
        markSprite.Z = 0;
      }
      // The carried fraction flips sign with the vertical direction so the bounce stays
      // consistent.
      restZ = 0 - restZ;

      State.ballHitsFloor (impactX, impactY, false);
    }


    // ball hit by player one?
    if (playerOne.hitPossible)
    {
      // A hit needs the ball to cross the player's hit line at hitY during this step while both
      // positions stay inside the X and Z hit window, and the rules must allow this player to hit.
      boolean hit = true;
      if (!State.mayHitTheBall(playerOne.playerID))
                           hit = false; // this player may not hit the ball now
      if (Y < playerOne.hitY    && lastY < playerOne.hitY)    hit = false;
      if (Y > playerOne.hitY    && lastY > playerOne.hitY)    hit = false;
      if (X < playerOne.hitMinX && lastX < playerOne.hitMinX) hit = false;
      if (X > playerOne.hitMaxX && lastX > playerOne.hitMaxX) hit = false;
      if (Z < playerOne.hitMinZ && lastZ < playerOne.hitMinZ) hit = false;
      if (Z > playerOne.hitMaxZ && lastZ > playerOne.hitMaxZ) hit = false;
      
      if (hit)
      {
        calcNewVectors (playerOne);
        // New vectors start from a clean fraction so the carried remainder of the old flight does
        // not skew the shot.
        restX = 0;
        restY = 0;
        restZ = 0;

        State.playerHitsBall(PLAYER1);
      }
    }


    // ball hit by player two?
    if (playerTwo.hitPossible)
    {
      boolean hit = true;
      if (!State.mayHitTheBall(playerTwo.playerID))
                           hit = false; // this player may not hit the ball now
      if (Y < playerTwo.hitY && lastY < playerTwo.hitY) hit = false;
      if (Y > playerTwo.hitY && lastY > playerTwo.hitY) hit = false;
      if (X < playerTwo.hitMinX && lastX < playerTwo.hitMinX) hit = false;
      if (X > playerTwo.hitMaxX && lastX > playerTwo.hitMaxX) hit = false;
      if (Z < playerTwo.hitMinZ && lastZ < playerTwo.hitMinZ) hit = false;
      if (Z > playerTwo.hitMaxZ && lastZ > playerTwo.hitMaxZ) hit = false;
      
      if (hit)
      {
        calcNewVectors (playerTwo);
        restX = 0;
        restY = 0;
        restZ = 0;

        State.playerHitsBall (PLAYER2);
      }
    }


    // is the ball rolling?
    if (Z == 0 && Toolbox.abs(vectorZ) < 10)
    {
      vectorZ = 0;
      vectorX = vectorX * PCT_ROLLING_FRICTION / 100;
      vectorY = vectorY * PCT_ROLLING_FRICTION / 100;
      State.ballHitsFloor (X, Y, true);
    }


    // ball out of court?
    if (   X > PLAYER_BOUNDARY_RIGHT+25
        || X < PLAYER_BOUNDARY_LEFT -25
        || Y > PLAYER_BOUNDARY_BOTTOM+30
        || Y < PLAYER_BOUNDARY_TOP-260)
    {
      visible = false;
      State.ballHitsFloor (X, Y, true);
    }

    
    shadowSprite.X = X;
    shadowSprite.Y = Y;
    shadowSprite.Z = 0;
  }
  
  public void thrownByPlayer (Player player)
  {
    if (player.playerID == PLAYER1)
    {
      X = player.X + 6;
      Y = player.Y - 3;
      Z = 35;
      vectorX = 0;
      vectorY = 0;
      vectorZ = Toolbox.rnd( 53, 58);
      restX = 0;
      restY = 0;
      restZ = 0;
    }
    else
    {
      X = player.X - 9;
      Y = player.Y - 1;
      Z = 30;
      vectorX = 0;
      vectorY = 0;
      vectorZ = Toolbox.rnd(40, 44);
      restX = 0;
      restY = 0;
      restZ = 0;
    }
    visible = true;
  }
  
  /**
   * Linear prediction that ignores gravity; returns 0 when the ball is invisible or not moving in
   * Y, which is also a valid X.
   */
  public int calculateXforGivenY (int paramY)
  {
    // the ball will pass the line Y=paramY at X=result
    if (vectorY != 0 && visible)
    {
      int result = X + vectorX * (paramY-Y) / vectorY;
      return result;
    }
    return 0;
  }
  
  public int timeUntilY (int paramY)
  {
    // the ball will pass the line Y=paramY after result move steps
    if (vectorY != 0 && visible)
    {
      // Times 10 because vectorY is in tenths per step; 0 also stands for no prediction.
      int result = (paramY-Y) * 10 / vectorY;
      return result;
    }
    return 0;
  }
  
  public void setVectors (int paramX, int paramY, int paramZ)
  {
    vectorX = paramX;
    vectorY = paramY;
    vectorZ = paramZ;
  }
  
  /**
   * Derives the outgoing velocity from the swing strength and the player's chosen destination,
   * then adds angle and height corrections from where in the hit window the ball was met.
   */
  public void calcNewVectors (Player player)
  {
    /* =  =  =  = Calculate vectorY =  =  =  =  =  = */
    if (player.currentFrame.type == (SWING | SERVICE))
    {
      // Player one stands on the positive Y side, so its shots need negative vectorY.
      if (player.playerID == PLAYER1)
                  vectorY =    0 - player.swingVelocityService()
                            +player.vectorYModifier;
      else        vectorY =        player.swingVelocityService()
                            +player.vectorYModifier;
    }
    else
    {
      if (player.playerID == PLAYER1)
                  vectorY =    0 - player.swingVelocity()
                            +player.vectorYModifier;
      else        vectorY =        player.swingVelocity()
                            +player.vectorYModifier;
    }
    // enforce a minimum speed towards the other side
    if (vectorY > 0 && vectorY < 50) vectorY = 50;
    if (vectorY < 0 && vectorY >-50) vectorY =-50;
    
    /* =  =  =  = Calculate destination point =  =  =  =  *
     * This is triangle math, finding out what vector will *
     * let the ball land at the specified destination.    */
    int deltaX = player.destinationX - X;
    int deltaY = player.destinationY - Y;
    int deltaZ =                     0               - Z;
    
    // vertical vector so that the ball comes down at the destination point
    vectorZ = vectorY * deltaZ / deltaY
              + 3 * deltaY * 10 / (vectorY * 2) + 1;

    vectorX = vectorY * deltaX / deltaY;
    
    
    /* =  =  =  = Angle ball =  =  =  =  =  = */
    if (player.currentFrame.type != (SWING | SERVICE))
    {
      // Meeting the ball off the centre of the hit window angles the shot sideways; services skip
      // this.
      int centerX = (player.hitMaxX-player.hitMinX)/2 + player.hitMinX;
      vectorX += (X-centerX) * player.posModifier() / 10;
      vectorY += (X-centerX) * player.posModifier() / 10;
    }
    
    
    /* =  =  =  = Control ball height =  =  =  = */
    int centerZ = (player.hitMaxZ-player.hitMinZ)/2 + player.hitMinZ;
    vectorZ += (Z-centerZ) * player.heightModifier() / 10;
  }
}
