package io.elvitec.pickerkt.common.unit

/**
 * Bytes below 1024 print as such ("512 B"), larger sizes in binary units with one decimal
 * ("1.5 MB").
 */
fun Byte.formatAsHumanReadableString(): String {
    if (value < 1024) return "$value B"
    val units = listOf("KB", "MB", "GB", "TB", "PB", "EB")
    var size = value.toDouble() / 1024
    var unit = 0
    while (size >= 1024 && unit < units.lastIndex) {
        size /= 1024
        unit++
    }
    return "%.1f %s".format(size, units[unit])
}
