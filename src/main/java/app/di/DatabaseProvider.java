/*
 * Obtains the GripDatabase through AppModule.provideGripDatabase using the given Context; a null
 * database causes a NullPointerException.
 */
package app.di;

import android.content.Context;

import com.zenredor.database.GripDatabase;
import dagger.internal.Preconditions;

public abstract class DatabaseProvider {
  public static GripDatabase provideDatabase(AppModule appModule, Context context) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideGripDatabase(context));
  }
}
