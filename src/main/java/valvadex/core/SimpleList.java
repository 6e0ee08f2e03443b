package valvadex.core;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A list with public access to the basic operations, whose items are taken as they are given.
 */
public class SimpleList extends BasicList implements ControlledCloneable {

  public SimpleList() {
    super();
  }

  /** a copy of source */
  public SimpleList(BasicList source) {
    super();
    add(null, source.copy(null, null, -1), null, -1);
  }

  /** the items from start to end inclusive; items of another list are copied */
  public SimpleList(ListItem start, ListItem end) {
    super();
    add(null, start, end, -1);
  }

  /** length items from start on; items of another list are copied */
  public SimpleList(ListItem start, int length) {
    super();
    add(null, start, null, length);
  }

  /**
   * One item for each element. key_type and value_type choose, as the selectors of storeInArray
   * do, what the item's key and value are: LISTITEM (0) the element itself, KEY (1) the key and
   * VALUE (2) the value of an element that is a KeyValueHolder; any other element is taken
   * itself.
   */
  public SimpleList(Object[] keys, int key_type, int value_type) {
    super();
    for (int i = 0; i < keys.length; i++)
      add(new StdListItem(select(keys[i], key_type), select(keys[i], value_type)));
  }

  private static Object select(Object o, int type) {
    if (!(o instanceof KeyValueHolder))
      return o;
    switch (type) {
      case KEY:
        return ((KeyValueHolder)o).key();
      case VALUE:
        return ((KeyValueHolder)o).value();
    }
    return o;
  }

  /**
   * Appends item, or its copy when it belongs to another list, and returns what was added.
   */
  public ListItem add(ListItem item) {
    if (add(last(), item, null, 1) == 0)
      return null;
    return last();
  }

  /**
   * Inserts item after after, or at the front when after is null, and returns what was added.
   */
  public ListItem insert(ListItem after, ListItem item) {
    if (add(after, item, null, 1) == 0)
      return null;
    return after == null ? first() : after.next();
  }

  /** returns the removed item, or null when it is not in this list */
  public ListItem remove(ListItem item) {
    if (remove(item, item, 1) == 0)
      return null;
    return item;
  }

  public ListItem find(Object key) {
    return find(key, null, null, -1, false);
  }

  public ListItem first() {
    return super.first();
  }

  public int length() {
    return super.length();
  }

  public Enumeration keys() {
    return enumerate(null, null, -1, KEY);
  }

  public Object lastValue() {
    if (empty())
      throw new ListException(ListException.EMPTY_LIST);
    return last().value();
  }

  /** a view with full read access */
  public synchronized ListView getListView() {
    allowAccess(ANY_ACCESS);
    try {
      return new ListView(this, ListView.FULL_READ_ACCESS);
    } finally {
      allowAccess(NO_ACCESS);
    }
  }

  public Object clone(Hashtable hash, int access) {
    return super.clone(hash, access);
  }

}
