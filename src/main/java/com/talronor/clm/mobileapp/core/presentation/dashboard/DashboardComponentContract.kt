package com.talronor.clm.mobileapp.core.presentation.dashboard

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import java.io.Serializable

/**
 * A dashboard is a list of components; each component is a controller (its layout and model)
 * and a renderer that draws the model's states into the inflated layout.
 */
interface DashboardComponentContract {

    /**
     * Route a component hands to Router.nextScreen when the user leaves the dashboard through it.
     */
    interface DashboardRoute : Serializable

    /**
     * A renderer builder that implements this gets the router from bind before build is called.
     */
    interface UsesRouter {
        var router: Architecture.Router?
    }

    /**
     * Thrown when a renderer builder is asked to build before it has what it needs.
     */
    object DashboardRendererInitializationException : IllegalStateException("Dashboard renderer built before it was initialised")

    interface DashboardComponentRenderer<T> {
        fun render(data: T?)

        interface Builder<T> {
            // Called on each bind with the component's inflated layout.
            fun build(view: View): DashboardComponentRenderer<T>
        }
    }

    interface DashboardComponentController {
        /**
         * The layout resource that is inflated for the component and then passed to bind.
         */
        fun getLayoutRes(): Int

        /**
         * Builds the renderer over the inflated layout and starts the component's model.
         */
        fun bind(view: View, router: Architecture.Router)

        /**
         * Stops the component's model work.
         */
        fun unbind()
    }
}
