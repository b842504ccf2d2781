/*
 * Checks that the bank picker returns the tapped row's position to its caller and closes. Banks
 * arrive as an ArrayList of BankBean in the data extra, a list item is clicked, and the result is
 * read through the shadow activity.
 */
package com.synovo.fitter.module.personal.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.synovo.fitter.bean.BankModel;
import com.synovo.fitter.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectBankListActivityTest {
    @Test
    public void answersThePickedBank() {
        // Only names are set. Two entries give the click a second row, so a position of 1 can be
        // told apart from the -1 default used with getIntExtra.
        ArrayList<BankModel.BankBean> banks = new ArrayList<>();
        for (String name : new String[]{"中国工商银行", "中国建设银行"}) {
            BankModel.BankBean bank = new BankModel.BankBean();
            bank.setBankName(name);
            banks.add(bank);
        }
        SelectBankListActivity activity = Robolectric.buildActivity(SelectBankListActivity.class,
                new Intent().putExtra("data", banks)).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // The returned id is the position 1, since no bank id is set on the beans.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("id", -1));
        assertTrue(activity.isFinishing());
    }
}
