package unnamed

/**
 * A marker interface for a function that returns R.
 */
interface ResultHolder<out R>
