/*
 * Callback shaped as a Kotlin suspend function: an id and a name yield a Bitmap through the
 * continuation.
 */
package app.callbacks;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

public interface IdNameHandler {
	Object handle(Integer id, String name, Continuation<? super Bitmap> continuation);
}
