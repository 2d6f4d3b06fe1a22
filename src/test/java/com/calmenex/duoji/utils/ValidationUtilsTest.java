package com.calmenex.duoji.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Input checks of register / forgot-password and of the cross-border order's ID card. */
public class ValidationUtilsTest {

    @Test
    public void registerInput() {
        assertTrue(ValidationUtils.isMobile("13800138000"));
        assertFalse(ValidationUtils.isMobile("1380013800"));
        assertFalse(ValidationUtils.isMobile("23800138000"));
        assertTrue(ValidationUtils.validatePassword("abc123"));
        assertFalse(ValidationUtils.validatePassword("abc12"));
        assertFalse(ValidationUtils.validatePassword("abc 123"));
        assertTrue(ValidationUtils.isVerifyCode("0427"));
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
