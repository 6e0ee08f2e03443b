/*
 * Wraps a BasicList behind a permission mask. The list must approve the view when it is built, and
 * most methods then check their required bits before delegating to the list. Methods return items,
 * keys and values, or navigate, search, compare and convert, but none insert, remove or reorder
 * elements. The mask is fixed once the constructor succeeds. Several lookups first confirm that an
 * item belongs to the wrapped list and reject or return null for items from other lists.
 */
package valvadex.core;

import java.util.Enumeration;

/**
 * Provides restricted access to a list.
 * Therefore, a List can give away a Listview or construct one for a friend who asks.
 *
 * You can get access for all public functions on the List,
 * but you can never adapt its internal state and make modifications to the contents and order
 * of elements (insertion,deletion,swapping)
 * Yet you can modify the values of objects.
 */

public class ListView {
  /**
   * Mode passed to the owner's requestAccess when a view is created, with the wanted mask as the
   * parameter.
   */
  public static final int LISTVIEW_ACCESS = 2001;

  public static final int NO_ACCESS = 0;
  /**
   * The ten single-bit flags below are 1 through 512, so FULL_READ_ACCESS, 1023, sets all of them.
   */
  public static final int FULL_READ_ACCESS = 1023;
  public static final int SHOW_KEYS = 1;
  public static final int SHOW_VALUES = 2;
  public static final int SHOW_ITEMS = 4;
  public static final int SHOW_FIRST = 8;
  public static final int SHOW_LAST = 16;
  public static final int ALLOW_FIND = 32;
  public static final int ALLOW_STATISTICS = 64;
  public static final int ALLOW_NEXTPREV = 128;
  public static final int ALLOW_COMPARITORS = 256;
  public static final int ALLOW_CONVERSIONS = 512;
  /**
   * ALLOW_NAVIGATION is 4|8|16|64|128 = 220. It grants item navigation and statistics but no keys,
   * values, finding or conversions.
   */
  public static final int ALLOW_NAVIGATION = SHOW_ITEMS | SHOW_FIRST |
      SHOW_LAST | ALLOW_STATISTICS | ALLOW_NEXTPREV;

  private int _access_mode=ListView.NO_ACCESS;
  private BasicList _owner=null;

  public final BasicList owner(){
    return _owner;
  }


  /**
   * Throws ILLEGAL_ACCESS if owner is null or refuses. The fields are set only after approval, so
   * the stored mode is exactly the one that was granted.
   */
  public ListView( BasicList owner, int access_mode){
    if (owner!=null  && owner.requestAccess(LISTVIEW_ACCESS, this, new Integer(access_mode))){
      this._owner= owner;
      this._access_mode=access_mode;
    }
    else throw new ListException(ListException.ILLEGAL_ACCESS);
  }

  public final int getAccessMode(){
    return _access_mode;
  }

  // throws ILLEGAL_ACCESS unless every bit of mask is granted
  private void testAccess( int mask){
    // All mask bits must be set. With mode ALLOW_NAVIGATION (220) and mask SHOW_ITEMS|ALLOW_FIND
    // (36), 220&36 is 4, not 36, so the call throws.
    if ((_access_mode & mask) != mask) throw new ListException(ListException.ILLEGAL_ACCESS) ;
  }

  /**
   * Same test as testAccess, but it reports the result instead of throwing, so callers can probe a
   * permission first.
   */
  public final boolean checkAccess( int mask){
    if ((_access_mode & mask)!= mask) return false;
    else return true;
  }

  public boolean contains(ListItem elem){
    testAccess(SHOW_ITEMS | ALLOW_FIND);
    return _owner.contains(elem);
  }

  public boolean contains(Object value){
    testAccess(SHOW_KEYS | ALLOW_FIND);
    // Searches from the list's first item with no end bound; only a null result counts as absent.
    if (_owner.find(value, _owner.first(), null, -1, false)==null) return false;
    return true;
  }

  public ListItem find(ListItem elem){
    testAccess(SHOW_ITEMS | ALLOW_FIND);
    // Returns the item itself when it belongs to the list, otherwise null.
    if (_owner.contains(elem)) return elem;
    return null;
  }

  public Object key(ListItem elem){
    testAccess(SHOW_KEYS | SHOW_ITEMS | ALLOW_FIND);
    if (!_owner.contains(elem)) throw new ListException(ListException.ILLEGAL_ACCESS);
    return elem.key();
  }

  public Object value(ListItem elem){
    testAccess(SHOW_VALUES | SHOW_ITEMS | ALLOW_FIND);
    // contains(ListItem) repeats an access test with bits already required here, then rejects
    // items of other lists.
    if (!contains(elem)) throw new ListException(ListException.ILLEGAL_ACCESS);
    return elem.value();
  }

