/*
 * Serves a media player random-access reads of an HTTP video while a background thread downloads
 * byte ranges of it into a local cache file. readAt either seeks (size zero) or reads: a read is
 * served from the cache file when the part map already covers it; otherwise the reader blocks on
 * readLock until the download thread reports the range present. The download thread walks the gaps
 * between cached parts starting at targetSeekPosition, fetching each with ranged requests through
 * downloadFromServer, and parks on downloadLock at the download limit or after a finished pass.
 * Seeks and reads near the limit wake it through downloadLock, and close cancels the request,
 * stops the thread and wakes both locks.
 */
package com.netease.cloudmusic.video.datasource;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.statistic.IStatistic;
import com.netease.cloudmusic.media.player.IMediaDataSource;
import com.netease.cloudmusic.utils.IoUtils;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.netease.cloudmusic.video.meta.FilePart;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.ProtocolException;
import java.net.SocketException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import unnamed.MusicCacheUtils;
import unnamed.CacheKeyUtils;
import unnamed.CustomException;
import unnamed.Cloneable2;
import unnamed.HttpConnectionCall;
import unnamed.ServiceFacade;
import unnamed.HttpResponse2;
import unnamed.Logger3;
import unnamed.CacheParamKeys;
import unnamed.HttpException;

/**
 * Player-facing data source; the player thread calls getSize, readAt and close, while the inner
 * DownloadThread writes the same cache file through a separate handle.
 */
public class HttpVideoDataSource implements Cloneable2, IMediaDataSource {
  private static final String TAG = "HttpVideoDataSource";
  /**
   * Gates the static log helper; Logger3 calls made directly are always emitted.
   */
  private static boolean debug = false;
  private String url;
  private String headerKey;
  private FilePart filePart;
  private RandomAccessFile writeFile;
  private RandomAccessFile readFile;
  /**
   * Length learned from the server by getSize; videoSize is only a fallback when that probe fails.
   */
  private long videoFileLength;
  private long videoSize;
  /**
   * Written by seekTo on the player thread and snapshotted by the download thread at the start of
   * each pass.
   */
  private volatile long targetSeekPosition = 0;
  /**
   * With playerWantToReadSize this describes the range a blocked reader waits for:
   * [dataNeedDownloadPos - playerWantToReadSize, dataNeedDownloadPos); a zero size means no reader
   * is waiting.
   */
  private volatile long dataNeedDownloadPos = 0;
  private volatile long playerWantToReadSize = 0;
  private volatile boolean closed;
  private DownloadThread networkThread;
  private long currentDownloadLimit = 10 * 1024 * 1024;//10M
  private final long downloadThreshold;
  private final long downloadLimit;
  private String cacheKey = "";
  private boolean useTmpCacheFile;
  private String sourceId;
  private int bitrate;
  /**
   * createRequest asks these in insertion order and takes the first non-null call; the registered
   * default never returns null, so factories added after it are not reached.
   */
  private static LinkedHashSet<CallFactory> requestFactories = new LinkedHashSet<>(2);

  static {
    requestFactories.add(sourceId -> new UrlConnectionCall());
  }

  private static final long serialVersionUID = 2539005247943575914L;
  /**
   * readLock pairs a waiting reader with checkReadEnough; downloadLock pairs the parked download
   * thread with seeks, limit raises and close.
   */
  private final Object readLock = new Object();
  private final Object downloadLock = new Object();

  /**
   * Last call that answered 206, kept so closeHttpRequest can cancel an in-flight download from
   * the player thread.
   */
  private HttpConnectionCall currentCall;

  /**
   * Used by clone; the override is applied after the delegated constructor has already opened the
   * cache files, so it affects only later uses of cacheKey.
   */
  private HttpVideoDataSource(String mCacheKey, String headerKey, String url, long videoSize, String sourceId, int bitrate) {
    this(headerKey, url, videoSize, sourceId, bitrate);
    if (!TextUtils.isEmpty(mCacheKey)) {
      this.cacheKey = mCacheKey;
    }
  }

