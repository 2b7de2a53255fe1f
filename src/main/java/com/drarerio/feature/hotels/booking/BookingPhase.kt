/*
 * Six booking stages, from form entry to a confirmed or failed end.
 */
package com.drarerio.feature.hotels.booking

enum class BookingPhase { FORM, SUBMITTING, AWAITING_PAYMENT, POLLING, CONFIRMED, FAILED }
