/*
 * Passes the Context to AppModule for a cache-directory FileRepositoryImpl, throwing
 * NullPointerException on a null result.
 */
package app.di;

import android.content.Context;

import app.download.FileDownloader;

import dagger.internal.Preconditions;

public abstract class FileRepositoryFactory {
	public static FileDownloader get(final AppModule module, final Context context) {
		return Preconditions.checkNotNull(module.provideCacheFileRepository(context));
	}
}
