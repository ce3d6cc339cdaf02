// Stand-in for the AppNexus ad network's log-level setter, which no registry serves: it holds the
// level it is given.
package com.appnexus.opensdk.mm;

public class f {
    private static int level;

    public static void a(int logLevel) {
        level = logLevel;
    }
}
