// Stand-in (stubs/) for the Bukkit 1.16.5 API: only what the plug-in and the stand-in server call.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;

/**
 * Every registered listener method, in the order of registration.
 */
public class HandlerList {
    private static final List<Handler> HANDLERS = new CopyOnWriteArrayList<>();

    private HandlerList() {
    }

    public static void register(Listener listener) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                HANDLERS.add(new Handler(listener, method));
            }
        }
    }

    public static void unregisterAll(Listener listener) {
        HANDLERS.removeIf(handler -> handler.listener == listener);
    }

    /**
     * Hands the event to each method that takes it; a failing one is logged on the console.
     */
    public static void call(Event event) {
        for (Handler handler : HANDLERS) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    cause.printStackTrace();
                    Bukkit.getConsoleSender().sendMessage("Could not pass event " + event.getEventName() + ": " + cause);
                }
            }
        }
    }

    private static final class Handler {
        private final Listener listener;
        private final Method method;

        private Handler(Listener listener, Method method) {
            this.listener = listener;
            this.method = method;
        }
    }
}
