/*
 * Runs the SQL for the UserLocal table behind UserDao through the shared SqlDriver. Each write
 * executes its statement and then notifies database.userDao.userQueries, which is the list that
 * queries from mapUser register in, so observers of the user data re-run. selectUser is mapUser
 * given a mapper that builds UserLocal.
 */
package app.database.sticker

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import telrolia.local.UserDao
import telrolia.local.UserLocal

internal class UserQueries(private val database: LocalDatabaseImpl, private val driver: SqlDriver) : TransacterImpl(driver), UserDao {
    /**
     * copyOnWriteList lets listeners be added or removed while a notification is iterating this
     * list.
     */
    internal val userQueries: MutableList<Query<*>> = copyOnWriteList()

    override fun updateLoggedIn(isLoggedIn: Boolean) {
        // There is no WHERE clause, so every row in the table gets the flag, stored as 1 or 0.
        driver.execute(-152148173, """UPDATE UserLocal SET loggedIn = ?""", 1) {
            bindLong(1, if (isLoggedIn) 1L else 0L)
        }
        notifyQueries(-152148173) { database.userDao.userQueries }
    }

    override fun insertUser(
        isLoggedInWithTelegram: Boolean,
        firstName: String?,
        lastName: String?,
        telegramUsername: String?,
        token: String?
    ) {
        // A plain INSERT adds a new row on each call rather than replacing one, and loggedIn is
        // not set by this statement; nullable strings are bound as SQL NULL.
        driver.execute(262689808, """INSERT INTO UserLocal(loggedInWithTelegram, firstName, lastName, telegramUsername, token) VALUES (?, ?, ?, ?, ?)""", 5) {
            bindLong(1, if (isLoggedInWithTelegram) 1L else 0L)
            bindString(2, firstName)
            bindString(3, lastName)
            bindString(4, telegramUsername)
            bindString(5, token)
        }
        notifyQueries(262689808) { database.userDao.userQueries }
    }

    /**
     * Each row becomes a UserLocal whose arguments follow the column order read in mapUser.
     */
    override fun selectUser(): Query<UserLocal> = mapUser { isLoggedInWithTelegram, firstName, lastName, telegramUsername, token,
            isLoggedIn ->
        UserLocal(isLoggedInWithTelegram, firstName, lastName, telegramUsername, token, isLoggedIn)
    }

    override fun deleteUser() {
        // Removes every user row; listeners are notified even if the table was already empty.
        driver.execute(1061113346, """DELETE FROM UserLocal""", 0)
        notifyQueries(1061113346) { database.userDao.userQueries }
    }

    /**
     * Columns are read by position: loggedInWithTelegram at 0, the names and token at 1-4 (which may
     * be NULL), and loggedIn at 5. Each flag is true only when it is stored as 1, and a NULL
     * flag throws on !!.
     */
    public fun <T : Any> mapUser(mapper: (
        isLoggedInWithTelegram: Boolean,
        firstName: String?,
        lastName: String?,
        telegramUsername: String?,
        token: String?,
        isLoggedIn: Boolean
    ) -> T): Query<T> = Query(-283720235, userQueries, driver, "UserLocal.sq", "getUser",
            "SELECT * FROM UserLocal") { cursor ->
        mapper(
            cursor.getLong(0)!! == 1L,
            cursor.getString(1),
            cursor.getString(2),
            cursor.getString(3),
            cursor.getString(4),
            cursor.getLong(5)!! == 1L
        )
    }
}
