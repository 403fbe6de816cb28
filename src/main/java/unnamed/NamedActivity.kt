package unnamed

/**
 * An activity that gives its page name, by which the grey-mode whitelist finds it.
 */
interface NamedActivity {
    fun pageName(): String
}
