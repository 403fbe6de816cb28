/*
 * Plain holder for a component's name, label and show flag; the flag is keyed isShow.
 */
package im.zego.minigameengine.component;

import unnamed.FieldAlias;

/**
 * 组件信息结构体
 */
public final class ComponentInfo {
    @FieldAlias("name")
    public String name;

    @FieldAlias("label")
    public String label;

    /** 是否显示  */
    @FieldAlias("isShow")
    public boolean isShown;
}
