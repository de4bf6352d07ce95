// Stand-in for NeoForge's IEventBus: listeners by event type, called in order on post.
package net.neoforged.bus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private record Listener(Class<?> type, Consumer<Object> consumer) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    // A listener whose event type is read from the listener itself, the way a method reference names it.
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(null, (Consumer<Object>) (Consumer<?>) listener));
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners.add(new Listener(type, (Consumer<Object>) (Consumer<?>) listener));
    }

    // A class registers its static SubscribeEvent methods, an object its instance ones.
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                addListener(method, isClass ? null : target);
            }
        }
    }

    // Listens with one SubscribeEvent method, keyed by its parameter type.
    @SuppressWarnings("unchecked")
    public void addListener(Method method, Object target) {
        method.setAccessible(true);
        addListener((Class<Event>) method.getParameterTypes()[0], event -> {
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                if (e.getCause() instanceof Error error) throw error;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    // The event type of each listener, in order; null where the listener names it only by its parameter.
    public List<Class<?>> listenedTypes() {
        return listeners.stream().<Class<?>>map(Listener::type).toList();
    }

    public <T extends Event> T post(T event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (event instanceof ICancellableEvent cancellable && cancellable.isCanceled()) break;
            if (listener.type() != null) {
                if (listener.type().isInstance(event)) listener.consumer().accept(event);
                continue;
            }
            try {
                listener.consumer().accept(event);
            } catch (ClassCastException e) {
                // Thrown by the listener's own entry cast: it listens for another event type.
                StackTraceElement[] trace = e.getStackTrace();
                if (trace.length == 0 || !trace[0].getClassName().equals(IEventBus.class.getName())) throw e;
            }
        }
        return event;
    }
}
