package d.d.a;

/**
 * Stand-in for the networking library's request priority, which is not served here.
 */
public enum i_2 {
    HIGH
}
