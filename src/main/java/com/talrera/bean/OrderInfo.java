package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the doll type of an order's details (OrderDetailsInfo.Data.Order.orderDolls).
 */
public class OrderInfo {

    public static class Data {

        public static class Order {

            /**
             * One doll of an order; on the exchange screen one row per order id, with the plan
             * chosen for it.
             */
            public static class OrderDolls implements Serializable {
                public String doll_id;
                public String original_doll_id;
                public String orderId;
                public List<String> order_ids;
                public String dollname;
                public int dollnum;
                public String image1;
                public String send_time;
                public int storage_status;
                public int exchange_button;
                public String goods_score;
                public int planId;
                public String extraComStr;
                public int imgShowIndex;
                public boolean isSelectedScheme;
            }
        }
    }
}
