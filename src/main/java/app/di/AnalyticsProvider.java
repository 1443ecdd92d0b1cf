/*
 * Builds the DownloadRepository by handing the FileDownloader to
 * AppModule.provideDownloadRepository; a null result from the module raises a NullPointerException
 * instead of being returned.
 */
package app.di;

import app.download.FileDownloader;
import app.download.DownloadRepository;
import dagger.internal.Preconditions;

public abstract class AnalyticsProvider {
  public static DownloadRepository provideAnalytics(AppModule appModule, FileDownloader fileDownloaderProvider) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideDownloadRepository(fileDownloaderProvider));
  }
}
