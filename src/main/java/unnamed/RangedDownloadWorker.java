/*
 * Performs one HTTP download, optionally limited by a Range header, and hands the response status
 * code and body stream to the callback.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.core.load.workers.DownloadWorker;

import java.io.IOException;
import java.io.InputStream;

public class RangedDownloadWorker implements DownloadWorker.DownloadTask {

    @Override
    public void download(String url, String range, Callback callback) throws IOException {
        InputStream is = null;
        DownloadRequest request = null;
        try {
            try {
                request = new DownloadRequest(url, -1L);

                if (!TextUtils.isEmpty(range)) {
                    request.addParam("Range", range);
                }
                HttpResponse response = request.execute3();
                is = response.body().byteStream();
                
                // The callback must finish reading the stream before it returns, because the
                // finally block cancels the request and closes the stream right afterwards.
                callback.onData(response.code(), is, 0L);
            } catch (HttpException e) {
                e.printStackTrace();
                // HttpException is rethrown unchecked, so callers see a RuntimeException for it
                // rather than an IOException.
                throw new RuntimeException(e);
            }
        } finally {
            if (request != null) {
                request.cancel();
            }

            IoUtils3.close(is);
        }
    }
}
