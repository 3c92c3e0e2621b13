/*
 * Robolectric tests that drive popups, dialogs and a data-bound list inside a bare
 * FragmentActivity and check what they show and what they report back. Each test builds its own
 * activity and shows the component. It then idles the main looper so posted work and fragment
 * transactions run before any view is read or clicked. Results are observed through views found by
 * id, through fragment tags in the fragment manager, and through a Receiver that records the last
 * NotifyEvent posted on the default EventBus. The Receiver field is shared across tests, so
 * unregister removes it after each one whether or not that test registered it.
 */
package app.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.object.NotifyEvent;
import com.jalrolix.manwa.popup.PopupProgram;
import com.jalrolix.manwa.popup.PopupWarning;
import com.jalrolix.manwa.model.Terms;

import app.otp.OtpDialog;
import app.ui.binding.DialogTermsOfUseBinding;
import app.ui.binding.VerificationPhoneDialogBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import adapters.TermsAdapter;
import app.bindings.TermsBindingImpl;

/** The popup base (layout, Butter Knife binding, events) and the data-binding glue the popups and dialogs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PopupBaseTest {

    /**
     * Subscriber that keeps only the most recent event, so a test sees the last NotifyEvent posted
     * after registering and null before any has arrived.
     */
    public static class Receiver {
        NotifyEvent last;

        @Subscribe
        public void onEvent(NotifyEvent event) {
            last = event;
        }
    }

    private final Receiver receiver = new Receiver();

    /**
     * Runs after every test, including those that never touch the EventBus.
     */
    @After
    public void unregister() {
        // Guarded because only some tests register the receiver, so this cleanup holds for every
        // test.
        if (EventBus.getDefault().isRegistered(receiver)) EventBus.getDefault().unregister(receiver);
    }

    @Test
    public void warningPopupShowsTheAgeLabelAndPostsDoneOnAgree() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PopupWarning popup = PopupWarning.newInstance(18);
        popup.show(activity.getSupportFragmentManager(), "warning");
        // Commits the show transaction now so the dialog fragment's view exists before getView is
        // read.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Runs work the popup posted to the main thread while being shown, such as view setup.
        shadowOf(Looper.getMainLooper()).idle();

        View root = popup.getView();
        assertNotNull(root);
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_label_book).getVisibility());

        // Registered only after the popup is up, so the event captured is the one caused by the
        // click.
        EventBus.getDefault().register(receiver);
        root.findViewById(R.id.btn_argree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agree must both post SHOW_WARNING_COMIC_DONE and dismiss the popup, which leaves no
        // fragment under the warning tag.
        assertEquals(NotifyEvent.TypeEvent.SHOW_WARNING_COMIC_DONE, receiver.last.getTypeEvent());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("warning"));
    }

    @Test
    public void termsRowsAreBoundThroughTheDataBindingMapper() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Inflating through DataBindingUtil with a null parent and no attach goes through the
        // generated mapper, which must map item_terms_of_you to TermsBindingImpl.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_terms_of_you, null, false);
        assertTrue(binding instanceof TermsBindingImpl);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TermsAdapter adapter = new TermsAdapter(activity);
        list.setAdapter(adapter);
        // A one-element array lets the lambda write the tapped position; starting at -1 makes a
        // callback that never fires fail the check against 1.
        final int[] tapped = {-1};
        adapter.setItemClickListener(position -> tapped[0] = position);
        adapter.setData(Arrays.asList(new Terms("first", false, true), new Terms("second", true, false)));
        activity.setContentView(list);
        // Measured and laid out by hand at 480 by 800 pixels so the RecyclerView creates its rows
        // without waiting for a frame; both rows fit, giving a child count of 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals("first", ((TextView) list.getChildAt(0).findViewById(R.id.txtContentTerms)).getText().toString());
        // Clicking the second row must reach the listener with position 1.
        list.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void termsDialogSelectAllTicksEveryTerm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fourth term differs from the others in its last constructor argument, so the loop
        // below also checks that select-all ticks that term.
        java.util.List<Terms> terms = Arrays.asList(new Terms("a", false, true), new Terms("b", false, true),
                new Terms("c", false, true), new Terms("d", false, false));
        popup.terms.TermsOfYouDialog dialog = new popup.terms.TermsOfYouDialog(activity, terms);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        View checkAll = dialog.findViewById(R.id.btnCheckbox2);
        checkAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getCheck is read on the same objects handed to the dialog, so the dialog must change
        // these terms in place.
        for (Terms term : terms) assertTrue(term.getCheck());
    }

    @Test
    public void otpDialogEnablesTheRequestOnlyForATenDigitPhone() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OtpDialog dialog = new OtpDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        VerificationPhoneDialogBinding binding = dialog.getBinding();

        assertEquals(View.VISIBLE, binding.lnlPhone.getVisibility());
        binding.etPhone.setText("09123");
        // Five digits leave Continue disabled; ten digits enable it and also show the clear
        // button.
        assertTrue(!binding.txtContinue.isEnabled());
        binding.etPhone.setText("0912345678");
        assertTrue(binding.txtContinue.isEnabled());
        assertEquals(View.VISIBLE, binding.ivClearPhone.getVisibility());
    }

    /** An image popup brought back after a configuration change, with no callback, still closes from its cancel mark. */
    @Test
    public void programPopupRecreatedClosesOnCancel() {
        // The controller is kept so the activity can be recreated, which rebuilds the popup
        // fragment from saved state without any callback set.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PopupProgram.newInstance("").show(controller.get().getSupportFragmentManager(), "program");
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate replaces the activity, so the fragment manager is read from the new instance.
        FragmentActivity again = controller.get();
        ((PopupProgram) again.getSupportFragmentManager().findFragmentByTag("program")).getView()
                .findViewById(R.id.imgCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel must remove the recreated popup, leaving nothing under the program tag.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("program"));
    }
}
