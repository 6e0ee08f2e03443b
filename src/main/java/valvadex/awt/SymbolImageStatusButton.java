package valvadex.awt;

import java.awt.Image;
import java.awt.Rectangle;

/** 
 * A SymbolImageStatusButton is a SymbolImageButton with various (@see statusCount())
 * image states, corresponding to various button states. Each state is an image area (normal
 * mode) and a gray version of it (when button is disabled), plus an optional label.
 * <P>
 * SymbolImageStatusButton handles changes in the button state, so calling setStatus(5)
 * will automatically use the image areas and label stored at index 5.
 *
 * @see SymbolImageButton
 * @see SymbolButton
 * @see Symbolbar
 * @see SymbolbarElement
 */

public class SymbolImageStatusButton extends SymbolImageButton
{    
    
    /**
     * Stays -1 only until a constructor sets it to 0.
     */
    private int _status = -1;
    private Rectangle _img_areas[] = null;
    private Rectangle _gimg_areas[] = null;
    private String _labels[] = null;

    /** returns status (image set) of SymbolImageStatusButton. Indexed by zero */
    public int status()
    {
	return _status;
    }
    
    /** sets the button's image + label status */
    public void setStatus(int status, String label, Rectangle img_rect, Rectangle gimg_rect)
    {
	// Out-of-range indexes are ignored. The arrays are always allocated by the constructors.
	if (status < 0 || status >= _img_areas.length)
	    return;
	// Changing the current index shows at once through the reapply below; other indexes take
	// effect only when selected.
	_img_areas[status] = img_rect;
	_gimg_areas[status] = gimg_rect;
	_labels[status] = label;
	// reapply the current status
	setStatus(_status);
    }

    /** sets the button's image + label status (uses the img_rect is normal + grayed mode) */
    public void setStatus(int status, String label, Rectangle img_rect)
    {
	if (status < 0 || status >= _img_areas.length)
	    return;
	_img_areas[status] = _gimg_areas[status] = img_rect;
	_labels[status] = label;
	// reapply the current status
	setStatus(_status);
    }

    /** sets the button's image + label status pos (if any). Repaints button if necessary */
    public void setStatus(int status)
    {
	if (status < 0 || status >= _img_areas.length)
	    return;

	// Null entries keep the previous area or label, so an unset state shows whatever was shown
	// before.
	if (_img_areas[status] != null)
	    setNormalArea(_img_areas[status]);
	if (_gimg_areas[status] != null)
	    setGrayArea(_gimg_areas[status]);
	if (_labels[status] != null)
	    setLabel(_labels[status]);
	
	// Status 0 after construction has not applied any area, so no image is drawn until setStatus
	// is called.
	_status = status;
	_needs_repaint = true;
    }

/////////////////////////////// States /////////////////////////////////

    /** returns how many status does the button have */
    public int statusCount()
    {
	if (_img_areas == null)
	    return 0;
	return _img_areas.length;
    }

    /** Create and init as SymbolImageButton, but with empty states.
     * The states are set with setStatus. */
    public SymbolImageStatusButton(String label, String command, int statusCount, boolean switchMode)
    {
	super(label, switchMode);
	width = 24;
	// A negative statusCount throws NegativeArraySizeException, and zero leaves no valid status.
	_img_areas = new Rectangle[statusCount];
	_gimg_areas = new Rectangle[statusCount];
	_labels = new String[statusCount];
	_status = 0;
	this.command = command;
    }
    
    /** creates and init as SymbolImageButton, with empty states and the given
     * normal and gray images */
    public SymbolImageStatusButton(String label, String command, Image atlas, Image gatlas,
         int statusCount, boolean switchMode)
    {
	this(label, command, statusCount, switchMode);
	setImage(atlas, gatlas);
    }

    /** same as above, but uses the label as command too */
    public SymbolImageStatusButton(String label, Image atlas, Image gatlas,
         int statusCount, boolean switchMode)
    {
	this(label, label, statusCount, switchMode);
	setImage(atlas, gatlas);
    }
}
