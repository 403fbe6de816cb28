/*
 * Abstract base for session view holders whose bound data is a SessionBase subtype.
 */
package com.netease.bae.message.impl.session.item

import androidx.databinding.ViewDataBinding

import com.netease.bae.message.impl.session.meta.SessionBase

abstract class SessionBaseViewHolder<T : SessionBase>(binding: ViewDataBinding) : ISessionViewHolder<T>(binding) {
}
