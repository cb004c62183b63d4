/*
 * Declares the single inject method the splash component uses to fill SplashActivity's fields.
 */
package com.selrania.splash

interface SplashInjector {
    fun inject(activity: SplashActivity)

}
