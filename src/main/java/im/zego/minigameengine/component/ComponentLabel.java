/*
 * Plain holder for a component's name and label, with no show flag.
 */
package im.zego.minigameengine.component;

import unnamed.FieldAlias;

/**
 * 组件信息结构体
 */
public final class ComponentLabel {
    @FieldAlias("name")
    public String name;

    @FieldAlias("label")
    public String label;
}
