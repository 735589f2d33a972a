package com.prilaria.pdf.filereader;

import static com.prilaria.pdf.filereader.NovelScreens.click;
import static com.prilaria.pdf.filereader.NovelScreens.name;
import static com.prilaria.pdf.filereader.NovelScreens.nextStarted;
import static com.prilaria.pdf.filereader.NovelScreens.row;
import static com.prilaria.pdf.filereader.NovelScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.common.bisns.novel.remote.chapter.ChapterListActivity;
import com.common.bisns.novel.remote.chapter.ChapterListFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;

/** A folder of the library opens ChapterListActivity, which lists the folder's own items. */
@RunWith(RobolectricTestRunner.class)
public class NovelChapterListTest {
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

    @Test
    public void aFolderOpensItsChapters() throws Exception {
        long folder = backend.addItem(new JSONObject().fluentPut("name", "War and Peace").fluentPut("file_type", 1));
        int likes = 5;
        for (String chapter : new String[]{"Book One.txt", "Book Two.txt"}) {
            backend.addItem(new JSONObject().fluentPut("name", chapter).fluentPut("file_type", 2).fluentPut("size", 10)
                    .fluentPut("parent_id", folder).fluentPut("like_count", likes--));
        }
        FragmentActivity main = NovelScreens.cloudTab();
        RecyclerView rv = NovelScreens.novelRows(main);
        View row = row(rv, 0);
        assertEquals("War and Peace", name(row));
        assertEquals(null, row(rv, 1)); // chapters stay inside their folder
        assertEquals(View.GONE, row.findViewById(R.id.download_status_view).getVisibility());

        click(row);
        Intent next = nextStarted(main);
        assertEquals(ChapterListActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity chapters = AppHost.show(next);
        assertEquals("War and Peace", ((TextView) chapters.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = NovelScreens.find(chapters, ChapterListFragment.class).getRecyclerView();
        waitUntil("the chapters", () -> row(list, 1) != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; row(list, i) != null; i++) names.add(name(row(list, i)));
        assertEquals(2, names.size());
        assertEquals(true, names.contains("Book One.txt") && names.contains("Book Two.txt"));

        // Listed by weight (most liked first); sort by likes starts most liked first, and again flips that order.
        for (String first : new String[]{"Book One.txt", "Book Two.txt"}) {
            Thread.sleep(700); // a user's pause: the sort icon drops taps within 600 ms of the last
            click(chapters.findViewById(R.id.iv_sort));
            click(org.robolectric.Shadows.shadowOf(chapters.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.rb_likes));
            waitUntil(first + " first", () -> row(list, 1) != null && name(row(list, 0)).equals(first));
        }
    }
}
