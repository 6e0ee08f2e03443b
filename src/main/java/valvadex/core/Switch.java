package valvadex.core;

/**
 * A switch over object references.
 */
public class Switch {

  /**
   * Returns the index of the first case that is o itself, compared by reference, or -1 when none
   * is.
   */
  public static int objects( Object o, Object... cases){
    for (int i=0;i<cases.length;i++)
      if (cases[i]==o) return i;
    return -1;
  }

}
