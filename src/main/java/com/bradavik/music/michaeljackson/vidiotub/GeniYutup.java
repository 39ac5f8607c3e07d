package com.bradavik.music.michaeljackson.vidiotub;

public class GeniYutup {
    /**
     * Read at each thumbnail initialisation. The field is not final, so binds made after a change
     * use the new value.
     */
    public static String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    //masukan API key di line atas untuk developer
}
