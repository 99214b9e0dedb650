package io.elvitec.pickerkt.builder.query.operand

import io.elvitec.pickerkt.builder.query.BinaryOperatorExpression
import io.elvitec.pickerkt.builder.query.Expression
import io.elvitec.pickerkt.builder.query.operator.Operator
import io.elvitec.pickerkt.contentresolver.ContentResolverColumn
import kotlinx.serialization.Serializable

/**
 * One side of a condition. [toString] renders it as SQL; values render as "?" and come back, in
 * order, from [arguments].
 */
@Serializable
abstract class Operand {
    open fun arguments(): List<String> = emptyList()
}

@Serializable
class ContentColumn(private val column: ContentResolverColumn) : Operand() {
    fun equal(operand: Operand): Expression = BinaryOperatorExpression(this, Operator.Equal, operand)

    override fun toString(): String = column.columnName
}

@Serializable
class Value(private val value: String) : Operand() {
    override fun arguments(): List<String> = listOf(value)

    override fun toString(): String = "?"
}

fun Long.valueOf(): Operand = Value(toString())

fun String.valueOf(): Operand = Value(this)
