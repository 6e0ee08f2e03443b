package valvadex.core;

/**
 * Orders two objects: -1 when the first is smaller, 0 when both are equal, 1 when the first is
 * bigger.
 */
public interface Comparitor {

  short compare( Object o1, Object o2);

}
