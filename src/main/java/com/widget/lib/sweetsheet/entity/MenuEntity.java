package com.widget.lib.sweetsheet.entity;

/**
 * One entry of a SweetSheet menu: an optional icon (0 = none), a title and the code it stands for.
 */
public class MenuEntity {
    public int iconId;
    public CharSequence title;
    public String code;
}
