/*
 * Records a trace with Tracer and reads it back. Between startRecord and stopRecord, values are
 * recorded through named trace objects, and labels at nesting levels mark points in the run.
 * Afterwards a cursor, per-level label arrays and label navigation return the labels and the
 * values recorded around them. Recording anything after stopRecord throws TraceException with code
 * 2563.
 */
package valvadex.core.algorithms;

import static org.junit.Assert.*;

import org.junit.Test;
import valvadex.core.List;

public class TracerTest {

  @Test
  public void recordAndReadBack() {
    Tracer t = new Tracer("sort");
    t.startRecord();
    TraceObject x = t.createTraceObject("x");
    List list = new List();
    list.add("k", "v");
    t.object("list").record(list);
    x.record(new Integer(1));
    // A and B sit at level 0. A1 and A2 sit at level 1 between them.
    t.recordLabel("A", 0);
    x.record(new Integer(2));
    list.add("l", "w");
    t.recordLabel("A1", 1);
    x.record(new Integer(3));
    t.recordLabel("A2", 1);
    t.recordLabel("B", 0);
    t.stopRecord();

    StringBuffer names = new StringBuffer();
    // The loop ends once the cursor has no label, and skips positions that are not valid.
    for (TraceCursor c = t.createTraceCursor(); c.label() != null; c.next())
      if (c.valid()) names.append(c.label().name());
    assertEquals("AA1A2B", names.toString());
    assertEquals(1, t.maxUsedLevel());

    TraceLabel[] top = t.getTraceLabels(0);
    assertEquals(2, top.length);
    TraceLabel a = top[0], b = top[1];
    // Asking for level 1 returns all four labels, level-0 ones included.
    assertEquals(4, t.getTraceLabels(1).length);
    // A's next is A1, and A1's next is A2. A2 is second at its level and B second at level 0, so
    // both are numbered 2. prevUp and nextUp give the level-0 labels around A2, and A has none
    // before it.
    TraceLabel a2 = a.next().next();
    assertEquals("A2", a2.name());
    assertEquals(2, a2.number());
    assertEquals(2, b.number());
    assertSame(a, a2.prevUp());
    assertSame(b, a2.nextUp());
    assertNull(a.prevUp());

    assertEquals(new Integer(1), a.object("x"));
    assertEquals(new Integer(3), b.object("x"));
    // the list was copied when recorded, so the later add doesn't show
    assertEquals(1, ((List)b.object("list")).length());
    // A's history holds only 1. A2's history holds 2 and 3, both recorded after A. B's history
    // holds all three values.
    assertArrayEquals(new Object[] {1}, a.objectHistory("x"));
    assertArrayEquals(new Object[] {2, 3}, a2.objectHistory("x"));
    assertArrayEquals(new Object[] {1, 2, 3}, b.objectHistory("x"));
    // A2 appears as 1.2, the second label under the first top-level label.
    assertTrue(t.toString().contains("1.2 A2"));
    assertTrue(a.toString("", false).startsWith("1 A("));

    // After stopRecord, recording an object and recording a label fail with the same code.
    try {
      x.record(new Integer(4));
      fail();
    } catch (TraceException e) {
      assertEquals(2563, e.errorcode);
    }
    try {
      t.recordLabel("C", 0);
      fail();
    } catch (TraceException e) {
      assertEquals(2563, e.errorcode);
    }
  }
}
