/*
 * Builds the Retrofit ApiService for backend calls: an OkHttp client with a shared logging
 * interceptor, optional Stetho, 30-second timeouts and a one-request dispatcher, wrapped by
 * Retrofit with Gson and RxJava2 adapters. The accessors at the end of the companion delegate to
 * ApiClient, not to createApiService here.
 */
package api

import android.content.pm.ApplicationInfo
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.jalrolix.manwa.MangaApplication
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiProvider {
    companion object {
        /**
         * One instance is shared by every client this companion builds, so each createApiService
         * call resets its level for all of them.
         */
        val loggingInterceptor = HttpLoggingInterceptor()

        fun createApiService(): ApiService {
            // Bodies are logged, and Stetho attached, only in debuggable builds.
            val debuggable = ((MangaApplication.accessor.app?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            loggingInterceptor.level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            // keep the access token out of the logs
            loggingInterceptor.redactHeader("access-token")
            val builder = OkHttpClient.Builder()
            builder.addInterceptor(loggingInterceptor)
            if (debuggable) builder.addNetworkInterceptor(StethoInterceptor())
            val dispatcher = Dispatcher()
            // Only one request runs at a time on this client, and further enqueued calls wait in
            // the dispatcher's queue.
            dispatcher.maxRequests = 1
            val client = builder
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .dispatcher(dispatcher)
                    .build()
            val retrofit = Retrofit.Builder()
                    .baseUrl(System.getProperty("manwa.backend", "https://api.service.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build()
            return retrofit.create(ApiService::class.java)
        }

        // The forms the callers use, joined to ApiClient's service.
        val factory get() = ApiClient.factory
        /**
         * Renames the getter on the JVM, because its default name getApiService would clash with
         * the function below.
         */
        @get:JvmName("apiServiceValue")
        val apiService: ApiService get() = ApiClient.createApiService()
        fun getApiService(): ApiService = ApiClient.createApiService()
        fun apiService(): ApiService = ApiClient.createApiService()
    }
}
