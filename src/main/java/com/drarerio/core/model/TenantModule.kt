package com.drarerio.core.model

/**
 * Products a tenant can expose, keyed by their lowercase API value.
 */
enum class TenantModule(val apiValue: String) {
    /**
     * Keep every apiValue lowercase: fromApiValue lowercases only its input, so a mixed-case value
     * never matches.
     */
    STAYS("stays"),
    FLIGHTS("flights"),
    TOURS("tours"),
    CARS("cars"),
    VISA("visa"),
    UMRAH("umrah"),
    PACKAGES("packages"),
    DEALS("deals"),
    ;

    companion object {
        /** Case-insensitive lookup by API value; null when no module matches. */
        fun fromApiValue(value: String): TenantModule? =
            entries.find { it.apiValue == value.lowercase() }
    }
}
