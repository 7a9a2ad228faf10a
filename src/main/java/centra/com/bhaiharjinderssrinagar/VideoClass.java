/*
 * Private fields with getters only; the no-argument constructor lets a field-based mapper create
 * and fill it.
 */
package centra.com.bhaiharjinderssrinagar;

/**
 * One video as stored in the Firebase database.
 */
public class VideoClass {
    private String videoName;
    private String duration;

    public VideoClass() {
    }

    public String getVideoName() {
        return videoName;
    }

    public String getDuration() {
        return duration;
    }
}
