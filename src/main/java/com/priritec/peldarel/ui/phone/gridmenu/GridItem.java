package com.priritec.peldarel.ui.phone.gridmenu;

import java.io.Serializable;

/**
 * One module button of the menu grid, read from a "mod" row. The page adapters hand the whole list
 * to each page fragment as a serializable argument, and the clicked cell carries its item as tag.
 */
public class GridItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private long menuId;
    private String name;
    private String dispName;
    private String shortName;
    private String imagePath;
    private long level;
    private long orderId;
    private long parentId;
    private int position;
    private boolean marked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMenuId() {
        return menuId;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDispName() {
        return dispName;
    }

    public void setDispName(String dispName) {
        this.dispName = dispName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /** Absolute index in the shared topic list, set when the cell is bound. */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    @Override
    public String toString() {
        return "GridItem[id=" + id + ", menuId=" + menuId + ", name=" + name + ", dispName=" + dispName
                + ", level=" + level + ", orderId=" + orderId + ", parentId=" + parentId
                + ", position=" + position + ", marked=" + marked + "]";
    }
}
