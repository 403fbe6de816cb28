/*
 * Base for items with a first letter, pinyin and display name; all three are lateinit and throw if
 * read before they are set.
 */
package unnamed

abstract class PinyinIndexable {
    lateinit var firstLetter: String
    lateinit var pinyin: String
    lateinit var displayName: String

    abstract fun displayName(): String

}
