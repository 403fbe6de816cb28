package unnamed

/**
 * 认证类型
 */
enum class VerifyType {
    /**
     * Declaration order fixes each ordinal, so any stored or compared ordinals change if entries
     * are reordered.
     */
    NONE,   //未认证
    LOCATION,    //基础位置信息
    REAL_AVATAR, //真人头像
    REAL_PERSON, //真人认证
}
