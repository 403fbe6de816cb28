package unnamed;

/**
 * The listener a common list view hands its loading events to.
 */
public interface ListListener {
}
