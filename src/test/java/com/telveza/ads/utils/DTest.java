/*
 * Checks that D's debug switches stay off when given a wrong or null key.
 */
package com.telveza.ads.utils;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class DTest {
    @Test
    public void debugSwitchRefusesWrongOrNullKey() {
        D.setDebug(true, "wrong key");
        D.setDebug(true, null);
        D.setForceDebug("wrong key", null);
        D.setForceDebug(null, null);
        assertFalse(D.isDebug());
    }
}
