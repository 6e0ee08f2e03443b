package valvadex.awt;

import valvadex.awt.images.SpinSymbols;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * SymbolSpinNumCombo is a SymbolbarLabel showing a number. The number is
 * incremented by the "up" button and decremented by the "down" button of
 * a SymbolSplitElement that is inserted next to it in the Symbolbar, within
 * the range given by min and max.
 * 
 * It also dispatches SYMBOLSPINCOMBO_VALUE_CHANGED events whenever the an up or down press
 * changes the value of the SymbolSpinNumCombo. 
 *
 * @see Symbolbar
 * @see SymbolbarElement
 * @see SymbolButton
 * @see SymbolImageButton
 * @see SymbolSplitElement
 * @see SymbolSpinCombo
 */
public class SymbolSpinNumCombo extends SymbolbarLabel implements ActionListener
{
    /**
     * This is the same id as SymbolSpinCombo, so listeners tell the two apart by source.
     */
    public static final int SYMBOLSPINCOMBO_VALUE_CHANGED = 2203;

    private SymbolSplitElement _controller = null;
    private int _value;
    private int _min, _max;

    /** sets the value of the SymbolSpinNumCombo, updates the label text
     * and fires a SYMBOLSPINCOMBO_VALUE_CHANGED event
     */
    public void setValue(int value)
    {
	// The value is not clamped to min and max here.
	_value = value;
	setText(Integer.toString(value));
	getParent().dispatchEvent(new ActionEvent(this, 
	    SYMBOLSPINCOMBO_VALUE_CHANGED, command, getParent().indexOf(this)));
    }

    /** Similar to SymbolSpinCombo, but works on a number range instead of
     * an array of names
     */
    public SymbolSpinNumCombo(String label,  String command, int width, int initialValue, int min, int max)
    {
	// initialValue is not clamped either.
	super(Integer.toString(initialValue), label, width - 12, false);

	_value = initialValue;
	_min = min;
	_max = max;

	this.command = command;     
	// make the up and down buttons
	SymbolImageButton up, down;
	Image img = SpinSymbols.createImage();

	up = new SymbolImageButton(label, "up", img, new Rectangle(4, 1, 9, 8),  
	   img, new Rectangle(22, 1, 9, 8), false);
	up.preferredHeight = 8;
	up.width = 12;
	    
	down = new SymbolImageButton(label, "down", img, new Rectangle(4, 9, 9, 8),  
	   img, new Rectangle(22, 9, 9, 8), false);
	down.preferredHeight = 8;
	down.width = 12;

	_controller = new SymbolSplitElement(label, up, down);
    }

    public SymbolSpinNumCombo(String label,  String command, int initialValue, int min, int max)
    {
	// Width 40 leaves 28 px for the number.
	this(label, command, 40, initialValue, min, max);
    }

    protected void setParent(Symbolbar s)
    {
	super.setParent(s); 
	s.insert(_controller, s.indexOf(this) + 1);
	// The spin buttons go directly after this label. The source check in actionPerformed filters
	// the other events on the bar.
	s.addActionListener(this);	
    }

    public int max()
    {
	return _max;
    }

    public int value()
    {
	return _value;
    }

    public int min()
    {
	return _min;
    }
    
    public void actionPerformed(ActionEvent a)
    {    
	if (a.getSource() != _controller.upper() && a.getSource() != _controller.lower())
	    return;

	// Steps by 1 within [min, max], and no event fires at the limits.
	if (a.getActionCommand().equals("up") && _value < _max)
	{
	    _value++;
	    setText(Integer.toString(_value));
	    // notify listeners of the change
	    getParent().dispatchEvent(new ActionEvent(this, 
		SYMBOLSPINCOMBO_VALUE_CHANGED, command, getParent().indexOf(this)));
	}
	if (a.getActionCommand().equals("down") && _value > _min)
	{
	    _value--;
	    setText(Integer.toString(_value));
	    // notify listeners of the change
	    getParent().dispatchEvent(new ActionEvent(this, 
		SYMBOLSPINCOMBO_VALUE_CHANGED, command, getParent().indexOf(this)));
	}
    }

    /** Sets the max and min value of the spin combo. If some value is not in range, it 
     * adjusts the value updating the text in the label.
     */
    public void setMinMax(int min, int max)
    {
	_min = min;
	_max = max;
	// When min > max, min wins. Example: value 5 with setMinMax(10, 3) goes to 3, then to 10,
	// firing an event each time.
	if (_value > max)
	    setValue(max);
	if (_value < min)
	    setValue(min);
    }
    
    public void enable()
    {
	super.enable();
	if (_controller != null)
	    _controller.enable();
    }

    public void disable()
    {
	super.disable();
	if (_controller != null)
	    _controller.disable();
    }
}
