/*
 * Data-binding adapters for FamilyTagView. One sets the tag text, and the other sets the text
 * size.
 */
package unnamed

import androidx.databinding.BindingAdapter
import biz.zalrefen.FamilyTagView
import com.netease.cloudmusic.utils.sp

@BindingAdapter("familyTag")
fun bindFamilyTag(view: FamilyTagView, tag: String?) {
    view.setFamilyTag(tag)
}

@BindingAdapter("familyTagTextSize")
fun bindFamilyTagTextSize(view: FamilyTagView, size: Int) {
    // The Int attribute is converted with sp() before styling, and the other TextBackgroundStyle
    // fields keep their defaults.
    view.applyStyle(TextBackgroundStyle(textSize = size.sp()))
}
