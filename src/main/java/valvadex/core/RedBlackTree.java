package valvadex.core;

/**A simple red-black tree implementation, based on a
* binary search tree.
*
* @serial exclude
*/
public class RedBlackTree extends BinarySearchTree {

	/** signifies that the node is red */
	public final static byte RED=0;
	/** signifies that the node is black */
	public final static byte BLACK=1;

	/**constructs an empty tree, with default comparator
	*/
	public RedBlackTree() {
		super();
	}
	/**constructs an empty tree, with provided comparator
	*/
	public RedBlackTree(Comparitor cmp) {
		super(cmp);
	}
	/**constructs an empty tree, with provided comparator
	* and specified duplicates policy
	*/
	public RedBlackTree(Comparitor cmp, boolean allow_dups) {
		super(cmp,allow_dups);
	}

	/**provides support for rebalancing the tree on deletion of a node*/
	private synchronized void rebalance_delete(TreeItem x,TreeItem p,int chpos) {
		TreeItem node,parent,sibling;
		// ANY_ACCESS puts the tree in unrestricted access, which requestAccess grants
		// without checks, so the rotations below are not refused; it is reset to NO_ACCESS on exit.
		allowAccess(ANY_ACCESS);

		node=x;
		parent=p;

		// A null node counts as black. Loop while the extra black sits on a black non-root node; a
		// red node or the root absorbs it below.
		while (node!=root() && (node==null || node.balance()==BLACK)) {
			// For a null node the caller's parent and chpos are used, since a null node has no
			// parent link.
			if (node!=null) {
				parent=node.parent();
				chpos=parent.pos(node);
			}
			int rpos=chpos;
			// lpos is the sibling's side of parent, opposite the deficient node.
			int lpos=inversePos(rpos);
			sibling=parent.child(lpos);
			if (sibling.balance()==RED) {	// case 1: sibling is red

				sibling.setBalance(BLACK); parent.setBalance(RED);
				rotation(parent,lpos,rpos); allowAccess(ANY_ACCESS);
				// sibling has changed, since rotation
				sibling=parent.child(lpos);
			}
			if ((sibling.child(rpos)==null || sibling.child(rpos).balance()==BLACK)	// case 2: sibling has 2 black children
				&& (sibling.child(lpos)==null || sibling.child(lpos).balance()==BLACK))
			{
				// Painting the sibling red takes one black from its side too, so the deficit moves
				// up to parent.
				sibling.setBalance(RED);
				node=parent;
			}
			else {
				// case 3: sibling has a black lpos child and a red rpos child
				if (sibling.child(lpos)==null || sibling.child(lpos).balance()==BLACK)
				{
					sibling.child(rpos).setBalance(BLACK);
					sibling.setBalance(RED);
					rotation(sibling,rpos,lpos); allowAccess(ANY_ACCESS);
					sibling=parent.child(lpos);
				}
				// case 4: sibling is black with red lpos child
				sibling.setBalance(parent.balance());
				parent.setBalance(BLACK);
				if (sibling.child(lpos)!=null)
					sibling.child(lpos).setBalance(BLACK);
				// This rotation restores every black height, so setting node to root ends the
				// loop.
				rotation(parent,lpos,rpos); allowAccess(ANY_ACCESS);
				// assume now this node is the root, so while..loop exits
				node=root();
			}
		}
		// Absorbs the extra black into a red node, or keeps the root black.
		if (node!=null)
			node.setBalance(BLACK);
		allowAccess(NO_ACCESS);
	}

