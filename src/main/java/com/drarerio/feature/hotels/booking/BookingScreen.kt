package com.drarerio.feature.hotels.booking

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.drarerio.core.common.AppError
import com.drarerio.feature.hotels.HotelsTopBar
import com.drarerio.feature.hotels.R
import com.drarerio.feature.hotels.formatPrice
import com.drarerio.feature.hotels.hotelsErrorRes
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** Guest form, reservation, payment hand-off and the booking's outcome. */
@Composable
fun BookingScreen(
    onBack: () -> Unit,
    onConfirmed: () -> Unit,
    viewModel: BookingViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    LaunchedEffect(state.phase, state.paymentUrl) {
        val url = state.paymentUrl
        if (state.phase == BookingPhase.AWAITING_PAYMENT && url != null) {
            PaymentLauncher.open(context, url)
            viewModel.onPaymentLaunched()
        }
    }
    Scaffold(topBar = { HotelsTopBar(stringResource(R.string.booking_title), onBack) }) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            when (state.phase) {
                BookingPhase.FORM, BookingPhase.SUBMITTING -> Form(state, viewModel)
                BookingPhase.AWAITING_PAYMENT, BookingPhase.POLLING -> AwaitingPayment(state, viewModel, context)
                BookingPhase.CONFIRMED -> Outcome(state, onConfirmed)
                BookingPhase.FAILED -> Failed(state, viewModel, onBack, onConfirmed)
            }
        }
    }
}

@Composable
private fun ColumnScope.Form(state: BookingUiState, viewModel: BookingViewModel) {
    val nights = ChronoUnit.DAYS.between(LocalDate.parse(state.checkIn), LocalDate.parse(state.checkOut))
    Text(state.hotelName, style = MaterialTheme.typography.titleLarge)
    Text(state.roomName)
    Text(state.boardName.ifBlank { stringResource(R.string.hotels_rate_room_only) })
    Text("${state.checkIn} – ${state.checkOut} ($nights)")
    Text(stringResource(R.string.booking_total, formatPrice(state.total, state.currency)), style = MaterialTheme.typography.titleMedium)

    val error = state.validationError
    Text(stringResource(R.string.booking_traveller_title), style = MaterialTheme.typography.titleMedium)
    Field(R.string.booking_first_name, state.firstName, viewModel::onFirstName, error == BookingFormError.NAME)
    Field(R.string.booking_last_name, state.lastName, viewModel::onLastName, error == BookingFormError.NAME)
    Field(R.string.booking_email, state.email, viewModel::onEmail, error == BookingFormError.EMAIL, KeyboardType.Email)
    Field(R.string.booking_phone, state.phone, viewModel::onPhone, error == BookingFormError.PHONE, KeyboardType.Phone)
    Field(R.string.booking_special_requests, state.specialRequests, viewModel::onSpecialRequests)
    val terms = stringResource(R.string.booking_terms)
    val termsError = error == BookingFormError.TERMS
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(state.termsAccepted, role = Role.Checkbox, onValueChange = viewModel::onTermsChanged)
            .semantics { if (termsError) error(terms) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(state.termsAccepted, onCheckedChange = null)
        Text(terms, color = if (termsError) MaterialTheme.colorScheme.error else Color.Unspecified)
    }
    if (state.phase == BookingPhase.SUBMITTING) {
        CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        Text(stringResource(R.string.booking_submitting))
    } else {
        Button(onClick = viewModel::reserveAndProceed, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.booking_reserve_and_pay))
        }
    }
}

@Composable
private fun Field(
    @StringRes label: Int,
    value: String,
    onChange: (String) -> Unit,
    isError: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(stringResource(label)) },
        isError = isError,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun AwaitingPayment(state: BookingUiState, viewModel: BookingViewModel, context: Context) {
    Text(stringResource(R.string.booking_awaiting_payment_title), style = MaterialTheme.typography.headlineSmall)
    Text(stringResource(R.string.booking_awaiting_payment_message))
    Text(stringResource(R.string.booking_payment_note), style = MaterialTheme.typography.bodySmall)
    state.paymentUrl?.let { url ->
        OutlinedButton(onClick = { PaymentLauncher.open(context, url) }) { Text(stringResource(R.string.booking_reopen_payment)) }
    }
    state.status?.takeUnless { it.isConfirmed }?.let { status ->
        Text(stringResource(R.string.booking_status_received), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.booking_payment_state, status.paymentStatus))
    }
    Button(onClick = viewModel::refreshStatus) { Text(stringResource(R.string.booking_check_status)) }
}

@Composable
private fun Outcome(state: BookingUiState, onConfirmed: () -> Unit) {
    val status = state.status
    Text(
        stringResource(if (status?.isCancelled == true) R.string.booking_status_cancelled else R.string.booking_status_confirmed),
        style = MaterialTheme.typography.headlineSmall,
    )
    Text(state.hotelName)
    if (status != null) {
        status.reference?.let { Text(stringResource(R.string.booking_reference, it)) }
        Text(stringResource(R.string.booking_confirmation_number, status.invoiceId))
        Text(stringResource(R.string.booking_guest, status.guestName))
        Text(stringResource(R.string.booking_payment_state, status.paymentStatus))
        Text(stringResource(R.string.booking_total, formatPrice(status.total, status.currency)))
    }
    Button(onClick = onConfirmed) { Text(stringResource(R.string.booking_done)) }
}

@Composable
private fun Failed(state: BookingUiState, viewModel: BookingViewModel, onBack: () -> Unit, onConfirmed: () -> Unit) {
    val expired = (state.error as? AppError.Api)?.code == "RATE_EXPIRED"
    Text(
        stringResource(if (expired) R.string.booking_expired_title else R.string.booking_failed_title),
        style = MaterialTheme.typography.headlineSmall,
    )
    Text(stringResource(if (expired) R.string.booking_expired_message else hotelsErrorRes(state.error)))
    if (!state.missingSelection) {
        Button(onClick = viewModel::reserveAndProceed) { Text(stringResource(R.string.booking_retry)) }
    }
    OutlinedButton(onClick = if (state.missingSelection) onBack else onConfirmed) {
        Text(stringResource(R.string.booking_back_to_search))
    }
}
