package valvadex.core.event;

import java.awt.AWTEvent;

/**
 * An event on an object that is being modified or acted upon.
 */
public class ObjectEvent extends AWTEvent {

  public static final int START_MODIFICATION = 2100;
  public static final int DO_MODIFICATION = 2101;
  public static final int FINISH_MODIFICATION = 2102;
  public static final int CANCEL_MODIFICATION = 2103;
  public static final int ACTION_PERFORMED = 2104;

  public ObjectEvent(Object source, int id) {
    super(source, id);
  }

}
