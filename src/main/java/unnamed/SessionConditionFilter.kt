/*
 * Splits session filters into two lists by the source each filter declares, and checks a session
 * against the list for the requested source. A session passes only when every filter in that list
 * accepts it.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.SingleChatSession

/**
 * 会话筛选条件聚合器
 * 管理SDK和普通条件的校验逻辑
 */
class SessionConditionFilter {

    // SDK条件集合
    private val sdkConditions = ArrayList<ChatSessionFilter>()

    // 普通条件集合
    private val commonConditions = ArrayList<ChatSessionFilter>()

    /**
     * 校验会话是否匹配所有条件
     * @param type 条件类型
     * @param session 待校验会话
     * @return 是否通过所有校验
     */
    fun matches(type: ChatSessionFilter.SessionSource, session: SingleChatSession): Boolean {
        // Every source other than SDK shares the common list.
        val conditions = when (type) {
            ChatSessionFilter.SessionSource.SDK -> sdkConditions
            else -> commonConditions
        }
        // all() returns true for an empty list, so when no filters have been added for a source,
        // every session matches.
        return conditions.all { it.accepts(session) }
    }

    /**
     * 添加筛选条件
     * @param condition 筛选条件实现
     */
    fun addCondition(condition: ChatSessionFilter) {
        when (condition.type()) {
            ChatSessionFilter.SessionSource.SDK -> sdkConditions.add(condition)
            else -> commonConditions.add(condition)
        }
    }
}
