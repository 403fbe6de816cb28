/*
 * Binds String info with bind and refresh both doing nothing.
 */
package unnamed

class StringBinder : InfoBinder<String> {
    override fun bind(info: String) {
    }

    override fun refresh(info: String) {
    }

}
