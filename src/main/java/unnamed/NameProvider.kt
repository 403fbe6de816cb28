/*
 * Exposes a list of names together with a flag saying whether it is enabled.
 */
package unnamed

interface NameProvider {
    val names: List<String>
    val isEnabled: Boolean
}
