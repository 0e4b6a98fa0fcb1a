/*
 * Renders the vehicle screen: a Scaffold whose body switches on the latest MyVehicleState emitted
 * by the view model's vehicleState flow. The loaded state shows a header, an optional banner,
 * optional tax and MOT rows, a footer note and, when requested, a dialog. The state, the dialog
 * flag and the analytics page sit in rememberSaveable holders that the collector writes and the
 * composables read, and the dialog's buttons clear the flag. Tax and MOT buttons either open the
 * expiry's link or call back into the caller's addToCalendar.
 */
package com.cytanix.mygarage.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.gfcompose.ui.Dialog
import com.cytanix.gfcompose.ui.Loading
import com.cytanix.gfcompose.ui.PrimaryButton
import com.cytanix.gfcompose.ui.ScreenAnalyticsTracker
import com.cytanix.gfcompose.ui.SecondaryButton
import com.cytanix.gfcompose.ui.toAnnotatedString
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFVehicle
import com.cytanix.mygarage.R
import com.cytanix.mygarage.calendar.GFEventType
import com.cytanix.mygarage.ui.model.MyVehicleBanner
import com.cytanix.mygarage.ui.model.MyVehicleDialog
import com.cytanix.mygarage.ui.model.MyVehicleHeader
import com.cytanix.mygarage.ui.model.MyVehicleTaxMotExpiry
import com.cytanix.mygarage.viewmodel.MyVehicleViewModel
import com.cytanix.mygarage.viewmodel.livedata.MyVehicleState
import com.cytanix.segment.GFAnalyticsPage
import java.util.Locale

/**
 * The default view model is created inside remember, so it lasts only as long as this call site
 * stays in composition. The vehicle feeds both the initial load and the retry action, and
 * addToCalendar receives an event type and a string from the tax and MOT actions.
 */
@Composable
fun MyVehicleScreen(
    viewModel : MyVehicleViewModel = remember { MyVehicleViewModel() },
    vehicle: GFVehicle,
    addToCalendar: (GFEventType, String) -> Unit
) {

    val ctx = LocalContext.current

    // Kept in rememberSaveable so the last shown state outlives recomposition and is written to
    // saved instance state. The collector writes it and the when block below reads it.
    val state = rememberSaveable(init = MyVehicleStateFactory)

    // The Boolean flag that gates the dialog. CalendarEventSetDialog receives the same holder and
    // sets it back to false.
    val isDialogDisplayed  = rememberSaveable(init = IsDialogDisplayedFactory)

    // The analytics page is nullable and starts from its factory. The tracker below is composed
    // only once a page has been set.
    val screenName  = rememberSaveable(init = ScreenNameFactory)

    // Starts once for the life of this composable and is not restarted on recomposition. Every
    // emission replaces the shown state. The collector is the only place the dialog flag is ever
    // set to true.
    LaunchedEffect(Unit){

        // The collector receives all three holders, so a single emission can update the shown
        // state, the analytics page and the dialog flag together.
        viewModel.vehicleState.collect(MyVehicleStateCollector(state, screenName, isDialogDisplayed))
    }

    // While the page is null, no screen tracking is composed.
    screenName.value?.let { page -> ScreenAnalyticsTracker(analyticsPage = page) }

    viewModel.loadVehicle(ctx, vehicle)

    // Undefined and any other non-Loading, non-Loaded state render the scaffold with only its title
    // bar.
    Scaffold(topBar = myVehicleScreenTitleBar, content = { paddingValues ->

        when (val currentState = state.value) {

            is MyVehicleState.Loading -> {

                // The loading indicator shows a localized message instead of any vehicle content.
                Loading(stringResource(R.string.loadingPublishMsg))
            }

            is MyVehicleState.Loaded -> {

                val myVehicle = currentState.myVehicle

                // The dialog model is read from the loaded state. It appears only while the saved
                // flag is also true.
                val calendarEvent = currentState.dialog

                // The Scaffold's padding keeps the content clear of the title bar. The column
                // scrolls, so long content such as a banner plus both expiry rows stays reachable.
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .verticalScroll(rememberScrollState())
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ){

                    VehicleHeader(
                        header = myVehicle.header
                    )

                    // A 1dp white rule separates the header from the rest of the content.
                    Divider(thickness = 1.dp, color = Color.White)

                    Spacer(modifier = Modifier.height(20.dp))

                    // The banner and the spacer after it exist only together, so a null banner
                    // leaves no gap.
                    myVehicle.banner?.let {

                        // Retry resets the state and reloads the same vehicle with the same
                        // context.
                        VehicleBanner(
                            banner = it,
                            onTryAgain = remember(viewModel, vehicle) { MyVehicleTryAgainAction(viewModel, ctx, vehicle) }
                        )

                        Spacer(modifier = Modifier.height(20.dp))
                    }

                    // The tax row appears only when taxExpiry is non-null. Keying remember on the
                    // callback and the expiry rebuilds the click action only when one of them
                    // changes.
                    myVehicle.taxExpiry?.let {taxExpiry ->

                        val clickTax = remember(addToCalendar, taxExpiry){
                            MyVehicleTaxCalendarAction(addToCalendar, taxExpiry)
                        }

                        VehicleTaxExpiry(
                            taxExpiry = taxExpiry,
                            addToCalendar = clickTax
                        )

                        Spacer(modifier = Modifier.height(12.dp))
                    }

                    // Same pattern as the tax row, but with a 20dp gap before the footer instead
                    // of 12dp.
                    myVehicle.motExpiry?.let {motExpiry ->

                        val clickMot = remember(addToCalendar, motExpiry){
                            MyVehicleMotCalendarAction(addToCalendar, motExpiry)
                        }

                        VehicleMotExpiry(motExpiry = motExpiry, addToCalendar = clickMot)

                        Spacer(modifier = Modifier.height(20.dp))
                    }

                    VehicleFooter()

                    // Both conditions must hold: a non-null dialog and a true flag. For example,
                    // if the flag is true but dialog is null, nothing is shown.
                    calendarEvent?.let {calendarEvent ->

                        if (isDialogDisplayed.value) {

                            CalendarEventSetDialog(isDialogDisplayed = isDialogDisplayed, dialog = calendarEvent)
                        }
                    }

                }
            }

            else -> {}
        }
    })
}

