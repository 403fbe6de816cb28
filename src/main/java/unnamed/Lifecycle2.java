package unnamed;

/**
 * Init and destroy are separate calls; nothing here fixes their order.
 */
public interface Lifecycle2 {

	void init();

	void destroy();
}
