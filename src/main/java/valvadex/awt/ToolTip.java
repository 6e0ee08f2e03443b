package valvadex.awt;

/**
 * <p>Elements that shall be handled with ToolTip. You need a
 * ToolTipper intercacting into the program's events and those
 * elements implementing this interface to use the advantage of
 * some user help.</p>
 */
public interface ToolTip {
    
    /*
    * getToolTip() returns the individual ToolTip that may be generated
    * from the event at that position.
    *
    * @param x x position of the mouse cursor till now.
    * @param y y position of the mouse cursor till now.
    * @return Individual ToolTip string.
    */
	public String    getToolTip (int x,int y);
    
    /**
    * getStatusTip() returns the individual status field help text that 
    * may be generated from the event at that position.
    *
    * @param x x position of the mouse cursor till now.
    * @param y y position of the mouse cursor till now.
    * @return Individual status text.
    */
    public String    getStatusTip (int x,int y);
}
