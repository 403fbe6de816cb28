/*
 * Builds the processor chain for one image request. It first checks that at least one of url, path
 * or file name is set, and fills in a missing path. It then chooses the steps: a local file gets a
 * local-file step and a post step. Any other request gets a cache check, then either a download or
 * a local-file check depending on skipDownload, then a post step. The chain is tagged with the
 * request's final path.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.ditto.structure.DittoManager;
import com.netease.cloudmusic.ditto.structure.Processor;
import com.netease.cloudmusic.ditto.structure.RequestChain;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DittoRequestChainFactory implements Processor.ProcessorProvider {

    @Override
    public Processor.FetchTask createTask(ImageRequest2 downloadRequest) {

        String url = downloadRequest.getUrl();
        String path = downloadRequest.getPath();
        String fileName = downloadRequest.getFileName();
        // Each of these three flags is true when its string has content, not when it is empty.
        boolean isUrlEmpty = !TextUtils.isEmpty(url);
        boolean isPathEmpty = !TextUtils.isEmpty(path);
        boolean isFileNameEmpty = !TextUtils.isEmpty(fileName);
        // The request is accepted when any one of the three values is present, and rejected only
        // when all three are empty.
        if (isUrlEmpty || isPathEmpty || isFileNameEmpty) {
            if (!isPathEmpty) {
                // Only a request without a path gets one, placed under the manager's source
                // directory. The file name is used when it is present; otherwise the MD5 of the
                // url is used, so a request with only a url "u" gets source/MD5("u"). A path that
                // is already set is never changed here.
                downloadRequest.setPath(DittoManager.getInstance().getSource() + File.separator + (isFileNameEmpty ? fileName : NeteaseMusicUtils.MD5(url)));
            }
        } else {
            throw new IllegalArgumentException("Empty request");
        }

        List<Processor> processors = new ArrayList<>();

        // A local-file request returns early, so it skips both the cache check and the download
        // step.
        if (downloadRequest.isLocalFile()) {
            processors.add(new LocalFileProcessor());
            processors.add(new PostProcessor());
            String tag = downloadRequest.getPath();
            return new RequestChain(processors, downloadRequest, tag);
        }

        // The cache check is always added first, ahead of the download or local check, and the
        // post step is always added last.
        processors.add(new CacheCheckHandler());

        if (!downloadRequest.skipDownload()) {
            processors.add(new ResourceDownloader());
        } else {
            processors.add(new LocalFileCheckInterceptor());
        }
        processors.add(new PostProcessor());
        // The tag is read after the path may have been filled in above, so it is never the
        // original empty path.
        String tag = downloadRequest.getPath();
        return new RequestChain(processors, downloadRequest, tag);
    }
}