  private HttpVideoDataSource(String headerKey, String url, long videoSize, String sourceId, int bitrate) {

    this.url = url;
    this.videoSize = videoSize;
    this.sourceId = sourceId;
    this.bitrate = bitrate;
    this.headerKey = headerKey;

    // Key is headerKey alone when the URL yields no key, else joined with an underscore, e.g.
    // headerKey "h" and url key "k" give "h_k".
    this.cacheKey = CacheKeyUtils.getUniqueKeyFromUrl(url);
    if (TextUtils.isEmpty(cacheKey)) {
      cacheKey = this.headerKey;
    }else{
      cacheKey = this.headerKey + "_" + cacheKey;
    }

    // Both the download window and the threshold that triggers extending it depend on bitrate;
    // readInner uses them to move currentDownloadLimit.
    downloadLimit = CacheKeyUtils.getCacheSizeForWidth(this.bitrate);
    currentDownloadLimit = downloadLimit;
    downloadThreshold = CacheKeyUtils.getHalfCacheSize(this.bitrate);
    Logger3.log(TAG, "mDownloadThreshold: " + downloadThreshold + ", mDownloadLimit: " + downloadLimit);

    // Two handles on one file let the writer and the reader keep independent file pointers. If the
    // app cache path fails the download path is tried and flagged so close deletes it; if both
    // fail the handles stay null and readInternal throws "cache file null".
    try {
      String cacheFile = MusicCacheUtils.getAppCacheFilePath(cacheKey, this.bitrate, this.sourceId);
      writeFile = new RandomAccessFile(cacheFile, "rw");
      this.readFile = new RandomAccessFile(cacheFile, "r");
    } catch (IOException e) {
      Logger3.log(TAG, "cache file open failed" + e.toString());
      e.printStackTrace();
      try {
        String cacheFile = MusicCacheUtils.getDownloadFilePath(cacheKey, this.bitrate, this.sourceId);
        writeFile = new RandomAccessFile(cacheFile, "rw");
        this.readFile = new RandomAccessFile(cacheFile, "r");
        useTmpCacheFile = true;
        Logger3.log(TAG, "use tmp cache file: " + cacheFile);
      } catch (IOException e2) {
        e2.printStackTrace();
      }
    }
  }

  public static HttpVideoDataSource create(String headerKey, String url, long videoSize, String sourceId, int bitrate) {
    return new HttpVideoDataSource(headerKey, url, videoSize, sourceId, bitrate);
  }

  @Override
  public String getPath() {
    return url;
  }

  @Override
  public int hashCode() {
    // Built from the same three values that identify the cache entry.
    return (cacheKey + url + sourceId).hashCode();
  }

  @Override
  public Cloneable2 clone() {
    // The clone gets the known server length as its fallback videoSize but starts with
    // videoFileLength zero, so its first read still probes getSize.
    return new HttpVideoDataSource(cacheKey, headerKey, url, videoFileLength, sourceId, bitrate);
  }

  class DownloadThread extends Thread {
    /**
     * stopped is set only by interrupt and ends run; nextLoop asks the current pass to abandon its
     * range and restart from targetSeekPosition.
     */
    private boolean stopped;
    private boolean nextLoop;
    private long currentRequestStartPos = 0;
    /**
     * Reused by downloadFromServer for every chunk this thread reads.
     */
    byte[] buffer = new byte[8192];

