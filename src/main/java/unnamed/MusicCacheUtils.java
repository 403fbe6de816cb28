/*
 * Builds paths for cached song data and its JSON index file, and reads and writes that index. The
 * index records the downloaded parts, total size, bitrate, id, version and an MD5 of those values.
 * loadCacheParts accepts it only if the MD5 matches, the id and bitrate match the request and the
 * last part fits in the data file; otherwise it returns empty parts and size 0. Both index methods
 * are static synchronized, so they cannot run at the same time within the process.
 */
package unnamed;

import android.util.Pair;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.utils.FileUtils;
import com.netease.cloudmusic.utils.IoUtils;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.netease.cloudmusic.utils.StringUtils;
import com.netease.cloudmusic.video.meta.FilePart;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicCacheUtils {

    /**
     * Data file under the app cache directory; its index path still comes from getIndexFilePath
     * under MUSIC_CACHE_DIR.
     */
    public static String getAppCacheFilePath(String songid, int bitrate, String ext) {
        return buildFilePath(ApplicationWrapper.getInstance().getCacheDir().getAbsolutePath(), songid, bitrate, ext);
    }

    public static String getDownloadFilePath(String songid, int bitrate, String ext) {
        return buildFilePath(QaStorageKeys.MUSIC_CACHE_DIR, songid, bitrate, ext);
    }

    /**
     * Example: dir /c, songid 42, ext mp3 and rate 320 give /c/42_mp3_320.uc!.
     */
    public static String buildFilePath(String dir, String songid, int rate, String ext) {
        StringBuilder sb = new StringBuilder(dir);
        sb.append(File.separator).append(buildFileName(songid, rate, ext, true));
        return sb.toString();
    }

    public static String getIndexFilePath(String songid, int bitrate, String ext) {
        StringBuilder sb = new StringBuilder();
        // Index files always sit under MUSIC_CACHE_DIR; the same inputs give
        // MUSIC_CACHE_DIR/42_mp3_320.idx!.
        sb.append(QaStorageKeys.MUSIC_CACHE_DIR).append(File.separator).append(buildFileName(songid, bitrate, ext, false));
        return sb.toString();
    }

    // 数据文件以 .uc! 结尾，索引文件以 .idx! 结尾
    private static String buildFileName(String fileName, int rate, String ext, boolean dataOrIndexFile) {
        // The order is id, ext, rate, each followed by an underscore except the rate, which is
        // followed by the suffix.
        StringBuilder sb = new StringBuilder();
        sb.append(fileName).append("_");
        sb.append(ext).append("_");

        sb.append(rate).append(dataOrIndexFile ? ".uc!" : ".idx!");
        return sb.toString();
    }

    public static synchronized Pair<FilePart, Long> loadCacheParts(String songId, int bitrate, String ext) {
        // Bitrate 0 returns empty parts and size 0 without touching the disk.
        if (bitrate == 0) {
            return Pair.create(new FilePart(), 0L);
        }

        String cacheFileName = MusicCacheUtils.getDownloadFilePath(songId, bitrate, ext);
        File cacheFile = new File(cacheFileName);
        File cacheIndexFile = new File(getIndexFilePath(songId, bitrate, ext));
        // Only the data file's existence is checked; the index is read without its own existence
        // check.
        if (cacheFile.exists()) {
            try {
                String json = FileUtils.readFile(cacheIndexFile.getAbsolutePath());
                if (!StringUtils.isBlank(json)) {
                    JSONObject jo = new JSONObject(json);
                    if (!MusicCacheUtils.isValidCacheInfo(jo)) {
                        throw new JSONException("json format error");
                    } else if ((songId != null && !songId.equals(jo.optString("id"))) || bitrate != jo.getInt("bitrate")) {
                        throw new FileNotFoundException("music cache file not match the current music");
                    } else {
                        FilePart parts = new FilePart(jo.getJSONArray("parts"));
                        List<Pair<Long, Long>> partInfos = parts.getPartList();
                        // The last part's second value must not exceed the data file length: a
                        // last part ending at 5000 with a 4000-byte file is rejected, and an empty
                        // part list passes.
                        if (partInfos.size() <= 0 || partInfos.get(partInfos.size() - 1).second <= cacheFile.length()) {
                            return Pair.create(parts, jo.getLong("filesize"));
                        }

                        throw new FileNotFoundException("music cache file not match the current music.");
                    }
                } else {
                    throw new JSONException("json empty, filepath");
                }
            } catch (IOException | JSONException | ClassCastException e) {
                e.printStackTrace();
            }
        }

        return Pair.create(new FilePart(), 0L);
    }

    public static synchronized void writeCacheInfo(String songId, int bitrate, String ext,
                                                   FilePart parts, boolean writeJustOnce, long size) {
        //没数据可以缓存...
        if (parts.getPartCount() == 0) return;

        FileWriter fw = null;
        try {
            File cacheIndexFile = new File(getIndexFilePath(songId, bitrate, ext));
            // With writeJustOnce and a non-empty index, nextInt(5) gives 0 to 4 and returns early
            // on 2, 3 or 4, so about two calls in five rewrite the index.
            if (writeJustOnce && cacheIndexFile.length() > 0 && new Random().nextInt(5) > 1) return;
            // FileWriter replaces the previous index content.
            fw = new FileWriter(cacheIndexFile);
            JSONObject ji = new JSONObject();
            ji.put("parts", parts.toJsonArray());
            ji.put("filesize", size);
            ji.put("bitrate", bitrate);
            ji.put("id", songId);
            ji.put("version", 1);
            // The fields and their order must match the recomputation in isValidCacheInfo,
            // including the string form of the parts array, or later loads reject the index.
            ji.put("md5", MusicCacheUtils.computeCacheChecksum(songId, ji.optInt("version"), size, parts.toJsonArray().toString(), bitrate));
            fw.write(ji.toString());
            fw.flush();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs even after the early return, when fw is still null.
            IoUtils.closeSilently(fw);
        }
    }

    public static boolean isValidCacheInfo(JSONObject ji) {
        // Missing fields default to -1 and so fail the positive checks below.
        int version = ji.optInt("version", -1);
        long filesize = ji.optLong("filesize", -1);
        int bitrate = ji.optInt("bitrate", -1);
        return version > 0 && filesize > 0 && bitrate > 0 &&
                ji.optJSONArray("parts") != null && ji.optJSONArray("parts").length() >= 0 &&
                computeCacheChecksum(ji.optString("id"), ji.optInt("version"), ji.optLong("filesize"),
                        ji.optJSONArray("parts").toString(), ji.optInt("bitrate")).equals(ji.optString("md5"));
    }

    public static String computeCacheChecksum(String id, int version, long filesize, String parts, int bitrate) {
        // Values are joined without separators before hashing: id 42, version 1, size 900, parts
        // [..] and bitrate 320 hash the string 421900[..]320.
        return NeteaseMusicUtils.MD5(id + version + filesize + parts + bitrate);
    }
}
