/*
 * Holds a single URL string for a message attachment, null until set.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

public class TempURLForMessageAttachmentResponse {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
