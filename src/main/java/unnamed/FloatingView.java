package unnamed;

/**
 * A view that a DisplayQueue shows and hides; higher priority is shown first, tag looks it up.
 */
public interface FloatingView {

    int getPriority();

    String getTag();

    void show();

    void hide();
}
