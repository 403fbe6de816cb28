/*
 * Stateless command handler whose string form is its fixed class name.
 */
package unnamed

@Suppress("CanSealedSubClassBeObject")
class RawSessionCommand : CommandHandler {
    override fun toString(): String {
        return "RawSessionCommand()"
    }
}
