package com.drarerio.core.designsystem.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Colour helpers used to derive the theme colours from tenant brand hex colours.
 *
 * All operations are performed in RGB space by mixing colours toward white or black.
 */
object BrandColorEngine {

    // ── Parsing ──────────────────────────────────────────────────────────────

    fun parseHex(hex: String, fallback: Color): Color {
        return try {
            val clean = hex.trim().removePrefix("#")
            // Empty input and unsupported lengths return the fallback. Three digits are doubled,
            // e.g. "#abc" becomes "aabbcc".
            val normalised = when (clean.length) {
                3 -> clean.map { "$it$it" }.joinToString("") // #abc → #aabbcc
                6 -> clean
                8 -> clean // handle ARGB hex
                else -> return fallback
            }
            // Non-hex characters throw here and end up in the catch, which returns the fallback.
            val colorLong = normalised.toLong(16)
            when (normalised.length) {
                // Six digits get an opaque alpha added, e.g. "aabbcc" becomes 0xFFAABBCC. Eight
                // digits are read as AARRGGBB.
                6 -> Color(0xFF000000L or colorLong)
                8 -> Color(colorLong)
                else -> fallback
            }
        } catch (_: Exception) {
            fallback
        }
    }

    // ── Colour utilities ──────────────────────────────────────────────────────

    /** Returns a near-black or white content colour depending on the luminance of [background]. */
    fun onColor(background: Color): Color =
        if (background.luminance() > 0.5f) Color(0xFF111827) else Color.White

    /** Linear blend between two colours. [ratio] 0.0 = [from], 1.0 = [to]. */
    fun blend(from: Color, to: Color, ratio: Float): Color {
        // The ratio is clamped to 0..1, and the alpha is always set to 1, so any source
        // transparency is lost. For example, darken by 0.35 keeps 65% of each channel.
        val r = ratio.coerceIn(0f, 1f)
        return Color(
            red = from.red + (to.red - from.red) * r,
            green = from.green + (to.green - from.green) * r,
            blue = from.blue + (to.blue - from.blue) * r,
            alpha = 1f,
        )
    }

    /** Lighten by blending toward white. */
    fun lighten(color: Color, ratio: Float): Color = blend(color, Color.White, ratio)

    /** Darken by blending toward black. */
    fun darken(color: Color, ratio: Float): Color = blend(color, Color.Black, ratio)

    // ── Contrast safety ────────────────────────────────────────────────────────

    /**
     * Keeps a brand colour usable against the theme:
     * - In light theme, colours that are too light are darkened.
     * - In dark theme, colours that are too dark are lightened.
     *
     * Returns the colour unchanged when it is within safe bounds.
     */
    fun ensureContrast(color: Color, darkTheme: Boolean): Color {
        val lum = color.luminance()
        return when {
            // The thresholds are asymmetric: light theme darkens above 0.70 luminance, and dark
            // theme lightens below 0.08. Each case applies a single 35% blend.
            !darkTheme && lum > 0.70f -> darken(color, 0.35f)
            darkTheme && lum < 0.08f -> lighten(color, 0.35f)
            else -> color
        }
    }
}
