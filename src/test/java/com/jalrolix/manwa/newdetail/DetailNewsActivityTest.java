/*
 * Opens the news detail screen for article 2 as a guest against a local stub backend started once
 * for the class. It then checks three things: the title taken from the backend's store is shown,
 * the list below holds every stored news row, and the store counts one view of the article.
 */
package com.jalrolix.manwa.newdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Backend.idleUntil;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.manwa.R;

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

/** A news article opened as the home promo popup of type "news" opens it. */
@RunWith(RobolectricTestRunner.class)
public class DetailNewsActivityTest {
    static BackendServer server;

    /**
     * One server serves every test in the class, and down stops it after the last test.
     */
    @BeforeClass public static void up() throws Exception { server = Backend.start(); }

    @AfterClass public static void down() throws Exception { Backend.stop(server); }

    @Test
    public void showsTheArticleAndTheNewsList() throws Exception {
        AccountSession.getInstance().setAccount(null);                    // a guest, not an earlier test's account
        Bundle bundle = new Bundle();
        // The id goes in as a string inside a nested bundle, which the intent carries under the
        // extra key "bundle".
        bundle.putString("bundle item id", "2");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailNewsActivity.class).putExtra("bundle", bundle);
        DetailNewsActivity a = Robolectric.buildActivity(DetailNewsActivity.class, i).setup().get();
        String title = server.store().find("news", "id", 2).get("title").getAsString();
        TextView shown = a.findViewById(R.id.txtTitleNewsDetail);
        // contentEquals compares the text whatever CharSequence type the TextView holds.
        assertTrue(idleUntil(() -> title.contentEquals(shown.getText())));
        RecyclerView list = a.findViewById(R.id.recyclerViewNews);
        // This wait's result is not asserted, so the assertEquals below reports any mismatch with
        // both counts.
        idleUntil(() -> list.getAdapter().getItemCount() == server.store().rows("news").size());
        assertEquals(server.store().rows("news").size(), list.getAdapter().getItemCount());
        assertEquals(1, server.store().find("news", "id", 2).get("views").getAsInt());
    }
}
