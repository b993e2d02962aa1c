/*
 * A Robolectric test that builds PagesFragmentSubcomponent by hand from the application's
 * component and injects a PagesFragment. It then checks that the injected factory creates a
 * ViewModel type bound in that subcomponent and throws IllegalArgumentException for a type that is
 * not bound there.
 */
package viewmodel

import app.injection.ActivityComponent
import app.injection.PagesFragmentSubcomponent
import app.ui.ToggleViewModel
import app.ui.observers.ValueHoldersViewModel
import com.branelor.app.application.JuniataApplication
import com.branelor.media.pages.ui.PagesFragment
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pagesmodule.PagesNetworkModule

@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {

    @Test
    fun createsViewModelsBoundBySubcomponentAndRefusesOthers() {
        val component = (RuntimeEnvironment.getApplication() as JuniataApplication).applicationComponent
        val fragment = PagesFragment()
        // The activity component is built with a plain Any() as its second argument, and inject
        // fills the fragment's viewModelFactory.
        PagesFragmentSubcomponent(component, ActivityComponent(component, Any()), PagesNetworkModule()).inject(fragment)

        assertTrue(fragment.viewModelFactory.create(ToggleViewModel::class.java) is ToggleViewModel)
        assertThrows(IllegalArgumentException::class.java) {
            // ValueHoldersViewModel is not bound in this subcomponent, so create is expected to
            // throw IllegalArgumentException rather than return an instance.
            fragment.viewModelFactory.create(ValueHoldersViewModel::class.java)
        }
    }
}
