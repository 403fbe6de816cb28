/*
 * Serializable holder of mutable flags that all start false, plus imageState, which starts at
 * StringIds.image_complete.
 */
package unnamed

import java.io.Serializable

open class MediaState : Serializable {
    var isPaused: Boolean = false
    var isLoaded: Boolean = false
    var isDirty: Boolean = false
    var visible = false
    var ready = false;

    var imageState: Int = StringIds.image_complete
    var showButton = false
    var forResult = false
    var characterForm = false
    var dialogueMode = false
}
