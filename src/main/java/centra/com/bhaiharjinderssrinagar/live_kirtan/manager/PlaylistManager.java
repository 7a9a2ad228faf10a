/*
 * Owns at most one MediaPlayer: play first stops and releases any previous one through invokeStop,
 * then prepares the new link asynchronously, and the state becomes PLAYING only when preparation
 * completes.
 */
package centra.com.bhaiharjinderssrinagar.live_kirtan.manager;

import android.media.MediaPlayer;
import android.util.Log;

import com.devbrackets.android.playlistcore.data.PlaybackState;

import java.io.IOException;

/**
 * Plays one song's link at a time.
 */
public class PlaylistManager {
    private static final String TAG = "PlaylistManager";
    private MediaPlayer player;
    private PlaybackState state = PlaybackState.STOPPED;

    public void play(String link) {
        invokeStop();
        player = new MediaPlayer();
        try {
            player.setDataSource(link);
        } catch (IOException e) {
            // By now the old player is released and state is STOPPED, so a link that cannot be
            // opened leaves nothing playing.
            Log.e(TAG, "play: cannot open " + link, e);
            return;
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Called once preparation finishes, so until then getCurrentPlaybackState still
                // reports STOPPED.
                mediaPlayer.start();
                state = PlaybackState.PLAYING;
            }
        });
        player.prepareAsync();
    }

    public PlaybackState getCurrentPlaybackState() {
        return state;
    }

    public void invokeStop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        state = PlaybackState.STOPPED;
    }
}
