package com.calmenex.duoji.utils.AESUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The coupon replies of the invite job are AES text that ActivityController decrypts with its key. */
@RunWith(RobolectricTestRunner.class)
public class AESTest {

    private static final String KEY = "YOUR_AES_KEY_16B";

    @Test
    public void decryptsWhatTheServerEncryptsWithTheSameKey() {
        String reply = "{\"result\":\"ok\",\"object\":\"[{\\\"id\\\":1,\\\"name\\\":\\\"满100减10\\\"}]\"}";
        String sent = AES.encrypt(reply, KEY);
        assertNotEquals(reply, sent);
        assertEquals(reply, AES.decrypt(sent, KEY));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anotherKeyDoesNotDecrypt() {
        AES.decrypt(AES.encrypt("{\"result\":\"ok\"}", KEY), "ANOTHER_KEY_16B!");
    }
}
