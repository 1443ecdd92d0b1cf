/*
 * Lists three kinds of web view screen; getEntries returns one entries list built once from
 * values().
 */
package com.zenredor.ui.main.other.webvew;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum WebViewKind {
    PDF_DOWNLOAD,
    ONLINE_SESSION,
    UPLOAD_IMAGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
