/*
 * A gift bag list written to the local cache is read back with its gifts.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.FrameworkTestApp
import com.garrenex.android.framework.repo.local.Cache
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Builds a gift bag list from JSON holding one item, puts it in Cache under a key and reads it
 * back as the same class, then checks that the item's count, gift name and price come through; the
 * count is compared as a Long and the price as an Int.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FrameworkTestApp::class)
class GiftBagCacheTest {

    @Test
    fun aCachedGiftBagListIsReadBackWithItsGifts() {
        val bags = TFGiftBagListReslut(JSONObject("""{"items":[{"gift":{"id":7,"name":"Rose","price":10},"count":3}]}"""))
        Cache.put("gift_bag_test_key", bags)
        val item = Cache.get("gift_bag_test_key", TFGiftBagListReslut::class.java)?.items?.single()
        assertEquals(3L, item?.count)
        assertEquals("Rose", item?.gift?.name)
        assertEquals(10, item?.gift?.price)
    }
}
