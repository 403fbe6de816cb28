/*
 * Generic contract that creates a config of type T and applies it with a Context.
 */
package unnamed

import android.content.Context

interface ConfigProvider<T> {
    fun createConfig(): T
    fun configure(context: Context, config: T)
}
