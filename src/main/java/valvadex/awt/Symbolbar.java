/*
 * Shows a horizontal row of SymbolbarElements held in a fixed-size array, drawing each one and
 * forwarding mouse input to it in its own coordinates. Elements are kept packed from slot 0:
 * paint, localize, getPreferredSize and most other scans stop at the first null slot, and the
 * constructor puts a SymbolbarGrasp in slot 0. paint, localize, getXPos and getBounds share one
 * slot geometry: a 2-pixel inset, then each element's getSize() width followed by a 1-pixel gap.
 * processMouseEvent also receives motion events. It tracks the element under the pointer in
 * _active, synthesizes entered and exited events when that changes, keeps a pressed element
 * receiving events during a drag, and repaints when an element sets _needs_repaint.
 */
package valvadex.awt;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Menu;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public class Symbolbar extends Component
	implements ToolTip
{
	public String name;
	private SymbolbarElement _symbol[];

	/**
	 * Slot that received the previous pointer event, or -1 for none.
	 */
	private int _active=-1;
	private int _loc=-1;
	/**
	 * Set by the first drag event and cleared once a release reaches an element; while set, events
	 * stay with _active.
	 */
	private boolean _dragging=false;
	/**
	 * Whether the _active element has already been sent mouseExited during the current gesture, so
	 * it gets one exit and a re-entry when the drag comes back.
	 */
	private boolean _exited=false;

	/**
	 * Multicaster chain built by addActionListener and removeActionListener; transient keeps it
	 * out of serialization.
	 */
	transient ActionListener _actionListener;

	public void processEvent(AWTEvent e)
	{
		// ActionEvents skip Component's own dispatch and go straight to the registered listeners.
		if (e instanceof ActionEvent)
		{
			processActionEvent((ActionEvent) e);
			return;
		}
		super.processEvent(e);
	}
	public Symbolbar(String n,int icount)
	{
		name = n;

		_symbol=new SymbolbarElement[icount];
		for (int i=0;i<_symbol.length;i++)
			_symbol[i]=null;

		// Runs before any add, so the grasp lands in slot 0 and later add calls fill from slot 1.
		addSymbolbarGrasp();
		// Enabling these masks makes the process methods receive events even when no listeners are
		// registered.
		enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		enableEvents(AWTEvent.ACTION_EVENT_MASK);

		setBackground(Color.lightGray);
	}
	// add to position just before next free one
	public synchronized void add(SymbolbarElement l)
	{
		if (l==null) return;

		int offs=0;
		// Finds the first null slot; when the array is full offs equals its length and set ignores
		// the element.
		for (offs=0;offs<_symbol.length && _symbol[offs]!=null;offs++);

		set(l,offs);
	}
	public void paint(Graphics g)
	{
		Rectangle r = getBounds();

		// Draw Box
		g.setColor(getBackground());
		g.fill3DRect(0,     0, r.width,          r.height,     true);

		g.translate(2,2);
		for (int i=0;i<_symbol.length && _symbol[i]!=null;i++)
		{
			g.setColor(getBackground());
			g.setClip(0,0,_symbol[i].getSize(),r.height-4);
			// Height passed is the bar height minus the 2-pixel inset at top and bottom.
			_symbol[i].update(g,r.height-4);
			_symbol[i]._needs_repaint=false;
			// Advances by the element's width plus the 1-pixel gap; widths 24 and 40 put the
			// elements at x 2 and 27.
			g.translate(_symbol[i].getSize()+1,0);
		}
	}
	public void processMouseEvent(MouseEvent e)
	{
		super.processMouseEvent(e);
		Rectangle r=getBounds();

		// _loc holds the raw slot under the pointer. A drag that comes back onto its element after
		// leaving it gets a fresh mouseEntered.

		int loc;
		// The top two and bottom two rows belong to the 3D border and count as no element.
		if ((e.getY()<=1) || (e.getY()>=r.height-2)) loc=-1;
		else loc=localize(e.getX());

		// Disabled elements are treated like empty space, so they get no events.
		if ((loc>=0) && (!_symbol[loc].enabled())) loc=-1;
		_loc=loc;

		// During a drag loc is kept as the captured element, so it still gets drag and release
		// events after the pointer leaves the bar.
		if (e.getID()==MouseEvent.MOUSE_EXITED)
		{
			if (_active>=0)
			{
				if (!_dragging || !_exited)
				{
					_symbol[_active].mouseExited(e);
				}
				_exited=true;
				loc=_dragging ? _active : -1;
			}
		}

		if (loc!=_active && _active>=0)
		{
			int offs=getXPos(_active);
			// If anybody left, we need to send a mouseExit event
			switch(e.getID())
			{
			case MouseEvent.MOUSE_PRESSED:
			case MouseEvent.MOUSE_RELEASED:
			case MouseEvent.MOUSE_DRAGGED:

				// Drag capture: the pressed element stays the target and is sent only one exit
				// until it is re-entered.
				if (_dragging) loc=_active;
				if (!_exited)
				{
					_symbol[_active].mouseExited(new MouseEvent(e.getComponent(),
										    MouseEvent.MOUSE_EXITED,
										    e.getWhen(),e.getModifiers(),
										    e.getX()-offs,e.getY()-2,
										    e.getClickCount(),
										    e.isPopupTrigger()));
					_exited=true;
				}
				break;
			// Plain moves exit the old element every time the pointer changes slot.
			case MouseEvent.MOUSE_MOVED:
			case MouseEvent.MOUSE_ENTERED:
				_symbol[_active].mouseExited(new MouseEvent(e.getComponent(),
									    MouseEvent.MOUSE_EXITED,
									    e.getWhen(),e.getModifiers(),
									    e.getX()-offs,e.getY()-2,
									    e.getClickCount(),
									    e.isPopupTrigger()));
				break;
			}

			if (_active!=loc && _active>=0 && _symbol[_active]._needs_repaint) repaint();
		}
		if (loc>=0)
		{
			// Coordinates are made element-local by subtracting the slot's left x and the 2-pixel
			// top inset.
			int offs=getXPos(loc);
			switch (e.getID())
			{
			case MouseEvent.MOUSE_CLICKED:
				_symbol[loc].mouseClicked(new MouseEvent(e.getComponent(),
									 MouseEvent.MOUSE_CLICKED,
									 e.getWhen(),e.getModifiers(),
									 e.getX()-offs,e.getY()-2,
									 e.getClickCount(),
									 e.isPopupTrigger()));
				break;
			case MouseEvent.MOUSE_PRESSED:
				// A press during a drag is not forwarded; a forwarded press starts a new gesture
				// with _exited cleared.
				if (!_dragging)
				{
					_symbol[loc].mousePressed(new MouseEvent(e.getComponent(),
										 MouseEvent.MOUSE_PRESSED,
										 e.getWhen(),e.getModifiers(),
										 e.getX()-offs,e.getY()-2,
										 e.getClickCount(),
										 e.isPopupTrigger()));
					_exited=false;
				}
				break;
			case MouseEvent.MOUSE_RELEASED:
				_symbol[loc].mouseReleased(new MouseEvent(e.getComponent(),
									     MouseEvent.MOUSE_RELEASED,
									     e.getWhen(),e.getModifiers(),
									     e.getX()-offs,e.getY()-2,
									     e.getClickCount(),
									     e.isPopupTrigger()));
				if (_dragging && _loc==loc && localize(e.getX())!=loc)
					_symbol[loc].mouseExited(new MouseEvent(e.getComponent(),
										MouseEvent.MOUSE_EXITED,
										e.getWhen(),e.getModifiers(),
										e.getX()-offs,e.getY()-2,
										e.getClickCount(),
										e.isPopupTrigger()));
				// A release ends the drag capture.
				_dragging=false;
				break;

			case MouseEvent.MOUSE_ENTERED:
			case MouseEvent.MOUSE_MOVED:
				// The first event on a newly entered element is delivered only as mouseEntered;
				// mouseMoved follows from the next event.
				if (loc!=_active)
				{
					_symbol[loc].mouseEntered(new MouseEvent(e.getComponent(),
										 MouseEvent.MOUSE_ENTERED,
										 e.getWhen(),e.getModifiers(),
										 e.getX()-offs,e.getY()-2,
										 e.getClickCount(),
										 e.isPopupTrigger()));
					break;
				}
				_symbol[loc].mouseMoved(new MouseEvent(e.getComponent(),
								       MouseEvent.MOUSE_MOVED,
								       e.getWhen(),e.getModifiers(),
								       e.getX()-offs,e.getY()-2,
								       e.getClickCount(),
								       e.isPopupTrigger()));
				break;
			case MouseEvent.MOUSE_DRAGGED:
				_dragging=true;
				if (_loc==loc && _exited)
				{
					_symbol[loc].mouseEntered(new MouseEvent(e.getComponent(),
										 MouseEvent.MOUSE_ENTERED,
										 e.getWhen(),e.getModifiers(),
										 e.getX()-offs,e.getY()-2,
										 e.getClickCount(),
										 e.isPopupTrigger()));
					_exited=false;
				}
				// The drag is forwarded even when the pointer is outside the captured element, in
				// that element's coordinates.
				_symbol[loc].mouseDragged(new MouseEvent(e.getComponent(),
									    MouseEvent.MOUSE_DRAGGED,
									    e.getWhen(),e.getModifiers(),
									    e.getX()-offs,e.getY()-2,
									    e.getClickCount(),
									    e.isPopupTrigger()));
				break;
			}

			if (_symbol[loc]._needs_repaint) repaint();
		}

		// Stores the target, including the captured one during a drag, for comparison with the
		// next event.
		_active=loc;
	}
	// set will ignore invalid indices
	public synchronized void set(SymbolbarElement l,int offs)
	{
		// A null left between filled slots hides every later element from the scans that stop at
		// the first null.
		if ((l==null) || offs<0 || offs>=_symbol.length) return;
		_symbol[offs]=l;
		_symbol[offs].setParent(this);
	}
	// insert will ignore invalid indices; will overwrite old entry
	public synchronized void insert(SymbolbarElement ielem,int offs)
	{
		if ((offs<0) || offs>=_symbol.length || (ielem==null)) return;

		if (_symbol[offs]==null)
		{
			set(ielem,offs);
			return;
		}

		// we will have to move them to the next position
		try
		{
			// Shifts slots offs to length-2 one place right, so the element in the last slot drops
			// out; with four slots, inserting at 1 moves slots 1 and 2 to 2 and 3 and discards the
			// old slot 3.
			if (_symbol.length>0)
				System.arraycopy(_symbol,offs,_symbol,offs+1,_symbol.length-offs-1);
			set(ielem,offs);
		} catch (ArrayIndexOutOfBoundsException e) {}
		catch (ArrayStoreException e) {}
	}
	// will ignore invalid index values
	public SymbolbarElement element(int offs)
	{
		if (offs<0 || offs>=_symbol.length) return null;
		return _symbol[offs];
	}
	public SymbolbarElement element(String name)
	{
		if (name==null) return null;
		int i=0;
		// Matches on command strings up to the first empty slot; stopping on an empty slot also
		// returns null.
		for (i=0;i<_symbol.length && _symbol[i]!=null && !name.equals(_symbol[i].getCommand());i++);

		if (i<_symbol.length)
			return _symbol[i];

		return null;
	}
	public synchronized void removeActionListener( ActionListener l )
	{
		_actionListener = AWTEventMulticaster.remove(_actionListener, l);
	}
	public void addSymbolbarGrasp()
	{
		// If slot 0 holds another element, insert shifts it right to make room for the grasp.
		if (_symbol[0]!=null)
			if (_symbol[0]instanceof SymbolbarGrasp) return;
		insert(new SymbolbarGrasp(),0);
	}
	// Will return -1 if it is not in the Toolbar
	public int indexOf(SymbolbarElement e)
	{
		int i;
		// Compares by identity, not equals.
		for (i=0;i<_symbol.length &&_symbol[i]!=null && _symbol[i]!=e;i++);
		if (i>=_symbol.length || _symbol[i]==null) return -1;
		return i;
	}
	// Will use this _enabled_ image for all image buttons
	// in the range from offs to current
	public void stripEnabledImage(int offs,int current,Image image,Rectangle rect,int dx,int dy)
	{
		// Ignores the call unless 0 <= offs <= current < capacity; the range is inclusive at both
		// ends.
		if (offs<0 ||
		    offs>current ||
		    current>=_symbol.length) return;

		for (int i=offs;i<=current;i++)
		{
			if (_symbol[i]!=null)
			{
				if (_symbol[i] instanceof SymbolImageButton)
				{
					((SymbolImageButton)_symbol[i]).setEnabledImage(image,rect);
					// A new Rectangle is made before shifting so the one just handed to the button
					// is not changed here; with x starting at 0, dx 16 and dy 0, image buttons get
					// x 0, 16, 32 while other slots are skipped without advancing.
					rect=new Rectangle(rect);
					rect.x+=dx;
					rect.y+=dy;
				}
			}
		}
	}
	public void stripImages(int offs,int current,Image e_image,
				Image d_image,Rectangle rect,
				int dx,int dy)
	{
		if (offs<0 ||
		    offs>current
		    || current>=_symbol.length) return;

		for (int i=offs;i<=current;i++)
		{
			if (_symbol[i]!=null)
			{
				if (_symbol[i] instanceof SymbolImageButton)
				{
					((SymbolImageButton)_symbol[i]).setEnabledImage(e_image,rect);
					((SymbolImageButton)_symbol[i]).setDisabledImage(d_image,rect);
					// Same stepping as stripEnabledImage; each image button gets both images at
					// the same rectangle.
					rect=new Rectangle(rect);
					rect.x+=dx;
					rect.y+=dy;
				}
			}
		}
	}
	public void stripDisabledImage(int offs,int current,Image image,Rectangle rect,int dx,int dy)
	{
		if (offs<0 ||
		    offs>current ||
		    current>=_symbol.length) return;

		for (int i=offs;i<=current;i++)
		{
			if (_symbol[i]!=null)
			{
				if (_symbol[i] instanceof SymbolImageButton)
				{
					((SymbolImageButton)_symbol[i]).setDisabledImage(image,rect);
					rect=new Rectangle(rect);
					rect.x+=dx;
					rect.y+=dy;
				}
			}
		}
	}
	public Dimension getPreferredSize()
	{
		int max_height=0;
		int width=0;

		// Width is each element plus its 1-pixel gap, plus 3; height is the tallest preferred
		// height plus 4 for the insets. Widths 24 and 40 give 69 wide.
		for (int i=0;i<_symbol.length && _symbol[i]!=null;i++)
		{
			if (_symbol[i].getPreferredHeight()>max_height)
				max_height=_symbol[i].getPreferredHeight();

			width+=_symbol[i].getSize()+1;
		}
		return new Dimension(width+3,max_height+4);
	}
	public Dimension getMinimumSize()
	{
		return new Dimension(40,40);
	}
	public String getToolTip(int x,int y)
	{
		// Look for the actual symbol
		int offset=localize(x);

		// Only x is used; a pointer over a gap or past the last element gives no tip.
		if (offset<0) return null;
		return _symbol[offset].label;
	}
	// Will return null for invalid indices
	public Rectangle getBounds(int offset)
	{
		if (offset<0 || offset>=_symbol.length) return null;

		// Keeps the component's height and replaces x and y with offsets inside the bar, matching
		// where paint draws the slot.
		Rectangle loc=getBounds();
		loc.y=2;
		loc.x=2;
		loc.height=loc.height-4;

		for (int i=0;i<offset && i<_symbol.length && _symbol[i]!=null;i++)
			loc.x+=1+_symbol[i].getSize();
		loc.width=_symbol[offset].getSize();
		return loc;
	}
	public int localize(int xpos)
	{
		// Look for the actual symbol
		int offset;
		int xoffs=2;

		// Widths 24 and 40 make slot 0 cover x 2..25 and slot 1 x 27..66; x 26 falls in the gap,
		// the loop runs past both and returns -1.
		for (offset=0;offset<_symbol.length && _symbol[offset]!=null
			     && (xpos<xoffs || xpos>=xoffs+_symbol[offset].getSize());offset++)
			xoffs+=_symbol[offset].getSize()+1;

		if (offset>=_symbol.length || _symbol[offset]==null)
			return -1;
		return offset;
	}
	public synchronized void addActionListener(ActionListener l)
	{
		_actionListener = AWTEventMulticaster.add(_actionListener, l);
	}
	public void update(Graphics g)
	{
		paint(g);
	}
	public void processMouseMotionEvent(MouseEvent e)
	{
		super.processMouseMotionEvent(e);
		// Motion events take the same path as button events; processMouseEvent switches on the
		// event ID.
		processMouseEvent(e);
	}
	public String getStatusTip(int mx,int my)
	{
		int offset;
		offset=localize(mx);
		// Outside any element the bar's own name serves as the status text.
		if (offset<0)
			return name;
		return _symbol[offset].label;
	}
	public void processActionEvent(ActionEvent e)
	{
		if (_actionListener != null) _actionListener.actionPerformed(e);
	}
	public synchronized void clearAll()
	{
		// Starts at 1, so slot 0, normally the grasp, is kept.
		for (int i=1;i<_symbol.length;i++) _symbol[i]=null;
	}
	public void enableAll()
	{
		for (int i=0;i<_symbol.length && _symbol[i]!=null;i++)
		{
			// The grasp is left out of bulk enable and disable.
			if (_symbol[i] instanceof SymbolbarGrasp) continue;
			_symbol[i].enable();
		}
	}
	public void disableAll()
	{
		for (int i=0;i<_symbol.length && _symbol[i]!=null;i++)
		{
			if (_symbol[i] instanceof SymbolbarGrasp) continue;
			_symbol[i].disable();
		}
	}
	public void generateMenu(Menu m)
	{
		// Scans every slot, not only up to the first null; instanceof is false for empty slots, so
		// only SymbolButtons add items, in slot order.
		for (int i=0;i<_symbol.length;i++)
			if (_symbol[i] instanceof SymbolButton)
				m.add(((SymbolButton) _symbol[i]).generateMenuItem());
	}
	public static final byte ALIGN_LEFT=1;
	public static final byte ALIGN_RIGHT=2;

	/**
	 * Read by SymbolbarArea.doLayout to place the bar from the left or right edge.
	 */
	public byte alignment=ALIGN_LEFT;

	private int getXPos(int offs)
	{
		// Left x of slot offs, using the same 2-pixel inset and 1-pixel gaps as paint and
		// localize.
		int xoffs=2;

		for (int i=0;i<_symbol.length && i<offs;i++) xoffs+=_symbol[i].getSize()+1;

		return xoffs;
	}
}
