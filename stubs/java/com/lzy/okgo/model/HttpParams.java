// Stand-in for OkGo's HttpParams (not served by any registry): the request's text fields and
// files, kept apart; the app's http.ApiClient sends them.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        put(key, value, true);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value), true);
    }

    /** replace == false keeps a value already put under the key. */
    public void put(String key, String value, boolean replace) {
        // With replace false the first value stays; OkGo adds the new value to the key's list
        // instead.
        if (replace || !urlParamsMap.containsKey(key)) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, File file) {
        fileParamsMap.put(key, file);
    }
}
