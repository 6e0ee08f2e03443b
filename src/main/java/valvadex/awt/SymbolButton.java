package valvadex.awt;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;

/**
 * A SymbolButton is a SymbolbarElement that has two states: on and off.
 * A SymbolButton can work in two modes:
 * <UL>
 *	<LI>BUTTON: if the SymbolButton is pressed, it sends SYMBOLBUTTON_ACTION events</LI>
 *	<LI>SWITCH_BUTTON: if the SymbolButton is pressed, its state becomes "on".
 *	    If the SymbolButton is clicked again, its new state is "off".
 *	    SYMBOLBUTTON_OFF and SYMBOLBUTTON_ON events are then sent. The generated
 *	    MenuItem of a SWITCH_BUTTON is a CheckboxMenuItem.</LI>
 *	<LI>DONT_PAINT_BACKGROUND: This flag is for images in SymbolButtons. If up, the background
 *	    is not painted.</LI>
 * </UL>
 * 
 * @see Symbolbar
 * @see SymbolbarElement
 * @see SymbolImageButton
 */
public class SymbolButton extends SymbolbarElement implements ActionListener, ItemListener {
    /**
     * These ids are sent as the ActionEvent id; the spin combos use 2203, so all four values must
     * stay distinct.
     */
    public static final int SYMBOLBUTTON_ACTION = 2200;
    public static final int SYMBOLBUTTON_ON     = 2201;
    public static final int SYMBOLBUTTON_OFF    = 2202;

    /**
     * _pressed is the committed state. _button_down is what is drawn and, while the mouse is held,
     * previews the state the release will commit.
     */
    private boolean _pressed = false;
    /**
     * True only between mousePressed and mouseReleased.
     */
    private boolean _mousedown = false;
    private boolean _button_down = false;

    public java.awt.Color pressedColor = new java.awt.Color(222, 222, 222);

    /**
     * These are bit flags. BUTTON and SWITCH_BUTTON are the low two bits (mask 3 in setMode), and
     * SymbolImageButton uses bits 3 and 4, so new flags must avoid bits 0 to 4.
     */
    public static final byte BUTTON = 1;
    public static final byte SWITCH_BUTTON = 1 << 1;
    public static final byte DONT_PAINT_BACKGROUND = 1 << 2;

    private byte _mode = 0;

    private java.awt.MenuItem _menu_item = null;

    public int preferredHeight = 24;

/////////////////////////////// Getters/Setters ////////////////////////////////////////////

    protected boolean buttonDown()
    {
	return _button_down;
    }
    
    // determines is flag is up
    public boolean testMode(byte flag)
    {
	if ((_mode & flag) == 0)
	    return false;
	return true;
    }

    // is the button pressed?
    public boolean pressed()
    {
	return _pressed;
    }


    // generates an appropriate menuItem for this SymbolButton
    public java.awt.MenuItem generateMenuItem()
    {
	if (testMode(SWITCH_BUTTON)) 
	{
	    // A switch button gets a checkbox item that starts in the current state and reports
	    // through itemStateChanged.
	    _menu_item = new java.awt.CheckboxMenuItem(label, _pressed);
	    ((java.awt.CheckboxMenuItem) _menu_item).addItemListener(this);
	}
	else
	{
	    _menu_item = new java.awt.MenuItem(label);
	    _menu_item.addActionListener(this);
	}

	_menu_item.setActionCommand(command);
	_menu_item.setEnabled(enabled());

	return _menu_item;
    }
	

    // unsets mode
    public void unsetMode(byte mode)
    {
	// Pass a single flag. The XOR clears it only because the test shows it is set.
	if ((_mode & mode) != 0)
	    _mode = (byte)(_mode ^ mode);
    }

  ///////////////////////  MenuItem actions /////////////////////////////////////

    public void itemStateChanged(ItemEvent i)
    {
	// Ignores events from any menu item other than the current one, such as an earlier item that
	// still has this listener after generateMenuItem or setMenuItem replaced it.
	if (i.getSource() != _menu_item)
	    return;
	menuItemAction();
    }

    public void actionPerformed(java.awt.event.ActionEvent a)
    {
	if (a.getSource() != _menu_item)
	    return;
	menuItemAction();
    }

