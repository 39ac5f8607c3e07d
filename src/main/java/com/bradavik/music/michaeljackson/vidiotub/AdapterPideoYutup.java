/*
 * Binds ModelPidioYutup items to cards that show a title and a YouTube thumbnail.
 * onCreateViewHolder inflates each card into a YoutubeViewHoldernyaBayu, and onBindViewHolder
 * fills it. The title is set at once, while the thumbnail view is first initialized with
 * GeniYutup.DEVELOPER_KEY and only then has its loader pointed at the item's video id. The loader
 * is released once the thumbnail loads or fails.
 */
package com.bradavik.music.michaeljackson.vidiotub;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.bradavik.music.michaeljackson.R;

import java.util.ArrayList;

public  class AdapterPideoYutup extends RecyclerView.Adapter<YoutubeViewHoldernyaBayu> {
    private static final String TAGAR = "AdapterPideoYutup";
    private ArrayList<ModelPidioYutup> youtubeVideoModelArrayList;
    private Context context;
    //stampel konstaktor
    public AdapterPideoYutup(Context context, ArrayList<ModelPidioYutup> youtubeVideoModelArrayList) {
        this.context = context;
        this.youtubeVideoModelArrayList = youtubeVideoModelArrayList;
    }
    @Override  // ini untuk getter banyaknya item
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data exists.
        if (youtubeVideoModelArrayList != null) {
            return youtubeVideoModelArrayList.size();
        } else {
            return 0;
        }
    }
    @Override // method ini untuk mengisi viewholdernya dengan data item
    public void onBindViewHolder(YoutubeViewHoldernyaBayu youtubeViewHolder, int i) { // karena ini pala class adapter maka butuh tanda 'final' buat vidionya dalam ini, jadi:
        // Declared final so the anonymous listeners below can capture it and read the video id
        // later, after initialization finishes.
        final ModelPidioYutup youtubeVideoModel = youtubeVideoModelArrayList.get(i);
// kita punya objek dan bisa intalisasi objek dan setel itemnya:
        youtubeViewHolder.videoTitle.setText(youtubeVideoModel.getTitle());
        //inisialisasi layout dari Youtubehandler
        youtubeViewHolder.videoThumbnailLihatFoto.initialize(GeniYutup.DEVELOPER_KEY, new YouTubeThumbnailView.OnInitializedListener() {          @Override
        public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
            youTubeThumbnailLoader.setVideo(youtubeVideoModel.getVideoId());
            //kalian bisa menambah buat listener kalau gagal milih video yt
            youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                @Override
                public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                    // The loader is needed only for this one thumbnail, so it is released once the
                    // image is in.
                    youTubeThumbnailLoader.release();
                }
                @Override
                public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                    Log.e(TAGAR, "Youtube Thumbnail Error");
                    youTubeThumbnailLoader.release();
                }
            });
        }
        @Override
        public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
            // The failure is only logged, and the thumbnail view stays without an image.
            Log.e(TAGAR, "Youtube Initialization Failure");
        }
    });
    }//ini viewholder dan mendeklarasin layout
    @Override
    public YoutubeViewHoldernyaBayu onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the view to the list itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_video_top_kartu,
                viewGroup, false);
        return new YoutubeViewHoldernyaBayu(view);
    }
}
