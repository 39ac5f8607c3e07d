/*
 * Caches a card's title text view and YouTube thumbnail view, looked up once when the holder is
 * created, so AdapterPideoYutup can fill them on each bind without searching the layout again.
 */
package com.bradavik.music.michaeljackson.vidiotub;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.bradavik.music.michaeljackson.R;

public class YoutubeViewHoldernyaBayu extends RecyclerView.ViewHolder {
    public TextView videoTitle;
    public YouTubeThumbnailView videoThumbnailLihatFoto;
   //mendapatkan layout untuk menyiapkan dan menyiapkan viewholdernya
    public YoutubeViewHoldernyaBayu(View view) {
        super(view);
        videoThumbnailLihatFoto = view.findViewById(R.id.video_thumbnail_lihat_foto);
        videoTitle = view.findViewById(R.id.video_title_stempel);
    }
}
