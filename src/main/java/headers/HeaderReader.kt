/*
 * Reads header lines up to the first blank line and splits each at its first colon past index 0
 * into a name and a trimmed value. The pairs go into an OkHttp Headers. All readLine calls draw on
 * one shared size budget.
 */
package headers

import okhttp3.internal.addHeaderLenient
import okio.BufferedSource
import okhttp3.Headers

/**
 * Parses HTTP headers from a buffered source.
 */
class HeaderReader(private val source: BufferedSource) {
    /**
     * The budget shrinks by each line's length, and readUtf8LineStrict throws once a line runs
     * past what is left.
     */
    private var bytesLeft = 256L * 1024L

    fun readHeaders(): Headers {
        val result = ArrayList<String>(20)
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            // The name separator is searched from index 1, so a leading ':' belongs to the value
            val index = line.indexOf(':', 1)
            val name = if (index != -1) {
                line.substring(0, index)
            } else {
                ""
            }
            val value = if (index != -1) {
                line.substring(index + 1).trim()
            } else if (line[0] == ':') {
                line.substring(1).trim()
            } else {
                line.trim()
            }
            result += name
            result += value
        }
        // Names sit at even indices and each value follows its name.
        return Headers.Builder().also { for (i in result.indices step 2) addHeaderLenient(it, result[i], result[i + 1]) }.build()
    }

    fun readLine(): String {
        val line = source.readUtf8LineStrict(bytesLeft)
        bytesLeft -= line.length
        return line
    }
}
