/*
 * Runs three server calls for buying comics and checking them, and passes each result to the
 * attached BoughtView. Each method puts its arguments into request headers, builds a request
 * through ApiClient with retry off and a VegaObject response type, and calls load. Results arrive
 * later in the Callback2 methods, which all reach the view through getView(). buyItem branches
 * mainly on the response code, while the other two methods branch first on whether data came back.
 */
package purchase;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.model.BoughtChapter;
import com.jalrolix.manwa.model.BoughtItem;
import com.jalrolix.manwa.model.Comic;
import com.jalrolix.manwa.model.ComicChapter;
import com.jalrolix.manwa.popup.PopupSuccess;
import com.vn.fa.base.model.VegaObject;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

import api2.ApiClient;
import app.util.UiUtils;
import mvp.BasePresenter;
import net.rentarex.BaseRequest;

public class PurchasePresenter extends BasePresenter<BoughtView> {

    /**
     * Buys a whole comic, or one chapter when chapter is non-null. The two cases differ in the
     * request only by the extra id_chap and price_chap headers, and in the result only by the
     * success text shown.
     */
    public void buyItem(Context context, Comic comic, ComicChapter chapter) {
        // LinkedHashMap keeps the headers in the order they are put.
        AbstractMap<String, String> headers = new LinkedHashMap<>();
        headers.put("id", comic.getIdString());
        headers.put("price", String.valueOf(comic.getPrice()));
        if(chapter != null) {
            headers.put("id_chap", String.valueOf(chapter.getId()));
            headers.put("price_chap", String.valueOf(chapter.getXu()));
        }
        ApiClient.obtain().buildRequest(ApiClient.RequestType.GET_BOUGHT_ITEM)
                .setHeaders(headers)
                .setRetry(false)
                .setResponseType(new TypeToken<VegaObject<BoughtItem>>() {
                }.getType())
                .appendCallback(new BaseRequest.Callback2<VegaObject<BoughtItem>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(VegaObject<BoughtItem> object) {
                        // Returns without touching the view when context is null, since every
                        // branch below needs it to show a message.
                        if (context == null)
                            return;
                        // Code 0 with data means the purchase went through; the message then only
                        // decides which text is shown.
                        if (object.getCode() == 0) {
                            if (object.getData() != null) {
                                // A message containing "success" in any letter case shows the
                                // local chapter or comic success text; any other message is shown
                                // as the server sent it.
                                if (object.getMessage().toLowerCase().indexOf("success") >= 0) {
                                    if (chapter != null) {
                                        // Inside a BaseActivity the text goes into a PopupSuccess
                                        // and the view gets onBoughtItem. Any other context gets a
                                        // UiUtils message and onBuyFinished.
                                        if (context instanceof BaseActivity) {
                                            ((BaseActivity) context).showPopup(PopupSuccess.newInstance(context.getString(R.string.label_buy_chapter_retail_success)));
                                            getView().onBoughtItem(object.getData());
                                        } else {
                                            UiUtils.show(context, context.getString(R.string.label_buy_chapter_retail_success));
                                            getView().onBuyFinished(object.getData());
                                        }
                                    } else {
                                        if (context instanceof BaseActivity) {
                                            ((BaseActivity) context).showPopup(PopupSuccess.newInstance(context.getString(R.string.label_buy_comic_retail_success)));
                                            getView().onBoughtItem(object.getData());
                                        } else {
                                            UiUtils.show(context, context.getString(R.string.label_buy_comic_retail_success));
                                            getView().onBuyFinished(object.getData());
                                        }
                                    }
                                } else {
                                    if (context instanceof BaseActivity) {
                                        ((BaseActivity) context).showPopup(PopupSuccess.newInstance(object.getMessage()));
                                        getView().onBoughtItem(object.getData());
                                    } else {
                                        UiUtils.show(context, object.getMessage());
                                        getView().onBuyFinished(object.getData());
                                    }
                                }
                            } else {
                                // Code 0 without data ends the purchase with null after showing
                                // the server message.
                                UiUtils.show(context, object.getMessage());
                                getView().onBuyFinished(null);
                            }
                        } else if (object.getCode() == 103) {
                            UiUtils.show(context, object.getMessage());
                            getView().onBuyFinished(null);
                        } else {
                            UiUtils.show(context, object.getMessage());
                            // After the message is shown, code 100 maps to the SESSSION_TIME_OUT
                            // error, and 101 or any other code reports a GET_BOUGHT_ITEM error.
                            if (object.getCode() == 100) {
                                getView().showError(ApiClient.RequestType.SESSSION_TIME_OUT);
                            } else if(object.getCode() == 101){
                                getView().showError(ApiClient.RequestType.GET_BOUGHT_ITEM);
                            } else {
                                getView().showError(ApiClient.RequestType.GET_BOUGHT_ITEM);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures passed to onError always report GET_BOUGHT_ITEM. The exception
                        // text is shown only when it has a message.
                        getView().showError(ApiClient.RequestType.GET_BOUGHT_ITEM);
                        if(e.getMessage() != null)
                            UiUtils.show(context, e.getMessage());
                    }
                }).load();
    }

    /**
     * Asks whether the given chapter of comicId is already bought. chapter must be non-null, since
     * its id is read right away.
     */
    public void checkChapterBought(Context context, int comicId, ComicChapter chapter) {
        AbstractMap<String, String> headers = new LinkedHashMap<>();
        headers.put("comic_id", String.valueOf(comicId));
        headers.put("chapter_id", String.valueOf(chapter.getId()));
        ApiClient.obtain().buildRequest(ApiClient.RequestType.CHECK_BOUGHT_CHAPTER)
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
                        // Data decides first: any response with data goes to onChapterChecked
                        // along with the chapter that was asked about, so the view can match the
                        // answer to its request whatever the code.
                        if (object != null && object.getData() != null) {
                            getView().onChapterChecked(object.getData(), chapter);
                        } else if(object != null && object.getCode() == 101 || object != null && object.getCode() == 100) {
                            getView().showError(ApiClient.RequestType.SESSSION_TIME_OUT);
                        } else {
                            getView().showError(ApiClient.RequestType.CHECK_BOUGHT_CHAPTER);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(ApiClient.RequestType.CHECK_BOUGHT_CHAPTER);
                    }
                }).load();
    }

    /**
     * Fetches one comic's details by id; the context argument is not used.
     */
    public void loadComicDetail(Context context, int comicId) {
        AbstractMap<String, String> headers = new LinkedHashMap<>();
        headers.put("id", String.valueOf(comicId));
        ApiClient.obtain().buildRequest(ApiClient.RequestType.GET_DETAIL_COMIC)
                .setHeaders(headers)
                .setRetry(false)
                .setResponseType(new TypeToken<VegaObject<Comic>>(){
                }.getType())
                .appendCallback(new BaseRequest.Callback2<VegaObject<Comic>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(VegaObject<Comic> object) {
                        // Data goes to onComicDetail. Without data, only codes 100 and 101 report
                        // an error, and any other code gives the view no callback at all.
                        if(object.getData() != null){
                            getView().onComicDetail(object.getData());
                        } else if(object.getCode() == 101 || object.getCode() == 100) {
                            getView().showError(ApiClient.RequestType.GET_DETAIL_COMIC);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures passed to onError report GET_DETAIL_COMIC, the same type used
                        // for codes 100 and 101 above.
                        getView().showError(ApiClient.RequestType.GET_DETAIL_COMIC);
                    }
                }).load();
    }

}
