/*
 * Builds a page from the holder's bottom, record and media panels, added as children in that
 * order.
 */
package unnamed

import com.netease.bae.message.impl.input.InputPanelHolder

class MessageDelegateAdapter(factory: InputPanelHolder) : MetaPageBase<Any, InfoBinder<Any>>() {
    init {
        addChild(factory.getBottomPanel())
        addChild(factory.getRecordPanel())
        addChild(factory.createMediaPanel())
    }
}
