package valvadex.core;

/**
 * The default Comparitor. A KeyValueHolder stands for its key; Numbers compare by value, other
 * Comparables by compareTo.
 */
public class StdComparitor implements Comparitor {

  public short compare( Object o1, Object o2){
    if (o1 instanceof KeyValueHolder) o1=((KeyValueHolder)o1).key();
    if (o2 instanceof KeyValueHolder) o2=((KeyValueHolder)o2).key();
    int c;
    if ((o1 instanceof Number) && (o2 instanceof Number))
      c=Double.compare(((Number)o1).doubleValue(),((Number)o2).doubleValue());
    else c=((Comparable)o1).compareTo(o2);
    return (short)(c<0 ? -1 : (c>0 ? 1 : 0));
  }

}
