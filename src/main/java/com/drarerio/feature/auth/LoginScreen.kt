/*
 * Sign-in form driven by LoginViewModel's uiState. The e-mail and password fields send each edit
 * to the view model, which also toggles password visibility and runs login. A LaunchedEffect keyed
 * on loggedIn calls onDone when the flag turns true, and the guest button calls onDone directly.
 * Error text comes from a string resource id held in uiState, and the login button is disabled
 * while loading.
 */
package com.drarerio.feature.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/** E-mail and password sign-in; [onDone] runs once signed in or when the user continues as a guest. */
@Composable
fun LoginScreen(
    onDone: () -> Unit,
    viewModel: LoginViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on loggedIn, the effect restarts only when the flag changes, so onDone runs once each
    // time it turns true, not on every recomposition.
    LaunchedEffect(uiState.loggedIn) { if (uiState.loggedIn) onDone() }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.auth_login_title), style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            value = uiState.email,
            onValueChange = viewModel::onEmailChanged,
            label = { Text(stringResource(R.string.auth_email_label)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth(),
        )
        // The password is masked unless passwordVisible is set; the trailing icon flips that flag
        // in the view model.
        OutlinedTextField(
            value = uiState.password,
            onValueChange = viewModel::onPasswordChanged,
            label = { Text(stringResource(R.string.auth_password_label)) },
            singleLine = true,
            visualTransformation = if (uiState.passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            trailingIcon = {
                IconButton(onClick = viewModel::togglePasswordVisibility) {
                    // The icon shows what a tap will do: VisibilityOff while the text is visible,
                    // Visibility while it is hidden.
                    Icon(
                        if (uiState.passwordVisible) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility,
                        contentDescription = stringResource(R.string.auth_toggle_password_visibility),
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
        // errorRes is a resource id, so the message is resolved here in the current language.
        uiState.errorRes?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
        // Disabled while isLoading, so repeated taps cannot start a second login.
        Button(
            onClick = viewModel::login,
            enabled = !uiState.isLoading,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.auth_login_cta)) }
        // Continuing as a guest calls onDone without signing in; in DrarerioApp this pops the
        // login screen.
        TextButton(onClick = onDone, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.auth_continue_as_guest))
        }
    }
}
