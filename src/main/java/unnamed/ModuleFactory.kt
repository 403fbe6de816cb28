package unnamed

object ModuleFactory {
    /**
     * Each call builds a new collector with fresh filter, extractor and splitter instances, kept
     * in the order listed.
     */
    fun createDefaults(): ViewTreeCollector = ViewTreeCollector(
        filters = listOf(
            NotInLayoutFilter(),
            VisibleViewPredicate(),
            LcpIgnoreViewFilter(),
            ViewContentPredicate(),
        ),
        extractors = listOf(
            ViewExtractFilter(),
            DrawableImageFilter(),
            ZeroBoundsViewFilter(),
            EditTextFocusedPredicate(),
        ),
        splitters = listOf(
            TextBoundsSplitter(),
        ),
    )
}
