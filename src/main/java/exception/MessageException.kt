package exception

/**
 * Extends Throwable directly, so a catch of Exception does not catch it.
 */
class MessageException(s: String) : Throwable(s)
