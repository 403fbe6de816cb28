/*
 * Builds an ImageImpl from the storage paths, CDN whitelist, domain and dimension parameter
 * settings, then registers it. Registration publishes it as the IImage service and subscribes it
 * to app-wide component callbacks through IAppGlobalEventManager. It also registers the given
 * DraweeView factory.
 */
package unnamed

import android.content.Context
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.netease.cloudmusic.appground.IAppGlobalEventManager
import com.netease.cloudmusic.core.iimage.IDraweeViewFactory
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.core.image.ImageImpl
import java.util.HashSet

object ImageInitializer {

    private val decodeOptions: ImageDecodeOptions = ImageImpl.DECODE_OPTIONS

    /**
     * @param [rootPath] 根目录名, 用以创建子目录
     * @param [directoryName] [rootPath]根目录下的子目录名称
     * @param [cdnSet] cdn白名单
     * @param [domain] 主域名
     * @param [dimensionParamKey] 图片参数key
     * @param [dimensionSeparator] 参数表达长宽的符号拼接
     * @param [draweeViewFactory] 工厂用以创建SimpleDraweeView的子类
     */
    @JvmStatic
    fun init(
        context: Context,
        rootPath: String,
        directoryName: String,
        cdnSet: HashSet<String>,
        domain: String,
        dimensionParamKey: String,
        dimensionSeparator: String,
        draweeViewFactory: IDraweeViewFactory?
    ) {
        val imageImpl = ImageImpl()
        imageImpl.init(
            context,
            rootPath,
            directoryName,
            cdnSet,
            domain,
            dimensionParamKey,
            dimensionSeparator
        )
        // Registration comes after init, so the service is already initialized when other code
        // looks it up.
        registerServices(imageImpl, draweeViewFactory)
    }

    private fun registerServices(imageImpl: ImageImpl, draweeViewFactory: IDraweeViewFactory?) {
        ServiceLocator.registerService(IImage::class.java, imageImpl)
        // IAppGlobalEventManager must be registered before this runs, since the result is used
        // without a null check.
        ServiceLocator.getService(IAppGlobalEventManager::class.java).addComponentCallBackListener(imageImpl)
        ServiceLocator.registerService(IDraweeViewFactory::class.java, draweeViewFactory)
    }

}
