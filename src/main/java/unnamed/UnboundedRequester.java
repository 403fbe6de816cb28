package unnamed;

/**
 * An enum that requests unbounded amount of elements from an upstream subscription.
 */
public enum UnboundedRequester implements ThrowingConsumer<UpstreamSubscription> {
	INSTANCE;

	@Override
	public void accept(UpstreamSubscription s) throws Exception {
		// Long.MAX_VALUE is the conventional request amount meaning unbounded demand.
		s.request(Long.MAX_VALUE);
	}
}
