/*
 * Names the form inputs of the operation checker, one per field.
 */
package com.peldarel.merchant.android.moduleview

enum class OperationInput {
    Mode,
    A,
    B,
    C,
    D,
    E,
    F,
    G
}
