/*
 * Builds and parses image URLs and local image paths. Document images are addressed by a numeric
 * id on one of the numbered CDN hosts built in the static block. Other URLs get imageView query
 * parameters for size, format and quality, but only when their host ends with a suffix accepted by
 * hasValidHost. The public getImageUrl picks JPEG when the URL carries the webp-unable marker and
 * WebP otherwise, and both routes meet in the private getImageUrl. Download paths come from a
 * storage directory plus an MD5 of the host-stripped file name, or plus an id.
 */
package com.netease.cloudmusic.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.common.ApplicationWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import kotlin.random.Random;

import unnamed.QaStorageKeys;
import unnamed.DimenRes;
import unnamed.ConfigValues;

public class ImageUrlUtils {

    private static final int CDN_HOSTS_LENGTH = 4;
    /**
     * Holds hosts p1 to p4; createImageUrl picks one by id parity, createObjUrl picks one at
     * random, and getImageFileName strips any of them.
     */
    public static List<String> cdnPicHosts = new ArrayList<>(CDN_HOSTS_LENGTH);
    /**
     * Base host suffixes that hasValidHost accepts; imageHostSuffixConfig can add more.
     */
    public static String[] picHostsSuffix = {"images-cdn.example", "media-site.example"};
    private static ImageHostSuffixConfig imageHostSuffixConfig;

    static {
        for (int i = 1; i <= CDN_HOSTS_LENGTH; i++) {
            cdnPicHosts.add(String.format("p%d.images-cdn.example", i));
        }
    }

    /**
     * Marker query text; the public getImageUrl sends any URL containing it to the JPEG builder.
     */
    public static class WEBP_PARAMS {
        public static final String WEBP_UNABLE_PARAMS = "?webpunableparams=true";
        public static final String WEBP_UNABLE_PARAMS_KEY = "webpunableparams";
    }

    private static final String FILE_SAVE_IMAGE_SUFFIX = ".jpg";
    public static final String FILE_UNDERLINE_SEPARATOR = "_";

    public static final String DIMENSION_INTERFACE_KEY = "imageView";
    public static final String DIMENSION_PARAM_KEY_WEBP = "thumbnail";
    public static final String DIMENSION_PARAM_KEY_JPG = "thumbnail";
    public static final String DIMENSION_SEPARATOR_Z = "z";
    public static final String DIMENSION_SEPARATOR_Y = "y";

    public static final String DIMENSION_QUALITY_KEY = "quality";
    public static final int DIMENSION_QUALITY_FACTOR = 80;

    public static final String DIMENSION_TYPE_KEY = "type";
    public static final String DIMENSION_TYPE_JPEG = "jpeg";
    public static final String DIMENSION_TYPE_WEBP = "webp";

    public static String createImageUrl(long docId) {
        // Non-positive ids are only reported, and only in debug builds; the URL is built
        // regardless.
        if (AppUtils.isAppDebug() && docId <= 0) {
            if (docId < 0) {
                new IllegalArgumentException("docId can't be < 0: " + docId).printStackTrace();
            } else {
                Log.e("createImageUrl", "docId can't be = 0");
            }
        }
        String base64ed = NeteaseMusicUtils.base64edDigest(String.valueOf(docId));
        // Parity selects the host: docId 7 gives 7 % 2 = 1, so p2; a negative odd id gives -1,
        // which abs turns into 1, so only p1 and p2 are ever used here.
        int n = Math.abs((int) (docId % 2));
        String strUrl = String.format("http://%s/", cdnPicHosts.get(n));
        strUrl += base64ed + "/" + docId + FILE_SAVE_IMAGE_SUFFIX;
        return strUrl;
    }

