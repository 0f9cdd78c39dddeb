package components;

import dagger.hilt.internal.GeneratedComponent;

/** Hilt's GeneratedComponent: what EntryPoints.get accepts as a component. */
public interface ComponentMarker extends GeneratedComponent {
}
