/*
 * Declares a priority queue of KeyValueHolder items with operations to read and extract the
 * minimum, decrease a key, delete, meld and set a Comparitor.
 */
package valvadex.core;

public interface PriorityQueue {


  KeyValueHolder insert( KeyValueHolder priority );

  KeyValueHolder min();

  KeyValueHolder extractMin();

  void decreaseKey( Object key, KeyValueHolder new_prio );

  void delete( KeyValueHolder item );

  void setComparitor( Comparitor c );

  Comparitor comparitor();

  boolean empty();

  void meld( PriorityQueue heap2 );
}
