/*
 * Opens Taba over a database seeded with two songs and checks the song list, playback through the
 * back-button popup, the menu's store links, topic subscriptions and the interstitial on finish.
 * Robolectric gives each test a fresh application, so the rows and the PlaylistManager are new
 * every time.
 */
package centra.com.bhaiharjinderssrinagar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import centra.com.bhaiharjinderssrinagar.db.AppDatabase;
import centra.com.bhaiharjinderssrinagar.live_kirtan.App;

import com.devbrackets.android.playlistcore.data.PlaybackState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TabaTest {
    private Taba taba;

    @Before
    public void openTabaWithSongs() {
        // AsyncTasks run inline so work Taba starts has finished before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppDatabase database = new AppDatabase(RuntimeEnvironment.getApplication(), "ApplicationNew.db", null, 1);
        database.insertSong("Anand Sahib", "https://example.com/anand.mp3", "no", "no");
        database.insertSong("Sukhmani Sahib", "https://example.com/sukhmani.mp3", "no", "no");
        database.close();
        // Registers only the second link, with a 60000 ms duration and no preparation delay, so
        // Robolectric's MediaPlayer can prepare it; the first link is never played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://example.com/sukhmani.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        taba = Robolectric.buildActivity(Taba.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private ListView songList() {
        return (ListView) taba.getSupportFragmentManager().getFragments().get(0).getView();
    }

    private Dialog playAndPressBack() {
        // Row 1 is the second song; idling delivers the prepared callback, so state is PLAYING
        // before back is pressed.
        songList().performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        taba.onBackPressed();
        // The popup that back shows while something plays.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsStoredSongsUnderItsTab() {
        TabLayout tabs = taba.findViewById(R.id.sliding_tabs);
        // The title comes from R.string.songs.
        assertEquals("Songs", tabs.getTabAt(0).getText().toString());
        ListView list = songList();
        assertEquals(2, list.getCount());
        assertEquals("Anand Sahib", list.getItemAtPosition(0));
        assertEquals("Sukhmani Sahib", list.getItemAtPosition(1));
    }

    @Test
    public void tappedSongPlaysAndBackShowsPopup() {
        Dialog popup = playAndPressBack();
        assertEquals(PlaybackState.PLAYING, App.getPlaylistManager().getCurrentPlaybackState());
        assertTrue(popup.isShowing());
        assertFalse(taba.isFinishing());
    }

    @Test
    public void minimizeKeepsPlayingAndMovesTaskToBack() {
        playAndPressBack().findViewById(R.id.minimize).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(taba).isTaskMovedToBack());
        assertEquals(PlaybackState.PLAYING, App.getPlaylistManager().getCurrentPlaybackState());
    }

    @Test
    public void stopStopsPlaybackAndFinishes() {
        playAndPressBack().findViewById(R.id.stop).performClick();
        assertEquals(PlaybackState.STOPPED, App.getPlaylistManager().getCurrentPlaybackState());
        assertTrue(taba.isFinishing());
    }

    @Test
    public void backWithNothingPlayingFinishes() {
        // Nothing has played, so state is STOPPED and back finishes without a popup.
        taba.onBackPressed();
        assertTrue(taba.isFinishing());
    }

    @Test
    public void menuItemsOpenStoreListings() {
        shadowOf(taba).clickMenuItem(R.id.fmradio);
        // Robolectric records started activities without resolving them, so the market URI is what
        // arrives.
        assertEquals("market://details?id=allindiaradio_.com.allindiaradio", shadowOf(taba).getNextStartedActivity().getDataString());
        shadowOf(taba).clickMenuItem(R.id.rateStar);
        assertEquals("market://details?id=atif.aslam", shadowOf(taba).getNextStartedActivity().getDataString());
    }

    @Test
    public void openingSubscribesTopics() {
        // FirebaseMessaging here logs each subscription, so the log order is the order Taba
        // subscribes.
        assertEquals("subscribed to arijit", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
        assertEquals("subscribed to vip", ShadowLog.getLogsForTag("FirebaseMessaging").get(1).msg);
    }

    @Test
    public void finishingLoadsAndShowsInterstitial() {
        taba.finish();
        // The InterstitialAd here logs its unit id when shown, so this entry shows that finishing
        // Taba loaded and showed the ad.
        assertEquals("showing ca-app-pub-3940256099942544/1033173712", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }
}