    /** this is executed when the SymbolButton's MenuItem calls this button 
     * 
     */
    private void menuItemAction()
    {
	// no menu item 
	if (_menu_item == null)
	    return;

	// just a button - pretend someone has pressed it
	if (testMode(BUTTON))
	{
	    // A BUTTON holds its pressed state only while action() runs, so it ends up released.
	    _button_down = true;
	    _pressed = true;
	    action();
	    _button_down = false;
	    _pressed = false;
	}
	else if (_menu_item instanceof java.awt.CheckboxMenuItem)
	{
	    // The checkbox has already toggled its own state when the event arrives, so copy that
	    // state instead of inverting.
	    _pressed = _button_down = 
		((java.awt.CheckboxMenuItem) _menu_item).getState();
	    action();
	}
	else
	{
	    // A plain MenuItem on a switch button has no state of its own, so the button toggles.
	    _pressed = _button_down = !_pressed;
	    action();
	}
	
	// repaint the bar to show the new state
	getParent().repaint();
    }

    ///////////// actions ///////////////////////////////////////

    public void onActivate()
    {
    }

    public void onDeactivate()
    {
    }

   public void setCommand(String command)
    {
	super.setCommand(command);
	if (_menu_item != null)
	    _menu_item.setActionCommand(command);
    }


  ///////////////////////  Enable/Disable //////////////////////////

    public void enable()
    {
	super.enable();
	if (_menu_item != null)
	    _menu_item.setEnabled(enabled());
    }

    public void disable()
    {
	super.disable();
	if (_menu_item != null)
	    _menu_item.setEnabled(enabled());
    }


///////////////////////// Mouse Events ///////////////////////////////////////////

    public void mouseClicked(MouseEvent e)
    {
    }


    public void mouseEntered(MouseEvent e)
    {
	// Re-entering with the mouse held restores the preview. A BUTTON shows down, and a switch
	// shows the opposite of its committed state.
	if (_mousedown)
	{
	    if (testMode(BUTTON))
		_button_down = true;
	    else
		_button_down = !_pressed;
	}
	if (!active())
	    onActivate();
	setActive(true);
    }


    public void mouseReleased(MouseEvent e)
    {
	if (_mousedown)
	{
	    _mousedown = false;
	    
	    // Nothing fires when the preview equals the committed state, for example a release after
	    // mouseExited cancelled the preview.
	    if(_pressed == _button_down) return;
	    
	    _needs_repaint = true;
	    _pressed = _button_down;
	    action();
	    // A BUTTON pops back up after firing. Only a switch button keeps its state.
	    if (testMode(BUTTON))
	    {
		_button_down = false;
		_pressed = false;
	    }
	}	
    }

    public void mousePressed(MouseEvent e)
    {
	_mousedown = true;
	// This only previews; _pressed is committed on release.
	if (testMode(BUTTON))
	    _button_down = true;
	else
	    _button_down = !_pressed;
	_needs_repaint = true;
    }

    public void mouseExited(MouseEvent e)
    {
	if (active())
	    onDeactivate();	
	if (_mousedown)
	{
	    // Leaving while held cancels the preview, so a release outside the button fires nothing.
	    if (testMode(BUTTON))
		_button_down = false;
	    else
		_button_down = _pressed;
	}
	setActive(false);
    }
 

    public void mouseDragged(MouseEvent e)
    {
	setActive(true);
    }

    public void mouseMoved(MouseEvent e)
    {
    }


  ///////////////////////////// Misc //////////////////////

    public void action()
    {
	// The button's index in the bar is passed as the ActionEvent modifiers argument.
	if (testMode(BUTTON))
	    getParent().dispatchEvent(new ActionEvent(this, 
	 	 SYMBOLBUTTON_ACTION, command, getParent().indexOf(this)));
	else
	{
	    // make sure the correct menu item state is up
	    if (_menu_item instanceof java.awt.CheckboxMenuItem)
		((java.awt.CheckboxMenuItem) _menu_item).setState(_pressed);
	    
	    if (_pressed)
		getParent().dispatchEvent(new ActionEvent(this, 
		   SYMBOLBUTTON_ON, command, getParent().indexOf(this)));
	    else
		getParent().dispatchEvent(new ActionEvent(this, 
		   SYMBOLBUTTON_OFF, command, getParent().indexOf(this)));
	}
    }

    /** sets the label */
    public void setLabel(String label)
    {
	super.setLabel(label);
	if (_menu_item != null)
	    _menu_item.setLabel(label);
    }

