/*
 * Operators that a binary expression places between its two operands; sqlOperator holds the SQL
 * text for each.
 */
package io.elvitec.pickerkt.builder.query.operator

import kotlinx.serialization.Serializable

@Serializable
enum class Operator(val sqlOperator: String) {
    Equal("="),
    And("AND"),
    Or("OR"),
}
