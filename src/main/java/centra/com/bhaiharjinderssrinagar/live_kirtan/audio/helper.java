/*
 * Immutable name and link pair with no setters; either may be null, as DisplayHelper passes both
 * as null.
 */
package centra.com.bhaiharjinderssrinagar.live_kirtan.audio;

/**
 * A song's name and link.
 */
public class helper {
    private String name;
    private String link;

    public helper(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
