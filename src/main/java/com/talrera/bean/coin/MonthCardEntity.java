package com.talrera.bean.coin;

import java.util.List;

/**
 * A week or month card: its product and price, whether it is bought, the awards and the days.
 */
public class MonthCardEntity {

    public String productId;
    public String price;
    public String isBuy;
    public String purchaseAward;
    public String dayAward;
    public String totalAward;
    public String currentAward;
    public String day;
    public List<MonthCardInfo> list;
}
