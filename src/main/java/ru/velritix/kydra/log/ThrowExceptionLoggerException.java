/*
 * Declares an unchecked exception type with no fields or message.
 */
package ru.velritix.kydra.log;

public final class ThrowExceptionLoggerException extends RuntimeException {}
