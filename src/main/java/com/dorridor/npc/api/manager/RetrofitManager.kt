/*
 * Creates a Retrofit instance for a base URL on top of a supplied OkHttpClient. It adds an RxJava2
 * call adapter and a Gson converter that parses three response wrapper types with custom
 * deserializers.
 */
package com.dorridor.npc.api.manager

import retrofit2.converter.gson.GsonConverterFactory
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.dorridor.npc.base.JSONItemRespDeserializer
import com.dorridor.npc.base.JSONItemsRespBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONListRespDeserializer
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.base.JSONObjectRespDeserializer
import com.dorridor.npc.extension.gsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Retrofit管理类，初始化Retrofit,传入 baseUrl 和 OkHttpClient
 */
class RetrofitManager {

    companion object {
        /**
         * Gson is built from gsonBuilder plus custom deserializers for the three wrapper bean
         * types; all other types use the builder's existing settings. The call adapter factory
         * lets service methods return RxJava2 types.
         */
        fun builder(baseUrl: String, okHttpClient: OkHttpClient): Retrofit {
            //自定义的一些解析器
            val gson = gsonBuilder
                .registerTypeAdapter(JSONListRespBean::class.java, JSONListRespDeserializer())
                .registerTypeAdapter(JSONItemsRespBean::class.java, JSONItemRespDeserializer())
                .registerTypeAdapter(JSONObjectRespBean::class.java, JSONObjectRespDeserializer())
                .create()

            // Retrofit rejects a base URL whose path does not end in a slash, so a baseUrl that
            // contains a path must end with one.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
    }
}
