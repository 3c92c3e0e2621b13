/*
 * Callbacks that ComicFollowPresenter drives: setComics gets a first-page result, appendComics a
 * load-more result, and onWishlistDeleted a delete outcome.
 */
package follow;

import com.jalrolix.manwa.model.Comic;

import java.util.List;

import mvp.BaseView;

public interface ComicFollowView extends BaseView {

    void onWishlistDeleted(boolean status, String mess);

    void showError(String mess);

    void showMessage(String mess);

    void setComics(List<Comic> comics);

    void appendComics(List<Comic> comics);
}
