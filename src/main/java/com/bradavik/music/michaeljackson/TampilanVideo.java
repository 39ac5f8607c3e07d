/*
 * Reads the video id passed under the "url" extra and initialises the layout's YouTubePlayerView
 * with GeniYutup.DEVELOPER_KEY. Once the player reports success, it loads that id; a failed
 * initialisation is only logged.
 */
package com.bradavik.music.michaeljackson;

import android.os.Bundle;
import android.util.Log;

import com.bradavik.music.michaeljackson.vidiotub.GeniYutup;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the YouTube video whose id comes under the extra "url".
 */
public class TampilanVideo extends YouTubeBaseActivity {
    private static final String TAGAR = "TampilanVideo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tampilan_video);
        // The id is read before initialize so that the anonymous listener can capture it as a
        // final local. A missing extra yields null, which is handed on to loadVideo unchanged.
        final String videoId = getIntent().getStringExtra("url");
        YouTubePlayerView playerView = findViewById(R.id.youtube_player);
        playerView.initialize(GeniYutup.DEVELOPER_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                // Loading can happen only here, because the player object exists only after
                // initialisation succeeds.
                youTubePlayer.loadVideo(videoId);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // Nothing else is done on failure, so the player view stays empty.
                Log.e(TAGAR, "Youtube Initialization Failure");
            }
        });
    }
}
