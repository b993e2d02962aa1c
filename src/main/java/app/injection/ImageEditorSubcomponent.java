/*
 * Injects an ImageEditorActivity with two things: the application's activity injector and a
 * ViewModelFactory that has a single cached image-edit view model entry.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import viewmodel.ViewModelFactory;
import app.util.ImageEditViewModel;
import app.util.ImageEditViewModelFactory;
import com.branelor.core_ui.BaseActivityVM;
import com.branelor.image_editor.ImageEditorActivity;
import dagger.android.AndroidInjector;

import java.util.Collections;

public final class ImageEditorSubcomponent implements AndroidInjector {
    public final ApplicationComponent appComponent;
    public Provider<ViewModel> editorViewModelProvider;

    public ImageEditorSubcomponent(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
        this.editorViewModelProvider = DoubleCheck.provider(ImageEditViewModelFactory.InstanceHolder.INSTANCE);
    }

    @Override // dagger.android.AndroidInjector
    public void inject(Object obj) {
        BaseActivityVM baseActivityVM = (ImageEditorActivity) obj;
        // There is no activity subcomponent in this chain, so this injector comes straight from
        // the application component.
        baseActivityVM.androidInjector = this.appComponent.activityInjector();
        // This map has only one entry, so neither the listener nor the toggle view model is
        // available to this activity's factory.
        baseActivityVM.viewModelFactory = new ViewModelFactory(Collections.singletonMap(ImageEditViewModel.class, this.editorViewModelProvider));
    }
}
