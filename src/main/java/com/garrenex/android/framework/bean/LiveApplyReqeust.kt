/*
 * Holds a live application form: identity, ID-card photo fields, settlement type, guild id and
 * bank details, each nullable and null by default.
 */
package com.garrenex.android.framework.bean

data class LiveApplyReqeust(
    var certify_name: String? = null,
    var certify_id_card: String? = null,
    var settlement_type: String? = null,
    var hand_id_card_pic: String? = null,
    var front_id_card_pic: String? = null,
    var back_id_card_pic: String? = null,
    var guild_id: Long? = null,
    var bank_address: String? = null,
    var bank_account: String? = null
)
