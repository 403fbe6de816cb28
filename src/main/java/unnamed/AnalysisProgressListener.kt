/*
 * Callback contract for heap-analysis progress: an implementer receives onAnalysisProgress with an
 * AnalysisStep naming the stage being reported.
 */
package unnamed

interface AnalysisProgressListener {
    enum class AnalysisStep {
        PARSING_HEAP_DUMP,
        EXTRACTING_METADATA,
        FINDING_RETAINED_OBJECTS,
        FINDING_PATHS_TO_RETAINED_OBJECTS,
        FINDING_DOMINATORS,
        INSPECTING_OBJECTS,
        COMPUTING_NATIVE_RETAINED_SIZE,
        COMPUTING_RETAINED_SIZE,
        BUILDING_LEAK_TRACES,
        REPORTING_HEAP_ANALYSIS
    }

    fun onAnalysisProgress(step: AnalysisStep)
}
