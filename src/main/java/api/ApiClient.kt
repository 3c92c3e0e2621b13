/*
 * Builds the Retrofit service that every backend call goes through. createApiService first reads
 * the debuggable flag and sets the shared logging interceptor's level from it. It then assembles
 * an OkHttpClient that sends one request per host at a time, with 30-second connect and read
 * timeouts. Finally it wraps that client in Retrofit with Gson parsing and RxJava 2 Observables.
 * The alias members at the bottom all lead to createApiService, so each call yields a new client
 * and dispatcher.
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

class ApiClient {

    companion object {
        /**
         * Every service built here adds this same interceptor object, so the level set by the
         * latest createApiService call applies to all clients that hold it.
         */
        private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()

        fun getLoggingInterceptor(): HttpLoggingInterceptor {
            return loggingInterceptor
        }

        private fun isDebuggable(): Boolean {
            // A missing application or application info gives flags 0, which reads as not
            // debuggable, so logging stays at NONE and no Stetho interceptor is added.
            val flags = MangaApplication.accessor.app?.applicationInfo?.flags ?: 0
            return (flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }

        fun createApiService(): ApiService {
            val debuggable = isDebuggable()
            getLoggingInterceptor().setLevel(
                    if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
            // keep the session token out of the request log
            getLoggingInterceptor().redactHeader("access-token")
            val httpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
            httpClientBuilder.addInterceptor(getLoggingInterceptor())
            if (debuggable) {
                httpClientBuilder.addNetworkInterceptor(StethoInterceptor())
            }

            val dispatcher: Dispatcher = Dispatcher()
            dispatcher.maxRequestsPerHost = 1

            val client: OkHttpClient = httpClientBuilder
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .dispatcher(dispatcher)
                    .build()

            val retrofit: Retrofit = Retrofit.Builder()
                    .baseUrl(System.getProperty("manwa.backend", "https://api.comic-reader.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build()

            return retrofit.create(ApiService::class.java)
        }

        // The forms the callers use; each builds a service as createApiService does.
        val factory get() = this
        val instance get() = this
        /**
         * Each alias builds a new dispatcher, so the one-request-per-host limit holds within one
         * returned service and not across services from separate calls.
         */
        fun getApiService(): ApiService = createApiService()
        fun apiService(): ApiService = createApiService()
        fun service(): ApiService = createApiService()
    }
}
