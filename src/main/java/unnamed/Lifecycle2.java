package unnamed;

/**
 * Stop and destroy are separate calls; nothing here fixes their order.
 */
public interface Lifecycle2 {

	void stop();

	void destroy();
}
