/*
 * Holds the server base address as a shared compile-time constant.
 */
package com.dorridex.hindilovestatus;

public class Config {
    public static final String SERVER_URL = "https://resource.app-server.example/wallpaper";

}
