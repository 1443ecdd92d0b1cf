/*
 * Wraps authentication calls to a RestApi, turning each NetworkResponse into a small result enum,
 * pair or callback for the caller. Every RestApi call runs inside withContext on an injectable
 * coroutine context. Each method checks which response type came back (Success, Error.Failure with
 * its status code, or NetworkError) and maps it to a result. Access tokens are never returned.
 * They go to a caller-supplied onLogin callback, and only when the response has a non-null token.
 * The three credential-based SSO logins share submitPostLogin, and guest verification goes on to
 * guestLogin or registerGuest depending on the first response.
 */
package app.login2

import app.results.BadgeVerifyResult
import app.results.AccountCreateResult
import app.results.EmailVerifyResult
import app.results.LoginResult
import app.results.MessageType
import app.results.SsoLoginInfoResult
import app.results.SsoResult
import at.intros.api.NetworkResponse
import at.intros.api.RestApi
import at.intros.api.models.newlogin.BodyEmail
import at.intros.api.models.newlogin.BodyRegisterGuest
import at.intros.api.models.postmodels.PostSSOLogin
import at.intros.api.models.postmodels.PostSSOLoginNew
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthRepository @JvmOverloads constructor(
    private val restApi: RestApi,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO,
) : UserRemoteSource {

    /**
     * Returns the server's first name only on success; otherwise the first element is either an
     * empty string or the email passed in. For example, a Failure with status 301 yields (email,
     * EMAIL_FOUND_NOT_ACTIVATED).
     */
    override suspend fun verifyEmail(email: String): Pair<String, EmailVerifyResult> = withContext(ioCoroutineContext) {
        when (val response = restApi.verifyEmail(email)) {
            is NetworkResponse.Success -> {
                // A success without a first name counts as UNKNOWN with an empty name, not as a
                // found address.
                if (response.data?.firstName != null) {
                    Pair(response.data!!.firstName!!, EmailVerifyResult.SUCCESS)
                } else {
                    Pair("", EmailVerifyResult.UNKNOWN)
                }
            }
            is NetworkResponse.Error.Failure -> when (response.statusCode) {
                // Status 200 and 404 both map to EMAIL_NOT_FOUND with an empty name. Any other
                // failure code or a network error returns the email with UNKNOWN.
                200, 404 -> Pair("", EmailVerifyResult.EMAIL_NOT_FOUND)
                301 -> Pair(email, EmailVerifyResult.EMAIL_FOUND_NOT_ACTIVATED)
                else -> Pair(email, EmailVerifyResult.UNKNOWN)
            }
            else -> Pair(email, EmailVerifyResult.UNKNOWN)
        }
    }

    /**
     * Reports through callbacks and calls exactly one of them per request. The callbacks run on
     * ioCoroutineContext, so callers that touch UI state must switch context themselves.
     */
    override suspend fun checkPassword(password: String, onValid: () -> Unit, onInvalid: (String) -> Unit) {
        withContext(ioCoroutineContext) {
            when (val response = restApi.checkPassword(password)) {
                is NetworkResponse.Success -> {
                    val data = response.data
                    // Null data, or a false isPasswordValid, goes to onInvalid with the server's
                    // errorMessage, or an empty string if there is none.
                    if (data != null && data.isPasswordValid) onValid() else onInvalid(data?.errorMessage ?: "")
                }
                is NetworkResponse.Error -> onInvalid(response.message ?: "")
            }
        }
    }

    override suspend fun login(
        username: String,
        password: String,
        onLogin: (String) -> Unit,
    ): LoginResult = withContext(ioCoroutineContext) {
        // A Success always gives SUCCESS, even with no token; in that case onLogin is simply not
        // called. Failures with status 200 or 401 give LOGIN_PASSWORD_INVALID, 404 gives
        // USER_NOT_FOUND, and everything else, network errors included, gives UNKNOWN.
        when (val response = restApi.login(username, password)) {
            is NetworkResponse.Success -> {
                response.data?.accessToken?.let { onLogin(it) }
                LoginResult.SUCCESS
            }
            is NetworkResponse.Error.Failure -> when (response.statusCode) {
                200, 401 -> LoginResult.LOGIN_PASSWORD_INVALID
                404 -> LoginResult.USER_NOT_FOUND
                else -> LoginResult.UNKNOWN
            }
            else -> LoginResult.UNKNOWN
        }
    }

    override suspend fun loginWithEmail(
        email: String,
        uid: String,
        ssoUrl: String,
        ssoKey: String,
        onLogin: (String) -> Unit,
    ): SsoResult {
        val credentials = HashMap<String, String>().apply {
            put("email", email)
            put("UID", uid)
        }
        return submitPostLogin(credentials, ssoUrl, ssoKey, onLogin)
    }

    override suspend fun loginWithUsername(
        username: String,
        password: String,
        ssoUrl: String,
        ssoKey: String,
        onLogin: (String) -> Unit,
    ): SsoResult {
        // Same flow as the email variant, but the map carries a username and password instead.
        val credentials = HashMap<String, String>().apply {
            put("username", username)
            put("password", password)
        }
        return submitPostLogin(credentials, ssoUrl, ssoKey, onLogin)
    }

    override suspend fun loginWithAuthCode(
        authCode: String,
        containerId: String,
        ssoUrl: String,
        ssoKey: String,
        onLogin: (String) -> Unit,
    ): SsoResult {
        // The auth code and container id go under snake_case keys in the credentials map.
        val credentials = HashMap<String, String>().apply {
            put("authorization_code", authCode)
            put("container_id", containerId)
        }
        return submitPostLogin(credentials, ssoUrl, ssoKey, onLogin)
    }

    /**
     * Unlike the credential logins, this goes to a separate SAML endpoint with only the token. 404
     * maps to NOT_VALID, other failures to ERROR, and anything else to NETWORK_ERROR.
     */
    override suspend fun loginWithSaml(samlToken: String, onLogin: (String) -> Unit): SsoResult = withContext(ioCoroutineContext) {
        val body = PostSSOLoginNew(samlToken)
        when (val response = restApi.loginSsoSaml(body)) {
            is NetworkResponse.Success -> {
                response.data?.accessToken?.let { onLogin(it) }
                SsoResult.SUCCESS
            }
            is NetworkResponse.Error.Failure -> when (response.statusCode) {
                404 -> SsoResult.NOT_VALID
                else -> SsoResult.ERROR
            }
            else -> SsoResult.NETWORK_ERROR
        }
    }

    /**
     * The Triple holds whether a SAML URL is present, then the URL or an error message, then the
     * identity-query headers. A success without a URL returns SSO_MISSING with a null Triple.
     * Errors return a false flag, the message (or an empty string) and an empty header map.
     */
    override suspend fun getSSOLoginInfo(): Pair<SsoLoginInfoResult, Triple<Boolean, String, Map<String, String>>?> = withContext(ioCoroutineContext) {
        when (val response = restApi.getSSOLoginInfo()) {
            is NetworkResponse.Success -> {
                val headers = HashMap<String, String>()
                // Headers are copied into a fresh HashMap, so a null header list leaves the map
                // empty.
                response.data?.ssoIdentityQueryHeaders?.forEach { (key, value) -> headers[key] = value }
                val samlUrl = response.data?.saml2SsoLoginUrl
                if (samlUrl != null) {
                    Pair(SsoLoginInfoResult.SUCCESS, Triple(true, samlUrl, headers))
                } else {
                    Pair(SsoLoginInfoResult.SSO_MISSING, null)
                }
            }
            is NetworkResponse.Error.Failure ->
                Pair(SsoLoginInfoResult.ERROR, Triple(false, response.message ?: "", HashMap<String, String>()))
            is NetworkResponse.Error.NetworkError ->
                Pair(SsoLoginInfoResult.NETWORK_ERROR, Triple(false, response.message ?: "", HashMap<String, String>()))
        }
    }

    /**
     * Any success counts as created.
     */
    override suspend fun createAccount(email: String, password: String, firstName: String): AccountCreateResult = withContext(ioCoroutineContext) {
        when (val response = restApi.createAccount(email, password, firstName)) {
            is NetworkResponse.Success -> AccountCreateResult.SUCCESS
            is NetworkResponse.Error.Failure -> when (response.statusCode) {
                // Status 200 and 404 both mean WRONG_COMBO; other failure codes give ERROR.
                200, 404 -> AccountCreateResult.WRONG_COMBO
                else -> AccountCreateResult.ERROR
            }
            is NetworkResponse.Error.NetworkError -> AccountCreateResult.ERROR_NETWORK
        }
    }

    /**
     * 410 means the badge is already claimed, and 301 means it is claimed but has no password yet.
     * 200 and 404 both mean not found.
     */
    override suspend fun verifyBadge(badgeId: String): BadgeVerifyResult = withContext(ioCoroutineContext) {
        when (val response = restApi.verifyBadge(badgeId)) {
            is NetworkResponse.Success -> BadgeVerifyResult.VERIFIED
            is NetworkResponse.Error.Failure -> when (response.statusCode) {
                200, 404 -> BadgeVerifyResult.BADGE_NOT_FOUND
                410 -> BadgeVerifyResult.BADGE_CLAIMED
                301 -> BadgeVerifyResult.BADGE_CLAIMED_NO_PASSWORD_CREATED
                else -> BadgeVerifyResult.ERROR
            }
            is NetworkResponse.Error.NetworkError -> BadgeVerifyResult.ERROR_NETWORK
        }
    }

    /**
     * The returned pair is (true, null) after a guest login or registration, (false, message) on
     * any error, and (null, null) when the set-password callback was used instead.
     */
    override suspend fun verifyGuest(
        email: String,
        badgeId: Long,
        type: Int,
        firstName: String,
        age: Int,
        onLogin: (String) -> Unit,
        onSetPassword: () -> Unit,
    ): Pair<Boolean?, String?> = withContext(ioCoroutineContext) {
        when (val response = restApi.verifyGuestEmail(email)) {
            is NetworkResponse.Success -> {
                // Unknown guests get registered; known ones either set a password or log in directly
                if (response.data?.id != null) {
                    // A true hasPassword() calls onSetPassword and makes no further request. A
                    // false or null result falls through to guestLogin.
                    if (response.data?.hasPassword() == true) {
                        onSetPassword()
                        Pair(null, null)
                    } else {
                        guestLogin(email, onLogin)
                    }
                } else {
                    // A success without an id registers the guest, using the badge, type, name and
                    // age passed in.
                    registerGuest(email, badgeId, type, firstName, age, onLogin)
                }
            }
            is NetworkResponse.Error -> Pair(false, response.message)
        }
    }

    /**
     * Logs in with the email alone. The nested withContext uses the same context as verifyGuest.
     */
    private suspend fun guestLogin(email: String, onLogin: (String) -> Unit): Pair<Boolean?, String?> = withContext(ioCoroutineContext) {
        when (val response = restApi.guestLogin(email)) {
            is NetworkResponse.Success -> {
                response.data?.accessToken?.let { onLogin(it) }
                Pair(true, null)
            }
            is NetworkResponse.Error -> Pair(false, response.message)
        }
    }

    /**
     * The id may be null and is passed through unchanged. Every error, whatever its kind, maps to
     * UNKNOWN.
     */
    override suspend fun loginAnonymous(id: Int?, onLogin: (String) -> Unit): LoginResult = withContext(ioCoroutineContext) {
        when (val response = restApi.anonymousLogin(id)) {
            is NetworkResponse.Success -> {
                response.data?.accessToken?.let { onLogin(it) }
                LoginResult.SUCCESS
            }
            else -> LoginResult.UNKNOWN
        }
    }

    /**
     * Collapses the response into three outcomes and ignores any response body.
     */
    override suspend fun resendBadgeEmail(id: String): MessageType = withContext(ioCoroutineContext) {
        when (restApi.resendEmailWithBadgeId(id)) {
            is NetworkResponse.Success -> MessageType.SUCCESS
            is NetworkResponse.Error.Failure -> MessageType.ERROR
            is NetworkResponse.Error.NetworkError -> MessageType.ERROR_NETWORK
        }
    }

    /**
     * Same three-way mapping as resendBadgeEmail.
     */
    override suspend fun sendPasswordResetLink(email: String): MessageType = withContext(ioCoroutineContext) {
        when (restApi.sendPasswordResetLink(email)) {
            is NetworkResponse.Success -> MessageType.SUCCESS
            is NetworkResponse.Error.Failure -> MessageType.ERROR
            is NetworkResponse.Error.NetworkError -> MessageType.ERROR_NETWORK
        }
    }

    private suspend fun registerGuest(
        email: String,
        badgeId: Long,
        type: Int,
        firstName: String,
        age: Int,
        onLogin: (String) -> Unit,
    ): Pair<Boolean?, String?> = withContext(ioCoroutineContext) {
        // The email is wrapped in BodyEmail before it goes into the registration body.
        val registerRequest = BodyRegisterGuest(badgeId, type, BodyEmail(email), firstName, age)
        when (val response = restApi.registerGuestUser(registerRequest)) {
            is NetworkResponse.Success -> {
                response.data?.accessToken?.let { onLogin(it) }
                Pair(true, null)
            }
            is NetworkResponse.Error -> Pair(false, response.message)
        }
    }

    private suspend fun submitPostLogin(
        credentials: HashMap<String, String>,
        ssoUrl: String?,
        ssoKey: String,
        onLogin: (String) -> Unit,
    ): SsoResult = withContext(ioCoroutineContext) {
        // A null URL returns ERROR without sending any request.
        if (ssoUrl == null) return@withContext SsoResult.ERROR
        val body = PostSSOLogin(ssoUrl, ssoKey, credentials)
        when (val response = restApi.loginSsoProprietary(body)) {
            is NetworkResponse.Success -> {
                response.data?.accessToken?.let { onLogin(it) }
                SsoResult.SUCCESS
            }
            is NetworkResponse.Error.Failure -> when (response.statusCode) {
                // Only 404 counts as NOT_VALID; every other failure code gives ERROR.
                404 -> SsoResult.NOT_VALID
                else -> SsoResult.ERROR
            }
            is NetworkResponse.Error.NetworkError -> SsoResult.NETWORK_ERROR
        }
    }
}
