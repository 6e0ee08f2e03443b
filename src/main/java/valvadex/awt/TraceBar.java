package valvadex.awt;

import valvadex.awt.images.TraceSymbols;
import valvadex.core.Switch;
import valvadex.core.algorithms.TraceExecutor;
import valvadex.core.algorithms.TraceLabel;
import valvadex.core.algorithms.TraceVisualizer;
import valvadex.core.algorithms.Tracer;

import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

/**
 * A Bar used to trace execution of an algorithm.
 */
public class 
TraceBar extends Symbolbar
implements Runnable
{


		/** Command for restaring trace */
	public static final String home_com  ="trace_go_start";
		/** Command for go to end of trace */
	public static final String end_com   ="trace_go_end";
		/** Command for start/stop trace */
	public static final String start_com ="trace_start";
		/** Comand for on/off change */
	public static final String power_com ="trace_power";
		/** Comand for step forward */
	public static final String next_com  ="trace_step_forward";
		/** Comand for step backward */
	public static final String prev_com  ="trace_step_back";
		/** Comand for level change */
	public static final String level_com ="trace_changed_level";
		/** Comand for slider change */
	public static final String slider_com ="trace_slider_changed";
		/** Comand for speed change */
	public static final String speed_com  ="trace_speed_changed";


		/** Switch used to switch on/off */
	private SymbolImageStatusButton	_power;
		/** Switch used to start/stop execution */
	private SymbolImageStatusButton	_start;
		/** Button used to go to start of execution */
	private SymbolImageButton		_go_start;
		/** Button used to go to end of execution */
	private SymbolImageButton		_go_end;
		/** Button used to go back one step */
	private SymbolImageButton		_prev;
		/** Button used to go forward one step */
	private SymbolImageButton		_next;
		/** The slider */
	private SymbolbarSlider			_slider;
		/** Level */
	private SymbolSpinNumCombo		_level;
		/** Speed */
	private SymbolSpinCombo			_speed;
		/** The labels for level and speed */
	private SymbolbarLabel			_level_text, _speed_text;


	/**
	 * Bit flags stored in _mode. NORMAL_MODE is 3, which means both padding slots are on and the
	 * other two flags are off.
	 */
	private static final int USE_BEFORE_FIRST_STEP=1;
	private static final int USE_AFTER_LAST_STEP	=2;
	private static final int THREAD_ALGORITHM_EXECUTION=4;
	private static final int GO_BACK_ON_LEVEL_DOWN=8;
	private static final int NORMAL_MODE=
		USE_BEFORE_FIRST_STEP + USE_AFTER_LAST_STEP;

		/** switches */
	private int	_mode = NORMAL_MODE;

		/** The time in ms one picture is */
	private long			_pause_time=500;

		/** The tracer whose history is traced */
	private Tracer			_tracer;
		/** The TraceExecutor used to execute the algorithm */
	private TraceExecutor	_executor;
		/** The TraceVisualizer to visualize the trace visually */
	private TraceVisualizer	_visualizer;
		/** Stores the actual trace labels */
	private TraceLabel[]	_labels = new TraceLabel[0];

	/**
	 * Index last drawn by the visualizer thread. -1 never equals a slider value, so the next pass
	 * always redraws.
	 */
	private int _laststep = -1;

		/** Set by visualize(), cleared by the visualizer thread when it takes the request */
	private boolean _redraw = false;


		/**
		 *  Disable/Enable using thread for execution algorithm
		 */
	public void
	setUseThreadForExecution(boolean flag)
	{
		if(flag)
			_mode |=  THREAD_ALGORITHM_EXECUTION;
		else
			_mode &= ~THREAD_ALGORITHM_EXECUTION;
	}
		/**
		 *  Are we using an own invisible step after the last step?
		 */
	public boolean useAfterLastStep()
	{
		if((_mode & USE_AFTER_LAST_STEP) == 0)
			return false;
		return true;
	}




		/** Pauses playback */
	private void
	pausePlayback()
	{
		_start.setStatus(0);
		_start.setButton(false);
	}

		/** Creates the bar */
	private void
	init()
	{
		_tracer = new Tracer("TraceBar Tracer");

			/* create Images */
		Image	images	= TraceSymbols.createImage();
		Image	enables	= images;
		Image	disables= images;

			/* create the Buttons */
		_power	= new SymbolImageStatusButton(
				"Power", power_com,
				enables, disables,
 				2, true);
		_power.setStatus(0,"Power On",	new Rectangle(176,0,18,18),new Rectangle(212,0,18,18));
		_power.setStatus(1,"Power Off",	new Rectangle(194,0,18,18),new Rectangle(212,0,18,18));

		_start	= new SymbolImageStatusButton("Start",start_com,	enables,disables,2,true);
		_start.setStatus(0,"Start",	new Rectangle(27,0,18,18),new Rectangle(117,0,18,18));
		_start.setStatus(1,"Pause",	new Rectangle(40,0,18,18),new Rectangle(130,0,18,18));

		_go_start=new SymbolImageButton("Go Start",home_com,enables,new Rectangle(0,0,18,18),disables,new Rectangle(90,0,18,18),false);
		_prev	= new SymbolImageButton("Step Back",prev_com,enables,new Rectangle(14,0,18,18),disables,new Rectangle(104,0,18,18),false);
		_slider = new SymbolbarSlider("Step",slider_com,50,1);
			_slider.setNumberedValues(0);
		_next	= new SymbolImageButton("Step Forward",next_com,enables,new Rectangle(55,0,18,18),disables,new Rectangle(145,0,18,18),false);
		_go_end	= new SymbolImageButton("Go End",end_com,enables,new Rectangle(72,0,18,18),disables,new Rectangle(160,0,18,18),false);

		// The level range starts at 0..0 and is set later from the executor.
		_level	= new SymbolSpinNumCombo(
			"Trace Level",
			level_com,
			30,
			0,0,0);
		_level_text = new SymbolbarLabel("Level:", "Trace Level", 40, true);
		_level_text.back_color = getBackground();
		_speed_text = new SymbolbarLabel("Speed:","Playback Speed",45, true);
		// The preset index 3 selects "2", which matches the initial 500 ms pause.
		_speed	= new SymbolSpinCombo(
			"Playback Speed",
			speed_com,
			40,
			new String[] { "0.2","0.5","1","2","4","8","16" },
			3);
		_speed_text.back_color = getBackground();
			/* add buttons to bar */
		setButtons(true, true, true, true, true, true, true, true, true);
	}


		/** enable bar */
	public void	enableBar() {	_power.enable();	repaint(); }
		/** disable bar */
	public void disableBar(){	switchOff(); _power.disable(); repaint(); }


		/** switch on bar */
	public void
	switchOn()
	{
		if(_power.status() == 1)
			return;
		// Without an executor there is nothing to trace, so the power switch stays off.
		if(_executor == null)
		{
			_power.setButton (false);
			_power.setStatus (0);
			repaint();
			return;
		}
		_power.setButton (true);
		_power.setStatus (1);
		// The level range must be set before executing, because fill_slider reads the level value.
		// A negative maximum level leaves the range alone, as in setTraceExecutor.
		if(_executor.getMaxUsedLevel() >= 0)
			_level.setMinMax(0,_executor.getMaxUsedLevel());
		exec_algorithm();
		setButtonStatus();
		if(_visualizer != null)
		{
			_visualizer.initVisualization();
			visualize();
		}
	}

	/** Enables/disables the shown buttons according to the current state */
	private void
	setButtonStatus()
	{
		if(_power.status() == 0)
		{
			_power.enable();
			_start.disable();
			_go_start.disable();
			_go_end.disable();
			_prev.disable();
			_next.disable();
			_slider.disable();
			_level.disable();
			_level_text.disable();
			_speed.disable();
			_speed_text.disable();
		}
		else
		{
			_power.enable();
			_start.enable();
			// An executor without label levels keeps level selection disabled.
			if(_executor == null || _executor.getMaxUsedLevel() >= 0)
				_level.enable();
			_level_text.enable();
			_slider.enable();
			_speed.enable();
			_speed_text.enable();

			// Slot 0 is the first position, so backward controls are disabled there. Forward
			// controls are disabled at the slider maximum.
			if(_slider.value() == 0)
					{ _prev.disable(); _go_start.disable(); }
			else	{ _prev.enable(); _go_start.enable(); }

			if(_slider.value() >= _slider.maxValue())
					{ _next.disable(); _go_end.disable(); }
			else	{ _next.enable(); _go_end.enable(); }
		}
		repaint();
	}


		/** switch off bar */
	public void
	switchOff()
	{
		if(_power.status() == 0)
			return;
		// Playback is paused before powering off, so the thread stops advancing the slider.
		pausePlayback();
		setButtonStatus();
		_power.setButton (false);
		_power.setStatus (0);
		setButtonStatus();
		if(_visualizer != null)
			_visualizer.clearVisualization();
	}


		/** Do we go back to an upper label when the actual step is missing after a level change? */
	public boolean goBackOnLevelDown()
	{
		if((_mode & GO_BACK_ON_LEVEL_DOWN) == 0)
			return false;
		return true;
	}

		/** Disable/Enable going back to an upper label when the actual step is missing after a level change */
	public void setGoBackOnLevelDown(boolean flag)
	{
		if(flag)
			_mode |=  GO_BACK_ON_LEVEL_DOWN;
		else
			_mode &= ~GO_BACK_ON_LEVEL_DOWN;
	}

		/**
		 *  Are we using thread for execution algorithm?
		 */
	public boolean useThreadForExecution()
	{
		if((_mode & THREAD_ALGORITHM_EXECUTION) == 0)
			return false;
		return true;
	}



		/**
		 *  Disable/Enable using an own invisible step before the first step
		 */
	public void
	setUseBeforeFirstStep(boolean flag)
	{
		if(flag)
			_mode |=  USE_BEFORE_FIRST_STEP;
		else
			_mode &= ~USE_BEFORE_FIRST_STEP;
	}

		/**
		 *  Are we using an own invisible step before the first step?
		 */
	public boolean useBeforeFirstStep()
	{
		if((_mode & USE_BEFORE_FIRST_STEP) == 0)
			return false;
		return true;
	}



		/** Disable/Enable using an own invisible step after the last step */
	public void
	setUseAfterLastStep(boolean flag)
	{
		if(flag)
			_mode |=  USE_AFTER_LAST_STEP;
		else
			_mode &= ~USE_AFTER_LAST_STEP;
	}




		/**
		 * When we have an invisible step before and/or after the usual execution,
		 * these steps are inserted here.
		 */
	private synchronized void
	fill_slider()
	{
		// b4 and aft are 0 or 1. With 5 recorded labels and both flags set, the array holds 7
		// entries: slots 0 and 6 stay null, and the slider runs 0..6.
		int	b4	= (_mode & USE_BEFORE_FIRST_STEP) == 0 ? 0:1;
		int	aft	= (_mode & USE_AFTER_LAST_STEP) == 0 ? 0:1;

		_labels = _tracer.getTraceLabels(_level.value());
		if(b4 + aft > 0)
		{
			TraceLabel[] ext = _labels;
			_labels = new TraceLabel[_labels.length + b4 + aft];
			System.arraycopy(ext,0,_labels,b4,ext.length);
		}
		_slider.setMaxValue(_labels.length-1);
	}

		/** Executes the algorithm while recording and refills the slider */
	private void
	exec_algorithm()
	{
		_tracer.startRecord();
		_executor.execute(_tracer);
		_tracer.stopRecord();

		_laststep = -1;

		fill_slider();
	}


		/** Change the actual trace level */
	private void
	changeLevel()
	{
			/* remember actual position */
		TraceLabel	step= _labels[_slider.value()];
		// At the last step, the bar stays at the end after the level change instead of searching
		// for the label.
		boolean		end	= _slider.value() == _slider.maxValue();

			/* now fill slider up with new labels */
		fill_slider();
		// Resetting to -1 forces the visualizer thread to redraw even if the slider index is
		// unchanged.
		_laststep = -1;

		if(!end)
		{
			int i=0;
			_slider.setValueTo(0);
			// The step is found by identity in the new label list. If it is missing, the search
			// walks to an enclosing label, earlier or later depending on GO_BACK_ON_LEVEL_DOWN. If
			// no match is found, the slider stays at 0.
			while(step != null)
			{
					/* search for the actual step in the trace */
				for(i=0;i<_labels.length;i++)
					if(_labels[i] == step)
						break;
				if(i < _labels.length)
				{
						/* actual position found, so jump to it */
					_slider.setValueTo(i);
					step = null;
				}
				else
				if((_mode & GO_BACK_ON_LEVEL_DOWN) != 0)
					step = step.prevUp();
				else
					step = step.nextUp();
			}
		}
		else
			_slider.setValueTo(_slider.maxValue());

		setButtonStatus();
		visualize();
	}

	public void
	run()
	{
		float	div = 1;
		int		next= 0;
		while(true)
		{

				// ###########   Start of TraceBar mutex #################
			TraceLabel	label = null;
			TraceLabel[]	labels = null;
			int			val=-1;

			// The thread sleeps here while playback is not running. visualize() wakes it through
			// notifyAll, and the slider position and label are read under the same lock.
			synchronized(this)
			{
				while(_start.status() != 1 && !_redraw)
					try
					{
						wait();
					}
					catch(Exception e)
						{	System.out.println(Thread.currentThread()+".run():"+e); }
				_redraw = false;

				// The labels are read once here, as fill_slider may replace them meanwhile.
				labels = _labels;
				val = _slider.value();
				if(val >= 0 && val < labels.length)
						label = labels[val]; // label may be null!
				else
					val = -1;
			}
				// ###########  End of TraceBar mutex #################

			if(val >= 0 && val != _laststep)
				if(_visualizer != null)
				{
					_laststep = val;
					// A null label is a padding slot. Slot 0 draws the state before _labels[1],
					// and any other null slot draws the state after the second-to-last entry.
					if(label == null)
					{
						if(_laststep == 0)
							 div = _visualizer.visualizeBeforeFirst(labels[1]);
						else
							div = _visualizer.visualizeAfterLast(labels[labels.length-2]);
					}
					else
						div = _visualizer.visualize(label);
				}

			if(_start.status() == 1)
			{
				// A negative factor from the visualizer falls back to the normal pause.
				if(div < 0)
					div = 1;
				synchronized(this)
				{
					try
					{
						// Math.max keeps the wait at least 1 ms, because wait(0) would block until
						// notified. Example: 500 ms pause times div 2 gives 1000 ms per step.
						wait(Math.max(1,(int)(_pause_time*div)));
					}
					catch(Exception e)
						{	System.out.println(Thread.currentThread()+".run():"+e); }
					// A pause during the wait leaves the slider on the step shown.
					if(_start.status() != 1)
						continue;
				}
				// Playback stops after the last slot has been shown. Otherwise the slider advances
				// one step per pause.
				if(_laststep >= _slider.maxValue())
					pausePlayback();
				else
					_slider.setValueTo(_slider.value() + 1);

				setButtonStatus();
			}
		}
	}

	public void
	processActionEvent(ActionEvent ev)
	{
		super.processActionEvent(ev);
		doCommand(ev.getActionCommand());
	}

	public void
	doCommand(String cmd)
	{
		// Commands are compared by reference, so only the identical String instances match (these
		// constants are interned literals).
		if(cmd == power_com)
		{
			if(_power.status() == 0)
				switchOn();
			else
				switchOff();
			return;
		}

		// All commands other than power are ignored while the bar is off.
		if(_power.status() == 1)
		{
		// Cases 0..7 correspond, in order, to the commands listed here.
		switch(Switch.objects(	cmd,
								start_com,
								home_com,
								prev_com,
								slider_com,
								next_com,
								end_com,
								level_com,
								speed_com))
		{
			case 0:
				if(_start.status() == 0)
				{
					_start.setStatus(1);
					// Starting from the end restarts playback at the first slot.
					if(_slider.value() >= _slider.maxValue())
						_slider.setValueTo(0);
					visualize();
				}
				else
					pausePlayback();
				break;
			case 1:
				_slider.setValueTo(0);
				visualize();
				break;
			case 2:
				_slider.setValueTo(_slider.value() - 1);
				visualize();
				break;
			// The slider already holds the new value, so only a redraw is needed.
			case 3:
				visualize();
				break;
			case 4:
				_slider.setValueTo(_slider.value() + 1);
				visualize();
				break;
			case 5:
				_slider.setValueTo(_slider.maxValue());
				visualize();
				break;
			case 6:
				changeLevel();
				break;
			case 7:
				setPlaybackFPS(Float.valueOf(_speed.labels()[_speed.index()]).floatValue());
				break;
		}
		setButtonStatus();
		}
	}


		/**
		 * Generate the according MenuItems in specified <i>menu</i> and
		 * configure <i>menu</i> with corresponding commands for each menu item.
		 */
	public void
	generateMenu(Menu menu)
	{
			/* determine which buttons are shown */
		boolean	power	= _power.getParent() != null;
		boolean	start	= _start.getParent() != null;
		boolean home	= _go_start.getParent() != null;
		boolean end		= _go_end.getParent() != null;
		boolean backward= _prev.getParent() != null;
		boolean forward	= _next.getParent() != null;
			/* now add them */
		if(power)
		{
			menu.add(_power.generateMenuItem());
			if(start)
				menu.add(new MenuItem("-"));
		}
		if(start)
			menu.add(_start.generateMenuItem());
		if((start || power)&&(home || end || backward || forward))
			menu.add(new MenuItem("-"));
		if(home)
			menu.add(_go_start.generateMenuItem());
		if(backward)
			menu.add(_prev.generateMenuItem());
		if(forward)
			menu.add(_next.generateMenuItem());
		if(end)
			menu.add(_go_end.generateMenuItem());
	}


		/** Set speed of playback */
	public void
	setPlaybackSpeed(long ms)
	{
		// The pause is set directly in ms without updating the speed combo.
		_pause_time = ms;
	}


	public void
	setButtonLabels(
		String power,
		String start,
		String home,
		String prev,
		String slider, 
		String next,
		String end,
		String level)
	{
		if(power != null)	_power.setLabel(power);
		if(start != null)   _start.setLabel(start);
		if(home  != null)    _go_start.setLabel(home);
		if(prev  != null)     _prev.setLabel(prev);
		if(slider != null)    _slider.setLabel(slider);
		if(next  != null)     _next.setLabel(next);
		if(end   != null)   _go_end.setLabel(end);
		if(level != null) { _level.setLabel(level); _level_text.setLabel(level); }
	}

		/** Specify which buttons we want to show */
	public void
	setButtons(boolean power, boolean start, boolean home, boolean backward, boolean slider, boolean forward, boolean end, boolean level, boolean speed)
	{
		// Separators are placed only between groups that are actually shown.
		clearAll();
		if(power)
		{
			add(_power);
			if(start)
				add(new SymbolbarSeparator());
		}
		if(start)
			add(_start);
		if((power || start) && (home || backward || slider || forward || end || level))
			add(new SymbolbarSeparator());
		if(home)
			add(_go_start);
		if(backward)
			add(_prev);
		if(slider)
			add(_slider);
		if(forward)
			add(_next);
		if(end)
			add(_go_end);
		if(level)
		{
			if(home || backward || slider || forward || end)
				add(new SymbolbarSeparator());
			add(_level_text);
			add(_level);
		}
		if(speed)
		{
			if(level || home || backward || slider || forward || end || start || power)
				add(new SymbolbarSeparator());
			add(_speed_text);
			add(_speed);
		}


		setButtonStatus();
	}


		/** A trivial Constructor. Add your Buttons after construction */
	public
	TraceBar(String bar_name)
	{
		super(bar_name,30);
		init();
		// The visualizer thread runs for the life of the bar and idles until playback starts or
		// visualize() is called. As a daemon it doesn't keep the program from exiting.
		Thread visualizer = new Thread(this, getClass().getName()+"-Visualizer-Thread");
		visualizer.setDaemon(true);
		visualizer.start();
	}

	
		/**
		 * Set the object that should visualize this trace.
		 */
	public void
	setTraceVisualizer(TraceVisualizer t)
	{
		_visualizer = t;
		// When powered on, a new visualizer is initialized and the current step is drawn at once.
		if(_power.status() != 0 && _visualizer != null)
		{
			_visualizer.initVisualization();
			visualize();
		}
	}



	private final synchronized void visualize()
	{
			// ###########  Start of TraceBar mutex #################
		_redraw = true;
		notifyAll();
			// ###########   End of TraceBar mutex #################
	}


		/**
		 * Set the object which computes the whole trace given a Tracer
		 * and the actual trace level.
		 * Pass null to disable the usage of an TraceExecutor.
		 */
	public void
	setTraceExecutor(TraceExecutor e)
	{
		_executor = e;
		if(e == null)
		{
			switchOff();
			return;
		}

		// A negative maximum level disables level selection. Otherwise the deepest level is
		// preselected.
		int max_lvl = _executor.getMaxUsedLevel();
		if(max_lvl < 0)
			_level.disable();
		else
		{
			_level.setMinMax(0,max_lvl);
			_level.setValue(_level.max());
		}

		// The algorithm is re-run only while powered on. switchOn runs it later otherwise.
		if(_power.status() != 0) // no need to use the new trace if not used
		{
			exec_algorithm();
			setButtonStatus();
		}
	}

		/** Set the framerate for playback */
	public void
	setPlaybackFPS(float fps)
	{ 
		// Example: "0.2" gives 5000 ms and "16" gives 62 ms, since the division is truncated.
		_pause_time = (long)(1000f / fps);
	}

		/** Get the framerate for playback */
	public float
	playbackFPS()
	{ 
		// This is the inverse of the stored pause, so a 62 ms pause reads back as about 16.13
		// rather than 16.
		return 1000f / _pause_time;
	}


		/** Get the time for displaying one trace step */
	public long
	playbackSpeed()
	{
		return _pause_time;
	}


}
