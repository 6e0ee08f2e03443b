/*
 * Exercises valvadex.core.List: keyed insertion and lookup, removal, reversing, moving and cycling
 * runs, cloning, read-only ListView access, and the tie between items and their owning list. forth
 * follows next links and back follows prev links, so each change is checked in both directions.
 * back stops after 9 keys so that a cycle in the prev links cannot loop forever.
 */
package valvadex.core;

import static org.junit.Assert.*;

import java.util.Enumeration;
import java.util.Hashtable;
import org.junit.Test;

public class ListTest {

  private static String forth(BasicList l) {
    StringBuffer b = new StringBuffer();
    for (ListItem i = l.first(); i != null; i = i.next()) b.append(i.key());
    return b.toString();
  }

  private static String back(BasicList l) {
    StringBuffer b = new StringBuffer();
    for (ListItem i = l.last(); i != null && b.length() < 9; i = i.prev()) b.append(i.key());
    return b.toString();
  }

  @Test
  public void keyedList() {
    List l = new List();
    ListItem b = l.add("B", "b");
    l.add("D", "d");
    // A null position inserts at the front; insert(b, ...) places C right after b, giving ABCD.
    l.insert(null, "A", "a");
    l.insert(b, "C", "c");
    assertEquals("ABCD", forth(l));
    assertEquals("DCBA", back(l));
    assertEquals(4, l.length());
    assertSame(b, l.find("B"));
    assertEquals("C", l.findForValue("c").key());
    assertNull(l.findForValue("x"));
    assertEquals("length=4,{(A,a),(B,b),(C,c),(D,d)}", l.toString(true, 2, -1));

    assertSame(b, l.remove(b));
    assertNull(l.find("B"));
    assertEquals("ACD", forth(l));
    l.add("E", "e");
    // Null bounds with count -1 reverse the whole list: ACDE becomes EDCA.
    l.reverse(null, null, -1);
    assertEquals("EDCA", forth(l));
    assertEquals("ACDE", back(l));
    // the run E..D starts the list and moves behind C
    l.move(l.first(), l.find("D"), -1, l.find("C"));
    assertEquals("CEDA", forth(l));
    assertEquals("ADEC", back(l));
    // cycle rotates the list so that D comes first: CEDA becomes DACE.
    l.cycle(l.find("D"));
    assertEquals("DACE", forth(l));
    Enumeration k = l.keys();
    assertEquals("D", k.nextElement());

    // Cloning with a fresh Hashtable gives a list with equal contents, but none of its items are
    // items of l.
    List copy = (List)l.clone(new Hashtable(), BasicList.ANY_ACCESS);
    assertEquals(l, copy);
    assertEquals("DACE", forth(copy));
    for (ListItem i = copy.first(); i != null; i = i.next()) assertFalse(l.contains(i));
    copy.remove(copy.first());
    assertNotEquals(l, copy);
    assertEquals(new List(l), l);
  }

  @Test
  public void partialRunsKeepTheRest() {
    List l = new List();
    l.add("A", "a");
    l.add("B", "b");
    l.add("C", "c");
    // With count 2 only A and B swap, and C stays linked behind them in both directions.
    l.reverse(null, null, 2); // no last item: the run ends after two
    assertEquals("BAC", forth(l));
    assertEquals("CAB", back(l));
    // An array holding only null adds nothing and returns a count of 0, leaving the list
    // unchanged.
    assertEquals(0, l.add(null, new ListItem[] {null}, 0, 1)); // nothing to add at the front
    assertEquals("BAC", forth(l));
  }

  @Test
  public void listView() {
    List l = new List();
    l.add("A", "a");
    l.add("B", "b");
    ListView v = l.getListView();
    assertEquals("b", v.lastValue());
    assertEquals("B", v.find("B").key());
    assertArrayEquals(new Object[] {"A", "B"}, v.convertKeysToArray());
    assertEquals("B", v.findClass(String.class, l.find("B")).key());
    assertEquals("B", v.findClass(String.class, l.find("B"), 1).key());
    ListItem first = v.first();
    // no way to change the list through the items it hands out
    assertFalse(first.connect(null, true));
    assertFalse(first.clearConnections());
    assertFalse(first.setOwningList(null));
    assertEquals("AB", forth(l));
    try {
      v.key(new StdListItem("A", "a"));
      fail();
    } catch (ListException e) {
      assertEquals(ListException.ILLEGAL_ACCESS, e.errorcode);
    }
    try {
      // A full-read view cannot be created while the list allows no access, so the constructor
      // throws ILLEGAL_ACCESS.
      new ListView(l, ListView.FULL_READ_ACCESS);
      fail();
    } catch (ListException e) {
      assertEquals(ListException.ILLEGAL_ACCESS, e.errorcode);
    }
    // a friend of the list gets a narrower view
    l.allowAccess(BasicList.ANY_ACCESS);
    ListView nav = new ListView(l, ListView.ALLOW_NAVIGATION);
    l.allowAccess(BasicList.NO_ACCESS);
    assertSame(first.next(), nav.next(first));
    try {
      nav.firstKey();
      fail();
    } catch (ListException e) {
      assertEquals(ListException.ILLEGAL_ACCESS, e.errorcode);
    }
  }

  @Test
  public void itemsStayWithTheirList() {
    List a = new List();
    ListItem x = a.add("X", "x");
    List b = new List();
    // Adding an item that belongs to another list adds an equal copy owned by b, and x stays first
    // in a.
    ListItem y = b.add(x);
    assertNotSame(x, y);
    assertEquals(x, y);
    assertSame(a, x.getOwningList());
    assertSame(b, y.getOwningList());
    assertSame(x, a.first());

    ListItem z = a.add("Z", "z");
    // connect refuses an unowned item and an item of another list, so z.prev stays x and y.next
    // stays null.
    assertFalse(new StdListItem("Y", "y").connect(z, false));
    assertFalse(y.connect(z, true));
    assertNull(z.prev().prev());
    assertSame(x, z.prev());
    assertNull(y.next());
  }
}
