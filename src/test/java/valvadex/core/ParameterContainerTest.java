/*
 * Tests ParameterContainer, which holds a fixed number of slots and reads and writes them through
 * a window set by an offset and a length. Setters and typed getters take indices relative to the
 * offset. Writes past the window's length are dropped. Reads outside the window return fixed
 * fallbacks, and reads of the wrong type throw IllegalArgumentException. Each test moves the
 * window with setMask, setOffset or setLength and then checks which slots were hit.
 */
package valvadex.core;

import static org.junit.Assert.*;

import java.awt.Point;
import org.junit.Test;

public class ParameterContainerTest {

  @Test
  public void typedValuesThroughWindow() {
    ParameterContainer c = new ParameterContainer(10);
    // With offset 2 and length 7, indices 0 to 6 map to slots 2 to 8, so index 7 lies past the
    // window.
    c.setMask(2, 7);
    c.setParameter(0, true);
    c.setParameter(1, 7);
    c.setParameter(2, (short) 8);
    c.setParameter(3, 9L);
    c.setParameter(4, 1.5f);
    c.setParameter(5, 2.5);
    c.setParameterPoint(6, 3, 4);
    c.setParameter(7, "outside");      // beyond the window: ignored
    Parameters p = c;
    assertTrue(p.getBoolean(0));
    assertEquals(7, p.getInt(1));
    assertEquals(8, p.getShort(2));
    assertEquals(9L, p.getLong(3));
    assertEquals(1.5f, p.getFloat(4), 0f);
    assertEquals(2.5, p.getDouble(5), 0);
    assertEquals(new Point(3, 4), p.point(6));
    // Widening the window to all ten slots shows where each value went: the int written at index 1
    // sits in slot 3 (offset 2 plus 1). Slot 9 was never written, so it reads null.
    c.setMask(0, 10);
    assertEquals(7, c.getInt(3));      // stored at offset + index
    assertNull(c.parameter(9));
  }

  @Test
  public void outsideWindowAndWrongType() {
    ParameterContainer c = new ParameterContainer(1);
    // Both null and a Byte fail every typed getter, even those a byte could widen to.
    for (Object wrong : new Object[] {null, Byte.valueOf((byte) 1)}) {
      c.setParameter(0, wrong);
      for (int k = 0; k < 6; k++) {
        try {
          switch (k) {
            case 0: c.getBoolean(0); break;
            case 1: c.getInt(0); break;
            case 2: c.getShort(0); break;
            case 3: c.getLong(0); break;
            case 4: c.getFloat(0); break;
            default: c.getDouble(0);
          }
          fail("getter " + k + " on " + wrong);
        } catch (IllegalArgumentException expected) {
        }
      }
    }
    // Out-of-window indices (1 past a length of 1, or -1) throw nothing: getBoolean gives false,
    // numeric getters give their type's MAX_VALUE, and point gives null.
    assertFalse(c.getBoolean(1));
    assertEquals(Integer.MAX_VALUE, c.getInt(-1));
    assertEquals(Short.MAX_VALUE, c.getShort(1));
    assertEquals(Long.MAX_VALUE, c.getLong(1));
    assertEquals(Float.MAX_VALUE, c.getFloat(1), 0f);
    assertEquals(Double.MAX_VALUE, c.getDouble(1), 0);
    assertNull(c.point(1));
  }

  @Test
  public void windowArithmetic() {
    ParameterContainer c = new ParameterContainer(10);
    // setOffset keeps the length while offset plus length fits in the 10 slots (5 + 3 = 8). At
    // offset 8 it cuts the length to 10 - 8 = 2.
    c.setLength(3);
    c.setOffset(5);
    assertEquals(3, c.length());       // length kept
    c.setOffset(8);
    assertEquals(2, c.length());       // cut to fit
    // Only two slots remain, so the third element is dropped and reading three elements gives
    // null.
    c.setParameter(0, new Object[] {"a", "b", "c"}, 0, 3);  // cut to 2
    assertArrayEquals(new Object[] {"a", "b"}, c.parameter(0, 2));
    assertNull(c.parameter(0, 3));
    assertNull(c.point(0, 2));
    c.setOffset(10);
    assertEquals(0, c.length());
    // A length of -1 takes the rest of the slots, 10 - 8 = 2. Likewise the array constructor with
    // offset 3 and length 4 over 5 elements gives 5 - 3 = 2.
    c.setMask(8, -1);
    assertEquals(2, c.length());
    assertEquals(2, new ParameterContainer(new Object[5], 3, 4).length());
  }
}
