/*
 * Builds a fresh default ViewTreeCollector on each call. It is given ordered lists of four
 * validators, four filters and one text-bounds splitter.
 */
package unnamed

object ModuleFactory {
    fun createDefaults(): ViewTreeCollector = ViewTreeCollector(
        validators = listOf(
            NotInLayoutFilter(),
            VisibleViewPredicate(),
            LcpIgnoreViewFilter(),
            ViewContentPredicate(),
        ),
        filters = listOf(
            ViewExtractFilter(),
            DrawableImageFilter(),
            ZeroBoundsViewFilter(),
            EditTextFocusedPredicate(),
        ),
        spliters = listOf(
            TextBoundsSplitter(),
        ),
    )
}
