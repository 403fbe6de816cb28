/*
 * Four display modes, each with a fixed Int value from 0 to 3 in declaration order.
 */
package unnamed

// 纯文本显示/静态图/动图/推荐大图
enum class PicMode(val value: Int) {
    NONE(0), STATIC_PIC(1), DYNAMIC_PIC(2), RECOMMEND(3);
}
