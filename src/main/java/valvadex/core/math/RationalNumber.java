/*
 * Holds an exact fraction of two BigIntegers, which normalize brings to lowest terms with a
 * positive denominator; every constructor taking a denominator calls it. Arithmetic
 * cross-multiplies into a new instance and accepts only RationalNumber operands, throwing
 * NO_OPERATION for any other type.
 */
package valvadex.core.math;

import java.math.BigInteger;

public class RationalNumber extends MathNumber {
private BigInteger numerator;

private BigInteger denominator;

public final void normalize () {

BigInteger f;

if(numerator == null || denominator == null)
throw new MathNumberException(MathNumberException.ILLEGAL_STATE, this);
// Example: 4/-6 has gcd 2, becomes 2/-3 and then -2/3; 0/5 has gcd 5 and becomes 0/1. A zero
// denominator is kept: 3/0 becomes 1/0, while 0/0 divides by a zero gcd and throws
// ArithmeticException.
f = numerator.gcd(denominator);
numerator= numerator.divide(f);
denominator= denominator.divide(f);
if (denominator.signum() == -1) {
numerator= numerator.negate();
denominator= denominator.negate();
}

}

public int sign () {

return  numerator.signum();
}

public double doubleValue () {

return  numerator.doubleValue()/denominator.doubleValue();
}

public RationalNumber(long num) {

// A denominator of 1 is already in lowest terms, so normalize is not called.
numerator= BigInteger.valueOf(num);
denominator= BigInteger.valueOf(1);
}

public RationalNumber(long num, long den) {

numerator= BigInteger.valueOf(num);
denominator= BigInteger.valueOf(den);
normalize();
}

public RationalNumber(BigInteger num, BigInteger den) {

numerator= num;
denominator= den;
normalize();
}

public MathNumber negate () {

return  new RationalNumber(numerator.negate(), denominator);
}

public MathNumber add (MathNumber mn2) {

if (mn2 instanceof RationalNumber) {
RationalNumber rn2= (RationalNumber)mn2;
BigInteger n= numerator.multiply(rn2.denominator);
BigInteger m= denominator.multiply(rn2.numerator);
// Example: 1/2 + 1/3 gives 3 + 2 over 6, so 5/6.
return  new RationalNumber(n.add(m), denominator.multiply(rn2.denominator));
}
throw new MathNumberException(MathNumberException.NO_OPERATION, this, mn2);
}

public MathNumber multiply (MathNumber mn2) {

if (mn2 instanceof RationalNumber) {
RationalNumber rn2= (RationalNumber)mn2;
return  new RationalNumber(
numerator.multiply(rn2.numerator),
denominator.multiply(rn2.denominator));
}
throw new MathNumberException(MathNumberException.NO_OPERATION, this, mn2);
}

public MathNumber pow (long n) {

if(n == 0L)
return  ONE;
else if (n>0) {
MathNumber m= this;
// Multiplies this in n-1 more times: for (2/3)^3, m goes 2/3, 4/9, 8/27.
for (;n>1;--n) {
	m= this.multiply(m);
}
return  m;
} else {
MathNumber m= this;
// Builds the power of -n the same way and inverts it, so n = -2 yields 1 over this squared.
for (;n<-1;++n) {
m= this.multiply(m);
}
return  m.invert();
}
}

public BigInteger numerator () {

return  numerator;
}

public MathNumber invert () {

// The constructor's normalize moves a negative sign back up: -2/3 inverts to 3/-2 and then -3/2.
return  new RationalNumber(denominator, numerator);
}

public MathNumber abs () {

return  (numerator.signum()==-1)?negate():this;
}

public MathNumber divide (MathNumber mn2) {

if (mn2 instanceof RationalNumber) {
RationalNumber rn2= (RationalNumber)mn2;
return  new RationalNumber(numerator.multiply(rn2.denominator), denominator.multiply(rn2.numerator));
}
throw new MathNumberException(MathNumberException.NO_OPERATION, this, mn2);
}

public BigInteger denominator () {

return  denominator;
}

public MathNumber subtract (MathNumber mn2) {

if (mn2 instanceof RationalNumber) {
RationalNumber rn2= (RationalNumber)mn2;
BigInteger n= numerator.multiply(rn2.denominator);
BigInteger m= denominator.multiply(rn2.numerator);
return  new RationalNumber(n.subtract(m), denominator.multiply(rn2.denominator));
}
throw new MathNumberException(MathNumberException.NO_OPERATION, this, mn2);
}

static  {

ZERO = new RationalNumber(0);

ONE = new RationalNumber(1);

MINUS_ONE = new RationalNumber(-1);

}

}
