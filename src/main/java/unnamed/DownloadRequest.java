/*
 * Builds an HTTP download request that resumes a partial download with a Range header and adds a
 * CDN interceptor. The entity constructor takes the resume offset from the temp file's length. The
 * url constructor takes the offset directly and has no entity or callback. attachCallback and
 * fetchResult read downloadEntity, so they need the entity constructor. fetchResult downloads
 * synchronously and converts the response. attachCallback only prepares the converter and callback
 * for a later call.
 */
package unnamed;

import com.netease.cloudmusic.network.convert.DownloadConverter;
import com.netease.cloudmusic.network.convert.InputStreamConverter;
import com.netease.cloudmusic.network.interceptor.ThunderP2PCdnInterceptor;
import com.netease.cloudmusic.network.model.DownloadEntity;
import com.netease.cloudmusic.network.model.DownloadResult;
import com.netease.cloudmusic.utils.UrlConst;

import java.io.File;
import java.io.IOException;

public class DownloadRequest extends BaseRequest<DownloadRequest> {
    private final DownloadEntity downloadEntity;
    private final AbstractDownloadTask callback;

    public DownloadRequest(DownloadEntity downloadEntity, AbstractDownloadTask callback) {
        super(downloadEntity.url);
        this.downloadEntity = downloadEntity;
        this.callback = callback;
        File file = downloadEntity.tempFile;
        // With no temp file the offset is -1 and no Range header is sent; a 2048-byte temp file
        // gives "bytes=2048-".
        addRangeHeaders(file != null ? file.length() : -1);
        addCdnInterceptor();
    }

    @Override
    protected String getConfigKey() {
        return "network#downloadRequestRedirect";
    }

    @Override
    public boolean needsLogin() {
        return true;
    }

    private void addRangeHeaders(long progress) {
        addParam("Referer", UrlConst.URL_PREFIX);
        // Resume from the bytes already downloaded
        if (progress >= 0) {
            // An open-ended range asks for everything from the offset on; an offset of 0 still
            // sends "bytes=0-".
            addParam("Range", "bytes=" + progress + "-");
        }
    }

    @Deprecated
    public HttpResponse downloadSync() throws IOException, HttpException {
        // The stream converter replaces any converter set earlier, and the raw HttpResponse is
        // returned to the caller.
        this.converter = InputStreamConverter.getInstance();
        return execute3();
    }

    public void attachCallback() {
        // Each call makes a fresh converter from the entity. The converter reports to the
        // callback, and the callback keeps the converter, before the callback is registered.
        this.converter = this.downloadEntity.createConverter();
        if (this.callback != null) {
            ((DownloadConverter) this.converter).setListener(this.callback);
            this.callback.setConvert((DownloadConverter) this.converter);
        }
        setCallback(this.callback);
    }

    public DownloadResult fetchResult() throws IOException, HttpException {
        this.converter = this.downloadEntity.createConverter();
        if (this.callback != null) {
            ((DownloadConverter) this.converter).setListener(this.callback);
            this.callback.setConvert((DownloadConverter) this.converter);
        }
        HttpResponse response = execute3();
        // Conversion reads the raw response through the same converter that was wired to the
        // callback above.
        return ((DownloadConverter) this.converter).convert(this, response.getRawResponse());
    }

    public DownloadRequest(String url, long progress) {
        super(url);
        // No entity or callback here, so only downloadSync fits a request built this way.
        this.callback = null;
        this.downloadEntity = null;
        addRangeHeaders(progress);
        addCdnInterceptor();
    }

    private void addCdnInterceptor(){
        addInterceptor(new ThunderP2PCdnInterceptor());
    }
}
