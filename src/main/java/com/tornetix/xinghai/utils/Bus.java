/*
 * A process-wide singleton keeps one list of listeners; addListener and removeListener change it,
 * and sendEvent calls each one in order, synchronously. Kotlin functions go through a private
 * wrapper whose equality follows the function, so both listener forms share the one list.
 */
package com.tornetix.xinghai.utils;

import com.tornetix.xinghai.IBusListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * App-wide event bus: sendEvent hands the event, on the caller's thread, to every listener
 * registered at that moment.
 */
public class Bus {
    private static final Bus instance = new Bus();
    /**
     * The copy-on-write list lets sendEvent iterate a snapshot, so adding or removing listeners
     * during dispatch, or from other threads, does not disturb an event already in progress.
     */
    private final List<IBusListener> listeners = new CopyOnWriteArrayList<>();

    public static Bus getInstance() {
        return instance;
    }

    public void sendEvent(BusEvent event) {
        for (IBusListener listener : listeners) {
            listener.onBusEvent(event);
        }
    }

    public void addListener(IBusListener listener) {
        // Duplicates are kept, so a listener added twice runs twice per event and needs two
        // removals.
        listeners.add(listener);
    }

    public void removeListener(IBusListener listener) {
        listeners.remove(listener);
    }

    /**
     * Kotlin function values are wrapped so that removeListener with the same value finds the
     * wrapper that addListener stored.
     */
    public void addListener(Function1<? super BusEvent, Unit> listener) {
        addListener(new FunctionListener(listener));
    }

    public void removeListener(Function1<? super BusEvent, Unit> listener) {
        removeListener(new FunctionListener(listener));
    }

    private static final class FunctionListener implements IBusListener {
        private final Function1<? super BusEvent, Unit> function;

        FunctionListener(Function1<? super BusEvent, Unit> function) {
            this.function = function;
        }

        @Override
        public void onBusEvent(BusEvent busEvent) {
            function.invoke(busEvent);
        }

        @Override
        public boolean equals(Object o) {
            // Two wrappers match exactly when their wrapped functions are equal.
            return o instanceof FunctionListener && ((FunctionListener) o).function.equals(function);
        }

        @Override
        public int hashCode() {
            return function.hashCode();
        }
    }
}
