/*
 * Holds an account's money totals as nullable longs, so any total can be absent.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class Finance(
        var balance: Long?,
        var cost_total: Long?,
        var charge_total: Long?,
        var income: Long?,
        var income_total: Long?,
        var shallot: Long?
) : Serializable
