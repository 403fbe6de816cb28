/*
 * Looks up names in a string map and falls back to the given name unchanged; field keys join the
 * class and the field with a dot.
 */
package unnamed

class ObfuscationMapping {

    private val mappings = mutableMapOf<String, String>()

    fun mapClassName(obfuscatedClassName: String): String {
        return mappings[obfuscatedClassName] ?: obfuscatedClassName
    }

    fun mapFieldName(obfuscatedClass: String, obfuscatedField: String): String {
        val key = "$obfuscatedClass.$obfuscatedField"
        return mappings[key] ?: obfuscatedField
    }
}
