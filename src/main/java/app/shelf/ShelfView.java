/*
 * Callbacks through which ShelfPresenter hands a page of shelf content, a server message, an error
 * type or an empty result to the UI.
 */
package app.shelf;

import com.jalrolix.manwa.model.ComicShelf;

import mvp.BaseView;

public interface ShelfView extends BaseView {
	void showEmptyState();

	void showRequestError(api2.ApiClient.RequestType type);

	void showMessage(String error);

	void showFirstPage(ComicShelf comicShelf, int page);

	void showNextPage(ComicShelf comicShelf, int page);
}
