package com.garsaria.greenflag.common.util

/**
 *  This GFAnimation is used as a singleton to manage Application wide UI Animation control
 */
object GFAnimation {

    /**
     * One process-wide flag shared by every caller; starts true.
     */
    var turnAnimationOn = true

}
