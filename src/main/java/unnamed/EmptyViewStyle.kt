/*
 * Mutable settings for an empty-state view: the text color and text resources are required, while
 * minimum height, icon resource and spacing default to 0 and the icon size to wrap-content.
 */
package unnamed

import android.view.ViewGroup

class EmptyViewStyle(// 空文案颜色
        var colorRes: Int,
        // 显示空文案
        var textRes: Int,
        // 最小高度
        var minHeight: Int = 0,
        // 空图表资源
        var emptyDrawableRes: Int = 0,
        // 空样式和文案的垂直间距
        var marginTop: Int = 0,
        // 空图标的宽度
        var imgWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        // 空图标的高度
        var imgHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
}
