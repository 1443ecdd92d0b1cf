package user

import app.login2.UserRepository
import java.io.File
import java.net.URLConnection

/**
 * Profile actions of the signed-in user.
 */
class UserUseCase(private val userRepository: UserRepository) {

    /**
     * Uploads [file] as the user's profile picture, typed by its file name ("temp_photo.jpg" goes as
     * image/jpeg). onError runs when the upload fails.
     */
    suspend fun uploadImage(file: File, onError: () -> Unit) {
        val mimeType = URLConnection.guessContentTypeFromName(file.name) ?: "image/jpeg"
        userRepository.uploadPicture(mimeType, file, onError)
    }
}
