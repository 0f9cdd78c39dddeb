package injection;

/** GammaApp's injector; the application has no fields to inject. */
public interface AppGraph {
}
