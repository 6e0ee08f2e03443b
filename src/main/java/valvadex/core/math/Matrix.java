/*
 * Exposes the package-private grid operations of DoubleArray as public methods by plain
 * delegation, adds constructors that fill a 2 by 2 or 3 by 3 grid row by row, and computes
 * determinants up to size three.
 */
package valvadex.core.math;

public class Matrix extends DoubleArray {

public void setColumn (int  xx, double aa0, double aa1, double aa2) {

super.setColumn(xx, aa0, aa1, aa2);

}

public boolean isColumnNull (int  xx) {

return  super.isColumnNull(xx);
}

public void set (int x, int y, double val) {

super.set(x, y, val);

}

public double get (int x, int y) {

return  super.get(x, y);
}

public int dimY () {

return  super.dimY();
}

public boolean valid (int x, int y) {

return  super.valid(x, y);
}

public Matrix(int dx, int dy) {

super(dx, dy);
}

public Matrix(double a, double b, double c, double d) {

super(2, 2);

// Row 0 is the first index, so a and b land in [0][0] and [0][1].
super.setRow(0, a, b);

super.setRow(1, c, d);
}

public Matrix(double a, double b, double c, double d, 
double e, double f, double g, double h, 
double i) {

super(3, 3);

super.setRow(0, a, b, c);

super.setRow(1, d, e, f);

super.setRow(2, g, h, i);
}

public double det() {

double r;

// Non-square grids give 0 rather than an error.
if (dimX() != dimY()) {
return  0;
}
r= 0.0;
switch(dimX()) {
case 1: 
r= _data[0][0];
break;
case 2:
// Example: Matrix(1,2,3,4) gives 1*4 - 2*3 = -2.
r= _data[0][0]*_data[1][1] - _data[0][1]*_data[1][0];
break;
case 3: 
// Rule of Sarrus: three forward diagonal products minus three backward ones.
r= _data[0][0]*_data[1][1]*_data[2][2]+_data[0][1]*_data[1][2]*_data[2][0]+_data[0][2]*_data[1][0]*_data[2][1]- 
(_data[2][0]*_data[1][1]*_data[0][2]+_data[2][1]*_data[1][2]*_data[0][0]+_data[2][2]*_data[1][0]*_data[0][1]);
break;
default:
// Reached for size 0 as well as above 3; only a message is printed and r stays 0.
System.out.println("Matrix.det() ist f\u00fcr dim()>3 noch nicht implementiert!");
}
return r;
}

public void setNull () {

super.setNull();
}

public int dimX () {

return  super.dimX();
}

public void setRowNull (int  yy) {

super.setRowNull(yy);

}

public void setColumnNull (int  xx) {

super.setColumnNull(xx);

}

public boolean isNull () {

return  super.isNull();
}

public boolean isRowNull (int yy) {

return  super.isRowNull(yy);
}

public void setRow (int  yy, double aa0, double aa1) {

super.setRow(yy, aa0, aa1);

}

public void setRow (int  yy, double aa0, double aa1, double aa2) {

super.setRow(yy, aa0, aa1, aa2);

}

public void setColumn (int  xx, double aa0, double aa1) {

super.setColumn(xx, aa0, aa1);

}

}
