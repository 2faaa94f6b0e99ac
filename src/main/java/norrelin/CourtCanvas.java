package norrelin;

import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen court view that runs the game loop in its own thread and draws court, players, net
 * and ball.
 */
public class CourtCanvas extends FullCanvas implements Runnable, Constants
{
  public static RawImage courtImage;
  public static RawImage netImage;
  public static int courtType;
  
  private Player playerOne;
  private PlayerAI playerTwo;
  private Ball ball;

  private volatile Thread animationThread = null;
  private int refreshCount = 0;

  private int refreshDelay = REFRESH_DELAY_NORMAL;
                                 // the amount of milliseconds one loop
                                 // of the animation thread should take
  private NorreLinMIDlet midlet;

  public CourtCanvas (NorreLinMIDlet midlet)
  {
    super ();

    this.midlet = midlet;
    State.init (midlet);

    // Create the ball
    ball = new Ball ();
    
    // Load everything that is device specific
    DeviceSpecific.loadElements (ball);
    
    // Create players
    playerOne = new Player (PLAYER1);
    playerTwo = new PlayerAI (PLAYER2, playerOne);

    // Load everything that is device specific
    DeviceSpecific.loadSpriteFrames (playerOne, playerTwo);
    
    // Set the first frame for both players to the standing frame
    playerOne.currentFrame = playerOne.standFrame [0];
    playerTwo.currentFrame = playerTwo.standFrame [0];
  }


  /**
   * Court choice selects both the bounce percentage and the background image; any other value
   * keeps the previous flexibility and leaves courtImage null, which the net extraction then
   * dereferences.
   */
  public void init (boolean newGame)
  {
    // only if this is a new game, reset ball etc...
    if (newGame)
    {
      ball.reset ();
    }


    // load options...
    courtType = Settings.getCourt ();
    switch (courtType)
    {
      case Settings.HARD:
      {
        ball.setFlexibility (PCT_BALL_FLEXIBILITY_HARD);
        break;
      }
      case Settings.GRASS:
      {
        ball.setFlexibility (PCT_BALL_FLEXIBILITY_GRASS);
        break;
      }
      case Settings.CLAY:
      {
        ball.setFlexibility (PCT_BALL_FLEXIBILITY_CLAY);
        break;
      }
    }
    switch (Settings.getSpeed ())
    {
      case Settings.SLOW:
      {
        refreshDelay = REFRESH_DELAY_SLOW;
        break;
      }
      case Settings.NORMAL:
      {
        refreshDelay = REFRESH_DELAY_NORMAL;
        break;
      }
      case Settings.FAST:
      {
        refreshDelay = REFRESH_DELAY_FAST;
        break;
      }
    }

   
    // Load the image for the court according to the current court
    courtImage = null;
    switch (Settings.getCourt ())
    {
      case Settings.HARD:
      {
        courtImage = new RawImage ("CourtHard");
        break;
      }
      case Settings.GRASS:
      {
        courtImage = new RawImage ("CourtGrass");
        break;
      }
      case Settings.CLAY:
      {
        courtImage = new RawImage ("CourtClay");
        break;
      }
    }
    
    // Load the image for the net. Actually get part of the court image.
    netImage = new RawImage (courtImage.image, 5, 24, 106, 9);

    // After all that, the players need to be set to the right position
    // on the court.
    setToServicePosition (); 
  }

  
  public void paint (Graphics g)
  {
    // first draw the court background
    DeviceSpecific.drawCourt (g);

    // depending on the y position of the ball, the net is drawn before or
    // after the players
    if (ball.Y < playerOne.Y)
    {
      if (ball.Y < 0)
      {
        if (ball.Y < playerTwo.Y)
        {// ball above player2, beneath the net
          ball.draw (g);
          playerTwo.draw (g);
        }
        else
        {// ball beneath player2, beneath the net
          playerTwo.draw (g);
          ball.draw (g);
        }
        DeviceSpecific.drawNet (g);
      }
      else
      {// ball between the net and player1
        playerTwo.draw (g);
        DeviceSpecific.drawNet (g);
        ball.draw (g);
      }
      playerOne.draw (g);
    }
    else
    {
      playerTwo.draw (g);
      DeviceSpecific.drawNet (g);
      playerOne.draw (g);
      ball.draw (g);
    }
    
    // Draw the score
    State.draw (g);
  }

  /**
   * A new thread replaces the old one; the old loop ends because it only runs while it is the
   * current animationThread.
   */
  synchronized void startAnimation()
  {
    animationThread = new Thread (this);
    animationThread.start();
  }

  synchronized void stopAnimation()
  {
    animationThread = null;
  }

