/*
 * Wraps one primitive double; each arithmetic method returns a new instance and reads the other
 * operand through doubleValue, so any MathNumber subclass is accepted, and the static block fills
 * the shared constants declared in MathNumber.
 */
package valvadex.core.math;

public class DoubleNumber extends MathNumber {
private double number;

public MathNumber add (MathNumber c) {

return  new DoubleNumber (number + c.doubleValue());
}

public MathNumber divide (MathNumber c) {

return  new DoubleNumber(number / c.doubleValue());
}

public MathNumber subtract (MathNumber c) {

return  new DoubleNumber(number - c.doubleValue());
}

public double doubleValue () {

return  number;
}

public DoubleNumber(double c) {

number= c;
}

public DoubleNumber(DoubleNumber bn) {

number= bn.number;
}

public MathNumber negate () {

return  new DoubleNumber (-number);
}

public MathNumber multiply (MathNumber n) {

return  new DoubleNumber(number*n.doubleValue());
}

public int sign () {

// NaN is neither below nor above zero, so it gives 0, as do both 0.0 and -0.0.
return  (number<0.)?(-1):((number>0.)?1:0);
}

public MathNumber log () {

return  new DoubleNumber(Math.log(number));
}

public MathNumber pow (long n) {

return  new DoubleNumber(Math.pow(number, n));
}

public int compareTo (MathNumber val) {

// Example: 2.5 against 4 gives cc -1.5 and the result -1.
double cc= number-val.doubleValue();

return  (cc<0.)?(-1):((cc>0.)?(1):(0));
}

public MathNumber invert () {

return  new DoubleNumber(1.0/number);
}

public MathNumber abs () {

// Returns this itself for zero and positive values.
return  (number<0.)?negate():this;
}

public MathNumber sqrt () {

return  new DoubleNumber(Math.sqrt(number));
}

static  {

ZERO = new DoubleNumber(0.);

ONE = new DoubleNumber(1.);

MINUS_ONE = new DoubleNumber(-1.);

}

}
