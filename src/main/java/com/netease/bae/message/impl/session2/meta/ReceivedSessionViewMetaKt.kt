/*
 * Treats a null UserBase, or one with an empty userId, as empty.
 */
package com.netease.bae.message.impl.session2.meta

import com.netease.bae.user.i.meta.UserBase

internal val UserBase?.isEmpty: Boolean
    get() = this == null || this.userId.isEmpty()
