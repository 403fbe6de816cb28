package unnamed

/**
 * 数据项监听器
 */
interface ItemListener : IndexedCollection {

    /**
     * 数据项中的子监听器
     */
    interface ItemListenerSub : IndexedCollection
}
