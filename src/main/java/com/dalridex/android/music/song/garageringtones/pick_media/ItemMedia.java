/*
 * Holds the metadata of one media entry as strings, together with a Uri. The constructor sets
 * every field at once and derives the Uri from the path a single time. Getters and setters then
 * read and replace each field on its own, so nothing keeps the fields consistent with each other
 * after construction.
 */
package com.dalridex.android.music.song.garageringtones.pick_media;

import android.net.Uri;

import java.io.Serializable;

public class ItemMedia implements Serializable {

    private String id;
    private String path;
    private String displayName;
    private String date;
    private String folderName;
    private String folderId;
    /**
     * Size and duration are kept as strings, and nothing here parses or checks them as numbers.
     */
    private String size;
    private String resolution;
    private String duration;
    private String album;
    private String albumId;
    private String artist;
    private String artistId;
    private Uri uri;

    public ItemMedia(String id, String path, String displayName, String date, String folderName, String folderId, String size, String resolution, String duration, String album, String albumId, String artist, String artistId) {
        this.id = id;
        this.path = path;
        this.displayName = displayName;
        this.date = date;
        this.folderName = folderName;
        this.folderId = folderId;
        this.size = size;
        this.resolution = resolution;
        this.duration = duration;
        this.album = album;
        this.albumId = albumId;
        this.artist = artist;
        this.artistId = artistId;
        // The uri is derived once, here, from path. Uri.parse does not validate its input, so a
        // plain file path such as "/storage/a.mp3" gives a Uri with no scheme.
        uri = Uri.parse(path);
    }

    public String getAlbum() {
        return album;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getArtist() {
        return artist;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getDate() {
        return date;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDuration() {
        return duration;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSize() {
        return size;
    }

    public Uri getUri() {
        return uri;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * This replaces only the path string. The uri parsed in the constructor is not re-derived, so
     * call setUri as well if the two must keep matching.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * This sets the uri on its own, without changing path.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
