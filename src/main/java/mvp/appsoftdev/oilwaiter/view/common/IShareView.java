/*
 * A single callback that hands the view the menu entries it should display.
 */
package mvp.appsoftdev.oilwaiter.view.common;

import com.widget.lib.sweetsheet.entity.MenuEntity;

import java.util.ArrayList;

public interface IShareView {
    void initMenu(ArrayList<MenuEntity> menuEntityArrayList);
}
