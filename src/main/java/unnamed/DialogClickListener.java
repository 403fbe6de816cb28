package unnamed;

/**
 * Listens to the buttons of a dialog that the live service shows.
 */
public interface DialogClickListener {
}
