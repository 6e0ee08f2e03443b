package valvadex.core;

/**
 * Anything that holds an object under a key, as a list or tree item does.
 */
public interface KeyValueHolder {

  Object key();

  Object value();

}
