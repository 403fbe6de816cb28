/*
 * Abstract base for view holders bound to SessionViewMeta subtypes, alongside the
 * SessionBase-typed holder base.
 */
package com.netease.bae.message.impl.session.item

import androidx.databinding.ViewDataBinding

import com.netease.bae.message.impl.session2.meta.SessionViewMeta

abstract class SessionBaseViewHolder2<T : SessionViewMeta>(binding: ViewDataBinding) : ISessionViewHolder<T>(binding) {
}
