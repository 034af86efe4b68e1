package com.live.play.xinlian.utils.storage;

/**
 * The kinds of files the app writes; each has its own folder under the storage root.
 */
public enum StorageType {
    TYPE_TEMP("temp"),
    TYPE_IMAGE("image"),
    TYPE_AUDIO("audio"),
    TYPE_FILE("file");

    private final String folder;

    StorageType(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
