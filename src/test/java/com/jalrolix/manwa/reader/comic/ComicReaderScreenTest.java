package com.jalrolix.manwa.reader.comic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.login.view.LoginActivity;
import com.jalrolix.manwa.model.Account;
import com.jalrolix.manwa.model.Comic;
import com.jalrolix.manwa.model.ComicChapter;
import com.jalrolix.manwa.popup.PopupBuyRetail;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util.AccountSession;
import stubs.backend.BackendServer;
import testsupport.Backend;

/** The reader against the backend replacement: comic 101 has chapters 1-3 free; logged out unless a test logs in. */
@RunWith(RobolectricTestRunner.class)
public class ComicReaderScreenTest {
    static BackendServer server;
    /** Readers opened by the running test, closed after it so that none of their work runs in the next. */
    private static final List<ActivityController<ComicReaderScreen>> started = new ArrayList<>();

    @BeforeClass public static void up() throws Exception { server = Backend.start(); }

    @AfterClass public static void down() throws Exception { Backend.stop(server); }

    @Before public void logOut() { AccountSession.getInstance().setAccount(null); }

    @After
    public void close() {
        for (ActivityController<ComicReaderScreen> c : started) c.pause().stop().destroy();
        started.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A session the server knows, as the login screens store it. */
    private static void logIn(int id) {
        String token = server.store().login(id, "test");
        String json = "{\"id\":" + id + ",\"access_token\":\"" + token + "\",\"mobile\":\"" + server.store().account(id).get("mobile").getAsString() + "\"}";
        AccountSession.getInstance().saveAccountWithType(new Gson().fromJson(json, Account.class), "1");
    }

    /** The reader on chapter no of the comic, as a chapter row opens it. */
    private static ComicReaderScreen open(int comicId, String title, int no) throws Exception {
        Comic comic = new Comic();
        comic.setId(comicId);
        comic.setTitle(title);
        comic.setDescription("Một kiếm sĩ trẻ");
        ComicChapter chapter = new ComicChapter();
        chapter.setId(comicId * 1000 + no);
        chapter.chapter_no = no;
        chapter.setTitle("Chương " + no);
        chapter.setParent_id("" + comicId);
        chapter.setParentComic(comic);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ComicReaderScreen.class).putExtra("bundle book intent", chapter);
        ActivityController<ComicReaderScreen> reader = Robolectric.buildActivity(ComicReaderScreen.class, i);
        started.add(reader);
        return reader.setup().get();
    }

    /** Chapter 3 of comic 101, once it shows its 6 pages. */
    private static ComicReaderScreen openChapter3() throws Exception {
        ComicReaderScreen screen = open(101, "Kiếm Sĩ Bóng Đêm", 3);
        RecyclerView pages = screen.findViewById(R.id.rv_images);
        assertTrue(idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() >= 6));
        return screen;
    }

    /** Taps "next chapter" once the buttons take taps and the next chapter is known (its icon shows it). */
    private static void tapNext(ComicReaderScreen screen) throws Exception {
        ImageView next = screen.findViewById(R.id.btn_next_chap);
        assertTrue(idleUntil(() -> next.isEnabled() && next.getDrawable() != null && shadowOf(next.getDrawable()).getCreatedFromResId() == R.drawable.ic_next_chap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // past the buttons' 2 s debounce
        screen.findViewById(R.id.btn_next_chap).performClick();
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
        tapNext(screen);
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

    /** Logged in without coins or VIP, the price popup of chapter 4 opens the SMS that buys it, to the short code. */
    @Test
    public void paidChapterPopupAgreeOpensThePurchaseSms() throws Exception {
        logIn(2);
        ComicReaderScreen screen = openChapter3();
        tapNext(screen);
        assertTrue(idleUntil(() -> buyPopup(screen) != null));
        buyPopup(screen).getView().findViewById(R.id.tv_agree).performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:9123", sms.getDataString());
        assertEquals("MUA 101004", sms.getStringExtra("sms_body"));
    }

    private static Fragment buyPopup(ComicReaderScreen screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof PopupBuyRetail && f.getView() != null) return f;
        return null;
    }

    /** A logged-in reader who never rated is asked to rate after 15 minutes of reading. */
    @Test
    public void readerWhoNeverRatedIsAskedAfterFifteenMinutes() throws Exception {
        ratingPopupAfterFifteenMinutes();
    }

    /** Account 2, who never rated, reads chapter 3 for 15 minutes: the rating popup is shown. */
    private static void ratingPopupAfterFifteenMinutes() throws Exception {
        logIn(2);
        openChapter3();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(901));
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommentDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Closing the rating popup is a declined answer that the server keeps, so it is not due again. */
    @Test
    public void closingTheRatingPopupIsKeptAsDeclined() throws Exception {
        ratingPopupAfterFifteenMinutes();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        try {
            assertTrue(idleUntil(() -> server.store().find("ratings", "account", 2) != null));
            JsonObject answer = server.store().find("ratings", "account", 2);
            assertEquals(0, answer.get("rate").getAsInt());
            assertEquals(3, answer.get("content_type").getAsInt());
        } finally {
            server.store().remove("ratings", x -> x.get("account").getAsInt() == 2);
        }
    }

    /** Chapter 1 of comic 102 is a PDF: the reader takes the PDF path and fetches the PDF its link names. */
    @Test
    public void pdfChapterFetchesItsPdf() throws Exception {
        ComicReaderScreen screen = open(102, "Mùa Hạ Năm Ấy", 1);
        java.io.File pdf = new java.io.File(screen.getCacheDir(), "mypdf.pdf");
        assertTrue(idleUntil(() -> pdf.length() > 0));
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "US-ASCII").startsWith("%PDF-"));
    }
}
