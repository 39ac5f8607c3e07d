package com.bradavik.music.michaeljackson;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import youtubedata.PlaylistItemsServer;

/**
 * The README's start, not a test: Robolectric, the host, opens VideoAlbumTop or the screen named by
 * -Dscreen, with the YouTube Data API stand-in answering from stubs/playlists.json, and prints what
 * the screen lists; given -Ditem=N, it taps item N and prints where the tap led.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("screen", "VideoAlbumTop");
        Activity screen = Host.open(Class.forName("com.bradavik.music.michaeljackson.videobaru.albumnya." + name)
                .asSubclass(Activity.class), PlaylistItemsServer.SAMPLE);
        List<String> titles = Host.titles(screen);
        System.out.println(name + " lists " + titles.size() + " videos:");
        for (int i = 0; i < titles.size(); i++) {
            System.out.println("  " + (i + 1) + ". " + titles.get(i));
        }
        String item = System.getProperty("item");
        if (item != null) {
            Host.tap((RecyclerView) screen.findViewById(R.id.recView), Integer.parseInt(item) - 1);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            System.out.println("Tap on item " + item + " started " + intent.getComponent().getShortClassName()
                    + " with url=" + intent.getStringExtra("url"));
            TampilanVideo player = Robolectric.buildActivity(TampilanVideo.class, intent).setup().get();
            System.out.println("TampilanVideo plays video "
                    + ((YouTubePlayerView) player.findViewById(R.id.youtube_player)).getVideoId());
        }
    }
}
