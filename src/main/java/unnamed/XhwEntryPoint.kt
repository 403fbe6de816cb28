/*
 * Lists the entry points, each with a fixed string value. Code that needs the string must read
 * value, because it differs from the constant's name.
 */
package unnamed

enum class XhwEntryPoint(val value: String) {
  Tielian_Host("XHW_host_tielian"),
  User_Card("XHW_usercard"),
  Chat_Pendent("XHW_chat_guajian"),
  Chat_Invite_Push("XHW_invite_push"),
  Invite_Bubble("XHW_invite_qipao"),
  Chat_Card("XHW_chat_card"),
  Hongniang_Card("XHW_hongniang_card"),
  Person_Detail("XHW_profile"),
  Person_Detail_Follow("XHW_profile_follow"),
  Home_Entry("XHW_shouyematch_loading"),
  First_Loading("XHW_user_loading"),
  Not_First_Loading("XHW_user_notfirst_loading")
}
