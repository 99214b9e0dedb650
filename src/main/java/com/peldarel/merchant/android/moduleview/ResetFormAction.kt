/*
 * Click action that resets the view model's form each time it is invoked.
 */
package com.peldarel.merchant.android.moduleview

class  ResetFormAction(private val viewModel: OperationCheckerViewModel) : () -> Unit
{
    override fun invoke() {
        viewModel.resetForm()
    }
}
