/*
 * View model holding a mutable selected index that starts at 1.
 */
package unnamed

class SelectedIndex: BaseViewModel() {
    var index: Int = 1
}
