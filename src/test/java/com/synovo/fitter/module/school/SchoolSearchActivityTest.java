/*
 * Tests the course search screen. On start it fetches hot words from queryHotWords and shows them
 * in one tag layout. A typed term or a tapped hot word sends a course page request, and a typed
 * term is kept in a history layout shown on the next start. Each test awaits the hot-word request
 * before acting so the tags exist. The tests also check that spaces are removed from the sent
 * term, that a blank term sends nothing, and that a typed search after a hot word drops the
 * keyword id.
 */
package com.synovo.fitter.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchoolSearchActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Each child of a tag layout wraps the tag's own view as its first child. That inner view
     * holds tv_content and is the one that takes the click.
     */
    private static View tag(SchoolSearchActivity activity, int layout, int position) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(layout)).getChildAt(position)).getChildAt(0);
    }

    @Test
    public void searchesATypedTermAndKeepsItInTheHistory() {
        SchoolSearchActivity activity = Robolectric.setupActivity(SchoolSearchActivity.class);
        backend.await("/v1/course/keywords/queryHotWords");
        assertEquals("墙纸", ((TextView) tag(activity, R.id.id_tag_keyword, 1).findViewById(R.id.tv_content)).getText().toString());

        EditText search = activity.findViewById(R.id.edit_search);
        // The typed term has a space in the middle and the request's condition is expected without
        // it, so inner spaces are removed, not only trimmed ends.
        search.setText("罗 马杆");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecordedRequest found = backend.await("/v1/course/pageForApp");
        // A search asks for a page size of 50 results.
        assertTrue(found.getPath().contains("pageSize=50"));
        assertEquals("罗马杆", found.getRequestUrl().queryParameter("condition"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_not_data).getVisibility());

        // A second instance started in the same test still shows the term, so the history outlives
        // the first activity; the only stored term sits at position 0.
        SchoolSearchActivity again = Robolectric.setupActivity(SchoolSearchActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_history).getVisibility());
        assertEquals("罗马杆", ((TextView) tag(again, R.id.id_tagFlowLayout, 0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aHotWordSearchesByItsId() {
        SchoolSearchActivity activity = Robolectric.setupActivity(SchoolSearchActivity.class);
        backend.await("/v1/course/keywords/queryHotWords");
        // Tapping the first hot word sends its id 71 as keywordId and puts the word into the
        // search box.
        tag(activity, R.id.id_tag_keyword, 0).performClick();
        assertEquals("71", backend.await("/v1/course/pageForApp").getRequestUrl().queryParameter("keywordId"));
        assertEquals("罗马杆", ((EditText) activity.findViewById(R.id.edit_search)).getText().toString());
    }

    @Test
    public void anEmptyTermIsRefused() {
        SchoolSearchActivity activity = Robolectric.setupActivity(SchoolSearchActivity.class);
        backend.await("/v1/course/keywords/queryHotWords");
        ((EditText) activity.findViewById(R.id.edit_search)).setText("  ");
        ((EditText) activity.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A term made only of spaces is refused before any request, so the test expects find to
        // give null for the page path.
        assertEquals(null, backend.find("/v1/course/pageForApp"));
    }

    @Test
    public void aTypedSearchAfterAHotWordSendsOnlyTheTerm() {
        SchoolSearchActivity activity = Robolectric.setupActivity(SchoolSearchActivity.class);
        backend.await("/v1/course/keywords/queryHotWords");
        tag(activity, R.id.id_tag_keyword, 0).performClick();
        backend.await("/v1/course/pageForApp");
        EditText search = activity.findViewById(R.id.edit_search);
        search.setText("墙纸");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Three requests are expected in order: the hot words, the hot-word search and the typed
        // search. Index 2 is therefore the typed one.
        Backend.idleUntil(() -> backend.requests().size() == 3);
        HttpUrl typed = backend.requests().get(2).getRequestUrl();
        assertEquals("墙纸", typed.queryParameter("condition"));
        // The keyword id from the earlier tap must not carry over into a typed search.
        assertEquals(null, typed.queryParameter("keywordId"));
    }
}
