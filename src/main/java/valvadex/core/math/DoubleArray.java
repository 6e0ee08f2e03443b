/*
 * Keeps a fixed-size grid of doubles addressed as [x][y], with cell access, bounds tests, row and
 * column writes, zeroing, all-zero tests and cell-by-cell equality; a row fixes the first index
 * and a column the second.
 */
package valvadex.core.math;

class DoubleArray  {

double _data[][];

private int _dimX;

private int _dimY;

void setColumn (int  xx, double aa0, double aa1, double aa2) {

_data[0][xx]  = aa0;

_data[1][xx]  = aa1;

_data[2][xx]  = aa2;

}

boolean  isColumnNull (int  xx) {

 int x;
boolean isnull= true;

// Stops at the first nonzero cell; -0.0 compares equal to 0.0 and counts as zero, while NaN counts
// as nonzero.
for(x=0;x<_dimX && isnull;x++) 
if(_data[x][xx] == 0.0)
isnull= true;
else {
isnull= false;
} 

return isnull;

}

void set (int x, int y, double val) {

_data[x][y] = val;

}

double get (int x, int y) {

return  _data[x][y];
}

int dimY () {

return  _dimY;
}

boolean valid (int x, int y) {

// Example: on a 2 by 3 array valid(1,2) is true and valid(2,0) is false.
if(
	(x < 0 || x >=_dimX) ||
	(y < 0 || y >= _dimY)
)
return  false;
else
return  true;
}

public DoubleArray(int dx, int dy) {

_dimX = dx;
_dimY = dy;
 _data = new double[dx][dy];
}

void setNull () {

 int x, y;

for(y=0;y<_dimY;y++)
for(x=0;x<_dimX;x++)
_data[x][y]= 0.0;
}

public boolean equals (DoubleArray pi) {


 int x, y;
boolean theySame= true;

// A shared instance is equal at once, before any cell is compared, so a grid holding NaN still
// equals itself.
if(this == pi)
return  true;
if(_dimX != pi._dimX || _dimY != pi._dimY)
return  false ;
for(y=0;y < _dimY && theySame ;y++)
for(x=0;x < _dimX && theySame ;x++)
if(_data[x][y] == pi._data[x][y])
theySame= true;
else {
theySame= false;
} 

return  theySame;
}

public boolean equals (Object o) {

if (o instanceof DoubleArray) { 
	return  equals((DoubleArray)o);
} else
return  false;
}

int dimX () {

return  _dimX;
}

void setRowNull (int  yy) {

 int x;

for(x=0;x<_dimY;x++)
_data[yy][x]=0.0;
}

void setColumnNull (int  xx) {

 int y;

for(y=0;y<_dimX;y++)
_data[y][xx]=0.0;
}

boolean isNull () {

 int x, y;
boolean result= true;

for(y=0;y<_dimY && result;y++) 
for(x=0;x<_dimX && result;x++) 
if(_data[x][y] == 0)

result= true;
else {
result= false;
} 

return  result;
}

boolean isRowNull (int yy) {

 int x;
boolean result= true;

for(x=0;x<_dimY && result;x++) if(_data[yy][x] == 0)

result= true;
else {

result= false;
} 

return  result;
}

/**
 * Writes only cells 0 and 1 of row yy, so the array needs at least two columns.
 */
void setRow (int  yy, double aa0, double aa1) {

_data[yy][0] = aa0; 

_data[yy][1] = aa1;

}

void setRow (int  yy, double aa0, double aa1, double aa2) {

_data[yy][0] = aa0; 

_data[yy][1] = aa1;

_data[yy][2] = aa2;

}

void setColumn (int  xx, double aa0, double aa1) {

_data[0][xx]  = aa0;

_data[1][xx]  = aa1;

}

}
