/*
 * Shows the home screen from the view model's UI state. It renders nothing until a config is
 * present. Otherwise it stacks the agency logo or name, a greeting, a subtitle, and one card per
 * enabled module in a fixed order. ModuleCard draws each tile, using icon and titleRes to map a
 * module to its glyph and label, and taps are handed back to the caller through onModuleClick.
 */
package com.drarerio.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DirectionsCar
import androidx.compose.material.icons.outlined.Flight
import androidx.compose.material.icons.outlined.Hotel
import androidx.compose.material.icons.outlined.Landscape
import androidx.compose.material.icons.outlined.Luggage
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.drarerio.core.model.TenantModule

/**
 * onModuleClick defaults to a no-op, so a caller that omits it gets cards that react visually but
 * trigger nothing.
 */
@Composable
internal fun HomeScreen(
    onModuleClick: (TenantModule) -> Unit = {},
    viewModel: HomeViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least started, so the
    // screen stops observing state in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This is an early return inside a composable: while config is null the whole screen emits no
    // UI, not even the top spacer.
    val config = uiState.config ?: return

    // SVG-capable loader, so SVG logos render too.
    val context = LocalContext.current
    // This loader is passed only to the logo's AsyncImage below; nothing else on the screen loads
    // images.
    val svgCapableLoader = ImageLoader.Builder(context)
        .components { add(SvgDecoder.Factory()) }
        .build()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp),
    ) {
        Spacer(Modifier.height(16.dp))

        // Agency brand: the logo, or the agency name when there is none.
        val logoUrl = config.branding.logoUrl
        if (logoUrl != null) {
            // Height is fixed at 36dp while ContentScale.Fit keeps the aspect ratio, so a wide
            // logo grows in width and sits at the start edge.
            AsyncImage(
                model = ImageRequest.Builder(context).data(logoUrl).crossfade(true).build(),
                contentDescription = config.agencyName,
                imageLoader = svgCapableLoader,
                contentScale = ContentScale.Fit,
                alignment = Alignment.CenterStart,
                modifier = Modifier.height(36.dp),
            )
        } else {
            Text(config.agencyName, style = MaterialTheme.typography.headlineSmall)
        }

        Spacer(Modifier.height(20.dp))
        // The first name is the text before the first space: "Ana Maria" gives "Ana". A leading
        // space gives "", which is blank and falls back to the generic greeting, as does a null
        // user or display name.
        val firstName = uiState.user?.displayName
            ?.substringBefore(' ')
            ?.takeIf { it.isNotBlank() }
        Text(
            if (firstName != null) stringResource(R.string.home_greeting_named, firstName)
            else stringResource(R.string.home_greeting),
            style = MaterialTheme.typography.headlineMedium,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            stringResource(R.string.home_subtitle, config.agencyName),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
        )

        Spacer(Modifier.height(24.dp))

        // The enabled modules, in a fixed product order.
        val moduleOrder = listOf(
            TenantModule.STAYS,
            TenantModule.FLIGHTS,
            TenantModule.PACKAGES,
            TenantModule.TOURS,
            TenantModule.CARS,
        )
        // Order comes from moduleOrder, not from enabledModules. If enabledModules is {CARS,
        // STAYS}, STAYS renders before CARS. Modules missing from moduleOrder are never shown
        // here.
        moduleOrder.filter { it in config.enabledModules }.forEach { module ->
            ModuleCard(
                module = module,
                onClick = { onModuleClick(module) },
            )
            // A spacer follows every card, including the last, so the bottom gap totals 12dp plus
            // 24dp.
            Spacer(Modifier.height(12.dp))
        }

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * A module tile. Only stays is enabled; the rest render as
 * non-clickable placeholders.
 */
@Composable
private fun ModuleCard(module: TenantModule, onClick: () -> Unit) {
    val available = module == TenantModule.STAYS
    // When enabled is false the Card ignores taps, so onClick only ever fires for STAYS even
    // though every card receives it.
    Card(
        onClick = onClick,
        enabled = available,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The icon is decorative, with a null description, because the title text beside it
            // carries the meaning. Clipping before background rounds the tinted square, and the
            // 10dp padding after it leaves a 24dp glyph inside the 44dp tile.
            Icon(
                imageVector = icon(module),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
                modifier = Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .padding(10.dp),
            )
            Column {
                Text(stringResource(titleRes(module)), style = MaterialTheme.typography.titleMedium)
                // The "coming soon" line appears exactly when the card is disabled, so its text
                // and its clickability stay in step.
                if (!available) {
                    Text(
                        stringResource(R.string.home_module_coming_soon),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

/**
 * Any module not matched here, PACKAGES included, gets the luggage icon.
 */
private fun icon(module: TenantModule): ImageVector = when (module) {
    TenantModule.STAYS -> Icons.Outlined.Hotel
    TenantModule.FLIGHTS -> Icons.Outlined.Flight
    TenantModule.CARS -> Icons.Outlined.DirectionsCar
    TenantModule.TOURS -> Icons.Outlined.Landscape
    else -> Icons.Outlined.Luggage // PACKAGES and any other module
}

/**
 * This returns a string resource id for stringResource. The else branch gives any unlisted module
 * a shared fallback label.
 */
private fun titleRes(module: TenantModule): Int = when (module) {
    TenantModule.STAYS -> R.string.home_module_stays
    TenantModule.FLIGHTS -> R.string.home_module_flights
    TenantModule.PACKAGES -> R.string.home_module_packages
    TenantModule.TOURS -> R.string.home_module_tours
    TenantModule.CARS -> R.string.home_module_cars
    else -> R.string.home_module_other
}
