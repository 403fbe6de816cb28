package unnamed

/**
 * The beauty adjustments of the video call camera, one per BeautyParam field.
 */
enum class BeautyType {
    whitening, smoother, enlarge, smallface, slimming, nose
}
