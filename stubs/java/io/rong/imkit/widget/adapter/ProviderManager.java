/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.ProviderManager: the row providers
 * of a list. An item's view type is the index of the first provider that claims it, or -1 when
 * none does.
 */
package io.rong.imkit.widget.adapter;

import java.util.ArrayList;
import java.util.List;

public class ProviderManager<T> {
    private final List<IViewProvider<T>> providers = new ArrayList<>();

    public ProviderManager() {
    }

    public void addProvider(IViewProvider<T> provider) {
        providers.add(provider);
    }

    /** Puts the provider in the place of the one of this class, or adds it when there is none. */
    public void replaceProvider(Class<?> oldProviderClass, IViewProvider<T> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (oldProviderClass.isInstance(providers.get(i))) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    public List<IViewProvider<T>> getProviders() {
        return providers;
    }

    public int getItemViewType(T item, int position) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(item)) return i;
        }
        return -1;
    }

    public IViewProvider<T> getProvider(int viewType) {
        return viewType >= 0 && viewType < providers.size() ? providers.get(viewType) : null;
    }

    public IViewProvider<T> getProvider(T item) {
        return getProvider(getItemViewType(item, 0));
    }
}
