/*
 * Builds random strings of a chosen or random length, either from a pool of letters and digits or
 * by repeating one character.
 */
package io.elvitec.pickerkt.ui.common

import kotlin.random.Random

private val CharPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')

/**
 * The length is drawn from the range first; for the default range it is between 5 and 20.
 */
fun randomize(lengthRange: IntRange = (5..20)): String = randomize(lengthRange.random())

/**
 * A length of zero or less makes 1..length empty, so the result is "".
 */
fun randomize(length: Int): String =
    (1..length)
        .map { Random.nextInt(0, CharPool.size) }
        .map(CharPool::get)
        .joinToString("")

fun randomizeWhiteSpaces(lengthRange: IntRange = (5..20)): String =
    randomize(lengthRange, ' ')

fun randomize(lengthRange: IntRange = (5..20), c: Char = ' '): String =
    randomize(lengthRange.random(), c)

fun randomize(length: Int, c: Char = ' '): String =
    (1..length).map { c }.joinToString("")
