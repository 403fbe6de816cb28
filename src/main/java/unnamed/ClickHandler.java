package unnamed;

/**
 * The type of the clickAction variable of the emptylayout binding (ModelViewBinding), which only
 * holds it.
 */
public interface ClickHandler {
}
