package unnamed;

/**
 * Makes the items that a share window lists.
 */
public interface ShareItemFactory {
}