  protected void keyPressed (int keyCode)
  {
    switch (keyCode)
    {
      // nokia keys
      case -7:  // right hard key
      // Soft keys and select leave the match through the MIDlet.
      case -6:  // left hard key
      case -5:  // select
      {
        midlet.courtCanvasClosed ();
        break; 
      }


      // nokia keys
      case -4:  // right
      case Canvas.RIGHT:   // right
      {
        playerOne.rightCommand = true;
        break;
      }
      case -3:  // left
      case Canvas.LEFT:   // left
      {
        playerOne.leftCommand = true;
        break;
      }
      case -2:  // down
      case Canvas.DOWN:   // down
      {
        playerOne.downCommand = true;
        break;
      }
      case -1:  // up
      case Canvas.UP:   // up
      {
        playerOne.upCommand = true;
        break;
      }
      // fire
      case Canvas.FIRE:
      case Canvas.KEY_NUM0:
      case Canvas.KEY_NUM1:
      case Canvas.KEY_NUM2:
      case Canvas.KEY_NUM3:
      case Canvas.KEY_NUM4:
      case Canvas.KEY_NUM5:
      case Canvas.KEY_NUM6:
      case Canvas.KEY_NUM7:
      case Canvas.KEY_NUM8:
      case Canvas.KEY_NUM9:
      {
        playerOne.fireCommand = true;
        break;
      }
    }
  }

  protected void keyReleased (int keyCode)
  {
    switch (keyCode)
    {
      // nokia keys
      case -6:  // left hard key or command key
      // any numeric key
      case Canvas.FIRE:
      case Canvas.KEY_NUM0:
      case Canvas.KEY_NUM1:
      case Canvas.KEY_NUM2:
      case Canvas.KEY_NUM3:
      case Canvas.KEY_NUM4:
      case Canvas.KEY_NUM5:
      case Canvas.KEY_NUM6:
      case Canvas.KEY_NUM7:
      case Canvas.KEY_NUM8:
      case Canvas.KEY_NUM9:
      {
        playerOne.fireCommand = false;
        break;
      }
      case -4:  // right
      case Canvas.RIGHT:   // right
      {
        playerOne.rightCommand = false;
        break;
      }
      case -3:  // left
      case Canvas.LEFT:   // left
      {
        playerOne.leftCommand = false;
        break;
      }
      case -2:  // down
      case Canvas.DOWN:   // down
      {
        playerOne.downCommand = false;
        break;
      }
      case -1:  // up
      case Canvas.UP:   // up
      {
        playerOne.upCommand = false;
        break;
      }
    }
  }

  public void run()
  {
    Thread currentThread = Thread.currentThread();

    boolean nextSwitch = false;
        
    try
    {
      // Loop exits once stopAnimation or startAnimation replaces animationThread.
      while (currentThread == animationThread)
      {
        long startZeit = System.currentTimeMillis();

        // put the lights up!
        DeviceControl.setLights (0, 100);

        // New point, better update the score!
        if (State.readyToUpdateScore)
        {
          State.updateScore ();
          State.readyToUpdateScore = false;
        }

        // New point, new service!
        if (State.readyToContinue)
        {
          ball.visible = false;
          ball.markVisible = false;
          setToServicePosition ();
          State.currentlyServing = true;
          State.readyToContinue = false;
        }

        // the AI player decides what to do
        playerTwo.generateCommands (ball);
        
        // move the ball
        if (ball.visible)
        {
          // Ball moves before the players process commands, so hits are judged against the hit
          // windows from the previous step.
          ball.move (playerOne, playerTwo);
        }
        
        // process a pending command
        playerOne.processCommands (ball);
        playerTwo.processCommands (ball);


        // repaint the screen
        repaint (0, 0, getWidth (), getHeight ());
        // Forces painting before the frame advances so each step is shown.
        serviceRepaints (); // paint now
        
        // advance the player animations every second loop
        if (nextSwitch)
        {
          playerOne.currentFrame = playerOne.currentFrame.next;
          playerTwo.currentFrame = playerTwo.currentFrame.next;
        }
        
        nextSwitch = !nextSwitch;


        // wait for the rest of the refresh delay
        long vergangeneZeit = System.currentTimeMillis() - startZeit;
        if (vergangeneZeit < refreshDelay)
        {
            synchronized (this)
            {
                // Waiting on this rather than sleeping lets the loop be woken early; a slow frame
                // only yields so the loop keeps pace.
                this.wait(refreshDelay-vergangeneZeit);
            }
        }
        else
        Thread.yield ();
      }
    }
    catch (InterruptedException ex)
    {}
  }

  /**
   * The server stands near the centre mark on the side from Settings and the receiver diagonally
   * opposite.
   */
  public void setToServicePosition ()
  {
    // put the players in service position
    playerOne.Y = 140;
    playerTwo.Y = -124;
    if (Settings.getServingPlayer () == PLAYER1)
    {// user
      if (Settings.getServiceSide() == 1)
      {
        playerOne.X = -PLAYER_SERVICEPOS_X;
        playerTwo.X = 35;
      }
      else
      {
        playerOne.X = PLAYER_SERVICEPOS_X;
        playerTwo.X = -35;
      }
    }
    else
    {// AI
      if (Settings.getServiceSide() == 1)
      {
        playerOne.X = -35;
        playerTwo.X = PLAYER_SERVICEPOS_X;
      }
      else
      {
        playerOne.X = 35;
        playerTwo.X = -PLAYER_SERVICEPOS_X;
      }
    }
  }
}
