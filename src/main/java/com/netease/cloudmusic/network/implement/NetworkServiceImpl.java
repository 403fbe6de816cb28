/*
 * Implements INetworkService by handing each call to requests built by RequestFactory, to
 * NetworkFacade.getInstance() singletons or to OperatorFreeFlowProxy. The class holds no fields,
 * so every call works from the facade's shared state. api, batch, get, post and upload wrap any
 * Throwable in CMNetworkIOException. download and the two log uploads print the stack trace of an
 * Exception and return false instead. The three upload paths share buildUploadEntityForLog, which
 * rejects URLs that are not absolute and packs bytes and/or a file as a zip attachment.
 */
package com.netease.cloudmusic.network.implement;

import android.net.Uri;

import com.netease.cloudmusic.network.INetworkService;
import com.netease.cloudmusic.network.datapackage.OperatorFreeFlowProxy;
import com.netease.cloudmusic.network.exception.CMNetworkIOException;
import com.netease.cloudmusic.network.httpcomponent.request.NoStoreRequest;
import com.netease.cloudmusic.network.httpcomponent.request.UploadRequest;
import com.netease.cloudmusic.network.model.UploadEntity;
import com.netease.cloudmusic.utils.IoUtils;
import com.netease.cloudmusic.utils.UrlConst;
import com.squareup.moshi.Moshi;

import org.json.JSONObject;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;

import unnamed.HttpHeaders2;
import unnamed.HttpResponse;
import unnamed.NetworkFacade;
import unnamed.RequestFactory;

public class NetworkServiceImpl implements INetworkService {
    /**
     * Builds a request that carries params and returns the body as a string; any Throwable, Errors
     * included, surfaces as CMNetworkIOException with the cause kept.
     */
    @Override
    public String api(String url, Map<String, String> params) throws CMNetworkIOException {
        try {
            return RequestFactory.newRequestWithParams(url, params).executeString();
        } catch (Throwable throwable) {
            throw new CMNetworkIOException(throwable);
        }
    }

    @Override
    public String batch(Map<String, String> paramsMap) throws CMNetworkIOException {
        try {
            // The caller's map is applied through addHeaders on the default batch request rather
            // than as body params.
            return RequestFactory.createDefaultBatchRequest()
                    .addHeaders(paramsMap)
                    .executeString();
        } catch (Throwable throwable) {
            throw new CMNetworkIOException(throwable);
        }
    }

