/*
 * Holds one App reference, set once in the constructor and exposed as a final field.
 */
package app.inject;

import com.zenronix.us.App;

public final class AppModule {

  public final App app;

  public AppModule(App app) {
    this.app = app;
  }

}
