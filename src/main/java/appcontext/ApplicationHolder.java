package appcontext;

import android.app.Application;

/** Holds the Application for the classes that need it outside the DI graph. */
public final class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
