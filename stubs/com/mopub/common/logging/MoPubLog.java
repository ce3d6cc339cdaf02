// Stand-in for the MoPub ad network's logger, whose LOGGER and LOG_HANDLER no registry serves:
// a java.util.logging logger and handler that hold the level they are given.
package com.mopub.common.logging;

import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

public class MoPubLog {
    public static final Logger LOGGER = Logger.getLogger("com.mopub");
    public static final Handler LOG_HANDLER = new ConsoleHandler();
}
