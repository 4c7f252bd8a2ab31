/*
 * Sends a GET to the given URL and returns the whole body as UTF-8 text, or null after logging any
 * exception.
 */
package com.dorridex.hindilovestatus.activities;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpHandler {

    private String TAG = HttpHandler.class.getSimpleName();

    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            // Read the whole response body
            Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
            // An empty body yields no token, so the result is an empty string, not null.
            String response = in.hasNext() ? in.next() : "";
            in.close();
            return response;
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            return null;
        }
    }
}
