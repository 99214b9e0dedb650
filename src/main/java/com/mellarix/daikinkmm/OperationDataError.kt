/*
 * Pairs one operation error with the field it concerns; the defaults mean no issue.
 */
package com.mellarix.daikinkmm

data class OperationDataError(var error: OperationDataChecker.OperationError = OperationDataChecker.OperationError.NoIssue, var field: OperationDataChecker.OperationFields = OperationDataChecker.OperationFields.None)
