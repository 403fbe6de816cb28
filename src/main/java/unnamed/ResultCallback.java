/*
 * Callback that is handed an Event carrying a value of type T through its one onResult method.
 */
package unnamed;

public interface ResultCallback<T> {
    void onResult(Event<T> event);
}
