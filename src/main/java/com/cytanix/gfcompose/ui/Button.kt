/*
 * Provides themed Material 3 buttons that log each click to analytics before running the caller's
 * action. PrimaryButton and SecondaryButton only pick container and content colors from the theme
 * and pass everything else to the private GfButton. GfButton reads the analytics instance from the
 * composition, wraps onClick with logging, and lays out an optional icon before an uppercased
 * label on a rectangular button.
 */
package com.cytanix.gfcompose.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme

@Composable
fun PrimaryButton(
  modifier: Modifier = Modifier,
  @DrawableRes icon: Int? = null,
  buttonText: String,
  fontSize: TextUnit = 22.sp,
  buttonPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
  enabled: Boolean = true,
  onClick: () -> Unit,
) {
  GfButton(
    modifier = modifier,
    icon = icon,
    buttonText = buttonText,
    colors = ButtonDefaults.buttonColors(
      containerColor = MaterialTheme.colorScheme.primary,
      contentColor = MaterialTheme.colorScheme.onPrimary
    ),
    fontSize = fontSize,
    buttonPadding = buttonPadding,
    enabled = enabled,
    onClick = onClick
  )
}

/**
 * Takes no icon, font size, padding or enabled flag, so it always gets GfButton's defaults:
 * enabled, 22.sp text, 24dp by 8dp padding and no icon.
 */
@Composable
  fun SecondaryButton(
    buttonText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    GfButton(
        modifier = modifier,
        buttonText = buttonText,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.secondary,
            contentColor = MaterialTheme.colorScheme.onSecondary
        ),
        onClick = onClick
    )
}

@Composable
private fun GfButton(
  modifier: Modifier = Modifier,
  @DrawableRes icon: Int? = null,
  buttonText: String,
  colors: ButtonColors = ButtonDefaults.buttonColors(),
  fontSize: TextUnit = 22.sp,
  buttonPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
  enabled: Boolean = true,
  onClick: () -> Unit,
) {
  // Read here during composition, because a CompositionLocal's current value can't be read inside
  // the non-composable onClick lambda below.
  val analytics = LocalAnalytics.current

  // Logs before calling the caller's onClick, and logs the raw buttonText rather than the
  // uppercased label shown on screen.
  Button(
    onClick = {
      trackAnalytics(analytics, buttonText)
      onClick.invoke()
    },
    modifier = modifier,
    enabled = enabled,
    shape = RectangleShape,
    colors = colors,
    contentPadding = buttonPadding,
  ) {
    if (icon != null) {
      // The test tag is the drawable id as a decimal string, so a test can find the icon from the
      // same id it passed in.
      Icon(
        modifier = Modifier
          .size(20.dp, 20.dp)
          .testTag(icon.toString()),
        painter = painterResource(id = icon),
        contentDescription = null,
        tint = LocalContentColor.current
      )
      // The 8dp gap is added only when an icon is present, so a text-only button has no leading
      // space.
      Spacer(Modifier.width(8.dp))
    }
    // The explicit fontSize overrides the size from labelLarge, while the rest of that style still
    // applies.
    Text(
      text = buttonText.uppercase(),
      fontSize = fontSize,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.labelLarge,
    )
  }
}

private fun trackAnalytics(analytics: Analytics, buttonText: String) {
  analytics.logButtonClicked(buttonText)
}

@Preview
@Composable
fun PrimaryButtonPreview() {
  GreenFlagTheme {
    PrimaryButton(buttonText = "Button", onClick = {})
  }
}

@Preview
@Composable
fun SecondaryButtonPreview() {
  GreenFlagTheme() {
    // Arguments are passed by position and match the order buttonText, modifier, onClick.
    SecondaryButton("Button", Modifier, {})
  }
}
