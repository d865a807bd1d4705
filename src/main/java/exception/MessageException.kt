/*
 * A Throwable subclass, not an Exception subclass, that carries a message.
 */
package exception

class MessageException(message: String) : Throwable(message)
