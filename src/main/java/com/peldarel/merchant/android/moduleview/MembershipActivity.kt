package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.theme.warningRed
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.cancel
import com.mellarix.daikinkmm.joinMembership
import com.mellarix.daikinkmm.redeemed

/**
 * Text colour is the theme's content colour for warningRed so the label stays readable on a
 * warningRed button. If warningRed is not a theme palette colour, Color.Unspecified is returned.
 */
internal val redeemedButtonContent: @Composable RowScope.() -> Unit =
  {
    Text(text = L.member.title.redeemed(),
        color = MaterialTheme.colors.contentColorFor(warningRed),
        style = MaterialTheme.typography.button
    )
  }

/**
 * This uses body1, not the button typography the other labels use.
 */
internal val cancelButtonContent: @Composable RowScope.() -> Unit =
  {
    Text(text = L.general.button.cancel(),
        style = MaterialTheme.typography.body1)
  }

internal val joinMembershipButtonContent: @Composable RowScope.() -> Unit =
  {
    Text(text = L.member.title.joinMembership(), style = MaterialTheme.typography.button)
  }

/**
 * Draws nothing. Use it where a composable slot must be filled but nothing should show.
 */
internal val membershipEmptyContent =
  @Composable
  {
  }
