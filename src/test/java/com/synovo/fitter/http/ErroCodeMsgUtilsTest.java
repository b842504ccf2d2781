/*
 * Checks how ErroCodeMsgUtils.handlerErrorCode turns a code into text: a known code such as
 * TOKEN_EXPIRED gives an empty string, an unlisted code gives the default server-error string, and
 * a null context gives null.
 */
package com.synovo.fitter.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErroCodeMsgUtilsTest {

    @Test
    public void knownCodesAreSilentOthersGetTheServerMessage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", ErroCodeMsgUtils.handlerErrorCode(context, ApiErrorCode.TOKEN_EXPIRED));
        assertEquals(context.getString(R.string.server_error_default),
                ErroCodeMsgUtils.handlerErrorCode(context, 0));
        // A null context gives null even for a code that otherwise yields an empty string.
        assertNull(ErroCodeMsgUtils.handlerErrorCode(null, ApiErrorCode.TOKEN_EXPIRED));
    }
}
