/*
 * Turns an image request into a RequestChain. It fills in a missing file path, then chooses the
 * processors to run in order and the path to report as the result. A delete request queues at most
 * a DeleteTask. Any other request may queue a download followed by an unzip or a local-file check,
 * and always ends with either a Lottie step or a post-processing step.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.ditto.structure.DittoManager;
import com.netease.cloudmusic.ditto.structure.Processor;
import com.netease.cloudmusic.ditto.structure.RequestChain;
import com.netease.cloudmusic.ditto.structure.processor.LottieProcessor;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestPipelineFactory implements Processor.ProcessorProvider {
    @Override
    public Processor.FetchTask createTask(ImageRequest2 imageRequest2) {
        List<Processor> arrayList;
        String url = imageRequest2.getUrl();
        String filePath = imageRequest2.getFilePath();
        String fileName = imageRequest2.getFileName();
        String resultPath = null;
        boolean hasUrl = !TextUtils.isEmpty(url);
        boolean hasFilePath = !TextUtils.isEmpty(filePath);
        boolean hasFileName = !TextUtils.isEmpty(fileName);
        // A request whose URL, file path and file name are all empty falls through to the
        // IllegalArgumentException at the end.
        if (hasUrl || hasFilePath || hasFileName) {
            if (!hasFilePath) {
                // Without an explicit path, store under the source directory named by file name or URL hash
                StringBuilder sb = new StringBuilder();
                sb.append(DittoManager.getInstance().getSource());
                sb.append(File.separator);
                String name;
                if (!hasFileName) {
                    // For example, with only a URL set, the path becomes the source directory, a
                    // separator and the MD5 hash of that URL.
                    name = NeteaseMusicUtils.MD5(url);
                } else {
                    name = fileName;
                }
                imageRequest2.setFilePath(sb.append(name).toString());
            }
            if (imageRequest2.isDelete()) {
                arrayList = new ArrayList<>();
                // This uses the flag computed before the path was filled in, so a derived path
                // queues no DeleteTask, leaving an empty list and a null result path.
                if (hasFilePath) {
                    arrayList.add(new DeleteTask());
                    resultPath = imageRequest2.getFilePath();
                }
            } else {
                arrayList = new ArrayList<>();
                if (!imageRequest2.skipDownload()) {
                    arrayList.add(new ResourceDownloader());
                    if (!imageRequest2.isRawFile()) {
                        arrayList.add(new UnzipResourceHandler());
                    } else {
                        arrayList.add(new LocalFileCheckInterceptor());
                    }
                }
                if (!imageRequest2.needsPostProcess()) {
                    arrayList.add(new LottieProcessor());
                } else {
                    arrayList.add(new PostProcessor());
                    resultPath = imageRequest2.getFilePath();
                }
            }
            // resultPath stays null unless a delete with an explicit path or a post-processing
            // step set it.
            return new RequestChain(arrayList, imageRequest2, resultPath);
        }
        throw new IllegalArgumentException("Empty request");
    }
}
