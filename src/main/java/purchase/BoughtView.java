/*
 * Callbacks that PurchasePresenter uses to report purchases, chapter ownership checks, comic
 * details and failures. Each failure is tagged with a request type.
 */
package purchase;

import api2.ApiClient;
import com.jalrolix.manwa.model.BoughtChapter;
import com.jalrolix.manwa.model.BoughtItem;
import com.jalrolix.manwa.model.Comic;
import com.jalrolix.manwa.model.ComicChapter;
import mvp.BaseView;

public interface BoughtView extends BaseView {

    void onBuyFinished(BoughtItem item);

    void onBoughtItem(BoughtItem item);

    void onChapterChecked(BoughtChapter boughtChapter, ComicChapter chapter);

    void showError(ApiClient.RequestType requestType);

    void onComicDetail(Comic comic);

}
