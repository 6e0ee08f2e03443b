/*
 * Records a trace as named object values and outline labels. startRecord resets the step counter,
 * the objects and the start label. While recording, each stored value takes the next step number,
 * and each label is appended tagged with the latest value's step. stopRecord freezes every object
 * for lookup, after which labels and cursors read the values current at any label.
 */
package valvadex.core.algorithms;

import java.util.Enumeration;
import java.util.Hashtable;

public class Tracer {
	
	private String _name = null;
	private Hashtable _objects = new Hashtable();
	private TraceLabel _label = null;
	/**
	 * Next step number to hand out; -1 means not recording.
	 */
	private int _record_step = -1;
	private int _rec_label_count = 0;
	private int _max_level = -1;
	
		
	public TraceObject object(String name) {
		if (name == null) return null;
		TraceObject to = (TraceObject)_objects.get(name);
		if (to != null) return to;
		// Outside recording, an unknown name yields null instead of a new object.
		if (_record_step < 0) return null;
		_objects.put(name,to = new TraceObject(this,name));
		to.startRecord();
		return to;
	}
	
	synchronized int getStepNumber() {
		if (_record_step < 0) throw new TraceException(TraceException.NOT_RECORDING);
		return _record_step++;
	}
	
	public String toString() {
		String lin = getClass().getName()+"["+_name;
		if (_record_step >= 0) return lin+",(recording)]";
		String sep = "\n ";
		TraceCursor tc = createTraceCursor();
		tc.next();
		StringBuffer lab = new StringBuffer();
		while (tc.valid()) {
			lab.append(tc.label().toString(sep,false));
			tc.next();
		}
		if (lab.length() > 0) return lin+lab+"\n]";
		return lin+"]";
	}

	public Tracer(String name) {
		_name = name;
	}
	
	public int recLabelCount() {
		return _rec_label_count;
	}


	public TraceLabel[] getTraceLabels(int end_level) {
		if (_label == null) return new TraceLabel[0];
		int nr = 0;
		// Counts matching labels first to size the array, then walks again to fill it; an
		// end_level below 0 acts as 0.
		TraceLabel tl = _label.next(end_level);
		while (tl != null) {
			nr++;
			tl = tl.next(end_level);
		}
		TraceLabel[] ta = new TraceLabel[nr];
		nr = 0;
		tl = _label.next(end_level);
		while (tl != null) {
			ta[nr++] = tl;
			tl = tl.next(end_level);
		}
		return ta;
	}

	public void recordLabel(String name, int type, int level) {
		if (_record_step < 0) throw new TraceException(TraceException.NOT_RECORDING);
		// Inserting after the last label keeps labels in recording order. The step is that of the
		// most recent value, or -1 if none exists yet. The recording check also ensures
		// startRecord has created the start label.
		_label.prev_pr().add(new TraceLabel(this,_record_step-1,name,type,level));
		_rec_label_count++;
		// Keeps the largest level passed, before any clamping by the label.
		_max_level = _max_level > level ? _max_level : level;
	}

	public void recordLabel(String name, int level) {
		recordLabel(name,TraceLabel.NORMAL_TYPE,level);
	}
	
	public void startRecord() {
		_record_step = 0;
		_rec_label_count = 0;
		_max_level = -1;
		_label = new TraceLabel(this,-1,"Start tracing"+(_name != null ? " ["+_name+"]." : "."),TraceLabel.NORMAL_TYPE,-1);
		_label.initFirst();
		// Clearing drops the objects of any previous recording.
		_objects.clear();
	}
	
	public void stopRecord() { 
		// Freezing converts each object's recorded list into searchable arrays.
		_record_step = -1;
		Enumeration o = _objects.elements();
		while (o.hasMoreElements()) ((TraceObject)o.nextElement()).finishRecord();
	}

	public Enumeration objects() {
		return _objects.elements();
	}

	public int maxUsedLevel() {
		return _max_level;
	}

	public boolean recordMode() { 
		if (_record_step < 0) return false;
		return true; 
	}
	
	public TraceCursor createTraceCursor() {
		return new TraceCursor(this);
	}

	TraceLabel firstLabel() { return _label; }
	/**
	 * The ring makes the start label's predecessor the last label.
	 */
	TraceLabel lastLabel() { return _label.prev_pr(); }

	public TraceObject createTraceObject(String name) {
		if (name == null) return null;
		TraceObject o = (TraceObject)_objects.get(name);
		if (o != null) return o;
		// Unlike object, a new name asked for outside recording throws instead of returning null.
		if (_record_step < 0) throw new TraceException(TraceException.NOT_RECORDING);
		_objects.put(name,o = new TraceObject(this,name));
		o.startRecord();
		return o;
	}

}
