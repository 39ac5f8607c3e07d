// Stand-in for the YouTube Android Player API, which no registry serves: why initialisation failed.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID
}
