/*
 * Integer constants shared by each class that implements this interface: loop delays, player IDs,
 * action codes, court bounds and the physics values that the ball reads each step.
 */
package norrelin;

public interface Constants
{

  /**
   * Milliseconds that one loop of the animation thread should take, so a smaller delay gives a
   * faster game.
   */
  final int REFRESH_DELAY_FAST        = 70; // speed preference accordingly
  final int REFRESH_DELAY_NORMAL      = 90;
  final int REFRESH_DELAY_SLOW        =110;


  /* -  -  -  -  -  - Player IDs -  -  -  -  -  -  - */
  final int NONE            =  -1;
  final int PLAYER1         =   0;
  final int PLAYER2         =   1;


  /* -  -  -  -  -  - Action types -  -  -  -  -  -  - */
  final int TYPEMASK   =     0xF0;
  final int STAND      =     0x10;
  final int RUN        =     0x20;
  final int STRIKEOUT  =     0x30;
  final int SWING      =     0x40;
  final int SIDESTEP   =     0x50;

  final int SUBTYPEMASK  =   0x0F;
  // direction subtypes
  final int DIRLEFT      =      1;
  final int DIRRIGHT     =      2;
  final int DIRUP        =      3;
  final int DIRDOWN      =      4;
  // subtype for the service
  final int SERVICE      =      5;

  /* =  =  =  = Court boundaries for the player =  = */
  final int PLAYER_BOUNDARY_TOP       = 10;
  final int PLAYER_BOUNDARY_BOTTOM    =170;
  final int PLAYER_BOUNDARY_LEFT      =-85;
  final int PLAYER_BOUNDARY_RIGHT     = 85;
  final int PLAYER_BOUNDARY_SERVICE   = 55; // distance from net to service line
  final int PLAYER_SERVICEPOS_X       = 20;
  final int PLAYER_SERVICEPOS_Y       =132;
  
  /* =  =  = "realistic" physical settings =  =  =  = */
  final int PCT_BALL_FLEXIBILITY_HARD =65;
  final int PCT_BALL_FLEXIBILITY_GRASS=60;
  final int PCT_BALL_FLEXIBILITY_CLAY =55;
  final int PCT_NETSTRAP_FLEXIBILITY  =65;
  final int PCT_ROLLING_FRICTION      =90;
  final int NET_HEIGHT                = 7;
  final int NET_WIDTH_X               =85;
  final int NET_STRAP_WIDTH           = 3;
  final int SPEED_RUN                 = 5;
  final int SPEED_SIDESTEP            = 4;
  /**
   * Taken off vectorZ, in tenths of a unit, on each step while the ball is above the ground.
   */
  final int GRAVITATION               = 3;

}
