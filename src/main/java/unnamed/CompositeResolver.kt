/*
 * Chains StringResolver2 instances in the order they were added and returns the first non-null
 * result, or null if none resolves. Adding the same resolver again is ignored, so each one is
 * tried at most once.
 */
package unnamed

class CompositeResolver : StringResolver2 {
    private val resolvers = arrayListOf<StringResolver2>()

    override fun resolve(value: String): ResolvedResult? {
        resolvers.forEach {
            val resolved = it.resolve(value)
            if (resolved != null) {
                return resolved
            }
        }
        return null
    }

    /**
     * 添加解析器
     */
    fun addResolver(resolver: StringResolver2) {
        if (!resolvers.contains(resolver)) {
            resolvers.add(resolver)
        }
    }
}
