/*
 * Drives the album screens under Robolectric while PlaylistItemsServer answers with the playlists
 * of a JSON data file. Host.open points the server at a file, builds the screen and waits until
 * the latest dialog has closed. The tests then check the listed titles, the thumbnails, the banner
 * request, the handling of an error answer and of an item with no video, and the rule that fetched
 * items reach the adapter only through the main looper.
 */
package com.bradavik.music.michaeljackson;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bradavik.music.michaeljackson.videobaru.albumnya.VideoAlbum17;
import com.bradavik.music.michaeljackson.videobaru.albumnya.VideoAlbum18;
import com.bradavik.music.michaeljackson.videobaru.albumnya.VideoAlbum19;
import com.bradavik.music.michaeljackson.videobaru.albumnya.VideoAlbum2;
import com.bradavik.music.michaeljackson.videobaru.albumnya.VideoAlbum20;
import com.bradavik.music.michaeljackson.videobaru.albumnya.VideoAlbum3;
import com.bradavik.music.michaeljackson.videobaru.albumnya.VideoAlbum4;
import com.bradavik.music.michaeljackson.videobaru.albumnya.VideoAlbum5;
import com.bradavik.music.michaeljackson.videobaru.albumnya.VideoAlbumTop;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import youtubedata.PlaylistItemsServer;

/** Browse an album: each screen lists its own playlist, with its banner, and survives a bad answer. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * The order here must match playlistIds in eachScreenListsItsOwnPlaylist, index by index. A
     * new screen needs its string resource at the same position.
     */
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(VideoAlbumTop.class, VideoAlbum2.class,
            VideoAlbum3.class, VideoAlbum4.class, VideoAlbum5.class, VideoAlbum17.class, VideoAlbum18.class, VideoAlbum19.class,
            VideoAlbum20.class);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void screenListsThumbnailsAndTitlesThenClosesTheDialog() throws Exception {
        VideoAlbumTop screen = Host.open(VideoAlbumTop.class, PlaylistItemsServer.SAMPLE);
        RecyclerView list = screen.findViewById(R.id.recView);
        assertEquals(Arrays.asList("Album TOP, video 1", "Album TOP, video 2", "Album TOP, video 3"), Host.titles(screen));
        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.video_thumbnail);
        // The thumbnail comes from the server after the title shows, so the drawable is polled on
        // the main looper for up to ten seconds.
        Host.waitFor(() -> thumbnail.getDrawable() != null);
        assertNotNull(thumbnail.getDrawable());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The AdView's getAdRequest returns the request last passed to loadAd, so a non-null value
        // means the screen asked for a banner.
        assertNotNull(((AdView) screen.findViewById(R.id.gos)).getAdRequest());
    }

    @Test
    public void httpErrorLeavesTheListEmptyAndClosesTheDialog() throws Exception {
        // "{}" lists no playlists, so the server answers 404, or 403 without a key. The screen
        // must still close its dialog and show an empty list.
        VideoAlbumTop screen = Host.open(VideoAlbumTop.class, data("{}"));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recView)).getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void itemWithoutResourceIdEndsTheListAndKeepsThoseBefore() throws Exception {
        // The key must be the playlist id that VideoAlbumTop requests, or the server answers 404.
        // The middle entry has no videoId, so the server sends it without resourceId. The expected
        // ["Kept"] shows that the list stops there, dropping "After" as well.
        VideoAlbumTop screen = Host.open(VideoAlbumTop.class, data("{\"YOUR_PLAYLIST_ID_TOP\": ["
                + "{\"videoId\": \"kept1111111\", \"title\": \"Kept\"}, {\"title\": \"Gone\"},"
                + "{\"videoId\": \"after111111\", \"title\": \"After\"}]}"));
        assertEquals(Arrays.asList("Kept"), Host.titles(screen));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachScreenListsItsOwnPlaylist() throws Exception {
        JSONObject sample = new JSONObject(new String(Files.readAllBytes(PlaylistItemsServer.SAMPLE.toPath()), "UTF-8"));
        int[] playlistIds = {R.string.yt_list, R.string.yt_alb2, R.string.yt_alb3, R.string.yt_alb4, R.string.yt_alb5,
                R.string.yt_alb17, R.string.yt_alb18, R.string.yt_alb19, R.string.yt_alb20};
        for (int i = 0; i < SCREENS.size(); i++) {
            Activity screen = Host.open(SCREENS.get(i), PlaylistItemsServer.SAMPLE);
            // getString resolves the resource to the playlist id, which is also the key under
            // which the sample file lists that screen's videos.
            JSONArray videos = sample.getJSONArray(screen.getString(playlistIds[i]));
            List<String> expected = new ArrayList<>();
            for (int j = 0; j < videos.length(); j++) {
                expected.add(videos.getJSONObject(j).getString("title"));
            }
            assertEquals(SCREENS.get(i).getSimpleName(), expected, Host.titles(screen));
        }
    }

    @Test
    public void fetchedItemsReachTheListOnlyOnTheMainThread() throws Exception {
        PlaylistItemsServer.start(PlaylistItemsServer.SAMPLE);
        List<Runnable> fetches = new ArrayList<>();
        // Each AsyncTask's background work is queued in fetches instead of being run, so the test
        // chooses the thread that runs it.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        for (Class<? extends Activity> screen : SCREENS) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) Robolectric.buildActivity(screen).setup().get().findViewById(R.id.recView)).getAdapter();
            // The first queued fetch, the one this screen's setup queued, runs on a plain thread
            // rather than the main one.
            Thread fetch = new Thread(fetches.remove(0));
            fetch.start();
            fetch.join(10000);
            // The background work has finished, yet the adapter must still be empty, because
            // results may only be posted to the main looper.
            assertEquals(screen.getSimpleName(), 0, adapter.getItemCount());
            // Idling runs the posted result handling, which fills the list.
            shadowOf(getMainLooper()).idle();
            assertTrue(screen.getSimpleName(), adapter.getItemCount() > 0);
        }
    }

    /**
     * TemporaryFolder.newFile throws if the name already exists, so each test can call this at
     * most once. The folder is fresh for every test.
     */
    private File data(String json) throws Exception {
        File file = folder.newFile("playlists.json");
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        return file;
    }
}
