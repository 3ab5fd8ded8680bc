package d.g.b.b.a;

/**
 * Plain stand-in for the ads SDK's ad request, which is not served here; it carries nothing.
 */
public class e_2 {

    /** The request's builder. */
    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
