/*
 * Byte constants and string helpers for multipart encoding: a quoted-string writer, a UTF-8 byte
 * counter, and a streaming UTF-8 encoder. The counter and the encoder assign each char the same
 * byte count, so lengths precomputed with one match the output of the other.
 */
@file:JvmName("HttpMultipartBodyKt")

package ru.ok.tracer.base.http

import java.io.OutputStream

internal val crlf = "\r\n".toByteArray()

internal val dashes = "--".toByteArray()

// Appends the string in double quotes, escaping quotes, backslashes and carriage returns.
internal fun StringBuilder.appendQuotedString(s: String) {
    append('"')
    var escaped = false
    // On the first char that needs escaping, rewrites the whole string from the start with escapes
    // and stops scanning.
    for (i in 0 until s.length) {
        val ch = s[i]
        when (ch) {
            '\\', '"', '\r' -> {
                var j = 0
                while (j < i) {
                    val prev = s[j]
                    if (prev == '"' || prev == '\\' || prev == '\r') {
                        append('\\')
                    }
                    append(prev)
                    j++
                }
                // Continues from the trigger char to the end, escaping as it goes.
                while (j < s.length) {
                    val next = s[j]
                    if (next == '"' || next == '\\' || next == '\r') {
                        append('\\')
                    }
                    append(next)
                    j++
                }
                escaped = true
                break
            }
        }
    }
    // Strings with nothing to escape are appended as they are.
    if (!escaped) {
        append(s)
    }
    append('"')
}

/**
 * Counts bytes per UTF-16 char: 1 up to 0x7F, 2 up to 0x7FF, else 3; "é" counts 2.
 */
internal val String.utf8Length: Int
    get() =
        fold(0) { result, ch ->
            return@fold result + if (ch <= 0x7f.toChar()) {
                1
            } else if (ch <= 0x7ff.toChar()) {
                2
            } else {
                3
            }
        }

internal fun OutputStream.writeUtf8(value: String) {
    value.forEach { ch ->
        if (ch <= 0x7f.toChar()) {
            write(ch.code)
        } else if (ch <= 0x7ff.toChar()) {
            // Two-byte form: 'é' (0xE9) writes 0xC3 then 0xA9.
            write(ch.code shr 6 or 0xc0)
            write(ch.code and 0x3f or 0x80)
        } else {
            // Three-byte form with a 0xE0 lead byte and two continuation bytes.
            write(ch.code shr 12 or 0xe0)
            write(ch.code shr 6 and 0x3f or 0x80)
            write(ch.code and 0x3f or 0x80)
        }
    }
}
