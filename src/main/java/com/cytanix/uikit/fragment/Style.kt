package com.cytanix.uikit.fragment

/**
 * This class contains all style related enumerations available in the library
 */
enum class Style {
    /**
     * PHONE is the only style this enum defines.
     */
    PHONE
}
