/*
 * Tests RationalNumber: every result is reduced to lowest terms with the sign carried by the
 * numerator. Fractions are checked by comparing numerator and denominator as one string.
 * Arithmetic with a DoubleNumber operand is refused with MathNumberException.
 */
package valvadex.core.math;

import static org.junit.Assert.*;

import org.junit.Test;

public class RationalNumberTest {

  private static void assertFraction(long num, long den, MathNumber m) {
    RationalNumber r = (RationalNumber) m;
    // Joining both parts into one string makes a failure show the whole fraction.
    assertEquals(num + "/" + den, r.numerator() + "/" + r.denominator());
  }

  private static RationalNumber q(long num, long den) {
    return new RationalNumber(num, den);
  }

  @Test
  public void arithmeticInLowestTerms() {
    // 1/2 + 1/3 = 5/6, and 2/3 * 3/4 = 6/12, which reduces to 1/2.
    assertFraction(5, 6, q(1, 2).add(q(1, 3)));
    assertFraction(1, 3, q(5, 6).subtract(q(1, 2)));
    assertFraction(1, 2, q(2, 3).multiply(q(3, 4)));
    // 1/2 ÷ -3/4 = -4/6, which reduces to -2/3 with the sign moved to the numerator.
    assertFraction(-2, 3, q(1, 2).divide(q(-3, 4)));
    assertFraction(8, 27, q(2, 3).pow(3));
    // A negative exponent inverts: (3/2)^2 = 9/4. A zero exponent gives 1.
    assertFraction(9, 4, q(2, 3).pow(-2));
    assertFraction(-3, 2, q(-2, 3).invert());
    assertEquals(1.0, q(2, 3).pow(0).doubleValue(), 0);
  }

  @Test
  public void signAndOrdering() {
    // 4/-6 is stored as -2/3.
    RationalNumber r = q(4, -6);
    assertFraction(-2, 3, r);
    assertEquals(-1, r.sign());
    assertFraction(2, 3, r.abs());
    assertFraction(2, 3, r.abs().abs());
    // -2/3 is less than -1/2.
    assertEquals(-1, r.compareTo(q(-1, 2)));
    assertEquals(0, r.compareTo(q(-2, 3)));
    assertEquals(-2.0 / 3, r.doubleValue(), 1e-15);
  }

  @Test
  public void mixedPairIsRefused() {
    RationalNumber r = q(1, 2);
    MathNumber d = new DoubleNumber(0.5);
    // Each of the four operations with d throws NO_OPERATION and keeps d as n2.
    for (int k = 0; k < 4; k++) {
      try {
        switch (k) {
          case 0: r.add(d); break;
          case 1: r.subtract(d); break;
          case 2: r.multiply(d); break;
          default: r.divide(d);
        }
        fail("operation " + k);
      } catch (MathNumberException e) {
        assertEquals(MathNumberException.NO_OPERATION, e.errorcode);
        assertSame(d, e.n2);
      }
    }
  }
}
