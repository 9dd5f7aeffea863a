/*
 * Declares Retrofit GET calls that fetch configuration as raw text or as a parsed
 * FlintStateResult, each sending a tf-ignore-token header.
 */
package com.garrenex.android.framework.repo.net.api

import com.garrenex.android.framework.bean.FlintStateResult

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface NacosApiService {

    /**
     * Both path segments come from the arguments; spaceName falls back to "meme" when the caller
     * omits it.
     */
    @Headers("tf-ignore-token:true")
    @GET("{spaceName}/{config}")
    fun getConfigData(
        @Path("config") config: String,
        @Path("spaceName") spaceName: String = "meme"
    ): Call<String>

    /**
     * Returns the same raw string, but selects the config by data_id and group_id query parameters
     * instead of path segments.
     */
    @Headers("tf-ignore-token:true")
    @GET("api/v1/public/get-config")
    fun getConfigDataV2(
        @Query("data_id") data_id: String,
        @Query("group_id") group_id: String
    ): Call<String>

    /**
     * Prefixes the path with states/ and returns a parsed FlintStateResult rather than raw text.
     */
    @Headers("tf-ignore-token:true")
    @GET("states/{spaceName}/{config}")
    fun getStates(
        @Path("config") config: String,
        @Path("spaceName") spaceName: String = "meme"
    ): Call<FlintStateResult>

}
