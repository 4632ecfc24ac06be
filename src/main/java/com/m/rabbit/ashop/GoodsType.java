package com.m.rabbit.ashop;

import java.io.Serializable;

/**
 * A goods category. From the server (Gson, field names are the JSON keys):
 * {"dictcode":"88880001","dictname":"...","logo":"http://.../logo.png"}.
 * The built-in categories of App also carry drawable ids (normal, focused, selected and icon
 * images, the border of its goods items, the detail panel background, a background and a shared
 * shadow) and a text colour.
 */
public class GoodsType implements Serializable {

    private static final long serialVersionUID = 1L;

    public String dictcode;
    public String dictname;
    public String logo;

    public int normalId;
    public int focusId;
    public int selectedId;
    public int iconId;
    public int bordorId;
    public int detailId;
    /**
     * The colour is kept as a string, not as a resource id.
     */
    public String colour;
    public int bgId;
    public int shadowId;

    /**
     * Only the drawable ids and colour are set; dictcode, dictname and logo stay null until they
     * are assigned.
     */
    public GoodsType(int normalId, int focusId, int selectedId, int iconId, int bordorId,
            int detailId, String colour, int bgId, int shadowId) {
        this.normalId = normalId;
        this.focusId = focusId;
        this.selectedId = selectedId;
        this.iconId = iconId;
        this.bordorId = bordorId;
        this.detailId = detailId;
        this.colour = colour;
        this.bgId = bgId;
        this.shadowId = shadowId;
    }
}
