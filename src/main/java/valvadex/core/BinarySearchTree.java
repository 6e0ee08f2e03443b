package valvadex.core;

/**
 * An unbalanced binary search tree of BasicTreeItems, ordered by a Comparitor on their keys. The
 * tree owns its items and grants them relinking (codes 101 to 103, see BasicTreeItem) only while
 * its own methods have opened _access. Subclasses rebalance through rotation.
 */
public class BinarySearchTree implements Owner {

  protected static final byte NO_ACCESS = (byte)0;

  protected static final byte ANY_ACCESS = (byte)1;

  private TreeItem _root = null;

  private Comparitor _cmp;

  /** whether an item with a key already in the tree is accepted */
  private boolean _allow_dups;

  /** ANY_ACCESS grants every request, NO_ACCESS refuses relinking; see allowAccess */
  protected byte _access = NO_ACCESS;

  /** constructs an empty tree with the StdComparitor, refusing duplicates */
  public BinarySearchTree() {
    this(null,false);
  }

  /** constructs an empty tree with the given comparitor, refusing duplicates */
  public BinarySearchTree(Comparitor cmp) {
    this(cmp,false);
  }

  /**
   * constructs an empty tree with the given comparitor (the StdComparitor when null); an equal
   * key goes to the bigger side when allow_dups is set, else it is refused
   */
  public BinarySearchTree(Comparitor cmp, boolean allow_dups) {
    _cmp = (cmp==null) ? new StdComparitor() : cmp;
    _allow_dups = allow_dups;
  }

  public TreeItem root() {
    return _root;
  }

  /** returns true when x belongs to this tree */
  public boolean contains(TreeItem x) {
    return (x instanceof BasicTreeItem) && ((BasicTreeItem)x).owner()==this;
  }

  /**
   * Sets the flag read by requestAccess. Methods that relink open it to ANY_ACCESS and close it
   * to NO_ACCESS afterwards.
   */
  protected void allowAccess(byte access) {
    _access = access;
  }

  /** grants everything while access is open, else refuses relinking (101 to 103) only */
  public boolean requestAccess(int code, Object requester, Object param) {
    if (_access==ANY_ACCESS)
      return true;
    switch (code) {
      case 101:
      case 102:
      case 103:
        return false;
    }
    return true;
  }

  /** adds x by its key, returns x, or null when refused */
  public synchronized TreeItem add(TreeItem x) {
    return add_item(x);
  }

  /** returns an item with the given key, null when there is none */
  public synchronized TreeItem find(Object key) {
    TreeItem node = _root;
    while (node!=null) {
      short c = _cmp.compare(key,node.key());
      if (c==0)
        return node;
      node = node.child((c<0) ? 0 : 1);
    }
    return null;
  }

  /** removes x from this tree, returns it, or null when x is not in this tree */
  public synchronized TreeItem remove(TreeItem x) {
    if (!contains(x))
      return null;
    beforeRemove(x);
    x = removeSym(x);
    afterRemove(x);
    return x;
  }

  /**
   * The plain insertion by key, without hooks. Refuses (returns null) an item that is no
   * BasicTreeItem or is owned already, and without duplicates an item with a key in the tree.
   */
  protected TreeItem add_item(TreeItem x) {
    if (!(x instanceof BasicTreeItem) || ((BasicTreeItem)x).owner()!=null)
      return null;
    TreeItem parent = null;
    int pos = 0;
    for (TreeItem node=_root; node!=null; node=node.child(pos)) {
      short c = _cmp.compare(x.key(),node.key());
      if (c==0 && !_allow_dups)
        return null;
      parent = node;
      pos = (c<0) ? 0 : 1;
    }
    allowAccess(ANY_ACCESS);
    ((BasicTreeItem)x).setOwner(this);
    link(parent,pos,x);
    allowAccess(NO_ACCESS);
    return x;
  }

  /**
   * node's child on side up takes node's place and node becomes its child on side down; the
   * child's subtree on side down moves to node's side up. Closes access at its end.
   */
  protected synchronized void rotation(TreeItem node, int up, int down) {
    if (!contains(node) || down!=1-up || node.child(up)==null)
      return;
    TreeItem top = node.child(up);
    TreeItem parent = node.parent();
    allowAccess(ANY_ACCESS);
    link(parent,(parent==null) ? 0 : parent.pos(node),top);
    link(node,up,top.child(down));
    link(top,down,node);
    allowAccess(NO_ACCESS);
  }

  /** returns x when it has at most one child, else its in-order successor */
  protected TreeItem getRemovableTreeItem(TreeItem x) {
    if (x.child(0)==null || x.child(1)==null)
      return x;
    TreeItem node = x.child(1);
    while (node.child(0)!=null)
      node = node.child(0);
    return node;
  }

  /**
   * Takes x out of the tree and returns it unlinked and unowned, null when x is not in this tree.
   * The removable item (see getRemovableTreeItem) is spliced out, its child taking its place;
   * when that is x's successor, it then takes x's place with x's links and balance.
   */
  protected synchronized TreeItem removeSym(TreeItem x) {
    if (!contains(x))
      return null;
    TreeItem node = getRemovableTreeItem(x);
    TreeItem parent = node.parent();
    int chpos = node.nextChildPos(0);
    allowAccess(ANY_ACCESS);
    link(parent,(parent==null) ? 0 : parent.pos(node),(chpos<0) ? null : node.child(chpos));
    if (node!=x) {
      parent = x.parent();
      link(parent,(parent==null) ? 0 : parent.pos(x),node);
      link(node,0,x.child(0));
      link(node,1,x.child(1));
      node.setBalance(x.balance());
    }
    BasicTreeItem item = (BasicTreeItem)x;
    item.setChild(0,null);
    item.setChild(1,null);
    item.setParent(null,0);
    item.setOwner(null);
    allowAccess(NO_ACCESS);
    return x;
  }

  /** hook, called by add_item overrides before inserting x */
  protected void beforeAdd(TreeItem x) {
  }

  /** hook, called by add_item overrides after inserting, x null when refused */
  protected void afterAdd(TreeItem x) {
  }

  /** hook, called before removing x */
  protected void beforeRemove(TreeItem x) {
  }

  /** hook, called after removing x */
  protected void afterRemove(TreeItem x) {
  }

  /** hangs child on side pos of parent, or makes it the root when parent is null */
  private void link(TreeItem parent, int pos, TreeItem child) {
    if (parent==null)
      _root = child;
    else
      ((BasicTreeItem)parent).setChild(pos,child);
    if (child!=null)
      ((BasicTreeItem)child).setParent(parent,(parent==null) ? 0 : pos);
  }

}
