/*
 * Shows the videos of one YouTube playlist as a tappable list on a screen that also loads a banner
 * ad. onCreate attaches the adapter and tap handler, then starts FetchData. FetchData shows a
 * progress dialog and parses the playlist on a worker thread into its own list. When it finishes,
 * it appends that list to vidListnya and refreshes the adapter. A tap reads the Video at that
 * position, stores its getUrl_video value in vidUrl and opens TampilanVideo through action.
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

public class VideoAlbum3 extends AppCompatActivity {

    RecyclerView recViewnya;
    RecyclerView.Adapter adapternya;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Starts empty and receives only Video objects from FetchData, which is why the tap handler
     * can cast its entries to Video.
     */
    List<Object> vidListnya = new ArrayList<>();
    ProgressDialog dialognya;

    private AdView UnitBan;
    /**
     * Written by the tap handler just before action runs, so action sends the value of the item
     * last tapped.
     */
    String vidUrl;

    /**
     * Precondition: vidUrl must already be set, since it is passed unchanged under the "url"
     * extra.
     */
    public void action() {
        //now create an intent to launch next activity
        Intent intent = new Intent(VideoAlbum3.this, TampilanVideo.class);
        intent.putExtra("url", vidUrl);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        UnitBan = findViewById(R.id.gos);
        // The ad request goes out at once and does not wait for the playlist.
        UnitBan.loadAd(new AdRequest.Builder().build());

        recViewnya = findViewById(R.id.recView);
        recViewnya.setHasFixedSize(true);
        recViewnya.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recViewnya.setItemAnimator(new DefaultItemAnimator());

        // vidListnya is still empty here; onPostExecute fills it later and calls
        // notifyDataSetChanged.
        adapternya = new VideoAdapter(this, vidListnya);
        recViewnya.setAdapter(adapternya);

        // A one-column grid lays rows out like a vertical list.
        mLayoutManager = new GridLayoutManager(VideoAlbum3.this, 1);

        recViewnya.addOnItemTouchListener(new RecyclerTouchListener(this, recViewnya, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // pos is used directly as an index into vidListnya.
                Video vi = (Video) vidListnya.get(pos);
                vidUrl = vi.getUrl_video();
                action();
            }

            @Override
            public void onLongClick(View v, int pos) {
                //nothing happens
            }
        }));

        // Runs asynchronously, so onCreate finishes while the playlist is still loading.
        new VideoAlbum3.FetchData().execute();

        // This later call replaces the LinearLayoutManager set above, so the list ends up using
        // the one-column GridLayoutManager.
        recViewnya.setLayoutManager(mLayoutManager);

    }

    /**
     * onPreExecute runs on the main thread, doInBackground fills fetched on a worker thread, and
     * onPostExecute runs back on the main thread.
     */
    private class FetchData extends AsyncTask<Void,Void,Void>{
        /**
         * Scratch fields overwritten on each loop pass; only the Video objects added to fetched
         * are kept.
         */
        String tit, th, ur;
        Video video;
        String data ="";
        List<Object> fetched = new ArrayList<>();
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The playlist id comes from R.string.yt_alb3 and the key from R.string.key_ytid.
                // No next page is requested, so at most 50 videos load.
                URL url = new URL("https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+getString(R.string.yt_alb3)+"&key="+getString(R.string.key_ytid)+"&maxResults=50");
                HttpURLConnection conection =(HttpURLConnection) url.openConnection();
                InputStream is_nya = conection.getInputStream();

                // readLine drops line breaks, so the lines are joined without separators; the loop
                // ends once readLine has returned null.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is_nya));
                String baris="";
                while (baris != null){
                    baris = reader.readLine();
                    data = data + baris;
                }
                reader.close();
                conection.disconnect();

                try {
                    // Every item must carry snippet.title, snippet.thumbnails.medium.url and
                    // snippet.resourceId.videoId; the first item missing one of them throws and
                    // ends the loop.
                    JSONObject JO_nya = new JSONObject(data);
                    JSONArray JA_nya = JO_nya.getJSONArray("items");
                    for (int i=0; i<JA_nya.length();i++){
                        JSONObject JO_data = JA_nya.getJSONObject(i);
                        JSONObject JO_snippetnya = JO_data.getJSONObject("snippet");
                        tit = JO_snippetnya.getString("title");
                        JSONObject JO_thumbnail = JO_snippetnya.getJSONObject("thumbnails");
                        JSONObject JO_medium = JO_thumbnail.getJSONObject("medium");
                        th = JO_medium.getString("url");
                        JSONObject JO_resourchID = JO_snippetnya.getJSONObject("resourceId");
                        ur = JO_resourchID.getString("videoId");

                        video = new Video(th,tit,ur);
                        fetched.add(video);
                        Log.d("Video Title", tit);

                    }
                }catch (final JSONException e) {
                    // Items parsed before the failure stay in fetched. For example, if item 2 of 3
                    // lacks a medium thumbnail, one row is shown.
                    e.printStackTrace();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // On a URL or network failure fetched stays empty, and onPostExecute still runs
                // and adds nothing.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The items fetched off the main thread join the list, and the adapter is told, only here.
            vidListnya.addAll(fetched);
            adapternya.notifyDataSetChanged();
            // Reached on every outcome, because doInBackground catches its exceptions and returns
            // normally.
            dialognya.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the main thread before doInBackground starts, so the dialog is up before
            // any network work.
            dialognya = new ProgressDialog(VideoAlbum3.this);
            dialognya.setIndeterminate(false);
            dialognya.setMessage("Loading video ...");
            dialognya.show();

        }
    }
}
