/*
 * Page that adds the input holder's bottom panel and then its record panel as children.
 */
package unnamed

import com.netease.bae.message.impl.input.InputPanelHolder

class InputItemAdapter(factory: InputPanelHolder) : MetaPageBase<Any, InfoBinder<Any>>() {

    init {
        addChild(factory.getBottomPanel())
        addChild(factory.getRecordPanel())
    }

}
