/*
 * Holds one category: its display name, its bucket folder, and JSON arrays of video and thumbnail
 * file names used to build URLs.
 */
package app.status.gallery;

import org.json.JSONArray;

public class VideoCategory {
    public String name;
    public String folder;
    public JSONArray videoNames;
    public JSONArray thumbNames;

    public VideoCategory(String name, String folder, JSONArray videoNames, JSONArray thumbNames) {
        this.name = name;
        this.folder = folder;
        this.videoNames = videoNames;
        this.thumbNames = thumbNames;
    }
}
