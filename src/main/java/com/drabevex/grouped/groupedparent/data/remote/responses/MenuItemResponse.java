package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * One item of a day's menu. The app reads none of its fields.
 */
public class MenuItemResponse {
}
