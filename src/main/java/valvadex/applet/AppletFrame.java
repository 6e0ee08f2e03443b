/*
 * A top-level AWT window for an applet that sends its window-close event and optional "Applet"
 * menu items to one ActionListener. Each one sends a command string, so the listener tells them
 * apart by that string alone. Set the labels and commands before setMenus(int), because they are
 * read only when the menu is built. applySettings copies size, menu mode and strings from another
 * frame so that a new window can copy an existing one.
 */
package valvadex.applet;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class AppletFrame extends Frame implements WindowListener {
/**
 * The menu flags are bits to be ORed together: for example 6 means Close plus New Window, and 0
 * means no menu bar.
 */
public static final byte NO_MENU=0;
public static final byte ADD_APPLET_EXIT=1;
public static final byte ADD_APPLET_CLOSE=2;
public static final byte ADD_APPLET_NEW_APPLET=4;

/**
 * These labels and commands are read only when setMenus() creates the items, so later changes do
 * not alter items already shown.
 */
public String appletmenu_label="Applet";
public String applet_exit_label="Exit";
public String applet_exit_command="exit";
public String applet_close_label="Close";
public String applet_close_command="close";
public String applet_new_applet_label="New Window";
public String applet_new_applet_command="new_window";

private Menu applet_menu=null;
private MenuItem applet_exit_item=null;
private MenuItem applet_close_item=null;
private MenuItem applet_new_applet_item=null;

/**
 * Starts as NO_MENU, so both constructors build no menu bar until setMenus(int) is called with a
 * non-zero value.
 */
private byte _menu_mode=NO_MENU;

/**
 * Receives the events of every menu item and the synthetic close event from windowClosing.
 */
private ActionListener _eventhandler;
public void setAppletExitStrings(String label,String command)
{
applet_exit_label=label; applet_exit_command=command;
}
/**
 * Only removes the items from the old menu and drops the references. The menu bar itself is
 * replaced by the next setMenus() call.
 */
private void clearMenus()
{
if (applet_menu!=null)
  {
  if (applet_exit_item!=null) applet_menu.remove(applet_exit_item);
  if (applet_close_item!=null) applet_menu.remove(applet_close_item);
  if (applet_new_applet_item!=null) applet_menu.remove(applet_new_applet_item);
  }
applet_menu=null;
applet_new_applet_item=null;
applet_close_item=null;
applet_exit_item=null;
}
public void setMenuAppletLabel(String new_label)
{
appletmenu_label=new_label;
}
public AppletFrame(String title,ActionListener eh)
{
super(title);
_eventhandler=eh;
addWindowListener(this);
setMenus();
}
public void windowDeactivated(java.awt.event.WindowEvent evt) {}
public AppletFrame(String title,ActionListener eh,int width,int height)
{
super(title);
_eventhandler=eh;
addWindowListener(this);
invalidate();
// For example, a requested width of 400 is set as 399 here and becomes 400 on the first
// setVisible(true).
setSize(width-1,height); // setVisible widens it by one pixel again to force a relayout
setMenus();
}
/**
 * The close button does not dispose the frame. It sends the same close command as the Close menu
 * item, so the listener handles both the same way.
 */
public void windowClosing(java.awt.event.WindowEvent evt)
{
_eventhandler.actionPerformed(new ActionEvent(this,0,applet_close_command));
}
public void setVisible(boolean state)
{
java.awt.Dimension d;
if (state)
  {
  validate();
  super.setVisible(true);
  // resize by one pixel so the frame is laid out again
  d=getSize();
  // Each showing call adds one pixel to the current width.
  setSize(d.width+1,d.height);
  return;
  }
super.setVisible(false);
// Marks the layout invalid so the validate() on the next show lays it out again.
invalidate();
}
/**
 * Items are added in the order New Window, Close, Exit. Each item is added only when its bit is
 * set in _menu_mode: mode 3, for example, gives Close and Exit.
 */
private void setMenus()
{
MenuBar mb;
if (_menu_mode==NO_MENU) { return; }
mb=new MenuBar();
this.setMenuBar(mb);
applet_menu=new Menu(appletmenu_label);
mb.add(applet_menu);
if ((_menu_mode & ADD_APPLET_NEW_APPLET) != 0)
  {
  applet_new_applet_item=new MenuItem(applet_new_applet_label);
  applet_menu.add(applet_new_applet_item);
  applet_new_applet_item.setActionCommand(applet_new_applet_command);
  applet_new_applet_item.addActionListener(_eventhandler);
  }
if ((_menu_mode & ADD_APPLET_CLOSE) != 0)
  {
  applet_close_item=new MenuItem(applet_close_label);
  applet_menu.add(applet_close_item);
  applet_close_item.setActionCommand(applet_close_command);
  applet_close_item.addActionListener(_eventhandler);
  }
if ((_menu_mode & ADD_APPLET_EXIT) != 0)
  {
  applet_exit_item=new MenuItem(applet_exit_label);
  applet_menu.add(applet_exit_item);
  applet_exit_item.setActionCommand(applet_exit_command);
  applet_exit_item.addActionListener(_eventhandler);
  }
}
public void setMenus(int value)
{
// The value is cast to byte, so only its low 8 bits count. A call with the current mode returns
// here and rebuilds nothing.
if (_menu_mode==(byte)value) { return; }
_menu_mode=(byte)value;
clearMenus();
setMenus();
}
public void windowOpened(java.awt.event.WindowEvent evt) {}
public void windowClosed(java.awt.event.WindowEvent evt) {}
public void windowDeiconified(java.awt.event.WindowEvent evt) {}
public void windowActivated(java.awt.event.WindowEvent evt) {}
public void setAppletNewWindowStrings(String label,String command)
{
applet_new_applet_label=label; applet_new_applet_command=command;
}
public void windowIconified(java.awt.event.WindowEvent evt)
{
}
/**
 * The size is copied from any Frame. Mode and strings are copied only from an AppletFrame, and no
 * menu is built here. A later setMenus(int) with the same mode would return early, since
 * _menu_mode already holds it.
 */
public void applySettings(Frame fr)
{
java.awt.Dimension d=fr.getSize();
this.setSize(d.width,d.height);
if (!(fr instanceof AppletFrame)) { return; }
AppletFrame af=(AppletFrame)fr;
_menu_mode=af._menu_mode;
appletmenu_label=af.appletmenu_label;
applet_exit_label=af.applet_exit_label;
applet_exit_command=af.applet_exit_command;
applet_close_label=af.applet_close_label;
applet_close_command=af.applet_close_command;
applet_new_applet_label=af.applet_new_applet_label;
applet_new_applet_command=af.applet_new_applet_command;
}
public void setAppletCloseStrings(String label,String command)
{
applet_close_label=label; applet_close_command=command;
}
}
