package unnamed

import kotlin.math.max

/**
 * 比较两个版本号的大小
 * @param v1 版本号1
 * @param v2 版本号2
 * @return 如果v1>v2返回1,如果v1<v2返回-1,否则返回0
 */
fun compareVersions(v1: String, v2: String): Int {
    // 根据"."分割版本号
    val parts1 = v1.split("\\.".toRegex()).toTypedArray()
    val parts2 = v2.split("\\.".toRegex()).toTypedArray()

    // 获取各自版本号的段数
    val len1 = parts1.size
    val len2 = parts2.size

    // 取两个版本号最大的段数来对比（缺少的段按0处理）
    val maxLen = max(len1, len2)

    // 逐段比较版本号大小
    for (i in 0 until maxLen) {
        // 获取当前段数的版本号，如果不存在则为0
        val num1 = if (i < len1) parts1[i].toInt() else 0
        // Every segment must be a decimal integer, else toInt throws. Example: "1.10" vs "1.9"
        // returns 1; "1.2" equals "1.2.0".
        val num2 = if (i < len2) parts2[i].toInt() else 0

        // 如果版本号大小不一致，则返回大小关系
        if (num1 != num2) {
            return if (num1 > num2) 1 else -1
        }
    }

    // 版本号完全相等，返回0
    return 0
}
