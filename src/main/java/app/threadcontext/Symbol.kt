/*
 * Instances compare by identity, since equals is not overridden.
 */
package app.threadcontext

/** A unique marker value, shown by its name in angle brackets. */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
