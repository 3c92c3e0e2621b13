/*
 * Requests pages of followed comics and wishlist deletions through ApiClient and routes each
 * response to a ComicFollowView. Both page loaders send type, page number and a fixed page size of
 * 30 through setHeaders and parse the body as a VegaObject holding a list of Comic. They differ in
 * whether results go to setComics or appendComics and in whether a network error is shown.
 * deleteWishlist sends a POST and turns the response code into a status flag.
 */
package follow;

import com.google.gson.reflect.TypeToken;
import com.jalrolix.manwa.model.Comic;
import com.vn.fa.base.model.VegaObject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import api2.ApiClient;

import app.util.AppUtils3;

import mvp.BasePresenter;

import net.rentarex.BaseRequest;

import net.ixtemex.HttpMethod;

public class ComicFollowPresenter extends BasePresenter<ComicFollowView> {

    public void loadFollowComics(int type, int pageNo) {
        AbstractMap<String, String> queryParams = new LinkedHashMap<>();
        queryParams.put("type", String.valueOf(type));
        queryParams.put("page_no", String.valueOf(pageNo));
        queryParams.put("page_size", "30");
        ApiClient.obtain()
                .buildRequest(ApiClient.RequestType.GET_LIST_COMIC_FOLLOW)
                .setHeaders(queryParams)
                .setResponseType(new TypeToken<VegaObject<List<Comic>>>() {
                }.getType())
                .appendCallback(new BaseRequest.Callback2<VegaObject<List<Comic>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(VegaObject<List<Comic>> response) {
                        // Branch order matters: data is checked before the code, so a response
                        // with code 101 that also carries a list still calls setComics, and a
                        // non-null response with null data and a code other than 100 or 101 gets
                        // an empty list.
                        if (response != null && response.getData() != null) {
                            getView().setComics(response.getData());
                        } else if (response != null && response.getCode() == 101) {
                            getView().showError(response.getMessage());
                        } else if (response != null && response.getCode() == 100) {
                            getView().showMessage(response.getMessage());
                        } else if (response != null && response.getData() == null) {
                            getView().setComics(new ArrayList<>());
                        } else if (response != null && !AppUtils3.isBlank(response.getMessage())) {
                            getView().showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A throwable without a message shows an empty string, so showError never
                        // receives null from here.
                        getView().showError(throwable.getMessage() == null ? "" : throwable.getMessage());
                    }
                }).load();
    }

    public void loadMoreFollowComics(int type, int pageNo) {
        AbstractMap<String, String> queryParams = new LinkedHashMap<>();
        queryParams.put("type", String.valueOf(type));
        queryParams.put("page_no", String.valueOf(pageNo));
        queryParams.put("page_size", "30");
        ApiClient.obtain()
                .buildRequest(ApiClient.RequestType.GET_LIST_COMIC_FOLLOW)
                .setHeaders(queryParams)
                .setResponseType(new TypeToken<VegaObject<List<Comic>>>() {
                }.getType())
                .appendCallback(new BaseRequest.Callback2<VegaObject<List<Comic>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(VegaObject<List<Comic>> response) {
                        // Same branch order as the first-page load, with appendComics in place of
                        // setComics.
                        if (response != null && response.getData() != null) {
                            getView().appendComics(response.getData());
                        } else if (response != null && response.getCode() == 101) {
                            getView().showError(response.getMessage());
                        } else if (response != null && response.getCode() == 100) {
                            getView().showMessage(response.getMessage());
                        } else if (response != null && response.getData() == null) {
                            getView().appendComics(new ArrayList<>());
                        } else if (response != null && !AppUtils3.isBlank(response.getMessage())) {
                            getView().showMessage(response.getMessage());
                        }
                    }

                    // Unlike the first-page load, a failed load-more request reaches no view
                    // method.
                    @Override
                    public void onError(Throwable throwable) {

                    }
                }).load();
    }

    public void deleteWishlist(String wishId) {
        AbstractMap<String, String> queryParams = new LinkedHashMap<>();
        // The id is wrapped in brackets, so "42" is sent as "[42]".
        queryParams.put("id", "[" + wishId +"]" );
        ApiClient.obtain()
                .buildRequest(ApiClient.RequestType.GET_DELETE_WISHLIST)
                .setHeaders(queryParams)
                .setResponseType(new TypeToken<VegaObject>() {
                }.getType())
                .setMethod(HttpMethod.POST)
                .appendCallback(new BaseRequest.Callback2<VegaObject>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(VegaObject response) {
                        // A null response reaches no view method.
                        if (response != null) {
                            // Codes 100 and 101 both go to showError here, whereas the page
                            // loaders show code 100 through showMessage.
                            if (response.getCode() == 101 || response.getCode() == 100) {
                                getView().showError(response.getMessage());
                            } else {
                                // Any other code gives status true only for 0; for example, code 5
                                // gives false together with the server message.
                                boolean status = response.getCode() == 0 ? true : false;
                                getView().onWishlistDeleted(status, response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                }).load();
    }
}
