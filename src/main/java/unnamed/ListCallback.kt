/*
 * Receives loaded items, either alone or with a list of error messages.
 */
package unnamed

interface ListCallback<T : PinyinIndexable> {

    fun onItems(items: List<T>)

    fun onItemsWithErrors(items:List<T>, errors:MutableList<String>)

}
