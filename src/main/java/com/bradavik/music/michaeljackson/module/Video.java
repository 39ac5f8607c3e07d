package com.bradavik.music.michaeljackson.module;

/**
 * One playlist item. url_video holds the YouTube video id that TampilanVideo plays.
 */
public class Video {
    private String thumbnail;
    private String title;
    private String url_video;

    public Video(String thumbnail, String title, String url_video) {
        this.thumbnail = thumbnail;
        this.title = title;
        this.url_video = url_video;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl_video() {
        return url_video;
    }
}
