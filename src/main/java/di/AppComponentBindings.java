package di;

import dagger.hilt.components.SingletonComponent;

/** The application-wide (singleton) component. */
public interface AppComponentBindings extends SingletonComponent {
}
