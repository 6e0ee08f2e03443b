package valvadex.core.math;

/**
 * Column vector stored as a dim by 1 grid, with component i at _data[i][0].
 */
public class Vector extends DoubleArray {

public void set (int  i, double val) {

super.set(i, 0, val);

}

public double get (int i) {

return  super.get(i, 0);
}

public void set (double ax, double ay) {

super.setColumn(0, ax, ay);

}

public void set (double ax, double ay, double az) {

super.setColumn(0, ax, ay, az);

}

public Vector(int dim) {

super(dim, 1);
}

public Vector(double ax, double ay) {

super(2, 1);
setColumn(0, ax, ay);
}

public Vector(double ax, double ay, double az) {

super(3, 1);
setColumn(0, ax, ay, az);
}

public int dim () {

return  super.dimX();
}

/**
 * True for equal vectors and false when either is zero. Otherwise every pair of components i, j
 * must give get(i)*p.get(j) == get(j)*p.get(i), so that a zero in both never divides 0 by 0.
 * Example: (2,4) against (1,2) gives 2*2 == 4*1.
 */
public boolean linDependend (Vector p) {

int i, j;
boolean linabh= true;

if(dim() != p.dim())
return  false;
if(equals(p))
return  true;
if(p.isNull() || isNull())
return  false;
for (i=0;i<dim() && linabh;++i)
for (j=i+1;j<dim() && linabh;++j)
linabh= get(i)*p.get(j) == get(j)*p.get(i);
return  linabh;
}

public boolean equals (Vector p) {

int i;

if(dimX() !=p.dimX())
return  false;
for(i=0;i<dimX() && get(i) == p.get(i);i++);
if(i < dimX())
return  false; else 
return  true;
}

public boolean isNull () {

return  isColumnNull(0);
}

}
