/*
 * Callbacks that ComicDetailPresenter calls with request results: comic content and chapters,
 * server messages, purchase outcomes, and the RequestType of a failed request, so one error
 * handler can tell the requests apart.
 */
package app.comic.detail;

import com.jalrolix.manwa.model.BoughtItem;
import com.jalrolix.manwa.model.Comic;
import com.jalrolix.manwa.model.ComicChapter;

import java.util.List;

import api2.ApiClient.RequestType;
import mvp.BaseView;

public interface ComicDetailView extends BaseView {
    void showRequestError(RequestType requestType);

    void showMessage(String message);

    void showBoughtItem(BoughtItem boughtItem);

    void showBuyResult(BoughtItem boughtItem);

    void showCommentStatus(Integer status);

    void showComic(Comic comic);

    void showChapters(List<ComicChapter> list);

    void showTotalComments(Integer total);

    void setWishlisted(boolean wishlisted);
}
