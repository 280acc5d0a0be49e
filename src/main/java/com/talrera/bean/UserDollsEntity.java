/*
 * Holds a user's caught-doll listing as a serializable bean and turns integer order status codes
 * into display text, text colors, drawables and icons. Status codes 0 to 7 index the lookup arrays
 * in the static helpers. Expired (-1) can't index an array, so each helper returns its Expired
 * result before any indexing. Every helper then replaces a code outside its own array with a
 * fallback index, so a bad code gives a fallback entry instead of an
 * ArrayIndexOutOfBoundsException. The nested Dolls and PurchaseItems classes hold per-item and
 * purchase data, and getDollSource turns source codes into labels.
 */
package com.talrera.bean;

import android.content.Context;

import com.leyi.humeng.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的已抓到娃娃的结构
 */
public class UserDollsEntity implements Serializable {

    /**
     * 待发货
     */
    public static final int UnDeliver = 0;

    /**
     * 已发货(等于待收货)
     */
    public static final int Delivered = 1;

    /**
     * 待收货
     */
    public static final int Notsigned = 2;

    /**
     * The only negative status with its own meaning; every helper checks it first, and any other
     * negative code goes to that helper's fallback index.
     */
    public static final int Expired = -1;
    /**
     * 已签收（已兑换）
     */
    public static final int Signed = 3;
    /**
     * 问题订单
     */
    public static final int Problem = 4;
    /**
     * 重发
     */
    public static final int RETRY = 5;
    /**
     * 作废
     */
    public static final int INVALID = 6;

    /**
     * 扣除
     */
    public static final int DEDUCTION = 7;

    /**
     * 充值赠送
     */
    public static int ChargePresent = 0x1F;

    /**
     * 客服补单
     */
    public static int KefuPresent = 0x20;

    /**
     * 运营活动赠送
     */
    public static int ActPresent = 0x21;
    /**
     * 担保赠送
     */
    public static int EnsurePresent = 0x1E;
    /**
     * 协商换货
     */
    public static int ChangeGoods = 0x23;

    /**
     * 签到赠送
     */
    public static int SignPresent = 0x22;

    public int                   count;         // 个数
    public String                price;
    public int                   isRmb;
    public String                avatar;        // 赠送
    public String                more;          // 赠送更多文字
    public int                   dollAmount;    // 货币总数量
    public String                descType;      // 福利 type
    /**
     * Caught items, one Dolls entry each.
     */
    public ArrayList<Dolls>      list;
    public PurchaseItems         purchaseItems;
    public int                   noSubmitCount;  // 未提交
    public int                   noToScoreCount; // 未评分
    public int                   couponCount;    // 优惠券
    /**
     * One entry per coupon, holding that coupon's face value.
     */
    public List<Integer>         couponList;     // 优惠券面额
    public String                headWearImage;
    public String                boleRank;       // 玻乐榜单
    public String                weekRank;       // 周榜单
    public boolean               isLike;         // 是否点赞
    public String                likeNumber;     // 点赞人数
    public List<ExpressEntity>   expressConfList;// 配置的快递员

    /**
     * Problem (4) is moved to Delivered, so a problem order shows "待收货" and the "问题订单" entry at
     * index 4 is never returned. Codes above 7 or below -1 show Notsigned's text; for example,
     * status 9 becomes index 2, which gives "待收货".
     */
    public static String getStatusString(int status) {
        String statusStr;
        if (status == Expired) {
            statusStr = "已过期";
            return statusStr;
        }

        if (status == Problem) {
            status = Delivered; // 问题订单
        }

        // Indexes follow the constants from UnDeliver (0) to DEDUCTION (7); indexes 1 and 2 hold
        // the same text because Delivered means waiting for receipt.
        String status2Str[] = new String[]{"待发货", "待收货", "待收货", "已完成", "问题订单", "已重发", "已作废", "已扣除"};
        if (status < 0 || status >= status2Str.length) {
            status = Notsigned;
        }
        statusStr = status2Str[status];
        return statusStr;
    }

    /**
     * Holds six colors for codes 0 to 5, so INVALID (6) and DEDUCTION (7) are out of range and
     * take Notsigned's color. Expired uses the same color resource as Signed and Problem.
     */
    public static int getStatusTextColor(Context context, int status) {
        if (status == Expired) {
            return context.getResources().getColor(R.color.b_);
        }

        int colors[] = new int[]{
                context.getResources().getColor(R.color.au),        // 竹尚绿
                context.getResources().getColor(R.color.c5),        // 海韵蓝
                context.getResources().getColor(R.color.c5),
                context.getResources().getColor(R.color.b_),        // 珊瑚红
                context.getResources().getColor(R.color.b_),
                context.getResources().getColor(R.color.au)         // 竹尚绿
        };
        if (status < 0 || status >= colors.length) {
            status = Notsigned;
        }
        return colors[status];
    }

    /**
     * Covers codes 0 to 5 only; INVALID and DEDUCTION fall back to Notsigned's drawable, and
     * Expired shares its drawable with Signed and Problem.
     */
    public static int getStatusDrawable(int status) {
        if (status == Expired) {
            return R.drawable.ru;
        }

        int ret[] = new int[]{R.drawable.s7, R.drawable.s3, R.drawable.s3, R.drawable.ru, R.drawable.ru, R.drawable.rx};
        if (status < 0 || status >= ret.length)
            status = Notsigned;
        return ret[status];
    }

