/*
 * Pairs a TranscodingConfig with an add flag exposed read-only as isAdd.
 */
package unnamed

class TranscodingChange(private val add: Boolean, val transcoding: TranscodingConfig) {
    val isAdd: Boolean
        get() = add
}