    /**
     * 检测达到下载上限时停止下载
     *
     * @param downloadStartPos current file pos
     * @throws InterruptedIOException
     */
    public void checkDownloadLimit(long downloadStartPos) throws InterruptedIOException {
      // Parks the thread once the write position reaches the limit until readInner raises it,
      // seekTo or close notifies; with a pending seek it throws instead, and that
      // InterruptedIOException reaches downloadFromServer's IOException handling rather than
      // waiting.
      if (downloadStartPos >= currentDownloadLimit) {
        Logger3.log(TAG, "checkDownloadLimit, curFilePos: " + downloadStartPos + ", mCurrentDownloadLimit: " + currentDownloadLimit);
        synchronized (downloadLock) {
          if (networkThread.nextLoop) {
            throw new InterruptedIOException("request need go next");
          }
          try {
            downloadLock.wait();
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }

    }

    /**
     * 已下载的数据满足播放器读取需求时唤醒等待的读取
     *
     * @param downloadStartPos request start pos
     * @param downloadCount    read count
     * @param downloadEndPos   request start pos + read count
     */
    public void checkReadEnough(long downloadStartPos, long downloadCount, long downloadEndPos) {
      // Checked first without the lock to avoid locking per chunk, then again under readLock
      // because readInner sets the fields under it. Example: a reader at 1000 wanting 500 sets
      // dataNeedDownloadPos 1500, so this tests contains(1000, 500); zeroing the size stops
      // repeated notifies.
      if (playerWantToReadSize > 0
          && filePart.contains(dataNeedDownloadPos - playerWantToReadSize, playerWantToReadSize)) {
        synchronized (readLock) {
          if (filePart.contains(dataNeedDownloadPos - playerWantToReadSize, playerWantToReadSize)) {
            log(">>>>read enough, notify, downloadStartPos:" + downloadStartPos +
                ",mTargetSeekPosition:" + targetSeekPosition +
                ",downloadEndPos:" + downloadEndPos + ",mDataNeedDownloadPos:" + dataNeedDownloadPos);
            playerWantToReadSize = 0;
            readLock.notify();
          }
        } // end lock
      }
    }

    @Override
    public void interrupt() {
      // Setting nextLoop as well makes a thread in checkDownloadLimit throw rather than park, and
      // stopped ends both the read loop and run.
      Logger3.log(TAG, ">>>NetworkThread interrupt");
      stopped = true;
      setNextLoop(true);
      super.interrupt();
    }

    @Override
    public void run() {
      Thread.currentThread().setName("HttpVideoDataSource NetworkThread");
      Logger3.log(TAG, "NetworkThread start, mTargetSeekPosition: " + targetSeekPosition);
      // Each pass snapshots the seek target and iterates a clone of the part map so concurrent
      // adds do not disturb it. Example with parts [0,100),[300,400) and length 1000: seek 50
      // fetches 100-300 then 400-1000; seek 200 fetches 200-300 then 400-1000; seek 500 matches no
      // part and fetches 500-1000.
      while (!stopped) {
        Logger3.log(TAG, "NetworkThread new while, mTargetSeekPosition: " + targetSeekPosition);
        try {
          nextLoop = false;
          currentRequestStartPos = targetSeekPosition;
          log(">>>>filepart, size: " + filePart.getPartCount() + "， " + filePart.toString());
          List<Pair<Long, Long>> segs = filePart.clone().getPartList();
          int len = segs.size();
          if (len > 0) {
            long getLastPartEndPos = 0;
            boolean isInPart = false;
            for (Pair<Long, Long> pair : segs) {
              if (stopped) {
                log(">>>run instop");
                return;
              }
              long firstPartStartPos = pair.first;
              long firstPartEndPos = pair.second;
              if (!isInPart) {
                log("getDataFromServer state 1");
                if (currentRequestStartPos < firstPartEndPos) {
                  isInPart = true;
                } else {
                  // A part wholly before the seek position contributes no end, so
                  // getLastPartEndPos stays at its previous value.
                  firstPartEndPos = getLastPartEndPos;
                }
                if (currentRequestStartPos < firstPartStartPos) { //gap request
                  log("getDataFromServer state 2");
                  downloadRange(cacheKey, sourceId, url, filePart, currentRequestStartPos, firstPartStartPos,
                      headerKey, bitrate, videoFileLength, writeFile
                  );
                }
                getLastPartEndPos = firstPartEndPos;
              } else { //middle request
                log("getDataFromServer state 3");
                if (getLastPartEndPos < firstPartStartPos) {
                  log("getDataFromServer state 4");
                  downloadRange(cacheKey, sourceId, url, filePart, getLastPartEndPos, firstPartStartPos,
                      headerKey, bitrate, videoFileLength, writeFile
                  );
                  getLastPartEndPos = firstPartEndPos;
                }
              }
              // A seek that arrived during this range leaves the remaining parts to a fresh pass.
              if (currentRequestStartPos != targetSeekPosition) break;
            }
            // Fetches the tail after the last part, or from the seek point when it lay beyond
            // every part; skipped when the pass was redirected by a seek.
            if (currentRequestStartPos == targetSeekPosition && getLastPartEndPos != videoFileLength
                && currentRequestStartPos != videoFileLength) {
              log("getDataFromServer state 5, lastPos: " + getLastPartEndPos);
              downloadRange(cacheKey, sourceId, url, filePart,
                  isInPart ? getLastPartEndPos : currentRequestStartPos, videoFileLength,
                  headerKey, bitrate, videoFileLength, writeFile);
            }
          } else {
            log("getDataFromServer state 6");
            if (currentRequestStartPos != videoFileLength) {
              downloadRange(cacheKey, sourceId, url, filePart,
                  currentRequestStartPos, videoFileLength,
                  headerKey, bitrate, videoFileLength, writeFile);
            }
          }
        } catch (InterruptedException e3) {
          log(">>>InterruptedException:");
          return;
        } catch (IOException e1) {
          e1.printStackTrace();
          // Wakes a blocked reader so it does not wait forever after a failed range; it then reads
          // from the file, and readFromFile throws if the file is too short.
          synchronized (readLock) {
            readLock.notify();
          }
        } catch (HttpException e2) {
          e2.printStackTrace();
          synchronized (readLock) {
            readLock.notify();
          }
        } finally {
          // Runs after every pass, including failures and the stop return.
          log(">>>networkthread run finally");
          Intent intent = new Intent("com.netease.cloudmusic.action.ADD_VIDEO_CACHE");
          intent.putExtra(CacheParamKeys.addCacheParam, new Object[]{cacheKey, bitrate, sourceId});
          ApplicationWrapper.getInstance().sendBroadcast(intent);
        }
        // Parks only when no seek or restart request arrived during the pass. seekTo sets nextLoop
        // inside this same lock, so a seek landing before the wait is seen here instead of being
        // lost.
        synchronized (downloadLock) {
          log(">>>mTargetSeekPosition: " + targetSeekPosition
              + ", mCurrentRequestStartPos: " + currentRequestStartPos
              + ", mIfNextLoop: " + nextLoop);
          if (targetSeekPosition == currentRequestStartPos && !nextLoop) {
            try {
              log(">>>networkThreadStopLock wait:" + currentRequestStartPos);
              if (stopped) {
                break;
              }
              downloadLock.wait();
              if (!stopped) {
                log(">>>networkThreadStopLock resume:" + currentRequestStartPos);
              } else {
                break;
              }
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
        }
      }
    }

    /**
     * Hands over the outer instance and this thread so downloadFromServer can record the active
     * call and use the thread's buffer and flags.
     */
    private void downloadRange(String mCacheKey, String sourceId, String url, FilePart filePart,
                               long startPos, long endPos, String headerKey, int bitrate,
                               long videoSize, RandomAccessFile writeFile)
        throws InterruptedException, IOException,
        HttpException {
      downloadFromServer(mCacheKey, sourceId, url, filePart,
          startPos, endPos, headerKey, bitrate, videoSize, writeFile, HttpVideoDataSource.this, this);
    }

    public void setNextLoop(boolean nextLoop) {
      this.nextLoop = nextLoop;
    }
  }

  /**
   * Downloads one range into writeFile, where endPos is exclusive and -1 means open-ended.
   * Example: startPos 100, endPos 300 sends "bytes=100-299" and finishes when currentStartPos
   * reaches 300; each chunk is written, recorded in filePart and persisted before the next read.
   */
  public static void downloadFromServer(
      String mCacheName, String sourceId, String url, FilePart filePart,
      long startPos, long endPos, String headerKey, int bitrate, long videoSize, RandomAccessFile writeFile,
      HttpVideoDataSource v, DownloadThread networkThread
  ) throws InterruptedException, IOException,
      HttpException {
    int outcount = 0;
    long currentStartPos = startPos;
    long currentEndPos = endPos != -1 ? endPos - 1 : endPos;
    long readByteCount = 0;
    // 连接被重置时只重试一次，读到数据后可再次重试
    boolean retryOnReset = true;
    log(">>>>>>>>>>>>>>>>>>getDataFromServer:" + startPos + "," + currentEndPos);
    // At most four attempts. The range is finished once currentStartPos has passed the last byte.
    // An attempt that hands back its count (a short read that delivered bytes, or the single
    // reset retry) is not counted against the four.
    while ((outcount++ < 4) && (currentStartPos != currentEndPos + 1 || currentEndPos == -1)) {
      String range = "bytes=%d-%s";
      // With currentEndPos -1 the upper bound is left empty, e.g. "bytes=100-".
      range = String.format(Locale.US, range, currentStartPos, currentEndPos == -1 ? "" : currentEndPos);
      HttpConnectionCall call = createRequest(sourceId).withConnection(url, range, outcount);
      InputStream in = null;
      HttpResponse2 response = null;
      long readBeforeAttempt = readByteCount;
      try {
        log("getDataFromServer, start request server:" + url + ","
            + currentStartPos + "," + currentEndPos + "," + headerKey + "," + bitrate);
        long requestTime = System.currentTimeMillis();
        response = call.execute(sourceId, headerKey, bitrate);
        int code = response.getStatusCode();
        // Any status other than 206 becomes an IOException and is handled like a failed attempt.
        if (code != 206) {
          throw new IOException("code error:" + code);
        }
        double responseTime = (System.currentTimeMillis() - requestTime) / 1000.0;
        if (v != null) {
          v.currentCall = call;
        }
        log("http responseTime: " + responseTime);

        // Inclusive bounds, so 100..299 expects 200 bytes; a retry recomputes it from the advanced
        // currentStartPos.
        long expectByteCount = currentEndPos - currentStartPos + 1;
        long currentReadByteCount = 0;
        log(">>>getDataFromServer, start request server:" + url + " , start: " + currentStartPos
            + ",end: " + currentEndPos + ", bitrate: " + bitrate + ", range: " + range + ","
            + response.getContentRange() + "," + response.getContentLength());

        in = response.openStream();

        // Retries resume here because currentStartPos has moved past every byte already written.
        writeFile.seek(currentStartPos);
        byte[] buf = networkThread.buffer;
        // Leaving this loop means the thread was stopped, and the InterruptedException below
        // unwinds run.
        while (!networkThread.stopped) {
          int len = in.read(buf);
          retryOnReset = true;
          // An end of stream before the expected byte count counts as a short read. It is caught
          // below and retried from currentStartPos, using up an attempt only if no bytes arrived.
          if (len == -1 && expectByteCount != currentReadByteCount) {
            String msg = "expect:" + expectByteCount + ", but read:" + readByteCount;
            throw new CustomException(msg);
          }
          if (len == -1) {
            log(">>>read complete, expectCount: " + expectByteCount
                + ", readByteCount: " + readByteCount
                + ", rangeValue:" + range + ",startPos:" + startPos
                + ",currentReadByteCount:" + currentReadByteCount
                + ",mPlayerWantToReadSize:" + (v != null ? v.playerWantToReadSize : -1));
            // Wakes a reader whose range ended exactly at the end of this response.
            networkThread.checkReadEnough(startPos, currentReadByteCount, startPos + currentReadByteCount);
            //读完了
            return;
          }

          // Bytes pass through encodeMusicCache before storage; readers apply decodeMusicCache
          // after reading.
          writeFile.write(NeteaseMusicUtils.encodeMusicCache(buf, len), 0, len);
          long lastPos = currentStartPos + len;
          // The part map is persisted after every chunk, so a crash loses at most the chunk in
          // flight.
          filePart.add(currentStartPos, lastPos);
          MusicCacheUtils.writeCacheInfo(mCacheName, bitrate, sourceId, filePart, true, videoSize);
          readByteCount += len;
          currentReadByteCount += len;
          currentStartPos = lastPos;
          // The reader is notified before the limit check so data already written is handed over
          // before this thread may park.
          networkThread.checkReadEnough(startPos, currentReadByteCount, startPos + currentReadByteCount);
          networkThread.checkDownloadLimit(currentStartPos);
        }
        throw new InterruptedException();
      } catch (CustomException e) {
        log(">>>SocketReadInterruptedException  in getDatafroserver:" + e);
        // A fourth attempt with no new bytes is turned into an IOException, which propagates out
        // to run's handler.
        if (readByteCount > readBeforeAttempt) {
          outcount -= 1;
        } else if (outcount == 4) {
          throw new IOException(e.getMessage());
        }
      } catch (IOException e1) {
        // The continue still runs the finally block, so the response is closed and the call
        // cancelled before reconnecting.
        if ((((e1 instanceof ProtocolException) &&
            "unexpected end of stream".equals(e1.getMessage())) ||
            (e1 instanceof SocketException &&
                e1.getMessage() != null && e1.getMessage().contains("Connection reset")))
            && retryOnReset) {
          outcount -= 1;
          retryOnReset = false;
          continue;
        }

        // A call cancelled by seekTo or close ends this range quietly; run then sees the new seek
        // target and starts over.
        if (call.isCanceled(e1)) {
          break;
        } else {
          // Earlier failures just retry; only the fourth is reported and rethrown to run.
          if (outcount == 4) {
            String msg = ">>>server return fail:";
            if (response != null) {
              msg = ">>>server return fail:" + response.toString() + "," + response.getMessage() + ",";
            }

            reportError(
                "VideoPlayFail",
                url,
                -1,
                msg
                    + videoSize + "," + headerKey + ",0,"
                    + "Range:" + range + ","
                    + e1.toString()
            );

            throw e1;
          }
        }
      } finally {
        // Every attempt releases its response and call, whether it finished, failed or is being
        // retried.
        if (response != null) {
          response.close();
        }
        call.cancel();
        log(">>>finally in getDatafroserver");
        MusicCacheUtils.writeCacheInfo(mCacheName, bitrate, sourceId, filePart, false, videoSize);
      }
    }
  }

  public static void log(String mString1) {
    if (debug) {
      Logger3.log(TAG, mString1);
    }
  }

  /**
   * The body is serialized to a string inside the outer JSON object, and ErrorCode is always
   * Integer.MIN_VALUE.
   */
  public static void reportError(String type, String url, int code, String message) {
    JSONObject error = new JSONObject();
    error.put("type", type);
    error.put("code", code);
    JSONObject body = new JSONObject();
    body.put("NetworkStatus", NeteaseMusicUtils.getNetworkInfoStr());
    body.put("ErrorCode", Integer.MIN_VALUE);
    body.put("Error", message);
    body.put("URL", url);
    error.put("message", body.toString());
    IStatistic statistic = ServiceFacade.getService(IStatistic.class);
    statistic.logJSON("error", error);

  }

  @Override
  public void close() {
    if (closed) {
      return;
    }
    Logger3.log(TAG, ">>>>>IJKMediaPlayer call close");
    closed = true;
    closeHttpRequest();
    if (networkThread != null && networkThread.isAlive()) {
      networkThread.interrupt();
    }
    synchronized (readLock) {
      readLock.notify();
    }
    synchronized (downloadLock) {
      downloadLock.notify();
    }
    if (readFile != null) {
      IoUtils.closeSilently(readFile);
    }
    if (writeFile != null) {
      IoUtils.closeSilently(writeFile);
    }
    if (useTmpCacheFile) {
      new File(MusicCacheUtils.getDownloadFilePath(cacheKey, bitrate, sourceId)).delete();
    }
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    close();
  }

  @Override
  public long getSize() {
    Logger3.log(TAG, ">>>>mUrl: " + url);
    if (videoFileLength > 0) {
      Logger3.log(TAG, ">>>>>getSize: " + videoFileLength);
      return videoFileLength;
    }
    HttpConnectionCall call = createRequest(sourceId).withConnection(url, "bytes=0-0", 0);
    HttpResponse2 response = null;
    try {
      response = call.execute(sourceId, headerKey, bitrate);
      if (response.getStatusCode() == 206) {
        String range = response.getContentRange();
        String substring = range.substring(range.lastIndexOf("/") + 1);
        this.videoFileLength = Long.parseLong(substring);
        Logger3.log(TAG, "get data size: " + videoFileLength);
      }
    } catch (HttpException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (response != null) {
        response.close();
      }
      call.cancel();
    }

    if (videoFileLength <= 0) {
      if (videoSize > 0) {
        videoFileLength = videoSize;
      } else {
        log("get data size fail");
        return -1;
      }
    }
    log("get data size success: " + videoFileLength);
    return videoFileLength;
  }

  @Override
  public int readAt(long offset, byte[] buf, int sOffset, int usize) {
    try {
      return readInternal(offset, buf, sOffset, usize);
    } catch (IOException mString) {
      mString.printStackTrace();
      return -2;
    }
  }

  /**
   * readSize is the offset into buf and bufSize the number of bytes requested.
   */
  private int readInternal(long readFilePos, byte[] buf,
                           int readSize, int bufSize) throws IOException {
    if (readFilePos < 0 || bufSize < 0) {
      throw new IOException("arg error:" + readFilePos + "," + videoFileLength + ","
          + bufSize);
    }

    // End of file is reported even after close, before the closed check.
    if (videoFileLength > 0 && readFilePos >= videoFileLength) {
      return -1;
    }
    if (closed) {
      throw new IOException("datasource already close");
    }

    if (writeFile == null || readFile == null) {
      throw new IOException("cache file null");
    }

    // The length is fetched lazily on the first call that needs it.
    if (videoFileLength == 0) {
      log("mVideoSize: " + videoFileLength + ", call getSize");
      getSize();
    }


    // Loaded before the download thread exists, so the thread always sees a non-null part map.
    if (filePart == null) { //只在首次调用readInternal时赋值
      filePart = (FilePart) MusicCacheUtils.loadCacheParts(
          cacheKey, bitrate, sourceId
      ).first;
      Logger3.log(TAG, ">>>>>>>>cache file:" + MusicCacheUtils.getAppCacheFilePath(cacheKey, bitrate, sourceId));
    }


    if (bufSize == 0) {
      //seek操作
      log(">>>>>>>>seek: readAt param size == 0, seek position: " + readFilePos);
      seekTo(readFilePos);
      return 0;
    }

    log("readAt come, position: " + readFilePos + ", size: " + bufSize
        + ", end: " + (bufSize + readFilePos) + ", videoSize: " + videoFileLength
        + ", FilePart:" + filePart);

    // The thread is created at most once and only while the cache is incomplete; it is not
    // restarted after it ends.
    boolean isFileReadAll = filePart.isComplete(videoFileLength);
    if (!isFileReadAll && networkThread == null) {
      networkThread = new DownloadThread();
      networkThread.start();
    }

    int ret = readInner(isFileReadAll, readFilePos, buf, readSize, bufSize);
    log("do read:" + ret);
    return ret;
  }

  private int readInner(
      boolean isFileReadAll, final long readFilePos, byte[] buf, int readSize, int bufSize
  )
      throws IOException {
    // Bounded by buffer space, request size and bytes left, e.g. 4096-byte buffer at offset 0,
    // request 8192, length 10000, position 9000 gives 1000.
    long actualSize = Math.min(Math.min(buf.length - readSize, bufSize), videoFileLength - readFilePos);
    if (actualSize <= 0) {
      throw new IOException("actualReadSize <= 0:" + actualSize);
    }
    // A complete cache is read straight from the file with no waiting.
    if (isFileReadAll) {
      log("FileAllDownload, position: " + readFilePos + ", actualReadSize: " + actualSize);
      if (readFile.getFilePointer() != readFilePos) {
        readFile.seek(readFilePos);
      }
      if (readFilePos + bufSize > videoFileLength) {
        bufSize = (int) (videoFileLength - readFilePos);
      }
      int read = readFile.read(buf, readSize, bufSize);
      NeteaseMusicUtils.decodeMusicCache(buf, readSize, read);
      return read;
    } else {

      // 读取位置接近下载上限时放宽上限并唤醒下载线程
      if (bufSize + readFilePos > currentDownloadLimit - downloadThreshold) {
        currentDownloadLimit = readFilePos + downloadLimit;
        log("add download limit to " + currentDownloadLimit);
        synchronized (downloadLock) {
          downloadLock.notify();
        } // end lock
      }

      if (filePart.contains(readFilePos, actualSize)) {
        log("readInner, cache enough: " + readFilePos + "," + filePart);
        return readFromFile(buf, readSize, readFilePos, readFilePos + actualSize, readFile);
      } else {
        log("readInner, cache not enough: " + readFilePos + "," + filePart);
        // Wakes a download thread parked after a pass or at the limit so it can fetch again.
        synchronized (downloadLock) {
          downloadLock.notify();
        }
        // The fields are set and coverage rechecked under readLock, which checkReadEnough also
        // takes, so a chunk landing just before the wait cannot slip past unnoticed. The wait has
        // no timeout and ends on checkReadEnough, a download error or close.
        synchronized (readLock) {
          playerWantToReadSize = actualSize;
          log("readInner ready to wait download, mPlayerWantToReadSize: " + playerWantToReadSize + ", startPos:" + readFilePos);
          dataNeedDownloadPos = readFilePos + actualSize;
          if (!filePart.contains(readFilePos, actualSize)) {
            try {
              if (!closed) {
                log("readInner wait download, mPlayerWantToReadSize: " + playerWantToReadSize + ", startPos:" + readFilePos);
                readLock.wait();
              } else {
                log("readInner wait download but closed, mPlayerWantToReadSize: " + playerWantToReadSize + ", startPos:" + readFilePos);
              }
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
        } // end lock
        // Reads up to the waited-for end; when woken by an error or close, readFromFile may throw,
        // which readAt turns into -2.
        return readFromFile(buf, readSize, readFilePos, dataNeedDownloadPos, readFile);
      }
    }
  }

  /**
   * With a complete cache nothing is needed. Otherwise the target and nextLoop are set and
   * downloadLock notified, so a parked thread starts a new pass and one at the limit throws;
   * cancelling the call aborts the range being read.
   */
  private void seekTo(long position) {
    if (filePart.isComplete(videoFileLength)) {
      //不需要做什么
    } else {
      targetSeekPosition = position;
      synchronized (downloadLock) {
        if (networkThread != null) {
          networkThread.setNextLoop(true);
        }
        downloadLock.notify();
      }

      closeHttpRequest();
    }
  }

  private void closeHttpRequest() {
    Logger3.log(TAG, ">>>>>closeHttpRequest");
    if (currentCall != null) {
      currentCall.cancel();
    }
  }

  /**
   * Only checks that the file length reaches endPos, then reads and decodes in place at the given
   * buffer offset.
   */
  private int readFromFile(byte[] buf, int readSize,
                           long startPos, long endPos, RandomAccessFile readFile) throws IOException {
    long fileLength = readFile.length();
    log("getDataFromFile, start: " + startPos + ", end: " + endPos + ", offset: " + readSize
        + ", raf.len: " + fileLength);

    if (fileLength < startPos) {
      throw new IOException("len < start:" + fileLength + "," + startPos);
    }
    if (fileLength < endPos) {
      throw new IOException("len < end:" + fileLength + "," + endPos);
    }
    readFile.seek(startPos);
    int ret = readFile.read(buf, readSize, (int) (endPos - startPos));
    NeteaseMusicUtils.decodeMusicCache(buf, readSize, ret);
    return ret;
  }

  @Nullable
  private static synchronized HttpConnectionCall createRequest(String sourceId) {
    Iterator<CallFactory> origin = requestFactories.iterator();
    while (origin.hasNext()) {
      CallFactory next = origin.next();
      HttpConnectionCall c = next.create(sourceId);
      if (c != null) {
        return c;
      }
    }
    return null;
  }
}
