/*
 * Lets the user drag the parent bar sideways by this grip. mousePressed stores the press point,
 * and mouseDragged shifts the parent by the horizontal distance moved. It keeps the parent within
 * the grandparent's width and puts it back if a SymbolbarArea reports an overlap. Entering and
 * leaving swap the parent's cursor, except during a drag.
 */
package valvadex.awt;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
* SymbolbarGrasp implements a drag'drop'slide-grasp for symbolbar containers on the basis
* (and in addition to) of SymbolbarElement. 
*/
public class SymbolbarGrasp extends SymbolbarElement {

  private int _x,_y;
  private boolean _moving= false;
  private java.awt.Cursor _cursor;
  public void mousePressed(MouseEvent evt) {

    _x= evt.getX();
    _y= evt.getY();
    
  }

  public void mouseDragged(MouseEvent evt) {

  	if (getParent()==null)
  		return;
  	_moving= true;
    Rectangle r= getParent().getBounds();
    // Only x changes. With r.x 10, a press at 3 and a drag to 7, the bar moves to x 14; the checks
    // below clamp it between 0 and the container width minus the bar width.
    getParent().setLocation(r.x +evt.getX() -_x,r.y );
    
    //-- keeps the bar inside its container's borders
    if (r.x +evt.getX() -_x +r.width>(getParent().getParent().getBounds()).width)
      getParent().setLocation(
        (getParent().getParent().getBounds()).width -r.width,r.y);  
    if (r.x +evt.getX() -_x<0)getParent().setLocation(0,r.y);  
    
    //-- SymbolbarArea
    if (getParent().getParent() instanceof SymbolbarArea)
    	if (((SymbolbarArea)getParent().getParent()).intersectsOtherComponents(getParent()))
    		getParent().setLocation(r.x,r.y);
  }

  public SymbolbarGrasp() {
  
    width= 8;
  }

  /**
  * mouseReleased() implements SymbolbarComponent interface.
  */
  public void mouseReleased(MouseEvent evt) {
  	_moving= false;
  }

  /**
  * update() implements SymbolbarComponent interface.
  */
  public void update(Graphics G,int item_height) {

    G.fill3DRect(2,0,3,item_height,true);
    G.fill3DRect(5,0,3,item_height,true);
  }
  
  public void mouseEntered(MouseEvent evt) {
  
  	if (_cursor!=null)return;
  	if (_moving)return;
  	// A non-null _cursor marks the resize cursor as active, so a repeated enter does not save the
  	// resize cursor over the original.
  	_cursor= getParent().getCursor();
  	getParent().setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
  }
  
  public void mouseExited(MouseEvent evt) {
  	
  	if (_cursor==null)return;
  	if (_moving)return;
  	getParent().setCursor(_cursor);
  	_cursor= null;
  }  
}
