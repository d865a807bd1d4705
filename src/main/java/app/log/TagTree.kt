package app.log

import java.util.regex.Pattern

/**
 * Without an argument, the tag falls back to "app".
 */
public class TagTree(private val defaultTag: String = "app") : LogTree() {
    // Matches trailing anonymous class suffixes such as "$1$2".
    private val anonymousClassPattern: Pattern = Pattern.compile("(\\\$\\d+)+$")

    companion object
}
