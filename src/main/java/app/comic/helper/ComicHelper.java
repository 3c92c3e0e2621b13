/*
 * Opens comics from notification taps, comic objects, ids, links and category lists, and handles
 * logout, account refresh, simple dialogs and the download folder. Opening a comic is a chain of
 * requests: fetchComicDetail loads the comic, fetchChapterList loads its chapters, and
 * resolveChapterToOpen picks the chapter and hands it to openComicReader, checkChapterBought or
 * openChapterOrTrailer. Static fields carry state between calls: pendingChapterId must be set
 * before the chapter list arrives, and the description fields tie showComicInfoDialog to its
 * show-more button. The wrapper methods at the end only forward to the helpers above them.
 */
package app.comic.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.jalrolix.manwa.MangaApplication;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.customview.AutoResizeJustifyTextView;
import com.jalrolix.manwa.inAppPurchase.screen.PurchaseVipActivity;
import com.jalrolix.manwa.model.Account;
import com.jalrolix.manwa.model.BookObj;
import com.jalrolix.manwa.model.BoughtChapter;
import com.jalrolix.manwa.model.Comic;
import com.jalrolix.manwa.model.ComicChapter;
import com.jalrolix.manwa.object.NotifyEvent;
import com.jalrolix.manwa.reader.comic.ComicReaderScreen;
import com.jalrolix.manwa.vip.RegisterVipActivity;
import com.vn.fa.base.model.VegaObject;

import api.SessionCleaner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import network.NetworkUtils;

import dialogs.ConfirmDialog;

import api2.ApiClient;

import net.rentarex.BaseRequest;

import app.util.AppPreferences;
import app.util.NavigationHelper;
import app.util.AccountSession;
import app.util.UiUtils;
import app.util.AppUtils3;

import auth.AuthApi;

import ui.tabbed.TabFilterFragment;

public class ComicHelper {

