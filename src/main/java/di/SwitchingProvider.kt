/*
 * Builds the app's shared objects on request: each SwitchingProvider is bound to one index, and
 * get() switches on it to construct exactly that object, taking its inputs from other providers on
 * the AppComponent. The objects form chains: encrypted preferences need the master key, API
 * interfaces need a Retrofit instance, which needs an OkHttpClient, and repositories combine the
 * API service with DAOs from the Room database. The class stores nothing between calls, so each
 * get() runs the whole construction again.
 */
package di

import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.support.v4.media.session.NullChecks
import android.util.Log
import androidx.room.Room
import app.database.ChannelDao_Impl
import app.network.ApiService
import app.network.BaseUrlApi
import app.network.TvQrApi
import app.support.AuthPrefs
import app.support.VideoPrefs
import java.util.concurrent.TimeUnit
import categories.CategoryDao
import com.prilano.flix.data.NetworkCacheInterceptor
import com.prilano.flix.data.local.AppDatabase
import com.prilano.flix.features.audio.data.RadioPlayRepository
import com.prilano.flix.features.auth.data.AuthRepository
import com.prilano.flix.features.category.data.remote.CategoryRepository
import com.prilano.flix.features.home.data.remote.BannerRemoteDataSource
import com.prilano.flix.features.home.data.remote.HomeRemoteSource
import com.prilano.flix.features.search.data.SearchRepository
import com.prilano.flix.features.tv_channel.data.TvChannelDataSource
import com.prilano.flix.features.tv_channel.data.TvTypeRepository
import com.google.gson.Gson
import common.EnumOrdinals
import crypto.MasterKeyBuilder
import database.HistoryDao
import httputil.Durations
import inject.InstanceProvider
import interceptor.ContextInterceptor
import java.io.File
import json.JsonConverterFactory
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import androidx.security.crypto.MasterKey
import app.data.db.TvTypeDao
import view.ViewFinder

/**
 * index picks the branch of get(); valid values are 0 through 26, and any other value fails with
 * an AssertionError carrying the index.
 */
