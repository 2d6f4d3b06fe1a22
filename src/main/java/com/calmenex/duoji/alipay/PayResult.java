/*
 * Splits the raw string from Alipay's PayTask.pay on ";" and keeps the text inside each
 * "key={...}" segment as resultStatus, result or memo. Empty or null input leaves all three fields
 * null.
 */
package com.calmenex.duoji.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果: PayTask.pay 返回的 "resultStatus={9000};memo={...};result={...}"
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // "resultStatus" must be tested before "result", because it also starts with "result"
            // and would otherwise be stored in result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        // For "resultStatus={9000}", the prefix has length 14 and the last brace is at 18, so
        // substring(14, 18) gives "9000".
        return end < prefix.length() ? "" : content.substring(content.indexOf(prefix) + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
