/*
 * Tests RedBlackTree by walking the whole tree after every change. blacks checks that each child
 * points back to its parent, that no red item has a red child, and that both subtrees of an item
 * hold the same number of blacks. It also gathers the keys in order. check then compares that key
 * string and the counted black height with blackHeight. Keys are inserted in ascending order,
 * which forces repeated rebalancing. Removals cover a leaf, an item with one child, and items with
 * two children.
 */
package valvadex.core;

import static org.junit.Assert.*;

import org.junit.Test;

public class RedBlackTreeTest {

  /** black items on every path below x, x included; fails on a broken rule */
  private static int blacks(TreeItem x, StringBuffer keys) {
    // A missing child counts zero blacks, so every path ends on the same base.
    if (x == null)
      return 0;
    for (int i = 0; i < 2; i++)
      if (x.child(i) != null)
        assertSame(x, x.child(i).parent());
    if (x.balance() == RedBlackTree.RED)
      for (int i = 0; i < 2; i++)
        assertFalse("red under red at " + x.key(),
            x.child(i) != null && x.child(i).balance() == RedBlackTree.RED);
    // The left subtree is walked before x's key is appended and the right subtree after, so keys
    // come out in ascending order.
    int left = blacks(x.child(0), keys);
    keys.append(x.key()).append(' ');
    assertEquals("black count at " + x.key(), left, blacks(x.child(1), keys));
    // x adds one to the count only when it is black, so a red root leaves the height unchanged.
    return left + (x.balance() == RedBlackTree.BLACK ? 1 : 0);
  }

  private static void check(RedBlackTree t, String keys) {
    StringBuffer b = new StringBuffer();
    int bh = blacks(t.root(), b);
    assertEquals(keys, b.toString().trim());
    assertEquals(bh, t.blackHeight());
  }

  @Test
  public void addAndRemoveStayBalanced() {
    RedBlackTree t = new RedBlackTree();
    TreeItem[] items = new TreeItem[11];
    String keys = "";
    for (int k = 1; k <= 10; k++) {
      items[k] = new SimpleTreeItem(0, new Integer(k));
      assertSame(items[k], t.add(items[k]));
      assertEquals(RedBlackTree.BLACK, t.root().balance());
      keys = (keys + " " + k).trim();
      check(t, keys);
    }
    // Ten ascending keys leave three black items on every path from the root down.
    assertEquals(3, t.blackHeight());
    // 9 has one child, 1 is a leaf, 8 has two (successor its child), 6 is then the root
    // with two children (successor deeper)
    int[] gone = {9, 1, 8, 6};
    int[] kids = {1, 0, 2, 2};
    String[] left = {"1 2 3 4 5 6 7 8 10", "2 3 4 5 6 7 8 10", "2 3 4 5 6 7 10", "2 3 4 5 7 10"};
    for (int i = 0; i < gone.length; i++) {
      TreeItem x = items[gone[i]];
      int n = 0;
      // nextChildPos(p) gives the next occupied child position at or after p, or a negative value
      // when there is none, so the loop counts x's children.
      for (int c = x.nextChildPos(0); c >= 0; c = x.nextChildPos(c + 1))
        n++;
      assertEquals(kids[i], n);
      // Only 6, the last removal, must be the root when it goes.
      assertEquals(i == 3, x == t.root());
      assertSame(x, t.remove(x));
      assertNull(x.parent());
      assertNull(t.find(x.key()));
      // A second removal of the same item returns null, since it is no longer in the tree.
      assertNull(t.remove(x));
      check(t, left[i]);
    }
    assertSame(items[5], t.find(new Integer(5)));
  }

  @Test
  public void duplicateAndOutsideColourRefused() {
    RedBlackTree t = new RedBlackTree();
    TreeItem a = new SimpleTreeItem(0, new Integer(1));
    TreeItem b = new SimpleTreeItem(0, new Integer(2));
    t.add(a);
    t.add(b);
    // A new item with an existing key, and an item already in the tree, are both refused with
    // null, and the tree keeps its two keys.
    assertNull(t.add(new SimpleTreeItem(0, new Integer(1))));
    assertNull(t.add(a));
    check(t, "1 2");
    // b is the red child of the black root, and setBalance refuses to make it black from outside
    // the tree.
    assertFalse(b.setBalance(RedBlackTree.BLACK));
    assertEquals(RedBlackTree.RED, b.balance());
    // With true as the second argument, a second item with key 1 is accepted and both copies
    // appear in order.
    RedBlackTree dups = new RedBlackTree(null, true);
    dups.add(new SimpleTreeItem(0, new Integer(1)));
    assertNotNull(dups.add(new SimpleTreeItem(0, new Integer(1))));
    check(dups, "1 1");
  }
}
