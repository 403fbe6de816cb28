package com.netease.nepreload.util.storage;

/**
 * The kinds of files the preload SDK keeps under its cache directory.
 */
public enum StorageType {
    TYPE_LOG("log");

    final String folder;

    StorageType(String folder) {
        this.folder = folder;
    }
}
