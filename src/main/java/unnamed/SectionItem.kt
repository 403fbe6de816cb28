/*
 * Entry in a sectioned list with a view type, optional data and a letter; the additional flag and
 * title are optional and default to false and a blank title.
 */
package unnamed

class SectionItem<T>(val viewType: SectionViewType, val data: T? = null,val letter: Char,
                     val additional: Boolean = false,val additionalTitle: String="")
