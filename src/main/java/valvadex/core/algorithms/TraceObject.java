/*
 * Stores the values one named variable takes during a trace, each tagged with the tracer-wide step
 * number at which it was recorded. While recording, values are appended to a List held in the
 * first array slot. finishRecord then copies them into parallel step and value arrays, and lookups
 * binary-search the steps. A null step array marks the recording state; once filled, the object
 * rejects new values until startRecord clears it.
 */
package valvadex.core.algorithms;

import valvadex.core.ControlledCloneable;
import valvadex.core.List;
import valvadex.core.ListItem;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Hashtable;

public class TraceObject {
	private Tracer _parent = null;
	private String _name = null;
	private int[] _step = null;
	private Object[] _instance = null;
	
		
	public synchronized void record(Object instance) {
		if (!_parent.recordMode()) throw new TraceException(TraceException.NOT_RECORDING);
		// A finished object refuses values even if its tracer is recording again.
		if (_step != null) throw new TraceException(TraceException.NOT_RECORDING);
		List inst = (List)_instance[0];
		// Each recorded value consumes one tracer step, so steps are unique and rising across all
		// objects.
		inst.add(new Integer(_parent.getStepNumber()),cloneObject(instance));
		return;
	}
	
	TraceObject(Tracer parent,String name) {
		if ((name == null) && (parent == null)) throw new TraceException(TraceException.NO_PARENT);
		_name = name;
		_parent = parent;
		startRecord();
	}
	
	synchronized void finishRecord() {
		if (_step != null) return;
		List inst = (List)_instance[0];
		int length = inst.length();
		_step = new int[length];
		_instance = new Object[length];
		// An empty record leaves zero-length arrays, so instance returns null and instances
		// returns an empty array.
		if (length == 0) return;
		int i = 0;
		ListItem li = inst.first();
		while (li != null) {
			_step[i] = ((Integer)li.key()).intValue();
			_instance[i++] = li.value();
			li = li.next();
		}
		return;
	}
	
	public boolean accessMode() {
		if (_step == null) return false;
		return true;
	}
	
	
	// binary search for the last index whose step is not greater than n
	private int findIndex(int n) {
		// Example: steps {0,2,5} with n=3 moves b to 1, then e to 2, and the loop ends at p=1.
		// Returns -1 when every step is above n.
		if (_step.length <= 0) return -1;
		int b = 0;
		int e = _step.length;
		int p = (e+b)/2;
		while (p != b) {
			if (_step[p] ==  n) {
				b = p;
				break;
			} else if (_step[p] <  n) b = p;
			else                      e = p;
			p = (e+b)/2;
		}
		if ((p == 0) && (_step[0] > n)) return -1;
		return p;
	}

	synchronized void startRecord() {
		_step = null;
		_instance = new Object[1];
		_instance[0] = new List();
	}
	
	public Object[] instances(int fromStep,int toStep) {
		// Returns values whose step lies in (fromStep, toStep]; e.g. steps {0,2,5} with the range
		// (0,5] yield the values at steps 2 and 5. Nothing is returned while recording.
		if ((_step == null) || (fromStep >= toStep)) return new Object[0];
		int b = findIndex(fromStep)+1;
		int e = findIndex(toStep);
		if (b > e) return new Object[0];
		Object[] out = new Object[e-b+1];
		System.arraycopy(_instance,b,out,0,out.length);
		return out;
	}
	
	public Object instance(int n) {
		// While recording, n is ignored and the latest value is returned.
		if (_step == null) {
			List inst = (List)_instance[0];
			if (inst.length() <= 0) return null;
			return inst.lastValue();
		}
		int b = findIndex(n);
		if (b < 0) return null;
		return _instance[b];
	}
	
	/**
	 * Stores a copy where possible. Objects not marked Cloneable, and any whose clone cannot be
	 * called as a public method, are kept by reference.
	 */
	private static final Object cloneObject(Object o) {
		if (o == null) return null;
		if (!(o instanceof Cloneable)) return o;
		if (o instanceof ControlledCloneable) return ((ControlledCloneable)o).clone(new Hashtable(),-1);
		if (o instanceof valvadex.core.Cloneable) return ((valvadex.core.Cloneable)o).clone();
		try {
			Method m = o.getClass().getDeclaredMethod("clone");
			if (Modifier.isPublic(m.getModifiers()))  return m.invoke(o);
		} catch (Exception e) {
		}
		return o;
	}

	/**
	 * Keeps the reference itself, so later changes to the object show up in the record.
	 */
	public synchronized void recordNoClone(Object instance) {
		if (!_parent.recordMode()) throw new TraceException(TraceException.NOT_RECORDING);
		if (_step != null) throw new TraceException(TraceException.NOT_RECORDING);
		List inst = (List)_instance[0];
		inst.add(new Integer(_parent.getStepNumber()),instance);
		return;
	}

	public boolean recordMode() {
		if ((_step == null) && (_parent.recordMode())) return true;
		return false;
	}

	public String name() { return _name; }

}
