/*
 * Lists the validation errors the search form can show.
 */
package com.drarerio.feature.hotels.search

internal enum class SearchValidation { MISSING_DESTINATION, INVALID_DATES }
