package valvadex.core;

/** A generic list item holding a single value */

public class SimpleListItem extends BasicListItem {
   
  private Object _value = null;  

  /**
   * Key and value share one field, so setting the value goes through the same access check as the
   * key.
   */
  public boolean setValue(Object value) {
    return setKey(value);
  }

  public String toString() {
    return getClass().getName()+"[value="+_value+"]";
  }
  
/**default initialization
*/
  public SimpleListItem() {
    _value = null;
  }
/**initialization with an an comparable object
*/
  public SimpleListItem(Object value) {
    this._value = value;
  }

/** returns the key value for this item 
*/
  public Object key() {
    return _value;
  }
/** returns the value for this item 
*/
  public Object value() {
    return _value;
  }
  
  /**stores the key into the item
 */
  public synchronized boolean setKey(Object obj) {
     // Storing the same reference succeeds without asking the list.
     if (_value==obj)
       return true;

     // If the list refuses request 6, the value stays unchanged and false is returned.
     if (!requestListAccess(6,obj))
       return false;

     _value = obj;

     return true;
   }

}
