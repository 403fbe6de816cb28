/*
 * Streams a download response into the task's temp file and turns the outcome into a
 * DownloadResult. convert first validates the response by total length, debug-only Content-MD5 and
 * Content-Type. It then copies the body, appending for partial responses, while posting throttled
 * progress to the optional AbstractDownloadTask listener, which can also stop the copy by quitting
 * or pausing. Afterwards it applies the optional length check and the MD5 check, deleting the temp
 * file on failure or moving it to its destination on success. setListener must be called before
 * convert for progress, quit and pause to take effect.
 */
package com.netease.cloudmusic.network.convert;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.netease.cloudmusic.core.icustomconfig.ICustomConfig;
import com.netease.cloudmusic.core.statistic.IStatistic;
import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;
import com.netease.cloudmusic.network.model.DownloadEntity;
import com.netease.cloudmusic.network.model.DownloadResult;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.internal.Util;

import timber.log.Timber;

import unnamed.AbstractDownloadTask;
import unnamed.Logger4;
import unnamed.RequestFactory;
import unnamed.ResponseConverter;
import unnamed.ServiceFacade;

public class DownloadConverter implements ResponseConverter<DownloadResult> {
    private DownloadEntity task;
    /**
     * May stay null; each use checks for null, so without a listener no progress is posted and the
     * copy runs to the end of the stream.
     */
    private AbstractDownloadTask listener;

    public DownloadConverter(DownloadEntity entity) {
        this.task = entity;
    }

