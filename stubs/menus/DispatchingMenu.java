// Stand-in for appcompat's MenuBuilder: a framework menu whose item-change dispatching can be paused.
package menus;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

public class DispatchingMenu extends MenuBuilder {
    public boolean dispatching = true;

    public DispatchingMenu(Context context) {
        super(context);
    }

    public void stopDispatching() {
        dispatching = false;
        stopDispatchingItemsChanged();
    }

    public void startDispatching() {
        dispatching = true;
        startDispatchingItemsChanged();
    }
}
