/*
 * Declares a conversion from a command into a DependentCommand with the same input type.
 */
package unnamed

import com.netease.live.im.command.AbstractCommand

interface Converter4<IN, T : AbstractCommand<IN>, OUT> {
    fun convert(input: T): DependentCommand<IN, OUT>
}
