import valvadex.applet.DockableApplet;
import valvadex.awt.DockBar;
import valvadex.awt.SymbolbarArea;
import valvadex.awt.ToolTipper;
import valvadex.awt.TraceBar;
import valvadex.awt.ValvadexCanvas;
import valvadex.core.algorithms.TraceExecutor;
import valvadex.core.algorithms.TraceLabel;
import valvadex.core.algorithms.TraceObject;
import valvadex.core.algorithms.TraceVisualizer;
import valvadex.core.algorithms.Tracer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

/**
 * Example: an insertion sort of a few numbers, traced and played back on a canvas.
 * Switch the trace bar on with its power button, then step or play; the dock bar opens a new
 * window or undocks the applet. As an application: java TraceExample
 */
public class TraceExample extends DockableApplet implements TraceExecutor
{
public static void main(String[] args)
{
new TraceExample().initApplication("TraceExample","Trace Example",560,300);
}

public void init()
{
// In a browser this wraps its context, so the new windows run in it.
initApplet();
setCloseMode(DESTROY_APPLET);
setExitMode(DESTROY_ALL_APPLETS);
if (getAppletFrame()!=null)
  getAppletFrame().setMenus(ADD_APPLET_NEW_APPLET | ADD_APPLET_CLOSE | ADD_APPLET_EXIT);

setLayout(new BorderLayout());
// The tipper goes in first, so the components added later get their tips and status texts.
new ToolTipper(this,this);
SymbolbarArea bars=new SymbolbarArea();
TraceBar trace=new TraceBar("Trace");
bars.add(trace);
bars.add(new DockBar("Windows",this,"Trace Example",560,300));
add(bars,"North");
SortView view=new SortView();
add(view,"Center");
trace.setTraceExecutor(this);
trace.setTraceVisualizer(view);
}

/** Sorts the numbers by insertion: a label at level 0 for each number taken, level 1 for each move. */
public void execute(Tracer tracer)
{
int[] a={ 7, 3, 9, 1, 5, 4 };
TraceObject numbers=tracer.createTraceObject("numbers");
numbers.recordNoClone(a.clone());
for (int i=1;i<a.length;i++)
  {
  int v=a[i], j=i;
  tracer.recordLabel("take "+v,0);
  for (;j>0 && a[j-1]>v;j--)
    {
    a[j]=a[j-1];
    a[j-1]=v;
    numbers.recordNoClone(a.clone());
    tracer.recordLabel("move "+v+" before "+a[j],1);
    }
  }
numbers.recordNoClone(a.clone());
}

public int getMaxUsedLevel() { return 1; }

/** Draws the numbers as bars, with the label's name. */
static class SortView extends ValvadexCanvas implements TraceVisualizer
{
private int[] _numbers=null;
private String _text="Switch the trace bar on.";

private float show(String text,Object numbers)
{
_text=text;
_numbers=(int[])numbers;
repaint();
return 1;
}
public void initVisualization() { show("",null); }
public void clearVisualization() { show("Switch the trace bar on.",null); }
public float visualize(TraceLabel tl) { return show(tl.name(),tl.object("numbers")); }
public float visualizeBeforeFirst(TraceLabel tl)
{
return show("unsorted",tl.parent().object("numbers").instance(0));
}
public float visualizeAfterLast(TraceLabel tl)
{
return show("sorted",tl.parent().object("numbers").instance(Integer.MAX_VALUE));
}

public void paint(Graphics g)
{
int h=getSize().height;
g.setColor(Color.black);
g.drawString(_text,10,20);
if (_numbers==null) { return; }
for (int i=0;i<_numbers.length;i++)
  {
  int bar=_numbers[i]*(h-50)/10;
  g.setColor(Color.blue);
  g.fillRect(20+i*40,h-20-bar,30,bar);
  g.setColor(Color.black);
  g.drawString(""+_numbers[i],30+i*40,h-5);
  }
}
}
}
