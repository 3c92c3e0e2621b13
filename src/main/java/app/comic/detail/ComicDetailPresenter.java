/*
 * Sends the comic detail screen's network requests and passes each result to a ComicDetailView
 * callback. Each public method puts its parameters into an ordered string map, sends that map as
 * the request headers of an ApiClient request with a fixed RequestType, and declares the Gson
 * response type through a TypeToken subclass. It then attaches a callback and calls load. Results
 * arrive through onSuccess or onError, which reach the view through getView() from BasePresenter.
 * The presenter keeps no fields of its own. In the purchase, comment-status and total-comment
 * paths, response code 0 marks success, and other codes choose between a message and the
 * request-error display.
 */
package app.comic.detail;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.model.BoughtItem;
import com.jalrolix.manwa.model.Comic;
import com.jalrolix.manwa.model.ComicChapter;
import com.jalrolix.manwa.popup.PopupSuccess;
import com.vn.fa.base.model.VegaObject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import api2.ApiClient;
import api2.ApiClient.RequestType;
import app.util.UiUtils;
import mvp.BasePresenter;
import net.rentarex.BaseRequest;

/**
 * Presenter cho màn hình chi tiết truyện
 * Mô hình MVP (Model-View-Presenter)
 */
public class ComicDetailPresenter extends BasePresenter<ComicDetailView> {

