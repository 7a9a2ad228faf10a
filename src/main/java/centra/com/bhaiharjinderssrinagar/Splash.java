/*
 * Splash screen that fills a local song database from Firebase on first launch and then hands off
 * to Taba. onCreate opens the database and checks the "audiosinserted" preference. If the flag is
 * unset and a connection is available, printDataRafi2 reads the AtifAslam/songs node once into
 * radioList. InsertionTask then writes those entries into AppDatabase on a background thread,
 * commits the flag and starts Taba. Later launches see the flag and go straight to Taba. The list,
 * database helper, preference editor and dialogs are fields because the Firebase callbacks and
 * InsertionTask share them across calls.
 */
package centra.com.bhaiharjinderssrinagar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import centra.com.bhaiharjinderssrinagar.db.AppDatabase;
import centra.com.bhaiharjinderssrinagar.live_kirtan.audio.AppConstants;
import centra.com.bhaiharjinderssrinagar.live_kirtan.audio.helper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class Splash extends AppCompatActivity {
    private static final String TAG = "Splash";
    /**
     * Opened in onCreate, written from InsertionTask's background thread, and closed there once
     * every row has been tried.
     */
    AppDatabase myDataBase;
    /**
     * Filled on the main thread by the snapshot handlers and read only afterwards by
     * InsertionTask.doInBackground.
     */
    ArrayList<DisplayHelper> radioList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Shown and dismissed only by InsertionTask, separate from progressDialog, which is used for
     * the Firebase reads.
     */
    ProgressDialog dialog;
    /**
     * Each Firebase read creates a new dialog and stores it here, replacing the reference to any
     * earlier one.
     */
    ProgressDialog progressDialog;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        myDataBase = new AppDatabase(this, "ApplicationNew.db", null, 1);
        try {
            // Opening the database up front makes any open failure surface here, where it is only
            // printed and onCreate carries on.
            myDataBase.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        // Without a connection the activity closes after the toast and the flag stays false, so
        // the next launch tries the download again.
        if (sharedPreferences.getBoolean("audiosinserted", false) == false) {
            if (new AppConstants().checkConnection(this))
                printDataRafi2();
            else {
                new AppConstants().centralToast(this, "Please connect to the internet.");
                finish();
            }
        } else {
            startActivity(new Intent(this, Taba.class));
            finish();
        }
    }


    /**
     * push() gives every entry a new unique key, so each call appends the whole
     * AppConstants.saveLinks list again under LataMangeshkar/songs. The local mDatabase hides the
     * field of the same name.
     */
    private void insertData() {
        firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference mDatabase = firebaseDatabase.getReference().child("LataMangeshkar").child("songs");
        ArrayList<helper> links = new AppConstants().saveLinks();
        for (int i = 0; i < links.size(); i++) {
            helper msg = new helper(links.get(i).getName(), links.get(i).getLink().toString());
            mDatabase.push().setValue(msg);
        }

    }


    ArrayList<DisplayHelper> songList;
    /**
     * Replaces songList with a new empty list on every call.
     */
    public ArrayList<DisplayHelper> newSongList() {
        songList = new ArrayList<>();

        return songList;
    }


    /**
     * A single-value read: onDataChange runs once, rebuilds radioList and starts one InsertionTask.
     */
    public void printDataRafi2() {
        try {
            radioList = new ArrayList<>();
            firebaseDatabase = FirebaseDatabase.getInstance();
            mDatabase = firebaseDatabase.getReference().child("AtifAslam").child("songs");
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Making App ready...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // A single-value listener fires onDataChange or onCancelled once and then detaches. On
            // cancel the activity finishes without setting the flag.
            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The dialog is dismissed only after doYourWorkSnapshot2 returns, by which
                    // time InsertionTask has already put up its own dialog.
                    doYourWorkSnapshot2(dataSnapshot);

                    progressDialog.dismiss();

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    progressDialog.dismiss();
                    finish();
                }
            });
        } catch (Exception e) {
        }
    }

    private void doYourWorkSnapshot2(DataSnapshot dataSnapshot) {
        try {
            // Clearing first means the list holds exactly this snapshot's children in snapshot
            // order.
            radioList.clear();
            for (DataSnapshot dataS : dataSnapshot.getChildren()) {
                // getValue maps each child's fields onto DisplayHelper. If any child throws here
                // or in the log line, the remaining children and InsertionTask are skipped,
                // leaving the splash with no dialog and no navigation.
                DisplayHelper radioClass = dataS.getValue(DisplayHelper.class);
                radioList.add(radioClass);
                Log.e(TAG, "onDataChange: saved to db:" + radioClass.getName() + " " + radioClass.getLink());
            }

            new InsertionTask().execute();
        } catch (Exception e) {
            Log.e(TAG, "doYourWorkSnapshot: exception : " + e.toString());
        }


    }


    /**
     * Starts a chain that reads Rafi/songs, then Rafi/videos in gettingVideos, and finally runs
     * InsertionTask.
     */
    public void printData() {
        try {

            firebaseDatabase = FirebaseDatabase.getInstance();
            mDatabase = firebaseDatabase.getReference().child("Rafi").child("songs");
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Making App ready...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    doYourWorkSnapshot(dataSnapshot);

                    progressDialog.dismiss();

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    progressDialog.dismiss();
                    finish();
                }
            });
        } catch (Exception e) {
        }
    }


    private void doYourWorkSnapshot(DataSnapshot dataSnapshot) {
        try {
            // Appends to radioList as it stands, without recreating or clearing it.
            for (DataSnapshot dataS : dataSnapshot.getChildren()) {
                DisplayHelper radioClass = dataS.getValue(DisplayHelper.class);
                radioList.add(radioClass);
                Log.e(TAG, "onDataChange: saved to db:" + radioClass.getName() + " " + radioClass.getLink());
            }
            gettingVideos();
        } catch (Exception e) {
            Log.e(TAG, "doYourWorkSnapshot: exception : " + e.toString());
        }
    }


    /**
     * Resets videoList before the read, so only this snapshot's videos are kept.
     */
    public void gettingVideos() {
        try {
            videoList = new ArrayList<>();
            firebaseDatabase = FirebaseDatabase.getInstance();
            mDatabase = firebaseDatabase.getReference().child("Rafi").child("videos");
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Getting Videos...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    doYourWorkSnapshotVideos(dataSnapshot);
                    progressDialog.dismiss();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    progressDialog.dismiss();
                    finish();
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Filled by doYourWorkSnapshotVideos. InsertionTask reads radioList and not this list.
     */
    ArrayList<VideoClass> videoList;

    private void doYourWorkSnapshotVideos(DataSnapshot dataSnapshot) {
        try {
            for (DataSnapshot dataS : dataSnapshot.getChildren()) {
                VideoClass videoClass = dataS.getValue(VideoClass.class);
                videoList.add(videoClass);
                Log.e(TAG, "onDataChange: saved to db:" + videoClass.getDuration() + " " + videoClass.getVideoName());
            }
            new InsertionTask().execute();
        } catch (Exception e) {
            Log.e(TAG, "doYourWorkSnapshot: exception : " + e.toString());
        }
    }

    /**
     * The String type parameters and the returned value are unused. doInBackground runs off the
     * main thread, while onPreExecute and onPostExecute run on it, so the dialog and navigation
     * stay on the UI thread.
     */
    private class InsertionTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Splash.this);
            dialog.setMessage("Making App ready...\nPlease wait");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            for (int i = 0; i < radioList.size(); i++) {
                DisplayHelper temp = radioList.get(i);
                Log.e(TAG, "onDataChange: now radio no: " + i + " title: " + temp.getName() + "and link : " + temp.getLink() + " type: " + temp.getLink());
                // Each insert has its own try block, so one failing row is logged and the loop
                // goes on with the next.
                try {
                    // The length test uses the raw name before the tags are stripped. For example,
                    // "AB " trims to length 2 and is skipped, while "$#JapjiSahib" passes and is
                    // then stored as an empty name.
                    if (temp.getName().trim().length()>2)
                    {
                        myDataBase.insertSong(returnName(temp.getName()), temp.getLink(), "no", "no");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Log.e(TAG, "onDataChange: exception by localdb:" + e1.toString());
                }
            }
            // The helper is closed after the loop, even if some inserts failed.
            myDataBase.close();

            return null;
        }

        // Strips the category tags from a song name.
        private String returnName(String name) {
            // Every occurrence of each tag is removed wherever it appears, so "Asa Di
            // Vaar$#AsaDiVaar" becomes "Asa Di Vaar". No tag is contained in another, so the order
            // of replacements does not change the result.
            name = name.replace("$#OtherAudios", "");
            name = name.replace("$#AsaDiVaar", "");
            name = name.replace("$#AtBanglaSahib", "");
            name = name.replace("$#AtGurudwaraRampurKhera", "");
            name = name.replace("$#AtManjiSahib", "");
            name = name.replace("$#BhaiGurdasVaaran", "");
            name = name.replace("$#FromSikhnet", "");
            name = name.replace("$#JaapSahib", "");
            name = name.replace("$#JapjiSahib", "");
            name = name.replace("$#SukhmaniSahib", "");

            return name;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // commit writes the flag synchronously before navigating. It is set even when some
            // rows failed, so the download is not retried.
            editor.putBoolean("audiosinserted", true).commit();
            dialog.dismiss();
            startActivity(new Intent(Splash.this, Taba.class));
            finish();
        }
    }


}
