package unnamed

interface ListCallback<T : PinyinIndexable> {

    fun onItems(items: List<T>)

    /**
     * Either list may be null.
     */
    fun onItemsWithErrors(items:List<T>?, errors:List<String>?)

}
