package com.calmenex.duoji.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Input checks that the job tests don't reach: the refusals of register / forgot-password (the
 * tests of those jobs type valid input) and the cross-border order's ID card.
 */
public class ValidationUtilsTest {

    @Test
    public void registerInputIsRefused() {
        assertFalse(ValidationUtils.isMobile("1380013800"));
        assertFalse(ValidationUtils.isMobile("23800138000"));
        assertFalse(ValidationUtils.validatePassword("abc12"));
        assertFalse(ValidationUtils.validatePassword("abc 123"));
        assertFalse(ValidationUtils.isVerifyCode("042"));
    }

    @Test
    public void idCardChecksumAndBirthDate() {
        assertTrue(IdcardValidator.isValidatedAllIdcard("11010519491231002X"));
        assertEquals("", IdCardCheckUtil.IDCardValidate("11010519491231002X"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("110105194912310021"));
        assertEquals("身份证号码校验位错误", IdCardCheckUtil.IDCardValidate("110105194912310021"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("11010519491331002X"));
    }
}
