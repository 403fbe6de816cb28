/*
 * Supplies a FamilyTeamPluginSet through a single get call.
 */
package unnamed

interface ResultProvider3 {
  fun get(): FamilyTeamPluginSet
}
