/*
 * Reads, deletes or inserts the stored user, whose names, username and token may be null, or
 * updates its login flag.
 */
package telrolia.local

import com.squareup.sqldelight.Query

public interface UserDao {
  public fun selectUser(): Query<UserLocal>

  public fun deleteUser()

  public fun insertUser(
    isLoggedInWithTelegram: Boolean,
    firstName: String?,
    lastName: String?,
    telegramUsername: String?,
    token: String?
  )

  public fun updateLoggedIn(isLoggedIn: Boolean)
}
