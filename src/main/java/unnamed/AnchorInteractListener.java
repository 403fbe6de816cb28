package unnamed;

/**
 * Listens to the anchor interaction list that the live service opens.
 */
public interface AnchorInteractListener {
}
