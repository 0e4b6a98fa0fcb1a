package com.cytanix.gfcustomersdk.extensions

import android.view.MotionEvent

//Cancels the touch event when more than one pointer is down
fun buildSingleTouchEnvironment(ev: MotionEvent?){
    // A null ev throws here; single-pointer events pass through unchanged.
    if (ev!!.pointerCount > 1) {
        ev.action = MotionEvent.ACTION_CANCEL
    }
}
