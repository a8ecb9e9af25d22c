package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * A meal message. The app reads none of its fields.
 */
public class MealMessageResponse {
}
