/*
 * Checks the launch screen against the in-memory Firebase database: online first launch stores
 * three songs, sets audiosinserted and opens Taba; offline first launch toasts and finishes; a
 * later launch opens Taba and stores nothing. Each test builds Splash and drains the main looper
 * before asserting.
 */
package centra.com.bhaiharjinderssrinagar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import centra.com.bhaiharjinderssrinagar.db.AppDatabase;
import centra.com.bhaiharjinderssrinagar.live_kirtan.audio.helper;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksAtOnce() {
        // Runs each AsyncTask's work on the calling thread, so database writes are done by the
        // time the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private ArrayList<String> storedNames() {
        // Same file name and version as the app, so this reads the rows Splash wrote.
        AppDatabase database = new AppDatabase(context, "ApplicationNew.db", null, 1);
        ArrayList<String> names = new ArrayList<>();
        for (helper song : database.getSongs()) {
            names.add(song.getName());
        }
        database.close();
        return names;
    }

    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private Splash launch() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return splash;
    }

    @Test
    public void firstLaunchOnlineStoresSongsAndOpensTaba() {
        Splash splash = launch();
        assertEquals(Arrays.asList("Japji Sahib Path", "Jaap Sahib", "Asa Di Vaar"), storedNames());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("audiosinserted", false));
        assertEquals(Taba.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
        // A value written after launch must not change the table: the count stays three, so Splash
        // is expected to read once rather than keep listening.
        FirebaseDatabase.getInstance().getReference().child("AtifAslam/songs/-a3").setValue(new helper("Ek", "https://example.com/audio/ek.mp3"));
        shadowOf(getMainLooper()).idle();
        assertEquals(3, storedNames().size());
    }

    @Test
    public void firstLaunchOfflineToastsAndCloses() {
        // With no active network the device counts as offline.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Splash splash = launch();
        assertEquals("Please connect to the internet.", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchOpensTabaAtOnce() {
        // The flag the first test expects Splash to set; already true here, so Splash must open
        // Taba and store nothing.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("audiosinserted", true).commit();
        Splash splash = launch();
        assertEquals(Taba.class.getName(), nextStarted(splash));
        assertTrue(storedNames().isEmpty());
    }

    @Test
    public void printDataAlsoStoresRafiSongs() {
        Splash splash = launch();
        // Takes the first Taba start off the queue, so the final assertion sees a second one that
        // printData causes.
        nextStarted(splash);
        splash.printData();
        shadowOf(getMainLooper()).idle();
        ArrayList<String> names = storedNames();
        // Three songs from the first read plus four more; index 6 is the last row printData adds.
        assertEquals(7, names.size());
        assertEquals("Rehras Sahib", names.get(6));
        assertEquals(Taba.class.getName(), nextStarted(splash));
    }
}
