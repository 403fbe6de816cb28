/*
 * A playable item holding a url plus display and reuse metadata. Those fields have private
 * setters, so outside code can only read them. Callers assign surfaceTexture and then call
 * createSurface to get a Surface to render on.
 */
package unnamed

import android.graphics.SurfaceTexture
import android.view.Surface
import com.netease.play.player.listen.viewer.meta.PlayerReuseMeta

/**
 * 最基本的播放项，包括播放url、播放视图等，准备播放前调用的createSurface用于构建在该视图上播放
 */
open class PlayerSession(

    /**
     * 视频url，最主要的参数
     */
    val url: String

) : DataSource3 {
    var title:String = ""
        private set
    var subtitle:String = ""
        private set
    var coverUrl:String = ""
        private set
    var extra:String = ""
        private set
    var source:String = ""
        private set
    private var tag:String = ""
    override fun getTag(): String = tag
    var reuseMeta:PlayerReuseMeta? = null
        private set
    var position:Int = 0
        private set
    var surfaceWrapper:SurfaceInfo? = null
        private set
    var surfaceTexture: SurfaceTexture? = null
    /**
     * Does nothing when no texture is set, leaving surfaceWrapper as it was. Each call wraps the
     * texture in a new Surface, tagged with the texture's hash.
     */
    fun createSurface(){
        val texture = surfaceTexture ?: return
        surfaceWrapper = SurfaceInfo(
            surface = Surface(texture),
            surfaceHash = texture.hashCode(),
        )
    }

}
