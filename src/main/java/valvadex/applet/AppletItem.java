/*
 * Holds one list entry per applet in an ApplicationContext. It keeps the applet and its name, the
 * stub that drives it, whether it is initialized, and the mode for stopping or destroying it.
 */
package valvadex.applet;

import valvadex.core.StdListItem;

import java.applet.Applet;

class AppletItem extends StdListItem
{
ApplicationStub stub;
/**
 * True from initialization until destruction. Start and stop in the context check it.
 */
boolean init=false;
/**
 * Holds one of ApplicationContext's NOTHING, STOP_ALL or DESTROY_ALL, as set by setStopMode.
 * toString shows any other value as "NOTHING".
 */
byte closemode=ApplicationContext.NOTHING;
/**
 * The applet was passed as the first argument to the superclass and is cast back from key().
 * name() likewise casts value().
 */
Applet applet() { return (Applet)key(); }
public String toString()
{
String s="NOTHING";
switch (closemode)
  {
  case ApplicationContext.NOTHING: s="NOTHING"; break;
  case ApplicationContext.STOP_ALL: s="STOP_ALL"; break;
  case ApplicationContext.DESTROY_ALL: s="DESTROY_ALL"; break;
  }
return new StringBuffer().append(getClass().getName()).append('[').append("stub=").append(stub).
  append(',').append("init=").append(init).append(',').append(s).append(']').toString();
}
AppletItem(Applet applet,String name,ApplicationStub s)
{
super(applet,name);
stub=s;
}
String name() { return (String)value(); }
}
