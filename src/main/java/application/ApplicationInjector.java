package application;

import injection.AppGraph;

/** GammaApp's injector, as the app component implements it. */
public interface ApplicationInjector extends AppGraph {
}
