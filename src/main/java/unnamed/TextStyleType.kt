package unnamed

enum class TextStyleType {
    Default, // 正常
    Bold, // 加粗
    FakeBold // 绘制模拟加粗
}
