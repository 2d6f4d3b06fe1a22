package com.calmenex.duoji.utils;

import com.calmenex.duoji.api.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The session kept across starts: the splash screen refreshes the token only once it has expired. */
@RunWith(RobolectricTestRunner.class)
public class TokenUtilTest {

    @Test
    public void savedTokenIsLoggedInUntilItExpires() {
        TokenUtil.saveToken("token-1", "refresh-1", 3600);
        assertTrue(TokenUtil.isUpdataToken());
        assertTrue(LoginUtil.isToken());
        assertEquals("token-1", Constants.TOKEN_VALUE);
        assertEquals("refresh-1", TokenUtil.getRefreshToken());

        TokenUtil.saveToken("token-2", "refresh-2", 0);
        assertFalse(TokenUtil.isUpdataToken());
        assertEquals("refresh-2", TokenUtil.getRefreshToken());
    }

    @Test
    public void cleanTokenLogsOut() {
        TokenUtil.saveToken("token-1", "refresh-1", 3600);
        TokenUtil.cleanToken();
        assertFalse(LoginUtil.isToken());
        assertFalse(TokenUtil.isUpdataToken());
        assertEquals("", TokenUtil.getRefreshToken());
    }
}
