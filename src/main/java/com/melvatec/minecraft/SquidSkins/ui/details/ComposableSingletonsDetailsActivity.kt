/*
 * Holds two fixed composable button contents, each showing a localized label from string
 * resources, so callers can reuse the same lambda instances instead of building new ones.
 */
package com.melvatec.minecraft.SquidSkins.ui.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melvatec.minecraft.SquidSkins.R

internal object `ComposableSingletons$DetailsActivityKt` {

    // Content of the "save" button
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.save),)
    }

    // Content of the "edit" button
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.edit),)
    }
}
