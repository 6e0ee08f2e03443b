package valvadex.core;

/** A generic TreeItem  */

public class SimpleTreeItem extends BasicTreeItem{
   
  private Object _value = null;
  
  /**
   * Key and value share one field, so setting the value goes through the same access check as the
   * key.
   */
  public boolean setValue(Object value) {
    return setKey(value);
  }

  public String toString() {
    // Includes the balance byte (RED 0 or BLACK 1 in a RedBlackTree).
    return getClass().getName()+"[value="+_value+",balance="+balance()+"]";
  }
  
/**default initialization
@param pos order position, position of this element within it's sibling
*/
  public SimpleTreeItem(int pos) {
    super(pos);
    _value = null;
  }
  
/**initialization with an an comparable object and order position
@param pos pos position of this element within it's siblings
*/
  public SimpleTreeItem(int pos,Object value) {
    super(pos);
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
     // Storing the same reference succeeds without asking the tree.
     if (_value==obj)
       return true;

     // If the tree refuses request 6, the value stays unchanged and false is returned.
     if (!requestTreeAccess(6,obj))
       return false;

     _value = obj;

     return true;
   }

}
