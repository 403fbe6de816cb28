/*
 * Downloads one file to a given path and checks it against an expected MD5. doWork reads url, md5,
 * length and path from the input Bundle in the layout buildInputData produces, and returns early
 * when the file already matches. Otherwise it calls fetchFile, which streams into a ".tmp" file
 * through a Fetcher, resumes with a Range header when part of that file exists, and renames it to
 * the target once the MD5 matches. writeStream appends the bytes and reports throttled progress to
 * the optional DownloadProcessCallback. Each outcome is a ResultEntry: code 1 with a bundle
 * holding "path", or code 2 with no data.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache.download;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.cloudmusic.core.load.LoadProcessor;
import com.netease.cloudmusic.live.hybrid.webview.webcache.logger.WebCacheLogger;
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.DownloadProcess;
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.DownloadProcessCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.FileMd5Util;
import unnamed.IoUtils2;
import unnamed.ResultEntry;

public class DownloadWorker extends LoadProcessor {

  /**
   * 通过注册自己的下载器来使用下载
   */
  public interface Fetcher {

    /**
     * Implementations receive the response code, body stream and content length. The stream is
     * only usable inside onResponse, since both fetchers here close it once the callback returns.
     */
    interface StreamCallback {

      void onResponse(int responseCode, InputStream inputStream, long contentLength) throws IOException;

    }

    /**
     * 通过回调返回输入流
     */
    void fetch(String url, String range, StreamCallback callback) throws IOException;

  }

  /**
   * 默认的下载器
   */
  private static class HttpUrlFetcher implements Fetcher {

    /**
     * openConnection follows at most this many redirects before giving up.
     */
    private static final int MAX_REDIRECTS = 5;

    /**
     * Applied to both the connect and the read timeout.
     */
    private static final int TIMEOUT_MS = 30_000;

    private boolean isRedirectStatus(int status) {
        switch(status) {
            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_MOVED_TEMP:
            case HttpURLConnection.HTTP_SEE_OTHER:
            case HttpURLConnection.HTTP_MULT_CHOICE:
            // Temporary Redirect.
            case 307:
            // Permanent Redirect.
            case 308:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns a connection only for 200 or 206. Any other status that is not a redirect
     * disconnects and throws an IOException naming the code.
     */
    private HttpURLConnection openConnection(String target, String range, int maxRedirects) throws IOException {
      HttpURLConnection urlConnection = (HttpURLConnection) new URL(target).openConnection();
      if (!TextUtils.isEmpty(range)) {
        urlConnection.setRequestProperty("Range", range);
      }
      urlConnection.setConnectTimeout(TIMEOUT_MS);
      urlConnection.setReadTimeout(TIMEOUT_MS);
      final int statusCode = urlConnection.getResponseCode();
      if (statusCode == HttpURLConnection.HTTP_OK || statusCode == 206) {
        return urlConnection;
      }
      if (!isRedirectStatus(statusCode)) {
        urlConnection.disconnect();
        throw new IOException(String.format("URL %s returned HTTP code %d", target, statusCode));
      }
      // The Location header is read before disconnecting, and each follow-up call passes one fewer
      // remaining redirect.
      final String redirectUrlString = urlConnection.getHeaderField("Location");
      urlConnection.disconnect();
      final String redirectUrlScheme = TextUtils.isEmpty(redirectUrlString) ? null : Uri.parse(redirectUrlString).getScheme();
      final String fromUrlScheme = Uri.parse(target).getScheme();
      if (maxRedirects > 0 && !TextUtils.isEmpty(redirectUrlScheme) && !redirectUrlScheme.equals(fromUrlScheme)) {
        return openConnection(redirectUrlString, range, maxRedirects - 1);
      } else {
        // When the redirect budget is used up the message says too many redirects; otherwise the
        // redirect could not be followed.
        throw new IOException(maxRedirects == 0
            ? String.format("URL %s follows too many redirects", target)
            : String.format("URL %s returned %d without a valid redirect", target, statusCode));
      }
    }

    /**
     * For a ranged request the size comes from the part after "/" in Content-Range, so "bytes
     * 100-999/1000" gives 1000; a missing, malformed or non-numeric header gives 0. Full responses
     * use Content-Length, which is -1 when absent.
     */
    private long parseContentLength(HttpURLConnection conn, boolean isPartial) {
        if (isPartial) {
            String headerContentRange = conn.getHeaderField("content-range");
            if (!TextUtils.isEmpty(headerContentRange)) {
                String[] range = headerContentRange.split("/");
                if (range.length == 2) {
                    try {
                        return Long.parseLong(range[1].trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            return 0L;
        } else {
            return conn.getContentLength();
        }
    }

    @Override
    public void fetch(String url, String range, StreamCallback callback) throws IOException {
        // The stream closes through try-with-resources and the connection disconnects in finally,
        // both after the callback returns.
        HttpURLConnection conn = openConnection(url, range, MAX_REDIRECTS);
        try (InputStream stream = conn.getInputStream()) {
            callback.onResponse(conn.getResponseCode(), stream, parseContentLength(conn, !TextUtils.isEmpty(range)));
        } finally {
           if (conn != null) {
               conn.disconnect();
           }
        }
    }

  }

  /**
   * When null, fetchFile falls back to a new HttpUrlFetcher.
   */
  private Fetcher fetcher;

  /**
   * Optional; reportProgress skips it when null.
   */
  private DownloadProcessCallback progressCallback;

  public DownloadWorker(Context context, Fetcher fetcher, DownloadProcessCallback progressCallback) {
    super(context);
    this.fetcher = fetcher;
    this.progressCallback = progressCallback;
  }

  /**
   * These keys must match the ones doWork reads.
   */
  public static Bundle buildInputData(String url, String md5, long length, String path) {
    Bundle result = new Bundle();
    result.putString("url", url);
    result.putString("md5", md5);
    result.putLong("length", length);
    result.putString("path", path);
    return result;
  }

  private ResultEntry fetchFile(String url, String md5, long length, File target) {
    final String path = target.getAbsolutePath();
    final String tmpPath = path + ".tmp";
    final File tmp = new File(tmpPath);
    final Fetcher fetcher = this.fetcher == null ? new HttpUrlFetcher() : this.fetcher;
    // 尝试多次下载，可以断点续传
    final int MAX_ATTEMPT = 3;
    for (int i = 0; i < MAX_ATTEMPT; i++) {
      // 断点续传
      long currentLength = tmp.length();
      String range = null;
      if (currentLength > 0) {
        range = String.format("bytes=%d-", currentLength);
      }
      // 判断状态码
      // 当range为null的时候
      // 有效的状态码为200
      // 当range非空的时候
      // 有效的状态码为206
      final int expectedCode = range == null ? 200 : 206;
      // 一次下载
      try {
        // Starts as code 2, so any early return from the callback (wrong status, MD5 mismatch,
        // failed rename) leaves a failure.
        final ResultHolder resultHolder = new ResultHolder(new ResultEntry(2, null));
        fetcher.fetch(url, range, new Fetcher.StreamCallback() {
            @Override
            public void onResponse(int responseCode, InputStream inputStream, long respContentLength) throws IOException {
                if (!checkResponse(responseCode, expectedCode, tmp)) {
                    return;
                }
                // A non-positive reported length falls back to the length from the input.
                long contentLength = respContentLength <= 0 ? length : respContentLength;
                writeStream(inputStream, tmp, currentLength, contentLength);
                // 判断md5
                if (verifyMd5(tmp, md5)) {
                    // 重命名为目标名
                    if (tmp.renameTo(target)) {
                        Bundle result = new Bundle();
                        result.putString("path", path);
                        resultHolder.result = new ResultEntry(1, result);
                    } else {
                        // 删除临时文件
                        WebCacheLogger.INSTANCE.logError("load.DownloadWorker", String.format("Rename %s to %s failed.", tmp.getAbsolutePath(), path));
                        tmp.delete();
                    }
                }
            }
        });
        // Reached whenever fetch throws nothing. The holder's entry is returned at once, so a
        // wrong status or bad MD5 ends the call without further attempts.
        return resultHolder.result;
      } catch (Throwable e) {
          e.printStackTrace();
          // Only IOException is retried: the loop sleeps 2 s after the first failure and 4 s after
          // the second, with no sleep after the third. Any other Throwable, including
          // RuntimeExceptions wrapped by writeStream or FileFetcher, returns code 2 at once.
          if (e instanceof IOException) {
              if (i + 1 < MAX_ATTEMPT) {
                  try {
                      Thread.sleep(2000L * (i + 1));
                  } catch (InterruptedException ex) {
                      ex.printStackTrace();
                  }
              }
          } else {
              return new ResultEntry(2, null);
          }
      }
    }
    return new ResultEntry(2, null);
  }

    private boolean checkResponse(int responseCode, int expectedCode, File pkgFile) {
            // Deleting the partial file makes the next download start from byte 0. This call still
            // returns false, because 416 never equals the expected code.
            if (responseCode == 416) { // 该范围不满足自己，重新下载
                pkgFile.delete();
            }
            return responseCode == expectedCode;
}

  private void writeStream(InputStream is, File target, long currentLength, long contentLength) throws IOException {
    byte[] buffer = new byte[8 * 1024];
    int len = 0;
    long proceeded = currentLength;
    // -1 marks an unknown total, and progress is then reported as -1.
    long length = contentLength <= 0 ? -1 : (currentLength + contentLength);
    long startTime = System.currentTimeMillis();
    long lastPostTime = 0;
    long lastProceeded = currentLength;
    // Opened in append mode so that resumed bytes follow the ones already in the temporary file.
    try (FileOutputStream fos = new FileOutputStream(target, true)) {
      while ((len = is.read(buffer)) != -1) {
        fos.write(buffer, 0, len);
        long now = System.currentTimeMillis();
        proceeded += len;
        // 计算速度
        float speed;
        float interval = (now - (lastPostTime == 0 ? startTime : lastPostTime)) / 1_000f;
        // Progress is posted for the first chunk, then only after at least 50 ms have passed, and
        // also when the total is reached.
        if (lastPostTime == 0 || interval >= 0.05 || proceeded == length) {
            // A zero interval counts as one second to avoid dividing by zero. Otherwise, 8192
            // bytes over 0.1 s gives a speed of 81920 bytes per second.
            if (interval == 0) {
                interval += 1f;
            }
            speed = (proceeded - lastProceeded) / interval;
            // For example, 5000 of 10000 bytes gives 50, and the value is capped at 100.
            float progress = length > 0 ? Math.min(proceeded * 100f / length, 100f) : -1;
            reportProgress(proceeded, length, progress, speed);
            lastPostTime = System.currentTimeMillis();
            lastProceeded = proceeded;
        }
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      WebCacheLogger.INSTANCE.logError("load.DownloadWorker", "Can not find file " + target.getAbsolutePath());
      // Wrapped in a RuntimeException, so fetchFile returns code 2 without retrying.
      throw new RuntimeException(e);
    } finally {
        // The input stream is closed here whether the copy succeeds or fails.
        IoUtils2.closeQuietly(is);
    }
  }

  private void reportProgress(long proceeded, long total, float progress, float speed) {
        if (progressCallback != null) {
            progressCallback.onProgress(new DownloadProcess(proceeded, total, progress, speed));
        }
  }

  /**
   * A mismatch deletes the file, which removes both a stale target in doWork and a bad temporary
   * file in fetchFile. md5 must be non-null, and doWork checks that it is non-empty.
   */
  private boolean verifyMd5(File file, String md5) {
      String sourceMd5 = FileMd5Util.computeFileMd5(file);
      boolean match = md5.equalsIgnoreCase(sourceMd5);
      if (!match) {
        file.delete();
      }
      return match;
  }

  @Override
  public ResultEntry doWork() {
      Bundle input = this.input;
      if (input == null) {
          WebCacheLogger.INSTANCE.logError("load.DownloadWorker", "Input is null.");
          return new ResultEntry(2, null);
      }
      String url = input.getString("url");
      String md5 = input.getString("md5");
      long length = input.getLong("length", 0);
      String path = input.getString("path");
      // 检查输入参数
      if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5) || TextUtils.isEmpty(path)) {
          WebCacheLogger.INSTANCE.logError("load.DownloadWorker", String.format("Download info absent, url: %s, md5: %s, path: %s", url, md5, path));
          return new ResultEntry(2, null);
      }
      File pkgFile = new File(path);
      if (pkgFile.isDirectory()) {
          WebCacheLogger.INSTANCE.logError("load.DownloadWorker", "Download file is directory.");
          return new ResultEntry(2, null);
      }
      // 检查目录是否存在
      File pkgFileDir = pkgFile.getParentFile();
      // mkdirs returns false both on failure and when the directory already exists, so only a
      // directory that is still missing is an error.
      if (!pkgFileDir.mkdirs()) {
          if (!pkgFileDir.exists()) {
              WebCacheLogger.INSTANCE.logError("load.DownloadWorker", "Download directory not exist and make failed.");
              return new ResultEntry(2, null);
          }
      }
      // 检查本地是否已存在
      if (verifyMd5(pkgFile, md5)) {
          Bundle result = new Bundle();
          result.putString("path", path);
          return new ResultEntry(1, result);
      }
      return fetchFile(url, md5, length, pkgFile);
  }

    /**
     * Lets the anonymous callback hand back its result, since captured locals must be effectively
     * final.
     */
    private static class ResultHolder {
        private ResultEntry result;

        ResultHolder(ResultEntry result) {
            this.result = result;
        }
    }
}
