/*
 * Creates the injector for a GoogleDriveLinkBottomSheetDialog: after checking the instance's type,
 * create returns a new DatabaseModule, which serves as the AndroidInjector.
 */
package app.injection;

import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog;
import app.database.DatabaseModule;

public final class GoogleDriveLinkBottomSheetDialogSubcomponentBuilder implements dagger.android.AndroidInjector.Factory {

  public GoogleDriveLinkBottomSheetDialogSubcomponentBuilder(ApplicationComponent component,
      ActivityComponent parent) {
  }

  @Override
  public dagger.android.AndroidInjector create(Object instance) {
    ((GoogleDriveLinkBottomSheetDialog) instance).getClass();
    return new DatabaseModule();
  }
}
