package app.login2

import app.results.AccountCreateResult
import app.results.BadgeVerifyResult
import app.results.EmailVerifyResult
import app.results.LoginResult
import app.results.MessageType
import app.results.SsoLoginInfoResult
import app.results.SsoResult

interface UserRemoteSource {

    suspend fun verifyEmail(email: String): Pair<String, EmailVerifyResult>

    suspend fun checkPassword(password: String, onValid: () -> Unit, onInvalid: (String) -> Unit)

    suspend fun login(username: String, password: String, onLogin: (String) -> Unit): LoginResult

    suspend fun loginWithEmail(email: String, uid: String, ssoUrl: String, ssoKey: String, onLogin: (String) -> Unit): SsoResult

    suspend fun loginWithUsername(username: String, password: String, ssoUrl: String, ssoKey: String, onLogin: (String) -> Unit): SsoResult

    suspend fun loginWithAuthCode(authCode: String, containerId: String, ssoUrl: String, ssoKey: String, onLogin: (String) -> Unit): SsoResult

    suspend fun loginWithSaml(samlToken: String, onLogin: (String) -> Unit): SsoResult

    suspend fun getSSOLoginInfo(): Pair<SsoLoginInfoResult, Triple<Boolean, String, Map<String, String>>?>

    suspend fun createAccount(email: String, password: String, firstName: String): AccountCreateResult

    suspend fun verifyBadge(badgeId: String): BadgeVerifyResult

    suspend fun verifyGuest(email: String, badgeId: Long, type: Int, firstName: String, age: Int, onLogin: (String) -> Unit, onSetPassword: () -> Unit): Pair<Boolean?, String?>

    suspend fun loginAnonymous(id: Int? = null, onLogin: (String) -> Unit): LoginResult

    suspend fun resendBadgeEmail(id: String): MessageType

    suspend fun sendPasswordResetLink(email: String): MessageType
}
