/*
 * Class-level annotation carrying a KClass reference, kept for runtime reflection.
 */
package com.garrenex.android.im

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class MessageReplace(val value: KClass<*>)
