package valvadex.core;

/**
 * A java.lang.Cloneable whose clone is public.
 */
public interface Cloneable extends java.lang.Cloneable {

  Object clone();

}
