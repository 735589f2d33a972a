package com.prilaria.pdf.filereader;

import static com.prilaria.pdf.filereader.NovelScreens.click;
import static com.prilaria.pdf.filereader.NovelScreens.name;
import static com.prilaria.pdf.filereader.NovelScreens.nextStarted;
import static com.prilaria.pdf.filereader.NovelScreens.row;
import static com.prilaria.pdf.filereader.NovelScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.common.bisns.novel.local.novel.NetNovelListFragment;
import com.common.bisns.novel.remote.search.hot.NovelSearchActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;

/** The Cloud tab's search: hot words, suggestions as the user types, and the results list. */
@RunWith(RobolectricTestRunner.class)
public class NovelSearchTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        NovelScreens.device();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String word(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.tv_word)).getText().toString();
    }

    @Test
    public void hotWordsSuggestionsAndResults() throws Exception {
        backend.addItem(new JSONObject().fluentPut("name", "Moby Dick.txt").fluentPut("file_type", 2).fluentPut("size", 10)
                .fluentPut("like_count", 5));
        backend.addItem(new JSONObject().fluentPut("name", "Emma.pdf").fluentPut("file_type", 2).fluentPut("size", 10));
        FragmentActivity main = NovelScreens.cloudTab();
        click(NovelScreens.cloud(main).getView().findViewById(R.id.layout_search));
        Intent next = nextStarted(main);
        assertEquals(NovelSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NovelSearchActivity.NOVEL, next.getIntExtra("type", -1));
        NovelSearchActivity search = AppHost.show(next);

        RecyclerView hot = search.findViewById(R.id.rv_hot);
        waitUntil("the hot words", () -> hot.getChildCount() == 2);
        assertEquals("Moby Dick.txt", word(hot, 0)); // the most liked first

        EditText box = search.findViewById(R.id.edt_search);
        box.setText("mob");
        RecyclerView as = search.findViewById(R.id.rv_as);
        waitUntil("the suggestions", () -> as.getVisibility() == View.VISIBLE && as.getChildCount() == 1);
        assertEquals("Moby Dick.txt", word(as, 0));

        click(as.getChildAt(0));
        assertEquals("Moby Dick.txt", box.getText().toString());
        assertEquals(View.GONE, as.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.result_container).getVisibility());
        RecyclerView results = NovelScreens.find(search, NetNovelListFragment.class).getRecyclerView();
        waitUntil("the results", () -> row(results, 0) != null);
        assertEquals("Moby Dick.txt", name(row(results, 0)));
        assertNull(row(results, 1));
    }
}
