/*
 * Open base class that satisfies ChildStateContainer with no-op onStart and onInfoUpdated, so
 * subclasses override only what they need.
 */
package unnamed

open class MetaPageBase<META, CHILD : InfoBinder<META>> : ChildStateContainer<META, CHILD>() {

    override fun onStart() {
        // do nothing.
    }

    override fun onInfoUpdated(meta: META, plugin: Boolean) {
        // do nothing.
    }
}
