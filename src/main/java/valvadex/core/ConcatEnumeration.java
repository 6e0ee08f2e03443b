/*
 * Chains enumerations into one. hasMoreElements drops each exhausted part from the front of the
 * vector until one has elements left, and nextElement reads from that front part, so the parts are
 * used up in the order they were added.
 */
package valvadex.core;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Enumerates several Enumerations one after the other, in the order they were added.
 */
public class ConcatEnumeration implements Enumeration {

  private Vector _parts=new Vector();

  public ConcatEnumeration( Enumeration first){
    add(first);
  }

  public void add( Enumeration e){
    // A null enumeration is skipped, not stored.
    if (e!=null) _parts.addElement(e);
  }

  public boolean hasMoreElements(){
    while (_parts.size()>0){
      if (((Enumeration)_parts.elementAt(0)).hasMoreElements()) return true;
      _parts.removeElementAt(0);
    }
    return false;
  }

  public Object nextElement(){
    if (!hasMoreElements()) throw new NoSuchElementException();
    return ((Enumeration)_parts.elementAt(0)).nextElement();
  }

}
