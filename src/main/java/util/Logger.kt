package util

/**
 * Placeholder until App/DI lands: the logger DependencyModule hands to TelroliaRemoteDataSource.
 */
interface Logger
