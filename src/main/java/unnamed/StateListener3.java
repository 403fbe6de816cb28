/*
 * Callback told of a new boolean state or a new name.
 */
package unnamed;

public interface StateListener3 {
    void onStateChanged(boolean newState);

    void onNameChanged(String newName);
}
