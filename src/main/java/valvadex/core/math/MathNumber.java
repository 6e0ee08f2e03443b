/*
 * Defines the arithmetic contract for numbers whose operations return new MathNumber results, and
 * derives every Number conversion by casting doubleValue. compareTo defaults to the sign of this
 * minus the argument, and log, pow and sqrt throw NO_IMPLEMENT unless a subclass overrides them.
 */
package valvadex.core.math;

public abstract class MathNumber extends Number  {

/**
 * Assigned by the static blocks of DoubleNumber and RationalNumber, so each holds the value from
 * whichever of those classes was initialized last.
 */
public static MathNumber ZERO;

public static MathNumber ONE;

public static MathNumber MINUS_ONE = null;

public abstract MathNumber add (MathNumber m2);

public abstract MathNumber subtract (MathNumber m2);

public byte byteValue () {

return  (byte)doubleValue();
}

public int intValue () {

return  (int)doubleValue();
}

public abstract double doubleValue ();

public long longValue () {

return  (long)doubleValue();
}

/**
 * A null argument is skipped, and on a tie m1 is returned.
 */
public static MathNumber max (MathNumber m1, MathNumber m2) {

if(m1 == null && m2 == null)
return  null;
if(m1 == null)
return  m2;
if(m2 == null)
return  m1;
if(m1.compareTo(m2) >= 0)
return  m1;
else
return  m2;
}

public static MathNumber min (MathNumber m1, MathNumber m2) {

if(m1 == null && m2 == null)
return  null;
if(m1 == null)
return  m2;
if(m2 == null)
return  m1;
if(m1.compareTo(m2) <= 0)
return  m1;
else
return  m2;
}

public abstract MathNumber divide (MathNumber m2);

public abstract MathNumber invert();

public float floatValue () {

return  (float)doubleValue();
}

public abstract MathNumber multiply (MathNumber n);

public abstract int sign();

public MathNumber log () {

throw new MathNumberException(MathNumberException.NO_IMPLEMENT, this);
}

public MathNumber pow (long n) {

throw new MathNumberException(MathNumberException.NO_IMPLEMENT, this);
}

/**
 * Example with rationals: 3/4 against 1/2 gives 1/4, whose sign 1 is the result.
 */
public int compareTo (MathNumber m2) {

return  this.subtract(m2).sign();
}

public abstract MathNumber abs();

public MathNumber sqrt () {

throw new MathNumberException(MathNumberException.NO_IMPLEMENT, this);
}

public abstract MathNumber negate();

public short shortValue () {

return  (short)doubleValue();
}

public MathNumber () {

}

public String toString () {

return  ""+doubleValue();
}

}
