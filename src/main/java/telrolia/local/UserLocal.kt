/*
 * Holds a user's login flags, optional Telegram names and an optional token.
 */
package telrolia.local

data class UserLocal(
    val isLoggedInWithTelegram: Boolean,
    val firstName: String?,
    val lastName: String?,
    val telegramUsername: String?,
    val token: String?,
    val isLoggedIn: Boolean
) {
    /**
     * trimMargin strips everything up to each leading pipe, so fields print with two-space indents
     * and nulls as null.
     */
    override fun toString(): String = """
                |UserLocal [
                |  loggedInWithTelegram: $isLoggedInWithTelegram
                |  firstName: $firstName
                |  lastName: $lastName
                |  telegramUsername: $telegramUsername
                |  token: $token
                |  loggedIn: $isLoggedIn
                |]
                """.trimMargin()
}
