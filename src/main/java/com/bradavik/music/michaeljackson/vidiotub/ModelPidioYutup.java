/*
 * Holds one YouTube video's id and title for AdapterPideoYutup, which reads both when it binds a
 * card; toString prints only those two fields.
 */
package com.bradavik.music.michaeljackson.vidiotub;

public class ModelPidioYutup {
    private String videoId;
    private String title;
    private String duration;
    //get and set for kasi tahu data pitur landed in recyc view
    public String getVideoId() {

        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String toString() {
        return "ModelPidioYutup{" +
                "videoId='" + videoId + '\'' +
                ", titlepun='" + title + '\'' +
                '}';
    }
}
