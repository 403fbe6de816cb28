package unnamed

/**
 * The two kinds of rows in a letter-indexed list: a letter's title row and a content row.
 */
enum class SectionViewType {
    Title,
    Content
}
