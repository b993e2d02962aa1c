/*
 * A Robolectric smoke test that builds a ComponentActivity, applies the app theme, checks that
 * colorPrimary resolves to the app's primary color and that the app name string loads, then checks
 * that a ViewModelProvider gives back the same ValueHoldersViewModel on a second lookup.
 */
package com.branelor.juniata

import android.util.TypedValue
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.observers.ValueHoldersViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's resources, R and the AAR classes load: an activity themed by the app holds a first-commit view model. */
@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {

    @Test
    fun activityWithAppThemeHoldsViewModel() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val value = TypedValue()
        // With resolveRefs true, any reference is followed, so value.data holds the final color
        // int and can be compared to the color resource.
        activity.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true)
        assertEquals(ContextCompat.getColor(activity, R.color.primary), value.data)
        assertEquals("Juniata", activity.getString(R.string.app_name))

        val viewModel = ViewModelProvider(activity)[ValueHoldersViewModel::class.java]
        viewModel.longState.value = 7L
        // A second provider on the same activity reads from the activity's ViewModelStore, so it
        // returns the instance already created and the value 7 is still set.
        assertEquals(7L, ViewModelProvider(activity)[ValueHoldersViewModel::class.java].longState.value)
    }
}
