/*
 * Suspend-style callback that resolves a target Uri and delivers the result through the given
 * continuation.
 */
package app.callbacks;

import android.net.Uri;

import kotlin.coroutines.Continuation;

public interface UriResolver {
    Object resolve(Uri targetUri, Continuation continuation);
}
