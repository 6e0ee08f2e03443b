/*
 * Holds parameters in one Object array and exposes a movable window onto it, given by an offset
 * and a length, through the Parameters read methods. Window setters and readers take indices
 * relative to the offset and ignore or reject positions outside the window. The Global setters
 * write to absolute positions instead. Primitive setters store boxed wrappers and typed getters
 * unbox them: a type mismatch throws IllegalArgumentException, and an index outside the window
 * returns a fixed default. setOffset, setLength and setMask move the window without copying data.
 */
package valvadex.core;

import java.awt.Point;

/**
 * Storage for actual parameters, which can be combined,
 * cut off, or can be provided with default values when needed.
 *
 * The main purpose of this is to define a window into a parameterset.
 * Whereby the parameter are stored in an array, this will use an offset and length
 * to use only specific parameters from a general set.
 * The container also introduces a mechanism for complex parameters, in which a function
 * can have more Values in the Array as one parameter.
 */



public class ParameterContainer implements Parameters {

  /**
   * _offset+_length never exceeds _param.length, and every window index is added to _offset before
   * the array is read or written.
   */
  private Object[] _param;
  private int _offset, _length;


  public ParameterContainer( int length ) {
    this._param = new Object[length];
    _offset=0;
    _length=length;
  }

  public ParameterContainer( Object value ) {
    this._param = new Object[] {value};
    _offset=0;
    _length=1;
  }

  public ParameterContainer( Object[] array, int offset, int length ) {
    // Copies at most what the source holds after offset. For a 5-element source, offset 3 and
    // length 4, count is min(4, 2) = 2, so items 3 and 4 are copied. A negative count becomes 0,
    // and the window then covers the whole copy from offset 0.
    int count=Math.max(0,Math.min(length,array.length-offset));
    this._param = new Object[count];
    System.arraycopy(array,offset,_param,0,count);
    _offset=0;
    _length=_param.length;
  }

  /**
   * Stores a point at the given index of the window.
   */
  public void setParameterPoint( int index,  int x,  int y ) {
    // Indices outside the window are silently ignored, as in each single-value setter.
    if (index<_length && index>=0)
      this._param[_offset+index] = new Point( x, y );
  }

  public void setParameterGlobal( int index, Object param ) {
    // The index is absolute into the whole array, independent of the current window.
    if (index>=0 && index<_param.length)
      this._param[index] = param;
  }

  public void setParameterGlobal( int index, Object[] param, int offset, int len ) {
    // len is first cut to the room left after index: array size 10, index 8 and len 5 give 2.
    // Nothing happens if no room remains; otherwise a bad index or source range throws
    // ArrayIndexOutOfBoundsException.
    len=Math.min(len,_param.length-index);
    if (len<=0) return;
    if (index<0 || offset<0 || offset>=param.length || offset+len>param.length) throw new ArrayIndexOutOfBoundsException();
    System.arraycopy(param,offset,_param,index,len);
  }

  /**
   * sets a new offset-window into the parameters.
   * only changes length, iff exceeding parameter-array.
   */
  public void setOffset( int offset ) {
    // An out-of-range offset leaves an empty window at the array end instead of throwing.
    if (offset<0 || offset>=_param.length ) {
      _offset=_param.length;
      _length=0;
    }
    else {
      this._offset = offset;
      // Keeps the current length but shrinks it to fit: size 10, length 6 and setOffset(7) give
      // length 3. It only grows again through setLength.
      _length=Math.min(_length,_param.length-_offset);
    }
  }

  public int offset(){ return _offset; }

  public void setParameter( int index, boolean param ) {
    if (index>=0 && index<_length)
      this._param[_offset+index] = new Boolean( param );
  }

  public void setParameter( int index, Object[] param, int offset, int len ) {
    // Like the global version, but the room is measured to the window end and the copy lands at
    // _offset+index.
    len=Math.min(len,_length-index);
    if (len<=0) return;
    if (index<0 || offset<0 || offset>=param.length || offset+len>param.length) throw new ArrayIndexOutOfBoundsException();
    System.arraycopy(param,offset,_param,_offset+index,len);
  }

  public void setParameter( int index, int param ) {
    if (index>=0 && index<_length)
      this._param[_offset+index] = new Integer( param );
  }

  public void setParameter( int index, short param ) {
    if (index>=0 && index<_length)
      this._param[_offset+index] = new Short( param );
  }

