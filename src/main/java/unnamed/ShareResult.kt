/*
 * platform is private yet still counts in equals, hashCode and toString.
 */
package unnamed

data class ShareResult(private val platform: String,
                       val result: Int,
                       val code: Int = 0,
                       val message:String? = null)
