// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private record Handler(Plugin plugin, Listener listener, Method method) {}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
				handlers.add(new Handler(plugin, listener, method));
	}

	/** Runs each handler whose parameter type takes the event; one that throws is reported and skipped. */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(handlers))
			if (handler.method.getParameterTypes()[0].isInstance(event))
				try {
					handler.method.invoke(handler.listener, event);
				} catch (ReflectiveOperationException e) {
					Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
					System.out.println("Could not pass " + event.getEventName() + " to "
							+ handler.plugin.getDescription().getName() + ": " + cause);
				}
	}

	/** Calls onDisable and drops the plug-in's listeners. */
	public void disablePlugin(Plugin plugin) {
		// Scheduled tasks stay queued here; Bukkit also cancels the plug-in's tasks.
		plugin.onDisable();
		handlers.removeIf(handler -> handler.plugin == plugin);
	}
}
