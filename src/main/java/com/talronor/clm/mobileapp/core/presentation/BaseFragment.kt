/*
 * Inflates the layout whose id is in its arguments and connects that view to the app's
 * architecture. A custom view is initialised, and a screen receives this fragment. A screen's
 * BasePresenter observes a separate lifecycle that the fragment's own callbacks drive from view
 * creation to view destruction. Dependencies are taken from the application's Kodein injector. The
 * language can be switched in place through resource configuration, a menu refresh and an
 * Accept-Language header.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.util.injector
import java.util.Locale

class BaseFragment : Fragment() {

    /**
     * Recreated in each onViewCreated, so every inflated view gets a fresh lifecycle that starts
     * at CREATED.
     */
    private var lifecycleOwner: ViewLifecycleOwner? = null
    private var synchronizationRepository: Architecture.SynchronizationRepository? = null
    /**
     * Set only when an activity is attached during onCreate, and changeLanguageWithoutRefresh
     * reads it, so that method depends on this having happened.
     */
    private lateinit var headerInterceptor: Architecture.HeaderInterceptor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, and with it these fields, across configuration changes of
        // the activity.
        retainInstance = true

        activity?.let {
            synchronizationRepository =
                injector(it.application).kodein.Instance(SynchronizationRepositoryTypeReference())
            headerInterceptor =
                injector(activity!!.application).kodein.Instance(HeaderInterceptorTypeReference())
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Arguments must come from newInstance; a fragment created without an arguments bundle
        // fails here on the non-null assertion.
        val layoutId = arguments!!.getInt(VIEW_ID)
        var view = this.view
        // Inflates only when there is no view yet; an existing view is returned as it is and not
        // initialised or injected again.
        if (view == null) {
            view = inflater.inflate(layoutId, container, false)
            view.let {
                (it as? Architecture.CustomView)?.init()
                (it as? Architecture.Screen<*>)?.inject(this)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleOwner = ViewLifecycleOwner()
        // The owner is moved to CREATED before the presenter subscribes, so the presenter starts
        // from a created lifecycle.
        lifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

        setLifecycleObserver()
    }

    override fun onStart() {
        super.onStart()
        lifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        // Pause, stop and destroy are sent before the superclass call, the reverse of start and
        // resume, so the presenter winds down while the fragment is still in its earlier state.
        lifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        // ON_DESTROY reaches the presenter's unsubscribe before the observer is removed; removing
        // it first would skip that cleanup.
        lifecycleOwner?.lifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        removeLifecycleObserver()
        super.onDestroyView()
    }

    /**
     * Does nothing unless the view is a Screen whose presenter is a BasePresenter and an owner has
     * been created.
     */
    private fun setLifecycleObserver() {
        (view as? Architecture.Screen<*>)?.run {
            (presenter as? BasePresenter<*, *>)?.let {
                lifecycleOwner?.let { owner ->
                    owner.lifecycle.addObserver(it)
                    it.observe(owner)
                }
            }
        }
    }

    private fun removeLifecycleObserver() {
        (view as? Architecture.Screen<*>)?.run {
            (presenter as? BasePresenter<*, *>)?.let {
                lifecycleOwner?.lifecycle?.removeObserver(it)
            }
        }
    }

    /**
     * Resources are switched first so the menu refresh reads the new language, then the header
     * applies it to later requests; for example, lang "de" sends Accept-Language: de.
     */
    fun changeLanguageWithoutRefresh(lang: String) {
        updateResources(lang)
        refreshMenu()
        headerInterceptor.addHeader(Pair("Accept-Language", lang))
    }

    private fun updateResources(lang: String) {
        val locale = Locale(lang)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        val currentLocale: Locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) conf.locales.get(0) else conf.locale

        // Also changes the process-wide default locale, so Locale-dependent formatting follows the
        // new language.
        Locale.setDefault(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conf.setLocale(locale)
        } else {
            conf.locale = locale
        }

        @Suppress("DEPRECATION")
        res.updateConfiguration(conf, dm)
        // Application resources are updated too, so code reading them outside this fragment sees
        // the same locale.
        activity?.apply {
            application.resources.updateConfiguration(conf, dm)
        }
    }

    private fun refreshMenu() {
        injector(activity!!.application).kodein.Instance(MenuViewTypeReference()).refreshMenu()
    }

    private fun getLanguage() = resources.configuration.locale.language

    // Lifecycle bound to the fragment's view, driven by the fragment callbacks.
    inner class ViewLifecycleOwner : LifecycleOwner {
        private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
        override fun getLifecycle(): LifecycleRegistry = lifecycleRegistry
    }

    companion object {
        val VIEW_ID = "id"
        val OBJECT_ID = "idn"
        val ARG_KEY = "KEY_FOR_ARGUMENTS"
        val ARG_ADAPTER = "ARG_FOR_ADAPTER"

        fun newInstance(layoutId: Int, argumentForAdapter: Int? = null): Fragment {
            val mainFragment = BaseFragment()
            val args = Bundle().apply {
                putInt(VIEW_ID, layoutId)
                // ARG_ADAPTER is stored only for a non-null value, so its absence from the bundle
                // means no adapter argument was given.
                if (argumentForAdapter != null) {
                    putInt(ARG_ADAPTER, argumentForAdapter)
                }
            }

            mainFragment.arguments = args
            return mainFragment
        }
    }
}
