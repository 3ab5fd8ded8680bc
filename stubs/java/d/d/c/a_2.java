package d.d.c;

/**
 * Stand-in for the networking library's error, which is not served here.
 */
public class a_2 extends Exception {
    public a_2(Throwable cause) {
        super(cause);
    }
}
