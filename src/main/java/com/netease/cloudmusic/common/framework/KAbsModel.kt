/*
 * Base model supplying comparison defaults: a key from hashCode, item sameness by reference
 * identity, and content sameness by equals.
 */
package com.netease.cloudmusic.common.framework

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

abstract class KAbsModel : Serializable, ICompare,
        INoProguard {
    companion object {
        private const val serialVersionUID = -7270619918354552254L
    }

    override fun getKey() : String = hashCode().toString()

    override fun areItemsTheSame(o: Any) = this === o

    override fun areContentsTheSame(compareTo: Any) : Boolean = this == compareTo

}
