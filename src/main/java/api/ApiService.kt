/*
 * Declares the backend calls as a Retrofit interface, which ApiClient.createApiService turns into
 * a working object. Each method returns an Observable that runs the HTTP request when subscribed
 * and emits one ApiResponse envelope parsed by Gson. The envelope's data field takes the type
 * named in the signature, while a non-2xx HTTP status arrives as an error instead. Most methods
 * take the header map from Endpoints.buildHeaders, which carries identity, device details and the
 * sign, and the few without a HeaderMap send none of those. Paths are literal text, resolved
 * against the base URL; they do not read the path fields in Endpoints.
 */
package api

import app.model.BannerItem
import app.model.CategoryHomeItem
import app.model.EmptyDto
import app.model.EmptyResponse
import app.model.GenericItems
import app.model.NewsDetail
import app.model.NewsSummary
import app.model.PaintEntry
import app.model.MyPictureItem as PictureItem
import app.model.PictureList
import app.model.PostComment
import app.model.PostItem
import app.model.RoomPictureItem
import app.model.ShortLinkHolder
import app.model.ShowRequirement
import app.model.SpoilerContent
import app.model.AuthToken
import com.jalrolix.manwa.model.Account
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicChapter
import com.jalrolix.manwa.model.ComicGroup
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import packagemodel.PackageCatalog
import packagemodel.PackageSubscription
import packagemodel.PurchaseInfo
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {

    @GET("getPopup")
    fun getPopup(@HeaderMap headers: Map<String, String>): Observable<ApiResponse<BannerItem>>

    /**
     * page_no and page_size are Strings here while other lists use Int; Retrofit writes both as
     * query text, so equal values give the same URL.
     */
    @GET("listComicChapter")
    fun listComicChapters(@HeaderMap headers: Map<String, String>,
                         @Query("id") id: Int,
                         @Query("sort") sort: String,
                         @Query("page_no") page_no: String,
                         @Query("page_size") page_size: String): Observable<ApiResponse<List<ComicChapter>>>

    /**
     * The RequestBody becomes a form-data part named user_paint_id, and the MultipartBody.Part
     * must carry its own name and file data, which is why its Part annotation has no name.
     */
    @Multipart
    @POST("updateUserPaint")
    fun updateUserPaint(@HeaderMap headers: Map<String, String>,
                        @Part("user_paint_id") userPaintId: RequestBody,
                        @Part imagePart: MultipartBody.Part): Observable<ApiResponse<EmptyResponse>>

    /**
     * Sends comicId under the query name content_id.
     */
    @GET("recommend-book")
    fun getRecommendBook(@HeaderMap headers: Map<String, String>,
                      @Query("content_id") comicId: Int): Observable<ApiResponse<ComicGroup>>

    @GET("listCategory")
    fun listCategories(@HeaderMap headers: Map<String, String>,
                          @Query("page_no") page: Int,
                          @Query("page_size") pageSize: Int): Observable<ApiResponse<List<CategoryHomeItem>>>

    @GET("getListQuotes")
    fun getQuotes(@HeaderMap headers: Map<String, String>,
                        @Query("page_no") page: Int,
                        @Query("page_size") pageSize: Int): Observable<ApiResponse<List<PostComment>>>

    @GET("getPaints")
    fun getPaints(@HeaderMap headers: Map<String, String>,
                        @Query("page_no") page: Int,
                        @Query("page_size") pageSize: Int): Observable<ApiResponse<PictureList>>

    /**
     * FieldMap entries are form-encoded into the request body, and the caller chooses the keys the
     * server reads.
     */
    @FormUrlEncoded
    @POST("loginSocial")
    fun loginSocial(@HeaderMap headers: Map<String, String>,
                    @FieldMap formData: Map<String, String>): Observable<ApiResponse<Account>>

    @GET("detailComic")
    fun detailComic(@HeaderMap headers: Map<String, String>,
                    @Query("id") comicId: Int): Observable<ApiResponse<Comic>>

    /**
     * With Any as the data type, Gson's generic object adapter fills data with maps, lists,
     * strings, doubles or booleans, whatever the JSON holds.
     */
    @FormUrlEncoded
    @POST("rateApp")
    fun rateApp(@HeaderMap headers: Map<String, String>,
                @Field("rate") rateStars: Int,
                @Field("content") content: String,
                @Field("status") status: Int,
                @Field("content_type") contentType: Int): Observable<ApiResponse<Any>>


    /**
     * requestOtp answers with an AuthToken, while verifyOtp and changePasswordToken each send a
     * token form field.
     */
    @FormUrlEncoded
    @POST("requestOtp")
    fun requestOtp(@HeaderMap headers: Map<String, String>,
                   @Field("phone") phone: String,
                   @Field("action") action: String): Observable<ApiResponse<AuthToken>>

    @FormUrlEncoded
    @POST("verifyOtp")
    fun verifyOtp(@HeaderMap headers: Map<String, String>,
                  @Field("token") token: String,
                  @Field("code") code: String): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("changePasswordToken")
    fun changePasswordToken(@HeaderMap headers: Map<String, String>,
                            @Field("token") token: String,
                            @Field("new_pass") newPass: String): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("signin")
    fun signIn(@HeaderMap headers: Map<String, String>,
               @FieldMap loginForm: Map<String, String>): Observable<ApiResponse<Account>>

    @FormUrlEncoded
    @POST("sendOTP")
    fun sendOtp(@HeaderMap headers: Map<String, String>,
                @FieldMap params: Map<String, String>): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("confirmPolicy")
    fun confirmPolicy(@HeaderMap headers: Map<String, String>,
                      @FieldMap policyForm: Map<String, String>): Observable<ApiResponse<Account>>

    @GET("detailPaint")
    fun detailPaint(@HeaderMap headers: Map<String, String>,
                    @Query("paint_id") paintId: Int): Observable<ApiResponse<PaintEntry>>

    @GET("getSpoilPost")
    fun getSpoilPost(@HeaderMap headers: Map<String, String>,
                     @Query("id_comic_issue") id: Int): Observable<ApiResponse<SpoilerContent>>

    /**
     * The like flag travels as an Int here but as a String in likeWishlist; either way it reaches
     * the server as query text.
     */
    @GET("likePost")
    fun likePost(@HeaderMap headers: Map<String, String>,
                 @Query("id") id: Int,
                 @Query("like") like: Int): Observable<ApiResponse<String>>

    @GET("likeWishlist")
    fun likeWishlist(@HeaderMap headers: Map<String, String>,
                     @Query("id") id: String,
                     @Query("like") like: String): Observable<ApiResponse<Any>>

    @GET("getListPost")
    fun getListPost(@HeaderMap headers: Map<String, String>,
                    @Query("page_no") page: Int,
                    @Query("page_size") pageSize: Int): Observable<ApiResponse<List<PostItem>>>

    /**
     * Same path as getUserPaintList below. Adding user_id changes the result item type to
     * PictureItem.
     */
    @GET("getUserPaints")
    fun getUserPaints(@HeaderMap headers: Map<String, String>,
                      @Query("page_no") pageNo: Int,
                      @Query("page_size") pageSize: Int,
                      @Query("user_id") userId: String): Observable<ApiResponse<GenericItems<PictureItem>>>

    @GET("checkInfoVersion")
    fun checkInfoVersion(@HeaderMap headers: Map<String, String>): Observable<ApiResponse<ShowRequirement>>

    /**
     * No header map: the RequestBody is sent unchanged with whatever content type the caller gave
     * it, and none of the buildHeaders values go along.
     */
    @POST("v2/sendOtpCreateAccount")
    fun sendOtpCreateAccount(@Body requestBody: RequestBody): Observable<ApiResponse<app.model.EmptyDto>>

    @POST("v2/confirmOtpCreateAccount")
    fun confirmOtpCreateAccount(@Body requestBody: RequestBody): Observable<ApiResponse<Account>>

    /**
     * If the JSON has no data value, data stays null even though the type argument is Int.
     */
    @GET("checkPopupRate")
    fun checkPopupRate(@HeaderMap headers: Map<String, String>): Observable<ApiResponse<Int>>

    @GET("getListPackage")
    fun getPackages(@HeaderMap headers: Map<String, String>): Observable<ApiResponse<PackageCatalog>>

    @FormUrlEncoded
    @POST("initOrder")
    fun initOrder(@HeaderMap headers: Map<String, String>,
                  @FieldMap params: Map<String, String>): Observable<ApiResponse<PurchaseInfo>>

    @FormUrlEncoded
    @POST("confirmPaymentSuccess")
    fun confirmPaymentSuccess(@HeaderMap headers: Map<String, String>,
                              @FieldMap params: Map<String, String>): Observable<ApiResponse<PackageSubscription>>

    /**
     * QueryMap values of any type are written with toString, since the Gson converter factory
     * supplies no string converter. The news calls send no headers.
     */
    @GET("v2/listNewsByCategory")
    fun listNewsByCategory(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<List<NewsSummary>>>

    @GET("v2/detailNews")
    fun fetchDetailNews(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<NewsDetail>>

    /**
     * Every entry becomes a query parameter, so unlike the form-encoded sendOtp these values
     * appear in the URL.
     */
    @GET("getOTP")
    fun getOtp(@HeaderMap headers: Map<String, String>,
               @QueryMap params: Map<String, String>): Observable<ApiResponse<Any>>

    @GET("info")
    fun getUserInfo(@HeaderMap headers: Map<String, String>,
                    @QueryMap params: Map<String, String>): Observable<ApiResponse<Account>>

    /**
     * A single form field id; the paint id travels as a String here, while detailPaint takes an
     * Int.
     */
    @FormUrlEncoded
    @POST("likeUserPaint")
    fun likeUserPaint(@HeaderMap headers: Map<String, String>,
                      @Field("id") paintId: String): Observable<ApiResponse<Any>>

    /**
     * Without user_id the same path returns RoomPictureItem entries.
     */
    @GET("getUserPaints")
    fun getUserPaintList(@HeaderMap headers: Map<String, String>,
                      @Query("page_no") pageNo: Int,
                      @Query("page_size") pageSize: Int): Observable<ApiResponse<GenericItems<RoomPictureItem>>>

    /**
     * Same multipart layout as updateUserPaint, with the text part named paint_id, and the result
     * carries a ShortLinkHolder.
     */
    @Multipart
    @POST("createUserPaint")
    fun createUserPaint(@HeaderMap headers: Map<String, String>,
                        @Part("paint_id") paintId: RequestBody,
                        @Part imagePart: MultipartBody.Part): Observable<ApiResponse<ShortLinkHolder>>

}
