/*
 * Route strings for the hotel destinations.
 */
package com.drarerio.feature.hotels

object HotelsRoutes {
    const val SEARCH = "hotels/search"
    const val RESULTS = "hotels/results"
    const val DETAIL = "hotels/detail/{hotelId}"
    const val BOOKING = "hotels/booking"

    /**
     * Fills DETAIL's placeholder: 42 gives hotels/detail/42.
     */
    fun detail(hotelId: Long) = "hotels/detail/$hotelId"
}