	/**provides support for rebalancing the tree on insertion of a node*/
	private synchronized void rebalancing_insert(TreeItem y) {
		allowAccess(ANY_ACCESS);

		TreeItem uncle,parent,grandparent;
		int lpos,rpos;

		// A new red node leaves all black heights unchanged; only a red parent can break a rule.
		y.setBalance(RED);
		// Stop when the parent is the root, which is kept black, or when the parent is black.
		while (y.parent()!=null)
		if (y.parent().parent()==null
		|| y.parent().balance()==BLACK)
		break;
		else {
			parent=y.parent();
			grandparent=parent.parent();
			// rpos is parent's side under grandparent and lpos is y's side under parent; they
			// differ for an inner child.
			rpos=grandparent.pos(parent);
			lpos=parent.pos(y);
			uncle=parent.sibling();

			// Red uncle: recolour and carry the possible conflict two levels up to grandparent.
			if (uncle!=null && uncle.balance()==RED) {
				parent.setBalance(BLACK);	// case 1
				uncle.setBalance(BLACK);
				grandparent.setBalance(RED);
				y=grandparent;

			} else {
				// An inner child is rotated to the outer side so that one rotation at grandparent
				// finishes.
				if (rpos!=lpos) {			// cases 2,3
					y=parent;				// case 2 has excess rotation to swap to case 3
					rotation(y,lpos,inversePos(lpos));
					allowAccess(ANY_ACCESS);
					parent=y.parent();
					// the rotation changed the ancestors of y
					grandparent=parent.parent();
				}
				// equiv to case 3,
				parent.setBalance(BLACK);
				grandparent.setBalance(RED);
				rotation(grandparent,rpos,inversePos(rpos));
				allowAccess(ANY_ACCESS);
			}
		}
		// Case 1 may have turned the root red.
		root().setBalance(BLACK);
		allowAccess(NO_ACCESS);
	}

	/**returns nbr of black nodes on the leftmost path below node x,
	* counting x itself as one */
	public int blackHeight(TreeItem x) {
		// x itself always counts as one. For example, a black left child with a red left
		// grandchild gives 2.
		int bh=1;

		if (x==null)
			return 0;		// null reference, pretend (again) root is null, bh=0

		if (!contains(x))
			return -1;		// negative for an error

		for (TreeItem node=x.child(0); node!=null; node=node.child(0))
			if (node.balance()==BLACK)
				++bh;
		return bh;
	}

	/**returns nbr of black nodes in traversal of tree */
	public int blackHeight() {
		return blackHeight(root());
	}


	/** adds an item, take care of ordering issues */
	protected TreeItem add_item(TreeItem x) {
		beforeAdd(x);
		x=super.add_item(x);

		// Rebalance only when the base class returned a node; afterAdd runs either way.
		if (x!=null)
			rebalancing_insert(x);
		afterAdd(x);
		return x;
	}

	/**what is the other child position ? */
	private int inversePos(int pos) {
		return (pos==0)
				? 1 : 0;
	}


	/**
	* request permission to access the container
	* the action must be well-defined (1 byte code)
	*/
	public boolean requestAccess(int msg,Object o1,Object o2) {
		if (!super.requestAccess(msg,o1,o2))
			return false;
		// unrestricted access, e.g. while rebalancing
		if (_access==ANY_ACCESS)
			return true;

		// Outside rebalancing, request 104 is always refused.
		switch (msg) {
			case 104:
				return false;
		}
		return true;
	}

	/** removes specified item from this container
	* @return <code>null</code> on failure*/
	public synchronized TreeItem remove(TreeItem x) {

		if (!contains(x))
			return null;

		beforeRemove(x);

		TreeItem node=getRemovableTreeItem(x);

		/* b/c there may be excess nodes, we have to remove
		* removable node, make certain we have all the right tags
		*/
		TreeItem y=null;
		if (node!=root()) {
			// Take the node's first child side; for a childless node use its own side under its
			// parent, so y may be null.
			int chpos=node.nextChildPos(0);
			if (chpos<0)
				chpos=node.parent().pos(node);
			/* y is the possible red x that needs to fix balance */
			y=node.child(chpos);
			/* color of the node actually taken out of the tree */
			byte balance=node.balance();

			/* just in case we reconnect the tree in removeSym(x) */
			if (node.parent()!=x)
				node=node.parent();

			// assume failure is impossible
			x=removeSym(x);

			// Removing a red node changes no black height, so only a black one needs fixing.
			if (balance==BLACK)
				rebalance_delete(y,node,chpos);

		} else {
			// we're all set, the  removable node IS the node to be removed
			x=removeSym(x);
		}
		afterRemove(x);
		return x;
	}
}