    /**
     * Streams url into a temporary file and moves it onto desFile only after the whole body is
     * written and synced, so desFile never receives a partial body; Exceptions give false, while
     * Errors propagate.
     */
    @Override
    public boolean download(String url, File desFile) {
        FileOutputStream fileOutputStream = null;
        HttpResponse response = null;
        File tempFile = null;
        try {
            // The temp file is created in the destination's own directory so renameTo stays inside
            // one directory; if desFile has no parent, createTempFile uses the default temporary
            // directory instead.
            tempFile = File.createTempFile(desFile.getName() + "temp", ".tmp", desFile.getParentFile());

            fileOutputStream = new FileOutputStream(tempFile);
            FileDescriptor fd = fileOutputStream.getFD();

            // 执行网络请求
            response = RequestFactory.createTaskWithDefaultTimeout(url).downloadSync();

            String contentType = response.getContentType();
            // A body whose type is, say, "text/html" starts with "text" once lowercased, so it
            // throws here, is caught below, the temp file is deleted and false is returned.
            if (null != contentType && contentType.toLowerCase().startsWith("text")) {
                throw new RuntimeException("Invalid content-type for image request");
            }

            InputStream inputStream = (InputStream) response.convert();
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8192-byte chunks until read returns -1 at end of stream.
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
            }
            fileOutputStream.flush();
            // flush hands buffered bytes to the OS and fd.sync forces them to storage before the
            // file takes the destination name.
            fd.sync();
            // Closed before the rename; the second close through closeSilently in finally is a
            // no-op for FileOutputStream.
            fileOutputStream.close();
            tempFile.renameTo(desFile);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeSilently(fileOutputStream);
            if (null != response) {
                response.close();
            }
            // Whatever still exists at the temp path, such as a partial download after a failure,
            // is removed here.
            if (null != tempFile && tempFile.exists()) {
                tempFile.delete();
            }
        }
        return false;
    }

    @Override
    public Response get(String url) throws CMNetworkIOException {
        try {
            // Returns the raw OkHttp response with its body unread; the caller owns that body and
            // must close it.
            return RequestFactory.createQueueRequest(url).execute3().getRawResponse();
        } catch (Throwable throwable) {
            throw new CMNetworkIOException(throwable);
        }
    }

    @Override
    public Response post(String url, Map<String, String> headers, String content) throws CMNetworkIOException {
        try {
            // content becomes the text body, and the headers map is wrapped in HttpHeaders2 and
            // passed through addParams.
            return RequestFactory.createStringRequest(url)
                    .setTextBody(content)
                    .addParams(new HttpHeaders2(headers))
                    .execute3().getRawResponse();
        } catch (Throwable throwable) {
            throw new CMNetworkIOException(throwable);
        }
    }

    @Override
    public Response upload(String uploadUrl, byte[] bytes) throws CMNetworkIOException {
        // The entity is built outside the try, so a relative uploadUrl throws RuntimeException
        // directly instead of CMNetworkIOException.
        UploadRequest request = RequestFactory.createHttpRequest(buildUploadEntityForLog(uploadUrl, null, bytes))
                .setTimeout(20 * 1000);
        try {
            return request.execute3().getRawResponse();
        } catch (Throwable throwable) {
            throw new CMNetworkIOException(throwable);
        }
    }

    @Override
    public boolean uploadFeedBackLog(File bin, byte[] bytes, int type) {
        // At least one payload is needed; with both bin and bytes null, no request is made.
        if (bin == null && bytes == null) {
            return false;
        }
        // Referer goes in through addParam while type is sent as a header string, so type 3
        // becomes "3".
        UploadRequest request = RequestFactory.createHttpRequest(buildUploadEntityForLog(NetworkFacade.getInstance().getDomainConfig().buildApiUrl(true, false, "feedback/log/android"), bin, bytes))
                .addParam("Referer", UrlConst.URL_PREFIX) // 添加Referer
                .setTimeout(20 * 1000)
                .addHeader("type", type + "");

        try {
            JSONObject jsonObject = request.executeJson();
            // getInt throws JSONException when code is missing or not numeric; that lands in the
            // catch and yields false, the same as a network failure.
            return jsonObject.getInt("code") == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean uploadStatisticLog(String uploadUrl, byte[] bytes) {
        // Nothing to send counts as success, so null or zero-length bytes return true without a
        // request.
        if (bytes == null || bytes.length == 0) {
            return true;
        }
        UploadRequest request = RequestFactory.createHttpRequest(buildUploadEntityForLog(uploadUrl, null, bytes))
                .setTimeout(20 * 1000);
        try {
            JSONObject jsonObject = request.executeJson();
            // optInt defaults to 0, so a reply with no code reads as failure instead of throwing.
            return jsonObject.optInt("code", 0) == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private UploadEntity buildUploadEntityForLog(String uploadUrl, File bin, byte[] bytes) {
        // Uri.isAbsolute holds only when a scheme is present, so a full URL passes and a bare path
        // such as "feedback/log" throws; bin and bytes are stored as given, and either may be
        // null.
        if (!Uri.parse(uploadUrl).isAbsolute()) {
            throw new RuntimeException("uploadUrl must be absolute");
        }
        return new UploadEntity.Builder()
                .setName(uploadUrl)
                .setBytes(bytes)
                .setFile(bin)
                .setFieldName("attach")
                .setFileName("log")
                .setMediaType("application/zip")
                .build();
    }

    @Override
    public String getLoginCookie() {
        return NetworkFacade.getInstance().getCookieStore().getLoginCookie();
    }

    @Override
    public void saveCookie(String key, String value) {
        // The store itself builds the cookie from key and value before saving it.
        NetworkFacade.getInstance().getCookieStore().saveCookie(NetworkFacade.getInstance().getCookieStore().buildCookie(key, value));
    }

    @Override
    public void expireCookie(String key) {
        NetworkFacade.getInstance().getCookieStore().expireCookie(key);
    }

    @Override
    public boolean cookieExists(String key) {
        return NetworkFacade.getInstance().getCookieStore().cookieExists(key);
    }

    @Override
    public List<Cookie> getAllCookies() {
        return NetworkFacade.getInstance().getCookieStore().getAllCookies();
    }

    @Override
    public void logout() {
        // Only the MUSIC_U cookie is expired; every other stored cookie remains.
        expireCookie("MUSIC_U");
    }

    @Override
    public Retrofit getApiRetrofit() {
        return NetworkFacade.getInstance().getRetrofit();
    }

    @Override
    public Retrofit getApiRetrofitWithoutHttpDNS() {
        // Returns the facade's secondary Retrofit instance.
        return NetworkFacade.getInstance().getSecondaryRetrofit();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return NetworkFacade.getInstance().getHttpClient();
    }

    @Override
    public Call getImageCall(String url) {
        return NoStoreRequest.createCall(url);
    }

    @Override
    public int getAvailableDataPackageType() {
        return OperatorFreeFlowProxy.getPackageType();
    }


    @Override
    public boolean isDataPackageAvailableAndInMobile() {
        return OperatorFreeFlowProxy.isFreeFlowActive();
    }

    @Override
    public Moshi getMoshi() {
        return NetworkFacade.getInstance().getMoshi();
    }
}
