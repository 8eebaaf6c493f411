// Stand-in for appcompat's toolbar action bar: the window callback and the menu it fills.
package actionbar;

import android.view.Menu;

public class MenuHost {
    public final PanelCallback callback;
    private final Menu menu;

    public MenuHost(PanelCallback callback, Menu menu) {
        this.callback = callback;
        this.menu = menu;
    }

    public Menu getMenu() {
        return menu;
    }
}
