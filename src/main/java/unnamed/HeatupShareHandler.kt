/*
 * Share item that opens an internal page for sharing the current live room. Its label always comes
 * from the common_friends string, whatever context is passed. share builds a URI from the mapped
 * rn_contacts address, adds shareType=chattingRoom and the current room number as identifier, then
 * routes to it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel

class HeatupShareHandler : ShareItem() {
  override fun getIconRes() = Drawables.icon_share_heatup

  override fun getKey() = "Heatup"

  override fun getLabel(context: Context?) = ApplicationWrapper.getInstance().getString(CommonStrings.common_friends)

  override fun share(activity: Activity?, content: ShareContent2?) {
    // A null activity makes share do nothing, and no URI is built.
    activity?.let {
      val roomDetailViewModel = RoomDetailViewModel.instance()
      val uri = Uri.parse(WebUrlResolver.resolveMappedUrl("rn_contacts"))
        .buildUpon()
        .appendQueryParameter("shareType", "chattingRoom")
        .appendQueryParameter(
          "identifier",
          roomDetailViewModel.currentLiveRoomNo.toString()
        )
        .build()
      KRouter.routeInternal(it, uri.toString())
    }
  }
}
