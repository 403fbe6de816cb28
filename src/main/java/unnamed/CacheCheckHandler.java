/*
 * Decides whether a request's local file can stand in for a fetch. process keeps an existing file
 * that passes the optional MD5 check and cancels the chain. Otherwise it deletes the file, and it
 * reports an error only when no URL is left to download from. getCachedResult validates the path
 * and MD5 inputs first. It then returns a status result for a usable or absent file, and null
 * otherwise.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.ditto.structure.Processor;
import com.netease.cloudmusic.ditto.structure.Processor.FetchTask;
import com.netease.cloudmusic.ditto.structure.Processor.ResultCallback;
import com.netease.cloudmusic.ditto.structure.RequestChain;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class CacheCheckHandler implements Processor {

    @Override
    public void process(FetchTask task, ResultCallback callback) {
        ImageRequest2 request = task.request();
        String localPath = request.getLocalPath();
        File file = new File(localPath);
        // 先删除可能存在的并且已损坏的文件
        if (file.exists()) {
            boolean isValid = false;
            if (file.isFile()) {
                if (request.needMd5Check()) {
                    String checksum = NeteaseMusicUtils.MD5File(localPath);
                    // A mismatched checksum leaves isValid false, so the file is deleted below;
                    // getMd5() must be non-null here or equals throws.
                    isValid = request.getMd5().equals(checksum);
                } else {
                    isValid = true;
                }
            }
            if (isValid) {
                ((RequestChain) task).setCancelled(true);
                callback.onResult(null);
                return;
            } else {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
        // With the file gone and no URL there is nothing to download from, so the callback gets an
        // error instead of null.
        if (TextUtils.isEmpty(request.getUrl())) {
            callback.onResult(LoadResult.ofError(new FileNotFoundException("Resource file [" + localPath + "] not found")));
            return;
        }
        callback.onResult(null);
    }

    @Override
    public String getCacheKey(FetchTask task) {
        // Keys entries per destination file, e.g. local path /a/b.png gives cache_/a/b.png.
        return "cache_" + task.request().getLocalPath();
    }

    @Override
    public LoadResult getCachedResult(FetchTask task) {
        ImageRequest2 downloadRequest = task.request();
        String localPath = downloadRequest.getLocalPath();
        if (TextUtils.isEmpty(localPath)) {
            return LoadResult.ofError(new IllegalStateException("Local path should be given!"));
        }
        if (downloadRequest.needMd5Check()) {
            if (TextUtils.isEmpty(downloadRequest.getMd5())) {
                return LoadResult.ofError(new IllegalStateException("MD5 should be given!"));
            }
        }
        File file = new File(localPath);
        boolean exists = file.exists();
        // An existing file that still needs MD5 checking, or a path that exists but is a
        // directory, falls through to null.
        if (exists && file.isFile()) {
            // 文件存在且无需MD5校验，直接使用本地缓存
            if (!downloadRequest.needMd5Check()) {
                ((RequestChain) task).setCancelled(true);
                return LoadResult.ofStatus(true);
            }
        } else if (!exists) {
            // 文件不存在，则可以忽略缓存
            return LoadResult.ofStatus(true);
        }
        return null;
    }

    @Override
    public int getType() {
        return 1;
    }
}
