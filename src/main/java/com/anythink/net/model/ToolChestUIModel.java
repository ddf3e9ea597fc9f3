/*
 * Models one section of the home screen tool chest: a name, a section type from the int constants,
 * and optionally a list of tools. The two-argument constructor builds a title-only entry whose
 * tool list stays null, while the three-argument one also attaches the tools. As the field comment
 * says, name is either the title text or the tool type, depending on which kind of entry this is.
 */
package com.anythink.net.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 首页的 "百宝箱" 模块的顶级model，包含 某个项目的名称 和 具体的哪一个工具类型
 *
 */
public class ToolChestUIModel {
    /**
     * Has no values of its own and is dropped after compilation, so nothing at compile or run time
     * limits toolType to the constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface ToolChestTypeDef {
    }


    //深度优化
    public static final int DEEP_OPTIMIZATION = 1001;
    //广告
    public static final int AD = 1002;
    //推荐工具
    public static final int RECOMMEND_TOOL = 1004;

    /**
     * 当提供的是title的时候，该name表示title的名字
     * 提供是toolUIModel 的时候，name表示 toolUIModel 的type
     */
    private String name;
    //当前工具的分类类型
    private int toolType;
    //当前分类的工具列表
    private List<ToolUIModel> toolUIModels;

    //只有分类标题的参数
    public ToolChestUIModel(String name, @ToolChestTypeDef int toolType) {
        this.name = name;
        this.toolType = toolType;
    }

    //既有标题，又有工具列表的参数
    public ToolChestUIModel(String name, @ToolChestTypeDef int toolType, List<ToolUIModel> toolUIModels) {
        this.name = name;
        this.toolType = toolType;
        this.toolUIModels = toolUIModels;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getToolType() {
        return toolType;
    }

    public void setToolType(int toolType) {
        this.toolType = toolType;
    }

    /**
     * Returns null for entries built with the title-only constructor, so callers must check before
     * iterating.
     */
    public List<ToolUIModel> getToolUIModels() {
        return toolUIModels;
    }

    public void setToolUIModels(List<ToolUIModel> toolUIModels) {
        this.toolUIModels = toolUIModels;
    }

    @Override
    public String toString() {
        return "ToolChestUIModel{" +
                "name='" + name + '\'' +
                ", toolType=" + toolType +
                ", toolUIModels=" + toolUIModels +
                '}';
    }
}
