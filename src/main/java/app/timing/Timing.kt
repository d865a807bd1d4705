/*
 * Times a block with System.nanoTime and returns the elapsed seconds as a Double, either alone or
 * paired with the block's result, through the shared measureWithResult.
 */
package app.timing

fun measureSeconds(code: () -> Unit): Double {
    val (_, time) = measureWithResult {
        code.invoke()
    }
    return time
}

fun <T> measureTimed(code: () -> T): Pair<T, Double> {
    return measureWithResult(code)
}

private fun <T> measureWithResult(code: () -> T): Pair<T, Double> {
    val start = System.nanoTime()
    val result = code.invoke()
    // Nanoseconds divided by 1e9, so 2_500_000_000 ns gives 2.5.
    val time = (System.nanoTime() - start) / 1e9
    return Pair(result, time)
}
