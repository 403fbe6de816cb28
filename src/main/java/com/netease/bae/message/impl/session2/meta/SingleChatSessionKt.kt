/*
 * Holds index keys for slots in the session content array.
 */
package com.netease.bae.message.impl.session2.meta

// 会话内容数组的键
const val EXTERNAL_CONTENT = 2

const val RECALL_CONTENT = 3

const val MALE_FREE = 4
