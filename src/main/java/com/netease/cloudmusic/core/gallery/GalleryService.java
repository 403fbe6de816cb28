package com.netease.cloudmusic.core.gallery;

/**
 * Where the chooser keeps its files: cropped pictures, camera photos, and the authority of the
 * FileProvider that shares a new photo's file with the camera app.
 */
public class GalleryService {
    public String cropDirPath;
    public String photoDirPath;
    public String fileProviderAuthority;

    public GalleryService(String cropDirPath, String photoDirPath, String fileProviderAuthority) {
        this.cropDirPath = cropDirPath;
        this.photoDirPath = photoDirPath;
        this.fileProviderAuthority = fileProviderAuthority;
    }
}
