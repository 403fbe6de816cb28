package unnamed

/**
 * Marker of the one-shot effects a BaseViewModel sends to its screen.
 */
interface StatefulEffect
