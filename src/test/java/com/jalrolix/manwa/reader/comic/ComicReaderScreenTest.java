package com.jalrolix.manwa.reader.comic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.login.view.LoginActivity;
import com.jalrolix.manwa.model.Comic;
import com.jalrolix.manwa.model.ComicChapter;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AccountSession;
import stubs.backend.BackendServer;
import testsupport.Backend;

/** The reader against the backend replacement, logged out: comic 101 has chapters 1-3 free. */
@RunWith(RobolectricTestRunner.class)
public class ComicReaderScreenTest {
    static BackendServer server;

    @BeforeClass public static void up() throws Exception { server = Backend.start(); }

    @AfterClass public static void down() throws Exception { Backend.stop(server); }

    private static ComicReaderScreen openChapter3() throws Exception {
        AccountSession.getInstance().setAccount(null);
        Comic comic = new Comic();
        comic.setId(101);
        comic.setTitle("Kiếm Sĩ Bóng Đêm");
        comic.setDescription("Một kiếm sĩ trẻ");
        ComicChapter chapter = new ComicChapter();
        chapter.setId(101003);
        chapter.chapter_no = 3;
        chapter.setTitle("Chương 3");
        chapter.setParent_id("101");
        chapter.setParentComic(comic);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ComicReaderScreen.class).putExtra("bundle book intent", chapter);
        ComicReaderScreen screen = Robolectric.buildActivity(ComicReaderScreen.class, i).setup().get();
        RecyclerView pages = screen.findViewById(R.id.rv_images);
        assertTrue(idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() >= 6));
        return screen;
    }

    @Test
    public void freeChapterShowsItsPages() throws Exception {
        ComicReaderScreen screen = openChapter3();
        assertEquals("Chương 3", screen.getChapterTitleView().getText().toString());
        assertEquals(6, ((RecyclerView) screen.findViewById(R.id.rv_images)).getAdapter().getItemCount());
    }

    /** Chapter 4 is not free: going on to it asks a logged-out reader to log in and shows none of its pages. */
    @Test
    public void unboughtNextChapterAsksForLogin() throws Exception {
        ComicReaderScreen screen = openChapter3();
        assertTrue(idleUntil(() -> screen.findViewById(R.id.btn_next_chap).isEnabled()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // past the buttons' 2 s debounce
        screen.findViewById(R.id.btn_next_chap).performClick();
        assertTrue(idleUntil(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        assertEquals("Chương 3", screen.getChapterTitleView().getText().toString());
    }

    /** Only the chapter's last page carries the next-chapter countdown; the first page shows none of it. */
    @Test
    public void firstPageShowsNoNextChapterCountdown() throws Exception {
        ComicReaderScreen screen = openChapter3();
        RecyclerView pages = screen.findViewById(R.id.rv_images);
        View first = pages.getLayoutManager().findViewByPosition(0);
        assertFalse(first.findViewById(R.id.txtCountDown).isShown());
        assertFalse(first.findViewById(R.id.txtNextChapter).isShown());
    }
}
