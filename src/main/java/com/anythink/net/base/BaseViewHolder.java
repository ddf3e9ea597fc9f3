/*
 * RecyclerView holder that ties itself to the lifecycle of its owning fragment or activity. On
 * create and destroy events it calls overridable hooks, which subclasses use to set up or release
 * resources.
 */
package com.anythink.net.base;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(BaseFragment fragment, View itemView) {
        super(itemView);
        observeFragmentLife(fragment);
    }

    public BaseViewHolder(BaseActivity activity, View itemView) {
        super(itemView);
        observeActivityLife(activity);
    }

    private void observeFragmentLife(BaseFragment fragment) {
        // Observers added later are brought up to the owner's current state, so onFragmentCreate
        // still runs for a holder built after the fragment was created.
        fragment.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public void onCreate() {
                onFragmentCreate();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                onFragmentDestroy();
                // Removes the observer after destroy, so the lifecycle no longer keeps a reference
                // to this holder.
                fragment.getLifecycle().removeObserver(this);
            }
        });
    }

    private void observeActivityLife(BaseActivity activity) {
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public void onCreate() {
                onActivityCreate();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                onActivityDestroy();
                // Runs after the onActivityDestroy hook, so a subclass can still unregister
                // itself, for example from EventBus, before the observer is removed.
                activity.getLifecycle().removeObserver(this);
            }
        });
    }

    public void onBind() {

    }

    public void unOnBind() {

    }

    public void onFragmentCreate() {

    }

    public void onFragmentDestroy() {

    }

    public void onActivityCreate() {

    }

    /**
     * Called once, when the owning activity reaches ON_DESTROY.
     */
    public void onActivityDestroy() {

    }
}
