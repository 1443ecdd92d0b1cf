package app.login2

import android.content.Context

/**
 * The user's local store, built for the application context and the user repository. Nothing
 * in the app reads from it yet, so it offers no member of its own.
 */
class UserLocalStoreImpl(
    private val context: Context,
    private val userRepository: UserRepository
) : UserLocalStore
