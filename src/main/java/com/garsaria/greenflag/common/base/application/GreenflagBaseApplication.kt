/*
 * Base Application that starts FullStory in attachBaseContext, before calling super, and then in
 * onCreate, after super.onCreate, hands SDK setup to each subclass's initializeSDKS.
 */
package com.garsaria.greenflag.common.base.application

import android.app.Application
import android.content.Context

import com.fullstory.FS

abstract class GreenflagBaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        initializeSDKS()
    }

    /**
     * Initializes FullStory before the base context is attached
     */

    public override fun attachBaseContext(context: Context?) {
        FS.init(this, context)
        super.attachBaseContext(context)
    }

    abstract fun initializeSDKS()
}
