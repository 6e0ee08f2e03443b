package valvadex.core;

import java.util.Hashtable;

/** The standard list item: a key with a value. */

public class StdListItem extends BasicListItem {

  private Object _key = null;
  private Object _value = null;

  public StdListItem(Object key, Object value) {
    _key = key;
    _value = value;
  }

  public Object key() {
    return _key;
  }

  public Object value() {
    return _value;
  }

  public String toString() {
    return getClass().getName()+"[key="+_key+",value="+_value+"]";
  }

  /**
   * A key or value that copies itself is copied too, through hash, so an object reached twice is
   * copied once.
   */
  public Object clone(Hashtable hash, int access) {
    StdListItem item = (StdListItem)super.clone(hash, access);
    if (_key instanceof ControlledCloneable)
      item._key = ((ControlledCloneable)_key).clone(hash, access);
    if (_value == _key)
      item._value = item._key;
    else if (_value instanceof ControlledCloneable)
      item._value = ((ControlledCloneable)_value).clone(hash, access);
    return item;
  }

}
