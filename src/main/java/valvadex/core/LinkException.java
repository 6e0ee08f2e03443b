/*
 * Exception for failed links between objects. Each constructor builds its message from an error
 * code and up to two involved objects. It then keeps those objects and the code in public fields
 * for handlers.
 */
package valvadex.core;

/**
 * Error to be thrown when linking Objects goes wrong.
 *
 */


public class LinkException extends RuntimeException {

  /**
   * The codes run from 1536 to 1540. UNKNOWN_ERROR has the value 1536, the same as
   * ListException.UNKNOWN_ERROR.
   */
  public static final int  UNKNOWN_ERROR    = 1536;
  public static final int  CONNECT          = 1537;
  public static final int  SET_OWNER        = 1538;
  public static final int  REMOVE           = 1539;
  public static final int  NOT_ALLOWED      = 1540;

  // the objects involved in the failed link
  public Object i, j;
  public int errorcode = UNKNOWN_ERROR;



  public LinkException(int errorcode, Object source, Object target) {
    super( getErrorString( errorcode, source, target ) );
    this.i = source;
    this.j = target;
    this.errorcode = errorcode;
  }


  public LinkException( int errorcode, Object source ) {
    super( getErrorString( errorcode, source, null ) );
    this.i = source;
    this.j = null;
    this.errorcode = errorcode;
  }

  public LinkException( int errorcode ) {
    super( getErrorString( errorcode, null, null) );
    this.i = null;
    this.j = null;
    this.errorcode = errorcode;
  }

  /**
   * Objects are joined by string concatenation, so a missing target prints as "null": CONNECT from
   * the two-argument constructor gives "Error connecting x to null.". Any code outside the five
   * cases keeps "Unknown Error".
   */
  private static String  getErrorString( int errorcode, Object source, Object target ) {
    String errstring = "Unknown Error";
    switch (errorcode) {
      case UNKNOWN_ERROR:
           errstring = "Unknown Error";
           break;
      case CONNECT:
           errstring = "Error connecting "+source+" to "+target+".";
           break;
      case SET_OWNER:
           errstring= "Error setting Owner on "+source+".";
           break;
      case REMOVE:
           errstring = "Error removing "+source+".";
           break;
      case NOT_ALLOWED:
           errstring= "Linking not allowed.";
           break;
    }   // of switch
    return errstring;
  }   // of getErrorString()


}   // of class LinkException
