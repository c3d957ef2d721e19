package com.bradetro.horn.net

import com.bradetro.horn.R
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.ContextManager
import com.bradetro.horn.common.utils.AppKV
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the app's backend. The base URL is the string resource
 * api_base_url (this machine, see res/values/strings_net.xml), or the system property
 * horn.api.base when set (tests point it at an in-process server). Every request carries the
 * logged-in user's sig (AppKV.user() under Constant.UNIQUE_USER_SIG) in the header User-Sig.
 */
object Api {
    const val BASE_URL_PROPERTY = "horn.api.base"
    const val HEADER_USER_SIG = "User-Sig"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val sig = AppKV.user().getString(Constant.UNIQUE_USER_SIG, "") ?: ""
                chain.proceed(chain.request().newBuilder().header(HEADER_USER_SIG, sig).build())
            }
            .build()
    }

    private var retrofit: Retrofit? = null

    fun baseUrl(): String =
        System.getProperty(BASE_URL_PROPERTY) ?: ContextManager.get().getString(R.string.api_base_url)

    @Synchronized
    private fun retrofit(): Retrofit {
        val base = baseUrl()
        val current = retrofit
        if (current != null && current.baseUrl().toString() == base) return current
        return Retrofit.Builder()
            .baseUrl(base)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .also { retrofit = it }
    }

    fun <T> createService(service: Class<T>): T = retrofit().create(service)
}
