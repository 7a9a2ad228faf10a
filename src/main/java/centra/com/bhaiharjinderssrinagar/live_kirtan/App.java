/*
 * Creates the one PlaylistManager when the Application starts and hands it out statically, so
 * every screen drives the same player; called before onCreate, the getter gives null.
 */
package centra.com.bhaiharjinderssrinagar.live_kirtan;

import android.app.Application;

import centra.com.bhaiharjinderssrinagar.live_kirtan.manager.PlaylistManager;

/**
 * Holds the one playlist manager that the screens share.
 */
public class App extends Application {
    private static PlaylistManager playlistManager;

    @Override
    public void onCreate() {
        super.onCreate();
        playlistManager = new PlaylistManager();
    }

    public static PlaylistManager getPlaylistManager() {
        return playlistManager;
    }
}
