/*
 * Ties one day-of-week definition to its list of menu items under an id. The fields have no access
 * modifier, so code in this package can read or replace them without the accessors, and the menu
 * list stays null until set.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.util.ArrayList;

public class DayOfWeekResponse {

    String id;
    DayOfWeekDefinitionResponse dayOfWeekDefinition;
    ArrayList<MenuItemResponse> MenuItems;

    public DayOfWeekDefinitionResponse getDayOfWeekDefinition() {
        return dayOfWeekDefinition;
    }

    public void setDayOfWeekDefinition(DayOfWeekDefinitionResponse dayOfWeekDefinition) {
        this.dayOfWeekDefinition = dayOfWeekDefinition;
    }

    public ArrayList<MenuItemResponse> getMenuItems() {
        return MenuItems;
    }

    public void setMenuItems(ArrayList<MenuItemResponse> menuItems) {
        MenuItems = menuItems;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
