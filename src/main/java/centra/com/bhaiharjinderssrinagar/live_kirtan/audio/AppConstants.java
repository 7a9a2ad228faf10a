/*
 * Stateless Android helpers, so any new instance behaves the same; each method that needs a
 * Context takes it as an argument.
 */
package centra.com.bhaiharjinderssrinagar.live_kirtan.audio;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import java.util.ArrayList;

public class AppConstants {

    public boolean checkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only when an active network exists and is connected; with no active network
        // NetworkInfo is null and the result is false.
        return info != null && info.isConnected();
    }

    public void centralToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The links to upload. None are kept in the app.
     */
    public ArrayList<helper> saveLinks() {
        return new ArrayList<>();
    }

    public void packageOnPlayStore(Context context, String packageName) {
        // Tries the store app's market scheme first; if no activity handles it, the same listing
        // opens by its web URL, and a failure there is not caught.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
