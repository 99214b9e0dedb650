/*
 * Holds ready-made composable content for an additional-charges screen as fields of one object, so
 * each lambda is built once and shared by every caller. Receiver types decide where each fits:
 * RowScope lambdas go in row-shaped areas such as an app bar, LazyItemScope lambdas are list
 * items, and plain lambdas are labels or trailing icons.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.AddChargeCalculator

object `ComposableSingletons$AdditionalChargesActivityKt` {

  /**
   * Both buttons have no-op click handlers, and each icon is fixed at 18dp whatever size the
   * button gives it.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    IconButton(onClick = {}) {
      Icon(Icons.Filled.Menu, null, Modifier.size(18.dp))
    }
    IconButton(onClick = {}) {
      Icon(Icons.Filled.Home, null, Modifier.size(18.dp))
    }
  }

  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text("Additional Charges")
  }

  internal val lambda_3: @Composable RowScope.() -> Unit = {
    Text("RMKD")
  }

  internal val lambda_4: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowDropDown, "")
  }

  internal val lambda_5: @Composable () -> Unit = {
  }

  /**
   * The embedded newline splits the message over two lines. Padding comes before
   * fillParentMaxWidth, so the text spans the whole list width with 25dp above and below.
   */
  internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
    Text(
      "No Additional \nCharges Found",
      modifier = Modifier.padding(vertical = 25.dp).fillParentMaxWidth(),
      color = Color.Gray
    )
  }

  internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
    Text(
      "No Data Found",
      modifier = Modifier.padding(vertical = 25.dp).fillParentMaxWidth(),
      color = Color.Gray
    )
  }

  internal val lambda_8: @Composable () -> Unit = {
  }

  internal val lambda_9: @Composable LazyItemScope.() -> Unit = {
  }

  internal val lambda_10: @Composable LazyItemScope.() -> Unit = {
    Text(
      "No Data Found",
      modifier = Modifier.padding(vertical = 25.dp).fillParentMaxWidth(),
      color = Color.Gray
    )
  }

  internal val lambda_11: @Composable () -> Unit = {
    Text("Dealer")
  }

  internal val lambda_12: @Composable () -> Unit = {
    Text("Select")
  }

  internal val lambda_13: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowDropDown, "")
  }

  internal val lambda_14: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowDropDown, "")
  }

  internal val lambda_15: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowDropDown, "")
  }

  internal val lambda_16: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowDropDown, "")
  }

  /**
   * Each time this runs it constructs a new AddChargeCalculator and AppBarState, so none of that
   * state is shared through this object.
   */
  internal val lambda_17: @Composable () -> Unit = {
    RMKDCalculatorScreen(AddChargeCalculator(), AppBarState())
  }
}
