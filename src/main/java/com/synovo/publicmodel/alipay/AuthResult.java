/*
 * The constructor parses the map once and each getter returns the stored value; any field whose
 * key is missing stays null.
 */
package com.synovo.publicmodel.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of the Alipay SDK's AuthTask.authV2: "resultStatus", "memo" and "result", where
 * "result" holds "key=value" pairs joined by "&" (result_code, auth_code, user_id,
 * alipay_open_id ...). A resultStatus of "9000" with result_code "200" means authorised.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String userId;
    private String alipayOpenId;

    /**
     * removeBrackets drops the quotes the SDK may put around each value.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // Without a result string only resultStatus is set.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each pair is split at its first '=', so "a=b=c" gives key "a" and value "b=c"; pairs
        // with no '=' and unknown keys are skipped.
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            if (removeBrackets) {
                // With the flag, the pair auth_code="abc" yields abc.
                value = removeBrackets(value);
            }
            // Keys are compared exactly, case included; a repeated key keeps its last value.
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            } else if (key.equals("user_id")) {
                userId = value;
            } else if (key.equals("alipay_open_id")) {
                alipayOpenId = value;
            }
        }
    }

    private String removeBrackets(String value) {
        // Leading and trailing quotes are stripped independently, one at most from each end.
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
