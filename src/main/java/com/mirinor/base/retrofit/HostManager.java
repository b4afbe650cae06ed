/*
 * Holds the base URL that every request is built on. It is read once from the mirinor.host system
 * property when the class loads.
 */
package com.mirinor.base.retrofit;

/**
 * The server the app talks to. Runs and tests point it at the server stand-in with the system
 * property {@code mirinor.host}; it always ends with "/".
 */
public class HostManager {

    public static String HOST = System.getProperty("mirinor.host", "http://127.0.0.1:18080/");
}
