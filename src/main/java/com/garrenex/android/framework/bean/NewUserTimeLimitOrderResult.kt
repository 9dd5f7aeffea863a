/*
 * Reuses every VipBuyOrderResult field for new-user time-limited orders.
 */
package com.garrenex.android.framework.bean

class NewUserTimeLimitOrderResult : VipBuyOrderResult()