    /**
     * Mua truyện hoặc chương lẻ
     */
    public void buyComicOrChapter(Context context, Comic comic, ComicChapter comicChapter) {
        // LinkedHashMap keeps the entries in insertion order: id and price first, then the chapter
        // fields when they are present.
        AbstractMap<String, String> headers = new LinkedHashMap<>();
        headers.put("id", comic.getIdString());
        headers.put("price", String.valueOf(comic.getPrice()));
        // A null chapter means the whole comic is being bought, so id_chap and price_chap are left
        // out; the chapter price comes from getXu, not getPrice.
        if (comicChapter != null) {
            headers.put("id_chap", String.valueOf(comicChapter.getId()));
            headers.put("price_chap", String.valueOf(comicChapter.getXu()));
        }
        ApiClient.obtain().buildRequest(RequestType.GET_BOUGHT_ITEM).setHeaders(headers).setResponseType((new TypeToken<VegaObject<BoughtItem>>() {
        }).getType()).appendCallback(new BaseRequest.Callback2<VegaObject<BoughtItem>>() {
            public void onStart() {
            }

            public void onSuccess(VegaObject<BoughtItem> response) {
                // Code 0 splits three ways. With no data, it shows the server message and calls
                // showBuyResult(null). When the message contains "success", it shows a fixed
                // success label. In any other case it shows the server message itself.
                if (response.getCode() == 0) {
                    if (response.getData() == null) {
                        UiUtils.show(context, response.getMessage());
                        ComicDetailPresenter.this.getView().showBuyResult(null);
                    } else if (response.getMessage().toLowerCase().indexOf("success") >= 0) {
                        // This branch is reached when the lowercased message contains "success".
                        // For example, "Buy Success" becomes "buy success", which matches at index
                        // 4. A chapter purchase then uses the chapter label, and a comic purchase
                        // uses the comic label.
                        if (comicChapter != null) {
                            // A BaseActivity context gets a popup plus showBoughtItem. Any other
                            // context gets a UiUtils message plus showBuyResult. The same split
                            // repeats in each success branch below.
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).showPopup(PopupSuccess.newInstance(context.getString(R.string.label_buy_chapter_retail_success)));
                                ComicDetailPresenter.this.getView().showBoughtItem(response.getData());
                            } else {
                                UiUtils.show(context, context.getString(R.string.label_buy_chapter_retail_success));
                                ComicDetailPresenter.this.getView().showBuyResult(response.getData());
                            }
                        } else if (context instanceof BaseActivity) {
                            ((BaseActivity) context).showPopup(PopupSuccess.newInstance(context.getString(R.string.label_buy_comic_retail_success)));
                            ComicDetailPresenter.this.getView().showBoughtItem(response.getData());
                        } else {
                            UiUtils.show(context, context.getString(R.string.label_buy_comic_retail_success));
                            ComicDetailPresenter.this.getView().showBuyResult(response.getData());
                        }
                    } else if (context instanceof BaseActivity) {
                        ((BaseActivity) context).showPopup(PopupSuccess.newInstance(response.getMessage()));
                        ComicDetailPresenter.this.getView().showBoughtItem(response.getData());
                    } else {
                        UiUtils.show(context, response.getMessage());
                        ComicDetailPresenter.this.getView().showBuyResult(response.getData());
                    }
                } else if (response.getCode() == 103) {
                    // Code 103 ends the same way as code 0 with no data: it shows the message and
                    // calls showBuyResult(null).
                    UiUtils.show(context, response.getMessage());
                    ComicDetailPresenter.this.getView().showBuyResult(null);
                } else {
                    // Every remaining code shows the server message first. Code 100 then calls
                    // showMessage, and all other codes, 101 included, report a GET_BOUGHT_ITEM
                    // request error.
                    UiUtils.show(context, response.getMessage());
                    if (response.getCode() == 100) {
                        ComicDetailPresenter.this.getView().showMessage(response.getMessage());
                    } else if (response.getCode() == 101) {
                        ComicDetailPresenter.this.getView().showRequestError(RequestType.GET_BOUGHT_ITEM);
                    } else {
                        ComicDetailPresenter.this.getView().showRequestError(RequestType.GET_BOUGHT_ITEM);
                    }
                }

            }

            public void onError(Throwable throwable) {
                // The error state is shown for every failure, but the text only appears when the
                // throwable carries a message.
                ComicDetailPresenter.this.getView().showRequestError(RequestType.GET_BOUGHT_ITEM);
                if (throwable.getMessage() != null) {
                    UiUtils.show(context, throwable.getMessage());
                }

            }
        }).load();
    }

    /**
     * Kiểm tra chức năng bình luận của hệ thống đã được bật hay chưa
     */
    public void loadCommentStatus() {
        // This request sends no headers. The response data is read as an Integer status.
        ApiClient.obtain().buildRequest(RequestType.GET_STATUS_COMMENT_ONOFF).setResponseType((new TypeToken<VegaObject<Integer>>() {
        }).getType()).appendCallback(new BaseRequest.Callback2<VegaObject<Integer>>() {
            public void onStart() {
            }

            public void onSuccess(VegaObject<Integer> response) {
                // A null response, or any code other than 0 and 101, produces no view call. On
                // code 0 the Integer data is passed on unchanged and may be null.
                if (response != null && response.getCode() == 0) {
                    ComicDetailPresenter.this.getView().showCommentStatus(response.getData());
                } else if (response != null && response.getCode() == 101) {
                    ComicDetailPresenter.this.getView().showMessage(response.getMessage());
                }

            }

            public void onError(Throwable throwable) {
                ComicDetailPresenter.this.getView().showRequestError(RequestType.GET_STATUS_COMMENT_ONOFF);
            }
        }).load();
    }

    /**
     * Thêm hoặc xoá truyện yêu thích
     */
    public void updateWishlist(Context context, String action, String id) {
        // Both branches choose GET_ADD_WISHLIST; the action only decides the like value.
        RequestType requestType;
        String like;
        // "delete_wishlist" sends like=0, and any other action string sends like=1. The action
        // must be non-null because equals is called on it.
        if (action.equals("delete_wishlist")) {
            like = "0";
            requestType = RequestType.GET_ADD_WISHLIST;
        } else {
            like = "1";
            requestType = RequestType.GET_ADD_WISHLIST;
        }
        AbstractMap<String, String> headers = new LinkedHashMap<>();
        headers.put("id", id);
        headers.put("like", like);
        // The raw VegaObject type is used because only the code and message are read.
        ApiClient.obtain().buildRequest(requestType).setHeaders(headers).setResponseType((new TypeToken<VegaObject>() {
        }).getType()).appendCallback(new BaseRequest.Callback2<VegaObject>() {
            public void onStart() {
            }

            public void onSuccess(VegaObject response) {
                if (response != null) {
                    // Codes 100 and 101 show the message. Any other code sets the wishlisted flag
                    // from the action: false for delete_wishlist, true otherwise.
                    if (response.getCode() == 101 || response.getCode() == 100) {
                        ComicDetailPresenter.this.getView().showMessage(response.getMessage());
                    } else if (action.equals("delete_wishlist")) {
                        ComicDetailPresenter.this.getView().setWishlisted(false);
                    } else {
                        ComicDetailPresenter.this.getView().setWishlisted(true);
                    }

                }

            }

            public void onError(Throwable throwable) {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, context.getString(R.string.label_rate_error), 0).show();
            }
        }).load();
    }

    /**
     * Tải tổng số comment
     */
    public void loadTotalComments(int comicId) {
        AbstractMap<String, String> headers = new LinkedHashMap<>();
        headers.put("id", String.valueOf(comicId));
        ApiClient.obtain().buildRequest(RequestType.GET_TOTAL_COMMENT).setHeaders(headers).setResponseType((new TypeToken<VegaObject<Integer>>() {
        }).getType()).appendCallback(new BaseRequest.Callback2<VegaObject<Integer>>() {
            public void onStart() {
            }

            public void onSuccess(VegaObject<Integer> response) {
                // The handling matches loadCommentStatus: code 0 passes the count on, code 101
                // shows the message, and anything else is silent.
                if (response != null && response.getCode() == 0) {
                    ComicDetailPresenter.this.getView().showTotalComments(response.getData());
                } else if (response != null && response.getCode() == 101) {
                    ComicDetailPresenter.this.getView().showMessage(response.getMessage());
                }

            }

            public void onError(Throwable throwable) {
                ComicDetailPresenter.this.getView().showRequestError(RequestType.GET_TOTAL_COMMENT);
            }
        }).load();
    }

    /**
     * Tải truyện
     */
    public void loadComic(Context context, int comicId) {
        AbstractMap<String, String> headers = new LinkedHashMap<>();
        headers.put("id", String.valueOf(comicId));
        ApiClient.obtain().buildRequest(RequestType.GET_DETAIL_COMIC).setHeaders(headers).setResponseType((new TypeToken<VegaObject<Comic>>() {
        }).getType()).appendCallback(new BaseRequest.Callback2<VegaObject<Comic>>() {
            public void onStart() {
            }

            public void onSuccess(VegaObject<Comic> response) {
                // Non-null data is shown whatever the code is. Code 107 shows a message, and other
                // responses with no data lead to no view call.
                if (response.getData() != null) {
                    ComicDetailPresenter.this.getView().showComic(response.getData());
                } else if (response.getCode() == 107) {
                    ComicDetailPresenter.this.getView().showMessage(response.getMessage());
                } else if (response.getCode() != 101) {
                    response.getCode();
                }

            }

            public void onError(Throwable throwable) {
                ComicDetailPresenter.this.getView().showRequestError(RequestType.GET_DETAIL_COMIC);
            }
        }).load();
    }

    public void loadFirstChapters(Context context, int comicId, int pageIndex) {
        // The first chapters are loaded newest-first by passing the sort value "desc".
        this.loadChaptersPage(context, comicId, pageIndex, "desc");
    }

    public void loadChaptersPage(Context context, int comicId, int pageIndex, String sort) {
        AbstractMap<String, String> headers = new LinkedHashMap<>();
        headers.put("id", String.valueOf(comicId));
        headers.put("sort", sort);
        headers.put("page_no", String.valueOf(pageIndex));
        // Pages hold 50 chapters, and page_no is sent exactly as the caller gives it.
        headers.put("page_size", "50");
        ApiClient.obtain().buildRequest(RequestType.GET_LIST_COMIC_CHAPTER).setHeaders(headers).setResponseType((new TypeToken<VegaObject<List<ComicChapter>>>() {
        }).getType()).appendCallback(new BaseRequest.Callback2<VegaObject<List<ComicChapter>>>() {
            public void onStart() {
            }

            public void onSuccess(VegaObject<List<ComicChapter>> response) {
                if (response.getData() != null) {
                    ComicDetailPresenter.this.getView().showChapters(response.getData());
                } else if (response.getCode() == 107) {
                    ComicDetailPresenter.this.getView().showMessage(response.getMessage());
                } else if (response.getCode() == 404) {
                    // Code 404 is turned into an empty list, so the view still receives a
                    // showChapters call rather than a message.
                    ComicDetailPresenter.this.getView().showChapters(new ArrayList<>());
                } else if (response.getCode() != 101) {
                    response.getCode();
                }

            }

            // Failures show the request error state.
            public void onError(Throwable throwable) {
                ComicDetailPresenter.this.getView().showRequestError(RequestType.GET_LIST_COMIC_CHAPTER);
            }
        }).load();
    }

}
