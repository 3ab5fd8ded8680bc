package app.status.gallery;

import java.util.ArrayList;

import org.json.JSONArray;

public class AppConfig {

    /**
     * Base address for all media; replaced at runtime by the server's "bucketUrl" when the version
     * check succeeds.
     */
    public static String bucketUrl = "https://media-host.example/full-screen-video/";

    /**
     * Base address of the API; each request adds its "?p=..." query.
     */
    public static String apiUrl = "https://status-api.example/api/index.php";

    public static String selectedTitle = "";
    public static ArrayList<String> videoList = new ArrayList<>();
    public static ArrayList<String> thumbList = new ArrayList<>();
    public static JSONArray categoryArray = new JSONArray();
}
