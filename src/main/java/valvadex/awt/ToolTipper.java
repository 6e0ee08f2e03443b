package valvadex.awt;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * ToolTipper adds at any Container added a ToolTip help system.
 * It needs a ToolTip interface to be fullfilled, if ToolTips shall
 * be seen. The ToolTip interface might be fullfilled by any AWT
 * derivated object.<p>
 * Remember that a ToolTipper will be transparent for the container
 * by mouse events and as long as it is hidden, it will not be 
 * visible (so there are no influences to the program's graphics).<p>
 * ToolTipper adds itself to the container it is constructed on, as first 
 * element so there is the need to access the component lists of
 * the container.<\p>
 * There are two parameters for the ToolTipper's behavior. The 
 * "sleeptime", representing the milleseconds until the tip will
 * pop up first, where the mouse lies on an item, where the
 * ToolTip is requested. The second parameter is the "showtime" just
 * the counter, where the tip will be located for this time.
 * After this once the ToolTip will be reset.<\p>
 * You may define the tip position alignment i.e. where the mouse cursor
 * will be located relative to the tip space.<\p>
 * ToolTipper enables you to define an individual status behavior.
 * This statustext will be sent to the applet's status bar.
 */
public class ToolTipper 
	extends        Canvas 
	implements     Runnable,MouseListener,MouseMotionListener,
                   ContainerListener{
    
	/**
	 * Representations for ToolTip alignments.
	 */
	public static final byte     TOOLTIP_LOWER_RIGHT= 1;
	public static final byte     TOOLTIP_UPPER_RIGHT= 2;
	public static final byte     TOOLTIP_LOWER_LEFT=  3;
	public static final byte     TOOLTIP_UPPER_LEFT=  4;
    
    private Container            _container;
    private Applet               _applet;       // for statusbar control    
    
	private long                 _sleeptime= 1000;  
    private long                 _showtime=  10000; 
    private MouseEvent           _lastmouse= null;
    /** run()'s own copy of _lastmouse, which the mouse handlers may clear meanwhile. */
    private MouseEvent           _tipmouse= null;
    private String               _tip;
    
    /**
    * Behaviour of the ToolTip window.
    */
    public static int            TIP_SPACE= 3;           // space around text
    public Font                  tip_font= new Font("Helvetica",Font.PLAIN,10);
    public Color                 backcolor= new Color(255,255,231);
    public Color                 textcolor= Color.black;
    private int                  _mouse_distance_x= 0;
    private int                  _mouse_distance_y= 20;
    private byte                 _tip_alignment= TOOLTIP_LOWER_RIGHT;
    
    /**
     * Mouse handlers call notify only while this is true; run() clears it while measuring idle
     * time.
     */
    private boolean              wake_me_up= true;
    
    public ToolTipper (Container container) {
        
        this (container,null);       
    }
    
    public ToolTipper (Container container,Applet applet) {
        
        if (container==null)
            throw new IllegalArgumentException ();     
        _container= container;
        _applet= applet;                
        // The tip is added at index 0, the top of AWT's z-order, so it is drawn above siblings
        // when shown.
        setVisible (false);     // hidden until a tip is shown
        _container.add (this,0);
        // This listens on the container and, recursively, on every descendant, skipping
        // ToolTippers so the tip never tracks itself.
        addToContainer (_container); 
        // start up manager, as a daemon so that it doesn't keep the program from exiting
        Thread manager= new Thread(this);
        manager.setDaemon (true);
        manager.start();
    }
    
    
   /**
   * Returns the tip's alignment in relation to the mouse position.
   */    
    public byte getToolTipAlignment (){
        return _tip_alignment;
    }
    
    public void mouseClicked(MouseEvent evt) {}
  
	public void mousePressed(MouseEvent evt) {}
  
	public void mouseDragged(MouseEvent evt) { mouseMoved (evt); }
    
   /**
   * <p>Set the tip's alignment in relation to the mouse position.
   * The cursor lies somewhere on the text, so you might defines 
   * the alignment as if there is a corner, where the ToolTip should be
   * drawn from.<br>
   * The distances for the mouse maybe changed by the
   * method <i>setToolTipMouseDistance(int x,int y)</i>.</p>
   *
   * @param alignment One of the 4 alignments:
   * TOOLTIP_LOWER_RIGHT, TOOLTIP_UPPER_RIGHT, TOOLTIP_LOWER_LEFT and
   * TOOLTIP_UPPER_LEFT.
   */    
    public void setToolTipAlignment (byte alignment) {
        
        // Values other than the four alignments are ignored.
        if (alignment!=TOOLTIP_LOWER_LEFT &&
            alignment!=TOOLTIP_LOWER_RIGHT && 
            alignment!=TOOLTIP_UPPER_LEFT &&
            alignment!=TOOLTIP_UPPER_RIGHT) return;
        // there alignment
        _tip_alignment= alignment;
    }
    
    public void mouseReleased(MouseEvent evt) {}
    
    public void mouseMoved(MouseEvent evt) {
        
      //-- status show
      Component c= evt.getComponent ();
      // Status text is shown only with an applet and only for components that implement ToolTip.
      if (_applet!=null && c instanceof ToolTip) 
      _applet.showStatus(((ToolTip)c).getStatusTip(evt.getX(),evt.getY()));
    
      //-- save for tip search
      // run() uses getWhen() of this event to measure how long the pointer has rested.
      _lastmouse= evt;            
      if (wake_me_up) synchronized (this) {notifyAll ();}
    }
    
    public void componentRemoved (ContainerEvent e) {
        
    	if (e.getChild() instanceof Container)
      		removeFromContainer ((Container)e.getChild());
    	else if (!(e.getChild() instanceof ToolTipper)) {
      		e.getChild().removeMouseMotionListener(this);
      		e.getChild().removeMouseListener(this);
    	}
    }
    
    public void paint (Graphics g) {
        
        // A null or empty tip paints nothing.
        if (_tip== null || _tip.length()==0) return;
        //-- paint it
        Rectangle r= this.getBounds();
        g.setColor (backcolor);
        g.fillRect (0,0,r.width,r.height);
        g.setColor (textcolor);
        g.drawRect (0,0,r.width -1,r.height -1);
        g.setFont (tip_font);
        // The descent stays above the lower border.
        g.drawString (_tip,TIP_SPACE,r.height -g.getFontMetrics().getDescent() -TIP_SPACE/2 -1);
    }
    
    public void setSleeptime(long time) {
        
        // Values of zero or less are ignored, so the wait times stay positive.
        if (time<=0) return;
        _sleeptime= time;        
    }
    
    public long showtime () {
        
        return _showtime;        
    }
    
    public int getToolTipXDistance () {
        
        return _mouse_distance_x;
    }
    
    /**
     * paint() fills the whole bounds, so update() skips clearing the background.
     */
    public void update (Graphics g) { paint (g); }    
    
    public void mouseEntered(MouseEvent evt) {
        
        mouseMoved (evt);
    }
    
    public void mouseExited(MouseEvent evt) {
        
        //-- status show
        if (_applet!=null)_applet.showStatus("");
        
        //-- save for tip search
        // null means the pointer left. run() then treats the wait as over, and getTip() yields no
        // tip.
        _lastmouse= null;
        if (wake_me_up) synchronized (this) {notify ();}
    }    
    
    public void setShowtime (long time) {
        
        if (time<=0) return;
        _showtime= time;        
    }
    
    public int getToolTipYDistance () {
        
        return _mouse_distance_y;
    }
    
    public void setToolTipMouseDistance (int x,int y) {
        
        _mouse_distance_x= x;
        _mouse_distance_y= y;
    }
    
   /**
    * Kernel work. When an event comes in, the time it is occured will be 
    * held locally and ToolTip seek mechanisms will start. When no new
    * mouse events come in the ToolTip pops up. Will new events come next,
    * the Tip will be closed and the process may start again.
    */
    public synchronized void run() {
       
      //-- low priority
      Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
      // The whole loop holds the monitor; each wait() releases it so the mouse handlers can
      // notify.
      long  move= 0;        // last move's time
      while (true){
        try {
          // wait for first event
          wake_me_up= true;
          wait ();        
          wake_me_up= false;
          
          // is there already a new event?
          while ((move= ((_tipmouse= _lastmouse)==null?_sleeptime:
                    (System.currentTimeMillis()
                      -_tipmouse.getWhen()))) < _sleeptime){
            // This waits only for the rest of the sleep time, e.g. sleep 1000 and last move 300 ms
            // ago → 700 ms, then it checks again. A newer event restarts the count. The minimum of
            // 1 avoids wait(0), which waits without limit.
            wait (Math.max (1,_sleeptime -move));
          }            
          // wait it shall be marked
	      String last_tip= null;            
          wake_me_up= true;
          while (getTip ()){
            // The tip is rebuilt only when getTip() returned a different String object.
            if (_tip!=last_tip){
              setVisible (false);            
              showTip ();
            }
            // reset last mouse and wait for new
            _lastmouse= null;              
            wait (Math.max (1,_showtime -move));
	        last_tip= _tip;            
          }
  	      setVisible (false);
        }
        catch (Exception e) {
          // Errors are only logged; the loop goes on, so the thread never ends.
          System.err.println (this.getClass().getName() + ".run(): " + e);            
        }
      }
    }
    
    public void componentAdded (ContainerEvent e) {
        
    	if (e.getChild() instanceof Container)
      		addToContainer ((Container)e.getChild());
    	else if (!(e.getChild() instanceof ToolTipper)) {
      		e.getChild().addMouseMotionListener(this);
      		e.getChild().addMouseListener(this);
    	}
    }
    
    private void addToContainer (Container cont) {
        
      // container maybe add
      cont.addContainerListener(this);
      cont.addMouseMotionListener(this);
      cont.addMouseListener(this);
      // An empty container needs only its own listeners.
      if (cont.getComponentCount () <=0) return;
      
      // add motion listeners
      Component c_arr[]= cont.getComponents ();
      for (int i=0; i<c_arr.length; i++){
        // maybe ToolTipper
    	if (c_arr[i]==null)
            continue;
    	if (c_arr[i] instanceof ToolTipper)
        	continue;
    	if (c_arr[i] instanceof Container)
      		addToContainer ((Container)c_arr[i]);
    	else {
        	c_arr[i].addMouseMotionListener(this);
          	c_arr[i].addMouseListener(this);
        }
      }        
    }
    
    public long sleeptime () {
        
       return _sleeptime;
    }
    
    private void removeFromContainer (Container cont) {
        
      // container remove
      cont.removeContainerListener(this);
      cont.removeMouseMotionListener(this);
      cont.removeMouseListener(this);
      if (cont.getComponentCount () <=0) return;
      
      // remove motion listeners
      Component c_arr[]= cont.getComponents ();
      for (int i=0; i<c_arr.length; i++){
        // maybe ToolTipper
    	if (c_arr[i]==null)
    		continue;
    	if (c_arr[i] instanceof ToolTipper)
    		continue;
    	if (c_arr[i] instanceof Container)
      		removeFromContainer ((Container)c_arr[i]);
    	else {
        	c_arr[i].removeMouseMotionListener(this);
          	c_arr[i].removeMouseListener(this);
        }
      }                
    }
    
    private boolean getTip () {
        
        _tip= null;
        _tipmouse= _lastmouse;
        if (_tipmouse==null) return false;
        if (!(_tipmouse.getComponent() instanceof ToolTip)) return false;
        // get tooltip 
        _tip=   ((ToolTip)_tipmouse.getComponent()).getToolTip(
                    _tipmouse.getX(),_tipmouse.getY());
        if (_tip==null || _tip.length()==0)return false;
        return true;
    }
    
    private void showTip () {
        
        // height for text
        FontMetrics FM= getFontMetrics (tip_font);
        // calculate my dimensions
        setSize (FM.stringWidth(_tip) +3*TIP_SPACE,
                 FM.getHeight() + TIP_SPACE);

    	// calculate text position and
    	Point         p= _container.getLocationOnScreen ();
    	Point         pc= _tipmouse.getComponent().getLocationOnScreen ();
    
    	// The difference of the screen locations turns the event's component-relative point into
    	// container coordinates.
    	p.x= pc.x -p.x +_tipmouse.getX();
    	p.y= pc.y -p.y +_tipmouse.getY();
        
        // on scren find a free space
    	Rectangle r= getToolTipPosition (new Rectangle(getBounds()),
                                             p.x,p.y,_tip_alignment);
        Rectangle area= _container.getBounds ();
        // align is the alignment in use: each move below starts from the one before it.
        byte align= _tip_alignment;
        // A tip past the top moves below the pointer and one past the bottom moves above, keeping
        // the horizontal side of _tip_alignment.
        if (r.y<0)
          r= getToolTipPosition (r,p.x,p.y,
               align= (_tip_alignment==TOOLTIP_UPPER_RIGHT
                  ?TOOLTIP_LOWER_RIGHT
                  :TOOLTIP_LOWER_LEFT)
          );
        else if (r.y+r.height>area.height)
            r= getToolTipPosition (r,p.x,p.y,
               align= (_tip_alignment==TOOLTIP_LOWER_RIGHT
                  ?TOOLTIP_UPPER_RIGHT
                  :TOOLTIP_UPPER_LEFT)
            );
        // A tip past the left edge moves right of the pointer and one past the right edge moves
        // left, keeping the vertical side of align.
        if (r.x<0)
          r= getToolTipPosition (r,p.x,p.y,
               (align==TOOLTIP_UPPER_LEFT
                  ?TOOLTIP_UPPER_RIGHT
                  :TOOLTIP_LOWER_RIGHT)
          );             
        else if (r.x+r.width>area.width){
            r= getToolTipPosition (r,p.x,p.y,
              align= (align==TOOLTIP_LOWER_RIGHT
                ?TOOLTIP_LOWER_LEFT
                :TOOLTIP_UPPER_LEFT)
            );
            // If moving left now crosses the left edge, the tip goes back to the right side.
            if (r.x<0)
              r= getToolTipPosition (r,p.x,p.y,
                   (align==TOOLTIP_UPPER_LEFT
                      ?TOOLTIP_UPPER_RIGHT
                      :TOOLTIP_LOWER_RIGHT)
              );                
        }  
        //-- move me                                            
        setLocation (r.x,r.y);
        setVisible (true);            
        repaint ();
    }
    
	private Rectangle getToolTipPosition (Rectangle r,int x,int y,byte alignment) {
    
		switch (alignment) {
		case TOOLTIP_LOWER_RIGHT:
  			// Right variants start _mouse_distance_x after the pointer, left variants end that far
  			// before it. Lower and upper variants are offset by _mouse_distance_y below or above
  			// it.
  			r.setLocation (x +_mouse_distance_x,y +_mouse_distance_y);
            break;
		case TOOLTIP_UPPER_RIGHT:
  			r.setLocation (x +_mouse_distance_x,
                     y -r.height -_mouse_distance_y);
            break;    
		case TOOLTIP_LOWER_LEFT:
  			r.setLocation (x -r.width -_mouse_distance_x,
                    y +_mouse_distance_y);
			break;
		case TOOLTIP_UPPER_LEFT:
  			r.setLocation (x -r.width -_mouse_distance_x,
                             y -r.height -_mouse_distance_y );
            break;
		}
      return r;
	}        
}
