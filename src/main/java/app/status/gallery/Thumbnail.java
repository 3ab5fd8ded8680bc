/*
 * Holds the image address that one sub-category cell loads with Glide.
 */
package app.status.gallery;

public class Thumbnail {
    public String url;

    public Thumbnail(String name, String url) {
        this.url = url;
    }
}
