package app.status.gallery;

/**
 * One page of the player; VideoPlayActivity keeps one per video.
 */
public class VideoPageItem {
}
