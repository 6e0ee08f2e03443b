package valvadex.core;

/**
 * The base of the tree items: keeps the links (parent and two children), the owning tree, the
 * balance byte and the side the item hangs on. Subclasses supply key and value.
 * <p>
 * Every change asks the owning tree first through Owner.requestAccess(code,this,parameter), when
 * the item has an owner. The codes are:
 * <ul>
 * <li>6 a new key (asked by subclasses through requestTreeAccess), parameter the key
 * <li>101 a new parent, parameter the parent
 * <li>102 a new child, parameter the child
 * <li>103 a new owner, parameter the owner
 * <li>104 a new balance, parameter the balance as a Byte
 * </ul>
 */
public abstract class BasicTreeItem implements TreeItem {

  /** the parent, null for a root */
  private TreeItem _parent = null;

  /** the children, 0 the smaller side, 1 the bigger */
  private TreeItem[] _children = new TreeItem[2];

  /** the owning tree */
  private Owner _owner = null;

  private byte _balance = 0;

  /** the side this item hangs on under its parent; set on every relink, 0 for a root */
  private int _pos;

  /**
   * @param pos position of this element within its siblings, the side it hangs on until it is
   * linked into a tree
   */
  protected BasicTreeItem(int pos) {
    _pos = pos;
  }

  /** asks the owning tree for a change, granted when there is no owner */
  protected boolean requestTreeAccess(int code, Object param) {
    if (_owner==null)
      return true;
    return _owner.requestAccess(code,this,param);
  }

  public TreeItem parent() {
    return _parent;
  }

  public TreeItem child(int pos) {
    if (pos<0 || pos>1)
      return null;
    return _children[pos];
  }

  public int pos(TreeItem child) {
    if (child==null)
      return -1;
    if (_children[0]==child)
      return 0;
    if (_children[1]==child)
      return 1;
    return -1;
  }

  public TreeItem sibling() {
    if (_parent==null)
      return null;
    return _parent.child(1-_pos);
  }

  public int nextChildPos(int from) {
    for (int i=(from<0) ? 0 : from; i<2; i++)
      if (_children[i]!=null)
        return i;
    return -1;
  }

  public byte balance() {
    return _balance;
  }

  public synchronized boolean setBalance(byte balance) {
    // Storing the same balance succeeds without asking the tree.
    if (_balance==balance)
      return true;
    if (!requestTreeAccess(104,new Byte(balance)))
      return false;
    _balance = balance;
    return true;
  }

  /** returns the owning tree */
  Owner owner() {
    return _owner;
  }

  /** links the parent, this item hanging on its side pos (code 101) */
  boolean setParent(TreeItem parent, int pos) {
    if (!requestTreeAccess(101,parent))
      return false;
    _parent = parent;
    _pos = pos;
    return true;
  }

  /** links child on side pos (code 102); the child's own parent link is left to the caller */
  boolean setChild(int pos, TreeItem child) {
    if (pos<0 || pos>1 || !requestTreeAccess(102,child))
      return false;
    _children[pos] = child;
    return true;
  }

  /** hands the item to another owner (code 103, asked of the current owner) */
  boolean setOwner(Owner owner) {
    if (!requestTreeAccess(103,owner))
      return false;
    _owner = owner;
    return true;
  }

}
