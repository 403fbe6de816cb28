/*
 * Wraps a RefPattern as a Provider that returns it unchanged and labels it "ignored ref".
 */
package unnamed

//被忽略的引用
class IgnoredReference(
    private val pattern: RefPattern
) : Provider() {

    override fun getProvider(): RefPattern {
        return pattern
    }

    override fun toString(): String {
        return "ignored ref: ${getProvider()}"
    }
}
