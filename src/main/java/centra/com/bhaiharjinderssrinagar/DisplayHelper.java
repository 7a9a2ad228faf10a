package centra.com.bhaiharjinderssrinagar;

/**
 * One song as stored in the Firebase database.
 */
public class DisplayHelper {
    private String name;
    private String link;

    public DisplayHelper() {
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
