package app.base;

import android.app.Application;

/**
 * The application's base class; App overrides attachBaseContext and onCreate.
 */
public abstract class BaseApplication extends Application {
}