/**
 * Shows the garage icon beside the make and model, cut to one ellipsized line, with the
 * registration styled as a plate beneath it.
 */
@Composable
fun VehicleHeader(
    modifier: Modifier = Modifier,
    header: MyVehicleHeader,
) {

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.padding(vertical = 20.dp, horizontal = 20.dp)
    ) {
        // The test tag is the drawable's resource id written as a string, so UI tests can find the
        // icon through the same R.drawable id.
        Icon(
            painter = painterResource(R.drawable.ic_my_garage_icon),
            contentDescription = null,
            modifier = Modifier
                .size(width = 68.dp, height = 64.dp)
                .testTag(R.drawable.ic_my_garage_icon.toString()),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = 14.dp)
        ) {
            Text(
                text = header.vehicleMakeModel,
                style = MaterialTheme.typography.labelMedium,
                fontSize = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(4.dp))

            // Locale.ROOT keeps the result independent of device language; for example, "ab12 cde"
            // becomes "AB12 CDE". In the plate modifiers, the yellow background fills the whole
            // box and the border is drawn 2dp inside it. The box is fixed at 116 by 30dp, and
            // wrapContentHeight centres the text vertically within that height.
            val regCaps = header.vehicleRegistration.uppercase(Locale.ROOT)

            //Display vehicle reg with styling
            Text(
                text = regCaps,
                style = MaterialTheme.typography.labelMedium,
                textAlign = TextAlign.Center,
                color = Color.Black,
                modifier = Modifier
                    .background(
                        colorResource(id = R.color.gf_yellow),
                        RoundedCornerShape(2.dp)
                    )
                    .padding(2.dp)
                    .border(2.dp, colorResource(R.color.gf_black), RoundedCornerShape(2.dp))
                    .width(116.dp)
                    .height(30.dp)
                    .wrapContentHeight(),
            )
        }
    }
}

/**
 * Every text and icon here comes from resource ids held in the banner model. onTryAgain is reached
 * only through the retry button.
 */
@Composable
fun VehicleBanner(
    modifier: Modifier = Modifier,
    banner: MyVehicleBanner,
    onTryAgain: () -> Unit
) {
    Box(
        modifier = modifier.padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // IntrinsicSize.Min sizes the column to the smallest intrinsic height its children report.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier
                .background(MaterialTheme.colorScheme.surface)
                .height(IntrinsicSize.Min)
                .padding(20.dp)
                .fillMaxWidth()
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The error colour tints the banner icon whatever drawable the model supplies.
                Icon(
                    painter = painterResource(banner.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp, 30.dp)
                        .testTag(banner.icon.toString()),
                    tint = MaterialTheme.colorScheme.error,
                )

                Text(
                    text = stringResource(banner.title),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                    modifier = modifier.padding(horizontal = 20.dp),
                )
            }

            // The description resource may hold HTML markup. Legacy mode parses it into a Spanned,
            // which is converted for Compose Text, so tags in the string become styling rather
            // than visible text.
            val spanned = HtmlCompat.fromHtml(
                stringResource(banner.description),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            Text(
                text = spanned.toAnnotatedString(),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
                modifier = modifier.padding(top = 16.dp, bottom = 16.dp)
            )

            // The retry button is shown only when the model asks for it. The wrapper lambda is
            // remembered per onTryAgain, so the button gets a stable onClick across
            // recompositions.
            if (banner.hasRetryCta) {

                val tryAgain = stringResource(R.string.try_again_label)

                SecondaryButton(
                    buttonText = tryAgain,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = remember(onTryAgain) { { onTryAgain() } }
                )
            }
        }
    }
}


