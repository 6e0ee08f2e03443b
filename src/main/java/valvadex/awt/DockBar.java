/*
 * Toolbar with a button that clones the applet and a two-state dock button that toggles it between
 * docked and undocked. The dock button's status tracks the state: 0 shows "Undock Applet", 1
 * "Redock Applet". setApplet must run before any action arrives.
 */
package valvadex.awt;

import java.awt.Rectangle;

public class DockBar extends Symbolbar {
    private valvadex.applet.DockableApplet _applet;
    private String _applet_title;
    private int _applet_width;
    private int _applet_height;

    public DockBar(String name)
	{
	    super(name,3);
	    java.awt.Image img=valvadex.awt.images.DockSymbols.createImage();
	    // All icons are 18x18 cells of one image: normal cells at x 0, 18 and 36, the second set
	    // at 54, 72 and 90.
	    add(new SymbolImageButton("New Applet","new",img,
				      new Rectangle(0,0,18,18),
				      img,
				      new Rectangle(54,0,18,18),false));
	    SymbolImageStatusButton b_dock=new SymbolImageStatusButton("Dock","dock",img,
									img,2,false);
	    b_dock.setStatus(0,"Undock Applet",new Rectangle(18,0,18,18), new Rectangle(72,0,18,18));
	    b_dock.setStatus(1,"Redock Applet",new Rectangle(36,0,18,18), new Rectangle(90,0,18,18));
	    add(b_dock);

	    alignment=ALIGN_RIGHT; 
	}

    public DockBar(String name, valvadex.applet.DockableApplet applet,String applet_title,
		   int applet_width, int applet_height)
	{
	    this(name);
	    setApplet(applet);
	    setAppletData(applet_title, applet_width, applet_height);
	}

    public void setApplet(valvadex.applet.DockableApplet applet)
	{
	    _applet=applet;
	}

    public void processActionEvent(java.awt.event.ActionEvent event)
	{
	    super.processActionEvent(event);

	    // The literals "new" and "dock" are interned, so == matches the same literals given to the
	    // buttons.
	    if (event.getActionCommand()=="new")
		_applet.createNewAppletInstance(_applet_title,_applet_width,_applet_height);

	    if (event.getActionCommand()=="dock")
	    {
		SymbolImageStatusButton dock_button=(SymbolImageStatusButton) element("dock");
		// Status 0 means docked: undock and flip to 1; otherwise redock and flip back to 0.
		if (dock_button.status()==0)
		{
		    _applet.undockApplet(_applet_title,_applet_width,_applet_height);
		    dock_button.setStatus(1);
		}
		else
		{
		    _applet.dockApplet();
		    dock_button.setStatus(0);
		}
	    }
	}

    public void setAppletData(String applet_title, int applet_width, int applet_height)
	{
	    _applet_title=applet_title;
	    _applet_width=applet_width;
	    _applet_height=applet_height;
	}

}
