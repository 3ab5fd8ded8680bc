/*
 * Holds one main-list entry: its display name, its bucket folder, and JSON arrays of video and
 * thumbnail names that are passed on to SubActivity when it is tapped.
 */
package app.status.gallery;

import org.json.JSONArray;

public class VideoItem {
    public String name;
    public String folder;
    public JSONArray videoNames;
    public JSONArray thumbNames;

    public VideoItem(String name, String folder, JSONArray videoNames, JSONArray thumbNames) {
        this.name = name;
        this.folder = folder;
        this.videoNames = videoNames;
        this.thumbNames = thumbNames;
    }
}
