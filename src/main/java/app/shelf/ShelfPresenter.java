/*
 * Sends the user's shelf requests through ApiClient and routes the replies. The static
 * deleteContent reports through the Context's loading indicator and EventBus events. The two
 * paging methods report to the attached ShelfView through getView(). Every request runs
 * asynchronously once load() is called, and results arrive only in the callbacks.
 */
package app.shelf;

import android.content.Context;

import api2.ApiClient;

import com.google.gson.reflect.TypeToken;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.model.ComicShelf;
import com.jalrolix.manwa.object.NotifyEvent;
import com.vn.fa.base.model.VegaObject;

import org.greenrobot.eventbus.EventBus;

import net.rentarex.BaseRequest.Callback2;

import mvp.BasePresenter;

import net.ixtemex.HttpMethod;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

public class ShelfPresenter extends BasePresenter<ShelfView> {
	/**
	 * Sends idHistory wrapped in square brackets as the "id" header, so "42" goes out as "[42]".
	 * The position is not sent; it is echoed back in the success event so the receiver knows which
	 * item was removed. The loading indicator is touched only when the context is a BaseActivity.
	 */
	public static void deleteContent(final Context context, String idHistory, final int position) {
		AbstractMap<String, String> headers = new LinkedHashMap<>();
		headers.put("id", "[" + idHistory + "]");
		final api2.ApiClient.RequestType request = api2.ApiClient.RequestType.GET_DELETE_USER_CONTENT;
		ApiClient.obtain()
		.buildRequest(request)
		.setHeaders(headers)
		.setResponseType(new TypeToken<VegaObject>() {}.getType())
		.setMethod(HttpMethod.POST)
		.appendCallback(new Callback2<VegaObject>() {
			@Override
			public void onSuccess(VegaObject vegaObject) {
				if (context instanceof BaseActivity) {
					((BaseActivity) context).hideLoading();
				}
				// Code 0 posts the delete-success event, and codes 100 and 101 both post a
				// session-timeout event. A null response or any other code only hides the loading
				// indicator.
				if (vegaObject != null && vegaObject.getCode() == 0) {
					EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.DELETE_BOOK_MANAGER_SUCCESS, position));
				} else if (vegaObject != null && (vegaObject.getCode() == 101 || vegaObject.getCode() == 100)) {
					EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.SESSIONTIMEOUT));
				}
			}

			@Override
			public void onStart() {
				if (context instanceof BaseActivity) {
					((BaseActivity) context).showLoading();
				}
			}

			@Override
			public void onError(Throwable error) {
				if (context instanceof BaseActivity) {
					((BaseActivity) context).hideLoading();
				}
			}
		}).load();
	}

	/**
	 * Sends last_time, type, page_no and a fixed page_size of 30 as headers. On success the data
	 * and the requested pageNo go to showFirstPage.
	 */
	public void loadNextPage(int type, final int pageNo, String lastTime) {
		AbstractMap<String, String> headers = new LinkedHashMap<>();
		headers.put("last_time", lastTime);
		headers.put("type", String.valueOf(type));
		headers.put("page_no", String.valueOf(pageNo));
		headers.put("page_size", Integer.toString(30));
		ApiClient.obtain()
		.buildRequest(api2.ApiClient.RequestType.GET_LIST_USER_CONTENT)
		.setHeaders(headers)
		.setResponseType(new TypeToken<VegaObject<ComicShelf>>() {}.getType())
		.appendCallback(new Callback2<VegaObject<ComicShelf>>() {
			@Override
			public void onSuccess(VegaObject<ComicShelf> vegaObject) {
				// Data is checked before the code, so any reply that carries data is shown
				// whatever its code. Without data, 101 shows the server message and 100 reports a
				// session timeout. Everything else, including a null reply, gives the empty state.
				if (vegaObject != null && vegaObject.getData() != null) {
					ShelfPresenter.this.getView().showFirstPage(vegaObject.getData(), pageNo);
				} else if (vegaObject != null && vegaObject.getCode() == 101) {
					ShelfPresenter.this.getView().showMessage(vegaObject.getMessage());
				} else if (vegaObject != null && vegaObject.getCode() == 100) {
					ShelfPresenter.this.getView().showRequestError(api2.ApiClient.RequestType.SESSSION_TIME_OUT);
				} else {
					ShelfPresenter.this.getView().showEmptyState();
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onError(Throwable error) {
				// Any failure in transport or parsing is reported as a list-request error, with no
				// distinction by cause.
				ShelfPresenter.this.getView().showRequestError(api2.ApiClient.RequestType.GET_LIST_USER_CONTENT);
			}
		}).load();
	}

	/**
	 * Builds the same request and headers as loadNextPage; the only difference is that successful
	 * data goes to showNextPage.
	 */
	public void loadPreviousPage(int type, final int pageNo, String lastTime) {
		AbstractMap<String, String> headers = new LinkedHashMap<>();
		headers.put("last_time", lastTime);
		headers.put("type", String.valueOf(type));
		headers.put("page_no", String.valueOf(pageNo));
		headers.put("page_size", Integer.toString(30));
		ApiClient.obtain()
		.buildRequest(api2.ApiClient.RequestType.GET_LIST_USER_CONTENT)
		.setHeaders(headers)
		.setResponseType(new TypeToken<VegaObject<ComicShelf>>() {}.getType())
		.appendCallback(new Callback2<VegaObject<ComicShelf>>() {
			@Override
			public void onSuccess(VegaObject<ComicShelf> vegaObject) {
				if (vegaObject != null && vegaObject.getData() != null) {
					ShelfPresenter.this.getView().showNextPage(vegaObject.getData(), pageNo);
				} else if (vegaObject != null && vegaObject.getCode() == 101) {
					ShelfPresenter.this.getView().showMessage(vegaObject.getMessage());
				} else if (vegaObject != null && vegaObject.getCode() == 100) {
					ShelfPresenter.this.getView().showRequestError(api2.ApiClient.RequestType.SESSSION_TIME_OUT);
				} else {
					ShelfPresenter.this.getView().showEmptyState();
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onError(Throwable error) {
				ShelfPresenter.this.getView().showRequestError(api2.ApiClient.RequestType.GET_LIST_USER_CONTENT);
			}
		}).load();
	}
}
