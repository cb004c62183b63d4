/*
 * Dagger component that injects NewsFragment's fields from ServiceModule.
 */
package com.ixtavia.com.news

import com.example.database_and_network.di.ServiceModule
import dagger.Component

@Component(modules = [ServiceModule::class])
interface NewsFragmentComponent {
    fun inject(newsFragment: NewsFragment)
}
