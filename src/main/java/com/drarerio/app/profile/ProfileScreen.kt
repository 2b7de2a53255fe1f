/*
 * Renders the profile tab from ProfileViewModel's uiState. When uiState.user is null it shows a
 * guest prompt with a sign-in button; otherwise it shows the user's name, e-mail and a logout
 * button. Below a divider, each support contact and legal link appears only when its value is
 * non-null, and links open through the platform URI handler. Sign-in is handed to the caller's
 * onSignIn, while logout goes to the view model, and the screen then follows the new uiState.
 */
package com.drarerio.app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.drarerio.app.R

/** The account (or the guest's sign-in prompt), then the tenant's support contacts and legal links. */
@Composable
fun ProfileScreen(
    onSignIn: () -> Unit,
    viewModel: ProfileViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val uriHandler = LocalUriHandler.current
    // Read once into a local so that both null checks below see the same value and can smart-cast.
    val user = uiState.user

    // verticalScroll is applied before padding, so the padding scrolls together with the content.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (user == null) {
            Text(stringResource(R.string.profile_guest_title), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.profile_guest_message))
            Button(onClick = onSignIn, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.profile_login_cta))
            }
        } else {
            Text(user.displayName, style = MaterialTheme.typography.headlineSmall)
            Text(user.email, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        HorizontalDivider()
        // Missing contacts are skipped rather than shown blank; InfoRow only ever receives the
        // non-null value.
        uiState.supportEmail?.let { InfoRow(stringResource(R.string.profile_support_email), it) }
        uiState.supportPhone?.let { InfoRow(stringResource(R.string.profile_support_phone), it) }
        // The button exists only when a URL is present; openUri hands that URL to the platform to
        // open.
        uiState.privacyPolicyUrl?.let { url ->
            TextButton(onClick = { uriHandler.openUri(url) }) { Text(stringResource(R.string.profile_privacy_policy)) }
        }
        uiState.termsUrl?.let { url ->
            TextButton(onClick = { uriHandler.openUri(url) }) { Text(stringResource(R.string.profile_terms)) }
        }
        // Guests never see logout; it appears only alongside a signed-in user's details.
        if (user != null) {
            OutlinedButton(onClick = viewModel::logout, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.profile_logout))
            }
        }
    }
}

@Composable
private fun InfoRow(label: String, value: String) {
    Column {
        Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value)
    }
}
