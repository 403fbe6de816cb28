/*
 * Lists the four engine choices: AGORA, YUNXIN, ZEGO and ALI.
 */
package unnamed

enum class EngineType {
  AGORA, YUNXIN, ZEGO, ALI
}