    /**
     * True while the description shows all its lines. updateShowMoreButton sets it and
     * toggleDescriptionExpanded flips it; it is static, so every info dialog shares it.
     */
    private static boolean descriptionExpanded = false;
    /**
     * Full measured height in pixels of the description, recorded by the layout listener before
     * any line limit applies. Reset to 0 each time an info dialog opens.
     */
    private static int descriptionHeight = 0;
    /**
     * Five line heights plus 5 pixels, computed in updateShowMoreButton; a line height of 40 gives
     * 205.
     */
    private static int collapsedHeight;
    /**
     * Chapter id to open once the chapter list arrives; 0 or less means no specific chapter. A
     * notification sets it directly, and any other comic open replaces it with the comic's
     * last_read.
     */
    private static int pendingChapterId = 0;
    /**
     * Sends the notification id as the "id" header. Every callback is empty, so success and
     * failure look the same to the caller and nothing is shown.
     */
    public static void markNotificationRead(String idNotification) {
        AbstractMap<String, String> headers = new LinkedHashMap<>();
        headers.put("id", String.valueOf(idNotification));
        ApiClient.obtain()
                .buildRequest(ApiClient.RequestType.GET_DETAIL_NOTIFICATION)
                .setHeaders(headers)
                .setResponseType(new TypeToken<VegaObject>() {
                }.getType())
                .appendCallback(new BaseRequest.Callback2<VegaObject>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(VegaObject object) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                }).load();
    }

    /**
     * Sends the server logout request only. The callbacks are empty, so local session state is
     * cleared by logoutUser, not here.
     */
    public static void requestLogout(Context context) {
        ApiClient.obtain()
                .buildRequest(ApiClient.RequestType.GET_LOGOUT)
                .setResponseType(new TypeToken<VegaObject>() {
                }.getType())
                .appendCallback(new BaseRequest.Callback2<VegaObject>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(VegaObject object) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                }).load();
    }

    /**
     * The result of delete is not checked, so a missing file or a failed delete returns quietly. A
     * null path makes the File constructor throw, and the catch prints it.
     */
    public static void deleteFile(String path) {
        try {
            File file = new File(path);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a borderless dialog with the comic's title, author, nxb and description. The collapsed
     * state is decided in two steps: a layout listener stores the full height, and a task posted
     * 50 ms later compares it with five lines. If layout has not run by then, descriptionHeight is
     * still 0 and the show-more button is hidden.
     */
    public static void showComicInfoDialog(final Context context, Comic comic) {
        // Cleared first so the delayed check cannot read a height left over from an earlier
        // dialog.
        descriptionHeight = 0;
        final Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before setContentView adds content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_info_comic);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The transparent window background lets the layout's own background and shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvNameComic = dialog.findViewById(R.id.tv_name_comic);
        AutoResizeJustifyTextView tvDescription = dialog.findViewById(R.id.tv_description);
        ImageView iv_show_more_description = dialog.findViewById(R.id.iv_showmore);
        TextView tvNameAuthor = dialog.findViewById(R.id.tv_name_author);
        TextView tvNamePublishingHouse = dialog.findViewById(R.id.tv_publishing_house);

        tvNameComic.setText(comic.getTitle());
        tvNameAuthor.setText(comic.getAuthor());
        tvNamePublishingHouse.setText(comic.getNxb());

        // The description is turned into a string and unescaped, so escaped tags become real
        // markup for Html.fromHtml.
        String strDesHtml = AppUtils3.unescapeHtml(AppUtils3.objectToString(comic.getDescription()));
        // The text is wrapped in a page with a grey font tag and parsed into styled text for a
        // TextView, not loaded into a web view.
        String html = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/></head><body bgcolor=\"#FFFFFF\"><div style=\"text-align:justify\">";
        html += "<font color='#333333'>";
        html += strDesHtml;
        html += "</font>";
        html += "</div></body></html>";
        tvDescription.setText(Html.fromHtml(html));
        tvDescription.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewTreeObserver viewTreeObserver = tvDescription.getViewTreeObserver();
        // Runs after the first layout pass. It removes itself first so later passes, after
        // setMaxLines(5), cannot replace the full height with the collapsed one.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    tvDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    descriptionHeight = tvDescription.getMeasuredHeight();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The 50 ms delay gives the layout listener time to record the height. new Handler() binds
        // to the calling thread's looper, so this method must run on the main thread.
        new Handler().postDelayed(() -> updateShowMoreButton(tvDescription, iv_show_more_description), 50);
        // Each tap flips the state that updateShowMoreButton set.
        iv_show_more_description.setOnClickListener((v) -> toggleDescriptionExpanded(tvDescription, iv_show_more_description, v));
        dialog.show();
    }

    /**
     * Same borderless style as the info dialog; the agree button only dismisses it.
     */
    public static void showMessageDialog(Context context, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_show_message);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        TextView tvAgree = dialog.findViewById(R.id.tv_agree);

        tvMessage.setText(message);

        // Dismisses the local dialog captured by this listener; nothing else is triggered.
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A null context returns without doing anything. Otherwise the context must be a BaseActivity
     * for the transition cast. The book goes under the same bundle key that the reader uses.
     */
    public static void openVipRegistration(Context context, BookObj bookObj) {
        if (context == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle book intent", bookObj);
        Intent intent = new Intent(context, RegisterVipActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((BaseActivity) context).overridePendingTransition(R.anim.enter_from_bottom, R.anim.alway_stand);
    }

    /**
     * A non-numeric or null idType makes parseInt throw, so the type id falls back to 0; "12"
     * gives 12 and "abc" gives 0.
     */
    public static void openTypedListScreen(Context context, String idType, String typeName) {
        int typeId = 0;
        try {
            typeId = Integer.parseInt(idType);
        } catch (NumberFormatException ignored) {
        }

        Bundle bundle = new Bundle();
        bundle.putString("bundle name type", typeName);
        bundle.putInt("bundle id type", typeId);
        // The filter fragment reads the name and numeric id from the bundle keys set above.
        NavigationHelper.addFragment(context, new TabFilterFragment(), bundle);
    }

    /**
     * Sets pendingChapterId before fetching and passes isOpenChapter true, so fetchComicDetail
     * keeps this id instead of replacing it with last_read. Any exception, such as a non-numeric
     * id, ends the call without a message. If idChapter parses but id does not, pendingChapterId
     * has already changed.
     */
    public static void openComicFromNotification(Context context, String idChapter, String id) {
        try {
            pendingChapterId = Integer.parseInt(idChapter);
            Comic comicObj = new Comic();
            comicObj.setId(Integer.parseInt(id));
            // With no network, only the toast appears and no request is sent.
            if (NetworkUtils.isConnected(context)) {
                fetchComicDetail(context, comicObj, true);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.label_not_connected), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    /**
     * A blank url does nothing. If no app can handle ACTION_VIEW, the exception is caught and
     * dropped.
     */
    public static void openExternalUrl(Context context, String url) {
        if (!AppUtils3.isBlank(url)) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                String message = e.getMessage();
            }
        }
    }

    /**
     * Signed-in users go straight to VIP registration, and so does anyone with a stored number
     * under any of the three phone keys. Only when all three are empty is access checked through
     * AuthApi, and its result then goes to openBookIfAllowed.
     */
    public static void openBookWithPhoneCheck(Context context, BookObj bookObj) {
        if (AccountSession.getInstance().isLoggedIn()) {
            openVipRegistration(context, bookObj);
        } else {
            AppPreferences preferences = MangaApplication.getInstanceSafe().getHelper();
            String phoneViettel = preferences.getString("PHONE_NUMBER_VIETTEL", "");
            String phoneVinaPhone = preferences.getString("PHONE_NUMBER_VINAPHONE", "");
            String phoneMobiPhone = preferences.getString("PHONE_NUMBER_MOBIPHONE", "");
            if (!TextUtils.isEmpty(phoneViettel)) {
                openVipRegistration(context, bookObj);
            } else if (!TextUtils.isEmpty(phoneVinaPhone) || !TextUtils.isEmpty(phoneMobiPhone)) {
                openVipRegistration(context, bookObj);
            } else {
                AuthApi.checkAccess(context, (checkCharge, type) -> openBookIfAllowed(context, bookObj, checkCharge, type));
            }
        }
    }

    /**
     * An active VIP: the account is VIP and its expiry ("yyyy-MM-dd HH:mm:ss", device time zone)
     * has not passed.
     */
    private static boolean isVipActive() {
        AccountSession session = AccountSession.getInstance();
        if (!session.isVip()) return false;
        try {
            // A null or badly formatted expiry throws here, and the catch reports the account as
            // inactive.
            Date expiredTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(session.getAccount().getExpiredTime());
            // An expiry equal to the current time still counts as active, because only a later
            // time ends it.
            return !new Date().after(expiredTime);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Acts only when checkCharge is true and type is not 4; any other result leaves the screen
     * unchanged. When it acts, VIP registration opens whether or not VIP is active.
     */
    private static void openBookIfAllowed(Context context, BookObj bookObj, boolean checkCharge, int type) {
        if (context == null) return;
        if (checkCharge && type != 4) {
            if (isVipActive()) {
                if (TextUtils.isEmpty("")) {
                    openVipRegistration(context, bookObj);
                }
            } else {
                openVipRegistration(context, bookObj);
            }
        }
    }

    /**
     * Starts the VIP purchase screen. Used when there is no particular paid chapter to open.
     */
    private static void openPurchaseVipPrompt(Context context) {
        context.startActivity(PurchaseVipActivity.Companion.newIntent(context));
    }

    /**
     * Starts the same purchase screen. Used when a specific paid chapter was requested and VIP is
     * not active.
     */
    private static void openPurchaseVipDialog(Context context) {
        context.startActivity(PurchaseVipActivity.Companion.newIntent(context));
    }

    /**
     * Collapses the description only when its full height exceeds five lines plus 5 pixels. With a
     * line height of 40 the limit is 205: a height of 300 is cut to five lines and the show-more
     * icon appears, while 180 is marked expanded and the button is hidden.
     */
    private static void updateShowMoreButton(AutoResizeJustifyTextView tvDescription, ImageView iv_show_more_description) {
        try {
            collapsedHeight = tvDescription.getLineHeight() * 5 + 5;
            if (descriptionHeight > collapsedHeight) {
                tvDescription.setMaxLines(5);
                descriptionExpanded = false;
                iv_show_more_description.setImageResource(R.drawable.ic_showmore);
                iv_show_more_description.setVisibility(View.VISIBLE);
            } else {
                descriptionExpanded = true;
                iv_show_more_description.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches between no line limit with the compact icon and five lines with the show-more icon.
     */
    private static void toggleDescriptionExpanded(AutoResizeJustifyTextView tvDescription, ImageView iv_show_more_description, View v) {
        if (!descriptionExpanded) {
            descriptionExpanded = true;
            tvDescription.setMaxLines(Integer.MAX_VALUE);
            iv_show_more_description.setImageResource(R.drawable.ic_compact);
        } else {
            descriptionExpanded = false;
            iv_show_more_description.setImageResource(R.drawable.ic_showmore);
            tvDescription.setMaxLines(5);
        }
    }

    /**
     * Clears the account before posting LOGOUT, so subscribers that read the session already see
     * no account. The server is not told here; requestLogout does that.
     */
    public static void logoutUser(Context context) {
        AccountSession.getInstance().setAccount(null);
        SessionCleaner.DEFAULT.clear(0, context);
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.LOGOUT));
    }

    /**
     * The returned path always ends with a separator. A signed-in user gets a .tttc/<userId>/
     * folder under the base, so user id 42 gives ".../.tttc/42/"; signed-out calls get the base
     * itself. From Android 11 (R) the base is the app-specific external files directory, and
     * before that the shared external storage root.
     */
    public static String getDownloadDirectory(Context context) {
        Account account = AccountSession.getInstance().getAccount();
        String folderName;
        if (account != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                folderName = context.getExternalFilesDir(null) + File.separator + ".tttc" + File.separator + account.getUserId() + File.separator;
            } else {
                folderName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".tttc" + File.separator + account.getUserId() + File.separator;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                folderName = context.getExternalFilesDir(null) + File.separator;
            } else {
                folderName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
            }
        }
        File icoFile = new File(folderName);
        // mkdirs also creates any missing parent folders. The path is returned whether or not
        // creation succeeded.
        if (!icoFile.exists()) {
            icoFile.mkdirs();
        }
        return folderName;
    }

    /**
     * Passes isOpenChapter false, so the comic's last_read decides the chapter. With no network,
     * only the toast appears.
     */
    public static void loadComicDetail(Context context, Comic comic) {
        if (NetworkUtils.isConnected(context)) {
            fetchComicDetail(context, comic, false);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.label_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offline shows the toast; online builds the comic from the id and loads it.
     */
    public static void loadComicDetailByIdIfConnected(Context context, String idComic) {
        if (NetworkUtils.isConnected(context)) {
            fetchComicDetailById(context, idComic);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.label_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * parseInt is not guarded, so a non-numeric id throws NumberFormatException to the caller.
     */
    private static void fetchComicDetailById(Context context, String idComic) {
        if (context == null) return;
        Comic comic = new Comic();
        comic.setId(Integer.parseInt(idComic));
        fetchComicDetail(context, comic, false);
    }

    /**
     * context must be a BaseActivity. The loading indicator shown in onStart is hidden by
     * resolveChapterToOpen, by a response without data, or by either onError.
     */
    private static void fetchComicDetail(Context context, Comic comic, boolean isOpenChapter) {
        if (context == null) return;
        AbstractMap<String, String> headers = new LinkedHashMap<>();
        headers.put("id", String.valueOf(comic.getIdString()));
        ApiClient.obtain()
                .buildRequest(ApiClient.RequestType.GET_DETAIL_COMIC)
                .setHeaders(headers)
                .setRetry(false)
                .setResponseType(new TypeToken<VegaObject<Comic>>() {
                }.getType())
                .appendCallback(new BaseRequest.Callback2<VegaObject<Comic>>() {
                    @Override
                    public void onStart() {
                        ((BaseActivity) context).showLoading();
                    }

                    @Override
                    public void onSuccess(VegaObject<Comic> object) {
                        if (context == null) return;
                        // A response without data counts as a failure and stops the chain here.
                        if (object.getData() != null) {
                            Comic comic = object.getData();
                            if (!isOpenChapter) {
                                // Replaces any earlier pending id with last_read. A value of 0
                                // lets resolveChapterToOpen fall back to the comic's chapter_id.
                                setPendingChapterId(comic.getLast_read());
                            }
                            reloadComicChapters(context, comic);
                        } else {
                            ((BaseActivity) context).hideLoading();
                            // Code 107 shows the server message, then clears the local session and
                            // tells the server to log out.
                            if (object.getCode() == 107) {
                                UiUtils.showToast(context, object.getMessage());
                                logoutUser(context);
                                requestLogout(context);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ((BaseActivity) context).hideLoading();
                    }
                }).load();
    }

    /**
     * Forwards to fetchChapterList; the loading indicator stays up while it runs.
     */
    private static void reloadComicChapters(Context context, Comic comic) {
        fetchChapterList(context, comic);
    }

    /**
     * Requests the first page of up to 500 chapters in ascending order, so a chapter beyond the
     * first 500 can never be matched. onStart does not show loading again because fetchComicDetail
     * already showed it.
     */
    private static void fetchChapterList(Context context, Comic comic) {
        if (context == null) return;
        AbstractMap<String, String> headers = new LinkedHashMap<>();
        headers.put("id", String.valueOf(comic.getIdString()));
        headers.put("sort", "asc");
        headers.put("page_no", "0");
        headers.put("page_size", "500");
        ApiClient.obtain()
                .buildRequest(ApiClient.RequestType.GET_LIST_COMIC_CHAPTER)
                .setHeaders(headers)
                .setRetry(false)
                .setResponseType(new TypeToken<VegaObject<List<ComicChapter>>>() {
                }.getType())
                .appendCallback(new BaseRequest.Callback2<VegaObject<List<ComicChapter>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(VegaObject<List<ComicChapter>> object) {
                        if (context == null) return;
                        // With data, resolveChapterToOpen takes over and hides the loading
                        // indicator itself; without data it is hidden here.
                        if (object.getData() != null) {
                            openChapterFromList(context, object.getData(), comic);
                        } else {
                            ((BaseActivity) context).hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ((BaseActivity) context).hideLoading();
                    }
                }).load();
    }

    /**
     * Checks in order: an empty or null list only shows a toast; a positive pendingChapterId opens
     * the first chapter with that id; a comic chapter_id of 0 goes to openChapterOrTrailer;
     * otherwise the chapter matching chapter_id opens, falling back to openChapterOrTrailer. A
     * pending id that matches nothing opens nothing. Loading is hidden at the end in every case,
     * including after an exception.
     */
    private static void resolveChapterToOpen(Context context, List<ComicChapter> listChapter, Comic comic) {
        if (context == null) return;
        try {
            if (listChapter == null || listChapter.size() <= 0) {
                Toast.makeText(context, context.getResources().getString(R.string.label_data_being_update), Toast.LENGTH_SHORT).show();
            } else if (pendingChapterId > 0) {
                for (int i = 0; i < listChapter.size(); i++) {
                    ComicChapter chapter = listChapter.get(i);
                    if (chapter.getId() == pendingChapterId) {
                        // The parent comic and its id are set before opening so the reader
                        // receives the chapter with its comic.
                        chapter.setParentComic(comic);
                        chapter.setParent_id(comic.getIdString());
                        // A chapter with a positive xu and buy of 0 needs a server check first.
                        // Pending id 15 with xu 3 and buy 0 goes to checkChapterBought, while xu 0
                        // or buy 1 opens the reader directly.
                        if (chapter.getXu() > 0 && chapter.getBuy() == 0) {
                            checkChapterBought(context, comic, chapter, listChapter);
                        } else {
                            openComicReader(context, chapter, null);
                        }
                        break;
                    }
                }
            } else {
                if (comic.getChapter_id() == 0) {
                    openChapterOrTrailer(context, listChapter, comic, null);
                } else {
                    boolean isOpenChapter = false;
                    // Unlike the loop above, this loop has no break, so every chapter whose id
                    // matches chapter_id is handled.
                    for (int i = 0; i < listChapter.size(); i++) {
                        ComicChapter chapter = listChapter.get(i);
                        if (chapter.getId() == comic.getChapter_id()) {
                            chapter.setParentComic(comic);
                            chapter.setParent_id(comic.getIdString());
                            if (chapter.getXu() > 0 && chapter.getBuy() == 0) {
                                checkChapterBought(context, comic, chapter, listChapter);
                            } else {
                                openComicReader(context, chapter, null);
                            }
                            isOpenChapter = true;
                        }
                    }
                    // Reached when no chapter matches chapter_id; the first free or bought chapter
                    // is chosen instead.
                    if (!isOpenChapter) {
                        openChapterOrTrailer(context, listChapter, comic, null);
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, context.getResources().getString(R.string.label_error_common), Toast.LENGTH_SHORT).show();
        }
        ((BaseActivity) context).hideLoading();
    }

    private static void openChapterFromList(Context context, List<ComicChapter> listChapter, Comic comic) {
        resolveChapterToOpen(context, listChapter, comic);
    }

    /**
     * Asks the server about this chapter. An is_read of 1 opens the reader directly; anything else
     * goes to the purchase flow with this chapter as the one to buy. A null response or null data
     * does nothing, and an error shows a toast. Loading is not touched here, because
     * resolveChapterToOpen hides it right after this request starts.
     */
    public static void checkChapterBought(Context context, Comic comic, ComicChapter chapter, List<ComicChapter> listChapter) {
        AbstractMap<String, String> headers = new LinkedHashMap<>();
        headers.put("comic_id", String.valueOf(comic.getId()));
        headers.put("chapter_id", String.valueOf(chapter.getId()));
        ApiClient.obtain()
                .buildRequest(ApiClient.RequestType.CHECK_BOUGHT_CHAPTER)
                .setHeaders(headers)
                .setRetry(false)
                .setResponseType(new TypeToken<VegaObject<BoughtChapter>>() {
                }.getType())
                .appendCallback(new BaseRequest.Callback2<VegaObject<BoughtChapter>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(VegaObject<BoughtChapter> object) {
                        if (object != null && object.getData() != null) {
                            if (object.getData().getIs_read() == 1) {
                                openReaderWithChapter(context, chapter, null);
                            } else {
                                showChapterPurchaseFlow(context, listChapter, comic, chapter);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(context, context.getResources().getString(R.string.label_error_common), Toast.LENGTH_SHORT).show();
                    }
                }).load();
    }

    /**
     * Forwards to openChapterOrTrailer with the chapter that needs buying.
     */
    private static void showChapterPurchaseFlow(Context context, List<ComicChapter> listChapter, Comic comic, ComicChapter chapter) {
        openChapterOrTrailer(context, listChapter, comic, chapter);
    }

    /**
     * Forwards to openComicReader unchanged.
     */
    private static void openReaderWithChapter(Context context, ComicChapter chapter, ComicChapter chapterType) {
        openComicReader(context, chapter, chapterType);
    }

    /**
     * Only a response code of 0 saves the account, with type "1", and posts UPDATE_ACCOUNT; other
     * codes are dropped quietly and errors show a toast.
     */
    public static void fetchAccountInfo(Context context) {
        ApiClient.obtain()
                .buildRequest(ApiClient.RequestType.GET_INFO)
                .setResponseType(new TypeToken<VegaObject<Account>>() {
                }.getType())
                .appendCallback(new BaseRequest.Callback2<VegaObject<Account>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(VegaObject<Account> object) {
                        if (object.getCode() == 0) {
                            Account account = object.getData();
                            AccountSession.getInstance().saveAccountWithType(account, "1");
                            EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.UPDATE_ACCOUNT));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(context, context.getResources().getString(R.string.label_error_common), Toast.LENGTH_SHORT).show();
                    }
                }).load();
    }

    /**
     * Requires a BaseActivity context. When already authenticated, it builds the bundle with the
     * chapter and, if given, the chapter needing purchase. Inside the reader it posts
     * UPDATE_BUNDLE_COMIC so the open reader reloads instead of stacking a new one; elsewhere it
     * starts the reader. When not authenticated, it sets the same steps to run only after a
     * successful login.
     */
    private static void openComicReader(Context context, ComicChapter chapter, ComicChapter chapterType) {
        BaseActivity baseActivity = (BaseActivity) context;
        if (baseActivity.isAuthenticated()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle book intent", chapter);
            if (chapterType != null) {
                bundle.putSerializable("bundle chapter need buy", chapterType);
            }
            if (context instanceof ComicReaderScreen) {
                EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.UPDATE_BUNDLE_COMIC, bundle));
            } else {
                Intent intent = new Intent(context, ComicReaderScreen.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((BaseActivity) context).overridePendingTransition(R.anim.enter_from_bottom, R.anim.alway_stand);
            }
        } else {
            // The callback is set before the prompt appears so a login result can reach it; a
            // cancelled login does nothing.
            baseActivity.requestLogin(new BaseActivity.LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bundle book intent", chapter);
                    if (chapterType != null) {
                        bundle.putSerializable("bundle chapter need buy", chapterType);
                    }
                    if (context instanceof ComicReaderScreen) {
                        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.UPDATE_BUNDLE_COMIC, bundle));
                    } else {
                        Intent intent = new Intent(context, ComicReaderScreen.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        ((BaseActivity) context).overridePendingTransition(R.anim.enter_from_bottom, R.anim.alway_stand);
                    }
                }

                @Override
                public void onLoginCancelled() {
                }
            });
            baseActivity.showLoginPrompt();
        }
    }

    /**
     * Opens the first chapter that is free (xu 0) or bought (buy 1), passing chapterHaveBuy along
     * as the chapter needing purchase; from [xu 5 buy 0, xu 0] the second opens. If none qualifies
     * and the list does not hold exactly one chapter, a given chapterHaveBuy opens when free,
     * bought or covered by active VIP; otherwise a confirm dialog leads to the purchase screen.
     */
    private static void openChapterOrTrailer(Context context, List<ComicChapter> listChapter, Comic comic, ComicChapter chapterHaveBuy) {
        boolean isChapterFree = false;
        for (int i = 0; i < listChapter.size(); i++) {
            ComicChapter chapter = listChapter.get(i);
            if (chapter.getXu() == 0 || chapter.getBuy() == 1) {
                isChapterFree = true;
                chapter.setParentComic(comic);
                chapter.setParent_id(comic.getIdString());
                openComicReader(context, chapter, chapterHaveBuy);
                break;
            }
        }
        if (!isChapterFree) {
            // A list of exactly one unbought paid chapter opens the comic's trailer instead, with
            // that chapter as the one needing purchase.
            if (listChapter.size() != 1) {
                if (chapterHaveBuy != null) {
                    if (chapterHaveBuy.getXu() == 0 || chapterHaveBuy.getBuy() == 1) {
                        chapterHaveBuy.setParentComic(comic);
                        chapterHaveBuy.setParent_id(comic.getIdString());
                        openComicReader(context, chapterHaveBuy, chapterHaveBuy);
                    } else {
                        if (isVipActive()) {
                            chapterHaveBuy.setParentComic(comic);
                            chapterHaveBuy.setParent_id(comic.getIdString());
                            openComicReader(context, chapterHaveBuy, chapterHaveBuy);
                        } else {
                            ConfirmDialog confirmDialog = new ConfirmDialog(context);
                            // Shown for a specific paid chapter when VIP is not active; confirming
                            // opens the purchase screen.
                            confirmDialog.setListener(() -> openPurchaseVipDialog(context));
                            confirmDialog.show();
                        }
                    }
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    // Shown when nothing is free and no chapter was named; confirming opens the
                    // purchase screen.
                    confirmDialog.setListener(() -> openPurchaseVipPrompt(context));
                    confirmDialog.show();
                }
            } else {
                BaseActivity baseActivity = (BaseActivity) context;
                if (baseActivity.isAuthenticated()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bundle comic trailer", comic);
                    bundle.putBoolean("bundle show trailer", true);
                    bundle.putSerializable("bundle chapter need buy", listChapter.get(0));
                    if (context instanceof ComicReaderScreen) {
                        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.UPDATE_BUNDLE_COMIC, bundle));
                    } else {
                        Intent intent = new Intent(context, ComicReaderScreen.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        ((BaseActivity) context).overridePendingTransition(R.anim.enter_from_bottom, R.anim.alway_stand);
                    }
                } else {
                    // Same as the authenticated branch, deferred until login succeeds; a cancelled
                    // login leaves the screen unchanged.
                    baseActivity.requestLogin(new BaseActivity.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bundle comic trailer", comic);
                            bundle.putBoolean("bundle show trailer", true);
                            bundle.putSerializable("bundle chapter need buy", listChapter.get(0));
                            if (context instanceof ComicReaderScreen) {
                                EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.UPDATE_BUNDLE_COMIC, bundle));
                            } else {
                                Intent intent = new Intent(context, ComicReaderScreen.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                ((BaseActivity) context).overridePendingTransition(R.anim.enter_from_bottom, R.anim.alway_stand);
                            }
                        }

                        @Override
                        public void onLoginCancelled() {
                        }
                    });
                    baseActivity.showLoginPrompt();
                }
            }
        }
    }

    /**
     * Package access to the full description height that updateShowMoreButton compares against.
     */
    static void setDescriptionHeight(int measuredHeight) {
        ComicHelper.descriptionHeight = measuredHeight;
    }

    /**
     * Sets the chapter that resolveChapterToOpen looks for; 0 lets the comic's chapter_id decide.
     */
    static void setPendingChapterId(int lastRead) {
        ComicHelper.pendingChapterId = lastRead;
    }

    // The names the navigation callers use (imported as ComicNavigator) for the helpers above.

    public static void openChapter(Context context, String idChapter, String id) {
        // Opens a specific chapter, keeping idChapter as the pending chapter.
        openComicFromNotification(context, idChapter, id);
    }

    public static void openComic(Context context, Comic comic) {
        // Opens at the comic's last_read chapter.
        loadComicDetail(context, comic);
    }

    public static void openComicDetail(Context context, String idComic) {
        // Loads the comic by its string id; a non-numeric id throws.
        loadComicDetailByIdIfConnected(context, idComic);
    }

    public static void openUrl(Context context, String url) {
        openExternalUrl(context, url);
    }

    public static void openLink(Context context, String url) {
        openExternalUrl(context, url);
    }

    public static void openCategory(Context context, String idType, String typeName) {
        openTypedListScreen(context, idType, typeName);
    }

    public static void openLogin(Context context, BookObj bookObj) {
        // Opens login through AuthApi with a null second argument.
        AuthApi.openLogin(context, null);
    }

    public static void onPushOpened(String idNotification) {
        // Reports the notification id to the server.
        markNotificationRead(idNotification);
    }

    public static void clearSession(Context context) {
        // Sends only the server logout; the local account is kept.
        requestLogout(context);
    }

    public static void clearReadingData(Context context) {
        // Same as clearSession: a server logout request only.
        requestLogout(context);
    }

    public static void notifyLoggedOut(Context context) {
        // Clears the local session and posts LOGOUT.
        logoutUser(context);
    }

    public static void clearCache(Context context) {
        // Same as notifyLoggedOut: clears the local session and posts LOGOUT.
        logoutUser(context);
    }

    public static void showMessage(Context context, String message) {
        // Shows the message in a dialog with a single dismiss button.
        showMessageDialog(context, message);
    }

    /** Reloads the signed-in account. */
    public static void refresh(Context context) {
        fetchAccountInfo(context);
    }
}
