/*
 * Builds an AdapterPideoYutup over two hand-made ModelPidioYutup rows inside a bare RecyclerView
 * of a plain activity. It checks that each card shows its row's title and a thumbnail loaded for
 * that row's own video id. The server is started on the sample file because thumbnail images are
 * served only for video ids listed in the loaded data.
 */
package com.bradavik.music.michaeljackson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bradavik.music.michaeljackson.vidiotub.AdapterPideoYutup;
import com.bradavik.music.michaeljackson.vidiotub.ModelPidioYutup;
import com.google.android.youtube.player.YouTubeThumbnailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import youtubedata.PlaylistItemsServer;

/** Video cards: AdapterPideoYutup shows each row's title and the YouTube thumbnail of its video. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {
    @Test
    public void cardsShowTitlesAndTheirOwnThumbnails() throws Exception {
        PlaylistItemsServer.start(PlaylistItemsServer.SAMPLE);
        ArrayList<ModelPidioYutup> rows = new ArrayList<>();
        // Both ids must appear in the sample file. The server answers 404 for thumbnails of any
        // other id, which would leave the card without a drawable or a video id.
        for (String videoId : new String[] {"pl2Vid1xxxx", "pl2Vid2xxxx"}) {
            ModelPidioYutup row = new ModelPidioYutup();
            row.setVideoId(videoId);
            row.setTitle("Title of " + videoId);
            rows.add(row);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new AdapterPideoYutup(activity, rows));
        // Setting the list as content attaches it, so it gets laid out and creates its two child
        // cards.
        activity.setContentView(list);
        // The thumbnail view records its video id only after Picasso succeeds, and the loader
        // reports results through a posted runnable. The wait therefore loops on the main looper
        // until the second card has its id.
        Host.waitFor(() -> list.getChildCount() == 2 && thumbnail(list, 1).getVideoId() != null);
        for (int i = 0; i < 2; i++) {
            String videoId = rows.get(i).getVideoId();
            assertEquals("Title of " + videoId,
                    ((TextView) list.getChildAt(i).findViewById(R.id.video_title_stempel)).getText().toString());
            // Comparing each card with the row at the same index catches a card showing another
            // row's thumbnail.
            assertEquals(videoId, thumbnail(list, i).getVideoId());
            assertNotNull(thumbnail(list, i).getDrawable());
        }
    }

    private static YouTubeThumbnailView thumbnail(RecyclerView list, int index) {
        return list.getChildAt(index).findViewById(R.id.video_thumbnail_lihat_foto);
    }
}
