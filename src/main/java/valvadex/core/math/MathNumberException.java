/*
 * Unchecked error that records its code and the one or two operands involved, and builds its
 * message from the code and their class names.
 */
package valvadex.core.math;

public class MathNumberException extends RuntimeException  {

public MathNumber n1;

public MathNumber n2;

public int errorcode= 0;

private static String getErrorString (int err, MathNumber o, MathNumber p) {

String errstring= "";

// Any other code, UNKNOWN included, leaves the message empty; NO_OPERATION also reads p, so it
// needs a non-null second operand.
switch(err) {
case ILLEGAL_STATE:
errstring= new StringBuffer("Illegal internal state in Class ").append(o.getClass().getName()).toString();
break;
case NO_IMPLEMENT:
errstring= new StringBuffer("Operation not implemented in Class ").append(o.getClass().getName()).toString();
break;
case NO_OPERATION:
errstring= new StringBuffer("Operation not supported by ").append(o.getClass().getName()).append(" with Object of Type ").append(p.getClass().getName()).toString();
break;
}
return errstring;
}

public MathNumberException(int code, MathNumber p1, MathNumber p2) {

// The message is computed inside the super call because that call has to come first, before the
// fields are set.
super(getErrorString(code, p1, p2));

n1= p1;
n2= p2;
errorcode= code;
}

public MathNumberException(int code, MathNumber p1) {

super(getErrorString(code, p1, null));

n1= p1;
n2= null;
errorcode= code;
}

public static final int UNKNOWN= 0;

public static final int ILLEGAL_STATE= 1001;

public static final int NO_IMPLEMENT= 1002;

public static final int NO_OPERATION= 1003;

}
