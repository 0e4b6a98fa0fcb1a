/*
 * Holds two fixed lists of service codes, for home cover and personal cover, in a companion object
 * so callers read them without an instance.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata

class GFMetadata {

    companion object {
        val homeCoverServiceCodes = listOf(
            "HC20", "DLRAAHC", "DLHC10", "DLHC20", "CHUHC10", "CHUHC20", "PRUHC10", "PRUHC20", "DBHC10", "SCHC10", "CFHC20", "DWHC20", "FLHC10", "FLHC20")
        val personalCoverServiceCodes = listOf("GFPCSD", "DLPCSD", "CHPCSD", "PRUPCSD", "DBPCSD", "SCPCSD")
    }
}