    /**
     * Seven entries cover codes 0 to 6, so only DEDUCTION (7) among the named codes falls back to
     * Notsigned's icon; Expired shares Signed's icon, and Problem shares RETRY's.
     */
    public static int getStatusIcon(int status) {
        if (status == Expired)
            return R.drawable.lb;

        int ret[] = new int[]{R.drawable.l8, R.drawable.l9, R.drawable.l9, R.drawable.lb, R.drawable.l7, R.drawable.l7, R.drawable.ld};
        if (status < 0 || status >= ret.length)
            status = Notsigned;
        return ret[status];
    }


    /**
     * One caught item. Every field, including the private selection flag, is non-transient, so all
     * of them are kept when the object is serialized.
     */
    public static class Dolls implements Serializable {
        public int    finished;
        public String dollId;
        public String dollName;
        public String dollImage;
        public long   catchTime;         // 抓中时间
        public long   addrTime;          // 地址填写时间 -1 为没地址  0为无用
        public String area;
        public String addr;
        public int    status;
        public int    supplementType;
        public String submitId;          // 售后id
        public int    exchange_button;
        public int    exchange_score;
        public String orderId;
        public String comment;
        public int     score;
        public int     to_score;
        public String  toname;
        public String  sendName;        // 发货人
        public String  sendId;          // 发货id
        public double sendMoney;       // 邮费
        public long   send_time;
        public String sendCode;        // 订单号
        public int    groupCount;      // 合包个数
        public int    group_count;     // 合包个数

        public String catchId;
        public int    goodsType;       // 1：普通商品 2：实物商品


        public String exchangeDollDesc;
        public int    isRmb;            // 是否是实物

        public String phone;
        public String province;
        public String city;
        public String serRemark;

        public int overDay;

        public int  is_expire;         // 0:可兑换  1:永久不过期
        public int  storage_status;    // 寄存状态
        public int  room_id;           // 房间id
        public int special_category; // 特殊劵分类: 1:保底盲区加时券 2:无碍盲区加时券
        public boolean   boxChecked;     // 是否选中宝盒
        public boolean boxEnable = true;   // 是否可以选中


        /**
         * True for any goodsType above 1, for example 2, the physical-goods type; 0 and 1 give
         * false.
         */
        public boolean freeExpress() {
            return goodsType > 1;
        }

        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Prices, amounts and discounts are kept as strings, so any parsing is left to the code that
     * reads them.
     */
    public static class PurchaseItems implements Serializable {
        public int    chargeType; // 1 rmb
        public String productId;
        public String amount;
        public String discount;
        public String rmb;
        public String awardAmount;
        public String desc;
        public String picture;
        public String pictureClick;

    }

    /**
     * Codes 0x1F to 0x23 match the source constants above, and 0x24 and 0x25 have labels with no
     * constant. Any other code, including EnsurePresent (0x1E), returns an empty string.
     */
    public static String getDollSource(int code) {
        String str = "";
        if (code == 0x1F) {
            str = "充值赠送";
        } else if (code == 0x20) {
            str = "客服补单";
        } else if (code == 0x21) {
            str = "运营活动";
        } else if (code == 0x22) {
            str = "签到赠送";
        } else if (code == 0x23) {
            str = "协商换货";
        } else if (code == 0x24) {
            str = "签到奖励";
        } else if (code == 0x25) {
            str = "榜单奖励";
        }
        return str;
    }

    /**
     * Picks one of three message tables by goodsType. Values below 1 keep the default table; 1
     * uses the third-party table, where index 3 depends on isExchange; 2 and above use the
     * account-credit table. For example, goodsType 1, status 3 and isExchange true give the
     * exchange-code message. Several entries in the last two tables are empty.
     */
    public static String getStatusStringInfo(int status, int goodsType, boolean isExchange) {
        String statusStr;
        if (status == Expired) {
            statusStr = "宝贝已过期";
            return statusStr;
        }

        String status2Str[] = new String[]{"宝贝正在准备中，请留意系统消息",
                "宝贝正快马加鞭赶来，请保持电话畅通",
                "宝贝正在派送中，请保持电话畅通",
                "宝贝已送达，期待再次为您服务", "问题订单,请联系客服",
                "订单异常，已重新发货，请查看新订单", "订单已作废，如有问题请联系客服"};

        if (goodsType == 1) {
            status2Str = new String[7];
            status2Str[0] = "宝贝正在准备中，请留意系统消息";
            status2Str[1] = "第三方物流已发货，期待再次为您服务";
            status2Str[2] = "";
            status2Str[3] = isExchange ? "兑换码已发放，请在对应平台兑换" : "第三方物流已发货，期待再次为您服务";
            status2Str[4] = "";
            status2Str[5] = "";
            status2Str[6] = "订单已作废，如有问题请联系客服";
        } else if (goodsType >= 2) {
            status2Str = new String[]{"24小时后到账，请留意系统消息", "", "", "商品已发放至账户，请查收！", "", "", "订单已作废，如有问题请联系客服"};
        }

        // Unlike getStatusString, out-of-range codes fall back to Delivered (index 1). DEDUCTION
        // (7) is outside all three seven-entry tables, so it is one of the codes that falls back.
        if (status < 0 || status >= status2Str.length)
            status = Delivered;
        statusStr = status2Str[status];
        return statusStr;
    }
}
