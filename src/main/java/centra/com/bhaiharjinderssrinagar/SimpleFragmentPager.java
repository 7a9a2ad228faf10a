/*
 * Supplies one page to a ViewPager: getCount fixes the count at one, getItem returns a new
 * SongsFragment whatever the position, and every page takes its title from R.string.songs. The
 * fragment reads all stored songs once, when its view is made, shows their names in a plain
 * ListView and on a tap hands the matching link to the shared PlaylistManager.
 */
package centra.com.bhaiharjinderssrinagar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import centra.com.bhaiharjinderssrinagar.db.AppDatabase;
import centra.com.bhaiharjinderssrinagar.live_kirtan.App;
import centra.com.bhaiharjinderssrinagar.live_kirtan.audio.helper;

import java.util.ArrayList;

/**
 * Taba's pages: one, the stored songs.
 */
public class SimpleFragmentPager extends FragmentPagerAdapter {
    private Context context;

    public SimpleFragmentPager(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Position is ignored, which is right only while getCount returns one.
        return new SongsFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(R.string.songs);
    }

    /**
     * Lists the songs of the local database; a tap plays one.
     */
    public static class SongsFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Same file name and version as the other openers, so all share one database; closing
            // it right after reading is fine because the songs are already in memory.
            AppDatabase database = new AppDatabase(getContext(), "ApplicationNew.db", null, 1);
            final ArrayList<helper> songs = database.getSongs();
            database.close();
            ArrayList<String> names = new ArrayList<>();
            for (helper song : songs) {
                names.add(song.getName());
            }
            ListView listView = new ListView(getContext());
            listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes songs directly because names was built in the same order,
                    // so rows must not be filtered or reordered.
                    App.getPlaylistManager().play(songs.get(position).getLink());
                }
            });
            return listView;
        }
    }
}
