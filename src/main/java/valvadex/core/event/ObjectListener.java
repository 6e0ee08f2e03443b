/*
 * Receives ObjectEvents, one method for each of the five event ids: the modification steps and a
 * performed action.
 */
package valvadex.core.event;

import java.util.EventListener;

/**
 * Hears the ObjectEvents of a component.
 */
public interface ObjectListener extends EventListener {

  void startModification(ObjectEvent e);

  void doModification(ObjectEvent e);

  void finishModification(ObjectEvent e);

  void cancelModification(ObjectEvent e);

  void actionPerformed(ObjectEvent e);

}
