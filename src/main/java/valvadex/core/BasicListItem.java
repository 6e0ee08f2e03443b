package valvadex.core;

import java.util.Hashtable;

/**
 * The base of all list items: holds the links and the owning list. Each change asks the owning
 * list first through Owner.requestAccess, with code 1 for a link, 2 for the owner and 3 for
 * clearing the links, so only the list itself, while its flag is open, relinks its items.
 */
public abstract class BasicListItem implements ListItem {

  private ListItem _next = null;
  private ListItem _prev = null;
  private BasicList _owner = null;

  public ListItem next() {
    return _next;
  }

  public ListItem prev() {
    return _prev;
  }

  public BasicList getOwningList() {
    return _owner;
  }

  /**
   * Asks the owning list, if any, for the change code with its parameter.
   */
  protected boolean requestListAccess(int code, Object param) {
    return (_owner == null) || _owner.requestAccess(code, this, param);
  }

  public synchronized boolean connect(ListItem other, boolean after) {
    if (!requestListAccess(1, other))
      return false;
    if (other != null) {
      BasicList list = other.getOwningList();
      if ((list != null) && (list != _owner) && !list.requestAccess(1, other, this))
        return false;
      ((BasicListItem)other).link(this, !after);
    }
    link(other, after);
    return true;
  }

  /** sets one side of this item only */
  private void link(ListItem other, boolean after) {
    if (after)
      _next = other;
    else
      _prev = other;
  }

  public synchronized boolean clearConnections() {
    if (!requestListAccess(3, null))
      return false;
    _next = null;
    _prev = null;
    return true;
  }

  /**
   * Both the old and the new owner must grant the change, so an item of another list can't be
   * claimed.
   */
  public synchronized boolean setOwningList(BasicList list) {
    if (list == _owner)
      return true;
    if (!requestListAccess(2, list) || ((list != null) && !list.requestAccess(2, this, list)))
      return false;
    _owner = list;
    return true;
  }

  public int getIndex(boolean fromend) {
    int index = 0;
    for (ListItem i = fromend ? _next : _prev; i != null; i = fromend ? i.next() : i.prev())
      index++;
    return index;
  }

  /**
   * An unlinked copy with no owning list.
   */
  public Object clone(Hashtable hash, int access) {
    try {
      BasicListItem item = (BasicListItem)super.clone();
      item._next = null;
      item._prev = null;
      item._owner = null;
      return item;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Error while cloning");
    }
  }

  /**
   * Another item is equal when key and value are equal; any other object is compared with the
   * key.
   */
  public boolean equals(Object o) {
    if (o instanceof ListItem)
      return same(key(), ((ListItem)o).key()) && same(value(), ((ListItem)o).value());
    return same(key(), o);
  }

  public int hashCode() {
    return key() == null ? 0 : key().hashCode();
  }

  private static boolean same(Object a, Object b) {
    return (a == b) || ((a != null) && a.equals(b));
  }

}
