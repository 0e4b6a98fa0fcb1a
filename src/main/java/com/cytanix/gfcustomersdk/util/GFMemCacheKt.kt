package com.cytanix.gfcustomersdk.util
