/*
 * Tests DoubleNumber arithmetic, its integral and float conversions, and the static MathNumber.max
 * and min helpers. Results are compared as doubles within 1e-12 through assertValue. A
 * DoubleNumber also accepts a RationalNumber as an operand and can be compared with one.
 */
package valvadex.core.math;

import static org.junit.Assert.*;

import org.junit.Test;

public class DoubleNumberTest {

  private static void assertValue(double expected, MathNumber m) {
    assertEquals(expected, m.doubleValue(), 1e-12);
  }

  @Test
  public void arithmetic() {
    DoubleNumber a = new DoubleNumber(1.5);
    MathNumber b = new DoubleNumber(-4);
    assertValue(-2.5, a.add(b));
    assertValue(5.5, a.subtract(b));
    assertValue(-6, a.multiply(b));
    // 1.5 / -4 = -0.375. Inverting -4 gives -0.25, and cubing it gives -64.
    assertValue(-0.375, a.divide(b));
    assertValue(4, b.negate());
    assertValue(4, b.abs());
    assertValue(1.5, a.abs());
    assertValue(-0.25, b.invert());
    assertValue(-64, b.pow(3));
    assertValue(3, new DoubleNumber(9).sqrt());
    assertValue(0, new DoubleNumber(1).log());
    assertEquals(-1, b.sign());
    assertEquals(0, new DoubleNumber(0).sign());
    // 1.5 + 1/2 = 2.
    assertValue(2, a.add(new RationalNumber(1, 2)));  // takes any operand
  }

  @Test
  public void conversionsTruncateTowardZero() {
    // -2.7 becomes -2 in every integral type, truncated toward zero rather than rounded down to
    // -3.
    MathNumber m = new DoubleNumber(-2.7);
    assertEquals(-2, m.intValue());
    assertEquals(-2L, m.longValue());
    assertEquals(-2, m.shortValue());
    assertEquals(-2, m.byteValue());
    assertEquals(-2.7f, m.floatValue(), 0f);
    assertEquals("-2.7", m.toString());
  }

  @Test
  public void minMax() {
    MathNumber one = new DoubleNumber(1), two = new DoubleNumber(2);
    MathNumber otherOne = new DoubleNumber(1);
    assertSame(two, MathNumber.max(one, two));
    assertSame(two, MathNumber.max(two, one));
    assertSame(one, MathNumber.min(two, one));
    assertSame(one, MathNumber.min(one, two));
    // For equal values both helpers return the first argument, checked by identity.
    assertSame(one, MathNumber.max(one, otherOne));   // tie: first
    assertSame(one, MathNumber.min(one, otherOne));
    // A null argument is skipped in favour of the other one, and two nulls give null.
    assertSame(two, MathNumber.max(null, two));
    assertSame(two, MathNumber.min(two, null));
    assertNull(MathNumber.max(null, null));
    // 1 is less than 3/2, giving -1.
    assertEquals(-1, one.compareTo(new RationalNumber(3, 2)));
  }
}
