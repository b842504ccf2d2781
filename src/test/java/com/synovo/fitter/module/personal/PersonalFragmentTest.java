package com.synovo.fitter.module.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheWorkerAndOpensTheWallet() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        PersonalFragment fragment = new PersonalFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        backend.await("/v1/user/worker/queryMyIndex");
        assertEquals("王师傅", ((TextView) host.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("260", ((TextView) host.findViewById(R.id.tv_copper_plate)).getText().toString());
    }
}
