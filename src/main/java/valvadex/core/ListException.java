/*
 * Exception for failed list operations. The constructor turns an error code and an optional
 * parameter into message text and keeps both in public fields. ListView throws it when access is
 * refused, when an element is missing and when the list is empty.
 */
package valvadex.core;

/**
 * Error to be thrown when an operation on a list fails.
 *
 */


public class ListException extends RuntimeException {

  /**
   * The list-specific codes run from 1000 to 1004. UNKNOWN_ERROR is 1536, the same value as
   * LinkException.UNKNOWN_ERROR.
   */
  public static final int UNKNOWN_ERROR      = 1536;
  public static final int EMPTY_LIST            = 1000;
  public static final int NO_SUCH_ELEMENT       = 1001;
  public static final int ILLEGAL_ACCESS        = 1002;
  public static final int ILLEGAL_OBJECT_FORMAT = 1003;
  public static final int INSERTION_ERROR       = 1004;


  public Object param;
  public int errorcode = UNKNOWN_ERROR;

  public ListException(int errorcode, Object param) {
    super( getErrorString( errorcode, param ) );
    this.param = param;
    this.errorcode = errorcode;
  }


  public ListException( int errorcode ) {
    super( getErrorString( errorcode, null ) );
    this.param = null;
    this.errorcode = errorcode;
  }


  /**
   * A non-null param is appended in parentheses: NO_SUCH_ELEMENT with param 5 gives "No such
   * Element in Datastructure (5).". With a null param the text ends in a plain period. Codes not
   * listed fall back to "Unknown Error".
   */
  private static String  getErrorString( int errorcode, Object param) {
    String errstring = "Unknown Error";
    switch (errorcode) {
      case UNKNOWN_ERROR:
           errstring = "Unknown Error";
           break;
      case EMPTY_LIST:
           errstring = "Empty Datastructure.";
           break;
      case NO_SUCH_ELEMENT:
           errstring = "No such Element in Datastructure" +
               (param==null ? "." :" ("+ param+").");
           break;
      case ILLEGAL_ACCESS:
           errstring = "Illegal Access Error" + (param==null ? "." :" ("+ param+").");
           break;
      case ILLEGAL_OBJECT_FORMAT:
           errstring = "Illegal Object Format" + (param==null ? "." :" ("+ param+").");
           break;
      case INSERTION_ERROR:
           errstring = "Insertion Error" + (param==null ? "." :" ("+ param+").");
           break;
    }
    return errstring;
  }

}
