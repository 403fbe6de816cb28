/*
 * Carries a guild invite code through preferences. handleShareText extracts and stores the code.
 * routeToPendingInvite opens the anchor-invite page with it only when the pending URI is an invite
 * link, and otherwise clears the code.
 */
package unnamed

import android.content.Context
import com.netease.appservice.router.KRouter

object GuildInviteHandler {
    
    private fun saveInviteCode(inviteCode: String) {
        // Codes containing anything other than ASCII letters and digits are silently not saved.
        if("^[A-Za-z0-9]+$".toRegex().matches(inviteCode)) {
            PreferenceProvider.putString("key_join_guild_param", inviteCode)
        }
    }
    
    fun handleShareText(shareText: String) {
        // Only HEATUP and VEST process the text, each keyed on its own marker word.
        val shouldProcess = when (HeatUpVariant.variant) {
            RoomType.HEATUP -> shareText.contains("Heat Up")
            RoomType.VEST -> shareText.contains("Similar")
            else -> return
        }
        
        if (!shouldProcess) return
        
        // Example: in "[Join] (ab12) now", "] (" is at 5, giving a start of 8, and the end is 12,
        // so "ab12" is saved. The end is the first ")" anywhere in the text.
        var startIndex = shareText.indexOf("] (")
        val endIndex = shareText.indexOf(")")
        if (startIndex >= 0 && endIndex >= 0 && startIndex < endIndex) {
            startIndex += 3
            val unionId = shareText.substring(startIndex, endIndex)
            saveInviteCode(unionId)
        }
    }
    
    fun routeToPendingInvite(context: Context) {
        if (!isInviteLink()) {
            clearSavedInvite()
            return
        }

        val parameter = getSavedInviteCode()
        // Checked again on read; an empty stored code fails because the pattern needs at least one
        // character.
        if (!"^[A-Za-z0-9]+$".toRegex().matches(parameter)) return
        
        val path = RouteParamUtils.buildPathUri(listOf("invite/anchor"))
        val uri = path.buildUpon().appendQueryParameter("unionId", parameter).build()
        KRouter.routeInternal(context, uri.toString())
    }
    
    private fun isInviteLink() : Boolean {
        return PendingUriHolder.pendingUri?.path?.endsWith("invite/anchor") == true
    }
    
    private fun getSavedInviteCode(): String {
        return PreferenceProvider.getString("key_join_guild_param", "")
    }

    fun clearSavedInvite() {
        PreferenceProvider.putString("key_join_guild_param", "")
    }
}
