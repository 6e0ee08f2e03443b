/*
 * Callbacks for showing trace labels, including the states before the first and after the last
 * label.
 */
package valvadex.core.algorithms;

public interface TraceVisualizer {
	public void initVisualization();
	public float visualize(TraceLabel tl);
	public float visualizeBeforeFirst(TraceLabel tl);
	public float visualizeAfterLast(TraceLabel tl);
	public void clearVisualization();
}
