/*
 * What a RewardLayout asks of its gift beans and rows: fill a new row (onInit), add a repeated gift
 * to a shown row (onUpdate), the row's in and out animations, a copy of a bean to keep
 * (generateBean), whether two beans are the same sender's same gift (checkUnique), and word that a
 * row left because it was cleared (onKickEnd) or because its combo ended (onComboEnd).
 */
package com.garrenex.android.view.widget.gift

import android.view.View
import android.view.animation.AnimationSet

abstract class GiftAdapter<T> {

    abstract fun onInit(view: View, bean: T?): View

    abstract fun onUpdate(view: View, o: T?, t: T?): View

    abstract fun outAnim(): AnimationSet

    abstract fun addAnim(view: View)

    abstract fun generateBean(bean: T?): T?

    abstract fun checkUnique(o: T?, t: T?): Boolean

    abstract fun onKickEnd(o: T?)

    abstract fun onComboEnd(o: T?)
}
