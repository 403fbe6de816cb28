/*
 * Immutable pair of a base path and a platform string, with value equality.
 */
package unnamed

data class WebResConfig(val basePath:String,val platform:String) {

}
