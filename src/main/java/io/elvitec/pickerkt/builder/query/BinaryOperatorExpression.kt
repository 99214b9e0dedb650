/*
 * Builds a parenthesised SQL-style expression that joins its operands with one operator,
 * collecting them through the inherited addOperand and rendering them in insertion order.
 */
package io.elvitec.pickerkt.builder.query

import io.elvitec.pickerkt.builder.query.operand.Operand
import io.elvitec.pickerkt.builder.query.operator.Operator
import kotlinx.serialization.Serializable

/**
 * This kind of expression is appended with 2 operands.
 */
@Serializable
class BinaryOperatorExpression(private val operator: Operator) : Expression() {

    constructor(prefixOperand: Operand, operator: Operator, suffixOperand: Operand) :
            this(operator) {
        // Prefix is added first so it prints left of the operator.
        addOperand(prefixOperand)
        addOperand(suffixOperand)
    }

    /**
     * Operands printing as a and b with sqlOperator AND give "(a AND b)".
     */
    override fun toString(): String =
        conditions.joinToString(
            separator = " ${operator.sqlOperator} ",
            prefix = "(",
            postfix = ")",
            transform = {
                it.toString()
            }
        )
}
