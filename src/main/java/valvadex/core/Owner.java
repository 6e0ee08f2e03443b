package valvadex.core;

/**
 * Declares an owner (any object as a container for other objects)
 * which could take part in controlling access to a set of data.
 *
 *
 */

public interface Owner {

  /**
   * returns true, when access is granted by the owner for a certain mode.
   */
  boolean requestAccess( int mode, Object requester, Object parameter);

}
