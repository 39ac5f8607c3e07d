/*
 * Adapts a list of Video objects to rows inflated from video_item. Each holder looks up its
 * thumbnail and title views once. Binding sets the title text and has Picasso load the thumbnail
 * address into the image view. The list is kept by reference, and getItemCount reads its current
 * size on every call.
 */
package com.bradavik.music.michaeljackson.videobaru;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavik.music.michaeljackson.R;
import com.bradavik.music.michaeljackson.module.Video;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows each Video of the list that the screen goes on filling: its thumbnail and its title.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
    private Context context;
    /**
     * The list is typed as List<Object>, but onBindViewHolder casts every element to Video, so any
     * other element throws ClassCastException when its row binds.
     */
    private List<Object> vidList;

    public VideoAdapter(Context context, List<Object> vidList) {
        this.context = context;
        this.vidList = vidList;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false applies the parent's layout params while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        Video video = (Video) vidList.get(position);
        holder.title.setText(video.getTitle());
        // Picasso loads asynchronously, so the image arrives after binding returns, while the
        // title appears at once.
        Picasso.with(context).load(video.getThumbnail()).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return vidList.size();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView title;

        VideoHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.video_thumbnail);
            title = view.findViewById(R.id.video_title);
        }
    }
}
