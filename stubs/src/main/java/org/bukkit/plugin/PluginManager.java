// Stand-in for the Bukkit API: finds @EventHandler methods and runs them by priority, then by registration.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {

	private record Handler(EventPriority priority, Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Handler(handler.priority(), listener, method));
			}
		}
	}

	/** A handler that throws is told on the console and the others still run, as on a server. */
	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Handler handler : handlers) {
				if (handler.priority() == priority && handler.method().getParameterTypes()[0].isInstance(event)) {
					try {
						handler.method().invoke(handler.listener(), event);
					} catch (ReflectiveOperationException ex) {
						Bukkit.getServer().print("error: " + handler.method() + ": " + ex.getCause());
					}
				}
			}
		}
	}
}