/**
 * Shows the tax label and the formatted date in the colour the model picks, with one action button
 * at the row's end. Whether the button opens a link or adds a calendar entry depends on
 * buttonLink.
 */
@Composable
fun VehicleTaxExpiry(
    modifier: Modifier = Modifier,
    taxExpiry: MyVehicleTaxMotExpiry,
    addToCalendar: () -> Unit
) {
    val ctx = LocalContext.current
    // buttonLink is a nullable string resource id. Null resolves to "", which sends clicks to
    // addToCalendar.
    val url = taxExpiry.buttonLink?.let { stringResource(it) } ?: ""
    // Opens the link when the expiry has one, otherwise adds a calendar event
    val click: () -> Unit = {
        if (url.isNotEmpty()) GFAnalyticsDialogAction.openWebsite(ctx, url)
        else addToCalendar()
    }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.padding(horizontal = 20.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.tax_expiry_label),
                style = MaterialTheme.typography.labelMedium,
                fontSize = 18.sp
            )
            Text(text = taxExpiry.formattedDate, color = colorResource(taxExpiry.dateColour))
        }
        // The weighted spacer takes all remaining width and pushes the button to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        // The first PaddingValues argument is the horizontal padding, 12dp. Vertical padding is
        // zero so the label fits the fixed 34dp height. Text, icon and enabled state all come from
        // the expiry model.
        PrimaryButton(
            modifier = Modifier.height(34.dp),
            icon = taxExpiry.buttonIcon,
            buttonText = stringResource(taxExpiry.buttonText),
            fontSize = 12.sp,
            buttonPadding = PaddingValues(12.dp, vertical = 0.dp),
            enabled = taxExpiry.buttonEnabled,
            onClick = click
        )
    }
}

/**
 * Mirrors VehicleTaxExpiry and differs only in its label resource, so changes to one row usually
 * need the same change in the other.
 */
@Composable
fun VehicleMotExpiry(
    modifier: Modifier = Modifier,
    motExpiry: MyVehicleTaxMotExpiry,
    addToCalendar: () -> Unit
) {

    val ctx = LocalContext.current

    // A null link resolves to "", so clicks fall through to addToCalendar.
    val url = motExpiry.buttonLink?.let { stringResource(it) } ?: ""

    // Opens the link when the expiry has one, otherwise adds a calendar event
    val click: () -> Unit = {
        if (url.isNotEmpty()) GFAnalyticsDialogAction.openWebsite(ctx, url)
        else addToCalendar()
    }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.padding(horizontal = 20.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.mot_expiry_label),
                style = MaterialTheme.typography.labelMedium,
                fontSize = 18.sp,
            )
            Text(text = motExpiry.formattedDate, color = colorResource(id = motExpiry.dateColour))
        }
        // Pushes the button to the row's end, as in the tax row.
        Spacer(modifier = Modifier.weight(1f))
        PrimaryButton(
            modifier = Modifier.height(34.dp),
            icon = motExpiry.buttonIcon,
            buttonText = stringResource(motExpiry.buttonText),
            fontSize = 12.sp,
            buttonPadding = PaddingValues(12.dp, vertical = 0.dp),
            enabled = motExpiry.buttonEnabled,
            onClick = click
        )
    }
}

/**
 * A small italic grey note, shown under the expiry rows whenever the vehicle has loaded.
 */
@Composable
fun VehicleFooter(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.my_vehicle_footer_note_content),
        color = colorResource(R.color.gf_light_gray),
        style = MaterialTheme.typography.bodyMedium,
        fontStyle = FontStyle.Italic,
        fontSize = 12.sp,
        modifier = modifier.padding(horizontal = 20.dp)
    )
}

/**
 * Repeats the caller's checks, so calling it with a null dialog or a false flag composes nothing.
 */
@Composable
fun CalendarEventSetDialog(modifier: Modifier = Modifier, isDialogDisplayed: MutableState<Boolean>, dialog: MyVehicleDialog?) {

    if (isDialogDisplayed.value && dialog != null) {

        val icon = dialog.icon
        val title = stringResource(id = dialog.title)
        val description = stringResource(id = dialog.description)
        val ctaText = stringResource(id = dialog.ctaText)

        // Confirming and dismissing both clear the shared flag, so the next recomposition drops
        // the dialog. Keying on the holder keeps these lambdas stable.
        val onDialogClick = remember(isDialogDisplayed) { { isDialogDisplayed.value = false } }
        val onDismiss = remember(isDialogDisplayed) { { isDialogDisplayed.value = false } }

        // The arguments are positional, so their order must match Dialog's parameter order:
        // modifier, icon, title, description, button text, click, dismiss.
        Dialog(Modifier, icon, title, description, ctaText, onDialogClick, onDismiss)
    }
}
