/*
 * Renders the last renewal step: a description, a radio group of auto-renewal choices taken from
 * the view model's state, and a button that passes the current choice to the view model's
 * acceptRenewal. View model events drive the rest of the screen. A loading event shows an overlay,
 * and an accepted or error event fires one navigation callback. The radio group reports its
 * selection back into screen state on every recomposition, so the button sends the pair most
 * recently reported. The screen's flags use rememberSaveable, so they survive configuration
 * changes.
 */
package com.cytanix.renewals.ui.finalsteps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import com.cytanix.gfcompose.ui.DetailSheet
import com.cytanix.gfcompose.ui.GfRadioGroup
import com.cytanix.gfcompose.ui.Loading
import com.cytanix.gfcompose.ui.PrimaryButton
import com.cytanix.gfcompose.ui.ScreenAnalyticsTracker
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme
import com.cytanix.gfcompose.ui.toAnnotatedString
import com.cytanix.renewals.R
import com.cytanix.segment.GFAnalyticsPage

@Composable
fun FinalStepsScreen(
    viewModel: FinalStepsViewModel,
    onNavigateToRenewalSuccessful: () -> Unit = {},
    onNavigateToRenewalError: () -> Unit = {}
) {
    // Set true on a Loading event and false only on an Error event; the RenewalAccepted branch
    // leaves it unchanged.
    val showLoading = rememberSaveable { mutableStateOf(false) }
    val automaticRenewalSelection =
        rememberSaveable { mutableStateOf<Pair<Int, Boolean>>(0 to false) } // Placeholder until the radio group reports its selection
    // Guards both navigation callbacks, so recomposing while the same event is still the latest
    // collected value does not navigate twice. Once it is set, neither callback fires again for
    // this saved state.
    val dialogInvoked = rememberSaveable { mutableStateOf(false) }
    // Each pair holds a string resource id and the boolean that is passed along with the renewal.
    val switchToAutoRenewalRadioGroupOptions =
        viewModel.state.collectAsState().value

    // Observe view model events for view interactions
    viewModel.event
        .collectAsState(initial = FinalStepsState.Undefined)
        .value.let {
            // Any other value, including the initial one, changes no state.
            when (it) {
                is FinalStepsEvent.RenewalAccepted -> {
                    if (!dialogInvoked.value) {
                        dialogInvoked.value = true
                        onNavigateToRenewalSuccessful()
                    }
                }
                is FinalStepsEvent.Loading -> {
                    showLoading.value = true
                }
                is FinalStepsEvent.Error -> {
                    showLoading.value = false
                    if (!dialogInvoked.value) {
                        dialogInvoked.value = true
                        onNavigateToRenewalError()
                    }
                }
                else -> {}
            }
        }

    ScreenAnalyticsTracker(analyticsPage = GFAnalyticsPage.FinalSteps)

    Scaffold(topBar = { }) {
        Column(
            Modifier
                .padding(it)
                .padding(horizontal = 24.dp, vertical = 0.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.padding(top = 24.dp))

            DetailSheet { }

            Text(
                text = HtmlCompat.fromHtml(
                    stringResource(R.string.final_steps_desc_would_you_like_to_switch),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ).toAnnotatedString(),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = 32.dp)
            )

            // The callback replaces automaticRenewalSelection with the pair for the group's
            // current choice.
            SwitchToAutoRenewalRadioGroup(
                modifier = Modifier.padding(top = 16.dp),
                onAutomaticRenewalChanged = { automaticRenewalIndicator: Pair<Int, Boolean> ->
                    automaticRenewalSelection.value = automaticRenewalIndicator
                },
                options = switchToAutoRenewalRadioGroupOptions
            )

            Text(
                text = stringResource(R.string.final_steps_second_description),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.padding(top = 36.dp, bottom = 16.dp)
            )

            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.action_renew_now)
            ) {
                // Sends the pair the radio group last reported, or 0 to false if it has not
                // reported yet.
                viewModel.acceptRenewal(automaticRenewalSelection = automaticRenewalSelection.value)
            }

            Spacer(modifier = Modifier.padding(bottom = 24.dp))
        }
    }
    // Drawn after the Scaffold, so the loader sits on top of the screen content.
    if (showLoading.value) {
            Loading(stringResource(R.string.final_steps_loading))
    }
}

@Composable
fun SwitchToAutoRenewalRadioGroup(
    modifier: Modifier = Modifier,
    onAutomaticRenewalChanged: (Pair<Int, Boolean>) -> Unit = {},
    options: List<Pair<Int, Boolean>>
) {
    // Resolves each option's resource id to its display text. The radio group works with these
    // strings rather than with the pairs.
    val switchAutoRenewalOptionStrings =
        options.map { stringResource(id = it.first) } // Option Strings from options Pair
    // Starts on the first option's text, so an empty options list throws here.
    val selectedAutomaticRenewalOption =
        rememberSaveable { mutableStateOf(switchAutoRenewalOptionStrings.first()) }
    // Splits the MutableState into its current value and its setter. Below, the current text is
    // mapped back to its pair with indexOf, and onAutomaticRenewalChanged is called during every
    // composition. If two options resolve to the same text, indexOf always picks the first of
    // them.
    val (selectedSwitchAutoRenewalOption, onSwitchAutoRenewalOptionSelected) = selectedAutomaticRenewalOption

    // Set automatic renewal
    onAutomaticRenewalChanged.invoke(options[switchAutoRenewalOptionStrings.indexOf(
        selectedSwitchAutoRenewalOption
    )])

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Selection is passed as text. Calling the setter updates the saved state, which
        // recomposes this group and reports the new pair upward.
        GfRadioGroup(
            options = switchAutoRenewalOptionStrings,
            selectedOption = selectedSwitchAutoRenewalOption,
            setSelectedOption = onSwitchAutoRenewalOptionSelected
        )
    }
}

@Preview(name = "Final Steps Screen", group = "Final Steps")
@Composable
fun FinalStepsScreenPreview() {
    // The theme wraps empty content, so this preview shows none of the screen.
    GreenFlagTheme {
    }
}
