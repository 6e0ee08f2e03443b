package valvadex.core.math;

/**
 * Column vector stored as a dim by 1 grid, with component i at _data[i][0].
 */
public class Vector extends DoubleArray {

public void set (int  ww, double xx) {

super.set(ww, 0, xx);

}

public double get (int i) {

return  super.get(i, 0);
}

public void set (double ax, double az) {

super.setColumn(0, ax, az);

}

public void set (double ax, double ay, double az) {

super.setColumn(0, ax, ay, az);

}

public Vector(int dim) {

super(dim, 1);
}

public Vector(double ax, double az) {

super(2, 1);
setColumn(0, ax, az);
}

public Vector(double ax, double ay, double az) {

super(3, 1);
setColumn(0, ax, ay, az);
}

public int dim () {

return  super.dimX();
}

/**
 * True for equal vectors and false when either is zero. Otherwise every component ratio must equal
 * get(0)/p.get(0). Example: (2,4) against (1,2) gives ratio 2 twice.
 */
public boolean linDependend (Vector p) {

double l;
int i;
boolean linabh= true;

if(dim() != p.dim())
return  false;
if(equals(p))
return  true;
if(p.isNull() || isNull())
return  false;
l= get(0)/p.get(0);
for (i=1;i<dim() && l == get(i)/p.get(i);++i);
if (i<dim()) 
linabh= false; else 
linabh= true;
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
