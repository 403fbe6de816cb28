/*
 * Single-method callback that hands a LottieComposition to its implementer.
 */
package unnamed;

public interface CompositionListener {
    void onResult(com.airbnb.lottie.LottieComposition composition);
}
