package events;

import org.greenrobot.eventbus.EventBus;

/** The app-wide event bus under the name the purchase screen uses (greenrobot EventBus). */
public final class AppEvents {
    private AppEvents() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