  public Object getKeyAt(int index){
    testAccess(SHOW_KEYS | ALLOW_NEXTPREV);
    // The index is resolved by the list with a null start and no wrapping. A null result becomes
    // NO_SUCH_ELEMENT, whereas at() returns null in that case.
    KeyValueHolder item = _owner.getListItem( null, index,  false );
    if (item==null) throw new ListException(ListException.NO_SUCH_ELEMENT);
    else return item.key();
  }

  public Object getValueAt( int index){
    testAccess(SHOW_VALUES | ALLOW_NEXTPREV);
    KeyValueHolder item = _owner.getListItem( null, index,  false );
    if (item==null) throw new ListException(ListException.NO_SUCH_ELEMENT);
    else return item.value();
  }

  public ListItem at(int index){
    testAccess(SHOW_ITEMS | ALLOW_NEXTPREV);
    return _owner.getListItem(null, index, false);
  }

  public Object[] convertValuesToArray(){

    testAccess(SHOW_VALUES | ALLOW_CONVERSIONS);

    // An empty list yields a zero-length array, never null.
    if (_owner.length()<=0) return new Object[0];

    int length =_owner.length();
    Object[] model=new Object[length];
    // Copies length values, starting at the first item, into the new array from position 0.
    _owner.storeInArray( model, 0, length, _owner.first(), BasicList.VALUE, false);
    return model;
  }

  public Enumeration values(){
    testAccess(SHOW_VALUES | ALLOW_CONVERSIONS);
    return _owner.enumerate(null,null,-1,BasicList.VALUE );
  }

  public ListItem first(){
    testAccess(SHOW_ITEMS | SHOW_FIRST);
    return _owner.first();
  }

  public ListItem last(){
    testAccess(SHOW_ITEMS | SHOW_LAST);
    return _owner.last();
  }

  public ListItem relative( ListItem elem, int step){
    testAccess(SHOW_ITEMS | ALLOW_NEXTPREV);
    return _owner.getListItem( elem, step, false);
  }

  // like relative(), but wraps around the ends of the list
  public ListItem cyclicRelative( ListItem elem, int step){
    testAccess(SHOW_ITEMS | ALLOW_NEXTPREV);
    return _owner.getListItem( elem, step, true);
  }

  public Object relativeValue( ListItem elem, int step){
    testAccess(SHOW_VALUES | ALLOW_NEXTPREV);
    // The step does not wrap, so running off either end gives null, which becomes NO_SUCH_ELEMENT.
    KeyValueHolder item = _owner.getListItem( elem, step, false);
    if (item==null) throw new ListException(ListException.NO_SUCH_ELEMENT);
    return item.value();
  }

  public Object cyclicRelativeValue( ListItem elem, int step){
    testAccess(SHOW_VALUES | ALLOW_NEXTPREV);
    KeyValueHolder item = _owner.getListItem( elem, step, true);
    if (item==null) throw new ListException(ListException.NO_SUCH_ELEMENT);
    return item.value();
  }

  public int getIndex( ListItem elem){
    testAccess(SHOW_ITEMS | ALLOW_NEXTPREV);
    return _owner.getIndex( elem, true);
  }

  public ListItem next( ListItem elem){
      testAccess(SHOW_ITEMS | ALLOW_NEXTPREV);
      // A null element starts the walk and returns the first item; an item of another list gives
      // null.
      if (elem==null)
        return _owner.first();
      else if (_owner.contains( elem) ) return elem.next();
      else return null;
  }

  public ListItem prev( ListItem elem){
      testAccess(SHOW_ITEMS | ALLOW_NEXTPREV);
      // A null element returns the last item, mirroring next(null), which returns the first.
      if (elem==null)
            return _owner.last();
      else if (_owner.contains( elem) ) return elem.prev();
      else return null;
  }

  public ListItem next( ListItem elem, int nr){
    // Non-positive counts return elem unchanged before any access test, so they succeed even
    // without navigation rights.
    if (nr<=0) return elem;
    testAccess(SHOW_ITEMS | ALLOW_NEXTPREV);
    return _owner.getListItem( elem, nr, false);
  }

  public ListItem prev( ListItem elem, int nr){
    if (nr<=0) return elem;
    testAccess(SHOW_ITEMS | ALLOW_NEXTPREV);
    // A null start means counting back from the last item. The step is negated so getListItem
    // moves backwards.
    if (elem==null) elem=_owner.last();
    return _owner.getListItem( elem, -nr, false);
  }

  public Object[] convertKeysToArray(){
    testAccess(SHOW_KEYS | ALLOW_CONVERSIONS);

    if (_owner.length()<=0) return new Object[0];

    int length =_owner.length();
    Object[] model=new Object[length];
    _owner.storeInArray( model, 0, length, _owner.first(), BasicList.KEY,false);
    return model;
  }

