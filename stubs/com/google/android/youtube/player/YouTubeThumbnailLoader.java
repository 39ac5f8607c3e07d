// Stand-in for the YouTube Android Player API, which no registry serves: loads a video's thumbnail
// into its YouTubeThumbnailView through Picasso, from the address where YouTube serves thumbnails
// (answered here by the Data API stand-in), then tells the listener, always after setVideo returns.
package com.google.android.youtube.player;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class YouTubeThumbnailLoader {
    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setVideo(final String videoId) {
        Picasso.with(view.getContext()).load("https://i.ytimg.com/vi/" + videoId + "/mqdefault.jpg").into(view, new Callback() {
            @Override
            public void onSuccess() {
                view.videoId = videoId;
                tell(videoId, null);
            }

            @Override
            public void onError() {
                tell(videoId, ErrorReason.NETWORK_ERROR);
            }
        });
    }

    /** Picasso may call back before setVideo returns, so the listener hears of it only afterwards. */
    private void tell(final String videoId, final ErrorReason error) {
        view.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onThumbnailLoaded(view, videoId);
                } else {
                    listener.onThumbnailError(view, error);
                }
            }
        });
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        Picasso.with(view.getContext()).cancelRequest(view);
    }

    public enum ErrorReason {
        NETWORK_ERROR
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }
}
