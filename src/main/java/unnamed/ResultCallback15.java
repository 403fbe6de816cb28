/*
 * Receives an ImageRequest2 through one callback method on completion.
 */
package unnamed;

public interface ResultCallback15 {

    void onResult(ImageRequest2 request);
}
