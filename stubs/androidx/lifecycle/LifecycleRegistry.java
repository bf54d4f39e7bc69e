// Stand-in for lifecycle-runtime's LifecycleRegistry (an AAR that is not served here): keeps the
// owner's state and hands each event to its observers, through lifecycle-common's own adapters.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        LifecycleEventObserver callback = Lifecycling.lifecycleEventObserver(observer);
        observers.put(observer, callback);
        // A new observer is brought up to the current state, one event at a time.
        for (State reached = State.INITIALIZED; reached.compareTo(state) < 0; reached = Event.upFrom(reached).getTargetState()) {
            callback.onStateChanged(owner, Event.upFrom(reached));
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (LifecycleEventObserver callback : new ArrayList<>(observers.values())) {
            callback.onStateChanged(owner, event);
        }
    }
}
