/*
 * Maps numeric labels to the texts shown in menus, settings, statistics and end-of-match messages.
 * Callers pass one of the short constants to getString, which looks the text up in the English
 * table. setLanguage picks a language code from the locale prefix, but getString never reads that
 * choice. A label with no text gives an empty string.
 */
package norrelin;

class Dictionary
{
  /**
   * Each label value is also a case number in getStringEnglish, so adding or renumbering a label
   * needs a matching case there.
   */
  public final static short NEWGAME         =  0;
  public final static short CONTINUE         =  1;
  public final static short SETTINGS         =  2;
  public final static short STATISTICS       =  3;
  public final static short INSTRUCTIONS     =  4;
  public final static short EXIT             =  5;
  public final static short BACK             =  6;
  
  // new menu level
  public final static short DIFFICULTY       =  7;
  public final static short SPEED            =  8;
  public final static short SETS             =  9;
  public final static short SOUND            = 10;

  public final static short BEGINNER         = 11;
  public final static short AMATEUR          = 12;
  public final static short AVERAGE          = 13;
  public final static short SEMIPRO          = 14;
  public final static short PRO              = 15;

  public final static short SLOW             = 16;
  public final static short NORMAL           = 17;
  public final static short FAST             = 18;

  public final static short SINGLESET        = 19;
  public final static short BESTOF3          = 20;
  public final static short BESTOF5          = 21;

  public final static short ON               = 22;
  public final static short OFF              = 23;

  // new menu level
  public final static short COURT            = 24;

  public final static short HARD             = 25;
  public final static short GRASS            = 26;
  public final static short CLAY             = 27;
   
  // from here, continue with statistics labels
  public final static short RANK             = 28;
  public final static short MATCHES_WON      = 29;
  public final static short MATCHES_PLAYED   = 30;
  public final static short FIRST_SERVICE    = 31;
  public final static short SECOND_SERVICE   = 32;
  public final static short DOUBLE_FAULTS    = 33;
  public final static short ACES             = 34;

  // more long text labels
  public final static short CONGRATULATIONS  = 35;
  public final static short GAME_OVER        = 36;
  /**
   * The long texts use 97 to 99, set apart from the short labels 0 to 36.
   */
  public final static short TEXT_INSTRUCTIONS= 97;
  public final static short TEXT_YOU_WON     = 98;
  public final static short TEXT_YOU_LOST    = 99;

  
  // define languages
  private static final short ENGLISH  = 0;
  
  
  /**
   * Language codes that setLanguage can store; each of them still yields English text from
   * getString.
   */
  private static final short DEUTSCH  = 1;
  
  
  
  private static final short ESPANOL  = 2;
  
  
  
  private static final short ITALIANO = 3;
  
  
  
  private static final short FRANCAIS = 4;
  
  
  
  // define chosen language
  private static short language = ENGLISH;
  
  
  /**
   * Every member is static, so an instance holds no state of its own.
   */
  public Dictionary ()
  {
  }
  
  /**
   * Only the locale prefix counts; a later match overrides an earlier one, and an unknown or
   * missing locale keeps the current language. The encoding is not used.
   */
  public static void setLanguage (String locale, String encoding)
  {
    if (locale == null)
    {
      return;
    }
    
    
    // startsWith is case sensitive, so "de_DE" selects DEUTSCH while "DE" keeps the current
    // language.
    if (locale.startsWith ("de"))
    {
      language = DEUTSCH;
    }
    
    
    if (locale.startsWith ("es"))
    {
      language = ESPANOL;
    }
    
    
    if (locale.startsWith ("it"))
    {
      language = ITALIANO;
    }
    
    
    if (locale.startsWith ("fr"))
    {
      language = FRANCAIS;
    }
    
    
  }

  /**
   * The result does not depend on the chosen language; for example, getString(Dictionary.SPEED)
   * returns "Speed:" even after setLanguage("de", null).
   */
  public static String getString (int label)
  {
    // only English texts are available
    return getStringEnglish (label);
  }

  
  /**
   * The cases are literal numbers that mirror the label constants, for example 8 is SPEED and 25
   * is HARD, so the two lists must be kept in step by hand.
   */
  private static String getStringEnglish (int label)
  {
    switch (label)
    {
      case 0: return "New game";
      case 1: return "Continue";
      case 2: return "Settings";
      case 3: return "Statistics";
      case 4: return "Instructions";
      case 5: return "Exit";
      case 6: return "Back";
      case 7: return "Level:";
      case 8: return "Speed:";
      case 9: return "Sets:";
      case 10: return "Sound:";
      case 11: return "Beginner";
      case 12: return "Amateur";
      case 13: return "Average";
      case 14: return "Semi-Pro";
      case 15: return "Pro";
      case 16: return "Slow";
      case 17: return "Normal";
      case 18: return "Fast";
      case 19: return "Single Set";
      case 20: return "Best of 3";
      case 21: return "Best of 5";
      case 22: return "On";
      case 23: return "Off";
      case 24: return "Court:";
      case 25: return "Hard";
      case 26: return "Grass";
      case 27: return "Clay";
      case 28: return "Rank:";
      case 29: return "Matches won:";
      case 30: return "played:";
      case 31: return "1st Service:";
      case 32: return "2nd Service:";
      case 33: return "Dbl Faults:";
      case 34: return "Aces:";
      case 35: return "Congratulations";
      case 36: return "Game Over";
      // The instruction text puts a \n break after each of its four sentences.
      case 97: return "Use the arrow buttons to move the player around the court.\n"
                     + "To strike the ball, press and then release any of the digit buttons of your phone.\n"
                     + "The longer the button has been pressed before hitting the ball, the harder the hit will be.\n"
                     + "To aim the ball, press an arrow button while hitting the ball.";
      // Both result texts end in a line break after the rank heading, so the rank can follow on
      // its own line.
      case 98: return "You won!\n\nYour new rank:\n";
      case 99: return "You lost.\n\nYour new rank:\n";
    }
    // Any label without a case, such as 37 to 96 or a negative value, falls through to an empty
    // string instead of failing.
    return "";
  }

  
  
}
