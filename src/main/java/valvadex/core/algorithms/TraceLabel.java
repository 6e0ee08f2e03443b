/*
 * Represents one named, leveled marker in a tracer's timeline. Labels form a circular doubly
 * linked list around a start label of level -1. Walking forwards or backwards ends at that start
 * label, which the navigation methods turn into null. Levels give the outline depth. Each label
 * also keeps the tracer step it follows, which is used to look up the object values current at
 * that point.
 */
package valvadex.core.algorithms;

import java.util.Enumeration;

public class TraceLabel {
	
	public static final int NORMAL_TYPE = 0;
	
	private Tracer _parent = null;
	private TraceLabel _prev = null;
	private TraceLabel _next = null;
	private String _name = null;
	private int _type = NORMAL_TYPE;
	/**
	 * Milliseconds since the epoch at creation; add turns it into an offset from the following
	 * label, which for appended labels is the start label.
	 */
	private long _timestamp = -1;
	/**
	 * Step of the latest value recorded before this label, or -1 if none had been recorded yet.
	 */
	private int _step = -1;
	private int _level = 0;
	/**
	 * Position among siblings of the same level, counted from 1 and assigned by add.
	 */
	private int _level_nr = -1;
	
	public long time() {
		return _timestamp;
	}
	
	public Object object(String name) {
		TraceObject obj = _parent.object(name);
		if (obj == null) return null;
		return obj.instance(_step);
	}
	
	int step() {
		return _step;
	}
	
	public String toString() {
		return toString("",true);
	}
	

	TraceLabel(Tracer parent,int step,String name,int type,int level) {
		if (parent == null) throw new TraceException(TraceException.NO_TRACER);
	
		_parent = parent;
		_timestamp = System.currentTimeMillis();
		_step = step;
		_type = type;
		_name = name;
		// Negative levels are clamped to 0; only initFirst gives the start label its -1.
		_level = level < 0 ? 0 : level;
	}
	
	
	/**
	 * Inserts t right after this label. Tracer calls it on the last label, so t lands just before
	 * the start label, whose timestamp makes t's time relative to the trace start.
	 */
	synchronized void add(TraceLabel t) { 
		t._timestamp -= _next._timestamp;
		t._next = _next;
		_next._prev = t;
		t._prev = this;
		_next = t;  
		// Walks back past deeper labels to reach t's parent or previous sibling, and the start
		// label's -1 stops the walk. Example: for levels 0,1,1 and then a new 0, the walk skips
		// both 1s and meets the first 0 (number 1), so the new label gets 2. A label deeper than
		// its predecessor gets 1.
		TraceLabel pl = this;
		while (pl._level > t._level) pl = pl._prev;
		if (pl._level < t._level) t._level_nr = 1;
		else 					  t._level_nr = pl._level_nr + 1;
	} 
	
	TraceLabel next_pr() { return _next; }

	public String toString(String prefix, boolean bracketed) {
		if (_level < 0) return (prefix == null ? "" : prefix)+
							   (bracketed ? "TraceLabel["+_name+"]" : _name);
		if (_parent.recordMode()) return (prefix == null ? "" : prefix)+
								         (bracketed ? "TraceLabel[" : "")+
								         _name+",(recording)"+
								         (bracketed ? "]" : "");
		String prf = (prefix == null ? "" : prefix)+
							     (bracketed ? "TraceLabel[" : "");
		
		// Builds the dotted outline number by prefixing each enclosing label's number, e.g. 2.1.3,
		// until the start label is reached.
		String lev = ""+_level_nr;
		TraceLabel pl = prevUp();
		while ((pl != null) && (pl._level >= 0)) {
			lev = pl._level_nr+"."+lev;
			pl = pl.prevUp();
		}
		// Continuation lines are indented to the header width minus two, capped at the 81 spaces
		// the literal holds.
		prefix = "\n"+"                                                                                 ".substring(0,Math.max(0,Math.min(81,prf.length()+lev.length()-2)));
		lev += " "+_name+"("+_timestamp+"ms)";
		StringBuffer objs = new StringBuffer();
		Enumeration objEnum = _parent.objects();
		while (objEnum.hasMoreElements()) {
			objs.append(prefix);
			TraceObject obj = (TraceObject)objEnum.nextElement();
			// Each object shows the value current at this label's step.
			objs.append("   "+obj.name()+"="+obj.instance(_step));
		}
		return prf+lev+objs.toString()+(bracketed ? "]" : "");
	}

	/**
	 * Returns the first later label with a smaller level, or null once the start label is reached.
	 */
	public TraceLabel nextUp() {
		TraceLabel tl = _next;
		while ((tl != null) && (tl._level >= _level)) tl = tl._next;
		if ((tl != null) && (tl._level < 0)) tl = null;
		return tl;
	}

	public int number() { return _level_nr; }

	/**
	 * Makes this label the sentinel: a one-element ring with level -1, which every navigation
	 * method treats as the end.
	 */
	synchronized void initFirst() {
		_prev = this;
		_next = this;
		_level = -1;
		_step = -1;
	}
	
	public int type() { return _type; }

	public Tracer parent() { return _parent; }
	
	TraceLabel prev_pr() { return _prev; }

	/**
	 * Returns the enclosing label, which is the nearest earlier label with a smaller level; null
	 * for a top-level label.
	 */
	public TraceLabel prevUp() { 
		TraceLabel tl = _prev;
		while ((tl != null) && (tl._level >= _level)) tl = tl._prev;
		if ((tl != null) && (tl._level < 0)) tl = null;
		return tl;
	}
	
	public TraceLabel next() {
		if ((_next == null) || (_next._level < 0)) return null;
		return _next;
	}

	/**
	 * Returns the next label whose level is at most max_level, with negative values treated as 0,
	 * skipping deeper labels; null at the start label.
	 */
	public TraceLabel next(int max_level) {
		int maxl = max_level >= 0 ? max_level : 0;
		TraceLabel tl = _next;
		while ((tl != null) && (tl._level > maxl)) tl = tl._next;
		if ((tl != null) && (tl._level < 0)) tl = null;
		return tl;
	}
	
	/**
	 * Values recorded after the enclosing label's step, or from the start for a top-level label, up
	 * to and including this label's step.
	 */
	public Object[] objectHistory(String name) {
		TraceObject obj = _parent.object(name);
		if (obj == null) return null;
		TraceLabel up = prevUp();
		return obj.instances(up == null ? -1 : up._step,_step);
	}
	
	public int level() { return _level; }
	
	public TraceLabel prev() {
		if ((_prev == null) || (_prev._level < 0)) return null;
		return _prev;
	}

	/**
	 * Mirror of next(int), walking backwards.
	 */
	public TraceLabel prev(int max_level) {
		int maxl = max_level >= 0 ? max_level : 0;
		TraceLabel tl = _prev;
		while ((tl != null) && (tl._level > maxl)) tl = tl._prev;
		if ((tl != null) && (tl._level < 0)) tl = null;
		return tl;
	}

	

	public String name() { return _name; }

}
