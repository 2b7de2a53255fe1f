package com.drarerio.feature.hotels

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.drarerio.core.common.AppError
import java.util.Locale

/** The hotels message for [error]. */
@StringRes
fun hotelsErrorRes(error: AppError?): Int = when {
    error is AppError.Network -> R.string.hotels_error_network
    error is AppError.Server -> R.string.hotels_error_server
    error is AppError.Api && error.code == "RATE_LIMITED" -> R.string.hotels_rate_limited
    error is AppError.Api && error.code in setOf("DETAIL_UNAVAILABLE", "ROOMS_UNAVAILABLE") ->
        R.string.hotels_error_unavailable
    else -> R.string.hotels_error_generic
}

/** An amount with its currency code, e.g. "284.00 EUR". */
internal fun formatPrice(amount: Double, currency: String): String = String.format(Locale.ROOT, "%.2f %s", amount, currency)

internal fun stars(count: Int): String = "★".repeat(count)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HotelsTopBar(title: String, onBack: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        },
    )
}

/** An optional [title], the mapped message for [error] and a retry button. */
@Composable
internal fun HotelsError(@StringRes title: Int?, error: AppError?, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        title?.let { Text(stringResource(it), style = MaterialTheme.typography.titleMedium) }
        Text(stringResource(hotelsErrorRes(error)))
        Button(onClick = onRetry) { Text(stringResource(R.string.hotels_retry)) }
    }
}

/** A small label such as "Breakfast". */
@Composable
internal fun HotelsBadge(@StringRes text: Int) {
    Text(stringResource(text), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
}
