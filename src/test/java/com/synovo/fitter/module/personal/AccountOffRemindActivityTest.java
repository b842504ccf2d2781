/*
 * Checks that the commit button on the cancellation notice opens the cancellation screen and
 * closes the notice itself.
 */
package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountOffRemindActivityTest {
    @Test
    public void goesOnToTheCancellation() {
        // setupActivity passes no extras, so the notice needs none.
        AccountOffRemindActivity activity = Robolectric.setupActivity(AccountOffRemindActivity.class);
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals(AccountOffActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The notice finishes as it hands over, so it is not left behind the next screen.
        assertTrue(activity.isFinishing());
    }
}
