package com.garsaria.greenflag.common.extensions

import android.view.MotionEvent

/**
 * Func use to build single touch events: cancels the event when more than one pointer is down
 * */
fun buildSingleTouchEnvironment(ev: MotionEvent?) {
    // A null event throws; the event is changed in place.
    if (ev!!.pointerCount > 1)
        ev.action = MotionEvent.ACTION_CANCEL
}
