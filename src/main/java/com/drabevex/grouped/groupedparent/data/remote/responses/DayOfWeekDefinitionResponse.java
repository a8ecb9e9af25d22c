package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * The definition of a menu day. The app reads none of its fields.
 */
public class DayOfWeekDefinitionResponse {
}
