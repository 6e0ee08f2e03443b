package valvadex.core;

import java.awt.Point;

/**
 * Defines reading access to a list of (mixed) parameters, which can be combined,
 * cut off, or can be provided with default values when needed.
 *
 */

public interface Parameters {

  /**
   * Read access only; ParameterContainer answers an index outside its window with false, a
   * MAX_VALUE or null.
   */
  int length();

  Object parameter( int index );


  Point point( int i );

  boolean getBoolean( int index );

  int getInt( int index );

  short getShort( int index );

  long getLong( int index );

  float getFloat( int index );

  double getDouble( int index );
}
