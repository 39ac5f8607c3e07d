/*
 * Opens VideoAlbumTop on the sample data and taps the second item. It then follows the started
 * intent into TampilanVideo, checking both the "url" extra and the id that the player view was
 * asked to load.
 */
package com.bradavik.music.michaeljackson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bradavik.music.michaeljackson.videobaru.albumnya.VideoAlbumTop;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import youtubedata.PlaylistItemsServer;

/** Watch a video: a tap on an item opens TampilanVideo, which plays that item's video. */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {
    @Test
    public void tapOnAnItemPlaysItsVideo() throws Exception {
        VideoAlbumTop screen = Host.open(VideoAlbumTop.class, PlaylistItemsServer.SAMPLE);
        // Index 1 is the second row. Host.tap sends DOWN and UP 50 ms apart at its centre, well
        // short of a long press.
        Host.tap((RecyclerView) screen.findViewById(R.id.recView), 1);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(TampilanVideo.class.getName(), intent.getComponent().getClassName());
        // The extra must hold the second entry's video id from the sample file, not a full
        // address.
        assertEquals("plTOPVid2xx", intent.getStringExtra("url"));
        // Building the activity with this intent hands the extra to onCreate. getVideoId returns
        // what loadVideo received, which stays null if initialisation failed for an empty
        // developer key.
        TampilanVideo player = Robolectric.buildActivity(TampilanVideo.class, intent).setup().get();
        assertEquals("plTOPVid2xx", ((YouTubePlayerView) player.findViewById(R.id.youtube_player)).getVideoId());
    }
}
