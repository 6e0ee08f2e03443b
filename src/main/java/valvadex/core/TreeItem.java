package valvadex.core;

/**
 * An item of a binary tree: a KeyValueHolder linked to its parent and to at most two children,
 * child 0 on the smaller side and child 1 on the bigger side. It also carries a balance byte, the
 * colour in a RedBlackTree.
 */
public interface TreeItem extends KeyValueHolder {

  /** returns the parent, null for a root or an item outside any tree */
  TreeItem parent();

  /** returns the child on side pos (0 smaller, 1 bigger), null when there is none */
  TreeItem child( int pos);

  /** returns the side child hangs on, -1 when it is no child of this item */
  int pos( TreeItem child);

  /** returns the other child of the parent, null when there is none */
  TreeItem sibling();

  /** returns the first side from from on that holds a child, -1 when there is none */
  int nextChildPos( int from);

  /** returns the balance byte */
  byte balance();

  /** sets the balance byte, returns false when the owning tree refuses */
  boolean setBalance( byte balance);

}
