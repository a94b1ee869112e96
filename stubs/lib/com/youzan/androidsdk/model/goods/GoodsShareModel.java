// Stand-in for com.youzan.androidsdk.model.goods.GoodsShareModel: what a shared page shows; missing parts read as "".
package com.youzan.androidsdk.model.goods;

public class GoodsShareModel {
    private String title;
    private String desc;
    private String imgUrl;
    private String link;

    public String getTitle() { return title == null ? "" : title; }

    public String getDesc() { return desc == null ? "" : desc; }

    public String getImgUrl() { return imgUrl == null ? "" : imgUrl; }

    public String getLink() { return link == null ? "" : link; }
}
