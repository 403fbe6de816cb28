/*
 * Turns an image request into a RequestChain of processors. It first rejects a request with no
 * url, path or name, and fills a default path when none is given. It then picks the steps: a
 * delete request, a loader for cached or downloaded content, or a post-processing step. The last
 * RequestChain argument carries the file path only in the delete and post-process cases.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.ditto.structure.DittoManager;
import com.netease.cloudmusic.ditto.structure.Processor;
import com.netease.cloudmusic.ditto.structure.RequestChain;
import com.netease.cloudmusic.ditto.structure.processor.SvgaProcessor;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadChainFactory implements Processor.ProcessorProvider {

    @Override
    public Processor.FetchTask createTask(ImageRequest2 imageRequest) {
        String url = imageRequest.getUrl();
        String filePath = imageRequest.getFilePath();
        String name = imageRequest.getFileName();

        boolean hasUrl = !TextUtils.isEmpty(url);
        boolean hasFilePath = !TextUtils.isEmpty(filePath);
        boolean hasFileName = !TextUtils.isEmpty(name);
        // At least one of url, file path or file name must be non-empty.
        if (!hasUrl && !hasFilePath && !hasFileName) {
            throw new IllegalArgumentException("Empty request");
        }

        // no explicit path: store under the source dir, named by the file name or the url's MD5
        if (!hasFilePath) {
            // Example: with only a url, the path becomes the source directory, the separator, and
            // the url's MD5. With a name, the name is used instead.
            imageRequest.setFilePath(DittoManager.getInstance().getSource() + File.separator + (!hasFileName ? NeteaseMusicUtils.MD5(url) : name));
        }

        List<Processor> chain = new ArrayList<>();

        if (imageRequest.isDelete()) {
            // hasFilePath holds the state before the default was filled in. A delete request that
            // lacked an explicit path therefore gets an empty chain and a null path.
            if (hasFilePath) {
                chain.add(new DeleteTask());
                return new RequestChain(chain, imageRequest, imageRequest.getFilePath());
            }
            return new RequestChain(chain, imageRequest, null);
        }

        boolean assetFile = imageRequest.isAsset();

        // check local cache
        if (!assetFile) {
            // The cache check is placed ahead of the downloader. Asset requests skip both steps.
            chain.add(new CacheCheckHandler());
            chain.add(new ResourceDownloader());
        }

        if (!imageRequest.needPostProcess()) {
            // Assets go to the asset loader and other requests to SvgaProcessor. Neither result
            // carries a path.
            chain.add(assetFile ? new SvgaAssetLoader() : new SvgaProcessor());
            return new RequestChain(chain, imageRequest, null);
        } else {
            // Post-processing replaces the loader step entirely, and the chain's path is the
            // request's resolved file path.
            chain.add(new PostProcessor());
            return new RequestChain(chain, imageRequest, imageRequest.getFilePath());
        }
    }

}
