/*
 * Describes a picker as a serializable value, builds it through a DSL, and turns its MIME types
 * and predicate into one selection expression. The Builder keeps one sub-builder or value per
 * field, and each DSL method applies its block to that same object, so a second call keeps working
 * on the same state instead of starting over. build snapshots every sub-builder, and asBuilder
 * goes back the other way so an existing configuration can be changed and rebuilt.
 */
package io.elvitec.pickerkt.builder

import io.elvitec.pickerkt.builder.query.BinaryOperatorExpression
import io.elvitec.pickerkt.builder.query.Expression
import io.elvitec.pickerkt.builder.query.operand.ContentColumn
import io.elvitec.pickerkt.builder.query.operand.valueOf
import io.elvitec.pickerkt.builder.query.operator.Operator
import io.elvitec.pickerkt.contentresolver.ContentResolverColumn
import io.elvitec.pickerkt.contentresolver.MimeType
import kotlinx.serialization.Serializable

/**
 * What a picker shows and allows: which MIME types (none given: all), in what order, how many
 * may be selected, how pages load, and an extra [predicate] on the content resolver's rows.
 */
@Serializable
data class PickerKtConfiguration(
    val selection: Selection,
    val mimeTypes: List<MimeType>,
    val orderBy: List<Ordering>,
    val pagination: PaginationConfig,
    val predicate: Expression?,
) {
    fun asBuilder(): Builder = Builder(this)

    /**
     * The SQL selection of [mimeTypes] and [predicate] together, values as "?", or null when
     * there is neither.
     */
    fun selectionExpression(): Expression? {
        // Each MIME type becomes an equality test on the MIME type column, and all of them are
        // joined under one OR; two types give one OR with two operands. An empty list gives no
        // MIME filter at all.
        val mimeExpression = mimeTypes.takeIf { it.isNotEmpty() }?.let { types ->
            BinaryOperatorExpression(Operator.Or).apply {
                types.forEach { addOperand(ContentColumn(ContentResolverColumn.MimeType).equal(it.id.valueOf())) }
            }
        }
        // If only one part exists it is returned alone, and if both exist they are joined with
        // AND, so the MIME filter and the predicate must both hold.
        return when {
            mimeExpression == null -> predicate
            predicate == null -> mimeExpression
            else -> BinaryOperatorExpression(mimeExpression, Operator.And, predicate)
        }
    }

    @PickerKtBuilderDslMarker
    class Builder() {
        private var selection = Selection.Builder()
        private var mimeTypes = ListBuilder<MimeType>()
        private var orderBy = ListBuilder<Ordering>()
        private var pagination = PaginationConfig.Builder()
        private var predicate: Expression? = null

        constructor(configuration: PickerKtConfiguration) : this() {
            selection = Selection.Builder(configuration.selection)
            // Fresh mutable copies, so items added through this builder never change the source
            // configuration's lists.
            mimeTypes = ListBuilder(configuration.mimeTypes.toMutableList())
            orderBy = ListBuilder(configuration.orderBy.toMutableList())
            // Seeded with the existing values, not the builder defaults of 10 and 30.
            pagination = PaginationConfig.Builder(
                configuration.pagination.pageSize,
                configuration.pagination.prefetchDistance
            )
            predicate = configuration.predicate
        }

        fun selection(block: Selection.Builder.() -> Unit) {
            selection.apply(block)
        }

        fun mimeTypes(block: ListBuilder<MimeType>.() -> Unit) {
            mimeTypes.apply(block)
        }

        fun orderBy(block: ListBuilder<Ordering>.() -> Unit) {
            orderBy.apply(block)
        }

        fun pagination(block: PaginationConfig.Builder.() -> Unit) {
            pagination.apply(block)
        }

        /**
         * A second predicate is joined to the first with AND.
         */
        fun predicate(block: () -> Expression) {
            val expression = block()
            // For example, predicate { a } then predicate { b } leaves a AND b, and a third call
            // with c gives (a AND b) AND c.
            predicate = predicate
                ?.let { BinaryOperatorExpression(it, Operator.And, expression) }
                ?: expression
        }

        /**
         * With no ordering given, the newest content comes first.
         */
        fun build(): PickerKtConfiguration = PickerKtConfiguration(
            selection = selection.build(),
            mimeTypes = mimeTypes.build(),
            orderBy = orderBy.build().ifEmpty { listOf(Ordering(ContentResolverColumn.DateAdded)) },
            pagination = pagination.build(),
            predicate = predicate,
        )
    }
}

/**
 * Adds every known MIME type of the group, one at a time; a group with no known types adds
 * nothing.
 */
fun ListBuilder<MimeType>.addByGroup(item: () -> MimeType.Group) {
    MimeType.knownValuesOfGroup(item()).forEach { mime ->
        add { mime }
    }
}
