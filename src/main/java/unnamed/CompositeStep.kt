/*
 * Runs each step on the same mutable list in order, so each step sees the edits made before it.
 */
package unnamed

class CompositeStep<T>(private val steps: List<ListResultCallback<T>>) : ListResultCallback<T> {
    override fun onResult(result: MutableList<T>) {
        for (step in steps) {
            step.onResult(result)
        }
    }
}
