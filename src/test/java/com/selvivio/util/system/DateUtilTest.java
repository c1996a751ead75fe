/*
 * Checks DateUtil.currentTimeStr with an explicit pattern and with its default pattern.
 */
package com.selvivio.util.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Year;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void formatsWithPatternOrDefault() {
        assertEquals(String.valueOf(Year.now().getValue()), DateUtil.currentTimeStr("yyyy"));
        String s = DateUtil.currentTimeStr();
        // Default output is date, three spaces, time, three spaces, then one run of non-space
        // characters.
        assertTrue(s, s.matches("\\d{4}-\\d{2}-\\d{2}   \\d{2}:\\d{2}:\\d{2}   \\S+"));
    }
}
