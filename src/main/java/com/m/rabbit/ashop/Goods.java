package com.m.rabbit.ashop;

import java.io.Serializable;

/**
 * One goods of the shop, parsed by Gson from the server's JSON, so the field names are the JSON keys:
 * <pre>
 * {"gid":"1001","gName":"...","gNo":"G1001","currentPrice":12.5,"originalPrice":20.0,
 *  "img":"http://.../a.jpg,http://.../b.jpg","detailImg":"http://.../d.jpg",
 *  "video":"http://.../v.mp4","qrCodeImg":"http://.../qr.png","reflectionImg":"http://.../r.png"}
 * </pre>
 * img, detailImg and video may hold several URLs separated by commas; the getXxxFirst methods
 * return the first one.
 */
public class Goods implements Serializable {

    /**
     * Goods is Serializable, and a fixed id keeps serialized instances readable across builds.
     */
    private static final long serialVersionUID = 1L;

    public String gid;
    public String gName;
    public String gNo;
    public double currentPrice;
    public double originalPrice;
    public String img;
    public String detailImg;
    public String video;
    public String qrCodeImg;
    public String reflectionImg;

    /**
     * Null stays null; a value without a comma is returned whole; "a.jpg, b.jpg" gives "a.jpg",
     * trimmed.
     */
    private static String first(String urls) {
        if (urls == null)
            return null;
        int i = urls.indexOf(',');
        return (i < 0 ? urls : urls.substring(0, i)).trim();
    }

    public String getImgFirst() {
        return first(img);
    }

    public String getDetailImgFirst() {
        return first(detailImg);
    }

    public String getVideoFirst() {
        return first(video);
    }

    /**
     * Returned as stored, without splitting on commas.
     */
    public String getQrCodeImg() {
        return qrCodeImg;
    }
}
