/*
 * Shortens stack traces longer than maxDepth by trying the filters in order until one brings the
 * trace down to that depth. If none does, the trace is cut down to maxDepth.
 */
package unnamed;

public class ChainedStackTraceFilter implements StackTraceFilter {

	private final int maxDepth;
	private final StackTraceFilter[] filters;
	private final StackTraceLimiter trimmer;

	public ChainedStackTraceFilter(int maxDepth, StackTraceFilter... filters) {
		this.maxDepth = maxDepth;
		this.filters = filters;
		trimmer = new StackTraceLimiter(maxDepth);
	}

	@Override
	public StackTraceElement[] filterStackTrace(StackTraceElement[] stack) {
		if (stack.length <= maxDepth) {
			return stack;
		}
		StackTraceElement[] filtered = stack;
		for (StackTraceFilter filter : filters) {
			if (filtered.length <= maxDepth) {
				break;
			}
			// Each filter receives the unfiltered stack, so filtered holds only the latest
			// filter's output.
			filtered = filter.filterStackTrace(stack);
		}
		if (filtered.length > maxDepth)
			filtered = trimmer.filterStackTrace(filtered);
		return filtered;
	}

}
