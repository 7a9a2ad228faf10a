/*
 * Keeps songs in one SQLite table that onCreate makes the first time a database of that name is
 * opened; insertSong appends a row and getSongs returns name and link for every row. The favourite
 * and downloaded columns are written but never read here.
 */
package centra.com.bhaiharjinderssrinagar.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import centra.com.bhaiharjinderssrinagar.live_kirtan.audio.helper;

import java.util.ArrayList;

/**
 * The local song database.
 */
public class AppDatabase extends SQLiteOpenHelper {

    public AppDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE songs (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, link TEXT, favourite TEXT, downloaded TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertSong(String name, String link, String favourite, String downloaded) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("link", link);
        values.put("favourite", favourite);
        values.put("downloaded", downloaded);
        getWritableDatabase().insert("songs", null, values);
    }

    public ArrayList<helper> getSongs() {
        ArrayList<helper> songs = new ArrayList<>();
        // Ordering by the autoincrement id returns rows in insertion order, e.g. Anand Sahib then
        // Sukhmani Sahib as TabaTest inserts them, which the list positions rely on.
        Cursor cursor = getReadableDatabase().query("songs", new String[]{"name", "link"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            songs.add(new helper(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return songs;
    }
}
