package unnamed

/**
 * A page host that asks the user for the Android permissions a bridge call needs: the callback
 * gets 2 when they are granted and 3 when they are refused (the call is then answered 403).
 */
interface RouteResolver {
    fun requestPermissions(permissions: List<String>, callback: (Int) -> Unit)
}
