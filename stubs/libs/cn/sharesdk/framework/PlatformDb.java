// Stand-in for ShareSDK's PlatformDb: a platform's stored sign-in data, which stays empty here.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> data = new HashMap<>();

    public String get(String key) {
        return data.get(key);
    }

    public String exportData() {
        return new org.json.JSONObject(data).toString();
    }
}
