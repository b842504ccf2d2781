/*
 * Walks through binding a bank card. A tap on the bank field loads the bank list from the server,
 * and a pick fills that field. Confirm then sends the card number with type=bank to the bindAlipay
 * path, the same one the Alipay screen uses. The number and bank name come back as the activity
 * result.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void bindsACardAtTheBankPickedFromTheServersList() {
        BankCardActivity activity = Robolectric.buildActivity(BankCardActivity.class,
                new Intent().putExtra("type", "change")).setup().get();
        activity.findViewById(R.id.distance).performClick();
        // The bank list has to have arrived before OldLayer.pick can choose from it.
        backend.await("/common/banks");
        // Index 1 of the sample list is the bank asserted next, so reordering that reply changes
        // the expected name.
        OldLayer.pick(1);
        assertEquals("中国建设银行", ((TextView) activity.findViewById(R.id.distance)).getText().toString());

        ((EditText) activity.findViewById(R.id.bank_address)).setText("杭州西湖支行");
        ((EditText) activity.findViewById(R.id.bank_no)).setText("6217000010001234");
        activity.findViewById(R.id.btn).performClick();
        RecordedRequest bind = backend.await("/worker/bindAlipay");
        assertTrue(bind.getPath().contains("bankCard=6217000010001234"));
        assertTrue(bind.getPath().contains("type=bank"));
        // The caller gets the card back under "num" and the bank under "bankName".
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("6217000010001234", result.getStringExtra("num"));
        assertEquals("中国建设银行", result.getStringExtra("bankName"));
    }
}
