/*
 * Loads an SVGA animation from the app's bundled assets. The request url is treated as an asset
 * folder that must hold a file named after the url with an .svga suffix. No cache is offered, so
 * every request runs process. process reports failures through the callback and hands the stream
 * to SVGAParser, keyed by the MD5 of the url.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.ditto.structure.Processor;
import com.netease.cloudmusic.ditto.structure.processor.SvgaProcessor;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.opensource.svgaplayer.SVGAParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SvgaAssetLoader extends SvgaProcessor {
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getCacheKey(Processor.FetchTask t) {
        return null;
    }

    @Override
    public LoadResult getCachedResult(Processor.FetchTask t) {
        return null;
    }

    @Override
    public void process(Processor.FetchTask t, Processor.ResultCallback cb) {
        ImageRequest2 req = t.request();
        ImageLoadCallback imgCb = req.getCallback();
        // 先尝试从 context 里面拿
        Context context = imgCb != null ? imgCb.getContext() : null;
        // The application context is the fallback when the request has no callback or the callback
        // has no context.
        if (context == null) {
            // 给个默认的
            context = ApplicationWrapper.getInstance();
        }
        String url = req.getUrl();
        AssetManager manager = context.getAssets();
        String[] fileList;
        try {
            fileList = manager.list(url);
        } catch (IOException e) {
            cb.onResult(LoadResult.ofError(e));
            return;
        }
        // A missing or empty folder takes the same missing-file path as a folder without the .svga
        // entry.
        if (fileList == null || fileList.length == 0) {
            onFileMissing(url, cb);
            return;
        }
        boolean hasSvga = false;
        String fileName = "";
        for (String file : fileList) {
            if (TextUtils.isEmpty(file)) {
                continue;
            }
            // 根据名字判断下是不是 svga
            if (file.equals(url + ".svga")) {
                hasSvga = true;
                fileName = url + ".svga";
                break;
            }
        }

        if (!hasSvga) {
            // 没有找到 svga 资源
            onFileMissing(url, cb);
            return;
        }

        InputStream is;
        try {
            is = manager.open(url + File.separator + fileName);
        } catch (IOException e) {
            cb.onResult(LoadResult.ofError(e));
            return;
        }

        SVGAParser parser = new SVGAParser(context);
        parser.parse(is, NeteaseMusicUtils.MD5(url), createParseCallback(url, cb));
    }

}
