/*
 * Pairs each hotel sort order with its own apiValue string.
 */
package com.drarerio.feature.hotels.domain

enum class HotelSort(val apiValue: String) {
    RECOMMENDED(""),
    PRICE_ASC("price_asc"),
    PRICE_DESC("price_desc"),
    RATING_DESC("rating_desc"),
    STARS_DESC("stars_desc"),
}
