package centra.com.bhaiharjinderssrinagar;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import centra.com.bhaiharjinderssrinagar.live_kirtan.App;
import centra.com.bhaiharjinderssrinagar.live_kirtan.audio.AppConstants;
import centra.com.bhaiharjinderssrinagar.live_kirtan.manager.PlaylistManager;

import com.devbrackets.android.playlistcore.data.PlaybackState;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import uk.me.lewisdeane.ldialogs.CustomDialog;

/**
 * Main screen that shows tabs from SimpleFragmentPager and prepares an interstitial ad. On create
 * it also subscribes the device to messaging topics. PutAd creates the ad object, builds the
 * request and registers a listener that shows the ad as soon as it loads. finish then triggers the
 * load, so the ad appears as the screen closes. Pressing back while audio is playing opens a
 * dialog that offers to minimize the app or to stop playback and exit.
 */
public class Taba extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    private PlaylistManager playlistManager;
    Typeface regularTypeface;
    Button stop, minimize;
    TextView play_text, play_text_;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taba);
        // The shared playlist manager, consulted for the playback state when back is pressed.
        playlistManager = App.getPlaylistManager();
        ViewPager viewPager = findViewById(R.id.viewpager);
        SimpleFragmentPager adapter = new SimpleFragmentPager(this, getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);
        signFirebase();
        // The ad object is created on the main thread in onPreExecute and the request is built in
        // the background. Both must exist before finish can load an ad.
        new PutAd().execute();
    }


    @Override
    public void onBackPressed() {
        // The font is loaded on every back press, before the state check, so backPress has it
        // ready for its views.
        regularTypeface = Typeface.createFromAsset(Taba.this.getAssets(), "regular.ttf");
        PlaybackState currentPlaybackState = playlistManager.getCurrentPlaybackState();
        // Only the PLAYING state opens the dialog. Any other state exits normally through finish.
        if (currentPlaybackState == PlaybackState.PLAYING) {
            backPress();
        } else {
            super.onBackPressed();
        }
    }

    private void backPress() {
        // The message is empty because the inflated back_popup view supplies the dialog's content.
        CustomDialog.Builder builder = new CustomDialog.Builder(this, "Minimize/Stop", "");
        CustomDialog customDialog = builder.build();
        View view = getLayoutInflater().inflate(R.layout.back_popup, null);
        play_text = view.findViewById(R.id.play_text);
        play_text_ = view.findViewById(R.id.play_text_);
        minimize = view.findViewById(R.id.minimize);
        stop = view.findViewById(R.id.stop);
        minimize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
                // Sending the task to the background keeps this activity, and playback, alive
                // instead of finishing it.
                moveTaskToBack(true);
            }
        });
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is stopped before finish so the audio does not keep going after the
                // screen closes.
                playlistManager.invokeStop();
                customDialog.dismiss();
                finish();
            }
        });

        minimize.setTypeface(regularTypeface);
        stop.setTypeface(regularTypeface);
        play_text.setTypeface(regularTypeface);
        play_text_.setTypeface(regularTypeface);

        customDialog.setCustomView(view);
        customDialog.show();
    }


    private void signFirebase() {
        FirebaseMessaging.getInstance().subscribeToTopic("arijit");
        FirebaseMessaging.getInstance().subscribeToTopic("vip");
        FirebaseInstanceId.getInstance().getToken();

        // The listener fires when it is registered and again on each sign-in change, and it
        // requests the token again whenever a user is signed in.
        FirebaseAuth.getInstance().addAuthStateListener(new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    FirebaseInstanceId.getInstance().getToken();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each of the two items opens a fixed package name through AppConstants. Any other item
        // falls through to the superclass.
        switch (item.getItemId()) {
            case R.id.fmradio:
                new AppConstants().packageOnPlayStore(Taba.this, "allindiaradio_.com.allindiaradio");
                break;
            case R.id.rateStar:
                new AppConstants().packageOnPlayStore(Taba.this, "atif.aslam");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every exit path, including the stop button and a normal back press, reaches here. If PutAd
     * has not yet created the ad, the resulting exception is caught and printed.
     */
    @Override
    public void finish() {
        super.finish();
        try {
            mInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw AsyncTask type means its parameters and result are plain Objects and are unused.
     */
    class PutAd extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mInterstitialAd = new InterstitialAd(Taba.this);
            mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // This field is the request finish loads. The listed IDs are registered as test
            // devices.
            adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("3B7388CF83ACE4E4210D3895A4EFD928")
                    .addTestDevice("EA07C6AFC4C1524BCAB62AF2AF985A88")
                    .build();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("3B7388CF83ACE4E4210D3895A4EFD928")
                    .addTestDevice("EA07C6AFC4C1524BCAB62AF2AF985A88")
                    .build();

            // The listener is attached only when PutAd completes, so a load started earlier has no
            // listener to show its ad.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Show the interstitial as soon as it has loaded.
                    mInterstitialAd.show();
                }

                @Override
                public void onAdClosed() {
                }

            });
        }
    }
}
