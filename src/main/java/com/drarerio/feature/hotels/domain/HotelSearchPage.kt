/*
 * Wraps one page of hotel summaries with its paging counts.
 */
package com.drarerio.feature.hotels.domain

data class HotelSearchPage(
    val hotels: List<HotelSummary>,
    val page: Int,
    val totalPages: Int,
    val total: Int,
) {
    /**
     * Page 2 of 5 gives true; page 5 of 5 gives false.
     */
    val hasMore: Boolean get() = page < totalPages
}
