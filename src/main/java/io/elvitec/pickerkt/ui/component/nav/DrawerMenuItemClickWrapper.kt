/*
 * Function object that forwards every invocation to the wrapped click callback.
 */
package io.elvitec.pickerkt.ui.component.nav

internal class DrawerMenuItemClickWrapper(private val onClick: () -> Unit) : () -> Unit {
  override fun invoke() {
    onClick()
  }
}
