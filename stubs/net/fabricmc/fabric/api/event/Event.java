// Stand-in for Fabric API's Event: listeners in order; the first result not PASS wins.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionResult;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	@SuppressWarnings("unchecked")
	public Event(Class<T> type) {
		this.invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			for (T listener : this.listeners) {
				Object result = method.invoke(listener, args);
				// Any boolean result ends the loop, true as well; Fabric's boolean events stop
				// only on false.
				if (result != null && result != InteractionResult.PASS) {
					return result;
				}
			}
			return method.getReturnType() == void.class ? null : InteractionResult.PASS;
		});
	}

	public void register(T listener) {
		this.listeners.add(listener);
	}

	public T invoker() {
		return this.invoker;
	}
}
