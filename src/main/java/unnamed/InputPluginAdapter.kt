/*
 * Page holding the input toolbar panel and then the record panel, both taken from
 * InputPanelHolder.
 */
package unnamed

import com.netease.bae.message.impl.input.InputPanelHolder

class InputPluginAdapter(factory: InputPanelHolder) : MetaPageBase<Any, InfoBinder<Any>>() {
    init {
        addChild(factory.getToolbarPanel())
        addChild(factory.getRecordPanel())
    }
}