    /**
     * Non-numeric text, including null, makes Long.parseLong throw NumberFormatException, and the
     * result is then an empty string.
     */
    public static String createImageUrl(String docId) {
        try {
            return createImageUrl(Long.parseLong(docId));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String createGif2WebpUrl(String oriUrl) {
        if (TextUtils.isEmpty(oriUrl)) {
            return "";
        }
        return oriUrl + "?imageView&type=webp&tostatic=0";
    }

    public static String createObjUrl(String objKey) {
        if (TextUtils.isEmpty(objKey)) {
            return objKey;
        }
        // The upper bound of nextInt is exclusive, so any of the hosts from index 0 to size-1 can
        // be picked; empty or null keys are returned unchanged.
        int index = Random.Default.nextInt(0, cdnPicHosts.size());
        String strUrl = String.format("http://%s/", cdnPicHosts.get(index));
        strUrl += objKey;
        return strUrl;
    }

    @Nullable
    public static String getAvatarImageUrl(String url, int width, int height) {
        if (!TextUtils.isEmpty(url)) {
            boolean isContainParam = url.indexOf("?") != -1;
            StringBuilder imageView = new StringBuilder(url + (isContainParam ? "&" : "?") + DIMENSION_INTERFACE_KEY + "=1");

            imageView.append("&" + DIMENSION_TYPE_KEY + "=" + DIMENSION_TYPE_WEBP);

            if (width > 0 && height > 0) {
                imageView.append("&thumbnail=");
                imageView.append(String.valueOf(width));
                imageView.append("y");
                imageView.append(String.valueOf(height));
            }
            return imageView.toString();
        }

        return null;
    }

    public static String getDownloadImg(String imgUrl) {
        // The name is the MD5 of the host-stripped path, so the same image served from different
        // CDN hosts maps to one local file.
        return QaStorageKeys.imageDownloadDir + File.separator + NeteaseMusicUtils.MD5(getImageFileName(imgUrl));
    }

    public static String getDownloadImgAlbum(String imgUrl) {
        return QaStorageKeys.albumImageDir + File.separator + NeteaseMusicUtils.MD5(getImageFileName(imgUrl));
    }

    public static String getDownloadImgArtist(long artistId) {
        return QaStorageKeys.artistImageDir + File.separator + artistId;
    }

    public static String getDownloadImgArtistUrl(long artistId) {
        int size = ApplicationWrapper.getInstance().getResources().getDimensionPixelSize(DimenRes.localMusicOtherIconSize2);
        String url = UrlConst.URL_PREFIX + "artist/getpic" + "/" + artistId;
        // Square JPEG request sized from a dimension resource, with default quality and the z
        // separator.
        return ImageUrlUtils.getJPGUrl(url, size, size, 0, "z");
    }

    public static String getImageRedictUrlBySongId(long songId, int width, int height) {
        return UrlConst.URL_PREFIX + "song/getpic" + "/" + songId
                + "?param=" + width
                + "x" + height;
    }

    public static String getImageRedictUrlByAlbumId(long albumId, int width, int height) {
        return UrlConst.URL_PREFIX + "album/getpic" + "/" + albumId
                + "?param=" + width
                + "x" + height;
    }

    public static String getImageRedictUrlByArtistId(long artistId) {
        return UrlConst.URL_PREFIX + "artist/getpic" + "/" + artistId;
    }

    public static long getImageDocIdFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        int suffixIndex = url.indexOf(FILE_SAVE_IMAGE_SUFFIX);
        if (suffixIndex == -1) {
            return 0;
        }
        int lineIndex = url.lastIndexOf("/", suffixIndex);
        if (lineIndex == -1) {
            return 0;
        }
        try {
            return Long.parseLong(url.substring(lineIndex + 1, suffixIndex));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getImageFileName(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return "";
        }
        Uri uri = Uri.parse(imgUrl);
        // For a URL on one of the CDN hosts, returns everything after the host (path and query);
        // any other URL is returned whole.
        if (uri.getHost() != null && cdnPicHosts.contains(uri.getHost())) {
            return imgUrl.substring(imgUrl.indexOf(uri.getHost()) + uri.getHost().length());
        }
        return imgUrl;
    }

    public static Uri getImageUri(Uri uri, int width, int height, int quality, String ext) {
        // Uri version of the string builder: each parameter is appended only if the URI lacks it,
        // so existing values win, and the thumbnail is skipped unless both sizes are positive.
        if (!hasValidHost(uri)) {
            return uri;
        }

        Set<String> queryParameterNames = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon();
        if (queryParameterNames == null || !queryParameterNames.contains(DIMENSION_INTERFACE_KEY)) {
            builder.appendQueryParameter(DIMENSION_INTERFACE_KEY, "1");
        }

        if (width > 0 && height > 0) {
            String param = new StringBuilder()
                    .append(String.valueOf(width))
                    .append(TextUtils.isEmpty(ext) ? DIMENSION_SEPARATOR_Z : ext)
                    .append(String.valueOf(height))
                    .toString();

            if (queryParameterNames == null || !queryParameterNames.contains(DIMENSION_PARAM_KEY_JPG)) {
                builder.appendQueryParameter(DIMENSION_PARAM_KEY_JPG, param);
            }
        }

        if (queryParameterNames == null || !queryParameterNames.contains(DIMENSION_TYPE_KEY)) {
            builder.appendQueryParameter(DIMENSION_TYPE_KEY, DIMENSION_TYPE_WEBP);
        }

        if (queryParameterNames == null || !queryParameterNames.contains(DIMENSION_QUALITY_KEY)) {
            // Quality 0 means default; 80 matches DIMENSION_QUALITY_FACTOR.
            int q = quality == 0 ? 80 : quality;
            builder.appendQueryParameter(DIMENSION_QUALITY_KEY, q + "");
        }
        return builder.build();
    }

    /**
     * Appends parameters without checking for existing ones; e.g. for an accepted host, (url, 200,
     * 100, 0, "y", "webp") adds ?imageView=1&thumbnail=200y100&type=webp&quality=80. An empty url
     * gives null, and a URL on another host comes back unchanged.
     */
    private static String getImageUrl(String url, int width, int height, int quality, String ext, String type) {
        if (!TextUtils.isEmpty(url)) {
            if (!hasValidHost(Uri.parse(url))) {
                return url;
            }

            boolean isContainParam = url.indexOf("?") != -1;
            StringBuilder imageView = new StringBuilder(url + (isContainParam ? "&" : "?") + DIMENSION_INTERFACE_KEY + "=1");

            if (width > 0 && height > 0) {
                imageView.append("&" + DIMENSION_PARAM_KEY_JPG + "=" + width + (TextUtils.isEmpty(ext) ? ImageUrlUtils.DIMENSION_SEPARATOR_Z : ext) + height);
            }

            imageView.append(("&" + DIMENSION_TYPE_KEY + "=" + type + "&" + DIMENSION_QUALITY_KEY + "=" + (quality == 0 ? ImageUrlUtils.DIMENSION_QUALITY_FACTOR : quality)));
            return imageView.toString();
        }

        return null;
    }

    public static String getImageUrl(String url, int width, int height, int quality, String ext) {
        // The marker decides the format for the whole result and stays in the returned URL.
        if (!TextUtils.isEmpty(url) && url.contains(WEBP_PARAMS.WEBP_UNABLE_PARAMS)) {
            return ImageUrlUtils.getJPGUrl(url, width, height, quality, ext);
        }
        return ImageUrlUtils.getWebpUrl(url, width, height, quality, ext);
    }

    public static String getJPGUrl(String url, int i, int j, int quality, String ext) {
        return ImageUrlUtils.getImageUrl(url, i, j, quality, ext, DIMENSION_TYPE_JPEG);
    }

    public static String getImageRes(int id) {
        return "res:///" + id;
    }

    public static String getLocalMusicImgAlbum(String albumVolumeKey) {
        return QaStorageKeys.localAlbumImageDir + File.separator + NeteaseMusicUtils.MD5(albumVolumeKey);
    }

    public static String getPngUrl(String url, int i, int j) {
        // This "PNG" request is actually WebP at quality 100 with the x separator.
        return ImageUrlUtils.getWebpUrl(url, i, j, 100, "x");
    }

    private static String getWebpUrl(String url, int i, int j, int quality, String ext) {
        return ImageUrlUtils.getImageUrl(url, i, j, quality, ext, DIMENSION_TYPE_WEBP);
    }

    @Nullable
    public static String getSpecifiedSizeUrl(String originUrl, int w, int h) {
        return getSpecifiedSizeUrl(originUrl, w, h, 0);
    }

    @Nullable
    public static String getSpecifiedSizeUrl(String originUrl, int w, int h, int quality) {
        // The z separator is fixed here; quality 0 falls through to the default of 80.
        return getImageUrl(originUrl, w, h, quality, DIMENSION_SEPARATOR_Z);
    }

    public static boolean hasValidHost(Uri uri) {
        if (uri == null) {
            return false;
        }
        String host;
        try {
            // A failure in getHost counts as no host, so the URL is treated as invalid.
            host = uri.getHost();
        } catch (Exception e) {
            host = null;
        }
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // The suffix list is rebuilt on each call, so a new config applies at once; a host passes
        // if it ends with any suffix.
        List<String> listSuffix = new ArrayList<>(Arrays.asList(picHostsSuffix));
        if (imageHostSuffixConfig != null) {
            listSuffix.addAll(imageHostSuffixConfig.getExtPicHostSuffix());
        }
        for (String end : listSuffix) {
            if (host.endsWith(end)) {
                return true;
            }
        }
        return false;
    }

    public static String getGalleryImagePath(String fileNamePrefix, boolean hasTimeSuffix) {
        return getGalleryImagePath(fileNamePrefix, hasTimeSuffix, null);
    }

    public static String getGalleryImagePath(String fileNamePrefix, boolean hasTimeSuffix, String suffix) {
        if (null == suffix) {
            suffix = FILE_SAVE_IMAGE_SUFFIX;
        }

        String fileName;
        // The timestamp keeps repeated saves distinct; prefix "cover" becomes cover_<millis>.jpg.
        if (hasTimeSuffix) {
            fileName = fileNamePrefix
                    + FILE_UNDERLINE_SEPARATOR
                    + System.currentTimeMillis() + suffix;
        } else {
            fileName = fileNamePrefix + suffix;
        }

        // Special characters are replaced after the suffix is added, so the whole name is cleaned.
        if (NeteaseMusicUtils.isFilenameContainsSpecialChar(fileName)) {
            fileName = NeteaseMusicUtils.replaceFilenameSpecialChar(fileName);
        }
        if (PlayTypeUtils.isFromPlay()) {
            return ConfigValues.galleryDir + File.separator
                    + fileName;
        } else {
            return QaStorageKeys.galleryDir + File.separator
                    + fileName;
        }
    }

    public static void setImageHostSuffixConfig(ImageHostSuffixConfig config) {
        // Replaces any earlier config; null removes the extra suffixes.
        imageHostSuffixConfig = config;
    }

}
