/*
 * Walks the app as a user would: builds the launcher activity the package resolves to, polls the
 * main looper until that activity starts another, builds that one as Taba, then prints each tab
 * title and each listed song name. The loop allows 200 rounds of 50 ms, about ten seconds, since
 * the next screen starts only after asynchronous work; if none starts, next stays null and open
 * fails on it.
 */
package centra.com.bhaiharjinderssrinagar;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the launcher activity with the Firebase stand-in holding stubs/database.json,
 * follows it into Taba and prints what each screen shows. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(intent);
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        Taba taba = (Taba) open(next);
        TabLayout tabs = taba.findViewById(R.id.sliding_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        // The pager's only fragment is SongsFragment, whose view is the ListView itself.
        ListView songs = (ListView) taba.getSupportFragmentManager().getFragments().get(0).getView();
        for (int i = 0; i < songs.getCount(); i++) {
            System.out.println("  " + songs.getItemAtPosition(i));
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("Screen: " + intent.getComponent().getShortClassName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Passing the intent keeps its extras; setup carries the activity through create, start
        // and resume, and idling then runs what those steps posted.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }
}
