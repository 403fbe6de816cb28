/*
 * Enumerates seven bundle kinds, with NONE first at ordinal zero.
 */
package unnamed

enum class BundleType {
    NONE,
    RN,
    H5,
    WEBSOCKET,
    FLUTTER,
    COCOS,
    DSL
}
