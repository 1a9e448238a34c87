/*
 * Stand-in for the link preview library (com.leocardz.link.preview.library), which no registry
 * here serves. Callback of TextCrawler.makePreview: onPre() before the page is fetched, onPos()
 * with what was found; both run on the main thread.
 */
package com.leocardz.link.preview.library;

public interface LinkPreviewCallback {

    void onPre();

    /**
     * @param sourceContent what was read from the page
     * @param isNull        true when the page could not be read or had no title, description or
     *                      image
     */
    void onPos(SourceContent sourceContent, boolean isNull);
}
