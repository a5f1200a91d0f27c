// Stand-in for Fabric API's event: the listeners registered to it.
package net.fabricmc.fabric.api.event;

import java.util.List;

public record Event<T>(List<T> listeners) {
    public void register(T listener) {
        listeners.add(listener);
    }
}
