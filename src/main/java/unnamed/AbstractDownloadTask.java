/*
 * Converts a download HTTP response into a DownloadResult through a DownloadConverter, and holds a
 * volatile state flag. Callers set the flag with quit() or pause(), and the download code polls it
 * with isQuit() or isPause(). The one-argument constructor makes this task the converter's
 * listener.
 */
package unnamed;

import com.netease.cloudmusic.network.convert.DownloadConverter;
import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;
import com.netease.cloudmusic.network.model.DownloadResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbstractDownloadTask extends HttpCallback<DownloadResult> implements ResponseConverter<DownloadResult> {

    private DownloadConverter convert;

    /**
     * Volatile so that a quit or pause set on one thread is seen by the thread doing the transfer.
     * It starts as STATE_DOWNLOAD, and no method here sets it back.
     */
    private volatile int mState = STATE_DOWNLOAD;
    public static final int STATE_DOWNLOAD = 0;
    public static final int STATE_QUIT     = 1;
    public static final int STATE_PAUSE    = 2;

    public AbstractDownloadTask(DownloadConverter convert) {
        this.convert = convert;
        convert.setListener(this);
    }

    /**
     * Leaves convert null, so setConvert must run before convert() is called. setConvert does not
     * register this task as the converter's listener.
     */
    public AbstractDownloadTask() {}

    @Override
    public DownloadResult convert(BaseRequest request, Response response) throws IOException {
        DownloadResult result = convert.convert(request, response);
        // The response is closed here after the converter returns, so callers only handle the
        // result.
        response.close();
        return result;
    }

    public void downloadProgress(long currentPos, long total, float speed, long startTime) {}

    // 416 (range not satisfiable) also counts as success
    @Override
    public boolean checkSuccessResponseCode(Response response) {
        return super.checkSuccessResponseCode(response) || response.code() == 416;
    }

    @Override
    public void onResultInThread(DownloadResult result, Call call, Response response) {

    }

    public void quit() {
        mState = STATE_QUIT;
    }

    public void pause() {
        mState = STATE_PAUSE;
    }

    public boolean isQuit() {
        return mState == STATE_QUIT;
    }

    public boolean isPause() {
        return mState == STATE_PAUSE;
    }

    public void setConvert(DownloadConverter convert) {
        this.convert = convert;
    }
}
