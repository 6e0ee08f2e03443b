/*
 * Tests Matrix determinants, linear dependence between Vectors, and the zero tests and zeroing
 * methods on a non-square matrix. Four values build a 2x2 matrix and nine a 3x3, filled row by row
 * as the expected determinants show.
 */
package valvadex.core.math;

import static org.junit.Assert.*;

import org.junit.Test;

public class MatrixTest {

  @Test
  public void determinant() {
    Matrix one = new Matrix(1, 1);
    one.set(0, 0, 5);
    assertEquals(5, one.det(), 0);
    // 1*4 - 2*3 = -2.
    assertEquals(-2, new Matrix(1, 2, 3, 4).det(), 0);
    // Expanding along the first row gives 1(50-48) - 2(40-42) + 3(32-35) = 2 + 4 - 9 = -3.
    assertEquals(-3, new Matrix(1, 2, 3, 4, 5, 6, 7, 8, 10).det(), 1e-12);
    // A non-square matrix and an all-zero 4x4 both give 0.
    assertEquals(0, new Matrix(2, 3).det(), 0);
    assertEquals(0, new Matrix(4, 4).det(), 0);
  }

  @Test
  public void linearDependence() {
    Vector v = new Vector(2, 4);
    // (2,4) is twice (1,2).
    assertTrue(v.linDependend(new Vector(1, 2)));
    assertTrue(new Vector(0, 0).linDependend(new Vector(0, 0)));  // equal wins
    assertFalse(v.linDependend(new Vector(1, 3)));
    assertFalse(new Vector(1, 2, 3).linDependend(new Vector(2, 4, 7)));
    // A zero vector against a non-zero one, and vectors of different lengths, are not dependent.
    assertFalse(v.linDependend(new Vector(0, 0)));
    assertFalse(v.linDependend(new Vector(1, 2, 0)));
    // a zero in the same component of both
    assertTrue(new Vector(1, 0, 0).linDependend(new Vector(2, 0, 0)));
    assertTrue(new Vector(0, 1, 2).linDependend(new Vector(0, 2, 4)));
    // (-6,0) is -2 times (3,0), so a negative factor still counts.
    assertTrue(new Vector(3, 0).linDependend(new Vector(-6, 0)));
    // Unit vectors along different axes are independent, even though both have zeros.
    assertFalse(new Vector(1, 0, 0).linDependend(new Vector(0, 1, 0)));
    assertFalse(new Vector(0, 1, 0).linDependend(new Vector(0, 0, 1)));
  }

  @Test
  public void nullTestsOnNonSquareMatrix() {
    // A new 2x3 matrix starts with every entry zero.
    Matrix m = new Matrix(2, 3);
    assertTrue(m.isNull());
    m.set(1, 2, 5);
    assertFalse(m.isNull());
    assertTrue(m.isRowNull(0));
    assertFalse(m.isRowNull(1));
    // Only entry (1,2) is set, so column 1 stays zero while column 2 does not.
    assertTrue(m.isColumnNull(1));
    assertFalse(m.isColumnNull(2));
    m.setColumnNull(2);
    assertTrue(m.isNull());
    m.set(1, 2, 5);
    m.setRowNull(1);
    assertTrue(m.isNull());
    m.setRow(0, 1, 2, 3);
    m.setNull();
    assertTrue(m.isNull());
    Vector v = new Vector(0, 0, 1);
    assertFalse(v.isNull());
    v.set(2, 0);
    assertTrue(v.isNull());
  }
}
