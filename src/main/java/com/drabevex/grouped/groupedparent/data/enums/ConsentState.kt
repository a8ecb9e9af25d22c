/*
 * The six consent or interest states an activity can hold.
 */
package com.drabevex.grouped.groupedparent.data.enums

enum class ConsentState { NOT_REQUIRED, CONSENTED, PENDING, DECLINED, INTERESTED, NOT_INTERESTED }
