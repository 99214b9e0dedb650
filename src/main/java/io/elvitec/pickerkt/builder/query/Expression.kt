package io.elvitec.pickerkt.builder.query

import io.elvitec.pickerkt.builder.query.operand.Operand
import kotlinx.serialization.Serializable

/**
 * A condition built of operands; an expression is itself an operand, so expressions nest.
 */
@Serializable
abstract class Expression : Operand() {
    protected val conditions: MutableList<Operand> = mutableListOf()

    fun addOperand(operand: Operand) {
        conditions += operand
    }

    override fun arguments(): List<String> = conditions.flatMap { it.arguments() }
}
