/*
 * Presents the videos of one YouTube playlist with a banner ad, and opens a player screen for a
 * tapped row. onCreate links a VideoAdapter to the shared vidListnya and runs FetchData. FetchData
 * retrieves up to 50 playlist items off the UI thread, parses each into a Video, then adds them
 * all to vidListnya and refreshes the adapter. A tap puts that row's URL value in vidUrl, and
 * action() forwards it to TampilanVideo.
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

public class VideoAlbum2 extends AppCompatActivity {

    /**
     * The adapter uses this same list, so rows become visible only after FetchData adds to it and
     * notifies the adapter; the list is empty until then.
     */
    List<Object> vidListnya= new ArrayList<>();
    RecyclerView recViewnya;
    RecyclerView.Adapter adapternya;
    private RecyclerView.LayoutManager mLayoutManager;
    ProgressDialog dialognya;

    private AdView UnitBan;

    /**
     * Holds the value from the latest tapped row.
     */
    String vidUrl;

    /**
     * The click handler must set vidUrl first; the player gets it through the "url" extra.
     */
    public void action(){
        Intent i = new Intent(VideoAlbum2.this, TampilanVideo.class);
        i.putExtra("url", vidUrl);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        UnitBan = findViewById(R.id.gos);
        UnitBan.loadAd(new AdRequest.Builder().build());

        recViewnya = findViewById(R.id.recView);
        recViewnya.setHasFixedSize(true);

        // The one-span grid set at the end of onCreate supersedes this manager, and it also
        // arranges one item per row.
        recViewnya.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recViewnya.setItemAnimator(new DefaultItemAnimator());

        adapternya = new VideoAdapter(this, vidListnya);
        recViewnya.setAdapter(adapternya);

        mLayoutManager = new GridLayoutManager(this, 1);

        // membuat listener ketika view di klik
        recViewnya.addOnItemTouchListener(new RecyclerTouchListener(this, recViewnya,
                new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // get the selected video's url
                        Video m = (Video) vidListnya.get(position);
                                // The cast works because FetchData adds nothing but Video objects.
                                vidUrl = m.getUrl_video();
                                action();
                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));

        // The task runs asynchronously, so onCreate ends while the list is still empty.
        new FetchData().execute();
        recViewnya.setLayoutManager(mLayoutManager);
    }

    /**
     * In AsyncTask's call order, it shows a dialog, then fetches and parses in doInBackground,
     * then publishes the results in onPostExecute.
     */
    private class FetchData extends AsyncTask<Void, Void, Void> {

        String data ="";
        /**
         * Gathered off the UI thread, so vidListnya is changed only in onPostExecute.
         */
        List<Object> fetched = new ArrayList<>();
        String tit, th, ur;
        Video video;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialognya  = new ProgressDialog(VideoAlbum2.this);
            dialognya.setIndeterminate(false);
            dialognya.setMessage("Loading video ...");
            dialognya.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

               // The playlist ID comes from yt_alb2 and the key from key_ytid; one page of at most
               // 50 items is requested.
               URL url = new URL("https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
                        +getString(R.string.yt_alb2)+"&key="+getString(R.string.key_ytid)+"&maxResults=50");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String lines ="";

                // readLine strips line breaks, and the loop exits after readLine returns null at
                // the end of the stream.
                while (lines != null)
                {
                    lines = bufferedReader.readLine();
                    data = data+lines;
                }
                bufferedReader.close();
                httpURLConnection.disconnect();

                try {

                    JSONObject jsonObject = new JSONObject(data);

                    JSONArray jsonArray;

                    jsonArray = jsonObject.getJSONArray("items");

                    // A missing key throws JSONException, which halts the loop and keeps only the
                    // items parsed before it.
                    for (int i =0;i<jsonArray.length();i++)
                    {
                        JSONObject json = jsonArray.getJSONObject(i);
                        JSONObject jsonSnippet = json.getJSONObject("snippet");
                        tit=jsonSnippet.getString("title");
                        JSONObject jsonThumbnails = jsonSnippet.getJSONObject("thumbnails");
                        JSONObject jsonMedium = jsonThumbnails.getJSONObject("medium");
                        th = jsonMedium.getString("url");
                        JSONObject jsonResourceId = jsonSnippet.getJSONObject("resourceId");
                        ur=jsonResourceId.getString("videoId");

                        // The arguments are, in order, the thumbnail URL, the title and the video
                        // ID.
                        video = new Video(th,tit,ur);
                        fetched.add(video);
                        Log.d("Video Title",tit);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // A failed connection or an error status arrives here, leaving fetched empty.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread; the dialog is dismissed even when nothing was fetched, which
            // leaves the list empty.
            vidListnya.addAll(fetched);
            adapternya.notifyDataSetChanged();
            dialognya.dismiss();
        }
    }
}
