/*
 * Callback interface that receives one typed result through onResult.
 */
package unnamed;

public interface ResultCallback10<T>
{
    void onResult(final T result);
}
