/*
 * Gives helper a no-argument constructor; name and link start null until a mapper fills the
 * fields.
 */
package centra.com.bhaiharjinderssrinagar;

import centra.com.bhaiharjinderssrinagar.live_kirtan.audio.helper;

/**
 * One song as stored in the Firebase database: a helper that Firebase can build.
 */
public class DisplayHelper extends helper {

    public DisplayHelper() {
        super(null, null);
    }
}
