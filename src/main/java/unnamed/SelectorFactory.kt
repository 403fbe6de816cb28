/*
 * Builds a media picker callback for the host activity: type 1 gives an image selector, and any
 * other value a video selector. Both share the same config and adapter.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.picker.selector.ImageSelectorHandler
import com.netease.appcommon.picker.selector.VideoSelectorHandler

class SelectorFactory(
                      private val host:FragmentActivity,
                      private val showImage:ImagePickerConfig?,
                      private val adapter:MediaPickerAdapter?){

    fun createSelector(type:Int):MediaPickerCallback{
        return if(type == 1){
            ImageSelectorHandler(showImage, host, adapter)
        }else{
            VideoSelectorHandler(showImage, host, adapter)
        }
    }

}
