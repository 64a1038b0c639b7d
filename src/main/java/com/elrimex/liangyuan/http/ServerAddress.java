package com.elrimex.liangyuan.http;

/**
 * The one setting for the server's address. When the system property {@value #PROPERTY} holds a
 * base such as http://127.0.0.1:8080, every server address the app names (the API, Config, the web
 * pages, MyDns) is sent there, keeping its path; unset, each stays as the code names it.
 */
public final class ServerAddress {
    public static final String PROPERTY = "liangyuan.server";

    private ServerAddress() {
    }

    /** The url with its scheme and host replaced by the setting, e.g. …/two/ → http://127.0.0.1:8080/two/. */
    public static String url(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return base.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }
}
