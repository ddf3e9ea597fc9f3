package com.anythink.net.utils

/**
 * Each string must parse as an Int or toInt throws; out-of-range indexes map to defaultValue. An
 * empty result yields every value.
 */
fun <T : Enum<T>> findSet(values: Array<T>, indexes: Set<String>, defaultValue: T): Set<T> {
    return indexes.map { findOne(values, it.toInt(), defaultValue) }.toSet().let {
        it.ifEmpty {
            values.toSet()
        }
    }
}

fun <T : Enum<T>> findOne(values: Array<T>, index: Int, defaultValue: T): T {
    val size = values.size
    return if (index >= 0 && size > index) {
        values[index]
    } else {
        defaultValue
    }
}

/**
 * Produces the strings that findSet reads back.
 */
fun <T : Enum<T>> ordinals(values: Array<T>): Set<String> {
    return ordinals(values.toSet())
}

fun <T : Enum<T>> ordinals(values: Set<T>): Set<String> {
    return values.map { it.ordinal.toString() }.toSet()
}
