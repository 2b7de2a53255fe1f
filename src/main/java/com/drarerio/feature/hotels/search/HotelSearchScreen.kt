package com.drarerio.feature.hotels.search

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Button
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.drarerio.feature.hotels.HotelsTopBar
import com.drarerio.feature.hotels.R
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/** The hotel search form: destination with suggestions, dates, occupancy and the search button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HotelSearchScreen(
    onSearchResults: () -> Unit,
    onBack: () -> Unit,
    viewModel: HotelSearchViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    var pickingDates by rememberSaveable { mutableStateOf(false) }
    Scaffold(topBar = { HotelsTopBar(stringResource(R.string.hotels_search_title), onBack) }) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OutlinedTextField(
                value = state.destinationText,
                onValueChange = viewModel::onDestinationTextChanged,
                label = { Text(stringResource(R.string.hotels_search_destination)) },
                isError = state.fieldError == SearchValidation.MISSING_DESTINATION,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            state.suggestions.forEach { destination ->
                ListItem(
                    headlineContent = { Text(destination.label) },
                    supportingContent = {
                        Text(
                            stringResource(
                                if (destination.isHotel) R.string.hotels_search_suggestion_hotel
                                else R.string.hotels_search_suggestion_city,
                            ),
                        )
                    },
                    modifier = Modifier.clickable { viewModel.onDestinationSelected(destination) },
                )
            }
            OutlinedTextField(
                value = "${state.checkIn} – ${state.checkOut}",
                onValueChange = {},
                readOnly = true,
                label = { Text(stringResource(R.string.hotels_search_dates)) },
                trailingIcon = {
                    IconButton(onClick = { pickingDates = true }) {
                        Icon(Icons.Filled.DateRange, contentDescription = stringResource(R.string.hotels_search_dates))
                    }
                },
                isError = state.fieldError == SearchValidation.INVALID_DATES,
                modifier = Modifier.fillMaxWidth(),
            )
            Text(stringResource(R.string.hotels_search_travellers), style = MaterialTheme.typography.titleMedium)
            Stepper(R.string.hotels_occupancy_rooms, state.rooms) {
                viewModel.onOccupancyChanged(state.rooms + it, state.adults, state.children)
            }
            Stepper(R.string.hotels_occupancy_adults, state.adults) {
                viewModel.onOccupancyChanged(state.rooms, state.adults + it, state.children)
            }
            Stepper(R.string.hotels_occupancy_children, state.children) {
                viewModel.onOccupancyChanged(state.rooms, state.adults, state.children + it)
            }
            Text(stringResource(R.string.hotels_search_occupancy_summary, state.rooms, state.adults, state.children))
            Button(
                onClick = { if (viewModel.submit()) onSearchResults() },
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.hotels_search_cta)) }
        }
    }

    if (pickingDates) {
        val range = rememberDateRangePickerState(
            initialSelectedStartDateMillis = state.checkIn.utcMillis(),
            initialSelectedEndDateMillis = state.checkOut.utcMillis(),
        )
        DatePickerDialog(
            onDismissRequest = { pickingDates = false },
            confirmButton = {
                TextButton(onClick = {
                    range.selectedStartDateMillis?.let { start ->
                        val checkIn = utcDate(start)
                        viewModel.onDatesChanged(checkIn, range.selectedEndDateMillis?.let(::utcDate) ?: checkIn)
                    }
                    pickingDates = false
                }) { Text(stringResource(R.string.hotels_dates_confirm)) }
            },
        ) { DateRangePicker(state = range, modifier = Modifier.weight(1f)) }
    }
}

@Composable
private fun Stepper(@StringRes label: Int, value: Int, onStep: (Int) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(label), modifier = Modifier.weight(1f))
        IconButton(onClick = { onStep(-1) }) { Icon(Icons.Filled.Remove, contentDescription = null) }
        Text(value.toString())
        IconButton(onClick = { onStep(1) }) { Icon(Icons.Filled.Add, contentDescription = null) }
    }
}

private fun LocalDate.utcMillis() = atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

private fun utcDate(millis: Long) = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
