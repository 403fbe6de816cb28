package unnamed;

import java.io.File;

/**
 * Where the app keeps its files (under the cache directories of CacheDirs), the preference key of
 * the saved QA settings, and the default ditto source.
 */
public class QaStorageKeys {

    public static final String qaJsonKey = "qa_settings_json";

    public static final String DEFAULT_SOURCE = "default";

    public static String cacheDir = CacheDirs.INSTANCE.getDirPath("Cache");
    public static String dataDir = CacheDirs.INSTANCE.getDirPath("ExternalFile") + File.separator + "Data";
    public static String downloadDir = CacheDirs.INSTANCE.getDirPath("ExternalFile") + File.separator + "Download";
    public static String imageDownloadDir = CacheDirs.INSTANCE.getDirPath("Image");
    public static String albumImageDir = imageDownloadDir + File.separator + "Album";
    public static String artistImageDir = imageDownloadDir + File.separator + "Artist";
    public static String localAlbumImageDir = imageDownloadDir + File.separator + "LocalAlbum";
    public static String galleryDir = CacheDirs.INSTANCE.getDirPath("SdcardRoot") + File.separator + "Gallery";

    public static final String IMAGE_DOWNLOAD_DIR = CacheDirs.INSTANCE.getDirPath("Image");
    public static final String MUSIC_CACHE_DIR = CacheDirs.INSTANCE.getDirPath("Music");
}
