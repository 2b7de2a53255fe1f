/*
 * Five trip states; Trip allows cancellation requests only in UPCOMING or PENDING.
 */
package com.drarerio.feature.trips.domain

enum class TripCategory { UPCOMING, IN_PROGRESS, COMPLETED, CANCELLED, PENDING }
