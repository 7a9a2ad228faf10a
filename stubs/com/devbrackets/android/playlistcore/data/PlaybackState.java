// Stand-in for playlistcore's playback states: only those that the app uses.
package com.devbrackets.android.playlistcore.data;

public enum PlaybackState {
    PLAYING,
    STOPPED
}
