/*
 * Shows the videos of a YouTube playlist in a list and opens a tapped one in TampilanVideo.
 * onCreate sets up the banner ad, the RecyclerView with a VideoAdapter over vidListnya and a touch
 * listener, then starts FetchData. FetchData shows a progress dialog and calls the YouTube Data
 * API playlistItems endpoint on a background thread. It parses each item into a Video and hands
 * the batch back on the UI thread, where it joins vidListnya and the adapter is refreshed. The
 * click handler stores the chosen video's value in vidUrl before action() reads it, so those two
 * steps must run in that order.
 */
package com.bradavik.music.michaeljackson.videobaru.albumnya;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bradavik.music.michaeljackson.R;
import com.bradavik.music.michaeljackson.TampilanVideo;
import com.bradavik.music.michaeljackson.module.Video;
import com.bradavik.music.michaeljackson.videobaru.RecyclerTouchListener;
import com.bradavik.music.michaeljackson.videobaru.VideoAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoAlbumTop extends AppCompatActivity {
    private AdView UnitBan;
    ProgressDialog dialognya;
    RecyclerView.Adapter adapternya;
    RecyclerView recViewnya;
    /**
     * The adapter shows this same list, so a click position indexes it directly; it is changed
     * only on the UI thread, in onPostExecute.
     */
    List<Object> vidListnya = new ArrayList<>();
    private RecyclerView.LayoutManager mLayoutManager;
    String vidUrl;
    /**
     * Reads vidUrl, so it relies on the click handler having set it just before; the value reaches
     * TampilanVideo under the "url" extra.
     */
    public void action () {
        // when thumbnails is clicked, the video will play on this step
        Intent intent = new Intent(VideoAlbumTop.this, TampilanVideo.class);
        intent.putExtra("url", vidUrl);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        UnitBan = findViewById(R.id.gos);
        UnitBan.loadAd(new AdRequest.Builder().build());
        recViewnya = findViewById(R.id.recView);
        recViewnya.setHasFixedSize(true);
        recViewnya.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recViewnya.setItemAnimator(new DefaultItemAnimator());
        // inisiasi video data kedalam adapter
        adapternya = new VideoAdapter (this, vidListnya);
        recViewnya.setAdapter(adapternya);
        mLayoutManager = new GridLayoutManager(VideoAlbumTop.this, 1);
        recViewnya.addOnItemTouchListener(new RecyclerTouchListener(this, recViewnya, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The cast holds because FetchData only ever adds Video objects to this list.
                Video video = (Video) vidListnya.get(position);
                vidUrl = video.getUrl_video();
                action();
            }
            @Override
            public void onLongClick(View view, int position) {
                /* empty */
            }
        }));
        // Runs asynchronously, so the list stays empty until onPostExecute delivers the results.
        new FetchData() .execute();
        // Set after the LinearLayoutManager, this one-column GridLayoutManager becomes the active
        // layout and still shows items in a single column.
        recViewnya.setLayoutManager(mLayoutManager);
    }
    private class FetchData extends AsyncTask<Void, Void, Void> {
        String data =  "";
        /**
         * Filled off the UI thread and kept apart from vidListnya until onPostExecute, so the
         * adapter's list is never touched from the background.
         */
        List<Object> fetched = new ArrayList<>();
        Video video;
        String ur;
        String th;
        String tit;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialognya = new ProgressDialog(VideoAlbumTop.this);
            dialognya.setIndeterminate(false);
            dialognya.setMessage("Loading video ...");
            dialognya.show();
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // One request for up to 50 playlist items; the playlist id and the API key come
                // from string resources.
                URL url = new URL("https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + getString(R.string.yt_list) + "&key=" + getString(R.string.key_ytid) + "&maxResults=50");
                HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
                InputStream inputStrimnya = httpURLConnection.getInputStream();
                BufferedReader deReadnya = new BufferedReader(new InputStreamReader(inputStrimnya));
                String lineResultnya = "";
                while (lineResultnya != null) {
                    lineResultnya = deReadnya.readLine();
                    data = data + lineResultnya;
                }
                deReadnya.close();
                httpURLConnection.disconnect();
                // A malformed item stops the loop at that item; Videos parsed before it stay in
                // fetched and are still shown.
                try {
                    JSONObject jsResponse = new JSONObject(data);
                    JSONArray jsArray = jsResponse.getJSONArray("items");
                    for (int i = 0; i < jsArray.length(); i++) {
                        JSONObject jsItem = jsArray.getJSONObject(i);
                        JSONObject jsSnippet = jsItem.getJSONObject("snippet");
                        tit = jsSnippet.getString("title");
                        JSONObject jsNail = jsSnippet.getJSONObject("thumbnails");
                        JSONObject jsMedium = jsNail.getJSONObject("medium");
                        th = jsMedium.getString("url");
                        JSONObject jsRid = jsSnippet.getJSONObject("resourceId");
                        ur = jsRid.getString("videoId");
                        // Built from the medium thumbnail URL, the title and the videoId taken
                        // from snippet.resourceId, in that order.
                        video = new Video(th, tit, ur);
                        fetched.add(video);
                        Log.d("Video Title", tit);
                    }
                } catch (JSONException e) {e.printStackTrace();}
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // On a network failure fetched stays empty, so onPostExecute adds nothing and only
                // closes the dialog.
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread; the items that the background work fetched join the list here.
            vidListnya.addAll(fetched);
            adapternya.notifyDataSetChanged();
            dialognya.dismiss();
        }
    }
}
