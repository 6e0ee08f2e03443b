package valvadex.core;

/**
 * An item of a doubly linked list. It knows its neighbours and the list that owns it; every change
 * of its links or owner must be granted by that list.
 */
public interface ListItem extends KeyValueHolder, ControlledCloneable {

  ListItem next();

  ListItem prev();

  /**
   * With after, other becomes this item's next and this item other's prev; otherwise other
   * becomes this item's prev and this item other's next. A null other clears that side. Returns
   * false when an owning list refuses the change.
   */
  boolean connect( ListItem other, boolean after);

  boolean clearConnections();

  boolean setOwningList( BasicList list);

  BasicList getOwningList();

  /**
   * Steps from the list's first item to this one, or with fromend from this item to the last one.
   */
  int getIndex( boolean fromend);

}
