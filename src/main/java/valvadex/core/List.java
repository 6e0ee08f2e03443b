/*
 * Keyed list built on SimpleList. Key/value additions are wrapped in new StdListItem objects and
 * passed to the inherited item-based add and insert, and items can also be looked up by value.
 */
package valvadex.core;

/**
 * A list that holds object references combined with keys.
 * This is the standard implementation of a list.
 *
 */



public class List extends SimpleList {

  public String toString() {
    return getClass().getName()+"["+super.toString(true, 2,-1)+"]";
  }

  public List() {
    super();
  }
 public List( BasicList source ) {
    super( source );
  }
  public List( ListItem start, ListItem end ) {
    super( start, end );
  }
  public List( ListItem start, int length ) {
    super( start, length );
  }

    public List( Object[] keys, int key_type, int value_type ) {
    super( keys, key_type, value_type );
  }

  public ListItem add( Object key, Object value ) {

    return add( createNew( key, value ) );
  }

 public ListItem insert( ListItem after, Object key, Object value ) {

    return insert( after, createNew( key, value ) );

  }


    /**
     * Walks forward from start, or from first() when start is null, and gives null if that item is
     * not in this list. A match is by reference identity, or by equals() when both sides are
     * non-null, so a null value only matches a null entry. prev trails the loop pointer, so it
     * holds the matched item: searching b in [a,b] stops after b and returns b.
     */
    public ListItem findForValue( Object value, ListItem start ) {
    ListItem ptr;
    ListItem prev = null;
    if (start==null) start=first();
    if ((start==null) || !contains(start)) return null;
    boolean matched=false;
    for (ptr=start;ptr!=null && !matched;ptr=ptr.next()){
      matched= ptr.value()==value;
      if (!matched && value!=null && ptr.value()!=null)
        matched= ptr.value().equals(value);
      prev=ptr;
    }
    return matched ? prev : null;
  }

  public ListItem findForValue( Object value ) {
    return findForValue( value, null ) ;

  }

  private ListItem createNew( Object key, Object value ) {

    return new StdListItem( key, value );
  }



}
