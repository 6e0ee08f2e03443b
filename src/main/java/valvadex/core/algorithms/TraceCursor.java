package valvadex.core.algorithms;

/**
 * Walks the labels of a tracer. It starts on the start label, before the first recorded one.
 */
public class TraceCursor {

	private TraceLabel _label = null;

	TraceCursor(Tracer tracer) {
		_label = tracer.firstLabel();
	}

	/**
	 * Steps to the following label; past the last one the cursor is no longer valid.
	 */
	public void next() {
		if (_label != null) _label = _label.next();
	}

	/** true while the cursor stands on a recorded label */
	public boolean valid() {
		return (_label != null) && (_label.level() >= 0);
	}

	public TraceLabel label() {
		return _label;
	}

}
