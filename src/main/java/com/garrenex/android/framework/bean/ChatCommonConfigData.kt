/*
 * Mutable chat configuration holder: price defaults to zero and flag to false, while all lists
 * stay null until assigned.
 */
package com.garrenex.android.framework.bean

class ChatCommonConfigData {
    var price = 0
    var hasGiftWindow = false
    var prices: List<PriceItem>? = null
    var phrases: List<PhrasesItem>? = null
    var shortcutMessages: List<String>? = null
    var hotTopics: List<String>? = null
}
