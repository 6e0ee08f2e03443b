package valvadex.core.algorithms;

/**
 * An algorithm that can be traced: the caller of the library implements it.
 */
public interface TraceExecutor {

	/** records one run of the algorithm with the tracer */
	public void execute(Tracer tracer);

	/** the deepest label level the algorithm uses, negative for none */
	public int getMaxUsedLevel();

}