    @SuppressLint("MagicNumberError")
    @Override
    public DownloadResult convert(BaseRequest request, Response response) throws IOException {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        File file = task.tempFile;
        byte data[] = new byte[8192];
        DownloadResult result;
        long totalLength = 0;
        long current = 0;
        // Zero means the expected size is unknown, and the length check below is skipped.
        long total = task.totalFileLength;
        // Bytes already on disk for a partial response, which is appended after them; a 200 carries
        // the whole file, so it starts from 0 and overwrites.
        long tempCurrent = response.code() == 200 ? 0 : file.length();
        String md5 = task.md5;
        task.getMimeTypeName();
        String bodyInfo;
        try {
            // On 416 the server rejects the requested range, so the body is not read and the
            // existing temp file is judged as it is.
            if (response.code() != 416) {
                inputStream = response.body().byteStream();
                // 返回数据的长度
                long bodyLength = response.body().contentLength();
                // 文件的总长度=之前的长度+返回的长度
                totalLength = bodyLength + tempCurrent;
                bodyInfo = "From Body BodyLength = " + bodyLength + " TempFileLength = " + tempCurrent;
                // Example: 3000 bytes already on disk plus a 7000-byte partial body give 10000,
                // which must equal totalFileLength when that is nonzero.
                if (total != 0 && total != totalLength) {
                    // 长度不一致
                    result = new DownloadResult.Builder()
                            .file(file)
                            .status(1)
                            .md5(md5)
                            .build();
                    task.deleteTempFile(result);
                    return result;
                }
                // 方便debug调试 查看md5是否正确
                if (AppUtils.isAppDebug()) {
                    // The header is compared only in debug builds and only when both the task and
                    // the server supply an MD5; this comparison is case-sensitive, unlike the
                    // final file check.
                    String serverMd5 = response.header("Content-MD5");
                    if (!TextUtils.isEmpty(md5) && !TextUtils.isEmpty(serverMd5)) {
                        if (!serverMd5.equals(md5)) {
                            // md5不一致
                            result = new DownloadResult.Builder()
                                    .file(file)
                                    .status(2)
                                    .md5(md5).build();
                            task.deleteTempFile(result);
                            return result;
                        }
                    }
                }
                String type = response.header("Content-Type");
                Logger4.debug(type);
                // 校验返回的Content-Type是否是任务期望的类型
                if (!task.accepts(type)) {
                    result = new DownloadResult.Builder()
                            .file(file)
                            .status(3)
                            .md5(md5)
                            .build();
                    task.deleteTempFile(result);
                    return result;
                }
                // Appends for any code other than 200, matching tempCurrent, which starts from the
                // existing file length in that case.
                outputStream = new FileOutputStream(file, response.code() != 200);
                int readLength;
                long lastUpdate = 0;
                long lastR = 0;
                // Stops at end of stream or when the listener reports quit or pause; those checks
                // follow the read, so the chunk read in that final pass is not written.
                while ((readLength = inputStream.read(data)) != -1 && !(null != listener && listener.isQuit()) && !(null != listener && listener.isPause())) {
                    tempCurrent += readLength;
                    outputStream.write(data, 0, readLength);
                    if (null != listener) {
                        long cost = System.currentTimeMillis() - lastUpdate;
                        // 至少间隔50ms或者下载完成时才回调进度
                        if (cost >= 50 || tempCurrent == totalLength) {
                            // cost is in milliseconds and temp in whole seconds: 64000 new bytes
                            // after 120 ms give temp 0, divisor 1, speed 64000; after 2500 ms temp
                            // is 2 and speed 32000.
                            long temp = cost / 1000;
                            final long speed = (tempCurrent - lastR) / (temp == 0 ? 1 : temp);
                            // Copied into finals because the Runnable runs later, after the loop
                            // has moved on.
                            final long finalCurrent = tempCurrent;
                            final long finalLength = totalLength;
                            RequestFactory.getDefaultInstance().postToMain(new Runnable() {
                                @Override
                                public void run() {
                                        listener.downloadProgress(finalCurrent, finalLength,
                                                finalCurrent * 1f / finalLength, speed);
                                }
                            });
                            lastUpdate = System.currentTimeMillis();
                            lastR = tempCurrent;
                        }
                    }
                }
                outputStream.flush();
                current = tempCurrent;
            } else {
                bodyInfo = "From Code 416 TempFileLength = " + tempCurrent;
                current = tempCurrent;
            }
            // Quit is checked before pause: the temp file is deleted and the result carries no
            // MD5.
            if (null != listener && listener.isQuit()) {
                // 已取消
                result = new DownloadResult.Builder()
                        .file(file)
                        .status(4)
                        .build();
                task.deleteTempFile(result);
                return result;
            }
            // A paused result carries no file and keeps the temp file, so its bytes remain for a
            // later partial response to extend.
            if (null != listener && listener.isPause()) {
                // 已暂停
                result = new DownloadResult.Builder()
                        .status(6)
                        .build();
                return result;
            }
            // Defaults to false; a missing config service or any exception while reading it leaves
            // the length check off.
            boolean enableDownloadError = false;
            try {
                ICustomConfig customConfig = ServiceFacade.getService(ICustomConfig.class);
                if (customConfig != null) {
                    enableDownloadError = customConfig.getMainAppCustomConfig(Boolean.FALSE, "network#enableDownloadLengthCheck");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Fails when the enabled length check finds that the file size differs from the bytes
            // counted, or when a 416 arrives with no MD5 to prove the existing file complete.
            if (((enableDownloadError && file.length() != current)
                    || (response.code() == 416 && TextUtils.isEmpty(md5)))) {
                if (AppUtils.isAppDebug()) {
                    logFailureReason("onError total " + bodyInfo + " total = " + current + " temp length = "
                            + file.length() + " code = " + response.code() + " url = " + task.url);
                }
                result = new DownloadResult.Builder()
                        .file(file)
                        .status(1)
                        .md5(md5)
                        .build();
                task.deleteTempFile(result);
                return result;
            }

            DownloadResult downloadResult;
            // An empty expected MD5 skips the check; otherwise the file's MD5 is compared ignoring
            // case.
            if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(NeteaseMusicUtils.MD5File(file.getPath()))) {
                if (AppUtils.isAppDebug()) {
                    logFailureReason("onError MD5 total " + bodyInfo + " total = " + current + " temp length = " + file.length() + " code = " + response.code() + " url = " + task.url);
                }
                downloadResult = new DownloadResult.Builder()
                        .file(file)
                        .status(2)
                        .md5(md5)
                        .build();
                task.deleteTempFile(downloadResult);
            } else {
                // Debug builds log and report this success line too, through the same statistic
                // channel.
                if (AppUtils.isAppDebug()) {
                    logFailureReason("total " + bodyInfo + " total = " + current + " temp length = "
                            + file.length() + " code = " + response.code() + " url = " + task.url);
                }
                // The success result carries the moved file, not the temp file.
                File targetFile = task.moveToDestination(file);
                // 下载成功
                downloadResult = new DownloadResult.Builder()
                        .file(targetFile)
                        .length(current)
                        .status(0)
                        .httpCode(response.code())
                        .md5(md5)
                        .build();
            }
            return downloadResult;
        } finally {
            if (inputStream != null) {
                Util.closeQuietly(inputStream);
            }
            if (outputStream != null) {
                Util.closeQuietly(outputStream);
            }
        }
    }

    /**
     * Logs through Timber and sends the text as a dev statistic under DownloadFile and Reason.
     */
    private void logFailureReason(String reason) {
        Timber.d(reason);
        //统计
        ServiceFacade.getService(IStatistic.class).logDevBI("DownloadFile", "Reason", reason);
    }

    public void setListener(AbstractDownloadTask listener) {
        this.listener = listener;
    }
}