class SwitchingProvider(val component: AppComponent, val index: Int) : InstanceProvider {
    /**
     * Each branch fetches its dependencies from the component and casts them, so a provider
     * yielding the wrong type makes get() throw ClassCastException.
     */
    override fun get(): Any = when (index) {
        0 -> AuthPrefs(component.authSharedPrefsProvider.get() as SharedPreferences)
        1 -> {
            val context = component.contextModule.context
            val masterKey = component.masterKeyProvider.get() as MasterKey
            // Opens preferences named auth_prefs with the master key; index 5 does the same for
            // video_prefs, so both stores depend on one key.
            ViewFinder.createEncryptedPrefs(masterKey, context, "auth_prefs")
        }
        2 -> {
            val context = component.contextModule.context
            try {
                val builder = MasterKeyBuilder(context)
                // Only the AES256_GCM key scheme is supported
                if (EnumOrdinals.ordinal(1) != 0) {
                    throw IllegalArgumentException("Unsupported scheme: " + "AES256_GCM")
                }
                // A key scheme and an explicit KeyGenParameterSpec exclude each other, so the
                // scheme may only be set while the builder holds no spec.
                if (builder.keyGenParameterSpec as KeyGenParameterSpec? != null) {
                    throw IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec")
                }
                builder.keyScheme = 1
                builder.build()
            } catch (e: Exception) {
                Log.e("PrefsModule", "Failed to create MasterKey", e)
                throw RuntimeException("Error creating MasterKey", e)
            }
        }
        3 -> {
            val sharedPreferences: SharedPreferences =
                component.contextModule.context.getSharedPreferences("category_prefs", 0)
            sharedPreferences
        }
        4 -> VideoPrefs(component.videoSharedPrefsProvider.get() as SharedPreferences)
        5 -> {
            val context = component.contextModule.context
            val masterKey = component.masterKeyProvider.get() as MasterKey
            ViewFinder.createEncryptedPrefs(masterKey, context, "video_prefs")
        }
        6 -> {
            val apiService = component.apiServiceProvider.get() as ApiService
            val tokenManager = component.authPrefsProvider.get() as AuthPrefs
            AuthRepository(apiService, tokenManager)
        }
        7 -> {
            val retrofit = component.retrofitProvider.get() as Retrofit
            // Retrofit generates the ApiService implementation from the interface's annotations;
            // BaseUrlApi and TvQrApi below are created the same way.
            val api: ApiService = retrofit.create(ApiService::class.java)
            api
        }
        8 -> {
            val okHttpClient = component.httpClientProvider.get() as OkHttpClient
            // Retrofit builder
            val retrofitBuilder = Retrofit.Builder()
            // The base URL can be overridden by the flix.api.url system property; Retrofit rejects
            // a base URL whose path lacks a trailing slash, so an override must keep it.
            retrofitBuilder.baseUrl(System.getProperty("flix.api.url", "https://backend.example/api/"))
            retrofitBuilder.client(okHttpClient)
            val gson = Gson()
            val converterFactory = JsonConverterFactory(gson)
            retrofitBuilder.addConverterFactory(converterFactory)
            retrofitBuilder.build()
        }
        9 -> {
            val context = component.contextModule.context
            val networkCacheInterceptor =
                NetworkCacheInterceptor(context, component.authPrefsProvider.get() as AuthPrefs)
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            val builder = OkHttpClient.Builder()
            // Connect, read and write timeouts all use the one value from
            // Durations.timeoutMillis(), read as milliseconds.
            builder.connectTimeout(Durations.timeoutMillis().toLong(), TimeUnit.MILLISECONDS)
            builder.readTimeout(Durations.timeoutMillis().toLong(), TimeUnit.MILLISECONDS)
            builder.writeTimeout(Durations.timeoutMillis().toLong(), TimeUnit.MILLISECONDS)
            // Application interceptors run in the order added, so the cache interceptor handles
            // each request before the logging interceptor, which at BASIC records only request and
            // response lines.
            builder.interceptors().add(networkCacheInterceptor)
            builder.interceptors().add(loggingInterceptor)
            // The disk cache lives in http_cache under the app cache directory, capped at
            // 104857600 bytes (100 MiB); the client at index 20 uses its own qr_http_cache folder
            // of 26214400 bytes (25 MiB).
            builder.cache(Cache(File(context.cacheDir, "http_cache"), 104857600L))
            builder.build()
        }
        10 -> BannerRemoteDataSource(component.apiServiceProvider.get() as ApiService)
        11 -> {
            val apiService = component.apiServiceProvider.get() as ApiService
            val categoryTypeDao = component.categoryDaoProvider.get() as CategoryDao
            val context = component.contextModule.context
            CategoryRepository(apiService, categoryTypeDao, context)
        }
        12 -> {
            val database = component.databaseProvider.get() as AppDatabase
            val categoryDao = database.videoDao()
            NullChecks.checkNotNull(categoryDao)
            categoryDao
        }
        13 -> {
            val database = Room.databaseBuilder(component.contextModule.context, AppDatabase::class.java, "app_db")
                .fallbackToDestructiveMigration(false).build()
            NullChecks.checkNotNull(database)
            database
        }
        14 -> {
            val retrofit = component.checkIpRetrofitProvider.get() as Retrofit
            val api: BaseUrlApi = retrofit.create(BaseUrlApi::class.java)
            api
        }
        15 -> {
            // Retrofit builder
            val retrofitBuilder = Retrofit.Builder()
            // Uses its own base URL, overridable by flix.checkip.url, and sets no client, so
            // Retrofit falls back to a default OkHttpClient without the timeouts, interceptors or
            // cache set up here.
            retrofitBuilder.baseUrl(System.getProperty("flix.checkip.url", "https://checkip.amazonaws.com/"))
            val gson = Gson()
            val converterFactory = JsonConverterFactory(gson)
            retrofitBuilder.addConverterFactory(converterFactory)
            retrofitBuilder.build()
        }
        16 -> {
            val database = component.databaseProvider.get() as AppDatabase
            val contentDao: HistoryDao = database.historyDao()
            NullChecks.checkNotNull(contentDao)
            contentDao
        }
        17 -> RadioPlayRepository(component.apiServiceProvider.get() as ApiService)
        18 -> {
            val retrofit = component.qrRetrofitProvider.get() as Retrofit
            val api: TvQrApi = retrofit.create(TvQrApi::class.java)
            api
        }
        19 -> {
            val okHttpClient = component.qrHttpClientProvider.get() as OkHttpClient
            // Retrofit builder
            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl(System.getProperty("flix.api.url", "https://backend.example/api/"))
            // Same base URL property and converter as index 8, but calls go through the client
            // from qrHttpClientProvider.
            retrofitBuilder.client(okHttpClient)
            val gson = Gson()
            val converterFactory = JsonConverterFactory(gson)
            retrofitBuilder.addConverterFactory(converterFactory)
            retrofitBuilder.build()
        }
        20 -> {
            val context = component.contextModule.context
            // Unlike index 9, this client gets no AuthPrefs; ContextInterceptor receives only the
            // context and the fixed argument 3.
            val contextInterceptor = ContextInterceptor(3, context)
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(Durations.timeoutMillis().toLong(), TimeUnit.MILLISECONDS)
            builder.readTimeout(Durations.timeoutMillis().toLong(), TimeUnit.MILLISECONDS)
            builder.writeTimeout(Durations.timeoutMillis().toLong(), TimeUnit.MILLISECONDS)
            builder.interceptors().add(contextInterceptor)
            builder.interceptors().add(loggingInterceptor)
            builder.cache(Cache(File(context.cacheDir, "qr_http_cache"), 26214400L))
            builder.build()
        }
        21 -> SearchRepository(component.apiServiceProvider.get() as ApiService)
        22 -> {
            val apiService = component.apiServiceProvider.get() as ApiService
            TvChannelDataSource(apiService)
        }
        23 -> {
            val apiService = component.apiServiceProvider.get() as ApiService
            val tvTypeDao = component.tvTypeDaoProvider.get() as TvTypeDao
            val context = component.contextModule.context
            TvTypeRepository(apiService, tvTypeDao, context)
        }
        24 -> {
            val database = component.databaseProvider.get() as AppDatabase
            val tvTypeDao = database.bookmarkDao()
            NullChecks.checkNotNull(tvTypeDao)
            tvTypeDao
        }
        25 -> {
            val apiService = component.apiServiceProvider.get() as ApiService
            // The DAO is cast to the concrete ChannelDao_Impl class, so typeDaoProvider must
            // return that class or a subclass.
            val typeDao = component.typeDaoProvider.get() as ChannelDao_Impl
            val context = component.contextModule.context
            HomeRemoteSource(apiService, typeDao, context)
        }
        26 -> {
            val database = component.databaseProvider.get() as AppDatabase
            // Each DAO branch (12, 16, 24, 26) takes its DAO from the AppDatabase supplied by
            // databaseProvider, and Room provides the implementation.
            val typeDao = database.channelDao()
            NullChecks.checkNotNull(typeDao)
            typeDao
        }
        else -> throw AssertionError(index)
    }
}
