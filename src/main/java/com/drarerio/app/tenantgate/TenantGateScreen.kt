/*
 * Draws the gate for each tenant state other than Ready, using the state DrarerioApp passes in.
 * Maintenance and Failed each show a title, a message and a retry button wired to the view model's
 * retry; every other state shows AgencyForm. AgencyForm reads the view model's form flow and sends
 * edits and submissions back. The view model clears the error on each edit and holds isSubmitting
 * while a tenant switch is running.
 */
package com.drarerio.app.tenantgate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.drarerio.app.R
import com.drarerio.core.tenant.TenantState

/** What the gate shows while the tenant is not ready: the agency form, maintenance or failure. */
@Composable
internal fun TenantGateScreen(state: TenantState, viewModel: TenantGateViewModel) {
    // spacedBy with CenterVertically puts 12 dp between items and centres the whole group
    // vertically.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (state) {
            is TenantState.Maintenance -> {
                Text(stringResource(R.string.gate_maintenance_title), style = MaterialTheme.typography.headlineSmall)
                // A maintenance message from the state takes precedence; when it is null, the
                // stock text is shown.
                Text(state.message ?: stringResource(R.string.gate_maintenance_message))
                Button(onClick = viewModel::retry) { Text(stringResource(R.string.common_retry)) }
            }
            is TenantState.Failed -> {
                Text(stringResource(R.string.gate_error_title), style = MaterialTheme.typography.headlineSmall)
                // Failure always shows the generic text, since Failed carries no message here.
                Text(stringResource(R.string.gate_error_message))
                Button(onClick = viewModel::retry) { Text(stringResource(R.string.common_retry)) }
            }
            else -> AgencyForm(viewModel)
        }
    }
}

@Composable
private fun AgencyForm(viewModel: TenantGateViewModel) {
    // The form lives in the view model, so the typed code survives recomposition and configuration
    // changes.
    val form by viewModel.form.collectAsStateWithLifecycle()
    Text(stringResource(R.string.gate_agency_title), style = MaterialTheme.typography.headlineSmall)
    Text(stringResource(R.string.gate_agency_subtitle))
    // isError follows errorRes, and onCodeChanged clears errorRes, so the red state goes away on
    // the next keystroke. The keyboard's Go key calls submit directly, so the button's enabled
    // rule does not apply to it; submit returns early only while isSubmitting.
    OutlinedTextField(
        value = form.code,
        onValueChange = viewModel::onCodeChanged,
        label = { Text(stringResource(R.string.gate_agency_field_label)) },
        placeholder = { Text(stringResource(R.string.gate_agency_field_placeholder)) },
        isError = form.errorRes != null,
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
        keyboardActions = KeyboardActions(onGo = { viewModel.submit() }),
        modifier = Modifier.fillMaxWidth(),
    )
    // errorRes holds a string resource id and is resolved here, so the text follows the current
    // locale.
    form.errorRes?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
    // Enabled only with a non-blank code and no submission running; for example, a code of "  "
    // keeps the button disabled.
    Button(
        onClick = viewModel::submit,
        enabled = form.code.isNotBlank() && !form.isSubmitting,
        modifier = Modifier.fillMaxWidth(),
    ) { Text(stringResource(R.string.gate_agency_cta)) }
}
