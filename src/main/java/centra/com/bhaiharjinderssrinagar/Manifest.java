/*
 * Exposes one permission name string as a constant, nested under a class named permission.
 */
package centra.com.bhaiharjinderssrinagar;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "atif.aslam.permission.C2D_MESSAGE";
    }
}
