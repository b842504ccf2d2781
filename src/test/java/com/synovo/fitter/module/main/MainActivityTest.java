/*
 * Opens MainActivity and checks that its start asks for external storage write and phone call
 * permissions, in that order.
 */
package com.synovo.fitter.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old test screen: nothing opens it, it only has to open. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensAndAsksForStorageAndPhone() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // getLastRequestedPermission holds only the latest request, so both permissions must come
        // in one call.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }
}
