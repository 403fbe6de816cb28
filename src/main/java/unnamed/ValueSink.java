/*
 * Single-method callback that receives a value of type S.
 */
package unnamed;

public interface ValueSink<S> {

    void accept(S value);
}
