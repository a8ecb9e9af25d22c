package com.drabevex.grouped.groupedparent.data.model

/**
 * Marks an entity whose stored rows are changed in place after they are first written.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class Mutable(val value: Boolean = true)
