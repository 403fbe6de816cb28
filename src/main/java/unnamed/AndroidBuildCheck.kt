/*
 * Checks once, when the object is initialized, whether the class android.os.Build can be loaded by
 * name.
 */
package unnamed

object AndroidBuildCheck {

    val isPresent: Boolean =
            runCatching { Class.forName("android.os.Build") }.isSuccess

}