    /** sets the pressed-down behavior state */
    public void setButton(boolean state)
    {
	// This changes the state without calling action(), so no event is dispatched.
	_pressed = state;
	_button_down = state;
	_needs_repaint = true;
	// make sure the correct menu item state is up
	if (testMode(SWITCH_BUTTON) && _menu_item != null && _menu_item instanceof java.awt.CheckboxMenuItem)
	    ((CheckboxMenuItem) _menu_item).setState(state);
    }


    /** creates a SymbolButton with the appropriate label and command. 
     * If switchMode is true, the constructor creates a SWITCH_BUTTON
     */
    public SymbolButton(String label, String command, boolean switchMode)
    {
	this.label = label;
	this.command = command;

	if (switchMode)
	    setMode(SWITCH_BUTTON);
	else
	    setMode(BUTTON);
    }
    
    /** creates a SymbolButton with the appropriate label and command. 
     * If switchMode is true, the constructor creates a SWITCH_BUTTON */
    public SymbolButton(String label, boolean switchMode)
    {
	this(label, label, switchMode);
    }

    /** creates a SymbolButton with the appropriate label and command.
     * The constructor creates a BUTTON */
    public SymbolButton(String label)
    {
	this(label, label, false);
    }

    /** creates a SymbolButton with no label. The constructor creates a BUTTON */
    public SymbolButton()
    {
	this("", "", false);

    }

    /** adds the given mode flag. BUTTON and SWITCH_BUTTON replace each other;
     * DONT_PAINT_BACKGROUND can be combined with either. */
    public void setMode(byte mode)
    {
	
	// these two modes are mutually exclusive - get rid of the other bit
	if (mode == BUTTON || mode == SWITCH_BUTTON)
	    _mode = (byte)(_mode ^ (_mode & 3));

	// Example: _mode 5 (BUTTON|DONT_PAINT_BACKGROUND) with setMode(SWITCH_BUTTON) gives 5 & 3 = 1,
	// then 5 ^ 1 = 4, then 4 | 2 = 6.
	_mode = (byte)(_mode | mode);
    }


///////////////// Painting utils //////////////////////////

    public int getPreferredHeight()
    {
	return preferredHeight;
    }


    /** This method is called by SymbolButton whenever it needs to be repainted.
     * The argument height is passed from the parent. It paints the button's
     * frame and background and in turn calls paintEnabled or paintDisabled,
     * so subclasses can focus on modifying paintEnabled and paintDisabled.
     */
    public void update(Graphics g, int height)
    {
	Color color;
	// Down is drawn as a sunken frame. The fill uses pressedColor when not hovered and the current
	// graphics color when hovered.
	if (_button_down)
	{
	    if (!testMode(DONT_PAINT_BACKGROUND))
	    {
		if (!active())
		{
		    color = g.getColor();
		    g.setColor(pressedColor);
		    // Fills inside the 1-px frame, e.g. 24x24 fills 22x22 at (1,1).
		    g.fillRect(1, 1, width - 2, height - 2);
		    g.setColor(color);
		}
		else
		    g.fillRect(1, 1, width - 2, height - 2);
	    }

	    g.draw3DRect(0, 0, width - 1, height - 1, false);	
	    if (enabled())
		paintEnabled(g, height);
	    else
		paintDisabled(g, height);
	}
	else
	{
	    // A hovered button gets a raised frame and paintEnabled, whatever enabled() returns.
	    if (active())
	    {
		if (!testMode(DONT_PAINT_BACKGROUND))
		    g.fillRect(1, 1, width - 2, height - 2);
		g.draw3DRect(0, 0, width - 1, height - 1, true);	
		paintEnabled(g, height);
	    }
	    else if (enabled())
		paintEnabled(g, height);
	    else
		paintDisabled(g, height);
	}
    }

    /** Override when subclassing SymbolButton.
     * It gets called within update whenever the button is enabled. */
    public void paintEnabled(java.awt.Graphics g, int height)
    {


    }

    /** Override when subclassing SymbolButton.
     * It gets called within update whenever the button is disabled. */
    public void paintDisabled(java.awt.Graphics g, int height)
    {

    }

    /** associates a MenuItem with this SymbolButton and sets its action command.
     */
    public void setMenuItem(MenuItem m)
    {
	// Only an ActionListener is registered here. The item's enabled state and label are left as
	// they are until enable, disable or setLabel runs.
	_menu_item = m;
	if (m == null)
	    return;
	_menu_item.setActionCommand(command);
	_menu_item.addActionListener(this);	
    }

    /** returns the SymbolButton's MenuItem (null if none) **/
    public MenuItem menuItem()
    {
	return _menu_item;
    }
}
