package d.b.a;

/**
 * Stand-in for the dialog library's button kinds, which is not served here.
 */
public enum b_2 {
    POSITIVE,
    NEGATIVE
}
