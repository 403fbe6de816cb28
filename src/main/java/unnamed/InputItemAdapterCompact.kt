package unnamed

import com.netease.bae.message.impl.input.InputPanelHolder

/**
 * The item adapter for source 2: the text input bar in place of the toolbar panel, then the
 * record panel.
 */
class InputItemAdapterCompact(factory: InputPanelHolder) : MetaPageBase<Any, InfoBinder<Any>>() {

    init {
        addChild(factory.getEmojiPanel())
        addChild(factory.getRecordPanel())
    }

}
