package unnamed

import com.cytanix.gfcustomersdk.api.rescue.GFRescueRequestManager
import com.cytanix.gfmotorways.model.MotorwayRescueData
import com.cytanix.motorway.selectmotorway.motorwayrescuedata.getFaultlocation
import com.cytanix.motorway.selectmotorway.motorwayrescuedata.getFormattedAnnotationViewName

internal fun GFRescueRequestManager.processMotorwayRescueData(motorwayRescueData: MotorwayRescueData) {
    // Line breaks in the annotation name become ", " so the location comment stays on one line.
    // For example, "M1\nJunction 4" becomes "M1, Junction 4".
    rescueRequestBuilder.setMotorwayLocationComment(motorwayRescueData.getFormattedAnnotationViewName().replace("\n", ", "))
    rescueRequestBuilder.setFaultLocation(motorwayRescueData.getFaultlocation())
}
