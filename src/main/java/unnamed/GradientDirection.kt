package unnamed

/**
 * From one constant to the next, the start edge moves clockwise by 45 degrees, so reordering
 * changes ordinals.
 */
enum class GradientDirection {
    TOP_BOTTOM,//上->下
    TR_BL, //右上-左下
    RIGHT_LEFT, //右->左
    BR_TL,//右下->左上
    BOTTOM_TOP,//下->上
    BL_TR,//左下->右上
    LEFT_RIGHT,//左->右
    TL_BR//左上->右下
}
