/*
 * Carries one of four numeric trace error codes, with a fixed message chosen from the code by a
 * switch at construction. The public errorcode field keeps the code for callers.
 */
package valvadex.core.algorithms;

/**
 * Error to be thrown when tracing fails.
 */
public class TraceException extends RuntimeException {

  public static final int UNKNOWN_ERROR = 2560;
  public static final int NO_PARENT     = 2561;
  public static final int NO_TRACER     = 2562;
  public static final int NOT_RECORDING = 2563;

  /**
   * The constructor always overwrites this default with its argument.
   */
  public int errorcode = UNKNOWN_ERROR;

  public TraceException( int errorcode ) {
    super( getErrorString( errorcode ) );
    this.errorcode = errorcode;
  }

  /**
   * An unlisted code yields "Unknown Error".
   */
  private static String getErrorString( int errorcode ) {
    String errstring = "Unknown Error";
    switch (errorcode) {
      case NO_PARENT:
           errstring = "Trace object without name and tracer.";
           break;
      case NO_TRACER:
           errstring = "Trace label without tracer.";
           break;
      case NOT_RECORDING:
           errstring = "Tracer is not recording.";
           break;
    }
    return errstring;
  }

}
