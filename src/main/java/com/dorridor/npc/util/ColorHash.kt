/*
 * Maps text to one of ten avatar colors. The text's UTF-8 bytes become hex, the hex becomes a
 * string of bits and the bits become an Int. That Int modulo the palette size picks the color, so
 * the same text always gets the same color.
 */
package com.dorridor.npc.util

import java.nio.charset.StandardCharsets
import kotlin.math.abs
import kotlin.math.pow

object ColorHash {

    val avatarColors = arrayOf(
        "#86C021",
        "#00BC67",
        "#00B1D1",
        "#008CFF",
        "#7134FF",
        "#0B4594",
        "#072955",
        "#08097F",
        "#4211B4",
        "#096B3F"
    )

    /**
     * Adds each digit times its power of two, e.g. 1010 gives 8 + 2 = 10. A character that is not
     * a digit throws NumberFormatException. Past 31 bits the sum no longer gives the true value,
     * but it stays the same for the same input.
     */
    fun binaryToDecimal(binary: String): String {
        var result = 0
        for (i in binary.indices) {
            result += (binary[i]
                .toString()
                .toInt() * 2.0.pow((binary.length - i - 1).toDouble())).toInt()
        }
        return result.toString()
    }

    /**
     * Each hex digit becomes four bits, e.g. a3 gives 10100011; any other character becomes 0000.
     */
    fun hexToBinary(hex: String): String {
        val hashMap =
            mapOf(
                "0" to "0000",
                "1" to "0001",
                "2" to "0010",
                "3" to "0011",
                "4" to "0100",
                "5" to "0101",
                "6" to "0110",
                "7" to "0111",
                "8" to "1000",
                "9" to "1001",
                "a" to "1010",
                "b" to "1011",
                "c" to "1100",
                "d" to "1101",
                "e" to "1110",
                "f" to "1111",
                "A" to "1010",
                "B" to "1011",
                "C" to "1100",
                "D" to "1101",
                "E" to "1110",
                "F" to "1111"
            )
        var result = ""
        for (element in hex) {
            result += hashMap[element.toString()] ?: "0000"
        }
        return result
    }

    /**
     * Null or blank text gets the first color. For A: byte 0x41, bits 01000001, value 65, and 65 %
     * 10 = 5, so #0B4594.
     */
    fun pickColor(raw: String?): String {
        if (raw.isNullOrBlank()) {
            return avatarColors[0]
        }
        return try {
            val binary = utf8ToBinary(raw)
            val code = binaryToDecimal(binary).toInt()
            avatarColors[abs(code) % avatarColors.size]
        } catch (e: Exception) {
            // Fall back to hashing only the first character
            val charAt = raw.firstOrNull()?.toString() ?: ""
            val binary = utf8ToBinary(charAt)
            val code = binaryToDecimal(binary).toInt()
            avatarColors[abs(code) % avatarColors.size]
        }
    }

    /**
     * %02x writes every byte, negative ones included, as two hex digits, so each byte yields eight
     * bits.
     */
    fun utf8ToBinary(string: String): String {
        val bytes = string.toByteArray(StandardCharsets.UTF_8)
        val hex = bytes.joinToString("") { "%02x".format(it) }
        return hexToBinary(hex)
    }

    /**
     * Both give Java-style access to the same object and the same result as pickColor().
     */
    val instance: ColorHash get() = this

    fun fromText(raw: String?): String = pickColor(raw)
}
