/*
 * Wraps the shared SVGAParser's URL decoding with an optional read-through cache in
 * SvgaAnimCacheManager. When caching is on, a hit for the exact URL string calls the caller's
 * onComplete at once, with no network. A miss decodes, stores the result under that URL, then
 * forwards it. When caching is off, results and errors pass straight through and nothing is
 * stored.
 */
package com.garrenex.android.utils

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

//svga加载缓存
class SvgaParserCacheManager private constructor(){


    /*
     * 解析网络svga文件
     * */
    fun decodeFromURL(svgaUrl:String,retCall: SVGAParser.ParseCompletionDetailed,userCache:Boolean=false){
        // Caching is off unless the caller asks for it.
        if(userCache){
            val videoItem=SvgaAnimCacheManager.getInstance().getVideoEntity(svgaUrl)
            if(videoItem!=null){
                retCall.onComplete(videoItem)
                return
            }
            // URL(svgaUrl) throws MalformedURLException right here, before the parser is reached,
            // so a bad string never reaches the error callbacks.
            SVGAParser.shareParser().decodeFromURL(URL(svgaUrl),object : SVGAParser.ParseCompletionDetailed {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Stored before the callback runs, so a request made from inside onComplete
                    // for the same URL already hits the cache.
                    SvgaAnimCacheManager.getInstance().putVideoEntity(svgaUrl,videoItem)
                    retCall.onComplete(videoItem)
                }

                override fun onError() {
                    retCall.onError()
                }

                override fun onException(e: Exception) {
                    retCall.onException(e)
                }

            })
        }else{
            SVGAParser.shareParser().decodeFromURL(URL(svgaUrl),object : SVGAParser.ParseCompletionDetailed {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    retCall.onComplete(videoItem)
                }

                override fun onError() {
                    retCall.onError()
                }

                override fun onException(e: Exception) {
                    retCall.onException(e)
                }

            })
        }

    }

    companion object {

        @Volatile
        private var cacheManager: SvgaParserCacheManager? = null

        @JvmStatic
        fun getInstance(): SvgaParserCacheManager {
            // Same double-checked singleton as the animation cache.
            return cacheManager ?: synchronized(this) {
                cacheManager ?: SvgaParserCacheManager().also {
                    cacheManager = it
                }
            }
        }
    }


}
