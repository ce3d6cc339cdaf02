// Stand-in for the Millennial Media ad network's logger, which no registry serves: it holds the
// level it is given.
package com.millennialmedia;

public class MMLog {
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
