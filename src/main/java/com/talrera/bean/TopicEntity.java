package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One tile inside a ThematicRowEntity; it has the same keys as ThematicItemEntity except itemType,
 * spanSize and thematicTitleUrl.
 */
public class TopicEntity implements Serializable {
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

    public int id;//": "主题id",
    public String thematicTypeId;  //"coverPic1",
    //"thematicTypes": "存储类型(0->常规抢购 1->星球抢购
    // 2,人气洋娃娃：3->专属福利 4->娃店上新 5->新人专享 6->福利专区 7->铂金抢购专区)
    public String title;//": "标题",
    public String slogen;//": "slogen",
    public String bgPic;//": "bgPicbgPic"
    //背景颜色写入到标题 标题 titleColor banner bgPic都到一个类型了
    public String titleColor;//": "#CCCCCC",
    public String subtitle;//": "驱蚊娃娃",
    public String subtitleColor;//": "#DDDDDD",
    public String banner;//": "banner",
    public int isGoodCover;//": 0,  //1 为是好货专享
    public List<String> coverPicList;//": ["图片地址1","图片地址2","图片地址3"]
    /**
     * Numeric type code; its meanings are listed in the comment above title.
     */
    public int thematicTypes;//": 4
    public long spikeTime;//": 500
    public String jumpUrl;  //相当于id
}
