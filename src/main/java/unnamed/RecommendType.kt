/*
 * Recommendation kinds, each carrying a string value that is used instead of its name.
 */
package unnamed

enum class RecommendType(val value: String) {
  heatup("gmoyi"),
  similar("similar"),
  ;
}
