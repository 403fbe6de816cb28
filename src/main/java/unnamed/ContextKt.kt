/*
 * Finds the first ReferStack in a Context's ContextWrapper chain to read or push a refer id; a
 * null Context or a chain without one yields an empty string or no push.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper

fun Context?.getRefer(): String {
    this ?: return ""
    //逐层拆解ContextWrapper，查找ReferStack
    var context = this
    while(context is ContextWrapper) {
        if(context is ReferStack) {
            return context.getCurrentRefer()
        }
        context = context.baseContext
    }
    return ""
}

fun Context?.pushRefer(id: String){
    id.isEmpty() && return
    this ?: return
    //逐层拆解ContextWrapper，查找ReferStack
    var context = this
    while(context is ContextWrapper) {
        if (context is ReferStack) {
            context.push(id)
            return
        }
        context = context.baseContext
    }
}
