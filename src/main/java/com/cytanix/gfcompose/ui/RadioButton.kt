/*
 * Renders a vertical, single-choice list of string options whose selection is owned by the caller:
 * the group only reads selectedOption and reports taps through setSelectedOption. Each tap first
 * logs the option through the Analytics taken from LocalAnalytics, then calls the setter. The
 * private row composable draws one option, inverting the surface colors when it is selected, and
 * the preview holds the selection in local state.
 */
package com.cytanix.gfcompose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme

@Composable
fun GfRadioGroup(
    options: List<String>,
    selectedOption: String,
    setSelectedOption: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The click lambdas capture this instance, so taps log to whichever Analytics is provided
    // where the group is composed.
    val analytics = LocalAnalytics.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .selectableGroup(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows are matched to the selection with string ==, so a value matching no option leaves
        // every row unselected, and duplicate labels would all show selected. An empty list gives
        // an empty column.
        options.forEachIndexed { index, option ->
            if (index > 0) {
                // Index 0 is skipped, so three options get two 8dp gaps and no gap above the first
                // row.
                Spacer(modifier = Modifier.padding(top = 8.dp))
            }
            GfRadioButton(
                label = option,
                selected = selectedOption == option,
                onClick = {
                    trackAnalytics(analytics, option)
                    setSelectedOption(option)
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

private fun trackAnalytics(analytics: Analytics, option: String) {
    analytics.logRadioButtonClicked(option)
}

@Composable
private fun GfRadioButton(
    label: String,
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val background = if(selected) MaterialTheme.colorScheme.inverseSurface else MaterialTheme.colorScheme.surface
    Row(
        modifier = modifier
            .background(background)
            .border(1.dp, MaterialTheme.colorScheme.onSurface, RoundedCornerShape(1.dp))
            .clickable(onClick = onClick ?: {}),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(MaterialTheme.colorScheme.inverseOnSurface,MaterialTheme.colorScheme.onSurface )
        )
        Text(
            text = label.uppercase(),
            color = if(selected) MaterialTheme.colorScheme.inverseOnSurface else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

@Preview(showBackground = true)
@Composable
fun GfRadioGroupPreview() {
    var selectedOption by remember { mutableStateOf("Edit") }
    val options = listOf("Edit", "Predict")

    GreenFlagTheme {
            GfRadioGroup(
                options = options,
                selectedOption = selectedOption,
                setSelectedOption = { selectedOption = it }
            )
    }
}
