/*
 * Plain JUnit checks of two CommonUtil helpers: pulling a link out of shared text and formatting
 * seconds as a clock string.
 */
package com.cysator.shipin.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommonUtilTest {

    @Test
    public void findUrlByStrKeepsTheLastLink() {
        // Given two links, the second one is returned with its query string kept; text without any
        // link gives an empty string.
        assertEquals("http://v.example/b?x=1", CommonUtil.findUrlByStr("看 https://v.example/a 和 http://v.example/b?x=1 复制此链接"));
        assertEquals("", CommonUtil.findUrlByStr("没有链接"));
    }

    @Test
    public void convertSecondsToTime() {
        assertEquals("00:00", CommonUtil.convertSecondsToTime(0));
        assertEquals("00:59", CommonUtil.convertSecondsToTime(59));
        assertEquals("01:00:00", CommonUtil.convertSecondsToTime(3600));
        // 360001 seconds is past the two-digit hour range, and the result is capped at 99:59:59.
        assertEquals("99:59:59", CommonUtil.convertSecondsToTime(100 * 3600 + 1));
    }
}
