/*
 * Builds the processor chain for one image request after settling where the image comes from; the
 * settled url, file name and cache name are written back into the request. A resource id overrides
 * everything, a cache name becomes a file name under the DittoManager source directory, and a file
 * name without a url becomes a file url. Cache-only requests get at most a local file step. Other
 * requests get cache check and download steps when a file name exists, then one display or
 * post-processing step.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.ditto.structure.DittoManager;
import com.netease.cloudmusic.ditto.structure.Processor;
import com.netease.cloudmusic.ditto.structure.RequestChain;
import com.netease.cloudmusic.ditto.structure.processor.DraweeProcessor;
import com.netease.cloudmusic.ditto.structure.processor.WebpImageProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片下载公共模块
 * ProcessorFactory是Processor的工厂类，负责创建Processor链
 */
public class ProcessorFactory implements Processor.ProcessorProvider {

    /**
     * 根据请求创建处理任务
     */
    @Override
    public Processor.FetchTask createTask(ImageRequest2 imageRequest) {
        //获取资源id、URL、文件名和缓存名，并检查是否可用
        final int restId = imageRequest.getResourceId();
        String uri = imageRequest.getUrl();
        final String fileName = imageRequest.getFileName();

        String cacheName = imageRequest.getCacheName();

        boolean uriAvailable = !TextUtils.isEmpty(uri);
        boolean fileNameAvailable = !TextUtils.isEmpty(fileName);
        boolean cacheNameBaseFileName = !TextUtils.isEmpty(cacheName);

        String cacheKey = null;

        if (restId != 0) {
            uri = "res:///" + restId;
            uriAvailable = true;
            fileNameAvailable = false;
            cacheNameBaseFileName = false;
            imageRequest.setUrl(uri);
            imageRequest.setFileName(null);
            imageRequest.setCacheName(null);
        }

        //如果fileName为空且cacheNameBaseFileName存在，则构建文件名
        if (!fileNameAvailable && cacheNameBaseFileName) {
            // With cache name "a.webp", the file name becomes the source directory, the platform
            // separator, then "a.webp".
            imageRequest.setFileName(DittoManager.getInstance().getSource() + File.separator + cacheName);
            fileNameAvailable = true;
        }
        //如果fileNameAvailable为true且uri为空，则uri设置为"file:///"加fileName
        if (fileNameAvailable && !uriAvailable) {
            // A request that already has a url keeps it even when a file name exists.
            imageRequest.setUrl("file:///" + imageRequest.getFileName());
        }

        List<Processor> processorList = new ArrayList<>();
        //如果只需要缓存
        if (imageRequest.isCacheOnly()) {
            //如果fileNameAvailable为true，则直接使用LocalFileProcessor,否则直接返回空chain
            if (fileNameAvailable) {
                processorList.add(new LocalFileProcessor());
                cacheKey = imageRequest.getFileName();
            }
            // Without a file name the chain has no processors and a null cache key.
            return new RequestChain(processorList, imageRequest, cacheKey);
        }

        //如果fileNameAvailable为true，则添加CacheCheckHandler和ResourceDownloader
        if (fileNameAvailable) {
            processorList.add(new CacheCheckHandler());
            processorList.add(new ResourceDownloader());
        }

        //如果不需要后期处理，根据是否有Listener来选择DraweeProcessor或WebpImageProcessor
        if (!imageRequest.needsPostProcess()) {
            if (imageRequest.getDraweeView() != null) {
                processorList.add(new DraweeProcessor());
            } else {
                processorList.add(new WebpImageProcessor());
            }
        } else {
            // 否则，添加PostProcessor
            processorList.add(new PostProcessor());
            // The cache key is the url as settled above; display chains keep a null key.
            cacheKey = imageRequest.getUrl();
        }
        // 返回构建好的RequestChain实例
        return new RequestChain(processorList, imageRequest, cacheKey);
    }

}