  public void setParameter( int index, long param ) {
    if (index>=0 && index<_length)
      this._param[_offset+index] = new Long( param );
  }

  public void setParameter( int index, float param ) {
    if (index>=0 && index<_length)
      this._param[_offset+index] = new Float( param );
  }

  public void setParameter( int index, double param ) {
    if (index>=0 && index<_length)
      this._param[_offset+index] = new Double( param );
  }

  public void setParameter( int index, Object param ) {
    if (index<_length && index>=0)
      this._param[_offset+index] = param;
  }

  public void setMask( int offset, int length ) {
    // The offset is set first so that setLength checks the requested length against the new
    // offset.
    setOffset(offset);
    setLength(length);
  }

  public void setLength( int length ) {
    // A length that does not fit, or a negative one, widens the window to the rest of the array
    // instead of failing.
    if (_offset+length>_param.length || length<0 ) {
      _length=_param.length-_offset; // use the rest of the array
    }
    else
      _length=length;
  }

  public int length(){
    return _length;
  }

  public String toString(){
    String erg=getClass().getName()+"[offset="+_offset+",length="+_length+",{";
    if (_length>0) {
      for (int i=0;i<this._length;i++){
        erg+= String.valueOf(this._param[_offset+i]);
        if (i < _length -1) erg+=",";
      }
    }
    erg+="}]";
    return erg;
  }

  public int globalLength(){
    return _param.length;
  }

  public boolean getBoolean( int index ) {
    // Outside the window this returns false, and the numeric getters below return their type's
    // MAX_VALUE. A stored value of the wrong type throws.
    if (index<0 || index >=_length) return false;
    else if (this._param[index + _offset] instanceof Boolean)
      return ( (Boolean)this._param[index + _offset]).booleanValue();
    else throw new IllegalArgumentException();
  }

  public int getInt( int index ) {
    if (index<0 || index >=_length) return Integer.MAX_VALUE;
    else if (this._param[index + _offset] instanceof Integer)
      return ((Integer)this._param[index + _offset]).intValue();
    else throw new IllegalArgumentException();
  }

  public short getShort( int index ) {
    if (index<0 || index >=_length) return Short.MAX_VALUE;
    else if (this._param[index + _offset] instanceof Short)
      return ((Short)this._param[index + _offset]).shortValue();
    else throw new IllegalArgumentException();
  }

  public long getLong( int index ) {
    if (index<0 || index >=_length) return Long.MAX_VALUE;
    else if (this._param[index + _offset] instanceof Long)
      return ((Long)this._param[index + _offset]).longValue();
    else throw new IllegalArgumentException();
  }

  public float getFloat( int index ) {
    if (index<0 || index >=_length) return Float.MAX_VALUE;
    else if (this._param[index + _offset] instanceof Float)
      return ((Float)this._param[index + _offset]).floatValue();
    else throw new IllegalArgumentException();
  }

  public double getDouble( int index ) {
    if (index<0 || index >=_length) return Double.MAX_VALUE;
    else if (this._param[index + _offset] instanceof Double)
      return ((Double)this._param[index + _offset]).doubleValue();
    else throw new IllegalArgumentException();
  }

 public Object parameter( int index ) {
    if (index<0 || index >=_length) return null;
    else return this._param[index + _offset];
  }

  /**
   * Unlike the typed getters, a non-Point value yields null rather than an exception.
   */
  public Point point( int index ) {
    if (index<0 || index >=_length) return null;
    else if ( (this._param[index + _offset]) instanceof Point)
      return (Point)this._param[index + _offset];
    else return null;
  }

  public Object[] parameter( int index,  int totallen ) {
    // The whole range from index to index+totallen-1 must lie inside the window: length 4, index 2
    // and totallen 3 return null. The result is a new array, but it holds the same object
    // references.
    if (index<0 || index >=_length || index+totallen>_length) return null;
    else {
      Object[] erg=new Object[totallen];
      System.arraycopy(_param,index+_offset,erg,0,totallen);
      return erg;
    }
  }

  public Point[] point( int index,  int len ) {
    // Returns null both for a range outside the window and when any element is not a Point, so a
    // partial array is never returned.
    if (index<0 || index >=_length || index+len>_length) return null;
    else {
      Point[] erg = new Point[len];
      for (int i=0;i<len;i++) {
        if (!((this._param[index + i+_offset]) instanceof Point ) )
          return null;
        else
          erg[i] =  (Point)this._param[index + i+_offset];
      }
      return erg;
    }
  }


}
