/*
 * Screen navigation helpers that all expect an AppCompatActivity as the context, since they cast
 * it to start an activity with a transition or to reach its support FragmentManager. One opens the
 * comic reader activity. The others run a fragment transaction with slide animations and a
 * back-stack entry, then hide the toolbar when the host is MainActivity.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.model.ComicChapter;
import com.jalrolix.manwa.reader.comic.ComicReaderScreen;

import app.navigation.FragmentBuilder;

public class NavigationHelper {

    public static void openComicReader(Context context, ComicChapter chapter) {
        Bundle bundle = new Bundle();
        // The chapter travels as a Serializable extra under the "bundle book intent" key.
        bundle.putSerializable("bundle book intent", chapter);
        Intent LoadChapterIntent = new Intent(context,
                    ComicReaderScreen.class);
        LoadChapterIntent.putExtras(bundle);
        // The enter-from-bottom transition is applied right after startActivity, which is when
        // overridePendingTransition takes effect.
        context.startActivity(LoadChapterIntent) ;
        ((AppCompatActivity) context).overridePendingTransition(R.anim.enter_from_bottom, R.anim.alway_stand);
    }

    public static void replaceFragment(Context context, Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        // Adds the fragment on top in main_container_add, leaving the current screen in place
        // beneath it. The back-stack entry is named after the fragment class, so back pops it with
        // the reverse slide.
        transaction.add(R.id.main_container_add, fragment);
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commit();
        if (context instanceof MainActivity) {
            ((MainActivity) context).hideToolbar();
        }
    }


    public static void addFragment(Context context, Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        // Replaces whatever is in main_container; the back-stack entry lets back restore the
        // previous fragment with the reverse slide.
        transaction.replace(R.id.main_container, fragment);
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commit();
        if (context instanceof MainActivity) {
            ((MainActivity) context).hideToolbar();
        }
    }

    /** The name the home screen uses for addFragment. */
    public static void openFragment(Context context, Fragment fragment, Bundle bundle) {
        addFragment(context, fragment, bundle);
    }

    public static void openWebView(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle page title", title);
        bundle.putString("bundle url webview", url);
        app.webview.WebViewFragment webViewFragment = new app.webview.WebViewFragment();
        // Sets up a REPLACE into main_container, tagged with the WebViewFragment class name, with
        // the page title and URL under "bundle page title" and "bundle url webview".
        // FragmentBuilder then builds and commits it.
        FragmentBuilder builder = new FragmentBuilder(R.id.main_container, ((AppCompatActivity) context).getSupportFragmentManager(), webViewFragment)
                .setArguments(bundle)
                .setAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                .setPopAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                .setTag(app.webview.WebViewFragment.class.getName())
                .setType(FragmentBuilder.TransactionType.REPLACE);
        builder.build();
        builder.commit();
        if (context instanceof MainActivity) {
            ((MainActivity) context).hideToolbar();
        }
    }
}