  public Enumeration keys(){
    testAccess(SHOW_KEYS | ALLOW_CONVERSIONS);
    return _owner.enumerate(null,null,-1,BasicList.KEY);
  }

  public Object firstKey(){
    // SHOW_KEYS ^ SHOW_FIRST is 1^8 = 9, the same as OR because the bits differ, so both flags are
    // required.
    testAccess(SHOW_KEYS ^ SHOW_FIRST);
    // An empty list throws EMPTY_LIST rather than returning null.
    if (_owner.length() > 0 ) return _owner.first().key();
    else throw new ListException(ListException.EMPTY_LIST);
  }

  public Object lastKey(){
    testAccess(SHOW_KEYS ^ SHOW_LAST);
    if (_owner.length() > 0 ) return _owner.last().key();
    else throw new ListException(ListException.EMPTY_LIST);
  }

  public Object firstValue(){
    testAccess(SHOW_VALUES ^ SHOW_FIRST);
    if (_owner.length() > 0 ) return _owner.first().value();
    else throw new ListException(ListException.EMPTY_LIST);
  }

  public Object lastValue(){
    testAccess(SHOW_VALUES ^ SHOW_LAST);
    if (_owner.length() > 0 ) return _owner.last().value();
    else throw new ListException(ListException.EMPTY_LIST);
  }


  public boolean empty(){
    testAccess( ALLOW_STATISTICS);
    return _owner.empty();
  }


  public int length(){
    testAccess(ALLOW_STATISTICS);
    return _owner.length();
  }

    public ListItem min( Comparitor cmp){
        testAccess( SHOW_KEYS | SHOW_ITEMS | ALLOW_FIND | ALLOW_COMPARITORS);
        // min and max differ only in the direction they pass, -1 or 1, and both pass a null value
        // with no start item.
        return _owner.findClosest( null, cmp, (short) -1, null, null, -1, false);
    }

    public ListItem findSmaller( Object value, Comparitor cmp){
        testAccess(SHOW_KEYS | SHOW_ITEMS | ALLOW_FIND | ALLOW_COMPARITORS);
        return _owner.findClosest( value, cmp, (short) -1, null, null, -1, false);
    }

    public ListItem findSmaller( Object value, Comparitor cmp, ListItem elem){
        testAccess(SHOW_KEYS | SHOW_ITEMS | ALLOW_FIND | ALLOW_COMPARITORS);
        return _owner.findClosest( value, cmp, (short) -1, elem, null, -1, false);
    }

    public ListItem max( Comparitor cmp){
        testAccess(SHOW_KEYS | SHOW_ITEMS | ALLOW_FIND | ALLOW_COMPARITORS);
        return _owner.findClosest( null, cmp, (short) 1, null, null, -1, false);
    }

    public ListItem findBigger( Object value, Comparitor cmp){
        testAccess(SHOW_KEYS | SHOW_ITEMS | ALLOW_FIND | ALLOW_COMPARITORS);
        return _owner.findClosest( value, cmp, (short) 1, null, null, -1, false);
    }

    public ListItem findBigger( Object value, Comparitor cmp, ListItem elem){
        testAccess(SHOW_KEYS | SHOW_ITEMS | ALLOW_FIND | ALLOW_COMPARITORS);
        return _owner.findClosest( value, cmp, (short) 1, elem, null, -1, false);
    }

    public ListItem find( Object value, ListItem elem){
    testAccess(SHOW_KEYS | SHOW_ITEMS | ALLOW_FIND);
    return _owner.find(value, elem, null, -1, false);
    }

    public ListItem find( Object value){
        testAccess(SHOW_KEYS | SHOW_ITEMS | ALLOW_FIND);
        return _owner.find(value, null, null, -1, false);
    }


    public ListItem findClass(Class classvalue){
        testAccess(SHOW_KEYS | SHOW_ITEMS | ALLOW_FIND);
        // Passes direction 1 with no start item; the three-argument overload lets callers choose
        // both the direction and the start.
        return _owner.findClass(classvalue, 1, null, null, -1, false);
    }

    public ListItem findClass(Class classvalue, ListItem elem){
        testAccess(SHOW_KEYS | SHOW_ITEMS | ALLOW_FIND);
        return _owner.findClass(classvalue, 1, elem, null, -1, false);
    }



    public ListItem findClass(Class classvalue, ListItem elem, int direction){
        testAccess(SHOW_KEYS | SHOW_ITEMS | ALLOW_FIND);
        return _owner.findClass(classvalue, direction, elem, null, -1, false);
    }


    public int getDistance( ListItem first, ListItem second){
        testAccess(SHOW_ITEMS | ALLOW_NEXTPREV);
        return _owner.getDistance(first,second);
    }

    public String toString(){
        // No access test is made here, so the owner's own toString output is shown whatever the
        // mode.
        return getClass().getName()+":"+_owner.toString();
    }

}
