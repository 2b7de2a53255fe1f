/*
 * Builds the app's Material 3 theme from optional tenant branding. buildColorScheme parses the
 * primary, secondary and danger hex strings through BrandColorEngine, falling back to built-in
 * colours. It adjusts primary and secondary for contrast, then derives the container and content
 * colours by blending toward white or black, while surfaces stay fixed for each mode.
 * DrarerioTheme parses success and warning separately and publishes them through
 * LocalExtendedColors, then wraps the content in MaterialTheme with the fixed typography below.
 */
package com.drarerio.core.designsystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.drarerio.core.model.TenantBranding

/**
 * Because this local is static, providing a new value recomposes the whole subtree. These defaults
 * apply outside DrarerioTheme and match its success and warning fallbacks.
 */
val LocalExtendedColors = staticCompositionLocalOf {
    // These literals match the success and warning fallbacks in DrarerioTheme, so change both
    // places together or content outside the theme will differ from content inside it.
    ExtendedColors(
        success = Color(0xFF10B981),
        warning = Color(0xFFF59E0B),
    )
}

/**
 * Used when branding is null or its primary hex cannot be parsed, and it still passes through
 * ensureContrast afterwards.
 */
private val FallbackPrimary = Color(0xFF0058E6)
/**
 * Its relative luminance is about 0.02, below the 0.08 dark-theme threshold, so in dark mode it is
 * lightened before use.
 */
private val FallbackSecondary = Color(0xFF1F2937)

// ── Typography ────────────────────────────────────────────────────────────────

private val DrarerioTypography = Typography(
    headlineMedium = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 28.sp,
        lineHeight = 34.sp,
    ),
    headlineSmall = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        lineHeight = 30.sp,
    ),
    titleLarge = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
        lineHeight = 26.sp,
    ),
    titleMedium = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = 22.sp,
    ),
    titleSmall = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        lineHeight = 20.sp,
    ),
    bodyLarge = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
    ),
    bodyMedium = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 20.sp,
    ),
    bodySmall = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp,
    ),
    labelLarge = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 20.sp,
    ),
    labelMedium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        lineHeight = 16.sp,
    ),
)

// ── Colour scheme ─────────────────────────────────────────────────────────────

private fun buildColorScheme(branding: TenantBranding?, darkTheme: Boolean): ColorScheme {
    // A null branding or null field yields the fallback, as does any hex that is not 3, 6 or 8
    // digits after trimming and dropping '#'. For example, "#abc" becomes opaque 0xFFAABBCC.
    val rawPrimary = BrandColorEngine.parseHex(branding?.primaryColor ?: "", FallbackPrimary)

    val rawSecondary = BrandColorEngine.parseHex(branding?.secondaryColor ?: "", FallbackSecondary)

    // Unlike primary and secondary, the danger colour skips ensureContrast, so very light or very
    // dark values reach the error slot unchanged.
    val error = BrandColorEngine.parseHex(branding?.dangerColor ?: "", Color(0xFFEF4444))

    // Apply contrast safety
    val primary = BrandColorEngine.ensureContrast(rawPrimary, darkTheme)
    // Light theme darkens colours above 0.70 luminance by 35%, and dark theme lightens those below
    // 0.08 by 35%. FallbackPrimary, at about 0.13, passes unchanged in both modes.
    val secondary = BrandColorEngine.ensureContrast(rawSecondary, darkTheme)

    // The branches mirror each other: dark darkens containers and lightens their content colours,
    // while light does the reverse with different ratios.
    return if (darkTheme) {
        // Slots not passed here keep Material 3's dark defaults. For example, with FallbackPrimary
        // (0, 0.345, 0.902) the container darkened by 0.60 is (0, 0.138, 0.361).
        darkColorScheme(
            // Primary
            primary = primary,
            onPrimary = BrandColorEngine.onColor(primary),
            primaryContainer = BrandColorEngine.darken(primary, 0.60f),
            onPrimaryContainer = BrandColorEngine.lighten(primary, 0.80f),
            // Secondary
            secondary = secondary,
            onSecondary = BrandColorEngine.onColor(secondary),
            secondaryContainer = BrandColorEngine.darken(secondary, 0.50f),
            onSecondaryContainer = BrandColorEngine.lighten(secondary, 0.80f),
            // Surfaces
            background = Color(0xFF0F1115),
            onBackground = Color(0xFFE7E9EE),
            surface = Color(0xFF16181D),
            onSurface = Color(0xFFE7E9EE),
            surfaceVariant = Color(0xFF23262D),
            onSurfaceVariant = Color(0xFFAEB4BF),
            // Error
            error = error,
            outline = Color(0xFF3A3F49),
        )
    } else {
        // Lightening by 0.88 moves each channel 88% toward 1, so FallbackPrimary's container
        // becomes about (0.88, 0.921, 0.988).
        lightColorScheme(
            // Primary
            primary = primary,
            onPrimary = BrandColorEngine.onColor(primary),
            primaryContainer = BrandColorEngine.lighten(primary, 0.88f),
            onPrimaryContainer = BrandColorEngine.darken(primary, 0.40f),
            // Secondary
            secondary = secondary,
            onSecondary = BrandColorEngine.onColor(secondary),
            secondaryContainer = BrandColorEngine.lighten(secondary, 0.85f),
            onSecondaryContainer = BrandColorEngine.darken(secondary, 0.40f),
            // Surfaces
            background = Color(0xFFF8F9FB),
            onBackground = Color(0xFF111827),
            surface = Color.White,
            onSurface = Color(0xFF111827),
            surfaceVariant = Color(0xFFF0F2F5),
            onSurfaceVariant = Color(0xFF5B6472),
            // Error
            error = error,
            outline = Color(0xFFD7DBE0),
        )
    }
}

// ── Theme composable ──────────────────────────────────────────────────────────

/**
 * Top-level theme composable for the Drarerio app.
 *
 * Accepts an optional [branding] – when provided the colour scheme is
 * derived from the brand colours via [BrandColorEngine]. When null, a built-in
 * default blue theme is used.
 */
@Composable
fun DrarerioTheme(
    branding: TenantBranding? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // The scheme is rebuilt on every recomposition because nothing here remembers it.
    val colorScheme = buildColorScheme(branding, darkTheme)

    // Extended semantic colours from TenantBranding
    val success = BrandColorEngine.parseHex(branding?.successColor ?: "", Color(0xFF10B981))
    // Success and warning skip contrast adjustment and share the defaults of LocalExtendedColors.
    val warning = BrandColorEngine.parseHex(branding?.warningColor ?: "", Color(0xFFF59E0B))

    val extendedColors = ExtendedColors(success = success, warning = warning)

    // The extended colours are provided around MaterialTheme, so content can read both
    // LocalExtendedColors.current and MaterialTheme.colorScheme.
    CompositionLocalProvider(LocalExtendedColors provides extendedColors) {
        // Text styles that DrarerioTypography does not set keep Material 3's default values.
        MaterialTheme(
            colorScheme = colorScheme,
            typography = DrarerioTypography,
            content = content,
        )
    }
}
