package com.bradavik.music.michaeljackson.vidiotub;

/**
 * One list row. videoId goes to the thumbnail loader, and the title goes to the card's text view.
 */
public class ModelPidioYutup {
    private String videoId;
    private String titleek;
    private String duration;
    //get and set for kasi tahu data pitur landed in recyc view
    public String getVideoId() {

        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }


    public String getTitleek() {
        return titleek;
    }

    public void setTitleek(String titleek) {
        this.titleek = titleek;
    }


    @Override
    public String toString() {
        // Includes only videoId and title, not duration.
        return "ModelPidioYutup{" +
                "videoId='" + videoId + '\'' +
                ", titlepun='" + titleek + '\'' +
                '}';
    }
}
