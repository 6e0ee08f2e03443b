package valvadex.core;

import java.util.Hashtable;

/**
 * An object that copies itself under an access mode. hash maps every original already copied to
 * its copy, so an object reached twice is copied once.
 */
public interface ControlledCloneable extends java.lang.Cloneable {

  Object clone( Hashtable hash, int access);

}
