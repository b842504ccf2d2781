/*
 * Checks the order search screen. A typed keyword is trimmed and sent, percent-encoded, as the
 * filter of a type 5 list request. It is also kept in a history that a later screen shows as tags,
 * and tapping a tag searches again. search fills the box and fires the keyboard's search action. A
 * blank keyword only raises a toast and sends nothing.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderSearchActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static void search(OrderSearchActivity activity, String words) {
        EditText box = activity.findViewById(R.id.edit_search);
        box.setText(words);
        // onEditorAction with IME_ACTION_SEARCH is what the keyboard's search key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordSearchListsOrdersAndKeepsTheKeyword() {
        OrderSearchActivity activity = Robolectric.setupActivity(OrderSearchActivity.class);
        search(activity, " 李女士 ");
        // The spaces around the keyword are gone: filter is the UTF-8 percent-encoding of the
        // trimmed keyword.
        backend.await("/v1/order/service/list?type=5&filter=%E6%9D%8E%E5%A5%B3%E5%A3%AB&pageNo=1");
        View list = activity.findViewById(R.id.list);
        assertEquals("西湖区古墩路 88 号 3 栋 1201", Rows.address(list, 0));
        Rows.row(list, 0).performClick();
        assertEquals("20001", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));

        // A fresh screen still shows the history, so the keyword was stored beyond the first
        // activity.
        OrderSearchActivity again = Robolectric.setupActivity(OrderSearchActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_history).getVisibility());
        // The tag's view sits two levels down: the first child of the flow layout's first child.
        View tag = ((ViewGroup) ((ViewGroup) again.findViewById(R.id.id_tagFlowLayout)).getChildAt(0)).getChildAt(0);
        assertEquals("李女士", ((TextView) tag.findViewById(R.id.tv_content)).getText().toString());
        tag.performClick();
        // Two requests with this filter, the typed search and the tag's, prove the tag started a
        // search of its own.
        assertTrue(Backend.idleUntil(() -> backend.requests().stream()
                .filter(r -> r.getPath().contains("filter=%E6%9D%8E%E5%A5%B3%E5%A3%AB")).count() == 2));
    }

    @Test
    public void blankKeywordIsRefused() {
        OrderSearchActivity activity = Robolectric.setupActivity(OrderSearchActivity.class);
        search(activity, "   ");
        // The blank keyword is refused with the not_null string as a toast.
        assertEquals(activity.getString(R.string.not_null), ShadowToast.getTextOfLatestToast());
        // Runs the looper a while so a wrongly sent request would have time to arrive before the
        // check below.
        Backend.idleUntil(() -> false, 300);
        assertNull(backend.find("/v1/order/service/list"));
    }
}
