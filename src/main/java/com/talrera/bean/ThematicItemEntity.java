package com.talrera.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Row item for the multi-type adapter; getItemType returns itemType unchanged, and that value
 * picks the layout.
 */
public class ThematicItemEntity implements MultiItemEntity{
    //------- item数据起始位置----------
    public static final int TYPE_LIMIT_BUY = 0; // 抢购即将开启,是一个sub 活动
    public static final int TYPE_NEW_GOODS = 1;  // 新品
    //----实际上区分大小, 总共占用4格, 2,2  1,1,2  1,2,1   1,1,1,1
    public static final int TYPE_BAOJIA_AREA = 2;// 鲍家街
    public static final int TYPE_FULL_3_PIC = 3; // 全屏3图
    // ---- 实际上区分大小, 总共占用4格, 4, 2,2,
    public static final int TYPE_LEFT_RIGHT_1_PIC = 4; // 左右1图
    public static final int TYPE_TOP_BOTTOM_1_PIC = 5; // 上下1图
    //---- 属性标题
    public static final int TYPE_TOPIC_TITLE = 6;    // 话题标题, 固定占用4格
    public static final int TYPE_FULL_1_PIC = 6; // 全屏1图
    public static final int TYPE_FOUR_ON_SIX_1_PIC = 7; // 6宫格，娃娃占用4个
    /**
     * spikeTime : 100
     * slogen : 驱蚊娃娃
     * thematicTypeId : banner
     * id : 1
     * titleColor : #CCCCCC
     * subtitle : 副标题
     * bgPic : 蓝色背景
     * thematicTypes : 1
     * title : 标题
     * subtitleColor : #FF2800
     * isGoodCover : 0
     * coverPicList : ["图片地址1","图片地址2","图片地址3"]
     */

    public int id;
    public String thematicTypeId;
    public String title;
    public String slogen;
    /**
     * Filled from the payload or by the caller; nothing here checks it against the TYPE_
     * constants.
     */
    public int itemType;
    /**
     * Share of a 4-column row: 2 is half a row, 4 the full width.
     */
    public int spanSize; // 占4的比例
    public String bgPic;
    public String titleColor;
    public String subtitle;
    public String subtitleColor;
    public int isGoodCover;
    public int thematicTypes;
    public long spikeTime;
    public String thematicTitleUrl;
    public String banner;
    public String jumpUrl;
    public List<String> coverPicList;

    @Override
    public int getItemType() {
        return itemType;
    }
}
