/*
 * RetainedConfig subclass that starts with isLoaded set to false.
 */
package unnamed

class ToggleViewModel : RetainedConfig() {

    init {
        isLoaded = false
    }

}
