/*
 * Fills the rescue request builder with a location comment and fault location taken from motorway
 * rescue data.
 */
package unnamed

import com.cytanix.gfcustomersdk.api.rescue.GFRescueRequestManager
import com.cytanix.gfmotorways.model.MotorwayRescueData
import com.cytanix.motorway.selectmotorway.motorwayrescuedata.faultlocation
import com.cytanix.motorway.selectmotorway.motorwayrescuedata.formattedAnnotationViewName

internal fun GFRescueRequestManager.processMotorwayRescueData(motorwayRescueData: MotorwayRescueData) {
    // Line breaks become comma separators, e.g. "A1\nNorth" gives "A1, North".
    rescueRequestBuilder.motorwayLocationComment = motorwayRescueData.formattedAnnotationViewName.replace("\n", ", ")
    rescueRequestBuilder.faultLocation = motorwayRescueData.faultlocation
}
