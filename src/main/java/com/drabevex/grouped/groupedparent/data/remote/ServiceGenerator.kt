package com.drabevex.grouped.groupedparent.data.remote

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services for the school server. The server's base address (ending in "/")
 * is read from the system property named by SERVER_URL_PROPERTY each time a service is created.
 * A non-null authToken is sent on every request as "Authorization: Bearer <authToken>".
 * clientId and apiKey are the client identity the callers hand over; the token and message
 * calls send them as form fields themselves. Callbacks run on the main thread, as Retrofit does on
 * Android.
 */
object ServiceGenerator {

    const val SERVER_URL_PROPERTY = "groupedparent.server.url"

    /** The server's base address from SERVER_URL_PROPERTY; the school avatars are loaded from it too. */
    @JvmStatic
    fun serverUrl(): String = System.getProperty(SERVER_URL_PROPERTY)
            ?: throw IllegalStateException("System property $SERVER_URL_PROPERTY is not set")

    @JvmStatic
    fun <S> createService(serviceClass: Class<S>, authToken: String?, clientId: String?, apiKey: String?): S {
        val baseUrl = serverUrl()

        val httpClient = OkHttpClient.Builder()
        if (authToken != null) {
            httpClient.addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer $authToken")
                        .build())
            }
        }

        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
                .create(serviceClass)
    }
}
