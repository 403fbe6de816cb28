/*
 * Base view holder for session list rows, binding a data-bound layout to one ISession subtype
 * through TypeBindingViewHolder.
 */
package com.netease.bae.message.impl.session.item

import androidx.databinding.ViewDataBinding

import com.netease.bae.message.impl.session.meta.ISession
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

open class ISessionViewHolder<T: ISession>(binding: ViewDataBinding): TypeBindingViewHolder<T, ViewDataBinding>(binding)
