package app.ads.util;

/**
 * Holds the id of the current session; there is none until one is set.
 */
public final class SessionIdSource {
    private static volatile String sessionId;

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String id) {
        sessionId = id;
    }
}
